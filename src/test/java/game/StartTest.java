/*
 * Checks the sound-off start and the main menu items other than compete and training, each
 * returning to the menu. These cover sliding between items with keys and taps, scrolling the help
 * text, the about screen, the chat screen's download link and the other-games link. Links opened
 * through openUrl are checked in the printed output.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {
   @BeforeClass
   public static void start() throws Exception {
      Phone.start(false);
   }

   @Test
   public void soundOffReachesTheMenuSilently() {
      // With sound off, no player is ever created.
      assertNull(AnimalRacingMIDlet.player);
      assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
   }

   @Test
   public void menuSlidesWithKeysAndTaps() {
      Phone.menuItem(0);
      Phone.key(Phone.RIGHT);
      assertEquals(1, MenuScreen2.selectedIndex);
      Phone.key(Phone.RIGHT);
      assertEquals("no new slide before the last one is done", 1, MenuScreen2.selectedIndex);
      Phone.ticks(12);
      // The digit '6' shares the RIGHT index, so it slides the menu as well.
      Phone.key('6');
      assertEquals(2, MenuScreen2.selectedIndex);
      Phone.ticks(12);
      Phone.tap(5, GameCanvas.height - 5);
      Phone.ticks(12);
      // Each bottom-left tap steps one item left, so two taps go from 2 through 1 to 0.
      Phone.tap(5, GameCanvas.height - 5);
      assertEquals(0, MenuScreen2.selectedIndex);
      Phone.ticks(12);
      Phone.key(Phone.LEFT);
      // LEFT from the first item wraps to the last one, 6.
      assertEquals(6, MenuScreen2.selectedIndex);
      Phone.ticks(12);
      Phone.tap(GameCanvas.width - 5, GameCanvas.height - 5);
      // A bottom-right tap steps right, wrapping from 6 back to 0.
      assertEquals(0, MenuScreen2.selectedIndex);
      Phone.ticks(12);
      assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
   }

   @Test
   public void helpScrollsAndReturns() {
      Phone.menuItem(2);
      // A tap at the bottom centre opens the selected item.
      Phone.tap(GameCanvas.width / 2, GameCanvas.height - 5);
      assertEquals(7, GameCanvas.screenId);
      assertTrue(GameImages.hdLines.length > RaceLayout.visibleCount);
      for(int i = 0; i < GameImages.hdLines.length; ++i) {
         Phone.key('8');
      }
      // Scrolling stops once the last line is visible, so the offset tops out at the line count
      // minus visibleCount.
      assertEquals(GameImages.hdLines.length - RaceLayout.visibleCount, RaceLayout.scrollOffset);
      Phone.key('2');
      assertEquals(GameImages.hdLines.length - RaceLayout.visibleCount - 1, RaceLayout.scrollOffset);
      Phone.key(Phone.FIRE);
      assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
      // Leaving help resets the scroll offset to 0.
      assertEquals(0, RaceLayout.scrollOffset);
   }

   @Test
   public void aboutShowsCreditsAndReturns() {
      Phone.menuItem(3);
      Phone.key(Phone.FIRE);
      assertEquals(11, GameCanvas.screenId);
      Phone.key(Phone.RIGHT_SOFT);
      assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
   }

   @Test
   public void chatScrollsDownloadsAndCancels() throws Exception {
      Phone.menuItem(4);
      Phone.key(Phone.LEFT_SOFT);
      assertEquals(12, GameCanvas.screenId);
      Phone.key('8');
      // The left soft key on the chat screen opens the download link and stays on screen 12.
      Phone.key(Phone.LEFT_SOFT);
      assertTrue(Phone.printed("http://wap.nova.example/Nova.jad"));
      assertEquals(12, GameCanvas.screenId);
      Phone.key(Phone.RIGHT_SOFT);
      assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
   }

   @Test
   public void otherGamesOpensItsUrl() throws Exception {
      Phone.menuItem(5);
      Phone.key(Phone.FIRE);
      assertTrue(Phone.printed("http://game.zeta.example"));
      assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
   }
}
