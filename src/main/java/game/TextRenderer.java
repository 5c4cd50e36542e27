package game;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * White text in the default font, anchored at its top edge, and word wrapping to a pixel width.
 */
public final class TextRenderer {

   /** align: 0 left, 1 right, 2 centred on x. */
   public static void drawText(Graphics g, String text, int x, int y, int align) {
      g.setFont(Font.getDefaultFont());
      g.setColor(0xffffff);
      int anchor = align == 1 ? Graphics.RIGHT : align == 2 ? Graphics.HCENTER : Graphics.LEFT;
      g.drawString(text, x, y, Graphics.TOP | anchor);
   }

   /** Breaks at spaces so that each line fits width; a newline always ends a line. */
   public static String[] wrapText(String text, int width) {
      Font font = Font.getDefaultFont();
      Vector lines = new Vector();
      String line = "";
      int start = 0;
      while(start < text.length()) {
         int end = start;
         while(end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '\n') {
            ++end;
         }
         String word = text.substring(start, end);
         if(line.length() > 0 && font.stringWidth(line + " " + word) > width) {
            lines.addElement(line);
            line = word;
         } else {
            line = line.length() > 0 ? line + " " + word : word;
         }
         if(end < text.length() && text.charAt(end) == '\n') {
            lines.addElement(line);
            line = "";
         }
         start = end + 1;
      }
      if(line.length() > 0) {
         lines.addElement(line);
      }
      String[] result = new String[lines.size()];
      lines.copyInto(result);
      return result;
   }
}
