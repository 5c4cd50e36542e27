package game;

import javax.microedition.lcdui.Graphics;

/**
 * Outcome of the session SMS that compete sends, with an OK that leads on to the animal select, or
 * back to the menu after an error. With nothing to show it leads straight on.
 */
public final class MessageScreen {
   /** Set by the sender when the outcome of a send is to be shown here; leaving clears it. */
   static boolean active = false;
   static boolean error = false;
   private static String[] sentLines;
   private static String[] errorLines;

   public static void loadText() {
      sentLines = TextRenderer.wrapText(TextResources.smsSentMessages[0], GameCanvas.width - 10);
      errorLines = TextRenderer.wrapText(TextResources.transferErrorMessages[0], GameCanvas.width - 10);
   }

   public static void paint(Graphics g) {
      if(active) {
         HelpScreen.paint(g, error ? errorLines : sentLines, "OK");
      }
   }

   public static void update() {
      HelpScreen.tapOk();
      if(!active || GameCanvas.keyDown[GameCanvas.FIRE] || GameCanvas.keyDown[GameCanvas.LEFT_SOFT]) {
         GameCanvas.screenId = active && error ? GameCanvas.MENU_ID : 4;
         GameImages.initAnimals();
         active = false;
      }

      GameCanvas.resetKeys();
   }
}
