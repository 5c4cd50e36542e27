/*
 * Drives training races, the pause menu and the choice of winner through Phone, with sound on. One
 * MIDlet is started for the whole class, so the tests share its static state; each starts from the
 * main menu and goes back there. pickWinner sets the race state directly near the finish and reads
 * the boosted animal after one tick, without running a whole race.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.sound.sampled.AudioSystem;

import org.junit.BeforeClass;
import org.junit.Test;

public class RaceTest {
   @BeforeClass
   public static void start() throws Exception {
      Phone.start(true);
   }

   /** From the main menu to a started training race. */
   static void startTraining() {
      Phone.menuItem(1);
      Phone.key(Phone.FIRE);
      assertEquals(4, GameCanvas.screenId);
   }

   @Test
   public void soundOnPlaysSoundOne() throws Exception {
      // Without a sound device, as in CI, the player can't open; the attempt is then printed.
      assertTrue(AnimalRacingMIDlet.player != null || Phone.printed("Error play sound"));
      // Fails if the bundled sound1.wav is not a readable audio file, whether or not a sound
      // device exists.
      AudioSystem.getAudioFileFormat(RaceTest.class.getResource("/sound1.wav"));
   }

   @Test
   public void trainingRunsToTheResultsTwice() {
      for(int race = 0; race < 2; ++race) {
         startTraining();
         Phone.ticks(20);
         // The animal select wraps after six animals, so RIGHT from animal 5 gives 0.
         int animal = (AnimalSelectScreen.selected + 1) % 6;
         Phone.key(Phone.RIGHT);
         Phone.ticks(20);
         assertEquals(animal, AnimalSelectScreen.selected);
         Phone.key(Phone.LEFT_SOFT);
         assertEquals(GameCanvas.RACE_SELECT_ID, GameCanvas.screenId);
         Phone.tap(GameCanvas.width - 5, GameCanvas.height - 5);
         Phone.key(Phone.RIGHT);
         // The expected scene follows the race number: 1 in the first pass and 2 in the second.
         assertEquals(race + 1, RaceTrack.sceneIndex);
         Phone.key(Phone.FIRE);
         assertEquals(3, GameCanvas.screenId);
         Phone.ticks(10);
         // Ten ticks without a key leave the race unstarted and unscrolled; the FIRE below starts
         // it.
         assertFalse(RaceTrack.raceStarted);
         assertEquals(0, RaceTrack.scrollX);
         Phone.key(Phone.FIRE);
         assertTrue(RaceTrack.raceStarted);
         // Gives the race up to 3000 ticks to reach the results screen.
         Phone.until(9, 3000);
         boolean[] ranked = new boolean[6];
         for(int i = 0; i < 6; ++i) {
            ranked[RaceTrack.rankOrder[i]] = true;
            if(i > 0) {
               // rankOrder lists the leader first, so each ranked animal is at least as far along
               // as the next one.
               assertTrue(GameImages.animals[RaceTrack.rankOrder[i - 1]].posX >= GameImages.animals[RaceTrack.rankOrder[i]].posX);
            }
         }
         // Every one of the six animals appears in the ranking exactly once.
         assertEquals("[true, true, true, true, true, true]", java.util.Arrays.toString(ranked));
         Phone.key(Phone.FIRE);
         assertEquals("no key counts while the ranking slides in", 9, GameCanvas.screenId);
         Phone.ticks(10);
         assertTrue(ResultScreen.finished);
         // '0' is a keypad digit, and any key ends the settled ranking; with no server data it
         // leads back to the menu.
         Phone.key('0');
         assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
         assertEquals(0, RaceTrack.scrollX);
         assertFalse(RaceTrack.raceStarted);
         for(int i = 0; i < 6; ++i) {
            // resetRace put every animal back at posX 0, so the second pass starts fresh.
            assertEquals(0, GameImages.animals[i].posX);
         }
      }
   }

   @Test
   public void pauseMenuReturnsWhereItWasCalledFrom() {
      startTraining();
      Phone.key(Phone.FIRE);
      Phone.key(Phone.FIRE);
      Phone.key(Phone.FIRE);
      Phone.ticks(50);
      // FIRE during the running race opens the pause menu.
      Phone.key(Phone.FIRE);
      assertEquals(GameCanvas.PAUSE_MENU_ID, GameCanvas.screenId);
      int scrollX = RaceTrack.scrollX;
      Phone.ticks(5);
      Phone.key(Phone.FIRE);
      assertEquals(3, GameCanvas.screenId);
      // Five ticks on the pause menu don't move the race, and Continue resumes at the same
      // scrollX.
      assertEquals(scrollX, RaceTrack.scrollX);
      assertTrue(RaceTrack.raceStarted);

      // A tap near the top centre of the running race also opens the pause menu.
      Phone.tap(GameCanvas.width / 2, 10);
      assertEquals(GameCanvas.PAUSE_MENU_ID, GameCanvas.screenId);
      Phone.key(Phone.RIGHT);
      Phone.key(Phone.FIRE);
      assertEquals(7, GameCanvas.screenId);
      Phone.key(Phone.FIRE);
      assertEquals(GameCanvas.PAUSE_MENU_ID, GameCanvas.screenId);
      Phone.tap(GameCanvas.width - 5, GameCanvas.height - 5);
      // The bottom-right tap moves the selection from help to about, and the centre tap confirms
      // it.
      Phone.tap(GameCanvas.width / 2, GameCanvas.height - 5);
      assertEquals(11, GameCanvas.screenId);
      Phone.key(Phone.FIRE);
      assertEquals(GameCanvas.PAUSE_MENU_ID, GameCanvas.screenId);
      // aboutOpen is cleared on the way back to the pause menu.
      assertFalse(MenuScreen.aboutOpen);

      Phone.key(Phone.RIGHT);
      Phone.key(Phone.FIRE);
      // Exit opens the quit dialog. Cancelling returns to the pause menu, and confirming ends the
      // race and goes to the main menu instead of ending the MIDlet.
      assertEquals(6, GameCanvas.screenId);
      Phone.key(Phone.RIGHT_SOFT);
      assertEquals(GameCanvas.PAUSE_MENU_ID, GameCanvas.screenId);
      Phone.key(Phone.FIRE);
      Phone.key(Phone.LEFT_SOFT);
      assertEquals(GameCanvas.MENU_ID, GameCanvas.screenId);
      assertEquals(0, RaceTrack.scrollX);
      assertFalse(RaceTrack.raceStarted);
      // exitRequested is cleared again, so a later quit dialog from the main menu ends the MIDlet.
      assertFalse(MenuScreen.exitRequested);
   }

   /** Runs the race rules from just before the winner is picked; returns the boosted animal. */
   private static int pickWinner(int menuItem, int player) throws InterruptedException {
      Thread.sleep(2L);
      RaceTrack.resetRace();
      MenuScreen2.smsParts = null;
      MenuScreen2.selectedIndex = menuItem;
      AnimalSelectScreen.selected = player;
      GameCanvas.screenId = 3;
      RaceTrack.raceStarted = true;
      // scrollX 2196 against finishX 2700 puts the race just before the winner is picked, so a
      // single tick makes the pick.
      RaceTrack.scrollX = 2196;
      RaceTrack.finishX = 2700;
      Phone.tick();
      int winner = -1;
      for(int i = 0; i < 6; ++i) {
         if(GameImages.animals[i].boosted) {
            assertEquals("one winner", -1, winner);
            winner = i;
         }
      }
      RaceTrack.resetRace();
      GameCanvas.screenId = GameCanvas.MENU_ID;
      return winner;
   }

   @Test
   public void withoutSmsDataOnlyTrainingLetsThePlayersAnimalWin() throws Exception {
      for(int i = 0; i < 30; ++i) {
         // Item 0 is compete; with no smsParts, the player's animal 3 must not be boosted in any
         // of 30 tries.
         assertTrue(pickWinner(0, 3) != 3);
      }
      boolean won = false;
      for(int i = 0; i < 100 && !won; ++i) {
         // Item 1 is training, where animal 3 must win at least once in 100 tries.
         won = pickWinner(1, 3) == 3;
      }
      assertTrue(won);
   }
}
