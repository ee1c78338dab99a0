/**
 * Keeps a fixed 100-slot unit table whose rows hold type, x, y, two zeroed fields, direction, kind
 * and owner, along with counters per type and per kind. spawnUnit takes the first free slot and
 * updates the counters. It then calls itself to place the extra tiles of multi-tile units, each
 * owned by the first slot. removeUnit clears every occupied slot inside the Effects bounds, undoes
 * the counters and releases towers that point at a cleared slot. All arrays must be allocated
 * before either method runs.
 */
public final class TowerSpawner {

  
    /**
     * Indexed by unit type; only primary units (owner < 0) count here.
     */
    public static byte[] countsByType;
   
    /**
     * Indexed by kind (unitStats column 17); every occupied slot counts, extra tiles included.
     */
    public static byte[] totalsByKind;
   
    /**
     * Indexed by kind, but counts only primary units.
     */
    public static byte[] pendingKindCounts;

    // Table of 100 unit slots; row 0 holds the unit type, 0 marks a free slot.
    public static byte[][] slotData;

    public static int slotCapacity;

   
    /**
     * A negative owner marks a primary unit; otherwise owner is the slot index of its primary.
     * Returns false when all 100 slots are taken.
     */
    public static boolean spawnUnit(final int type, int x, int y, final int direction, final int owner) {
        boolean success = false;
        for (int i = 0; i < 100; ++i) {
            if (TowerSpawner.slotData[0][i] == 0) {
                TowerSpawner.slotData[0][i] = (byte)type;
                // Counters below read column 17 directly, so they use the kind before the remap
                // near the end.
                TowerSpawner.slotData[6][i] = (byte)GameTables.unitStats[type][17];
                TowerSpawner.slotData[1][i] = (byte)x;
                TowerSpawner.slotData[2][i] = (byte)y;
                TowerSpawner.slotData[5][i] = (byte)direction;
                TowerSpawner.slotData[3][i] = 0;
                TowerSpawner.slotData[4][i] = 0;
                TowerSpawner.slotData[7][i] = (byte)owner;
                success = true;
                if (owner < 0) {
                    ++TowerSpawner.countsByType[type];
                    ++TowerSpawner.pendingKindCounts[GameTables.unitStats[type][17]];
                }
                ++TowerSpawner.totalsByKind[GameTables.unitStats[type][17]];
                if (GameState.phase == 0) {
                    if (GameTables.unitStats[type][17] == 10) {
                        Effects.playCue(8);
                    }
                    if (GameTables.unitStats[type][17] == 2) {
                        Effects.playCue(2);
                    }
                }
                // Multi-tile units: place the extra parts, linked to this slot as owner.
                if (GameTables.unitStats[type][22] > 1 && owner < 0) {
                    for (int j = 1; j < GameTables.unitStats[type][22]; ++j) {
                        int tileX;
                        int tileY;
                        // If column 0 exceeds column 1, direction 0 extends along +x and direction
                        // 1 along -y; otherwise direction 0 goes along +y and direction 1 along
                        // +x. Example: three tiles, direction 0, at (5,7) add parts at (6,7) and
                        // (7,7).
                        if (GameTables.unitStats[type][0] > GameTables.unitStats[type][1]) {
                            tileX = x;
                            tileY = y;
                            if (direction == 0) {
                                tileX += j;
                            }
                            if (direction == 1) {
                                tileY -= j;
                            }
                        }
                        else {
                            tileX = x;
                            tileY = y;
                            if (direction == 0) {
                                tileY += j;
                            }
                            if (direction == 1) {
                                tileX += j;
                            }
                        }
                        // For tileX 0..255 and non-negative tileY the split gives the same values
                        // back. For example, 6 + (7<<8) = 1798, which splits to 1798%256 = 6 and
                        // 1798/256 = 7.
                        final int packedTile = tileX + (tileY << 8);
                        spawnUnit(type, packedTile % 256, packedTile / 256, direction, i);
                    }
                }
                // Only the stored kind is remapped; the counters keep the column-17 value.
                if (TowerSpawner.slotData[6][i] == 18 || TowerSpawner.slotData[6][i] == 17 || TowerSpawner.slotData[6][i] == 20) {
                    TowerSpawner.slotData[6][i] = 6;
                }
                if (TowerSpawner.slotData[6][i] == 19) {
                    TowerSpawner.slotData[6][i] = 16;
                }
                // Ends the search after the first free slot is filled.
                i = 100;
            }
        }
        return success;
    }

 
    /**
     * Every counter decrement uses GameState.currentUnit's type and kind. Slots are picked by the
     * Effects bounds, inclusive on both ends; free slots are skipped. Only rows 0 and 6 are
     * cleared, since spawnUnit overwrites the rest.
     */
    public static void removeUnit() {
        final int minX = Effects.minX;
        final int minY = Effects.minY;
        final int maxX = Effects.maxX;
        final int maxY = Effects.maxY;
        // These two run once per call, even if no slot matches; totalsByKind drops once per
        // cleared slot.
        --TowerSpawner.countsByType[GameState.currentUnit];
        --TowerSpawner.pendingKindCounts[GameTables.unitStats[GameState.currentUnit][17]];
        for (int slot = 0; slot < 100; ++slot) {
            if (TowerSpawner.slotData[0][slot] != 0 && TowerSpawner.slotData[1][slot] >= minX && TowerSpawner.slotData[1][slot] <= maxX && TowerSpawner.slotData[2][slot] >= minY && TowerSpawner.slotData[2][slot] <= maxY) {
                --TowerSpawner.totalsByKind[GameTables.unitStats[GameState.currentUnit][17]];
                for (int tower = 0; tower < 35; ++tower) {
                    // Towers linked to this slot in state 10, 11, 20 or 30 are reset to state 0.
                    if (Towers.towers[tower][25] == slot && (Towers.towers[tower][14] == 11 || Towers.towers[tower][14] == 10 || Towers.towers[tower][14] == 30 || Towers.towers[tower][14] == 20)) {
                        Towers.towers[tower][14] = 0;
                        Towers.towers[tower][7] = 0;
                    }
                }
                // Removing the selected slot also resets tower 0 and clears every selection index
                // to -1.
                if (GameState.selected == slot) {
                    Towers.towers[0][14] = 0;
                    Towers.towers[0][7] = 0;
                    GameState.selectedState = 0;
                    GameState.selected = -1;
                    GameState.selectionStart = -1;
                    GameState.selectionEnd = -1;
                    GameState.selectionAnchor = -1;
                }
                TowerSpawner.slotData[0][slot] = 0;
                TowerSpawner.slotData[6][slot] = 0;
            }
        }
    }

}
