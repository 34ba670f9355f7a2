/*
 * Reaches View methods through reflection. The static block looks up computeFitSystemWindows once
 * and makes it accessible. If the lookup fails, the field stays null and computeFitSystemWindows
 * returns without calling anything. Failures while invoking are swallowed, so callers see no
 * error. makeOptionalFitsSystemWindows repeats its lookup on every call and ignores failures in
 * the same way.
 */
package app.resources;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FitSystemWindowsCompat {

    public static final boolean SDK_27_OR_LATER =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;

    public static Method computeFitSystemWindowsMethod;

    static {
        try {
            computeFitSystemWindowsMethod =
                View.class.getDeclaredMethod(
                    "computeFitSystemWindows", new Class[]{Rect.class, Rect.class});
            if (!computeFitSystemWindowsMethod.isAccessible()) {
                computeFitSystemWindowsMethod.setAccessible(true);
            }
        } catch (NoSuchMethodException ignore) {
        }

    }

    public static void computeFitSystemWindows(View view, Rect inoutInsets, Rect outLocalInsets) {
        if (computeFitSystemWindowsMethod != null) {
            try {
                computeFitSystemWindowsMethod.invoke(view, inoutInsets, outLocalInsets);
            } catch (Exception ignore) {
            }
        }
    }

    public static boolean isLayoutRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
    }

    public static void makeOptionalFitsSystemWindows(View view) {
        try {
            // getMethod finds only public methods, inherited ones included, on the view's runtime
            // class.
            Method method = view.getClass().getMethod("makeOptionalFitsSystemWindows");
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            method.invoke(view);
        } catch (NoSuchMethodException e) {
        }
        catch (InvocationTargetException e) {
        }
        catch (IllegalAccessException e) {
        }

    }

}
