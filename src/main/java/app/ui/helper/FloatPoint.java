package app.ui.helper;

/**
 * Mutable pair of float x and y coordinates.
 */
public class FloatPoint {

    public float x;
    public float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
