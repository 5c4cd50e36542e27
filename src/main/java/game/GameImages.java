package game;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static store for images and their sizes. The constructor loads what every screen needs and
 * creates the arrays that loadSkyImages and loadSceneImages fill, so it must run before them.
 */
public final class GameImages {
   static Image[] iconImages;
   static Image skyImage;
   static Image[] sceneImages;
   static Actor[] animals;
   static Image[] stateImages;
   static Image[] lineImages;
   static Image[] arrowImages;
   static Image arrowImage240;
   static Image[] helpArrows;
   static Image groundImage;
   static Image mountainImage;
   static Image splashImage;
   private static Image cidcImage;
   static int animalCount;
   static int stateIndex;
   private static String hdText;
   static String[] hdLines;
   private static String hdvText;
   public static int skyWidth;
   private static int skyHeight;
   public static int mountWidth;
   public static int mountHeight;
   public static int[] sceneWidths;
   public static int[] sceneHeights;
   public static int lineHeight;
   public static int lineWidth;
   public static int groundWidth;
   private static Image titleImage;
   private static Image animalImage;
   private static Image mainBkgImage;
   private static Image[] helpImages;
   public static int helpImageHalfHeight;
   private static int bkgOffsetY = 0;
   private static int titleY = 0;
   private static int animalOffsetY = 0;

   public GameImages() {
      lineImages = new Image[5];
      helpArrows = new Image[2];
      arrowImages = new Image[3];
      iconImages = new Image[6];
      stateImages = new Image[3];
      animalCount = 6;
      // Wraps /hdv.txt to the screen width minus a 20 px margin.
      hdLines = TextRenderer.wrapText(hdvText = this.readText("/hdv.txt"), GameCanvas.width - 20);

      try {
         int i;
         for(i = 0; i < 6; ++i) {
            iconImages[i] = Image.createImage(new StringBuffer("/icon").append(i).append(".png").toString());
         }

         for(i = 0; i < 3; ++i) {
            stateImages[i] = Image.createImage(new StringBuffer("/st").append(i).append(".png").toString());
         }

         // Ground images exist for two widths only: 128 uses /128 and every other width uses /176.
         if(GameCanvas.width == 128) {
            groundImage = Image.createImage("/128/co.png");
         } else {
            groundImage = Image.createImage("/176/co.png");
         }

         // The help images and cidcImage load once per run. The other arrays are recreated on each
         // construction.
         if(helpImages == null) {
            helpImages = new Image[3];

            for(i = 0; i < helpImages.length; ++i) {
               helpImages[i] = Image.createImage(new StringBuffer("/h").append(i).append(".png").toString());
            }
         }

         if(cidcImage == null) {
            cidcImage = Image.createImage("/cidc.png");
         }

         arrowImages[0] = Image.createImage("/arrow1.png");
         splashImage = Image.createImage("/splash.png");
      } catch (IOException e) {
         System.out.println("Error Load Image 1");
      }

      // Needs helpImages[2] and groundImage from the block above.
      helpImageHalfHeight = helpImages[2].getHeight() / 2;
      groundWidth = groundImage.getWidth();
      // 2 matches the stateIndex RaceSelectMenu sets for race 0, its default selection.
      stateIndex = 2;
      TextRenderer.wrapText(hdText = this.readText("/hd.txt"), GameCanvas.width - 20);
      TextRenderer.wrapText(hdText, GameCanvas.width - 20);
   }

   /**
    * Any width other than 128 uses the /176 folder. The null check limits file reads to the first
    * call, but sizes are re-read on every call and need those images present.
    */
   public static void loadSceneImages(int screenWidth) {
      if(screenWidth != 128) {
         screenWidth = 176;
      }

      if(sceneImages == null) {
         sceneImages = new Image[3];

         try {
            // Fills line slots 0..3 only, so slot 4 stays null.
            for(int i = 0; i < 4; ++i) {
               lineImages[i] = Image.createImage((new StringBuffer("/")).append(screenWidth).append("/line").append(i).append(".png").toString());
            }

            sceneImages[0] = Image.createImage((new StringBuffer("/")).append(screenWidth).append("/bkgTree.png").toString());
            sceneImages[1] = Image.createImage((new StringBuffer("/")).append(screenWidth).append("/farm.png").toString());
            sceneImages[2] = Image.createImage((new StringBuffer("/")).append(screenWidth).append("/city.png").toString());
         } catch (IOException e) {
            System.out.println("Error load IMG");
         }
      }

      lineHeight = lineImages[0].getHeight();
      lineWidth = lineImages[0].getWidth();
      sceneHeights = new int[3];
      sceneWidths = new int[3];
      sceneHeights[0] = sceneImages[0].getHeight();
      sceneWidths[0] = sceneImages[0].getWidth();
      sceneHeights[1] = sceneImages[1].getHeight();
      sceneWidths[1] = sceneImages[1].getWidth();
      sceneHeights[2] = sceneImages[2].getHeight();
      sceneWidths[2] = sceneImages[2].getWidth();
   }

   /**
    * Any exception while loading is swallowed. renderBackground offsets are set only for widths
    * 128, 176 and 240 or more; other widths keep the earlier values, initially 0.
    */
   public static void loadSkyImages(int screenWidth) {
      if(screenWidth != 128) {
         screenWidth = 176;
      }

      try {
         arrowImages[1] = Image.createImage("/arrow2.png");
         arrowImage240 = Image.createImage("/240/arrow.png");
         helpArrows[0] = Image.createImage("/arrowHelp1.png");
         helpArrows[1] = Image.createImage("/arrowHelp2.png");
         skyImage = Image.createImage("/sky.png");
         mountainImage = Image.createImage((new StringBuffer("/")).append(screenWidth).append("/mount.png").toString());
         titleImage = Image.createImage((new StringBuffer("/")).append(screenWidth).append("/title.png").toString());
         mainBkgImage = Image.createImage("/bkgmain.png");
         animalImage = Image.createImage("/animal.png");
      } catch (Exception e) {
         ;
      }

      // Needs the mountain and sky images from the block above.
      mountHeight = mountainImage.getHeight();
      mountWidth = mountainImage.getWidth();
      skyWidth = skyImage.getWidth();
      skyHeight = skyImage.getHeight();
      if(GameCanvas.width >= 240) {
         bkgOffsetY = 20;
         animalOffsetY = 25;
         titleY = 10;
      } else if(GameCanvas.width == 176) {
         bkgOffsetY = -20;
         animalOffsetY = 25;
         titleY = 10;
      } else if(GameCanvas.width == 128) {
         bkgOffsetY = -50;
         animalOffsetY = 15;
         titleY = 1;
      }

   }

   /**
    * Builds the six animals once and keeps them on later calls. Y positions are offsets up from
    * the screen bottom, smaller on screens 128 px wide or less. All sizes use the /176 sprites.
    */
   public static void initAnimals() {
      int screenWidth = GameCanvas.width;
      if(animals == null) {
         animals = new Actor[6];
         if(screenWidth <= 128) {
            animals[0] = new Actor("/176/tortoise", animalCount, GameCanvas.height - 65, 25, 45, 0, 2, 14);
            animals[1] = new Actor("/176/sheep", animalCount, GameCanvas.height - 60, 25, 45, 0, 3, 14);
            animals[2] = new Actor("/176/horse", animalCount, GameCanvas.height - 50, 25, 45, 0, 0, 0);
            animals[3] = new Actor("/176/dog", animalCount, GameCanvas.height - 40, 25, 45, 0, 1, 1);
            animals[4] = new Actor("/176/cow", animalCount, GameCanvas.height - 30, 25, 50, 0, 2, 14);
            animals[5] = new Actor("/176/bird", animalCount, GameCanvas.height - 120, 25, 55, 0, 1, 4);
         } else {
            animals[0] = new Actor("/176/tortoise", animalCount, GameCanvas.height - 90, 25, 45, 0, 0, 14);
            animals[1] = new Actor("/176/sheep", animalCount, GameCanvas.height - 80, 25, 45, 0, 3, 14);
            animals[2] = new Actor("/176/horse", animalCount, GameCanvas.height - 70, 25, 45, 0, 1, 0);
            animals[3] = new Actor("/176/dog", animalCount, GameCanvas.height - 55, 25, 45, 0, 1, 1);
            animals[4] = new Actor("/176/cow", animalCount, GameCanvas.height - 40, 25, 50, 0, 2, 14);
            animals[5] = new Actor("/176/bird", animalCount, GameCanvas.height - 150, 25, 55, 0, 1, 4);
         }
      }

   }

   /**
    * Track view on screen 5 or subState 1. Width 240 uses renderScene's tiled layout, while other
    * widths stack the layers from the top using the RaceTrack offsets. Anchor 20 is TOP|LEFT and
    * 36 is BOTTOM|LEFT.
    */
   public static void render(Graphics g) {
      if(GameCanvas.screenId == GameCanvas.RACE_SELECT_ID || GameCanvas.subState == 1) {
         if(GameCanvas.width == 240) {
            renderScene(g, 0);
         } else {
            g.drawImage(skyImage, 0, 0, 20);
            g.drawImage(mountainImage, 0, skyImage.getHeight() - RaceTrack.groundOffset, 20);
            g.drawImage(sceneImages[RaceTrack.sceneIndex], 0, skyImage.getHeight() / 3 + RaceTrack.hillOffset, 20);
            g.drawImage(lineImages[RaceTrack.variantIndex], 0, skyImage.getHeight() + sceneImages[RaceTrack.sceneIndex].getHeight() - RaceTrack.trackOffset, 20);
            g.drawImage(stateImages[stateIndex], GameCanvas.width >> 2, skyImage.getHeight() - RaceTrack.trackOffset + 10 + sceneImages[RaceTrack.sceneIndex].getHeight(), 20);
            g.drawImage(groundImage, 0, GameCanvas.height, 36);
         }
      } else {
         renderBackground(g);
      }

      g.drawImage(groundImage, 0, GameCanvas.height, 36);
      // Width 240 needs a second ground image beside the first.
      if(GameCanvas.width == 240) {
         g.drawImage(groundImage, groundWidth, GameCanvas.height, 36);
      }

   }

   /**
    * Each layer is drawn twice side by side, at offsetX and at offsetX plus its own width. Layers
    * are anchored BOTTOM|LEFT, so the sky's bottom edge sits at height - lineHeight - sceneHeight
    * + mountHeight + 5.
    */
   public static void renderScene(Graphics g, int offsetX) {
      g.drawImage(skyImage, offsetX, GameCanvas.height - lineHeight - sceneHeights[RaceTrack.sceneIndex] + mountHeight + 5, 36);
      g.drawImage(skyImage, offsetX + skyWidth, GameCanvas.height - lineHeight - sceneHeights[RaceTrack.sceneIndex] + mountHeight + 5, 36);
      g.drawImage(mountainImage, offsetX, GameCanvas.height - lineHeight - sceneHeights[RaceTrack.sceneIndex] + 53, 36);
      g.drawImage(mountainImage, offsetX + mountWidth, GameCanvas.height - lineHeight - sceneHeights[RaceTrack.sceneIndex] + 53, 36);
      g.drawImage(sceneImages[RaceTrack.sceneIndex], offsetX, GameCanvas.height - lineHeight + 5, 36);
      g.drawImage(sceneImages[RaceTrack.sceneIndex], offsetX + sceneWidths[RaceTrack.sceneIndex], GameCanvas.height - lineHeight + 5, 36);
      g.drawImage(lineImages[RaceTrack.variantIndex], offsetX, GameCanvas.height, 36);
      g.drawImage(lineImages[RaceTrack.variantIndex], offsetX + lineWidth, GameCanvas.height, 36);
      g.drawImage(stateImages[stateIndex], GameCanvas.width >> 2, GameCanvas.height, 36);
      g.drawImage(groundImage, offsetX, GameCanvas.height, 36);
      g.drawImage(groundImage, offsetX + groundWidth, GameCanvas.height, 36);
   }

   /**
    * Reads a resource as UTF-8, one char at a time. An empty resource gives "". A read error is
    * printed and the text read so far is returned.
    */
   private String readText(String path) {
      InputStream stream = this.getClass().getResourceAsStream(path);

      InputStreamReader reader;
      try {
         reader = new InputStreamReader(stream, "UTF-8");
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
         reader = null;
      }

      String text = "";

      int ch;
      try {
         while((ch = reader.read()) > -1) {
            text = new StringBuffer(text).append((char)ch).toString();
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         try {
            reader.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      return text;
   }

   public static void renderBackground(Graphics g) {
      // Anchor 40 is BOTTOM|RIGHT, so the main background sits in the bottom-right corner.
      g.drawImage(mainBkgImage, GameCanvas.width, GameCanvas.height, 40);
      g.drawImage(skyImage, 0, bkgOffsetY, 20);
      g.drawImage(mountainImage, 0, bkgOffsetY + skyHeight - mountHeight, 20);
      // Only 240-wide screens need a second sky and mountain copy to the right.
      if(GameCanvas.width == 240) {
         g.drawImage(skyImage, skyWidth, bkgOffsetY, 20);
         g.drawImage(mountainImage, mountWidth, bkgOffsetY + skyHeight - mountHeight, 20);
      }

      // Anchor 3 centres the animal image; anchor 17 centres the title horizontally at its top
      // edge.
      g.drawImage(animalImage, GameCanvas.width / 2, GameCanvas.height / 2 + animalOffsetY, 3);
      g.drawImage(titleImage, GameCanvas.width / 2, titleY, 17);
   }

   public static void renderHelpArrows(Graphics g) {
      // The centre image is top-centred, the left one is TOP|LEFT at x 0 and the right one is
      // TOP|RIGHT at the screen width. All sit 10 px above the middle.
      g.drawImage(helpImages[2], GameCanvas.width >> 1, (GameCanvas.height >> 1) - 10, 17);
      g.drawImage(helpImages[0], 0, (GameCanvas.height >> 1) - 10, 20);
      g.drawImage(helpImages[1], GameCanvas.width, (GameCanvas.height >> 1) - 10, 24);
   }
}
