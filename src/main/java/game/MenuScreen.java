package game;

import javax.microedition.lcdui.Graphics;

/**
 * Pause menu of a race: continue, help, about and exit. Only the first-language labels (row 0) are
 * shown.
 */
public final class MenuScreen {
   private static String[][] labels = new String[][]{{"Tiếp tục", "Hướng dẫn", "Thông tin", "Thoát"}, {"Continue", "Help", "About", "Exit"}};
   static int selected = 0;
   /** Set when exit is chosen, so that the quit dialog ends the race instead of the MIDlet. */
   static boolean exitRequested = false;
   /** Set while the about screen was opened from here, so that it returns here. */
   static boolean aboutOpen = false;

   public static void paint(Graphics g) {
      SoundMenu.render(g, labels[0][selected], MenuScreen2.blink);
   }

   public static void update() {
      MenuScreen2.blink = !MenuScreen2.blink;
      SoundMenu.tapBottomStrip();
      if(GameCanvas.keyDown[GameCanvas.LEFT]) {
         if(--selected < 0) {
            selected = 3;
         }
      } else if(GameCanvas.keyDown[GameCanvas.RIGHT]) {
         if(++selected > 3) {
            selected = 0;
         }
      } else if(GameCanvas.keyDown[GameCanvas.LEFT_SOFT] || GameCanvas.keyDown[GameCanvas.FIRE]) {
         switch(selected) {
         case 0:
            GameCanvas.screenId = 3;
            break;
         case 1:
            RaceLayout.state = 1;
            GameCanvas.screenId = 7;
            break;
         case 2:
            aboutOpen = true;
            GameCanvas.screenId = 11;
            break;
         case 3:
            exitRequested = true;
            GameCanvas.subState = 2;
            GameCanvas.screenId = 6;
         }
      }

      GameCanvas.resetKeys();
   }
}
