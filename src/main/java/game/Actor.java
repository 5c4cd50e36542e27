/*
 * Holds one racer's sprite frames and position and advances it one tick at a time. The constructor
 * loads three frame images from a path prefix plus the numbers 1 to 3 and, the first time only,
 * the shared flag images. update then moves frameIndex and posX according to GameCanvas.screenId,
 * RaceTrack.raceStarted and the static stopped flag. drawFrame and RaceTrack's paint both pick the
 * image through frameSequence[frameIndex] - 1, so frameIndex must stay within 0..3. The static
 * random and stopped fields are shared by every racer, so each construction reseeds random and
 * clears stopped for all of them.
 */
package game;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * A racer on the track: sprite animation and randomised movement.
 */
public final class Actor {

    /**
     * Either 0 or 1, rerolled every stepInterval ticks: 0 runs only the forward block of update, 1
     * runs only the backward block.
     */
    private int turnState;
    /**
     * Either 0 or 1. In the forward block, 1 adds 4 px. In the backward block, 0 adds 2 px and 1
     * subtracts 1 px.
     */
    private int stepMode;
    /**
     * Counts ticks in the current turnState; reaching stepInterval rerolls turnState.
     */
    private int frameTicks;
    /**
     * Counts ticks in the current stepMode; it is reset at stepInterval in the forward block and
     * at slowInterval in the backward block.
     */
    private int stepCount;

    // Step timing and screen-edge margins.
    private int repeatLimit;
    /**
     * Subtracted in the right-edge test: 60 by default, 30 for the race winner.
     */
    int leftBound;
    int rightBound;
    static boolean stopped;

    // True for the designated winner: it moves one extra pixel per tick.
    boolean boosted;

    /**
     * Idle ticks between leg animations, running from 0 to repeatLimit.
     */
    private int stepCounter;
    /**
     * Vertical bob: added at frame 1 and removed at frame 2, so posY returns to its start. It is
     * private and set only to 0 in this class.
     */
    private int stride;

    // World position.
    int posX;
    int posY;
    int speed;

    private int stepInterval;
    private int slowInterval;
    static Random random;

    /** Frame numbers (1-based into {@link #frames}) for each animation step. */
    int[] frameSequence = {1, 2, 3, 1};
    int frameIndex;

    Image[] frames;

    /** Flag images shared by all actors; index 2 marks the leader. */
    public static Image[] flags;

    /** Flipped on every update. */
    private boolean animToggle = false;

    public Actor() {
    }

    public Actor(String spriteBase, int spd, int y0, int ignore0,
                 int slowInt, int ignore1, int rep, int ignore2) {
        speed = spd;
        posX = 20;
        posY = y0;

        // Fixed at 25 ticks: the length of a turnState phase and of a forward stepMode phase.
        stepInterval = 25;
        slowInterval = slowInt;
        repeatLimit = rep;

        leftBound = 60;
        // The x relative to scrollX that a racer is put back to at the right edge, e.g. 176 - 60 =
        // 116.
        rightBound = GameCanvas.width - 60;
        boosted = false;
        stride = 0;

        frames = new Image[3];
        stopped = false;

        // The flags are loaded once for the class from "/0.png" to "/2.png". A failure only prints
        // a message, leaving the later entries null.
        try {
            if (flags == null) {
                flags = new Image[3];
                for (int i = 0; i < flags.length; i++) {
                    flags[i] = Image.createImage(new StringBuffer("/").append(i).append(".png").toString());
                }
            }
        } catch (Exception e) {
            System.out.println("ERROR loadflag");
        }

        // Each frame that fails to load reports an error and asks the MIDlet to exit, but the loop
        // still tries the remaining frames.
        for (int i = 0; i < 3; i++) {
            try {
                frames[i] = Image.createImage(new StringBuffer(spriteBase)
                        .append(i + 1).append(".png").toString());
            } catch (IOException e) {
                System.out.println(new StringBuffer("Error load Image Actor").append(i).toString());
                AnimalRacingMIDlet.midlet.notifyError();
                try {
                    AnimalRacingMIDlet.midlet.destroyApp(true);
                } catch (MIDletStateChangeException ex) {
                    ex.printStackTrace();
                }
            }
        }

        random = new Random();
        frameIndex = 0;
        random.setSeed(System.currentTimeMillis());
    }

    /**
     * Anchor 17 is HCENTER|TOP, so x is the sprite's horizontal centre.
     */
    public final void drawFrame(Graphics g, int x, int y) {
        g.drawImage(frames[frameSequence[frameIndex] - 1], x, y, 17);
    }

    public final void update() {
        animToggle = !animToggle;

        // On screen 4 the frame cycles 0, 1, 2 with no movement.
        if (GameCanvas.screenId == 4) {
            frameIndex++;
            if (frameIndex == 3) frameIndex = 0;
        }

        if (GameCanvas.screenId == 3) {
            if (RaceTrack.raceStarted) {
                // Once stepCounter reaches repeatLimit, the frame advances one step per tick up to
                // 3. The next tick wraps the counter to 0 and the frame to 0. With repeatLimit 2:
                // three ticks on frame 0, then frames 1, 2, 3, then back to 0.
                if (stepCounter >= repeatLimit && frameIndex < 3) {
                    if (frameIndex == 1) posY += stride;
                    if (frameIndex == 2) posY -= stride;
                    frameIndex++;
                } else {
                    if (stepCounter == repeatLimit) stepCounter = 0;
                    else stepCounter++;

                    if (frameIndex == 3 && stepCounter == 0) frameIndex = 0;
                }

                if (!stopped) {
                    // The winner always takes the forward block.
                    if (boosted) turnState = 0;

                    if (turnState != 1) {
                        if (stepMode != 0) {
                            posX += 4;
                            stepCount++;
                            if (stepCount == stepInterval) {
                                stepMode = RaceTrack.abs(random.nextInt() % 2);
                                stepCount = 0;
                            }
                        }
                        if (boosted) posX += speed + 1;
                        else posX += speed;

                        // A reroll here can set turnState to 1, so the backward block then also
                        // runs in the same tick.
                        frameTicks++;
                        if (frameTicks == stepInterval) {
                            turnState = RaceTrack.abs(random.nextInt() % 2);
                            frameTicks = 0;
                        }
                    }

                    if (turnState != 0) {
                        if (stepMode != 1) {
                            posX += 2;
                            stepCount++;
                            if (stepCount == slowInterval) {
                                stepMode = RaceTrack.abs(random.nextInt() % 2);
                                stepCount = 0;
                            }
                        }
                        posX -= stepMode;

                        frameTicks++;
                        if (frameTicks == stepInterval) {
                            turnState = RaceTrack.abs(random.nextInt() % 2);
                            frameTicks = 0;
                        }
                    }

                    // Clamp to screen edges
                    if (posX + frames[frameSequence[frameIndex] - 1].getWidth()
                            >= RaceTrack.scrollX + GameCanvas.width + frames[frameSequence[frameIndex] - 1].getWidth() - leftBound) {
                        // The frame widths cancel, so this fires when posX >= scrollX + width -
                        // leftBound. With width 176 and leftBound 60, posX of scrollX + 116 or
                        // more is set back to scrollX + 116 and picks a new direction.
                        posX = RaceTrack.scrollX + rightBound;
                        turnState = RaceTrack.abs(new Random().nextInt() % 2);
                    }
                    // The left limit is 30 px behind the camera's left edge.
                    if (posX <= RaceTrack.scrollX - 30) {
                        posX = RaceTrack.scrollX - 30;
                        turnState = RaceTrack.abs(new Random().nextInt() % 2);
                    }
                } else {
                    // Once the finish area is shown, every racer runs 8 px a tick with no edge
                    // clamping.
                    posX += 8;
                }
            }
        }
    }
}
