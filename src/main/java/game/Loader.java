/*
 * Shows a loading screen. On its first update it builds the menu, dialog, selection screens, race
 * and text resources, and keeps the shared instances in static fields that GameCanvas dispatches
 * to. It then switches to screen 13.
 */
package game;

import javax.microedition.lcdui.Graphics;

/**
 * Loading screen: builds the screens and the race once, then moves on to the sound menu.
 */
public final class Loader {
   static int flag;
   static MenuScreen2 menu;
   static ConfirmDialog dialog;
   static AnimalSelectScreen animalSelect;
   static RaceSelectMenu raceSelect;

   public static void paint(Graphics g) {
      g.setColor(0);
      g.fillRect(0, 0, GameCanvas.width, GameCanvas.height);
      TextRenderer.drawText(g, "Loading...", GameCanvas.width >> 1, GameCanvas.height >> 1, 2);
   }

   public static void update() {
      // menu also marks that everything is built, so coming back here switches on at once without
      // rebuilding.
      if(menu == null) {
         menu = new MenuScreen2();
         new RaceLayout();
         HelpScreen.loadText();
         MessageScreen.loadText();
         MenuScreen3.loadItems();
         dialog = new ConfirmDialog();
         GameImages.initAnimals();
         new RaceTrack();
         RaceTrack.resetRace();
         animalSelect = new AnimalSelectScreen(GameCanvas.width, 0);
         raceSelect = new RaceSelectMenu();
      }

      GameCanvas.screenId = 13;
      GameCanvas.resetKeys();
   }
}
