/*
 * Sets up the game on start: it rebuilds GameTables, allocates fresh, zeroed spawn and tower
 * tables, and then shows a new Screen.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game: builds the tables, allocates the unit and tower tables and shows the Screen.
 */
public final class GameMidlet extends MIDlet {

    protected void startApp() {
        // Must run before the allocations below, because countsByType takes its length from
        // unitStats.
        GameTables.initTables();
        // Each call replaces every table, so calling startApp again resets all slots and counters
        // to zero.
        TowerSpawner.slotData = new byte[8][100];
        TowerSpawner.countsByType = new byte[GameTables.unitStats.length];
        // One entry per kind; unitStats column 17 goes up to 22.
        TowerSpawner.totalsByKind = new byte[23];
        TowerSpawner.pendingKindCounts = new byte[23];
        Towers.towers = new int[35][26];
        Display.getDisplay(this).setCurrent(new Screen());
    }

    protected void pauseApp() {
    }

    protected void destroyApp(final boolean unconditional) {
    }
}
