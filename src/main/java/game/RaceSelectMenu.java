package game;

import javax.microedition.lcdui.Graphics;

/**
 * Race selection screen. The selection is static, so every instance and the static render share
 * it.
 */
public final class RaceSelectMenu {
   private static String[] titles;
   /**
    * render reads row 0 only. selectedRace must stay within 0..5 to index the six entries of a
    * row.
    */
   private static String[][] raceNames = new String[][]{{"U Minh Thượng", "U Minh Hạ", "Xuân Lộc", "Hàm Tân", "Phú Thọ 1", "Phú Thọ 2"}, {"Cambodia", "Viet Nam", "Indonesia", "Thailand", "Malaysia", "Singapore"}};
   private static int selectedRace = 0;
   private int holdTicks = 0;

   static {
      String[] scoreLabelsVi = new String[]{"2000 Điểm", "3000 Điểm", "4000 Điểm", "5000 Điểm", "10.000 Điểm", "15.000 Điểm"};
      String[] scoreLabelsEn = new String[]{"2000 Points", "3000 Points", "4000 Points", "5000 Points", "10.000 Points", "15.000 Points"};
      titles = new String[]{"Chọn trường đua", "Select race"};
   }

   /**
    * Constructing a new menu resets the shared selection to the first race.
    */
   public RaceSelectMenu() {
      selectedRace = 0;
      this.holdTicks = 0;
   }

   public static void render(Graphics g) {
      GameImages.render(g);
      g.setColor(2589190);
      g.fillRect(GameCanvas.width >> 3, 5, (GameCanvas.width >> 3) * 6, 15);
      TextRenderer.drawText(g, titles[0], GameCanvas.width >> 1, 5, 2);
      TextRenderer.drawText(g, raceNames[0][selectedRace], GameCanvas.width / 2, GameCanvas.height - 17, 2);
      if(MenuScreen2.blink) {
         g.drawImage(GameImages.arrowImages[0], GameCanvas.width, GameCanvas.height - 15, 24);
         g.drawImage(GameImages.arrowImages[1], 0, GameCanvas.height - 15, 20);
      } else {
         g.drawImage(GameImages.arrowImages[0], GameCanvas.width - 1, GameCanvas.height - 15, 24);
         g.drawImage(GameImages.arrowImages[1], 1, GameCanvas.height - 15, 20);
      }

   }

   public final void update() {
      // Flipped on every update, so the side arrows shift one pixel back and forth each frame.
      MenuScreen2.blink = !MenuScreen2.blink;
      if(GameCanvas.pointerDown) {
         // The bottom 20-pixel strip is split into thirds: the right third acts as key 6 (next),
         // the left third as key 4 (previous), the middle as key 5 (confirm). The middle test is
         // strict, so the boundary pixels belong to the side zones.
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

      if(GameCanvas.keyDown[GameCanvas.RIGHT]) {
         ++selectedRace;
         // Wraps 5 to 0 and 0 to 5, so the selection cycles through all six races.
         if(selectedRace > 5) {
            selectedRace = 0;
         }

         this.holdTicks = 0;
      }

      if(GameCanvas.keyDown[GameCanvas.LEFT]) {
         --selectedRace;
         if(selectedRace < 0) {
            selectedRace = 5;
         }

         this.holdTicks = 0;
      }

      if(GameCanvas.keyDown[GameCanvas.LEFT_SOFT] || GameCanvas.keyDown[GameCanvas.FIRE]) {
         GameCanvas.screenId = 3;
      }

      // Runs on every update, not just on change, so the track indices always follow the current
      // selection. Races pair up on scenes 0-1, 2-3 and 4-5. variantIndex must stay within 0..3,
      // the line images loadSceneImages fills.
      switch(selectedRace) {
      case 0:
         RaceTrack.sceneIndex = 0;
         RaceTrack.variantIndex = 3;
         GameImages.stateIndex = 2;
         break;
      case 1:
         RaceTrack.sceneIndex = 0;
         RaceTrack.variantIndex = 1;
         GameImages.stateIndex = 1;
         break;
      case 2:
         RaceTrack.sceneIndex = 1;
         RaceTrack.variantIndex = 1;
         GameImages.stateIndex = 1;
         break;
      case 3:
         RaceTrack.sceneIndex = 1;
         RaceTrack.variantIndex = 3;
         GameImages.stateIndex = 2;
         break;
      case 4:
         RaceTrack.sceneIndex = 2;
         RaceTrack.variantIndex = 0;
         GameImages.stateIndex = 0;
         break;
      case 5:
         RaceTrack.sceneIndex = 2;
         RaceTrack.variantIndex = 2;
         GameImages.stateIndex = 0;
      }

      // Clears the key state at the end of every update, including the presses set from touch
      // above.
      GameCanvas.resetKeys();
   }
}
