package app.resources;

import android.graphics.Paint;
import android.graphics.Rect;

/** Fresh drawing objects for spans that reuse them across draws. */
public abstract class ObjectPools {
    /**
     * Each call returns a new object; nothing is pooled or reused.
     */
    public static Rect obtainRect() { return new Rect(); }

    public static Paint obtainPaint() { return new Paint(Paint.ANTI_ALIAS_FLAG); }
}
