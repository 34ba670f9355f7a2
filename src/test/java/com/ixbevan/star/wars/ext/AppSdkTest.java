/*
 * Tests AppSdk's markdown renderer and where its model list comes from. The first test renders one
 * markdown text containing bold, a fenced code block, a table, a task list and a $$ block onto a
 * TextView, then counts the spans of each kind and clicks the code block's copy span. The second
 * test reads the bundled model list, then stores a list as JSON in prefs and expects that list to
 * take the bundled one's place.
 */
package com.ixbevan.star.wars.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.resources.ClipboardUtil;
import app.resources.JsonUtil;
import app.resources.ModelInfo;
import app.resources.PrefsUtil;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.noties.markwon.core.spans.StrongEmphasisSpan;
import io.noties.markwon.ext.tables.TableRowSpan;
import io.noties.markwon.ext.tasklist.TaskListSpan;
import io.noties.markwon.image.AsyncDrawableSpan;

@RunWith(RobolectricTestRunner.class)
public class AppSdkTest {

    private static <T> T[] spans(Spanned text, Class<T> type) {
        // Collects the spans of the given type over the whole text.
        return text.getSpans(0, text.length(), type);
    }

    @Test
    public void markdownRendersIntoSpansOnATextView() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        String md = "Some **bold** text\n\n"
                + "```java\nint x = 1; // one\n```\n\n"
                + "| a | b |\n|---|---|\n| 1 | 2 |\n\n"
                + "- [x] done\n- [ ] todo\n\n"
                + "$$\nx^2\n$$\n";
        AppSdk.INSTANCE.getMarkdown().setMarkdown(view, md);
        Spanned text = (Spanned) view.getText();

        assertEquals(1, spans(text, StrongEmphasisSpan.class).length);
        assertTrue(text.toString().contains("int x = 1; // one"));
        // The exact count is not pinned down; three or more colour spans over the code line are
        // taken as the sign that highlighting ran.
        assertTrue("code is highlighted", spans(text, ForegroundColorSpan.class).length >= 3);
        // A single ImageLeadingMarginSpan is expected, matching the single code block.
        assertEquals(1, spans(text, AppSdk.ImageLeadingMarginSpan.class).length);
        spans(text, AppSdk.CopyClickableSpan.class)[0].onClick(view);
        // Clicking the copy span puts the code's text on the clipboard, without the fences or the
        // language tag.
        assertEquals("int x = 1; // one", ClipboardUtil.getClipboardText(view.getContext()));
        assertTrue(spans(text, TableRowSpan.class).length >= 2);
        TaskListSpan[] tasks = spans(text, TaskListSpan.class);
        assertEquals(2, tasks.length);
        // One item is done and one is not; the test does not rely on which span comes first.
        assertTrue(tasks[0].isDone() != tasks[1].isDone());
        // One AsyncDrawableSpan is expected, and the $$ block is the only block in the text
        // besides those counted above.
        assertEquals(1, spans(text, AsyncDrawableSpan.class).length);
    }

    @Test
    public void modelListComesFromTheStoredListElseTheBundledOne() {
        List<ModelInfo> bundled = AppSdk.getGptModels();
        assertEquals("gpt-3.5-turbo", bundled.get(0).model);

        ModelInfo own = new ModelInfo();
        own.model = "my-model";
        own.showName = "Mine";
        // The stored list is JSON under gpt_model_list_key and replaces the bundled list entirely,
        // so its size is 1.
        PrefsUtil.putString("gpt_model_list_key", JsonUtil.toJson(Collections.singletonList(own)));
        List<ModelInfo> stored = AppSdk.getGptModels();
        assertEquals(1, stored.size());
        // ModelInfo's toString gives showName, not model.
        assertEquals("Mine", stored.get(0).toString());
    }
}
