/**
 * 35 towers of 26 ints each. Column 25 is the unit slot a tower points at.
 */
public final class Towers {

    /**
     * Shared table that every call to startApp allocates fresh.
     */
    public static int[][] towers;
}
