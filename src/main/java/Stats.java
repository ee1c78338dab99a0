/**
 * Values that HudGauge draws: the level tints the bars, gaugePercent sets the grey bar's length
 * and gaugeTenths the green bar's, in tenths of a percent.
 */
public final class Stats {

    /**
     * Static inputs read by HudGauge.drawGauge; a test sets level 3, 50 percent and 250 tenths.
     */
    public static int level;

    public static int gaugePercent;

    public static int gaugeTenths;
}
