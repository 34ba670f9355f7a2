/*
 * Runs the dialogs, the message adapter and the refresh layout inside a Robolectric FaqAct so that
 * real views are created, measured and clicked. The dialog tests drive buttons and list rows and
 * record every callback in one list, which checks both content and order. The adapter test lays
 * out a RecyclerView at 480 by 800 and idles the main looper before reading child views, because
 * rows exist only after layout. The refresh test sends synthetic touch gestures through drag and
 * checks which listener calls each gesture produces.
 */
package app.resources;

import static com.ixbevan.star.wars.ui.APISettingsActTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.ui.other.FaqAct;
import com.solnorio.android.views.EmptyViewInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The dialog family's button rules and the list adapter's rows, clicks and empty view. */
@RunWith(RobolectricTestRunner.class)
public class DialogAndListTest {

    @Test
    public void buttonsRunInputChoiceAndButtonCallbacksThenDismiss() {
        FaqAct act = Robolectric.buildActivity(FaqAct.class).setup().get();
        List<String> got = new ArrayList<>();
        AppDialog input = DialogFactory.create(act).title(R.string.app_setting_api_key).positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel).inputLength(2, 5)
                .input("", "", false, (dialog, text) -> got.add("input:" + text))
                .onPositive((dialog, which) -> got.add("positive:" + which))
                .onNegative((dialog, which) -> got.add("negative:" + which)).show();
        // inputLength(2, 5) keeps the positive button disabled until the text has at least two
        // characters.
        Button ok = input.getButton(AppDialog.BUTTON_POSITIVE);
        EditText edit = find(input.getWindow().getDecorView(), EditText.class);
        assertFalse(ok.isEnabled());
        edit.setText("a");
        assertFalse(ok.isEnabled());
        // Text beyond the maximum is cut to five characters, and the button is then enabled.
        edit.setText("abcdefg");
        assertEquals("abcde", edit.getText().toString());
        assertTrue(ok.isEnabled());
        ok.performClick();
        // The input callback runs before the positive callback, and the click then dismisses the
        // dialog.
        assertEquals(List.of("input:abcde", "positive:POSITIVE"), got);
        assertFalse(input.isShowing());

        got.clear();
        AppDialog kept = new AlertDialogView.DialogBuilder(act).positiveText(R.string.btn_ok).negativeText(R.string.btn_cancel)
                .autoDismiss(false).onNegative((dialog, which) -> got.add("negative:" + which)).show();
        kept.getButton(AppDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(kept.isShowing());
        assertEquals(List.of("negative:NEGATIVE"), got);

        got.clear();
        boolean[] accept = {false};
        AppDialog choice = DialogFactory.create(act).items(R.array.spinner_font_size).positiveText(R.string.btn_ok)
                .itemsSingleChoice(1, (dialog, row, which, text) -> got.add(which + ":" + text) && accept[0]).show();
        ListView list = find(choice.getWindow().getDecorView(), ListView.class);
        // Selects row 3, replacing the preselected row 1.
        list.performItemClick(list.getChildAt(3), 3, 3);
        choice.getButton(AppDialog.BUTTON_POSITIVE).performClick();
        // The callback returned false, so the dialog stays open. The next press, with accept[0]
        // true, closes it, which gives two identical records.
        assertTrue(choice.isShowing());
        accept[0] = true;
        choice.getButton(AppDialog.BUTTON_POSITIVE).performClick();
        assertFalse(choice.isShowing());
        assertEquals(List.of("3:Extra large", "3:Extra large"), got);

        got.clear();
        AppDialog menu = DialogFactory.create(act).items(R.array.spinner_font_size)
                .setOnItemClickListener((dialog, view, position, item) -> got.add(position + ":" + item)).show();
        list = find(menu.getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(List.of("0:Small"), got);
        assertFalse(menu.isShowing());
    }

    /**
     * A row shows showName, the uppercased name, while click records use the model name, so the
     * two can be told apart.
     */
    private static ChatModelInfoItem model(String name) {
        ModelInfo info = new ModelInfo();
        info.model = name;
        info.showName = name.toUpperCase();
        return new ChatModelInfoItem(info);
    }

    @Test
    public void adapterBindsRowsReportsClicksAndShowsTheEmptyViewAfterThem() {
        FaqAct act = Robolectric.buildActivity(FaqAct.class).setup().get();
        RecyclerView rv = new RecyclerView(act);
        rv.setLayoutManager(new LinearLayoutManager(act));
        // An empty anonymous subclass is enough to use the adapter.
        MessageAdapter<ChatModelInfoItem> adapter = new MessageAdapter<ChatModelInfoItem>() {};
        List<String> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((view, item) -> clicks.add("listener:" + item.model.model));
        adapter.setClickHandler(new ClickHandler<ChatModelInfoItem>() {
            @Override
            public void onItemClick(View view, ChatModelInfoItem item) {
                clicks.add("handler:" + item.model.model);
            }
        });
        rv.setAdapter(adapter);
        act.setContentView(rv);
        adapter.addItem(model("gpt-a"));
        adapter.addItem(model("gpt-b"), false);
        EmptyViewInfo empty = (EmptyViewInfo) act.getLayoutInflater().inflate(R.layout.default_empty_data_view, rv, false);
        adapter.addEmptyView(empty);
        // Adding the same empty view twice still adds only one extra position.
        adapter.addEmptyView(empty);
        // Exact measure and layout make the RecyclerView create its child rows. Idling the looper
        // runs any posted work before the checks.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();

        // The item count is the two data rows plus the empty view. The empty view sits after the
        // rows and has no item.
        assertEquals(3, adapter.getItemCount());
        assertEquals(2, adapter.getDataCount());
        assertNull(adapter.getItem(2));
        assertEquals("GPT-B", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_model_name)).getText().toString());
        assertTrue(rv.getChildAt(2) == empty);
        rv.getChildAt(1).performClick();
        // The click handler is called before the item click listener.
        assertEquals(List.of("handler:gpt-b", "listener:gpt-b"), clicks);

        adapter.removeEmptyView(empty);
        // Once the empty view is removed, removing the first item leaves only gpt-b.
        adapter.remove(adapter.getItem(0));
        assertEquals(1, adapter.getItemCount());
        assertEquals("gpt-b", adapter.getItems().get(0).model.model);
    }

    /**
     * Sends a down, a move and an up at x = 10, moving from fromY to toY. A larger toY is a pull
     * down.
     */
    private static void drag(View view, float fromY, float toY) {
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void refreshLayoutRefreshesOnAPullDownAndLoadsMoreOnAPullUpOnceAtATime() {
        FaqAct act = Robolectric.buildActivity(FaqAct.class).setup().get();
        RefreshableLayout layout = new RefreshableLayout(act, null);
        RecyclerView list = new RecyclerView(act);
        list.setLayoutManager(new LinearLayoutManager(act));
        layout.addView(list);
        act.setContentView(layout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        List<String> calls = new ArrayList<>();
        layout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                calls.add("more");
            }
        });
        drag(layout, 100, 600);
        // A second pull-down adds no call while the first refresh is unfinished, and a pull-up
        // during the refresh adds none either.
        drag(layout, 100, 600);
        drag(layout, 600, 100);
        assertEquals(List.of("refresh"), calls);
        layout.finishRefresh(true);
        // Once the refresh finishes, a pull-up loads more.
        drag(layout, 600, 100);
        layout.finishLoadMore(true);
        layout.setRefreshEnabled(false);
        // With refresh disabled, a pull-down does nothing.
        drag(layout, 100, 600);
        assertEquals(List.of("refresh", "more"), calls);
    }
}
