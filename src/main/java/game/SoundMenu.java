package game;

import javax.microedition.lcdui.Graphics;

/**
 * Two-entry sound menu. Only the first-language labels (row 0) are shown.
 */
public final class SoundMenu {
   private static String[][] soundLabels = new String[][]{{"Bật âm thanh", "Tắt âm thanh"}, {"On sound", "Off sound"}};
   private static int soundIndex = 0;
   /** Flips on every update and picks the arrow offsets, giving a one-pixel jitter. */
   private static boolean arrowShift = false;

   public static void render(Graphics g) {
      render(g, soundLabels[0][soundIndex], arrowShift);
   }

   /** The label between the two arrows; shift moves the arrows one pixel out. */
   static void render(Graphics g, String label, boolean shift) {
      GameImages.render(g);
      TextRenderer.drawText(g, label, GameCanvas.width / 2, GameCanvas.height - 15, 2);
      if(shift) {
         g.drawImage(GameImages.arrowImages[0], GameCanvas.width, GameCanvas.height - 15, 24);
         g.drawImage(GameImages.arrowImages[1], 0, GameCanvas.height - 15, 20);
      } else {
         g.drawImage(GameImages.arrowImages[0], GameCanvas.width - 1, GameCanvas.height - 15, 24);
         g.drawImage(GameImages.arrowImages[1], 1, GameCanvas.height - 15, 20);
      }

   }

   public static void update() {
      arrowShift = !arrowShift;
      tapBottomStrip();

      // Else-if chain, so only one action happens per update, with left taking priority over right
      // and confirm.
      if(GameCanvas.keyDown[GameCanvas.LEFT]) {
         --soundIndex;
         if(soundIndex < 0) {
            soundIndex = 1;
         }
      } else if(GameCanvas.keyDown[GameCanvas.RIGHT]) {
         ++soundIndex;
         if(soundIndex > 1) {
            soundIndex = 0;
         }
      } else if(GameCanvas.keyDown[GameCanvas.LEFT_SOFT] || GameCanvas.keyDown[GameCanvas.FIRE]) {
         // Only index 0 plays sound 1. Both choices return to screen 1.
         if(soundIndex == 0) {
            AnimalRacingMIDlet.playSound(1);
         }

         GameCanvas.screenId = GameCanvas.MENU_ID;
      }

      GameCanvas.resetKeys();
   }

   static void tapBottomStrip() {
      // Same bottom-strip thirds as RaceSelectMenu: right is key 6, left is key 4, middle is key
      // 5.
      if(GameCanvas.pointerDown) {
         if(GameCanvas.pointerX >= GameCanvas.width - GameCanvas.width / 3 && GameCanvas.pointerX <= GameCanvas.width && GameCanvas.pointerY >= GameCanvas.height - 20 && GameCanvas.pointerY <= GameCanvas.height) {
            GameCanvas.keyDown[GameCanvas.RIGHT] = true;
            GameCanvas.keyPressed[GameCanvas.RIGHT] = true;
         } else if(GameCanvas.pointerX >= 0 && GameCanvas.pointerX <= GameCanvas.width / 3 && GameCanvas.pointerY >= GameCanvas.height - 20 && GameCanvas.pointerY <= GameCanvas.height) {
            GameCanvas.keyDown[GameCanvas.LEFT] = true;
            GameCanvas.keyPressed[GameCanvas.LEFT] = true;
         } else if(GameCanvas.pointerX > GameCanvas.width / 3 && GameCanvas.pointerX < GameCanvas.width - GameCanvas.width / 3 && GameCanvas.pointerY >= GameCanvas.height - 20 && GameCanvas.pointerY <= GameCanvas.height) {
            GameCanvas.keyDown[GameCanvas.FIRE] = true;
            GameCanvas.keyPressed[GameCanvas.FIRE] = true;
         }
      }
   }
}
