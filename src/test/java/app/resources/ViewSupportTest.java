/*
 * Checks that AppOpsChecker maps a permission to its op and that its answer follows the mode set
 * in AppOpsManager. Also checks that FitSystemWindowsCompat moves the insets into the local rect.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Process;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewSupportTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appOpsCheckFollowsTheOpMode() {
        String op = AppOpsChecker.permissionToOp("android.permission.CAMERA");
        assertEquals(AppOpsManager.OPSTR_CAMERA, op);
        String pkg = context.getPackageName();
        // An op left unset reports MODE_ALLOWED; after setMode changes it to MODE_IGNORED the same
        // call reports ignored, so the mode is read each time.
        assertEquals(AppOpsManager.MODE_ALLOWED, AppOpsChecker.checkPermission(context, Process.myUid(), op, pkg));
        context.getSystemService(AppOpsManager.class).setMode(op, Process.myUid(), pkg, AppOpsManager.MODE_IGNORED);
        assertEquals(AppOpsManager.MODE_IGNORED, AppOpsChecker.checkPermission(context, Process.myUid(), op, pkg));
    }

    @Test
    public void computeFitSystemWindowsHandsTheInsetsToTheView() {
        Rect insets = new Rect(1, 2, 3, 4);
        Rect local = new Rect();
        // A plain View takes all the insets: they are copied into local and the input rect is
        // zeroed.
        FitSystemWindowsCompat.computeFitSystemWindows(new View(context), insets, local);
        assertEquals(new Rect(1, 2, 3, 4), local);
        assertEquals(new Rect(), insets);
    }
}
