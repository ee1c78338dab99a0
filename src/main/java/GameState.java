/**
 * Game phase, the unit being handled and the selection; -1 in the selection fields means nothing
 * is selected.
 */
public final class GameState {

    /**
     * Static fields that unit removal reads and resets: when the selected unit is removed,
     * selected and selectionAnchor go back to -1 and selectedState to 0.
     */
    public static int phase;

    public static int currentUnit;

    public static int selected = -1;

    public static int selectedState;

    public static int selectionStart = -1;

    public static int selectionEnd = -1;

    public static int selectionAnchor = -1;
}
