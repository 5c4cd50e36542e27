/*
 * Checks the exit item of the main menu. It opens the quit dialog (screen 6, subState 2), the
 * right soft key cancels it, and confirming with the left soft key stops the canvas loop and ends
 * the MIDlet.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
   @Test
   public void exitAsksThenEndsTheMidlet() throws Exception {
      Phone.start(false);
      Phone.menuItem(6);
      Phone.key(Phone.FIRE);
      assertEquals(6, GameCanvas.screenId);
      assertEquals(2, GameCanvas.subState);
      Phone.key(Phone.RIGHT_SOFT);
      assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
      Phone.key(Phone.FIRE);
      // FIRE on the menu leaves the MIDlet running; only the left soft key that follows confirms
      // the exit.
      assertSame(AnimalRacingMIDlet.midlet, MIDletBridge.getCurrentMIDlet());
      Phone.key(Phone.LEFT_SOFT);
      assertTrue(GameCanvas.stopped);
      assertNotSame(AnimalRacingMIDlet.midlet, MIDletBridge.getCurrentMIDlet());
   }
}
