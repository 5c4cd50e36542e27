package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Yes/no dialogs numbered 0 to 4. render picks the text by dialogType and update picks the actions
 * by GameCanvas.subState. Type 4 is the single-button result message.
 */
public final class ConfirmDialog {
   static Image buttonImage;
   private static int tickCount;
   private String[] actorLines;
   private String[] raceLines;
   private String[] quitLines;
   private String[] smsLines;
   private static String[] messageLines;
   private static String[] actorQuestion = new String[]{"Bạn chọn nhân vật này ??", "Do you select this Actor ?"};
   private static String[] raceQuestion = new String[]{"Bạn chọn trường đua này ??", "Do you select this Race ?"};
   private static String[] quitQuestion = new String[]{"Bạn có đồng ý thoát ??", "Do you want to quit?"};
   private static String[] smsQuestion = new String[]{"Bạn Có Tin Nhắn .Cuộc Đua Sẽ Bắt Đầu ?", "You have a new SMS. Will the Race start ?"};
   private static String[] resultQuestion = new String[]{"Bạn chơi thật tuyệt, vui lòng gửi tin nhắn cập nhật kết quả đến hệ thống để lấy ", "Verry good, please send a confirm result SMS to get"};

   public ConfirmDialog() {
      try {
         // A failed load is only printed, and buttonImage keeps its previous value.
         buttonImage = Image.createImage("/button.png");
      } catch (IOException e) {
         System.out.println("Error Load Image Button");
      }

      // Only the first-language text (index 0) is wrapped. The widths leave 15 px of margin, or 10
      // px for the race question.
      this.actorLines = TextRenderer.wrapText(actorQuestion[0], GameCanvas.width - 15);
      this.raceLines = TextRenderer.wrapText(raceQuestion[0], GameCanvas.width - 10);
      this.quitLines = TextRenderer.wrapText(quitQuestion[0], GameCanvas.width - 15);
      this.smsLines = TextRenderer.wrapText(smsQuestion[0], GameCanvas.width - 15);
      // Default result text. setMessage replaces it, and the next construction restores it.
      messageLines = TextRenderer.wrapText(resultQuestion[0], GameCanvas.width - 15);
      tickCount = 0;
   }

   public static void setMessage(String text) {
      messageLines = TextRenderer.wrapText(text, GameCanvas.width - 15);
   }

   public final void render(Graphics g, int dialogType) {
      GameImages.render(g);
      // Type 4 has only an OK button, so it draws no help arrows and no cancel label.
      if(dialogType != 4) {
         GameImages.renderHelpArrows(g);
      }

      // OK sits bottom-left and cancel bottom-right, matching the 50-pixel touch zones in update.
      TextRenderer.drawText(g, "OK", 5, GameCanvas.height - 16, 0);
      if(dialogType != 4) {
         TextRenderer.drawText(g, TextResources.cancelLabels[0], GameCanvas.width - 5, GameCanvas.height - 16, 1);
      }

      switch(dialogType) {
      case 0:
         // Text is drawn only while blink is true, so it flashes.
         if(MenuScreen2.blink) {
            for(int i = 0; i < this.actorLines.length; ++i) {
               TextRenderer.drawText(g, this.actorLines[i], GameCanvas.width >> 1, (GameCanvas.height >> 1) + i * 20, 2);
            }
         }
         break;
      case 1:
         if(MenuScreen2.blink) {
            for(int i = 0; i < this.raceLines.length; ++i) {
               TextRenderer.drawText(g, this.raceLines[i], GameCanvas.width >> 1, (GameCanvas.height >> 1) + i * 20, 2);
            }
         }
         break;
      case 2:
         if(MenuScreen2.blink) {
            for(int i = 0; i < this.quitLines.length; ++i) {
               TextRenderer.drawText(g, this.quitLines[i], GameCanvas.width >> 1, (GameCanvas.height >> 1) + i * 20, 2);
            }
         }
         break;
      case 3:
         if(MenuScreen2.blink) {
            for(int i = 0; i < this.smsLines.length; ++i) {
               TextRenderer.drawText(g, this.smsLines[i], GameCanvas.width >> 1, (GameCanvas.height >> 1) + i * 20, 2);
            }
         }
         break;
      case 4:
         g.setColor(3907899);
         // Band centred vertically, n*20 tall plus 10. Example with 3 lines on a 160-pixel screen:
         // top = 80 - 30 - 10 = 40 and height = 60 + 10 = 70, with the lines at y 50, 70 and 90.
         g.fillRect(0, GameCanvas.height / 2 - messageLines.length * 20 / 2 - 10, GameCanvas.width, (messageLines.length * 20 / 2 << 1) + 10);
         if(MenuScreen2.blink) {
            for(int i = 0; i < messageLines.length; ++i) {
               TextRenderer.drawText(g, messageLines[i], GameCanvas.width >> 1, (GameCanvas.height >> 1) - messageLines.length * 20 / 2 + i * 20, 2);
            }
         }
      }

   }

   /**
    * Blink flips once every four calls: tickCount counts 0 to 3, then resets on the toggle.
    */
   public static void update() {
      if(tickCount < 3) {
         ++tickCount;
      } else {
         MenuScreen2.blink = !MenuScreen2.blink;
         tickCount = 0;
      }

      if(GameCanvas.pointerDown) {
         // Separate ifs, not else-if. The right 50x20 corner maps to key 13 (cancel) and the left
         // one to key 12 (OK). On screens 100 px wide or less the two zones overlap.
         if(GameCanvas.pointerX >= GameCanvas.width - 50 && GameCanvas.pointerX <= GameCanvas.width && GameCanvas.pointerY >= GameCanvas.height - 20 && GameCanvas.pointerY <= GameCanvas.height) {
            GameCanvas.keyDown[GameCanvas.RIGHT_SOFT] = true;
         }

         if(GameCanvas.pointerX >= 0 && GameCanvas.pointerX <= 50 && GameCanvas.pointerY >= GameCanvas.height - 20 && GameCanvas.pointerY <= GameCanvas.height) {
            GameCanvas.keyDown[GameCanvas.LEFT_SOFT] = true;
         }
      }

      switch(GameCanvas.subState) {
      case 0:
         if(GameCanvas.keyDown[GameCanvas.LEFT_SOFT] || GameCanvas.keyDown[GameCanvas.FIRE]) {
            // Scene images must be loaded before screen 5 draws them.
            GameImages.loadSceneImages(GameCanvas.width);
            GameCanvas.screenId = GameCanvas.RACE_SELECT_ID;
         }

         if(GameCanvas.keyDown[GameCanvas.RIGHT_SOFT]) {
            GameCanvas.screenId = 4;
         }
         break;
      case 1:
         if(GameCanvas.keyDown[GameCanvas.LEFT_SOFT] || GameCanvas.keyDown[GameCanvas.FIRE]) {
            GameCanvas.screenId = 3;
         }

         if(GameCanvas.keyDown[GameCanvas.RIGHT_SOFT]) {
            GameCanvas.screenId = GameCanvas.RACE_SELECT_ID;
         }
         break;
      case 2:
         if(GameCanvas.keyDown[GameCanvas.LEFT_SOFT] || GameCanvas.keyDown[GameCanvas.FIRE]) {
            // With exitRequested set, SMS and race state are cleared and the game returns to
            // screen 1. Otherwise the canvas is stopped before quitting.
            if(MenuScreen.exitRequested) {
               MenuScreen2.smsParts = null;
               MessageScreen.active = false;
               MessageScreen.error = false;
               RaceTrack.resetRace();
               GameCanvas.screenId = GameCanvas.MENU_ID;
            } else {
               GameCanvas.stopped = true;

               try {
                  AnimalRacingMIDlet.midlet.quit();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         } else if(GameCanvas.keyDown[GameCanvas.RIGHT_SOFT]) {
            // Cancel returns to screen 8 when MenuScreen.selected is 3, and to screen 1 otherwise.
            if(MenuScreen.selected == 3) {
               GameCanvas.screenId = GameCanvas.PAUSE_MENU_ID;
            } else {
               GameCanvas.screenId = GameCanvas.MENU_ID;
            }
         }
         break;
      case 3:
         if(GameCanvas.keyDown[GameCanvas.LEFT_SOFT] || GameCanvas.keyDown[GameCanvas.FIRE]) {
            GameImages.initAnimals();
            // Puts the finish 1500 units beyond the current scroll position; scrollX 200 gives
            // finishX 1700.
            RaceTrack.finishX = RaceTrack.scrollX + 1500;
            GameCanvas.screenId = 2;
         } else if(GameCanvas.keyDown[GameCanvas.RIGHT_SOFT]) {
            MenuScreen2.smsParts = null;
            GameCanvas.screenId = GameCanvas.MENU_ID;
         }
         break;
      case 4:
         if(GameCanvas.keyDown[GameCanvas.LEFT_SOFT] || GameCanvas.keyDown[GameCanvas.FIRE]) {
            try {
               // Without a score code in smsParts[5], the app is destroyed and update returns
               // before resetKeys runs. Exceptions from this check are swallowed.
               if(MenuScreen2.smsParts[5] == null || MenuScreen2.smsParts[5].length() == 0) {
                  AnimalRacingMIDlet.midlet.notifyDestroyed();
                  return;
               }
            } catch (Throwable e) {
               ;
            }

            // The platform name defaults to "Unknown" and is capped at 80 characters.
            String platform = System.getProperty("microedition.platform");
            if(platform == null) {
               platform = "Unknown";
            } else if(platform.length() >= 80) {
               platform = platform.substring(0, 80);
            }

            // Compose the result message from the score code and the device platform
            String suffix = new StringBuffer(" \"m").append(platform).append("\"").append(" e").append(System.currentTimeMillis()).toString();
            // Space-separated fields, each tagged by a letter: v2, a5, c with the score code and p
            // with the product code. Then come m with the quoted platform and e with the current
            // millis, giving a tail such as ` "mX" e1000`.
            AnimalRacingMIDlet.smsMessage = new StringBuffer(unnamed.Config.smsKeyword).append(" v").append(2).append(" a5").append(" c").append(MenuScreen2.smsParts[5]).append(" p").append(unnamed.Config.productCode).append(suffix).toString();
            // Only flags the send. smsParts is cleared after the message has been built from it.
            GameCanvas.sendPending = true;
            GameCanvas.screenId = GameCanvas.MENU_ID;
            MenuScreen2.smsParts = null;
         } else if(GameCanvas.keyDown[GameCanvas.RIGHT_SOFT]) {
            // Cancel also resets subState to 0 and resets the race.
            GameCanvas.subState = 0;
            RaceTrack.resetRace();
            GameCanvas.screenId = GameCanvas.MENU_ID;
            MenuScreen2.smsParts = null;
         }
      }

      GameCanvas.resetKeys();
   }
}
