/*
 * Holds the per-width layout numbers that the scrolling text pages read, and runs a help page that
 * draws GameImages.hdLines through MenuScreen3's shared paint. configureLayout fills the geometry
 * for widths 128, 176 and 240 and resets scrolling; any other width leaves the geometry fields as
 * they were. update maps taps to FIRE, UP and DOWN, scrolls within hdLines, and leaves on FIRE or
 * the left soft key.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class RaceLayout {
	static int state;
	static int visibleCount;
	static int rowIndex;
	/**
	 * First visible line of hdLines; DOWN steps it back if scrollOffset + visibleCount would pass
	 * the line count, and UP clamps it at 0.
	 */
	static int scrollOffset;
	private static int scrollLimit;
	static int rowHeight;
	public static int spacing;
	public static int rowStep;
	public static int topMargin;
	public static int lowerImageOffset;
	public static int buttonOffset;

	public RaceLayout() {
		state = scrollOffset = 0;
		scrollLimit = 7;
		configureLayout();
	}

	/**
	 * At width 240, rowIndex 4 and rowHeight 25 put the band top at 95, the band height at 4*25*1
	 * + 50 = 150 and the down button at 4*25*2 + 26 = 226.
	 */
	public static void configureLayout() {
		state = scrollOffset = 0;
		scrollLimit = 7;
		if (GameCanvas.width == 176) {
			rowIndex = 2;
			rowHeight = 25;
			visibleCount = 5;
			spacing = 2;
			rowStep = 3;
			topMargin = 45;
			lowerImageOffset = 37;
			buttonOffset = 22;
		}
		if (GameCanvas.width == 240) {
			rowIndex = 4;
			visibleCount = 5;
			spacing = 1;
			rowStep = 2;
			topMargin = 50;
			lowerImageOffset = 42;
			buttonOffset = 26;
			rowHeight = 25;
		}
		// At width 128 only three lines fit and rows are 20 pixels, so the down button sits at
		// 2*20*2 + 35 = 115.
		if (GameCanvas.width == 128) {
			rowIndex = 2;
			spacing = 1;
			rowStep = 2;
			topMargin = 50;
			lowerImageOffset = 45;
			buttonOffset = 35;
			visibleCount = 3;
			rowHeight = 20;
		}
	}

	/** The help text: the left soft key goes back. */
	public static void paint(Graphics g) {
		// The empty string leaves the right soft-key slot blank.
		MenuScreen3.paint(g, GameImages.hdLines, scrollOffset, TextResources.cancelLabels[0], "");
	}

	public static void update() {
		MenuScreen2.blink = !MenuScreen2.blink;
		if (GameCanvas.pointerDown) {
			// Unlike MenuScreen3, a tap in the left third of the bottom 20 pixels becomes FIRE
			// rather than LEFT_SOFT; either one leaves.
			if (GameCanvas.pointerX >= 0
					&& (GameCanvas.pointerX <= GameCanvas.width / 3)
					&& (GameCanvas.pointerY >= GameCanvas.height - 20 && GameCanvas.pointerY <= GameCanvas.height)) {
				GameCanvas.keyDown[GameCanvas.FIRE] = true;
				GameCanvas.keyPressed[GameCanvas.FIRE] = true;
			} else if ((GameCanvas.pointerX >= GameCanvas.width
					- (GameCanvas.width / 3) && GameCanvas.pointerX <= GameCanvas.width)
					&& (GameCanvas.pointerY >= rowIndex * rowHeight - 20 && GameCanvas.pointerY <= rowIndex
							* rowHeight + 20)) {
				GameCanvas.keyDown[GameCanvas.UP] = true;
				GameCanvas.keyPressed[GameCanvas.UP] = true;
			} else if ((GameCanvas.pointerX >= GameCanvas.width
					- (GameCanvas.width / 3) && GameCanvas.pointerX <= GameCanvas.width)
					&& (GameCanvas.pointerY >= rowIndex * rowHeight * rowStep + buttonOffset - 20 && GameCanvas.pointerY <= rowIndex
							* rowHeight * rowStep + buttonOffset + 20)) {
				GameCanvas.keyDown[GameCanvas.DOWN] = true;
				GameCanvas.keyPressed[GameCanvas.DOWN] = true;
			}
		}
		if (GameCanvas.keyDown[GameCanvas.LEFT_SOFT]
		                          || GameCanvas.keyDown[GameCanvas.FIRE]) {
			// state 0 returns to MENU_ID and resets scrolling. Any other state returns to PAUSE_MENU_ID
			// and keeps the position.
			if (state == 0) {
				GameCanvas.screenId = GameCanvas.MENU_ID;
				scrollOffset = 0;
				scrollLimit = 7;
			} else {
				GameCanvas.screenId = GameCanvas.PAUSE_MENU_ID;
			}
		}
		// This is not chained to the exit check, so scrolling still applies in the update that
		// leaves.
		if (GameCanvas.keyDown[GameCanvas.DOWN]) {
			scrollOffset++;
			if (scrollOffset + visibleCount == GameImages.hdLines.length)
				scrollLimit = GameImages.hdLines.length;
			if (scrollOffset + visibleCount > GameImages.hdLines.length)
				scrollOffset--;
		}
		if (GameCanvas.keyDown[GameCanvas.UP]) {
			scrollOffset--;
			--scrollLimit;
			if (GameCanvas.width == 128) {
				if (scrollOffset < 0) {
					scrollOffset = 0;
					scrollLimit = 3;
				}
			} else {
				if (scrollOffset < 0) {
					scrollOffset = 0;
					scrollLimit = 5;
				}
			}
		}
		GameCanvas.resetKeys();
	}
}
