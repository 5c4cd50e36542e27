/*
 * Shows a centred image on white for 25 updates, then drops the image, re-reads the canvas height
 * and switches to the LOADING screen.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class SplashScreen {
	public static int state = 0;

	private static boolean finished = false;

	private static int counter = 0;
	public static void paint(Graphics g)
	{ 
		g.setColor(0xffffff);
		int centerX = GameCanvas.width/2, centerY = GameCanvas.height/2;
		g.fillRect(0,0, centerX<<1, centerY<<1);
		// finished stays true afterwards, so any later paint shows only the white fill.
		if (!finished)
			g.drawImage(GameImages.splashImage,centerX, centerY,Graphics.HCENTER | Graphics.VCENTER);
	}
	public static void update()
	{
		if (counter < 25) {
			counter++;
		} else {
			finished = true;
			GameCanvas.height = GameCanvas.instance.getHeight();
			GameImages.splashImage = null;
			GameCanvas.screenId = GameCanvas.LOADING;
			counter = 0;
			state = 0;
		}
		GameCanvas.resetKeys();
	}

}
