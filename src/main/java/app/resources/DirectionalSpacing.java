/*
 * Works out left and right spacing from two inputs: absolute defaults from setAbsolute and
 * start/end values from setRelative. Integer.MIN_VALUE means a side was not given. setRtl
 * recomputes left and right from those stored inputs when the direction flips, and getStart and
 * getEnd read them back through the current direction.
 */
package app.resources;

/**
 * A RTL-aware spacing (right, left, start, end).
 */
public class DirectionalSpacing {

    public int left = 0, right = 0;

    /**
     * explicitLeft stores the start value and explicitRight the end value, whatever the direction.
     */
    public int explicitLeft = Integer.MIN_VALUE, explicitRight = Integer.MIN_VALUE;
    public int defaultLeft = 0, defaultRight = 0;

    public boolean isRtl = false;
    public boolean isRelative = false;

    public int getStart() {
        return isRtl ? right : left;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getEnd() {
        return isRtl ? left : right;
    }

    public void setAbsolute(int left, int right) {
        // isRelative is cleared but the explicit values are kept, so a later setRtl works from the
        // defaults alone.
        isRelative = false;
        if (left != Integer.MIN_VALUE) {
            defaultLeft = left;
            this.left = left;
        }
        if (right != Integer.MIN_VALUE) {
            defaultRight = right;
            this.right = right;
        }
    }

    public void setRtl(boolean isRtl) {
        if (isRtl == this.isRtl) {
            return;
        }

        this.isRtl = isRtl;
        if (isRelative) {
            if (isRtl) {
                // Example: after setRelative(8, MIN_VALUE) with defaultLeft 2, switching to RTL
                // gives left 2 and right 8.
                left = explicitRight != Integer.MIN_VALUE ? explicitRight : defaultLeft;
                right = explicitLeft != Integer.MIN_VALUE ? explicitLeft : defaultRight;
            } else {
                left = explicitLeft != Integer.MIN_VALUE ? explicitLeft : defaultLeft;
                right = explicitRight != Integer.MIN_VALUE ? explicitRight : defaultRight;
            }
        } else {
            left = defaultLeft;
            right = defaultRight;
        }
    }

    public void setRelative(int start, int end) {
        explicitLeft = start;
        explicitRight = end;
        isRelative = true;

        if (isRtl) {
            if (end != Integer.MIN_VALUE) {
                left = end;
            }
            if (start != Integer.MIN_VALUE) {
                right = start;
            }
        } else {
            if (start != Integer.MIN_VALUE) {
                left = start;
            }
            if (end != Integer.MIN_VALUE) {
                right = end;
            }
        }
    }
}
