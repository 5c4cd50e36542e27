package game;

/**
 * Reads the verdict field of the server's game SMS.
 */
public final class Verifier {

   /** The verdict as a number (1: the player's animal wins); anything that is no number gives 0. */
   public static int verify(String verdict) {
      try {
         return Integer.parseInt(verdict);
      } catch (NumberFormatException e) {
         return 0;
      }
   }
}
