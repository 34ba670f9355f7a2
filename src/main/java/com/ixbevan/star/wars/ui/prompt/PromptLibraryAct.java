/*
 * Shows a searchable library of prompt templates read from a bundled JSON asset chosen by the
 * device language, in one of two modes set by the launching intent. In select mode, tapping a
 * template returns a stored ChatPrompt to the caller, inserting one first when none with that
 * title exists. Otherwise tapping builds an unsaved ChatPrompt and opens PromptTrainerAct with it
 * for a result. allPrompts holds the full loaded list that filterPrompts copies from on every
 * search edit, and searchVisible adds one more step to back handling.
 */
package com.ixbevan.star.wars.ui.prompt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixbevan.star.chat.R;
import com.solnorio.android.ui.BaseEnjoyListActivity;

import java.util.ArrayList;
import java.util.List;

import app.resources.ActivityNav;
import app.resources.ChatPrompt;
import app.resources.ClickHandler;
import app.resources.AssetUtil;
import app.resources.JsonUtil;
import app.resources.ListWithSearchBinding;
import app.common.LocaleUtil;
import app.resources.MessageAdapter;
import app.resources.ExportedMessage;
import app.resources.ExportedPrompt;
import app.resources.PromptMessage;
import app.common.PromptModel;
import app.common.PromptRepository;
import app.resources.PromptExport;
import app.resources.Task;
import app.resources.RxTransformers;
import app.resources.ToastUtil;

public class PromptLibraryAct extends BaseEnjoyListActivity<PromptModel>
        implements ClickHandler<PromptModel> {

    public ListWithSearchBinding binding;
    public EditText searchInput;
    public List<PromptModel> allPrompts = new ArrayList<>();
    /**
     * Checked by onBackPressed, which clears it as the middle of three back steps.
     */
    public ObservableBoolean searchVisible = new ObservableBoolean(false);
    public boolean selectMode = false;

    public boolean suppressFilter = false;

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        // The mode is read before the layout is set, and both onItemClick and getTitleText branch
        // on it.
        selectMode = getIntentExtra(Boolean.class, "prompt_selected_key");
        binding = DataBindingUtil.setContentView(this, R.layout.act_list_with_search);
        setupRecyclerView();
        searchInput = findViewById(R.id.search_input);
        if (searchInput != null) {
            searchInput.addTextChangedListener(searchWatcher);
            searchInput.setOnEditorActionListener(editorActionListener);
        }
    }

    @Override
    public void onBackPressed() {
        // Back works in up to three steps: a focused search field is cleared and unfocused, which
        // also refills the list through the watcher; next a set searchVisible is cleared; only
        // then does the activity close.
        if (searchInput.isFocused()) {
            searchInput.setText("");
            searchInput.clearFocus();
        } else if (searchVisible.get()) {
            searchVisible.set(false);
        } else {
            super.onBackPressed();
        }
    }

    public final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (suppressFilter) {
                return;
            }
            String query = s.toString();
            if (!TextUtils.isEmpty(query)) {
                query = query.trim();
            }
            filterPrompts(query);
        }
    };

    public final TextView.OnEditorActionListener editorActionListener = (view, actionId, event) -> {
        // Returning true consumes search and unspecified actions; other actions return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            CharSequence text = view.getText();
            String query = "";
            if (!TextUtils.isEmpty(text)) {
                query = text.toString().trim();
            }
            filterPrompts(query);
            return true;
        }
        return false;
    };

    @Override
    public void onItemClick(View view, PromptModel item) {
        // Select mode reuses a stored prompt whose title matches, so picking the same template
        // twice inserts it only once. A prompt already saved under that title is returned as it
        // is, whatever its messages.
        if (selectMode) {
            ChatPrompt prompt = PromptRepository.findByTitle(item.data.title);
            if (prompt == null) {
                prompt = new ChatPrompt();
                prompt.title = item.data.title;
                // New entries from the library get the fixed role "multi_role"; each exported
                // message keeps its role and has its content stored in desc.
                prompt.role = "multi_role";
                prompt.messages = new ArrayList<PromptMessage>();
                for (ExportedMessage m : item.data.messages) {
                    PromptMessage pm = new PromptMessage();
                    pm.role = m.role;
                    pm.desc = m.content;
                    prompt.messages.add(pm);
                }
                // The id returned by insert is copied onto the object, so the caller receives a
                // prompt that carries its stored id.
                long id = PromptRepository.insert(prompt);
                prompt.id = id;
            }
            Intent intent = new Intent();
            intent.putExtra("prompt_info_key", prompt);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Outside select mode nothing is written to the repository: the prompt is built fresh
            // with no id or role set and passed to the trainer under request code 600.
            ChatPrompt prompt = new ChatPrompt();
            prompt.title = item.data.title;
            prompt.messages = new ArrayList<>();
            for (ExportedMessage m : item.data.messages) {
                PromptMessage pm = new PromptMessage();
                pm.role = m.role;
                pm.desc = m.content;
                prompt.messages.add(pm);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("prompt_info_key", prompt);
            ActivityNav.startForResult(this, PromptTrainerAct.class, bundle, 600);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filterPrompts(String s) {
        adapter.clear();
        if (TextUtils.isEmpty(s)) {
            adapter.addAll(allPrompts);
        } else {
            String search = s.toLowerCase();
            for (PromptModel prompt : allPrompts) {
                if (!TextUtils.isEmpty(prompt.getSearchText())
                        && prompt.getSearchText().toLowerCase().contains(search)) {
                    adapter.add(prompt);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setupRecyclerView() {
        // Sets the base class's recyclerView and adapter fields, so it must run before anything
        // touches adapter.
        recyclerView = binding.recyclerView;
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new MessageAdapter<PromptModel>() {};
        binding.recyclerView.setAdapter(adapter);
        adapter.setClickHandler(this);
    }

    @Override
    public void onInitData() {
        addDisposable(RxTransformers.executeAsync(new Task<List<PromptModel>>() {
            @Override
            public List<PromptModel> compute() {
                List<PromptModel> items = new ArrayList<>();
                String json;
                // Only a language code of exactly "en" loads the English file; every other
                // language gets prompts_zh.json.
                if (LocaleUtil.getLanguage(getResources().getConfiguration()).equals("en")) {
                    json = AssetUtil.readText(PromptLibraryAct.this, "prompts_en.json");
                } else {
                    json = AssetUtil.readText(PromptLibraryAct.this, "prompts_zh.json");
                }
                // Empty asset text yields an empty list rather than an error, so onResult still
                // runs and the empty view appears.
                if (!TextUtils.isEmpty(json)) {
                    PromptExport res = JsonUtil.fromJson(json, PromptExport.class);
                    // Prompts are added only when the parsed response has prompts; otherwise an
                    // empty list comes back and the empty view shows.
                    if (res != null && res.hasPrompts()) {
                        for (ExportedPrompt data : res.prompts) {
                            PromptModel item = new PromptModel(data);
                            items.add(item);
                        }
                    }
                }
                return items;
            }

            @Override
            public void onResult(@Nullable List<PromptModel> result) {
                // The search source is replaced on the main thread, so a reload keeps no old entries.
                allPrompts = result;
                adapter.clear();
                adapter.addAll(result);
                updateEmptyView();
                finishRefresh();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Only failures of the task reach here; the adapter and allPrompts keep whatever
                // they held before.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    ToastUtil.showToast(e.getMessage());
                } else {
                    ToastUtil.showToast(R.string.failure);
                }
                finishRefresh();
            }
        }));
    }

    @Override
    public String getTitleText() {
        // The title tells the two modes apart: picking a prompt for the caller or browsing the
        // library.
        return selectMode ? getString(R.string.prompt_title_select) :
                getString(R.string.chat_gpt_prompt_library_title);
    }
}
