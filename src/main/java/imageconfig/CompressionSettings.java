/*
 * A mutable holder for a width and height, a Bitmap.CompressFormat, a quality, an output path and
 * file name, and an extra Size3D. The constructor stores every value as given, without checks, and
 * each getter returns its field unchanged.
 */
package imageconfig;

import android.graphics.Bitmap;

public class CompressionSettings {


    public int width;
    public int height;
    public Bitmap.CompressFormat format;
    /**
     * Stored without a range check, even though Bitmap.compress takes quality from 0 to 100.
     */
    public int quality;
    public String outputPath;
    public String outputName;
    public Size3D extra;

    public CompressionSettings(int width, int height, Bitmap.CompressFormat format, int quality, String outputPath, String outputName, Size3D extra) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.outputPath = outputPath;
        this.outputName = outputName;
        this.extra = extra;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public Size3D getExtra() {
        return extra;
    }

    public String getOutputName() {
        return outputName;
    }
}
