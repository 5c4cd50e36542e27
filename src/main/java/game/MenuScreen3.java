/*
 * Shows a scrollable wrapped text page with two soft-key labels and blinking up and down arrows,
 * and handles its own scrolling and soft keys. loadItems must run first to fill items. The
 * geometry comes from RaceLayout's static fields, so RaceLayout.configureLayout must already have
 * set them for the current width. The five-argument paint takes the lines and scroll position as
 * parameters so it can be shared. The left soft key or FIRE asks the MIDlet to open a link, and
 * the right soft key returns to the main menu.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen3 {	
	private static String[] items;
	/**
	 * First line shown; update never lets it go below 0, and after a DOWN step it keeps
	 * scrollIndex + visibleCount within items.length.
	 */
	private static int scrollIndex;
	private static int selectedRow;

	public static void loadItems(){
		String chatText = TextResources.chatDescriptions[0];
		items = TextRenderer.wrapText(chatText, GameCanvas.width - 10);
	}
	public static void paint(Graphics graphics) {
		paint(graphics, items, scrollIndex, TextResources.downloadLabels[0], TextResources.cancelLabels[0]);
	}

	/** Draws items from scrollIndex with a label on each soft key; RaceLayout shows the help text with it. */
	static void paint(Graphics graphics, String[] items, int scrollIndex, String leftLabel, String rightLabel) {
		GameImages.render(graphics);
		TextRenderer.drawText(graphics, leftLabel, 5,
				GameCanvas.height - 16, 0);
		TextRenderer.drawText(graphics, rightLabel, GameCanvas.width - 5,
				GameCanvas.height - 16, 1);
		graphics.setColor(0x3BA13B);
		// The band starts 5 pixels above row rowIndex; at width 176 (rowIndex 2, rowHeight 25,
		// spacing 2, topMargin 45) it spans y 45 to 190.
		graphics.fillRect(0, RaceLayout.rowIndex * RaceLayout.rowHeight - 5,
				GameCanvas.width, RaceLayout.rowIndex * RaceLayout.rowHeight
				* RaceLayout.spacing + RaceLayout.topMargin);
		graphics.drawImage(GameImages.arrowImage240, 0, RaceLayout.rowIndex
				* RaceLayout.rowHeight - 5, Graphics.LEFT | Graphics.TOP);
		// Lower strip position: at width 176 it is 2*25*3 + 37 = 187.
		graphics.drawImage(GameImages.arrowImage240, 0, RaceLayout.rowIndex
				* RaceLayout.rowHeight * RaceLayout.rowStep
				+ RaceLayout.lowerImageOffset, Graphics.LEFT | Graphics.TOP);
		// Shows at most visibleCount lines, fewer when the text is shorter; items[i+scrollIndex]
		// stays in range only while scrollIndex + count does not exceed the array length.
		int count = RaceLayout.visibleCount;
		if(count > items.length){
			count=items.length;
		}
		for (int i = 0; i < count; i++) {
			// Line i is drawn at y (rowIndex+i)*rowHeight + 14, which gives 64, 89 and 114 for the
			// first three lines at width 176.
			if(items[i+scrollIndex]!=null)
				TextRenderer.drawText(graphics, items[i+scrollIndex], 5,
						(RaceLayout.rowIndex + i) * RaceLayout.rowHeight + 14, 0);
		}
		// helpArrows[0] sits where a tap means DOWN (y 172 at width 176) and helpArrows[1] at the
		// band top where a tap means UP; on alternate frames both move up one pixel.
		if (MenuScreen2.blink) {
			graphics.drawImage(GameImages.helpArrows[0], GameCanvas.width,
					RaceLayout.rowIndex * RaceLayout.rowHeight
					* RaceLayout.rowStep + RaceLayout.buttonOffset, Graphics.RIGHT
					| Graphics.TOP);
			graphics.drawImage(GameImages.helpArrows[1], GameCanvas.width,
					RaceLayout.rowIndex * RaceLayout.rowHeight - 5, Graphics.RIGHT
					| Graphics.TOP);
		} else {
			graphics.drawImage(GameImages.helpArrows[0], GameCanvas.width,
					RaceLayout.rowIndex * RaceLayout.rowHeight
					* RaceLayout.rowStep + RaceLayout.buttonOffset - 1,
					Graphics.RIGHT | Graphics.TOP);
			graphics.drawImage(GameImages.helpArrows[1], GameCanvas.width,
					RaceLayout.rowIndex * RaceLayout.rowHeight - 6, Graphics.RIGHT
					| Graphics.TOP);
		}
	}

	public static void update() {
		MenuScreen2.blink = !MenuScreen2.blink;
		// The soft-key zones in the bottom 20 pixels are tested first, so a tap there never
		// scrolls. UP is a tap in the right third within 20 pixels of rowIndex*rowHeight (50 at
		// width 176); DOWN is one within 20 pixels of the lower arrow (172 at width 176).
		if (GameCanvas.pointerDown) {
			if ((GameCanvas.pointerX >= 0 && GameCanvas.pointerX <= GameCanvas.width / 3)
					&& (GameCanvas.pointerY >= GameCanvas.height - 20 && GameCanvas.pointerY <= GameCanvas.height)) {
				// left soft button
				GameCanvas.keyDown[GameCanvas.LEFT_SOFT] = true;
				GameCanvas.keyPressed[GameCanvas.LEFT_SOFT] = true;
			} else if ((GameCanvas.pointerX >= (2 * GameCanvas.width) / 3 && GameCanvas.pointerX <= GameCanvas.width)
					&& (GameCanvas.pointerY >= GameCanvas.height - 20 && GameCanvas.pointerY <= GameCanvas.height)) {
				GameCanvas.keyDown[GameCanvas.RIGHT_SOFT] = true;
				GameCanvas.keyPressed[GameCanvas.RIGHT_SOFT] = true;
			} else if ((GameCanvas.pointerX >= GameCanvas.width
					- (GameCanvas.width / 3) && GameCanvas.pointerX <= GameCanvas.width)
					&& (GameCanvas.pointerY >= RaceLayout.rowIndex * RaceLayout.rowHeight - 20 && GameCanvas.pointerY <= RaceLayout.rowIndex
							* RaceLayout.rowHeight + 20)) {
				GameCanvas.keyDown[GameCanvas.UP] = true;
				GameCanvas.keyPressed[GameCanvas.UP] = true;
			} else if ((GameCanvas.pointerX >= GameCanvas.width
					- (GameCanvas.width / 3) && GameCanvas.pointerX <= GameCanvas.width)
					&& (GameCanvas.pointerY >= RaceLayout.rowIndex * RaceLayout.rowHeight * RaceLayout.rowStep
							+ RaceLayout.buttonOffset - 20 && GameCanvas.pointerY <= RaceLayout.rowIndex * RaceLayout.rowHeight
							* RaceLayout.rowStep + RaceLayout.buttonOffset + 20)) {
				GameCanvas.keyDown[GameCanvas.DOWN] = true;
				GameCanvas.keyPressed[GameCanvas.DOWN] = true;
			}
		}
		// Both exits reset scrolling; opening the link leaves screenId unchanged, so this page
		// stays current.
		if ((GameCanvas.keyDown[GameCanvas.LEFT_SOFT]
		                         || GameCanvas.keyDown[GameCanvas.FIRE])) {
			scrollIndex = 0;
			selectedRow = 7;
			AnimalRacingMIDlet.midlet.openUrl("http://wap.nova.example/Nova.jad");
		} else if (GameCanvas.keyDown[GameCanvas.RIGHT_SOFT]) {
			GameCanvas.screenId = GameCanvas.MENU_ID;
			scrollIndex = 0;
			selectedRow = 7;
		} else if (GameCanvas.keyDown[GameCanvas.DOWN]) {
			// Steps back if the page would run past the end: with 8 lines and visibleCount 5,
			// scrollIndex stops at 3, and with fewer lines than visibleCount it stays 0.
			scrollIndex++;
			if (scrollIndex + RaceLayout.visibleCount == items.length)
				selectedRow = items.length;
			if (scrollIndex + RaceLayout.visibleCount > items.length)
				scrollIndex--;
		} else if (GameCanvas.keyDown[GameCanvas.UP]) {
			// Clamps at 0, so the first line is the lowest start.
			scrollIndex--;
			--selectedRow;
			if (GameCanvas.width == 128) {
				if (scrollIndex < 0) {
					scrollIndex = 0;
					selectedRow = 3;
				}
			} else {
				if (scrollIndex < 0) {
					scrollIndex = 0;
					selectedRow = 5;
				}
			}
		}
		GameCanvas.resetKeys();
	}

}
