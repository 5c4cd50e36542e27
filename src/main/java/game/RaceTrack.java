/*
 * Drives the race screen. update advances the camera offset scrollX by 4 px a tick and the
 * parallax steps by 1, 3, 8 and 15 px, and ticks all six actors. Once the finish is within 500 px
 * it picks a winner once. When every actor is past finishX - viewWidth, it sorts rankOrder and
 * switches to screen 9. paint translates by -scrollX and draws repeating strips at scrollX minus
 * each step, then the racers with a flag over the one furthest right, then the ground again, with
 * one layout for width 240 and another for other widths. The constructor sets the width-based
 * offsets, and resetRace returns the shared race state, the actors and other screens' fields to
 * their start values. Actor.stopped, set by paint near the finish, and Actor.boosted, set by
 * update, are what bring the actors home.
 */
package game;

import javax.microedition.lcdui.Graphics;

import unnamed.Config;

/**
 * Manages the race lane view.
 *
 * <p>Scrolls a sky + mountain + scenery background past the player's
 * animal and renders the HUD. Final ranking is computed here when the
 * race ends.</p>
 */
public final class RaceTrack {

    static RaceTrack instance;
    /**
     * Set by FIRE or LEFT_SOFT while scrollX is 0. It gates actor movement and picks the paint
     * layout.
     */
    static boolean raceStarted;
    /**
     * Actor indices, re-sorted by posX in descending order when the race ends.
     */
    static int[] rankOrder;
    static int sceneIndex;

    /** Master camera offset. Applied as a negative translate. */
    public static int scrollX;

    private static int winnerIndex;

    /** Absolute pixel X at which the finish line appears. */
    public static int finishX;

    // Per-resolution layout tunables.
    private static int trackWidth;
    /**
     * How far above the sky image's bottom the mountain strip sits on narrow screens.
     */
    static int groundOffset;
    static int trackOffset;
    static int variantIndex;
    /**
     * True once finishX - scrollX <= 200. It stops the camera and switches paint to the finish
     * stage.
     */
    private static boolean nearFinish;
    /**
     * True once scrollX > lineWidth / 4. After that the start marker and background ground are no
     * longer drawn.
     */
    private static boolean pastHalf;
    private static int bgX1;
    private static int midX;
    /**
     * Scene strip step: +3 a tick, wrapping to 0 past the scene width.
     */
    private int scrollStep;
    /**
     * Mountain step: +1 a tick, wrapping to 1 past mountWidth.
     */
    private static int frameCounter;
    private static int fgX;
    /**
     * Line strip step: +8 a tick in update, wrapping to 1 past lineWidth, and +8 per paint near
     * the finish.
     */
    private static int fgStep;
    static int hillOffset;
    private static int raceTicks;
    /**
     * Ensures the winner is chosen only once per race; resetRace clears it.
     */
    private static boolean finishHandled;
    /**
     * How far beyond the screen width the finish marker is drawn.
     */
    private static int extraOffset;
    /**
     * An actor counts as finished when posX > finishX - viewWidth: the margin is 60 at width 240,
     * 88 at 176 and 128 at 128.
     */
    private static int viewWidth;
    /**
     * Flips every sixth update, blinking the ready label.
     */
    static boolean animPhase;
    private static int groundX;
    /**
     * Ground step: +15 a tick, wrapping to 1 past groundWidth.
     */
    private int groundStep;
    /**
     * The ground's height above the screen bottom on narrow screens: 20, or 18 at widths 176 and
     * 128.
     */
    public static int groundY;

    static {
        rankOrder = new int[]{0, 1, 2, 3, 4, 5};
        raceTicks = 0;
        finishHandled = false;
        animPhase = false;
        groundY = 20;
    }

    public RaceTrack() {
        raceStarted = false;
        finishX = 10000;
        pastHalf = false;

        instance = this;
        scrollX = 0;
        sceneIndex = 0;

        fgStep = 0;
        variantIndex = 0;
        midX = 0;
        scrollStep = 0;
        frameCounter = 0;

        trackWidth = GameCanvas.width;
        // Only widths 240, 176 and 128 set layout values; any other width keeps the static
        // defaults. Each case also sets ResultScreen's row count and panel position and
        // Loader.flag.
        switch (trackWidth) {
            case 240:
                extraOffset = 100;
                viewWidth = GameCanvas.width >> 2;
                ResultScreen.rowCount = 6;
                ResultScreen.panelY = 235;
                Loader.flag = 3;
                // The result header sits 5 px above the row given by RaceLayout's index times its
                // row height.
                ResultScreen.headerY = RaceLayout.rowIndex * RaceLayout.rowHeight - 5;
                return;
            case 176:
                trackOffset = 80;
                hillOffset = -10;
                groundY = 18;
                groundOffset = 55;
                ResultScreen.rowCount = 6;
                viewWidth = GameCanvas.width >> 1;
                ResultScreen.panelY = 185;
                Loader.flag = 3;
                extraOffset = 70;
                ResultScreen.headerY = RaceLayout.rowIndex * RaceLayout.rowHeight - 5;
                return;
            case 128:
                hillOffset = -10;
                groundOffset = 57;
                trackOffset = 80;
                groundY = 18;
                ResultScreen.rowCount = 5;
                ResultScreen.panelY = 125;
                Loader.flag = 2;
                extraOffset = 40;
                ResultScreen.headerY = RaceLayout.rowIndex * RaceLayout.rowHeight - 5;
                viewWidth = GameCanvas.width;
                return;
        }
    }

    /* ============================================================
     * === Screens narrower than 240 ===
     * ============================================================ */
    public final void paint(Graphics g) {
        if (GameCanvas.width != 240) {
            if (raceStarted) {
                // From here on, world x equals screen x plus scrollX.
                applyCamera(g);

                // Each layer is drawn at scrollX minus its step, so it appears at screen x -step
                // and slides left at its own speed. The copy one width to the right fills the gap.
                // Example: scrollX 400, frameCounter 30 gives bgX1 370, which is screen x -30.
                bgX1 = scrollX - frameCounter;
                fgX = scrollX - fgStep;
                groundX = scrollX - groundStep;
                midX = scrollX - scrollStep;

                if (scrollX > GameImages.lineWidth >> 2) {
                    pastHalf = true;
                }

                if (finishX - scrollX <= 200) {
                    nearFinish = true;
                }

                // The sky is drawn at scrollX, so it stays fixed on screen. Anchor 20 is TOP|LEFT,
                // and the icon's 24 is TOP|RIGHT.
                g.drawImage(GameImages.skyImage, scrollX, 0, 20);
                g.drawImage(GameImages.iconImages[AnimalSelectScreen.selected],
                        scrollX + GameCanvas.width - 5, 0, 24);

                g.drawImage(GameImages.mountainImage, bgX1,
                        GameImages.skyImage.getHeight() - groundOffset, 20);
                g.drawImage(GameImages.mountainImage, bgX1 + trackWidth,
                        GameImages.skyImage.getHeight() - groundOffset, 20);

                g.drawImage(GameImages.sceneImages[sceneIndex],
                        midX, GameImages.skyImage.getHeight() / 3 + hillOffset, 20);
                g.drawImage(GameImages.sceneImages[sceneIndex],
                        midX + trackWidth,
                        GameImages.skyImage.getHeight() / 3 + hillOffset, 20);

                // There are three stages. Before pastHalf: track line, start marker and ground.
                // Between: line only. Near the finish: the line slides on 8 px per paint until
                // fgStep reaches trackWidth.
                if (!pastHalf) {
                    g.drawImage(GameImages.lineImages[variantIndex], fgX,
                            GameImages.skyImage.getHeight() - trackOffset + GameImages.sceneImages[sceneIndex].getHeight(), 20);
                    g.drawImage(GameImages.lineImages[variantIndex], fgX + trackWidth,
                            GameImages.skyImage.getHeight() - trackOffset + GameImages.sceneImages[sceneIndex].getHeight(), 20);
                    g.drawImage(GameImages.stateImages[GameImages.stateIndex],
                            fgX + (GameCanvas.width >> 2),
                            GameImages.skyImage.getHeight() - trackOffset
                                    + 10 + GameImages.sceneImages[sceneIndex].getHeight(), 20);

                    g.drawImage(GameImages.groundImage, groundX,
                            GameCanvas.height - groundY, 20);
                    g.drawImage(GameImages.groundImage, groundX + trackWidth,
                            GameCanvas.height - groundY, 20);
                } else if (!nearFinish) {
                    g.drawImage(GameImages.lineImages[variantIndex], fgX,
                            GameImages.skyImage.getHeight() - trackOffset + GameImages.sceneImages[sceneIndex].getHeight(), 20);
                    g.drawImage(GameImages.lineImages[variantIndex], fgX + trackWidth,
                            GameImages.skyImage.getHeight() - trackOffset + GameImages.sceneImages[sceneIndex].getHeight(), 20);
                } else {
                    if (fgStep < trackWidth) fgStep += 8;
                    g.drawImage(GameImages.lineImages[variantIndex], fgX,
                            GameImages.skyImage.getHeight() - trackOffset + GameImages.sceneImages[sceneIndex].getHeight(), 20);
                    g.drawImage(GameImages.lineImages[variantIndex], fgX + trackWidth,
                            GameImages.skyImage.getHeight() - trackOffset + GameImages.sceneImages[sceneIndex].getHeight(), 20);
                    g.drawImage(GameImages.stateImages[GameImages.stateIndex],
                            fgX + GameCanvas.width + extraOffset,
                            GameImages.skyImage.getHeight() - trackOffset
                                    + 15 + GameImages.sceneImages[sceneIndex].getHeight(), 20);
                    // Stopping here makes every actor run 8 px a tick unclamped until they pass
                    // the finish.
                    Actor.stopped = true;
                }
            } else {
                // Before the start nothing scrolls, since scrollX is 0. The ready label shows
                // while animPhase is false.
                g.drawImage(GameImages.skyImage, scrollX, 0, 20);
                g.drawImage(GameImages.mountainImage, scrollX,
                        GameImages.skyImage.getHeight() - groundOffset, 20);
                g.drawImage(GameImages.sceneImages[sceneIndex], scrollX,
                        GameImages.skyImage.getHeight() / 3 + hillOffset, 20);
                g.drawImage(GameImages.lineImages[variantIndex], scrollX,
                        GameImages.skyImage.getHeight() + GameImages.sceneImages[sceneIndex].getHeight() - trackOffset, 20);
                g.drawImage(GameImages.stateImages[GameImages.stateIndex],
                        GameCanvas.width >> 2,
                        GameImages.skyImage.getHeight() - trackOffset
                                + 8 + GameImages.sceneImages[sceneIndex].getHeight(), 20);
                g.drawImage(GameImages.groundImage, scrollX,
                        GameCanvas.height - groundY, 20);
                g.drawImage(GameImages.iconImages[AnimalSelectScreen.selected],
                        GameCanvas.width - 5, 0, 24);
                if (!animPhase) {
                    g.drawImage(ConfirmDialog.buttonImage,
                            GameCanvas.width >> 1, GameCanvas.height >> 1, 17);
                    TextRenderer.drawText(g, "Chu\u1ea9n B\u1ecb",
                            GameCanvas.width >> 1, (GameCanvas.height >> 1) + 2, 2);
                }
            }
        } else {
            /* ============================================================
             * === 240-wide screens ===
             * ============================================================ */
            if (!raceStarted) {
                // The 240 layout draws its pre-race scene through GameImages at scrollX.
                GameImages.renderScene(g, scrollX);
                if (!animPhase) {
                    g.drawImage(ConfirmDialog.buttonImage,
                            GameCanvas.width >> 1, GameCanvas.height >> 1, 17);
                    TextRenderer.drawText(g, "Ready",
                            GameCanvas.width >> 1, (GameCanvas.height >> 1) + 2, 2);
                }
            } else {
                applyCamera(g);

                bgX1 = scrollX - frameCounter;
                fgX = scrollX - fgStep;
                groundX = scrollX - groundStep;
                midX = scrollX - scrollStep;

                if (scrollX > GameImages.lineWidth >> 2) pastHalf = true;
                if (finishX - scrollX <= 200) nearFinish = true;

                // Anchor 36 is BOTTOM|LEFT. The 240 layout stacks strips upward from the screen
                // bottom using image heights, with three copies spaced one image width apart.
                g.drawImage(GameImages.skyImage, scrollX,
                        GameCanvas.height - GameImages.lineHeight - GameImages.sceneHeights[sceneIndex] + GameImages.mountHeight + 5,
                        36);
                g.drawImage(GameImages.skyImage, scrollX + GameImages.skyWidth,
                        GameCanvas.height - GameImages.lineHeight - GameImages.sceneHeights[sceneIndex] + GameImages.mountHeight + 5,
                        36);

                g.drawImage(GameImages.iconImages[AnimalSelectScreen.selected],
                        scrollX + GameCanvas.width - 5, 0, 24);

                g.drawImage(GameImages.mountainImage, bgX1,
                        GameCanvas.height - GameImages.lineHeight - GameImages.sceneHeights[sceneIndex] + 53, 36);
                g.drawImage(GameImages.mountainImage, bgX1 + GameImages.mountWidth,
                        GameCanvas.height - GameImages.lineHeight - GameImages.sceneHeights[sceneIndex] + 53, 36);
                g.drawImage(GameImages.mountainImage, bgX1 + (GameImages.mountWidth << 1),
                        GameCanvas.height - GameImages.lineHeight - GameImages.sceneHeights[sceneIndex] + 53, 36);

                g.drawImage(GameImages.sceneImages[sceneIndex], midX,
                        GameCanvas.height - GameImages.lineHeight + 5, 36);
                g.drawImage(GameImages.sceneImages[sceneIndex], midX + GameImages.sceneWidths[sceneIndex],
                        GameCanvas.height - GameImages.lineHeight + 5, 36);
                g.drawImage(GameImages.sceneImages[sceneIndex], midX + (GameImages.sceneWidths[sceneIndex] << 1),
                        GameCanvas.height - GameImages.lineHeight + 5, 36);

                if (!pastHalf) {
                    g.drawImage(GameImages.lineImages[variantIndex], fgX, GameCanvas.height, 36);
                    g.drawImage(GameImages.lineImages[variantIndex], fgX + GameImages.lineWidth, GameCanvas.height, 36);
                    g.drawImage(GameImages.lineImages[variantIndex], fgX + (GameImages.lineWidth << 1), GameCanvas.height, 36);
                    g.drawImage(GameImages.stateImages[GameImages.stateIndex],
                            GameCanvas.width >> 2, GameCanvas.height, 36);

                    g.drawImage(GameImages.groundImage, groundX, GameCanvas.height, 36);
                    g.drawImage(GameImages.groundImage, groundX + GameImages.groundWidth, GameCanvas.height, 36);
                    g.drawImage(GameImages.groundImage, groundX + (GameImages.groundWidth << 1), GameCanvas.height, 36);
                } else if (!nearFinish) {
                    g.drawImage(GameImages.lineImages[variantIndex], fgX, GameCanvas.height, 36);
                    g.drawImage(GameImages.lineImages[variantIndex], fgX + GameImages.lineWidth, GameCanvas.height, 36);
                    g.drawImage(GameImages.lineImages[variantIndex], fgX + (GameImages.lineWidth << 1), GameCanvas.height, 36);
                } else {
                    // Same finish stage as on narrow screens: the line slides on, the finish
                    // marker appears and the actors are released.
                    if (fgStep < trackWidth) fgStep += 8;
                    g.drawImage(GameImages.lineImages[variantIndex], fgX, GameCanvas.height, 36);
                    g.drawImage(GameImages.lineImages[variantIndex], fgX + GameImages.lineWidth, GameCanvas.height, 36);
                    g.drawImage(GameImages.lineImages[variantIndex], fgX + (GameImages.lineWidth << 1), GameCanvas.height, 36);
                    g.drawImage(GameImages.stateImages[GameImages.stateIndex],
                            fgX + GameCanvas.width + extraOffset, GameCanvas.height, 36);
                    Actor.stopped = true;
                }
            }
        }

        // --- Racer pass ------------------------------------------------------
        g.setColor(0x00ff0000);
        // The leader is found again on each of the six passes. It starts from the player's animal
        // and is replaced only by one strictly further right, so ties keep the current leader.
        // Since + binds tighter than >>, the test compares (posX + frame width) >> 1.
        for (int idx = 0; idx < 6; idx++) {
            Actor leader = GameImages.animals[AnimalSelectScreen.selected];
            for (int o = 0; o < GameImages.animals.length; o++) {
                if (leader.posX + leader.frames[leader.frameSequence[leader.frameIndex] - 1].getWidth() >> 1
                        < GameImages.animals[o].posX
                                + GameImages.animals[o].frames[GameImages.animals[o].frameSequence[GameImages.animals[o].frameIndex] - 1].getWidth() >> 1) {
                    leader = GameImages.animals[o];
                }
            }
            g.drawImage(Actor.flags[2], leader.posX, leader.posY - 16, 17);

            Actor a = GameImages.animals[idx];
            g.drawImage(a.frames[a.frameSequence[a.frameIndex] - 1],
                    a.posX, a.posY, 17);
        }

        // The ground is drawn after the racers so it covers their lower part.
        g.drawImage(GameImages.groundImage, groundX, GameCanvas.height, 36);
        g.drawImage(GameImages.groundImage, groundX + GameImages.groundWidth, GameCanvas.height, 36);
        if (GameCanvas.width == 240) {
            g.drawImage(GameImages.groundImage, groundX + (GameImages.groundWidth << 1), GameCanvas.height, 36);
        }

        // HUD label
        if (!raceStarted) {
            // Anchor 0 puts the button at the bottom-left corner, with the start label 4 px in.
            g.drawImage(ConfirmDialog.buttonImage,
                    0, GameCanvas.height - ConfirmDialog.buttonImage.getHeight(), 0);
            TextRenderer.drawText(g, TextResources.startLabels[0],
                    4, GameCanvas.height - 16, 0);
        }
    }

    public final void update() {
        // A tap counts as FIRE: it starts the race before the start and pauses during it.
        if (GameCanvas.pointerDown) {
            GameCanvas.keyDown[GameCanvas.FIRE] = true;
        }

        // SplashScreen.state is borrowed as a 0..5 tick counter, so animPhase flips every six
        // ticks.
        if (SplashScreen.state < 5) {
            SplashScreen.state++;
        } else {
            animPhase = !animPhase;
            SplashScreen.state = 0;
        }

        // scrollX is 0 only before the start; starting sets it to 4.
        if (scrollX != 0) {
            // Near the finish the camera stops, but the actors keep updating and move past the
            // finish.
            if (!nearFinish) {
                scrollX += 4;
                if (++frameCounter > GameImages.mountWidth) frameCounter = 1;
                scrollStep += 3;
                if (scrollStep > GameImages.sceneWidths[sceneIndex]) scrollStep = 0;
                fgStep += 8;
                if (fgStep > GameImages.lineWidth) fgStep = 1;
                groundStep += 15;
                if (groundStep > GameImages.groundWidth) groundStep = 1;
            }

            for (int i = 0; i < 6; i++) {
                GameImages.animals[i].update();
            }

            if (GameCanvas.keyDown[GameCanvas.FIRE]) {
                GameCanvas.screenId = GameCanvas.PAUSE_MENU_ID;
            }
        } else {
            if (GameCanvas.keyDown[GameCanvas.LEFT_SOFT] || GameCanvas.keyDown[GameCanvas.FIRE]) {
                raceStarted = true;
                scrollX += 4;
                // Counts starts; resetRace sets it back to 0.
                raceTicks++;
            }
        }

        // --- Finish-line / win logic ----------------------------------------
        if (scrollX < 1200 && MenuScreen2.smsParts == null) {
            // While smsParts is null, finishX tracks scrollX + 1500 up to scrollX 1200, so it
            // settles at 2700. The winner is then chosen at scrollX 2200 and nearFinish is set at
            // 2500.
            finishX = scrollX + 1500;
        } else if (scrollX == 1200 && MenuScreen2.smsParts == null) {
            finishX = scrollX + 1500;
        } else if (finishX - scrollX <= 500 && !finishHandled) {
            // Runs once per race, when the finish is 500 px or less ahead.
            if (MenuScreen2.smsParts == null) {
                // No SMS data -> a random animal wins.
                System.out.println("Error SMS");
                // Any animal may win. Unless menu item 1 was chosen, rolls are repeated until the
                // winner is not the player's animal.
                Actor.random.setSeed(System.currentTimeMillis());
                winnerIndex = abs(Actor.random.nextInt() % 6);
                if (MenuScreen2.selectedIndex != 1) {
                    while (winnerIndex == AnimalSelectScreen.selected) {
                        winnerIndex = abs(Actor.random.nextInt() % 6);
                    }
                }
                System.out.println(new StringBuffer("win error ").append(winnerIndex).toString());
                GameImages.animals[winnerIndex].boosted = true;
            } else if (Verifier.verify(MenuScreen2.smsParts[1]) != 1) {
                // Verification failed -> another animal wins.
                winnerIndex = abs(Actor.random.nextInt() % 6);
                // Rolls are repeated until the winner is not the player's animal.
                while (winnerIndex == AnimalSelectScreen.selected) {
                    winnerIndex = abs(Actor.random.nextInt() % 6);
                }
                System.out.println("lose ");
                GameImages.animals[winnerIndex].boosted = true;
            } else {
                // Verified -> the player's animal wins.
                winnerIndex = AnimalSelectScreen.selected;
                GameImages.animals[winnerIndex].boosted = true;
                System.out.println("CHAO BAN ");
                // The session id is rebuilt from the app name, a version and an a5 tag,
                // smsParts[5] as the c field, the partner, the quoted platform name (at most 80
                // chars, "Unknown" if absent) and the current time.
                String platform = System.getProperty("microedition.platform");
                if (platform == null) platform = "Unknown";
                else if (platform.length() >= 80) platform = platform.substring(0, 80);
                platform = new StringBuffer(" \"m").append(platform).append("\"").append(" e").append(System.currentTimeMillis()).toString();
                AnimalRacingMIDlet.sessionId = new StringBuffer(Config.appName)
                        .append(" v").append(2)
                        .append(" a5").append(" c").append(MenuScreen2.smsParts[5])
                        .append(" p").append(Config.partner).append(platform).toString();
            }

            // Narrower margins let the winner go 30 px further right before clamping, e.g. scrollX
            // + 146 at width 176.
            GameImages.animals[winnerIndex].leftBound = 30;
            GameImages.animals[winnerIndex].rightBound = GameCanvas.width - 30;
            finishHandled = true;
        }

        // All six actors are past the scroll boundary -> race over.
        if (GameImages.animals[0].posX > finishX - viewWidth
                && GameImages.animals[1].posX > finishX - viewWidth
                && GameImages.animals[2].posX > finishX - viewWidth
                && GameImages.animals[3].posX > finishX - viewWidth
                && GameImages.animals[4].posX > finishX - viewWidth
                && GameImages.animals[5].posX > finishX - viewWidth) {
            // rankOrder must be sorted before the result screen (screen 9) reads it.
            sortRanking();
            GameCanvas.screenId = 9;
        }

        GameCanvas.resetKeys();
    }

    /** Simple descending sort of rankOrder[] by animal X. */
    private static void sortRanking() {
        // Each pair is compared both ways, and i's actor is swapped ahead of j's when it is
        // further right. Example with posX 5, 9, 7 for indices 0, 1, 2: i=1, j=0 swaps to 1, 0, 2;
        // i=2, j=1 swaps to 1, 2, 0, which is descending.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 6; j++) {
                if (GameImages.animals[rankOrder[i]].posX > GameImages.animals[rankOrder[j]].posX) {
                    int tmp = rankOrder[i];
                    rankOrder[i] = rankOrder[j];
                    rankOrder[j] = tmp;
                }
            }
        }
    }

    /**
     * Callers pass nextInt() % n, which lies in -(n-1)..n-1, so the result is 0..n-1.
     */
    public static int abs(int v) {
        return v < 0 ? -v : v;
    }

    private static void applyCamera(Graphics g) {
        // Cancels any earlier translation first, so repeated calls do not add up. Then world x
        // scrollX maps to screen x 0.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(-scrollX, 0);
    }

    public static void resetRace() {
        scrollX = 0;
        finishX = 10000;
        sceneIndex = 0;
        raceTicks = 0;
        fgStep = 0;
        frameCounter = 0;
        nearFinish = false;
        pastHalf = false;
        raceStarted = false;
        finishHandled = false;
        // Recomputed after the resets, which gives 0.
        fgX = scrollX - fgStep;

        // subState 4 survives a reset; any other value becomes 0.
        if (GameCanvas.subState != 4) GameCanvas.subState = 0;

        String platform = System.getProperty("microedition.platform");
        if (platform == null) platform = "Unknown";
        else if (platform.length() >= 80) platform = platform.substring(0, 80);
        platform = new StringBuffer(" \"m").append(platform).append("\"").append(" e").append(System.currentTimeMillis()).toString();
        // The base session id has an a4 tag, a fixed d field and the partner; the platform and
        // time are appended next.
        AnimalRacingMIDlet.sessionId = new StringBuffer(Config.appName)
                .append(" v").append(2)
                .append(" a4").append(" d").append("ZETA")
                .append(" p").append(Config.partner).toString();
        AnimalRacingMIDlet.sessionId = new StringBuffer(AnimalRacingMIDlet.sessionId)
                .append(platform).toString();

        // Clears the pending-send flag and other screens' state so the next menu, result and
        // message screens start fresh.
        GameCanvas.sendPending = false;
        MenuScreen.exitRequested = false;
        MenuScreen.selected = 0;
        // The result panels start off-screen to the left.
        ResultScreen.slideX = -150;
        ResultScreen.panelX = -250;
        ResultScreen.finished = false;

        MessageScreen.error = false;

        // Every actor returns to x 0 with the default margins, no boost and speed equal to
        // GameImages.animalCount.
        for (int i = 0; i < 6; i++) {
            GameImages.animals[i].posX = 0;
            GameImages.animals[i].leftBound = 60;
            GameImages.animals[i].rightBound = GameCanvas.width - 60;
            GameImages.animals[i].boosted = false;
            Actor.stopped = false;
            GameImages.animals[i].speed = GameImages.animalCount;
            GameImages.animals[i].frameIndex = 0;
        }

        // Requests a collection after the reset; the JVM may ignore it.
        System.gc();
    }
}
