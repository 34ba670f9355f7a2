/*
 * Runs ChooseModelsAct against StandInServer and waits for its model list to load. It then narrows
 * the list with the search box, taps the one row left and checks that the ModelInfo handed back
 * under "chat_model_info" comes with RESULT_OK.
 */
package com.ixbevan.star.wars.ui.prompt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.ui.MActTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.ModelInfo;
import server.StandInServer;

/** The model chooser: the maker's model list, its search, and the chosen model handed back. */
@RunWith(RobolectricTestRunner.class)
public class ChooseModelsActTest {

    @Test
    public void listsTheServersModelsFiltersAndReturnsTheTappedOne() {
        StandInServer.start();
        ChooseModelsAct act = Robolectric.buildActivity(ChooseModelsAct.class).setup().get();
        // The list fills asynchronously, so this waits, with a bound of 300, for the first item
        // before any count is checked.
        MActTest.await(() -> act.adapter.getItemCount() > 0, 300);
        assertEquals(3, act.adapter.getItemCount());
        assertEquals("GPT 4", act.adapter.getItem(1).getShowName());

        ((EditText) act.findViewById(R.id.search_input)).setText("Gpt 4 v");
        assertEquals(1, act.adapter.getItemCount());

        RecyclerView list = act.findViewById(R.id.recycler_view);
        // RecyclerView creates no child views until it is measured and laid out, so the list gets
        // a 1000 by 1000 box before its first row is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        ModelInfo chosen = (ModelInfo) shadowOf(act).getResultIntent().getSerializableExtra("chat_model_info");
        assertEquals("gpt-4-vision-preview", chosen.model);
    }
}
