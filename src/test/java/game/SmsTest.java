/*
 * Checks the SMS round trip in the emulator, with the sms.fail, sms.verdict and sms.delay system
 * properties steering it and cleared after each test. Outgoing texts are checked in the printed
 * output. Replies are awaited until MenuScreen2.smsParts is filled on the messaging thread. The
 * cases are a won and a lost server game, a failed send, a reply that arrives once the player is
 * back on the menu, and a reply for another game.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class SmsTest {
   @BeforeClass
   public static void start() throws Exception {
      Phone.start(false);
   }

   @After
   public void network() {
      System.clearProperty("sms.fail");
      System.clearProperty("sms.verdict");
      System.clearProperty("sms.delay");
   }

   /** Chooses compete on the main menu and lets the canvas send the session SMS. */
   private static void compete() {
      Phone.menuItem(0);
      Phone.key(Phone.FIRE);
      assertEquals(2, GameCanvas.screenId);
      // This tick performs the send, because Phone stopped the loop thread.
      Phone.tick();
   }

   private static void awaitReply() throws InterruptedException {
      // Waits up to five seconds, checking every 50 ms.
      for(int i = 0; i < 100 && MenuScreen2.smsParts == null; ++i) {
         Thread.sleep(50L);
      }
      assertNotNull(MenuScreen2.smsParts);
   }

   /** From the animal select through the race select and a whole race to the settled ranking. */
   private static void race() {
      Phone.ticks(20);
      Phone.key(Phone.FIRE);
      Phone.key(Phone.FIRE);
      Phone.key(Phone.FIRE);
      Phone.until(9, 5000);
      Phone.ticks(10);
   }

   /** Sends the session SMS, then goes back to the main menu before the reply arrives. */
   private static void replyAtTheMenu() throws InterruptedException {
      // The 1.5 s delay leaves time to quit the race before the reply arrives.
      System.setProperty("sms.delay", "1500");
      compete();
      Phone.key(Phone.FIRE);
      Phone.ticks(20);
      Phone.key(Phone.FIRE);
      Phone.key(Phone.FIRE);
      Phone.key(Phone.FIRE);
      Phone.key(Phone.FIRE);
      assertEquals(GameCanvas.PAUSE_MENU_ID, GameCanvas.screenId);
      // LEFT from Continue wraps to Exit, and the left soft key then confirms the quit dialog,
      // which ends the race.
      Phone.key(Phone.LEFT);
      Phone.key(Phone.FIRE);
      Phone.key(Phone.LEFT_SOFT);
      assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
      awaitReply();
      Phone.tick();
      // On the menu, the reply opens the dialog with subState 3, which offers the server game.
      assertEquals(6, GameCanvas.screenId);
      assertEquals(3, GameCanvas.subState);
   }

   @Test
   public void competeWinSendsTheResult() throws Exception {
      System.setProperty("sms.delay", "100");
      compete();
      assertTrue(Phone.printed("SMS to sms://8777: DUATHU v2 a4 dZETA pZETA"));
      assertTrue(MessageScreen.active);
      assertFalse(MessageScreen.error);
      awaitReply();
      // Field 1 is the verdict, where "1" means the player's animal wins (see Verifier). Field 5
      // is kept to check the result SMS.
      assertEquals("1", MenuScreen2.smsParts[1]);
      String score = MenuScreen2.smsParts[5];
      Phone.key(Phone.FIRE);
      assertEquals(4, GameCanvas.screenId);
      race();
      // With verdict 1, the chosen animal finishes first.
      assertEquals(AnimalSelectScreen.selected, RaceTrack.rankOrder[0]);
      Phone.key(Phone.FIRE);
      assertEquals(6, GameCanvas.screenId);
      // subState 4 is the send-result dialog that ResultScreen opens after a won server game.
      assertEquals(4, GameCanvas.subState);
      Phone.key(Phone.LEFT_SOFT);
      assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
      assertNull(MenuScreen2.smsParts);
      // The next tick sends the result text, which carries the score from field 5.
      Phone.tick();
      assertTrue(Phone.printed("SMS to sms://8777: DUATHU v2 a5 c" + score + " pAR01"));
   }

   @Test
   public void verdictOtherThanOneLetsAnotherAnimalWin() throws Exception {
      System.setProperty("sms.delay", "100");
      // Any verdict other than 1 must let another animal win; the result then leads to the menu
      // and drops the reply.
      System.setProperty("sms.verdict", "0");
      compete();
      awaitReply();
      Phone.key(Phone.FIRE);
      race();
      assertTrue(AnimalSelectScreen.selected != RaceTrack.rankOrder[0]);
      Phone.key(Phone.FIRE);
      assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
      assertNull(MenuScreen2.smsParts);
   }

   @Test
   public void failedSendShowsTheTransferError() {
      System.setProperty("sms.fail", "true");
      compete();
      assertTrue(MessageScreen.active);
      assertTrue(MessageScreen.error);
      // After the transfer error, OK goes back to the menu instead of the animal select, and
      // active is cleared.
      Phone.key(Phone.FIRE);
      assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
      assertFalse(MessageScreen.active);
   }

   @Test
   public void serverGameRunsFromTheMenu() throws Exception {
      replyAtTheMenu();
      Phone.key(Phone.LEFT_SOFT);
      // Accepting the server game sets finishX to 1500.
      assertEquals(1500, RaceTrack.finishX);
      Phone.tick();
      assertEquals("nothing to show: straight on", 4, GameCanvas.screenId);
      race();
      assertEquals(AnimalSelectScreen.selected, RaceTrack.rankOrder[0]);
      Phone.key(Phone.FIRE);
      assertEquals(4, GameCanvas.subState);
      // Declining the send-result dialog returns to the menu, resets subState to 0 and drops the
      // reply.
      Phone.key(Phone.RIGHT_SOFT);
      assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
      assertEquals(0, GameCanvas.subState);
      assertNull(MenuScreen2.smsParts);
   }

   @Test
   public void serverGameCancelledStaysOnTheMenu() throws Exception {
      replyAtTheMenu();
      Phone.key(Phone.RIGHT_SOFT);
      Phone.tick();
      assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
      assertNull(MenuScreen2.smsParts);
   }

   @Test
   public void replyForAnotherGameIsDropped() {
      // A reply whose first field is not the game's keyword is discarded on the next tick on the
      // menu.
      MenuScreen2.smsParts = new String[]{"OTHER", "1", "0", "0", "0", "5"};
      Phone.tick();
      assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
      assertNull(MenuScreen2.smsParts);
   }
}
