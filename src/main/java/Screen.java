/*
 * A canvas that stores its size in static fields when built and paints only the HUD gauge.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas. Its size stays in width and height, which HudGauge reads.
 */
public final class Screen extends Canvas {

    public static int width;

    public static int height;

    public Screen() {
        // The size is read only here, so any later change goes unnoticed unless code writes these
        // fields.
        width = getWidth();
        height = getHeight();
    }

    protected void paint(final Graphics g) {
        HudGauge.drawGauge(g);
    }
}
