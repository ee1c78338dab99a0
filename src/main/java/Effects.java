/*
 * Holds an inclusive rectangle in static fields, which unit removal reads, and plays numbered
 * sound cues as short tones through the MIDP media Manager.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.control.ToneControl;

/**
 * The area an effect covers, inclusive on both ends, and the sound cues.
 */
public final class Effects {

    public static int minX;

    public static int minY;

    public static int maxX;

    public static int maxY;

    /**
     * Plays cue n as a short tone, n semitones above middle C.
     */
    public static void playCue(final int n) {
        try {
            // The tone lasts 150 ms at volume 80 of 100; for example, cue 4 plays note
            // ToneControl.C4 + 4.
            Manager.playTone(ToneControl.C4 + n, 150, 80);
        } catch (final MediaException e) {
            // No sound on this device; the game goes on silent.
        }
    }
}
