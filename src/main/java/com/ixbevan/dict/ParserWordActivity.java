/*
 * Shows the detail screen for the word passed in the "word" intent extra, and finishes at once
 * when that extra is empty. onPreInit builds a ViewPager with hidden tabs, then loadWords gives
 * the adapter a single blank WordItem, so the pager holds one ParserWordInfoFrg page. The word is
 * passed to the page in its arguments, and the page can read it again through getWordText. The
 * title is the word, or the app name when there is none.
 */
package com.ixbevan.dict;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixbevan.star.chat.R;
import com.solnorio.android.support.library.BaseWeFragment;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.resources.FragmentPagerBase;
import app.resources.WordItem;

public class ParserWordActivity extends BaseEnjoyActivity {
    public ViewPager viewPager;

    public TabLayout tabLayout;

    public WordPagerAdapter pagerAdapter;
    public boolean hasResumed = false;
    public boolean hasLoaded = false;
    public boolean hasShownTts = false;
    public String word;

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!TextUtils.isEmpty(word)) {
            setTitle(word);
        }
    }

    @Override
    public void onPreInit(Bundle saved) {
        setContentView(R.layout.act_word_detail);
        word = getIntentExtra(String.class, "word");
        // With no word the activity finishes before any view is looked up, so pagerAdapter stays
        // null and loadWords is never reached.
        if (TextUtils.isEmpty(word)) {
            finish();
            return;
        }
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.vp_feed);
        pagerAdapter = new WordPagerAdapter(getSupportFragmentManager());
        // ViewPager keeps up to four pages on each side of the current one alive; with the single
        // page loadWords adds, this has no visible effect.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // The tabs are linked to the pager but hidden, which suits the one page the pager shows.
        tabLayout.setVisibility(View.GONE);
        loadWords();
    }

    /**
     * Builds exactly one blank WordItem, so the pager shows a single page; that page fetches its
     * own data, so loading is dismissed straight away.
     */
    public final void loadWords() {
        List<WordItem> items = new ArrayList<>();
        items.add(new WordItem());
        pagerAdapter.setItems(items);
        dismissLoading();
    }

    @Override
    public String getTitleText() {
        // Falls back to the app name when the activity is closing for lack of a word.
        return TextUtils.isEmpty(word) ? getString(R.string.app_name) : word;
    }

    public class WordPagerAdapter extends FragmentPagerBase<WordItem> {

        public WordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every existing page as removed on
            // notifyDataSetChanged, so pages are rebuilt whenever setItems changes the list.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getItemAt(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            WordItem item = getItemAt(position);
            Bundle bundle = new Bundle();
            // The page reads "word" in its onCreate; the WordItem travels under "model_key".
            bundle.putSerializable("word", word);
            bundle.putSerializable("model_key", item);
            return BaseWeFragment.createFragment(ParserWordInfoFrg.class, bundle);
        }

        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            Fragment f = (Fragment) super.instantiateItem(container, position);
            // FragmentPagerAdapter may return an already attached fragment found by tag instead of
            // calling getItem, so the instance is recorded by position here on every call.
            fragments.put(position, f);
            return f;
        }
    }

    /**
     * ParserWordInfoFrg.onLazyStart compares its own word against this value and switches to it
     * when they differ.
     */
    public String getWordText() {
        return word;
    }
}
