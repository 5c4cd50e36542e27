/*
 * Shows a wrapped text block centred on a green band over the scene background, with one label at
 * the bottom, and leaves on FIRE or either soft key. loadText must run before paint, since paint
 * reads the wrapped lines it stores. The three-argument paint and tapOk are package-visible, so
 * other screens can reuse the layout and the bottom-centre tap.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class HelpScreen {

	/**
	 * Set only by loadText; until then it is null and paint would throw on lines.length.
	 */
	private static String[] lines;

	public static void loadText() {
		String text = TextResources.creditMessages[0];
		// Wraps to the screen width less 10 pixels of margin.
		lines = TextRenderer.wrapText(text, GameCanvas.width - 10);
	}

	public static void paint(Graphics g) {
		paint(g, lines, TextResources.cancelLabels[0]);
	}

	static void paint(Graphics g, String[] lines, String label) {
		// Half the block height at 20 pixels per line: three lines give 30, so the band starts at
		// height/2 - 40 and is 70 tall, and the lines sit at height/2 - 30, -10 and +10.
		int halfHeight = (lines.length * 20) / 2;
		GameImages.renderBackground(g);
		g.drawImage(GameImages.groundImage, 0,
				GameCanvas.height - RaceTrack.groundY, Graphics.LEFT
				| Graphics.TOP);
		// At width 240 a second ground image is drawn beside the first.
		if (GameCanvas.width == 240)
			g.drawImage(GameImages.groundImage, GameImages.groundWidth,
					GameCanvas.height - RaceTrack.groundY, Graphics.LEFT
					| Graphics.TOP);

		g.setColor(0x3BA13B);
		g.fillRect(0, (GameCanvas.height / 2) - halfHeight - 10,
				GameCanvas.width, (halfHeight << 1) + 10);
		// The same strip image edges the band at its top and just below the last line.
		g.drawImage(GameImages.arrowImage240, 0, (GameCanvas.height / 2)
				- halfHeight - 10, Graphics.LEFT | Graphics.TOP);
		g.drawImage(GameImages.arrowImage240, 0, (GameCanvas.height / 2)
				+ halfHeight, Graphics.LEFT | Graphics.TOP);
		// text alignment codes: 0 left, 1 right, 2 centred
		for (int i = 0; i < lines.length; i++) {
			TextRenderer.drawText(g, lines[i], GameCanvas.width / 2,
					(GameCanvas.height / 2) - halfHeight + (i * 20),
					2);
		}
		TextRenderer.drawText(g, label, GameCanvas.width >> 1, GameCanvas.height - 16,
				2);
	}

	public static void update() {
		tapOk();
		if ((GameCanvas.keyDown[GameCanvas.FIRE]
		                         || GameCanvas.keyDown[GameCanvas.LEFT_SOFT] || GameCanvas.keyDown[GameCanvas.RIGHT_SOFT])) {
			// When aboutOpen is set, leaving goes to PAUSE_MENU_ID and clears the flag. Otherwise it
			// goes to MENU_ID.
			if (MenuScreen.aboutOpen) {
				GameCanvas.screenId = GameCanvas.PAUSE_MENU_ID;
				MenuScreen.aboutOpen = false;
			} else
				GameCanvas.screenId = GameCanvas.MENU_ID;
		}
		GameCanvas.resetKeys();
	}

	/**
	 * Maps a tap in the middle third of the bottom 20 pixels to FIRE; it must run before keyDown
	 * is read in the same update.
	 */
	static void tapOk() {
		if (GameCanvas.pointerDown
				&& (GameCanvas.pointerX > GameCanvas.width / 3)
				&& (GameCanvas.pointerX < GameCanvas.width
						- (GameCanvas.width / 3))
						&& (GameCanvas.pointerY >= GameCanvas.height - 20 && GameCanvas.pointerY <= GameCanvas.height)) {
			GameCanvas.keyDown[GameCanvas.FIRE] = true;
			GameCanvas.keyPressed[GameCanvas.FIRE] = true;
		}
	}

}
