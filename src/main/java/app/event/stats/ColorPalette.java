/*
 * Builds a list of 123 colors from Color.rgb by sweeping one RGB channel at a time in steps of 13
 * while the other two stay fixed, across nine consecutive sweeps. Each sweep starts from the
 * channel values the previous one left behind, except where it first resets a channel to 0 or 255,
 * so the sequence is continuous apart from those jumps. INSTANCE is the shared zero-argument
 * function, and each invoke call builds and returns a fresh ArrayList.
 */
package app.event.stats;

import android.graphics.Color;

import java.util.ArrayList;

import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ColorPalette extends Lambda implements Function0 {
    public static final ColorPalette INSTANCE = new ColorPalette();

    public ColorPalette() {
        super(0);
    }

    // Walks the color channels up and down in steps of 13, one color per step.
    @Override
    public final Object invoke() {
        ArrayList list = new ArrayList<>();
        // Stays at 255 until the eighth sweep walks it down; lastRed likewise waits at 0 for the
        // final sweep.
        int topGreen = 255;
        // getProgressionLastElement gives the last value reachable in steps of 13, here 253, so blue stops
        // short of 255.
        int blueEnd = ProgressionUtilKt.getProgressionLastElement(71, 255, 13);
        int blue = 71;
        if (71 <= blueEnd) {
            while (true) {
                list.add(Integer.valueOf(Color.rgb(67, 160, blue)));
                if (blue == blueEnd) {
                    break;
                }
                blue += 13;
            }
        }
        int lastRed = 0;
        // Green runs 160, 147, and so on down to 4, with blue held at 253 from the first sweep.
        int greenEnd = ProgressionUtilKt.getProgressionLastElement(160, 0, -13);
        int green = 160;
        if (greenEnd <= 160) {
            while (true) {
                list.add(Integer.valueOf(Color.rgb(67, green, blue)));
                if (green == greenEnd) {
                    break;
                }
                green -= 13;
            }
        }
        // Red runs from 67 to 249 with green at 4 and blue at 253.
        int redEnd = ProgressionUtilKt.getProgressionLastElement(67, 255, 13);
        int red = 67;
        if (67 <= redEnd) {
            while (true) {
                list.add(Integer.valueOf(Color.rgb(red, green, blue)));
                if (red == redEnd) {
                    break;
                }
                red += 13;
            }
        }
        // 255 minus 19 steps of 13 gives 8, so blue jumps from 253 to 255 and walks down to 8 over
        // 20 colors.
        int blueDownEnd = ProgressionUtilKt.getProgressionLastElement(255, 0, -13);
        if (blueDownEnd <= 255) {
            blue = 255;
            while (true) {
                list.add(Integer.valueOf(Color.rgb(red, green, blue)));
                if (blue == blueDownEnd) {
                    break;
                }
                blue -= 13;
            }
        }
        // Green restarts at 0 and climbs to 247 with red at 249 and blue at 8.
        int greenUpEnd = ProgressionUtilKt.getProgressionLastElement(0, 255, 13);
        if (greenUpEnd >= 0) {
            green = 0;
            while (true) {
                list.add(Integer.valueOf(Color.rgb(red, green, blue)));
                if (green == greenUpEnd) {
                    break;
                }
                green += 13;
            }
        }
        // Red restarts at 255 and falls to 8 while green stays at 247.
        int redDownEnd = ProgressionUtilKt.getProgressionLastElement(255, 0, -13);
        if (redDownEnd <= 255) {
            red = 255;
            while (true) {
                list.add(Integer.valueOf(Color.rgb(red, green, blue)));
                if (red == redDownEnd) {
                    break;
                }
                red -= 13;
            }
        }
        // Blue climbs from 0 to 65, the last multiple of 13 not above 71.
        int blueUpEnd = ProgressionUtilKt.getProgressionLastElement(0, 71, 13);
        if (blueUpEnd >= 0) {
            blue = 0;
            while (true) {
                list.add(Integer.valueOf(Color.rgb(red, green, blue)));
                if (blue == blueUpEnd) {
                    break;
                }
                blue += 13;
            }
        }
        int greenDownEnd = ProgressionUtilKt.getProgressionLastElement(255, 160, -13);
        if (greenDownEnd <= 255) {
            while (true) {
                list.add(Integer.valueOf(Color.rgb(red, topGreen, blue)));
                if (topGreen == greenDownEnd) {
                    break;
                }
                topGreen -= 13;
            }
            // Carries the stopping value 164 into green for the final sweep, which walks red from
            // 0 to 65.
            green = topGreen;
        }
        int lastRedEnd = ProgressionUtilKt.getProgressionLastElement(0, 67, 13);
        if (lastRedEnd >= 0) {
            while (true) {
                list.add(Integer.valueOf(Color.rgb(lastRed, green, blue)));
                if (lastRed == lastRedEnd) {
                    return list;
                }
                lastRed += 13;
            }
        }
        return list;
    }
}
