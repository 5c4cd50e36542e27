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

   public static void paint(Graphics g) {
      if(active) {
         String text = error ? TextResources.transferErrorMessages[0] : TextResources.smsSentMessages[0];
         HelpScreen.paint(g, TextRenderer.wrapText(text, GameCanvas.width - 10), "OK");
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
