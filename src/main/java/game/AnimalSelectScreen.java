/*
 * Runs the animal-choice screen. Update reads touch and key state from GameCanvas, advances a
 * two-phase slide animation, and switches to race selection on confirm. Paint draws the title bar,
 * the current or sliding animal with its name, and two blinking arrows. Most state is static, so
 * the constructor resets it and a new instance restarts at animal 0. Paint only reads the values
 * that update writes into travel, slideOffset, spinIndex and direction.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class AnimalSelectScreen {
	/**
	 * Index of the animal sliding out during phase one of a slide: the previous animal (wrapping 0
	 * to 5) when moving right, or the next one (5 to 0) when moving left.
	 */
	private static int spinIndex;
	/**
	 * Two rows of six names indexed by animal; paint always reads row 0, with selected or
	 * spinIndex as the column.
	 */
	static String[][] animalNames = {
		{"R\u00f9a Con", "C\u1eebu Doni", "Ng\u1ef1a \u0110\u1ea7u To",  "Ch\u00f3 Con", "B\u00f2 S\u1eefa", "Chim"},
		{"Tortoise", "Sheep", "Horse", "Puppy", "Milk Cow", "Bird"}
	};
	private static String[] titles = {"Ch\u1ecdn Th\u00fa", "Select Animal"};
	/**
	 * Distance the incoming animal has moved in phase two; it grows by 10 per update once travel
	 * has reached half of layoutSize.
	 */
	private int slideOffset;
	/**
	 * Set by the first accepted LEFT or RIGHT press and cleared only by the constructor, so before
	 * any press paint shows the selected animal standing at the centre.
	 */
	private boolean spinning;
	static int selected;
	/**
	 * 1 after a RIGHT press, 0 after LEFT and at start; it picks both the drawing side in paint
	 * and the switch branch in update.
	 */
	private static int direction;
	/**
	 * Distance the outgoing animal has moved in phase one; it grows by 10 until it reaches
	 * layoutSize/2.
	 */
	private static int travel;
	private int layoutSize;
	/**
	 * Set by any LEFT or RIGHT press and cleared when the slide-in ends; while set, LEFT, RIGHT
	 * and FIRE are ignored but LEFT_SOFT still confirms.
	 */
	private static boolean transitioning = false;

	/**
	 * screenSize becomes the width used to place all centred drawing; the static fields are
	 * shared, so every new instance resets them.
	 */
	public AnimalSelectScreen(int screenSize, int animalIndex) {
		this.layoutSize = screenSize;
		selected = 0;
		direction = 0;
		slideOffset = 0;
		travel = 0;
		spinIndex = 0;
		spinning = false;
	}

	public final void paint(Graphics graphics) {
		GameImages.render(graphics);
		// Green title bar starting one eighth of the width in, spanning six eighths and 15 pixels
		// tall; at width 240 it runs from x 30 to 210.
		graphics.setColor(0x278206);
		graphics.fillRect((GameCanvas.width>>3), (layoutSize >> 2),
				(GameCanvas.width>>3) * 6, 15);
		TextRenderer.drawText(graphics, titles[0], layoutSize / 2,
				layoutSize >> 2, 2);
		GameImages.renderHelpArrows(graphics);
		if (!spinning) {
			TextRenderer.drawText(graphics, animalNames[0][selected], layoutSize >> 1,
					GameCanvas.height - 17, 2);
			GameImages.animals[selected].drawFrame(graphics, layoutSize >> 1,
					GameCanvas.height >> 1);
		} else {
			// Phase one (travel below half) draws the outgoing animal shifted from the centre by
			// travel; phase two draws the newly selected animal at a position derived from
			// slideOffset.
			if (direction == 1) {
				if (travel < layoutSize >> 1) {
					TextRenderer.drawText(graphics, animalNames[0][spinIndex],
							(layoutSize >> 1) + travel,
							GameCanvas.height - 17, 2);
					GameImages.animals[spinIndex].drawFrame(graphics,
							(layoutSize >> 1) + travel,
							GameCanvas.height >> 1);
				} else {
					// The incoming animal enters from the left; with layoutSize 240, slideOffset
					// stops at 130, so it rests at x 120.
					TextRenderer.drawText(graphics, animalNames[0][selected], slideOffset - 10,
							GameCanvas.height - 17, 2);
					GameImages.animals[selected].drawFrame(graphics,
							slideOffset - 10, GameCanvas.height >> 1);
				}
			} else {
				if (travel < layoutSize >> 1) {
					TextRenderer.drawText(graphics, animalNames[0][spinIndex],
							(layoutSize >> 1) - travel, GameCanvas.height - 17,
							2);
					GameImages.animals[spinIndex].drawFrame(graphics,
							(layoutSize >> 1) - travel,
							GameCanvas.height >> 1);
				} else {
					// The incoming animal enters from the right; with layoutSize 240, slideOffset
					// stops at 150, so it rests at x 240 - 150 + 20 = 110.
					TextRenderer.drawText(graphics, animalNames[0][selected], layoutSize
							- slideOffset + 20, GameCanvas.height - 17,
							2);
					GameImages.animals[selected].drawFrame(graphics,
							layoutSize - slideOffset + 20,
							GameCanvas.height >> 1);
				}
			}
		}

		// blink flips on every update, so both arrows shift one pixel inward on alternate frames;
		// both are anchored at their right-bottom corner.
		if (MenuScreen2.blink) {
			graphics.drawImage(GameImages.arrowImages[0], GameCanvas.width
					- (GameCanvas.width / 6), (GameCanvas.height / 2)
					+ GameImages.helpImageHalfHeight, Graphics.RIGHT
					| Graphics.BOTTOM);
			graphics.drawImage(GameImages.arrowImages[1],
					(GameCanvas.width / 6), (GameCanvas.height / 2)
					+ GameImages.helpImageHalfHeight, Graphics.RIGHT
					| Graphics.BOTTOM);
		} else {
			graphics.drawImage(GameImages.arrowImages[0], GameCanvas.width
					- (GameCanvas.width / 6) - 1, (GameCanvas.height / 2)
					+ GameImages.helpImageHalfHeight, Graphics.RIGHT
					| Graphics.BOTTOM);
			graphics.drawImage(GameImages.arrowImages[1],
					(GameCanvas.width / 6) + 1, (GameCanvas.height / 2)
					+ GameImages.helpImageHalfHeight, Graphics.RIGHT
					| Graphics.BOTTOM);
		}

	}

	public final void update() {
		MenuScreen2.blink = !MenuScreen2.blink;
		if (GameCanvas.pointerDown) {
			// The zones share one vertical band starting at height/2 - 10, twice
			// helpImageHalfHeight tall: the right third maps to RIGHT, the left third to LEFT and
			// the middle third to FIRE, and a tap in the bottom 20 pixels of the middle third also
			// maps to FIRE. The edges at width/3 and width - width/3 belong to the side zones.
			if ((GameCanvas.pointerX >= GameCanvas.width
					- (GameCanvas.width / 3) && GameCanvas.pointerX <= GameCanvas.width)
					&& (GameCanvas.pointerY >= (GameCanvas.height >> 1) - 10 && GameCanvas.pointerY <= (GameCanvas.height >> 1)
							- 10 + (GameImages.helpImageHalfHeight << 1))) {

				GameCanvas.keyDown[GameCanvas.RIGHT] = true;
				GameCanvas.keyPressed[GameCanvas.RIGHT] = true;

			} else if ((GameCanvas.pointerX >= 0 && GameCanvas.pointerX <= GameCanvas.width / 3)
					&& (GameCanvas.pointerY >= (GameCanvas.height >> 1) - 10 && GameCanvas.pointerY <= (GameCanvas.height >> 1)
							- 10 + (GameImages.helpImageHalfHeight << 1))) {

				GameCanvas.keyDown[GameCanvas.LEFT] = true;
				GameCanvas.keyPressed[GameCanvas.LEFT] = true;

			} else if ((GameCanvas.pointerX > GameCanvas.width / 3 && GameCanvas.pointerX < GameCanvas.width
					- (GameCanvas.width / 3))
					&& (GameCanvas.pointerY >= (GameCanvas.height >> 1) - 10 && GameCanvas.pointerY <= (GameCanvas.height >> 1)
							- 10 + (GameImages.helpImageHalfHeight << 1))) {

				GameCanvas.keyDown[GameCanvas.FIRE] = true;
				GameCanvas.keyPressed[GameCanvas.FIRE] = true;
			} else if ((GameCanvas.pointerX > GameCanvas.width / 3 && GameCanvas.pointerX < GameCanvas.width
					- (GameCanvas.width / 3))
					&& (GameCanvas.pointerY >= GameCanvas.height - 20 && GameCanvas.pointerY <= GameCanvas.height)) {
				GameCanvas.keyDown[GameCanvas.FIRE] = true;
				GameCanvas.keyPressed[GameCanvas.FIRE] = true;
			}
		}
		// A press starts a slide only when travel is 0 or has finished phase one (at least half
		// the width and at least 20). If travel is mid-phase, the press is dropped but
		// transitioning is still set.
		if (GameCanvas.keyDown[GameCanvas.RIGHT] && !transitioning) {
			transitioning = true;
			if ((!(travel < layoutSize >> 1) && travel >= 20) || travel == 0) {
				selected++;
				// Wraps 5 to 0 so the six animals cycle.
				if (selected > 5)
					selected = 0;
				spinning = true;
				direction = 1;
				travel = 0;
				slideOffset = 0;
			}
		}
		if (GameCanvas.keyDown[GameCanvas.LEFT] && !transitioning) {
			transitioning = true;
			if ((!(travel < layoutSize >> 1) && travel >= 20) || travel == 0) {
				selected--;
				if (selected < 0)
					selected = 5;
				spinning = true;
				direction = 0;
				travel = 0;
				slideOffset = 0;
			}
		}
		// This runs on every update even without a press, so after construction the direction-0
		// counters advance from 0, while paint, with spinning still false, shows the animal
		// standing still.
		switch (direction) {
		case 0:
			if (travel < layoutSize >> 1) {
				travel += 10;
				if (selected == 5)
					spinIndex = 0;
				else
					spinIndex = selected + 1;
			} else {
				// Stops once slideOffset exceeds half plus 20; for layoutSize 240 that is at 150,
				// after which transitioning clears and keys are accepted again.
				if (slideOffset <= (layoutSize >> 1) + 20) {
					slideOffset += 10;
				} else {
					transitioning = false;
				}
			}
			break;
		case 1:
			if (travel < layoutSize >> 1) {
				travel += 10;
				if (selected - 1 < 0)
					spinIndex = 5;
				else
					spinIndex = selected - 1;
			} else {
				// Here the bound is half plus 7, so with layoutSize 240 slideOffset ends at 130.
				if (slideOffset <= (layoutSize >> 1) + 7) {
					slideOffset += 10;
				} else {
					transitioning = false;
				}
			}
			break;
		}

		// LEFT_SOFT confirms at any time, FIRE only when no slide is running; both load scene
		// images for the current width first, and selected, being static and package-visible,
		// still holds the choice after the switch.
		if (GameCanvas.keyDown[GameCanvas.LEFT_SOFT]
		                       || (GameCanvas.keyDown[GameCanvas.FIRE] && !transitioning)) {
			GameImages.loadSceneImages(GameCanvas.width);
			GameCanvas.screenId = GameCanvas.RACE_SELECT_ID;
		}
		// Advances only the selected animal's frame animation, even while a different animal is
		// sliding out.
		GameImages.animals[selected].update();
		GameCanvas.resetKeys();
	}

}
