package app.resources;

import android.graphics.Rect;

public class PercentBoundsCalculator extends BoundsCalculator {
    @Override
    public Rect measure(BoundsSource boundsSource) {
        // Sizes against the container at 80 percent, using the default display scale.
        return calculate(new PercentValue(new PercentValue.Value(80f, "%"), null), boundsSource.getDrawable().getBounds(), DisplayUtil.DEFAULT_SCALE, boundsSource.getContainer());
    }


}
