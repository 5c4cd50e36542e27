package game;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Starts the real MIDlet in MicroEmulator's Headless and drives its canvas tick by tick, painting
 * each tick into an image. Standard output is kept so that tests can read what was printed.
 */
final class Phone {
   static final int LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
   static final ByteArrayOutputStream out = new ByteArrayOutputStream();
   private static Graphics screen;

   /** Starts the MIDlet and runs it to the main menu, choosing sound on or off. */
   static void start(boolean soundOn) throws Exception {
      System.setOut(new PrintStream(out, true));
      System.setErr(System.out);
      Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "game.AnimalRacingMIDlet"});
      for(int i = 0; i < 100 && GameCanvas.instance == null; ++i) {
         Thread.sleep(50L);
      }
      assertNotNull(GameCanvas.instance);
      GameCanvas.stopped = true;
      Thread.sleep(300L);
      screen = Image.createImage(GameCanvas.width, GameCanvas.height).getGraphics();
      until(GameCanvas.LOADING, 30);
      until(13, 2);
      if(!soundOn) {
         key(RIGHT);
      }
      key(FIRE);
      assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
   }

   static void tick() {
      GameCanvas.instance.tick();
      GameCanvas.instance.paint(screen);
   }

   static void ticks(int count) {
      for(int i = 0; i < count; ++i) {
         tick();
      }
   }

   /** Ticks until the screen is shown, at most max ticks. */
   static void until(int screenId, int max) {
      for(int i = 0; i < max && GameCanvas.screenId != screenId; ++i) {
         tick();
      }
      assertEquals(screenId, GameCanvas.screenId);
   }

   static void key(int keyCode) {
      GameCanvas.instance.keyPressed(keyCode);
      tick();
   }

   static void tap(int x, int y) {
      GameCanvas.instance.pointerPressed(x, y);
      tick();
   }

   /** Moves the main menu to an item with the right key, letting each slide finish. */
   static void menuItem(int item) {
      while(MenuScreen2.selectedIndex != item) {
         key(RIGHT);
         ticks(12);
      }
   }

   /** Waits up to two seconds for text to be printed. */
   static boolean printed(String text) throws InterruptedException {
      for(int i = 0; i < 40 && out.toString().indexOf(text) < 0; ++i) {
         Thread.sleep(50L);
      }
      return out.toString().indexOf(text) >= 0;
   }
}
