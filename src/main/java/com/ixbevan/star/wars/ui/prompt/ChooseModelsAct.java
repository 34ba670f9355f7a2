/*
 * Lets the user pick a chat model from a searchable list and returns the choice to the caller as a
 * result. onInitData posts to the models endpoint and, when the reply holds no models, reads a
 * bundled JSON asset instead. Each model is wrapped into an item that goes both into the adapter
 * and into allModels. allModels is the unfiltered source that filterModels copies from, so each
 * search edit or search key rebuilds the adapter from it. Tapping a row puts the item's model into
 * the result intent and finishes.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixbevan.star.chat.R;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources.ApiRequestFactory;
import app.resources.ApiService;
import app.resources.ClickHandler;
import app.resources.AssetUtil;
import app.resources.JsonUtil;
import app.resources.ListWithSearchBinding;
import app.resources.MessageAdapter;
import app.resources.ModelInfo;
import app.resources.ChatModelInfoItem;
import app.common.ModelsResponse;
import app.resources.ResultObserver;
import app.resources.RxTransformers;
import app.resources.SchedulerProvider;
import app.resources.StringUtil;
import app.resources.ToastUtil;

public class ChooseModelsAct extends BaseEnjoyListActivity<ChatModelInfoItem>
        implements ClickHandler<ChatModelInfoItem> {

    public ListWithSearchBinding binding;
    public EditText searchInput;
    /**
     * Full list kept apart from the adapter, because filtering clears the adapter and refills it
     * from here; only onSuccess fills it.
     */
    public List<ChatModelInfoItem> allModels = new ArrayList<>();

    public boolean suppressFilter = false;

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.act_list_with_search);
        setupRecyclerView();
        // Listeners are attached only when the layout contains a view with this id.
        searchInput = findViewById(R.id.search_input);
        if (searchInput != null) {
            searchInput.addTextChangedListener(searchWatcher);
            searchInput.setOnEditorActionListener(editorActionListener);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first clears and unfocuses a focused search field; clearing the text fires the
        // watcher, which calls filterModels with "" and so restores every model. Only a later back
        // press leaves.
        if (searchInput.isFocused()) {
            searchInput.setText("");
            searchInput.clearFocus();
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

        // Runs on each edit, so the list narrows as the user types; the query is trimmed, so "
        // gpt " searches for "gpt" and whitespace-only input shows all models.
        @Override
        public void afterTextChanged(Editable s) {
            if (suppressFilter) {
                return;
            }
            String query = s.toString();
            if (!TextUtils.isEmpty(query)) {
                query = query.trim();
            }
            filterModels(query);
        }
    };

    public final TextView.OnEditorActionListener editorActionListener = (view, actionId, event) -> {
        // Search and unspecified IME actions both filter and consume the event by returning true;
        // any other action returns false and is left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            CharSequence text = view.getText();
            String query = "";
            if (!TextUtils.isEmpty(text)) {
                query = text.toString().trim();
            }
            filterModels(query);
            return true;
        }
        return false;
    };

    @Override
    public void onItemClick(View view, ChatModelInfoItem item) {
        Intent intent = new Intent();
        // The selected model travels back with RESULT_OK under the key "chat_model_info"; nothing
        // is returned if the user leaves without tapping.
        intent.putExtra("chat_model_info", item.model);
        setResult(RESULT_OK, intent);
        finish();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filterModels(String s) {
        adapter.clear();
        if (TextUtils.isEmpty(s)) {
            adapter.addAll(allModels);
        } else {
            String search = s.toLowerCase();
            for (ChatModelInfoItem item : allModels) {
                if (!TextUtils.isEmpty(item.getShowName())) {
                    if (StringUtil.contains(item.model.showName, search)) {
                        adapter.add(item);
                    } else if (StringUtil.contains(item.model.model, search)) {
                        adapter.add(item);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the base class's recyclerView and adapter fields, so it must run before anything
     * touches adapter; the click handler routes taps to onItemClick.
     */
    public void setupRecyclerView() {
        recyclerView = binding.recyclerView;
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new MessageAdapter<ChatModelInfoItem>() {};
        binding.recyclerView.setAdapter(adapter);
        adapter.setClickHandler(this);
    }

    @Override
    public void onInitData() {
        // The request body carries a single req-app field, and the observer's subscription is kept
        // through addDisposable.
        addDisposable(ApiRequestFactory.getInstance()
                .create(ApiService.class)
                .post("https://chat-api.example/v1/gpt/models", new HashMap<String, String>() {
                    {
                        put("req-app", "chat_assistant_app");
                    }
                }).subscribeOn(SchedulerProvider.io())
                .compose(RxTransformers.ioToMain())
                .subscribeWith(new ResultObserver<ModelsResponse>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A missing error or a blank message falls back to the generic failure
                        // string; finishRefresh runs on both paths.
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.showToast(e.getMessage());
                        } else {
                            ToastUtil.showToast(R.string.failure);
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(@NonNull ModelsResponse response) {
                        List<ModelInfo> datas = null;
                        // A null response, null data and a zero-length list are all treated alike,
                        // and each of them leads to the asset list.
                        if (response != null && response.data != null
                                && response.data.size() > 0) {
                            datas = response.data;
                        } else {
                            // fall back to the bundled model list
                            Type type = new TypeToken<List<ModelInfo>>() {}.getType();
                            datas = JsonUtil.fromJson(AssetUtil.readText(ChooseModelsAct.this,
                                    "gpt_models.json"), type);
                        }
                        List<ChatModelInfoItem> adaptData = new ArrayList<>();
                        // allModels is cleared first, so loading data a second time leaves no
                        // duplicates in the filter source.
                        allModels.clear();
                        // If the asset also yields nothing, the adapter ends up empty and
                        // updateEmptyView runs on that empty list.
                        if (datas != null && datas.size() > 0) {
                            for (ModelInfo data : datas) {
                                ChatModelInfoItem item = new ChatModelInfoItem(data);
                                adaptData.add(item);
                                allModels.add(item);
                            }
                        }
                        // The adapter is filled directly rather than through filterModels, so text
                        // already in the search field is not applied to the new list until it
                        // changes again.
                        adapter.clear();
                        adapter.addAll(adaptData);
                        updateEmptyView();
                        finishRefresh();
                    }
                })
        );
    }

    @Override
    public String getTitleText() {
        return getString(R.string.chat_model_select_title);
    }
}
