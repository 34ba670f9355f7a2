/*
 * A floating chat panel that sends one user message, optionally framed by a ChatPrompt, to a
 * chat-completion endpoint and shows the reply. requestChat stores the prompt and clears
 * responseText, then runs a Task whose compute step builds the message list and headers, calls
 * RemoteApi.sendChat, saves the question and answer through MessageDao on success, and returns an
 * empty string or an error text. onResult then renders responseText as Markdown, or shows the
 * error text, in tvContent. The copy button reads the same responseText field.
 */
package app.resources;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.StarWarsApplication;
import com.ixbevan.star.wars.ext.AppSdk;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.noties.markwon.Markwon;
import io.noties.markwon.core.CorePlugin;
import io.noties.markwon.ext.latex.JLatexMathPlugin;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.ext.tasklist.TaskListPlugin;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin;
import io.noties.markwon.linkify.LinkifyPlugin;
import io.noties.markwon.syntax.Prism4jThemeDarkula;
import io.noties.markwon.syntax.Prism4jThemeDefault;
import io.noties.markwon.syntax.SyntaxHighlightPlugin;
import io.noties.prism4j.Prism4j;

public class ChatGptDialog extends BaseFloatingView {
  /**
   * Themed wrapper built in initView; used for string lookups, the clipboard, Markwon and Glide.
   */
  public Context context;
  public LayoutDialogChatGptBinding binding;
  /**
   * Cleared to null at the start of each request and set inside compute only when a first choice
   * with a message arrives; onResult and the copy button both read it.
   */
  public String responseText;
  public Markwon markwon;
  /**
   * Prompt of the latest request; when null, sampling parameters come from AppSdk and no system or
   * role messages are added.
   */
  public ChatPrompt prompt = null;

  public ChatGptDialog(@NonNull Context context) {
    this(context, null);
  }

  public ChatGptDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChatGptDialog(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  /**
   * Every other constructor delegates here, so initView runs exactly once, after the superclass is
   * set up.
   */
  public ChatGptDialog(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context, attrs);
  }

  @Override
  public void attachController(FloatingViewManager controller) {

  }

  @Override
  public void send(ChatPrompt prompt, String msg) {
    if (!canDismiss()) {
      attachController(FloatingViewManager.getInstance());
    }
    requestChat(prompt, msg);
  }

  @Override
  public boolean canDismiss() {
    return false;
  }


  @Override
  public void onClick(View view) {
    // Copy passes responseText as it stands, which is null until a reply has been parsed.
    final int id = view.getId();
    if (id == R.id.iv_closed) {
      FloatingViewManager.getInstance().hide(this);
    } else if (id == R.id.tv_copy) {
      ClipboardUtil.copy(context, responseText);
    }
  }

  public final void initView(Context context, @Nullable AttributeSet attrs) {
    // The layout below is inflated from the unwrapped context parameter, which shadows the field;
    // only later lookups through this.context use the themed wrapper.
    this.context = new ContextThemeWrapper(context, StarWarsApplication.getThemeStyle());
    binding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.layout_dialog_chat_gpt, this, true);
    int mode = StarWarsApplication.getThemeMode();
    // The two dark modes share the dark close icon and text colours and differ only in background;
    // other modes use light resources.
    if (mode == AppConfig.THEME_DARK_ACTIVE) {
      binding.getRoot().setBackgroundResource(R.drawable.gist_word_bg_black);
      binding.ivClosed.setImageResource(R.drawable.ic_close_dark);
      binding.tvContent.setTextColor(getContext().getResources().getColor(R.color.tint_color_dark, null));
      binding.tvCopy.setTextColor(getContext().getResources().getColor(R.color.secondary_text_dark, null));
    } else if (mode == AppConfig.THEME_DARK) {
      binding.getRoot().setBackgroundResource(R.drawable.gist_word_bg_dark);
      binding.ivClosed.setImageResource(R.drawable.ic_close_dark);
      binding.tvContent.setTextColor(getContext().getResources().getColor(R.color.tint_color_dark, null));
      binding.tvCopy.setTextColor(getContext().getResources().getColor(R.color.secondary_text_dark, null));
    } else {
      binding.getRoot().setBackgroundResource(R.drawable.gist_word_bg_light);
      binding.ivClosed.setImageResource(R.drawable.ic_close_light);
      binding.tvContent.setTextColor(getContext().getResources().getColor(R.color.tint_color_light, null));
      binding.tvCopy.setTextColor(getContext().getResources().getColor(R.color.secondary_text_light, null));
    }
    binding.ivClosed.setOnClickListener(this);
    binding.tvCopy.setOnClickListener(this);
    widthRatio = 0.8F;
  }

  public final void requestChat(ChatPrompt chatPrompt, String msg) {
    // Both fields are set before the task starts, so a new request never shows the previous reply.
    prompt = chatPrompt;
    responseText = null;
    RxTransformers.executeAsync(new Task<String>() {
      @Override
      public String compute() {
        // The user message goes in first; prompt messages are then inserted at index 0, so with
        // prompt messages A and B the list becomes A, B, user message, and with only a desc it
        // becomes system desc, user message.
        List<ChatMessage> messages = new ArrayList();
        messages.add(new ChatMessage(msg));
        float temperature, presence_penalty, frequency_penalty;
        if (prompt != null) {
          // Role messages win only when the prompt is multi-role and has at least one; otherwise a
          // non-empty desc is used, and if both are missing only the user message is sent, still
          // with the prompt's sampling values.
          if (prompt.isMultiRole() && prompt.messages != null && prompt.messages.size() > 0) {
            List<ChatMessage> prompts = new ArrayList<>();
            for (PromptMessage e : prompt.messages) {
              prompts.add(new ChatMessage(e.role, e.desc));
            }
            messages.addAll(0, prompts);
          } else if (TextUtil.isNotEmpty(prompt.desc)) {
            messages.add(0, new ChatMessage("system", prompt.desc));
          }
          temperature = prompt.temperature;
          presence_penalty = prompt.presence_penalty;
          frequency_penalty = prompt.frequency_penalty;
        } else {
          ChatPrompt params = AppSdk.INSTANCE.getPromptParams();
          temperature = params.temperature;
          presence_penalty = params.presence_penalty;
          frequency_penalty = params.frequency_penalty;
        }
        ChatCompletionRequest chatRequest = new ChatCompletionRequest();
        chatRequest.messages.addAll(messages);
        chatRequest.temperature = temperature;
        chatRequest.presence_penalty = presence_penalty;
        chatRequest.frequency_penalty = frequency_penalty;
        // A single complete response is requested instead of a streamed one.
        chatRequest.stream = false;
        String apiUrl = PrefsUtil.getString("app_api_url", "");
        String apiKey = PrefsUtil.getString("app_api_key", "");
        String errorText = "";
        Map<String, String> headers = new HashMap<>();
        headers.put("accept", "application/json");
        apiUrl = UrlUtil.buildChatUrl(apiUrl);
        // In either key mode the req-code and req-key headers are added only for a logged-in user;
        // with no login the request is sent without any credential header.
        if (ClickGuard.isAppKeyMode() || ClickGuard.isTrialKeyMode()) {
          if (UserSession.isLoggedIn()) {
            headers.put("req-code", StarWarsApplication.getInstance().getCodeId());
            headers.put("req-key", StarWarsApplication.getInstance().getKeyId());
          }
        } else {
          if (TextUtil.isEmpty(apiKey)) {
            // Returning here skips the network call when no API key is stored.
            return context.getString(R.string.floating_content_api_key_is_empty);
          }
          headers.put("Authorization", "Bearer " + apiKey);
        }
        // A null result leaves errorText empty, so the generic failure string is returned below.
        ChatResponse bean = RemoteApi.sendChat(apiUrl, headers, chatRequest);
        if (bean != null) {
          // Only the first choice is used, and leading or trailing blank-line runs are stripped
          // from its content.
          if (bean.choices != null && bean.choices.size() > 0
              && bean.choices.get(0) != null && bean.choices.get(0).message != null) {
            responseText = TextUtil.strip(bean.choices.get(0).message.content, "\n\n");

            File dir = ChatGptDialog.this.getContext().getFilesDir();
            String avatarPath = new File(dir, "chat_avatar.jpg").getAbsolutePath();

            // The user's question is saved with reqType 1 and user id 0, named by the local
            // nickname if set and otherwise by the session nickname.
            ChatMessage msgBean = new ChatMessage();
            msgBean.msg = msg;
            msgBean.msgTime = System.currentTimeMillis();
            msgBean.userId = 0L;
            msgBean.nickname = TextUtil.isNotEmpty(UserSession.getInstance().localNickname)
                ? UserSession.getInstance().localNickname
                : UserSession.getInstance().getNickname();
            msgBean.avatar = TextUtil.isNotEmpty(avatarPath)
                ? avatarPath
                : UserSession.getInstance().getAvatar();
            msgBean.reqType = 1;
            if (prompt != null) {
              msgBean.promptId = prompt.id;
            }
            MessageDao.insertMessage(msgBean);

            // The reply is saved with reqType 2, named "ChatGPT" unless a prompt supplies its
            // title; both rows are written only on this success path.
            ChatMessage replyBean = new ChatMessage();
            replyBean.msgTime = System.currentTimeMillis();
            replyBean.nickname = "ChatGPT";
            replyBean.reqType = 2;
            replyBean.msg = responseText;
            if (prompt != null) {
              replyBean.nickname = prompt.title;
              replyBean.promptId = prompt.id;
            }
            MessageDao.insertMessage(replyBean);
            // An empty string marks success; the reply itself travels through responseText.
            return "";
          }
          if (bean.error != null) {
            // Checks run in order: quota by error type, invalid key by error code, server error by
            // type, and any other error gets the generic text with the error object appended on a
            // new line.
            if (TextUtil.isEqual("insufficient_quota", bean.error.type)) {
              errorText = context.getString(R.string.open_ai_api_insufficient_quota);
            } else if (TextUtil.isEqual("invalid_api_key", bean.error.code)) {
              errorText = context.getString(R.string.open_ai_api_invalid_api_key);
            } else if (TextUtil.isEqual("server_error", bean.error.type)) {
              errorText = context.getString(R.string.my_msg_server_error);
            } else {
              errorText = context.getString(R.string.my_msg_response_fail);
              if (bean.error != null) {
                errorText = errorText + "\n" + bean.error;
              }
            }
          }
        }
        // errorText stays empty when there is no response or a response has neither a usable
        // choice nor an error, in which case the generic failure string is used.
        if (TextUtil.isNotEmpty(errorText)) {
          return errorText;
        }
        return context.getString(R.string.my_msg_response_fail);
      }

      @Override
      public void onError(Throwable e) {
        // The exception message appears both as a toast and in the content view, with the loading
        // view hidden.
        binding.tvContent.setVisibility(VISIBLE);
        binding.loadingView.setVisibility(GONE);
        ToastUtil.show(context, e.getMessage());
        binding.tvContent.setText(e.getMessage());
      }

      @Override
      public void onResult(String errorMsg) {
        binding.tvContent.setVisibility(VISIBLE);
        binding.loadingView.setVisibility(GONE);
        // A non-empty reply is rendered as Markdown; for example, a reply whose content is empty
        // leaves responseText empty and falls through to the branches below.
        if (TextUtil.isNotEmpty(responseText)) {
          // Code blocks use the default Prism4j theme only in THEME_LIGHT and Darkula in every
          // other mode.
          SyntaxHighlightPlugin highlightPlugin = SyntaxHighlightPlugin.create(new Prism4j(new DefaultGrammarLocator()),
              StarWarsApplication.getThemeMode() == AppConfig.THEME_LIGHT
                  ? Prism4jThemeDefault.create()
                  : Prism4jThemeDarkula.create());
          // A new Markwon instance is built on each result with core, inline parser, syntax
          // highlighting, strikethrough, tables, task lists, linkify, Glide images and LaTeX.
          markwon = Markwon.builder(context)
              .usePlugin(CorePlugin.create())
              .usePlugin(MarkwonInlineParserPlugin.create())
              .usePlugin(highlightPlugin)
              .usePlugin(StrikethroughPlugin.create())
              .usePlugin(TablePlugin.create(context))
              .usePlugin(TaskListPlugin.create(context))
              .usePlugin(LinkifyPlugin.create())
              .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                @NonNull
                @Override
                public RequestBuilder<Drawable> load(@NonNull AsyncDrawable urlImage) {
                  // Images load at their original size rather than being scaled to the view.
                  return com.bumptech.glide.Glide.with(context)
                      .load(urlImage.getDestination())
                      .override(Target.SIZE_ORIGINAL);
                }

                @Override
                public void cancel(@NonNull Target<?> target) {
                  com.bumptech.glide.Glide.with(context).clear(target);
                }
              }))
              .usePlugin(JLatexMathPlugin.create(binding.tvContent.getTextSize(), new JLatexMathPlugin.BuilderConfigure() {
                @Override
                public void configureBuilder(@NonNull JLatexMathPlugin.Builder builder) {
                  builder.inlinesEnabled(true);
                }
              }))
              .build();
          markwon.setMarkdown(binding.tvContent, responseText);
        } else {
          // With no reply, a non-empty errorMsg is shown; an empty one means compute reported
          // success without text, so the not-exist string is shown.
          if (TextUtil.isNotEmpty(errorMsg)) {
            binding.tvContent.setText(errorMsg);
            binding.tvContent.setVisibility(VISIBLE);
          } else {
            binding.tvContent.setText(R.string.chat_gpt_msg_not_exist);
          }
        }
      }
    });
  }
}
