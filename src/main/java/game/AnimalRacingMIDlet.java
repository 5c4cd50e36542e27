/*
 * Hosts the game as a MIDlet. The first startApp builds the canvas, shows it and starts its loop
 * on a new thread, then opens an SMS connection on Config.smsPort with itself as listener. The
 * canvas thread calls sendSms when a send is pending. Incoming texts arrive through
 * notifyIncomingMessage, which publishes their space-separated fields for the menu to read. State
 * is shared through static fields, and the constructor publishes the instance as midlet for the
 * static sound and screen code.
 */
package game;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import unnamed.Config;

/**
 * The MIDlet: shows the game canvas, runs its loop, plays the sound and exchanges SMS with the game
 * server over one connection on Config.smsPort.
 */
public final class AnimalRacingMIDlet extends MIDlet implements MessageListener {
   /**
    * Set by the constructor; playSound and the canvas loop reach the MIDlet through it.
    */
   static AnimalRacingMIDlet midlet;
   static String sessionId;
   /**
    * One-shot text for the next sendSms; each send clears it, so later sends fall back to
    * sessionId.
    */
   static String smsMessage;
   /** The last sound started, kept while it plays. */
   static Player player;
   private GameCanvas canvas;
   private MessageConnection smsConnection;

   public AnimalRacingMIDlet() {
      midlet = this;
   }

   protected void startApp() {
      // startApp can run again after a pause, and this guard keeps a second canvas, loop thread
      // and SMS connection from being created.
      if(this.canvas != null) {
         return;
      }

      this.canvas = new GameCanvas();
      Display.getDisplay(this).setCurrent(this.canvas);
      new Thread(this.canvas).start();
      try {
         // If opening fails, smsConnection stays null, so a later sendSms throws inside its try
         // and reports the failure through MessageScreen.error.
         this.smsConnection = (MessageConnection)Connector.open("sms://:" + Config.smsPort);
         this.smsConnection.setMessageListener(this);
      } catch (IOException e) {
         System.out.println("Error open SMS");
      }
   }

   protected void pauseApp() {
   }

   protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
      // Ends the canvas loop, which checks this flag before each tick, before the MIDlet is
      // released.
      GameCanvas.stopped = true;
      this.notifyDestroyed();
   }

   void quit() throws MIDletStateChangeException {
      this.destroyApp(true);
   }

   void notifyError() {
      Display.getDisplay(this).setCurrent(new Alert("Error", "Error load image", null, AlertType.ERROR));
   }

   void openUrl(String url) {
      try {
         this.platformRequest(url);
      } catch (ConnectionNotFoundException e) {
         e.printStackTrace();
      }
   }

   static void playSound(int id) {
      try {
         // The resource name is built from id, so id 1 loads /sound1.wav; any failure, such as a
         // missing resource or no audio device, only prints a line.
         player = Manager.createPlayer(midlet.getClass().getResourceAsStream("/sound" + id + ".wav"), "audio/x-wav");
         player.start();
      } catch (Exception e) {
         System.out.println("Error play sound");
      }
   }

   /** Sends smsMessage when one is set, else sessionId, to the game server. */
   void sendSms() {
      String text = smsMessage != null ? smsMessage : sessionId;
      // Cleared before sending, so a failed send does not keep the same text for the next one.
      smsMessage = null;
      MessageScreen.error = false;
      try {
         TextMessage message = (TextMessage)this.smsConnection.newMessage(MessageConnection.TEXT_MESSAGE, Config.smsServer);
         message.setPayloadText(text);
         this.smsConnection.send(message);
      } catch (Exception e) {
         MessageScreen.error = true;
      }

      // The outcome is shown only when the message screen is current; otherwise active stays false
      // and MessageScreen.update moves on without waiting for OK.
      MessageScreen.active = GameCanvas.screenId == 2;
   }

   /** Splits the server's text on spaces into MenuScreen2.smsParts. */
   public void notifyIncomingMessage(MessageConnection connection) {
      try {
         String text = ((TextMessage)connection.receive()).getPayloadText();
         Vector parts = new Vector();
         int start = 0;
         // For "A 1 B" this yields A, 1 and B; two spaces in a row give an empty field, and text
         // with no space gives a single field.
         for(int end = text.indexOf(' '); end >= 0; end = text.indexOf(' ', start)) {
            parts.addElement(text.substring(start, end));
            start = end + 1;
         }
         parts.addElement(text.substring(start));
         String[] smsParts = new String[parts.size()];
         parts.copyInto(smsParts);
         // Published in one assignment, only after the array is filled.
         MenuScreen2.smsParts = smsParts;
      } catch (IOException e) {
         e.printStackTrace();
      }
   }
}
