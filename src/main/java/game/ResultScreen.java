package game;

import javax.microedition.lcdui.Graphics;

/**
 * Race results: the ranking (RaceTrack.rankOrder) slides in from the left, then a key leads on to
 * the send-result dialog when the player's animal won a server game, else to the menu.
 */
public final class ResultScreen {
   private static String[] titles = new String[]{"Kết quả", "Results"};
   static int rowCount;
   /** Bottom and top of the ranking panel. */
   static int panelY;
   static int headerY;
   /** Left edges of the rows and of the panel, negative while they slide in. */
   static int slideX;
   static int panelX;
   static boolean finished;

   public static void paint(Graphics g) {
      GameImages.render(g);
      g.setColor(0x3BA13B);
      g.fillRect(panelX, headerY, GameCanvas.width, panelY - headerY);
      TextRenderer.drawText(g, titles[0], panelX + (GameCanvas.width >> 1), headerY, 2);
      int rowHeight = (panelY - headerY) / (rowCount + 1);
      for(int i = 0; i < rowCount; ++i) {
         int animal = RaceTrack.rankOrder[i];
         int y = headerY + (i + 1) * rowHeight;
         g.drawImage(GameImages.iconImages[animal], slideX + 10, y, 20);
         TextRenderer.drawText(g, (i + 1) + ". " + AnimalSelectScreen.animalNames[0][animal], slideX + 35, y, 0);
      }
   }

   public static void update() {
      boolean key = GameCanvas.pointerDown;
      for(int i = 0; i < GameCanvas.keyDown.length; ++i) {
         key |= GameCanvas.keyDown[i];
      }

      if(!finished) {
         slideX += 15;
         panelX += 25;
         finished = panelX >= 0;
      } else if(key) {
         if(MenuScreen2.smsParts != null && RaceTrack.rankOrder[0] == AnimalSelectScreen.selected) {
            GameCanvas.subState = 4;
            RaceTrack.resetRace();
            GameCanvas.screenId = 6;
         } else {
            MenuScreen2.smsParts = null;
            RaceTrack.resetRace();
            GameCanvas.screenId = GameCanvas.MENU_ID;
         }
      }

      GameCanvas.resetKeys();
   }
}
