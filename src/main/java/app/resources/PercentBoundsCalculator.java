/*
 * Sizes every async image to 80 percent of the last known canvas width with no height given. The
 * result drawable's bounds and DisplayUtil.DEFAULT_SCALE are passed on to the default resolver.
 */
package app.resources;

import android.graphics.Rect;

import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.ImageSize;
import io.noties.markwon.image.ImageSizeResolverDef;

public class PercentBoundsCalculator extends ImageSizeResolverDef {
    @Override
    public Rect resolveImageSize(AsyncDrawable boundsSource) {
        return resolveImageSize(new ImageSize(new ImageSize.Dimension(80f, "%"), null), boundsSource.getResult().getBounds(), boundsSource.getLastKnownCanvasWidth(), DisplayUtil.DEFAULT_SCALE);
    }


}
