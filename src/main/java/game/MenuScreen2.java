/*
 * Runs the main menu. update turns taps in the bottom 20 px into LEFT, RIGHT or FIRE key states,
 * moves selectedIndex with wraparound, steps a two-half slide animation and changes
 * GameCanvas.screenId when an item is chosen. paint draws the backdrop, the label or labels at
 * their current slide positions and two arrows. Most state is static, so the constructor resets it
 * each time a menu is built. selectLatched links moving and choosing: a move sets it and the end
 * of the slide clears it, so a new move or a FIRE choice waits until the slide ends.
 */
package game;

import javax.microedition.lcdui.Graphics;

import unnamed.Config;

/**
 * Main menu: one item is shown at a time and slides left/right to the
 * neighbouring item.
 */
public final class MenuScreen2 {

    /**
     * When non-null, element 0 is compared with Config.appName on every update; RaceTrack reads
     * elements 1 and 5.
     */
    public static String[] smsParts = null;

    /**
     * Two rows of seven labels each, indexed by selectedIndex; paint reads only row 0.
     */
    private static String[][] menuLabels = {
        {"Thi \u0110\u1ea5u", "\u0110ua Th\u1eed", "H\u01b0\u1edbng D\u1eabn", "Th\u00f4ng Tin",
         "Zeta Chat", "Game Kh\u00e1c", "Tho\u00e1t"},
        {"New Games", "Trainning", "Help", "About",
         "Zeta Messenger", "Orther games", "Exit"}
    };

    /**
     * The highest item index; moves wrap from 6 to 0 and from 0 to 6.
     */
    private static int lastItemIndex = 6;
    /**
     * Progress of the first slide half; it grows 20 px a tick up to width / 2.
     */
    private static int scrollOffset = 0;
    /**
     * Progress of the second slide half; it grows 20 px a tick until it exceeds width / 2.
     */
    private static int slideDistance = 0;

    /** Currently focused item. */
    public static int selectedIndex = 0;

    /**
     * 1 after RIGHT, 0 after LEFT or at start.
     */
    private int scrollDirection = 0;
    private boolean scrolling = false;
    /**
     * The item being left, drawn while it slides out.
     */
    private int scrollTarget = 0;

    static boolean busy = false;

    /** Toggled every {@link #update()}; alternates the arrow positions. */
    static boolean blink = false;

    /**
     * Set by a move and cleared when the slide finishes; while set, it blocks further moves and
     * FIRE.
     */
    private static boolean selectLatched = false;

    public MenuScreen2() {
        selectedIndex = 0;
        scrollDirection = 0;
        scrolling = false;
        scrollTarget = 0;
        slideDistance = 0;
        scrollOffset = 0;
        busy = false;
        // The sky images for this width must be loaded before the first paint.
        GameImages.loadSkyImages(GameCanvas.width);
    }

    public final void paint(Graphics g) {
        GameImages.render(g);
        if (scrolling) {
            // Slide-out of old row and slide-in of new row.
            // First half: old item exits to one side.
            // Second half: new item enters from the other.
            if (scrollDirection == 1) {
                // After RIGHT, the old item moves left from the centre. In the second half the new
                // item enters at width - slideDistance + 20: with width 176 it goes from 176 down
                // to 96.
                if (scrollOffset < GameCanvas.width >> 1) {
                    TextRenderer.drawText(g, menuLabels[0][scrollTarget],
                            GameCanvas.width / 2 - scrollOffset, GameCanvas.height - 17, 2);
                } else {
                    TextRenderer.drawText(g, menuLabels[0][selectedIndex],
                            GameCanvas.width - slideDistance + 20, GameCanvas.height - 17, 2);
                }
            } else {
                // After LEFT, the old item moves right from the centre, and the new item then
                // enters from the left at slideDistance - 10.
                if (scrollOffset < GameCanvas.width >> 1) {
                    TextRenderer.drawText(g, menuLabels[0][scrollTarget],
                            (GameCanvas.width >> 1) + scrollOffset, GameCanvas.height - 17, 2);
                } else {
                    TextRenderer.drawText(g, menuLabels[0][selectedIndex],
                            slideDistance - 10, GameCanvas.height - 17, 2);
                }
            }
        } else {
            TextRenderer.drawText(g, menuLabels[0][selectedIndex],
                    GameCanvas.width >> 1, GameCanvas.height - 17, 2);
        }

        // Edge arrows, shifted by one pixel on alternate ticks.
        if (blink) {
            // 0x18 is RIGHT|TOP and 0x14 is LEFT|TOP, so the arrows hug the two screen edges.
            g.drawImage(GameImages.arrowImages[0], GameCanvas.width, GameCanvas.height - 15, 0x18);
            g.drawImage(GameImages.arrowImages[1], 0, GameCanvas.height - 15, 0x14);
        } else {
            g.drawImage(GameImages.arrowImages[0], GameCanvas.width - 1, GameCanvas.height - 15, 0x18);
            g.drawImage(GameImages.arrowImages[1], 1, GameCanvas.height - 15, 0x14);
        }
    }

    public final void update() {
        // A matching first field jumps straight to screen 6 with subState 3. Any other value is
        // discarded.
        if (smsParts != null) {
            if (smsParts[0].equals(Config.appName)) {
                GameCanvas.subState = 3;
                GameCanvas.screenId = 6;
            } else {
                smsParts = null;
            }
        }

        blink = !blink;

        // The bottom 20 px strip is split into thirds. With width 176 (third 58): x of 118 or more
        // is RIGHT, x of 58 or less is LEFT, and 59 to 117 is FIRE.
        if (GameCanvas.pointerDown) {
            if (GameCanvas.pointerX >= GameCanvas.width - (GameCanvas.width / 3)
                    && GameCanvas.pointerX <= GameCanvas.width
                    && GameCanvas.pointerY >= GameCanvas.height - 20
                    && GameCanvas.pointerY <= GameCanvas.height) {
                GameCanvas.keyDown[GameCanvas.RIGHT] = true;
                GameCanvas.keyPressed[GameCanvas.RIGHT] = true;
            } else if (GameCanvas.pointerX >= 0
                    && GameCanvas.pointerX <= GameCanvas.width / 3
                    && GameCanvas.pointerY >= GameCanvas.height - 20
                    && GameCanvas.pointerY <= GameCanvas.height) {
                GameCanvas.keyDown[GameCanvas.LEFT] = true;
                GameCanvas.keyPressed[GameCanvas.LEFT] = true;
            } else if (GameCanvas.pointerX > GameCanvas.width / 3
                    && GameCanvas.pointerX < GameCanvas.width - (GameCanvas.width / 3)
                    && GameCanvas.pointerY >= GameCanvas.height - 20
                    && GameCanvas.pointerY <= GameCanvas.height) {
                GameCanvas.keyDown[GameCanvas.FIRE] = true;
                GameCanvas.keyPressed[GameCanvas.FIRE] = true;
            }
        }

        if (GameCanvas.keyDown[GameCanvas.RIGHT] && !selectLatched) {
            // The latch is set even when the guard below rejects the move. A new slide starts only
            // when the animation is idle at 0 or has finished its first half of at least 40 px.
            selectLatched = true;
            if ((scrollOffset >= GameCanvas.width >> 1 && scrollOffset >= 40)
                    || scrollOffset == 0) {
                if (++selectedIndex > lastItemIndex) selectedIndex = 0;
                scrolling = true;
                scrollDirection = 1;
                scrollOffset = 0;
                slideDistance = 0;
            }
        } else if (GameCanvas.keyDown[GameCanvas.LEFT] && !selectLatched) {
            selectLatched = true;
            if ((scrollOffset >= GameCanvas.width >> 1 && scrollOffset >= 40)
                    || scrollOffset == 0) {
                if (--selectedIndex < 0) selectedIndex = lastItemIndex;
                scrolling = true;
                scrollDirection = 0;
                scrollOffset = 0;
                slideDistance = 0;
            }
        }

        // Slide animation; releases the key latch once the slide is done.
        switch (scrollDirection) {
            // After LEFT, scrollTarget is the next item, the one just left, wrapping from 6 to 0.
            case 0:
                if (scrollOffset < GameCanvas.width >> 1) {
                    scrollOffset += 20;
                    if (selectedIndex == lastItemIndex) scrollTarget = 0;
                    else scrollTarget = selectedIndex + 1;
                } else {
                    if (slideDistance <= GameCanvas.width >> 1) {
                        slideDistance += 20;
                    } else {
                        // With width 176 the offset needs 5 ticks (0 to 100) and the distance 5
                        // more (0 to 100 > 88). The latch is freed on the following tick.
                        selectLatched = false;
                    }
                }
                break;
            case 1:
                if (scrollOffset < GameCanvas.width >> 1) {
                    scrollOffset += 20;
                    // After RIGHT, scrollTarget is the previous item, wrapping from 0 to 6.
                    if (selectedIndex - 1 < 0) scrollTarget = lastItemIndex;
                    else scrollTarget = selectedIndex - 1;
                } else {
                    if (slideDistance <= GameCanvas.width >> 1) {
                        slideDistance += 20;
                    } else {
                        selectLatched = false;
                    }
                }
                break;
        }

        // LEFT_SOFT chooses at any time; FIRE chooses only once the slide has released the latch.
        if (GameCanvas.keyDown[GameCanvas.LEFT_SOFT]
                || (GameCanvas.keyDown[GameCanvas.FIRE] && !selectLatched)) {
            switch (selectedIndex) {
                case 0:
                    GameCanvas.sendPending = true;
                    GameCanvas.screenId = 2;
                    // Adds the current time to the session id before leaving for screen 2, then
                    // prints the id.
                    AnimalRacingMIDlet.sessionId += System.currentTimeMillis();
                    System.out.println(AnimalRacingMIDlet.sessionId);
                    break;
                case 1:
                    GameImages.initAnimals();
                    GameCanvas.screenId = 4;
                    break;
                case 2:
                    // The help screen's state is reset before showing screen 7.
                    RaceLayout.state = 0;
                    GameCanvas.screenId = 7;
                    break;
                case 3:
                    GameCanvas.screenId = 11;
                    break;
                case 4:
                    GameCanvas.screenId = 12;
                    break;
                case 5:
                    // Asks the MIDlet to open a fixed web address.
                    AnimalRacingMIDlet.midlet.openUrl("http://game.zeta.example");
                    break;
                case 6:
                    // Screen 6 with subState 2, unlike the SMS path's subState 3.
                    GameCanvas.subState = 2;
                    GameCanvas.screenId = 6;
                    break;
            }
        }

        // Runs after every key check of this tick, including keys set from pointer taps.
        GameCanvas.resetKeys();
    }
}
