/*
 * Runs GameMidlet headless in MicroEmulator once for the class and checks the real static tables:
 * their sizes after start, the rebuilding of unitStats, the pixel colours of the gauge, spawning
 * into slots and counters, and removal inside the Effects rectangle. All tests share static state,
 * so the spawn and remove tests call startApp first to get clean tables, and the gauge test sets
 * the Screen and Stats fields itself.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts GameMidlet once in MicroEmulator, then runs each job through the game's own classes. */
public class GameTest {

    private static GameMidlet midlet;

    @BeforeClass
    public static void startGame() {
        // Loading through the system class loader puts GameMidlet and the test in one loader, so
        // both see the same static fields.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "GameMidlet"});
        // By this point startApp has run, so the first test can check its tables.
        midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
    }

    @Test
    public void startBuildsTablesAndShowsScreen() {
        assertTrue(GameTables.unitStats != null);
        assertEquals(8, TowerSpawner.slotData.length);
        assertEquals(100, TowerSpawner.slotData[7].length);
        assertEquals(GameTables.unitStats.length, TowerSpawner.countsByType.length);
        assertEquals(23, TowerSpawner.totalsByKind.length);
        assertEquals(23, TowerSpawner.pendingKindCounts.length);
        assertEquals(35, Towers.towers.length);
        assertTrue(Display.getDisplay(midlet).getCurrent() instanceof Screen);
    }

    @Test
    public void initTablesThrowsAwayRunTimeChanges() {
        // Overwriting a cell and then rebuilding shows that initTables creates the values anew
        // instead of keeping edits.
        GameTables.unitStats[1][7] = 999;
        GameTables.initTables();
        assertEquals(50, GameTables.unitStats[1][7]);
    }

    @Test
    public void gaugeDrawsRedEdgeGreyAndGreenBars() {
        // The image matches the Screen size set below, so the bar positions can be worked out
        // exactly.
        final Image image = Image.createImage(240, 100);
        Screen.width = 240;
        Screen.height = 100;
        Stats.level = 3;
        Stats.gaugePercent = 50;
        Stats.gaugeTenths = 250;
        HudGauge.drawGauge(image.getGraphics());
        final int[] row = new int[240];
        // The red edge spans rows 40 to 59 over the full width 0 to 239. The grey bar runs from x
        // 60 to 179, which is 120 pixels or 50 percent of 240. The green bar runs from x 60 to
        // 119, which is 60 pixels, since 250 tenths is 25 percent of 240. Row 39, above the gauge,
        // stays white.
        final int[][] expected = {
            // y, x, colour
            {40, 0, 0xff0000}, {59, 239, 0xff0000}, {41, 30, 0x7f0000}, {42, 59, 0x7f0000},
            {42, 60, 0x5d5d5d}, {57, 179, 0x5d5d5d}, {42, 180, 0x7f0000},
            {43, 60, 0x00d700}, {56, 119, 0x00d700}, {43, 120, 0x5d5d5d}, {39, 100, 0xffffff}};
        for (int i = 0; i < expected.length; i++) {
            // Reads the single row y into row, starting at offset 0 with a scan length of 240.
            image.getRGB(row, 0, 240, 0, expected[i][0], 240, 1);
            assertEquals("y " + expected[i][0] + " x " + expected[i][1],
                    Integer.toHexString(expected[i][2]), Integer.toHexString(row[expected[i][1]] & 0xffffff));
        }
    }

    @Test
    public void spawnFillsSlotsAndCounters() {
        midlet.startApp();
        // Type 1 at (5,6) takes free slot 0, and its kind, 2, is counted in both pendingKindCounts
        // and totalsByKind.
        assertTrue(TowerSpawner.spawnUnit(1, 5, 6, 0, -1));
        assertEquals(1, TowerSpawner.slotData[0][0]);
        assertEquals(1, TowerSpawner.countsByType[1]);
        assertEquals(1, TowerSpawner.pendingKindCounts[2]);
        assertEquals(1, TowerSpawner.totalsByKind[2]);
        // Type 11 fills two slots; the second tile is owned by slot 1 and counts in totalsByKind only.
        assertTrue(TowerSpawner.spawnUnit(11, 9, 5, 0, -1));
        // Slot 1 takes the unit at (9,5), and slot 2 holds its second tile one row lower at (9,6);
        // row 0 holds the type, rows 1 and 2 the position and row 7 the owning slot.
        assertEquals(11, TowerSpawner.slotData[0][2]);
        assertEquals(1, TowerSpawner.slotData[7][2]);
        assertEquals(9, TowerSpawner.slotData[1][2]);
        assertEquals(6, TowerSpawner.slotData[2][2]);
        // countsByType and pendingKindCounts count the unit once, while totalsByKind counts both
        // tiles and so reaches 2.
        assertEquals(1, TowerSpawner.countsByType[11]);
        assertEquals(1, TowerSpawner.pendingKindCounts[1]);
        assertEquals(2, TowerSpawner.totalsByKind[1]);
        // Kind 18 stays 18 in the counters and becomes 6 in row 6.
        assertTrue(TowerSpawner.spawnUnit(13, 3, 3, 0, -1));
        assertEquals(6, TowerSpawner.slotData[6][3]);
        assertEquals(1, TowerSpawner.totalsByKind[18]);
        assertEquals(0, TowerSpawner.totalsByKind[6]);
    }

    @Test
    public void spawnFailsWhenAllSlotsAreTaken() {
        midlet.startApp();
        // Each type 16 spawn takes exactly one slot, and stacking on the same tile is not refused,
        // so 100 calls fill every slot.
        for (int i = 0; i < 100; i++) {
            assertTrue(TowerSpawner.spawnUnit(16, 1, 1, 0, -1));
        }
        // The 101st spawn finds no free slot and returns false.
        assertFalse(TowerSpawner.spawnUnit(16, 1, 1, 0, -1));
    }

    @Test
    public void removeFreesUnitInBoundsAndResetsTowersAndSelection() {
        midlet.startApp();
        // The type 11 unit takes slots 0 and 1, and the type 1 unit at (20,20) takes slot 2.
        TowerSpawner.spawnUnit(11, 9, 5, 0, -1);
        TowerSpawner.spawnUnit(1, 20, 20, 0, -1);
        Towers.towers[3][25] = 1;
        Towers.towers[3][14] = 20;
        Towers.towers[3][7] = 7;
        Towers.towers[4][25] = 1;
        Towers.towers[4][14] = 5;
        GameState.selected = 0;
        GameState.selectedState = 2;
        GameState.currentUnit = 11;
        // The rectangle covers x 9 and y 5 to 6, which holds both tiles of the type 11 unit but
        // not the unit at (20,20).
        Effects.minX = 9;
        Effects.maxX = 9;
        Effects.minY = 5;
        Effects.maxY = 6;
        TowerSpawner.removeUnit();
        for (int i = 0; i < 2; i++) {
            assertEquals(0, TowerSpawner.slotData[0][i]);
            assertEquals(0, TowerSpawner.slotData[6][i]);
        }
        // Slot 2, the unit outside the rectangle, keeps its type.
        assertEquals(1, TowerSpawner.slotData[0][2]);
        // All three counters fall back to zero, and totalsByKind drops by 2, one for each tile.
        assertEquals(0, TowerSpawner.countsByType[11]);
        assertEquals(0, TowerSpawner.pendingKindCounts[1]);
        assertEquals(0, TowerSpawner.totalsByKind[1]);
        assertEquals(0, Towers.towers[3][14]);
        assertEquals(0, Towers.towers[3][7]);
        assertEquals(5, Towers.towers[4][14]);
        // The selection pointed at the removed slot 0, so it is cleared.
        assertEquals(-1, GameState.selected);
        assertEquals(0, GameState.selectedState);
        assertEquals(-1, GameState.selectionAnchor);
        // Free slots (freed at 9,5 and 9,6, never used at 0,0) are not removed again.
        Towers.towers[5][25] = 50;
        Towers.towers[5][14] = 10;
        GameState.selected = 40;
        GameState.currentUnit = 1;
        // The rectangle now spans x 0 to 9 and y 0 to 6, which holds only free slots, and the unit
        // at (20,20) still lies outside it.
        Effects.minX = 0;
        Effects.minY = 0;
        TowerSpawner.removeUnit();
        // Nothing was removed, so the kind 2 total stays at 1, tower 5 keeps its value and the
        // selection stays 40.
        assertEquals(1, TowerSpawner.totalsByKind[2]);
        assertEquals(10, Towers.towers[5][14]);
        assertEquals(40, GameState.selected);
    }
}
