/*
 * Draws a horizontal gauge centred vertically on the screen: a red frame and a darker inner band,
 * then a gray bar and a green fill whose widths come from Stats.
 */
import javax.microedition.lcdui.Graphics;

public final class HudGauge{

    public static void drawGauge(final Graphics g) {
        g.setColor(255, 0, 0);
        g.fillRect(0, Screen.height / 2 - 10, Screen.width, 20);
        g.setColor(127, 0, 0);
        g.fillRect(0, Screen.height / 2 - 10 + 1, Screen.width, 18);
        g.setColor(63+ Stats.level * 10, 63+ Stats.level * 10, 63+ Stats.level * 10);
        // The bar is centred by starting at half the unused width. For example, width 240 and
        // gaugePercent 50 give x = 240*50/200 = 60 and width 120.
        g.fillRect(Screen.width * (100 - Stats.gaugePercent) / 200, Screen.height / 2 - 10 + 2, Screen.width * Stats.gaugePercent / 100, 16);
        g.setColor(0, 155 + Stats.level * 20, 0);
        // The fill shares the bar's left edge. Tenths are cut to whole percent before scaling, so
        // gaugeTenths 57 counts as 5.
        g.fillRect(Screen.width * (100 - Stats.gaugePercent) / 200, Screen.height / 2 - 10 + 3, Screen.width * (Stats.gaugeTenths / 10) / 100, 14);
    }
}
