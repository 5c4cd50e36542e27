package javay.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

/**
 * Base class of the game's MIDlet.
 */
public abstract class MIDhack extends MIDlet {
}
