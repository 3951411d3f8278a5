/*
 * Keeps two RectF values together with separate horizontal and vertical scale factors. The fields
 * are public and mutable, and the getters return the stored RectF objects themselves.
 */
package imageconfig;

import android.graphics.RectF;

public class RectPair {

    public RectF first;
    public RectF second;
    public float scaleX;
    public float scaleY;


    public RectPair(RectF first, RectF second, float scaleX, float scaleY) {
        this.first = first;
        this.second = second;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public RectF getFirst() {
        return first;
    }

    public float getScaleY() {
        return scaleY;
    }

    public RectF getSecond() {
        return second;
    }

    public float getScaleX() {
        return scaleX;
    }
}
