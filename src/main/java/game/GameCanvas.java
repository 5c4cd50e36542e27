/*
 * Runs the game loop and routes input. run calls tick every 50 ms until stopped is set; each tick
 * first sends any pending SMS, then updates the screen chosen by screenId and asks for a repaint,
 * and paint dispatches on the same id. Key and pointer callbacks only record flags in static
 * arrays, which the screens read in update and clear through resetKeys. screenId and subState are
 * shared by all screens, which move between each other by assigning them.
 */
package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen canvas and game loop. Each tick sends a pending SMS, updates the current screen and
 * repaints it. Keys are kept by index: the keypad digits, the soft keys at 12 and 13.
 */
public final class GameCanvas extends Canvas implements Runnable {
   public static final int MENU_ID = 1;
   public static final int RACE_SELECT_ID = 5;
   public static final int PAUSE_MENU_ID = 8;
   public static final int LOADING = 10;
   public static final int UP = 2;
   public static final int LEFT = 4;
   public static final int FIRE = 5;
   public static final int RIGHT = 6;
   public static final int DOWN = 8;
   public static final int LEFT_SOFT = 12;
   public static final int RIGHT_SOFT = 13;
   static GameCanvas instance;
   static int width;
   static int height;
   static int screenId = 0;
   static int subState = 0;
   /**
    * Digits use indices 0 to 9, and the direction constants share indices 2, 4, 5, 6 and 8, so a
    * keypad digit and its matching game action set the same flag. Size 14 reaches RIGHT_SOFT at
    * 13.
    */
   static boolean[] keyDown = new boolean[14];
   /**
    * Set together with keyDown and cleared together with it by resetKeys.
    */
   static boolean[] keyPressed = new boolean[14];
   static boolean pointerDown;
   static int pointerX;
   static int pointerY;
   static boolean stopped = false;
   /**
    * Checked at the start of each tick, so the send runs on the loop thread.
    */
   static boolean sendPending = false;

   public GameCanvas() {
      instance = this;
      this.setFullScreenMode(true);
      width = this.getWidth();
      height = this.getHeight();
      new GameImages();
   }

   public void run() {
      while(!stopped) {
         this.tick();
         try {
            // About 20 ticks per second; the tests stop this loop and call tick themselves.
            Thread.sleep(50L);
         } catch (InterruptedException e) {
            ;
         }
      }
   }

   final void tick() {
      if(sendPending) {
         // Cleared first, so one request leads to one send.
         sendPending = false;
         AnimalRacingMIDlet.midlet.sendSms();
      }

      switch(screenId) {
      case 0:
         SplashScreen.update();
         break;
      case MENU_ID:
         Loader.menu.update();
         break;
      case 2:
         MessageScreen.update();
         break;
      case 3:
         RaceTrack.instance.update();
         break;
      case 4:
         Loader.animalSelect.update();
         break;
      case RACE_SELECT_ID:
         Loader.raceSelect.update();
         break;
      case 6:
         ConfirmDialog.update();
         break;
      case 7:
         RaceLayout.update();
         break;
      case PAUSE_MENU_ID:
         MenuScreen.update();
         break;
      case 9:
         ResultScreen.update();
         break;
      case LOADING:
         Loader.update();
         break;
      case 11:
         HelpScreen.update();
         break;
      case 12:
         MenuScreen3.update();
         break;
      case 13:
         SoundMenu.update();
      }

      // repaint only queues a paint; paint runs later and dispatches on whatever screenId holds
      // then.
      this.repaint();
   }

   protected void paint(Graphics g) {
      // The race view translates the graphics; every other screen draws untranslated.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      switch(screenId) {
      case 0:
         SplashScreen.paint(g);
         break;
      case MENU_ID:
         Loader.menu.paint(g);
         break;
      case 2:
         MessageScreen.paint(g);
         break;
      case 3:
         RaceTrack.instance.paint(g);
         break;
      case 4:
         Loader.animalSelect.paint(g);
         break;
      case RACE_SELECT_ID:
         RaceSelectMenu.render(g);
         break;
      case 6:
         Loader.dialog.render(g, subState);
         break;
      case 7:
         RaceLayout.paint(g);
         break;
      case PAUSE_MENU_ID:
         MenuScreen.paint(g);
         break;
      case 9:
         ResultScreen.paint(g);
         break;
      case LOADING:
         Loader.paint(g);
         break;
      case 11:
         HelpScreen.paint(g);
         break;
      case 12:
         MenuScreen3.paint(g);
         break;
      case 13:
         SoundMenu.render(g);
      }
   }

   protected void keyPressed(int keyCode) {
      int key = -1;
      // Codes 48 to 57 are the characters '0' to '9', so '8' maps to index 8.
      if(keyCode >= 48 && keyCode <= 57) {
         key = keyCode - 48;
      } else if(keyCode == -6) {
         key = LEFT_SOFT;
      } else if(keyCode == -7) {
         key = RIGHT_SOFT;
      } else {
         switch(this.getGameAction(keyCode)) {
         case Canvas.UP:
            key = UP;
            break;
         case Canvas.LEFT:
            key = LEFT;
            break;
         case Canvas.FIRE:
            key = FIRE;
            break;
         case Canvas.RIGHT:
            key = RIGHT;
            break;
         case Canvas.DOWN:
            key = DOWN;
         }
      }

      if(key >= 0) {
         keyDown[key] = true;
         keyPressed[key] = true;
      }
   }

   protected void keyRepeated(int keyCode) {
      // A held key sets the flags again on each repeat, so it keeps acting.
      this.keyPressed(keyCode);
   }

   protected void pointerPressed(int x, int y) {
      pointerX = x;
      pointerY = y;
      // Only the press position is kept, and pointerDown stays true until resetKeys clears it.
      pointerDown = true;
   }

   /**
    * Screens call this at the end of update, so a press acts on one tick only.
    */
   static void resetKeys() {
      for(int i = 0; i < keyDown.length; ++i) {
         keyDown[i] = false;
         keyPressed[i] = false;
      }

      pointerDown = false;
   }
}
