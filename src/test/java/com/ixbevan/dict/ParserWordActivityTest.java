/*
 * Runs the dictionary screen against the server from StandInServer and checks what its first page
 * shows and does. open() builds the activity with a word extra, waits up to 500 ms for the adapter
 * to fill, then measures and lays out the list at 1080×4000. texts() flattens the visible,
 * non-empty TextViews in tree order, and played() records what the app-wide player plays so that
 * icon taps can be checked.
 */
package com.ixbevan.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.AA;
import com.ixbevan.star.wars.ui.MActTest;
import com.solnorio.android.views.EmptyViewInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.resources.ExampleEntry;
import app.resources.PhoneticEntry;
import app.resources.PlayerEvents;
import app.resources.PlayerResult;
import server.StandInServer;

/** The dictionary screen: the word extra, the fetch from the stand-in's word file, the rows and their taps. */
@RunWith(RobolectricTestRunner.class)
public class ParserWordActivityTest {

    @BeforeClass
    public static void startServer() {
        // One server serves the whole class; every open() fetch needs it running.
        StandInServer.start();
    }

    /** Opens the screen for the word and waits until its page has fetched and laid out its rows. */
    private static ParserWordInfoFrg open(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParserWordActivity.class).putExtra("word", word);
        ParserWordActivity activity = Robolectric.buildActivity(ParserWordActivity.class, intent).setup().get();
        // Only the pager's first fragment is used, and its fetch is asynchronous, hence the wait
        // below.
        ParserWordInfoFrg page = (ParserWordInfoFrg) activity.pagerAdapter.fragments.get(0);
        MActTest.await(() -> page.adapter.getItemCount() > 0, 500);
        RecyclerView list = page.recyclerView;
        // An exact measure and layout make the list tall enough that getChildAt can reach every
        // row the tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return page;
    }

    private static void texts(View view, List<String> out) {
        // A hidden or gone view is skipped together with all its children, so collapsed content
        // such as an unshown translation never enters the list.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The sources the app's player plays from now on. */
    private static List<String> played() {
        List<String> played = new ArrayList<>();
        // The listener stays on the shared player for the rest of the test and collects every
        // source reported.
        AA.getInstance().getPlayer().addPlayerListener(new PlayerEvents.Listener() {
            @Override
            public void onResult(PlayerResult result) {
                played.add(result.source);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }
        });
        return played;
    }

    @Test
    public void knownWordShowsItsDefinitionsAndExamplesAndPlaysItsSounds() throws Exception {
        RecyclerView list = open("hello").recyclerView;
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        // The order follows the view tree: word, part of speech, each region label followed by its
        // IPA, then the definition and the example.
        assertEquals(List.of("hello", "exclamation", "UK", "/heˈləʊ/", "US", "/heˈloʊ/",
                "used when meeting or greeting someone", "Hello, how are you today?"), shown);

        List<String> played = played();
        // tv_ipa_2 is the US pronunciation, as the file name checked below shows; the player is
        // stopped right away and exactly one result is expected.
        list.getChildAt(0).findViewById(R.id.tv_ipa_2).performClick();
        AA.getInstance().getPlayer().stop();
        assertEquals(1, played.size());
        assertTrue(played.get(0), played.get(0).endsWith("/files/dict-US-hello.wav"));
    }

    @Test
    public void unknownWordShowsTheEmptyView() throws Exception {
        RecyclerView list = open("xyzzy").recyclerView;
        // An unknown word leaves the list with a single EmptyViewInfo child.
        assertEquals(1, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof EmptyViewInfo);
    }

    @Test
    public void formFollowsItsParentLinkFromTheFirstRow() throws Exception {
        ParserWordInfoFrg page = open("chatted");
        View first = page.recyclerView.getChildAt(0);
        // A derived form's first row reads See chat, and tapping its title loads the parent word
        // into the same page, which then has at least three items.
        assertEquals("See chat", ((TextView) first.findViewById(R.id.tv_word_pos)).getText().toString());
        first.findViewById(R.id.tv_word_title).performClick();
        MActTest.await(() -> page.adapter.getDataCount() >= 3, 500);
        assertEquals("chat", page.word);
        // After the jump, item 1 holds the parent's first definition.
        assertEquals("to talk to someone in a friendly, informal way",
                ((ExampleEntry) page.adapter.getItem(1)).defineInfo.en);
    }

    @Test
    public void exampleRowTogglesItsTranslationAndSpeaksTheExample() throws Exception {
        ParserWordInfoFrg page = open("world");
        // Row 2 is an example whose third child is the translation, gone until it is toggled; its
        // state lives in the matching PhoneticEntry.
        View row = page.recyclerView.getChildAt(2);
        PhoneticEntry entry = (PhoneticEntry) page.adapter.getItem(2);
        View translation = ((ViewGroup) row).getChildAt(2);
        assertEquals(View.GONE, translation.getVisibility());
        // Each tap flips translateState, and idling the looper lets the bound visibility catch up.
        row.findViewById(R.id.show_translate).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(entry.translateState.get());
        assertEquals(View.VISIBLE, translation.getVisibility());
        assertEquals("她想环游世界。", ((TextView) translation).getText().toString());
        row.findViewById(R.id.show_translate).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(entry.translateState.get());

        List<String> played = played();
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_eg_uk).getVisibility());
        // An example with recorded audio shows the UK button, which plays that example's file.
        row.findViewById(R.id.iv_eg_uk).performClick();
        AA.getInstance().getPlayer().stop();
        assertEquals(1, played.size());
        assertTrue(played.get(0), played.get(0).endsWith("/files/dict-UK-example-world.wav"));

        // An example without sounds has the speak button instead.
        row = open("markdown").recyclerView.getChildAt(2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_tts).getVisibility());
        row.findViewById(R.id.iv_tts).performClick();
        // The speak button starts a service carrying the example text under speak_content_key
        // instead of using the player.
        Intent speak = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("The reply is written in markdown.", speak.getStringExtra("speak_content_key"));
    }
}
