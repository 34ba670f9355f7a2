/*
 * Fetches one word's dictionary entry and flattens it into rows for a list. fetchWord POSTs the
 * current word, parses the "cambridge" JSON string of the reply into a DictInfo, and walks it in
 * order. Each part of speech adds a header row, each definition under it a row, and each example
 * under that a row, with the dictionary id and name copied down onto the nested objects. The word
 * comes from the fragment arguments, and onLazyStart replaces it with the host activity's word
 * when the two differ. Row clicks play pronunciations, speak example text, toggle a translation,
 * or follow the first header to a parent word.
 */
package com.ixbevan.dict;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.AA;
import com.ixbevan.star.wars.ext.AppSdk;
import com.ixbevan.star.wars.services.TTSService;
import com.solnorio.android.ui.BaseEnjoyListFragment;

import java.util.HashMap;
import java.util.Map;

import app.resources.ApiRequestFactory;
import app.resources.ApiService;
import app.resources.ClickGuard;
import app.resources.ClickHandler;
import app.resources.DefineInfo;
import app.resources.DefinitionEntry;
import app.resources.DictInfo;
import app.resources.ExampleEntry;
import app.resources.ExampleInfo;
import app.resources.FrgParserWordBinding;
import app.resources.JsonUtil;
import app.resources.ListItem;
import app.resources.ListUtils;
import app.resources.MessageAdapter;
import app.resources.PhoneticDetail;
import app.resources.PhoneticEntry;
import app.resources.PhoneticInfo;
import app.resources.PosInfo;
import app.resources.ResultObserver;
import app.resources.RxTransformers;
import app.resources.SchedulerProvider;
import app.resources.StringUtil;
import app.resources.WordResponse;

public class ParserWordInfoFrg extends BaseEnjoyListFragment<ListItem> implements ClickHandler<ListItem>, View.OnClickListener {
    public FrgParserWordBinding binding;
    public String word;
    /**
     * Holds the most recent parsed entry; it is null until the first reply with a non-empty
     * payload, and the header click reads parent and parentUri from it.
     */
    public DictInfo dictInfo;

    /**
     * Example phonetics get only the dictionary id, not its name.
     */
    private static void copyDictToExamplePhonetic(DictInfo dictInfo, PhoneticInfo info) {
        info.dictId = dictInfo.dictId;
    }

    private static void copyDictToPhonetic(DictInfo dictInfo, PhoneticDetail info) {
        info.dictId = dictInfo.dictId;
        info.fromDict = dictInfo.dictName;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        this.word = (String) getArgument("word");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_parser_word, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * The JSON accept header is always sent; req-code and req-key are added only when at least one
     * of the three ClickGuard checks returns true.
     */
    public Map<String, String> getRequestHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("accept", "application/json");
        if (ClickGuard.isBlocked() || ClickGuard.isBlockedByTime() || ClickGuard.isDebounced()) {
            map.put("req-code", AA.getInstance().getCodeId());
            map.put("req-key", AA.getInstance().getKeyId());
        }
        return map;
    }

    /**
     * Uses whatever word the field holds at call time, so callers set word first, as the
     * parent-word click does.
     */
    public void fetchWord() {
        String url = "https://api.example/v1/dict/word";
        addDisposable(ApiRequestFactory.getInstance()
                .createService(ApiService.class)
                .post(url, getRequestHeaders(),
                        word)
                .subscribeOn(SchedulerProvider.io())
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ResultObserver<WordResponse>() {
                    @Override
                    public void onNext(WordResponse wordResponse) {
                        // A missing response or empty cambridge payload (an unknown word) clears
                        // the rows, so the empty view shows.
                        if (wordResponse != null && StringUtil.isNotEmpty(wordResponse.cambridge)) {
                            DictInfo dictInfo = JsonUtil.fromJson(wordResponse.cambridge, DictInfo.class);
                            // Clearing first makes a refetch, such as jumping to a parent word,
                            // replace the rows instead of appending to them.
                            adapter.clear();
                            if (dictInfo != null) {
                                ParserWordInfoFrg.this.dictInfo = dictInfo;
                                // An entry without a title shows the word that was requested.
                                if (StringUtil.isEmpty(dictInfo.title)) {
                                    dictInfo.title = word;
                                }

                                if (dictInfo.posList != null && dictInfo.posList.size() > 0) {
                                    // Rows are appended depth first, so each header is followed by
                                    // its definitions, each definition being followed by its
                                    // examples.
                                    dictInfo.posList.forEach(posInfo -> addPosition(dictInfo, posInfo));
                                } else if (StringUtil.isNotEmpty(ParserWordInfoFrg.this.dictInfo.parent)) {
                                    PosInfo item = new PosInfo();
                                    item.title = ParserWordInfoFrg.this.dictInfo.title;
                                    item.pos = "See " + ParserWordInfoFrg.this.dictInfo.parent;
                                    adapter.addItem(new DefinitionEntry(item, adapter.getItemCount() == 0), false);
                                } else {
                                    // An entry with neither parts of speech nor a parent shows one
                                    // "404 not found" header.
                                    PosInfo item = new PosInfo();
                                    item.title = ParserWordInfoFrg.this.dictInfo.title;
                                    item.pos = "404 not found";
                                    adapter.addItem(new DefinitionEntry(item, adapter.getItemCount() == 0), false);
                                }
                                // Rows above were added with false, and this one notify refreshes
                                // the list after all of them are in place.
                                adapter.notifyDataSetChanged();

                            } else {
                                // When the JSON does not parse, a fresh DictInfo replaces the old
                                // one, so a header click cannot follow a parent from the previous
                                // word; this row is added with true, because this branch has no
                                // notifyDataSetChanged call.
                                ParserWordInfoFrg.this.dictInfo = new DictInfo();
                                PosInfo item = new PosInfo();
                                item.title = ParserWordInfoFrg.this.dictInfo.title;
                                item.pos = "404 not found";
                                adapter.addItem(new DefinitionEntry(item, adapter.getItemCount() == 0), true);
                            }
                            // onWordLoaded is an empty hook, called only after a non-empty
                            // payload.
                            onWordLoaded();
                            dismissLoading();
                        } else {
                            // A null reply or an empty payload leaves no rows, so the empty view
                            // is shown.
                            adapter.clear();
                            updateEmptyView();
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the loading indicator; whatever rows were
                        // already there stay.
                        dismissLoading();
                    }

                    private void addPosition(DictInfo dictInfo, PosInfo posInfo) {
                        if (ListUtils.isNotEmpty(posInfo.phonetics)) {
                            posInfo.phonetics.forEach(phonetic -> copyDictToPhonetic(dictInfo, phonetic));
                        }
                        // isFirst is true only while the list is empty: with two parts of speech,
                        // the first header is added at count 0 (true) and the second comes after
                        // the first one's rows (false).
                        adapter.addItem(new DefinitionEntry(posInfo, adapter.getItemCount() == 0), false);
                        if (posInfo.defines != null) {
                            posInfo.defines.forEach(defineInfo -> addDefine(dictInfo, posInfo, defineInfo));
                        }
                    }

                    private void addDefine(DictInfo dictInfo, PosInfo posInfo, DefineInfo definition) {
                        // Each definition is stamped with the dictionary name and id before its
                        // row is added.
                        definition.fromDict = dictInfo.dictName;
                        definition.dictId = dictInfo.dictId;
                        adapter.addItem(new ExampleEntry(definition), false);
                        if (definition.examples != null) {
                            definition.examples.forEach(exampleInfo -> addExample(dictInfo, posInfo, definition, exampleInfo));
                        }
                    }

                    private void addExample(DictInfo dictInfo, PosInfo posInfo, DefineInfo defineInfo, ExampleInfo exampleInfo) {
                        exampleInfo.dictId = dictInfo.dictId;
                        if (ListUtils.isNotEmpty(exampleInfo.phonetics)) {
                            exampleInfo.phonetics.forEach(phonetic -> copyDictToExamplePhonetic(dictInfo, phonetic));
                        }
                        // Each example row keeps links to its part of speech and its definition.
                        PhoneticEntry item = new PhoneticEntry(exampleInfo);
                        item.posInfo = posInfo;
                        item.defineInfo = defineInfo;
                        adapter.addItem(item, false);
                    }
                }));
    }

    @Override
    public void onUserInvisible() {

    }

    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(true);
        adapter = new MessageAdapter<ListItem>() {
        };
        recyclerView.setAdapter(adapter);
        adapter.setClickHandler(this);
        emptyViewInfo = AppSdk.createEmptyView(getContext(), recyclerView);
    }

    @Override
    public void onLazyStart() {
        // The host activity's word wins over the one from the arguments; when the fragment is not
        // visible, only the field changes, and the next fetchWord uses it.
        FragmentActivity act = requireActivity();
        if (act instanceof ParserWordActivity) {
            String activityWord = ((ParserWordActivity) act).getWordText();
            if (!StringUtil.isEqual(activityWord, word)) {
                word = activityWord;
                if (isUserVisible) {
                    fetchWord();
                }
            }
        }

    }

    @Override
    public void requestData() {
    }

    /**
     * loadData is the only shown path that always fetches, whatever the visibility.
     */
    @Override
    public void loadData() {
        fetchWord();
    }

    public void onWordLoaded() {

    }


    @Override
    public void loadData(int type) {

    }

    @Override
    public void onItemChildClick(View view, ListItem item) {
        int viewId = view.getId();
        if (item instanceof PhoneticEntry) {
            PhoneticEntry p = (PhoneticEntry) item;
            // The example's phonetics are read by position, 0 for the UK button and 1 for the US
            // button, so both need at least two entries.
            if (view.getId() == R.id.iv_eg_uk) {
                AA.getInstance().playUrl(p.info.phonetics.get(0).soundPath);
            } else if (view.getId() == R.id.iv_eg_us) {
                AA.getInstance().playUrl(p.info.phonetics.get(1).soundPath);
            } else if (view.getId() == R.id.iv_tts) {
                if (StringUtil.isNotEmpty(p.info.en)) {
                    // Non-greedy patterns remove each bracketed aside on its own, whether in
                    // parentheses, braces, square brackets or full-width parentheses: "take (sth)
                    // off [informal]" becomes "take  off " before it is spoken.
                    TTSService.startSpeaking(requireContext(), p.info.en.replaceAll("\\(.*?\\)|\\{.*?\\}|\\[.*?\\]|（.*?）", ""));
                }
            } else if (view.getId() == R.id.show_translate) {
                p.translateState.set(!p.translateState.get());
            }
        } else if (item instanceof DefinitionEntry) {
            DefinitionEntry d = (DefinitionEntry) item;
            if (viewId == R.id.tv_accent_1 || viewId == R.id.tv_ipa_1) {
                // Header phonetics follow the same index rule, 0 for the first accent and 1 for
                // the second.
                AA.getInstance().playUrl(d.posInfo.phonetics.get(0).soundPath);
            } else if (viewId == R.id.tv_accent_2 || viewId == R.id.tv_ipa_2) {
                AA.getInstance().playUrl(d.posInfo.phonetics.get(1).soundPath);
            } else {
                // Only the first header follows a parent, and only when the entry has both parent
                // and parentUri; the refetch clears the list, but the activity's word stays the
                // same, so a later onLazyStart finds the two differ and switches back.
                if (d.isFirst) {
                    if (StringUtil.isNotEmpty(dictInfo.parent) && StringUtil.isNotEmpty(dictInfo.parentUri)) {
                        word = dictInfo.parent;
                        fetchWord();
                    }
                }
            }
        }
    }

}
