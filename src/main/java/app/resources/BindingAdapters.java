/*
 * Data-binding adapters that turn chat-app model values into view state, plus a few static helpers
 * they call. Voice-conversation flags drive a circle background, a label and a Lottie animation.
 * Message text can be highlighted for a search query, rendered as Markdown or HTML, or appended
 * chunk by chunk while a reply streams in. Images and avatars load through Glide or Picasso with
 * default drawables, and message times are formatted by age, locale and the 24-hour setting.
 * Several adapters share an attribute name, and data binding picks among them by the bound view or
 * value type.
 */
package app.resources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;

import com.afollestad.materialdialogs.color.CircleView;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixbevan.star.wars.StarWarsApplication;
import com.ixbevan.star.wars.ext.AppSdk;

import com.squareup.picasso.Picasso;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.latex.JLatexMathPlugin;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.ext.tasklist.TaskListPlugin;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.ImagesPlugin;
import io.noties.markwon.image.glide.GlideImagesPlugin;
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin;
import io.noties.markwon.linkify.LinkifyPlugin;
import io.noties.markwon.syntax.Prism4jThemeDarkula;
import io.noties.markwon.syntax.Prism4jThemeDefault;
import io.noties.markwon.syntax.SyntaxHighlightPlugin;
import io.noties.prism4j.Prism4j;

import java.io.File;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Holds only static members, so binding expressions and other code call it without an instance.
 */
public class BindingAdapters {

    @BindingAdapter("tipsMsg")
    public static void setTipsMsg(TextView textView, ChatMessage bean) {
        // Shows the raw message text unchanged; a null bean throws before anything is set.
        textView.setText(bean.msg);
    }

    /**
     * Precedence is recording, then answering, then speaking, then idle, so the first true flag
     * wins. For example, recording and speaking both true gives the red background. setStateText
     * and setStateAnimation use the same three attributes and order for TextView and
     * LottieAnimationView.
     */
    @BindingAdapter({"isRecording", "isAnswering", "isSpeaking"})
    public static void setStateBackground(CircleView view, boolean isRecording, boolean isAnswering, boolean isSpeaking) {
        if (isRecording) {
            view.setBackgroundResource(com.ixbevan.star.chat.R.color.red);
        } else if (isAnswering) {
            view.setBackgroundResource(com.ixbevan.star.chat.R.color.color_green);
        } else if (isSpeaking) {
            view.setBackgroundResource(com.ixbevan.star.chat.R.color.color_orange);
        } else {
            view.setBackgroundResource(com.ixbevan.star.chat.R.color.colorAccent);
        }
    }

    @BindingAdapter("drawableEndCompat")
    public static void setDrawableEnd(TextView view, Drawable drawableEndCompat) {
        // Clears the start, top and bottom drawables and sizes the end drawable to its intrinsic
        // bounds.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEndCompat, null);
    }

    @BindingAdapter({"isRecording", "isAnswering", "isSpeaking"})
    public static void setStateText(TextView view, boolean isRecording, boolean isAnswering, boolean isSpeaking) {
        // The recording and answering states use black text and the speaking and waiting states
        // use white, which keeps the label readable on the background setStateBackground picks for
        // the same flags.
        if (isRecording) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), com.ixbevan.star.chat.R.color.black));
            view.setText(com.ixbevan.star.chat.R.string.voice_conversation_recording);
        } else if (isAnswering) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), com.ixbevan.star.chat.R.color.black));
            view.setText(com.ixbevan.star.chat.R.string.voice_conversation_answering);
        } else if (isSpeaking) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), com.ixbevan.star.chat.R.color.white));
            view.setText(com.ixbevan.star.chat.R.string.voice_conversation_speaking);
        } else {
            view.setTextColor(ContextCompat.getColor(view.getContext(), com.ixbevan.star.chat.R.color.white));
            view.setText(com.ixbevan.star.chat.R.string.voice_conversation_waiting);
        }
    }

    /**
     * Converts through the device's default zone, so the same Date gives different wall-clock
     * values in different zones. A null date throws.
     */
    public static LocalDateTime toLocalDateTime(Date date) {
        return Instant.ofEpochMilli(date.getTime())
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime();
    }


    @BindingAdapter("imageUrl")
    public static void loadImageUrl(ImageView img, String imageUrl) {
        //设置图片
        if (!TextUtils.isEmpty(imageUrl)) {
            // Glide ties the request to the view's context, and loading into the view replaces any
            // earlier request on it.
            Glide.with(img.getContext())
                    .load(imageUrl)
                    .into(img);
        } else {
            // Null or empty URLs show the default image, so a recycled view does not keep the
            // previous row's picture.
            img.setImageResource(com.ixbevan.star.chat.R.drawable.bg_default_img);
        }
    }

    @BindingAdapter({"isRecording", "isAnswering", "isSpeaking"})
    public static void setStateAnimation(LottieAnimationView view, boolean isRecording, boolean isAnswering, boolean isSpeaking) {
        if (isRecording) {
            view.setAnimation(com.ixbevan.star.chat.R.raw.lottie_recording);
        } else if (isAnswering) {
            view.setAnimation(com.ixbevan.star.chat.R.raw.lottie_waiting_pigeon);
        } else if (isSpeaking) {
            view.setAnimation(com.ixbevan.star.chat.R.raw.lottie_speaking);
        } else {
            view.setAnimation(com.ixbevan.star.chat.R.raw.lottie_rabbit);
        }
        // setAnimation replaces the clip each time the flags change, and playback restarts from
        // the new clip.
        view.playAnimation();
    }

    /**
     * Compares the calendar year of the timestamp with the current year, both in the device's
     * default time zone. For example, a time from December of last year gives false even if it was
     * yesterday.
     */
    public static boolean isThisYear(long time) {
        int thisYear = LocalDate.now().getYear();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int year = calendar.get(Calendar.YEAR);

        return year == thisYear;
    }

    public static boolean isChineseLocale() {
        boolean isChinese = false;
        // Checks every locale in the user's preference list, not only the first. A list of en-US
        // then zh-CN still returns true.
        LocaleList locales = AppSdk.getContext().getResources().getConfiguration().getLocales();
        int size = locales.size();
        for (int i = 0; i < size; i++) {
            Locale locale = locales.get(i);
            if (locale != null) {
                if (StringUtil.isEqual("zh", locale.getLanguage())) {
                    isChinese = true;
                    break;
                }
            }
        }
        return isChinese;
    }

    /**
     * Always returns the same default image and does not look at the source. This serves as the
     * placeholder while Markdown images load.
     */
    public static Drawable defaultDrawable(Context ctx, AsyncDrawable source) {
        return ContextCompat.getDrawable(ctx, com.ixbevan.star.chat.R.drawable.bg_default_img);
    }

    public static void applyDefaultImage(Context ctx, ImagesPlugin plugin) {
        // Registers the placeholder on the Markwon ImagesPlugin configuration passed in by
        // renderMarkdown.
        plugin.placeholderProvider(source -> defaultDrawable(ctx, source));
    }

    @BindingAdapter("myAvatar")
    public static void loadAvatar(ImageView img, String avatar) {
        // A string that names an existing file loads from disk. Any other non-empty string goes to
        // Picasso as a URI, and the default avatar shows while loading and on failure.
        if (!TextUtils.isEmpty(avatar)) {
            File file = new File(avatar);
            if (file.exists()) {
                Picasso.get().load(file)
                        .placeholder(com.ixbevan.star.chat.R.mipmap.ic_avatar_def)
                        .error(com.ixbevan.star.chat.R.mipmap.ic_avatar_def)
                        .into(img);
            } else {
                Picasso.get().load(avatar)
                        .placeholder(com.ixbevan.star.chat.R.mipmap.ic_avatar_def)
                        .error(com.ixbevan.star.chat.R.mipmap.ic_avatar_def)
                        .into(img);
            }

        } else {
            img.setImageResource(com.ixbevan.star.chat.R.mipmap.ic_avatar_def);
        }
    }

    @BindingAdapter("loadChatImage")
    public static void loadChatImage(ImageView ivContent, LoadingItem item) {
        ChatMessage msg = item.message;
        // Only content starting with "http" is loaded, which covers https as well. Other text
        // shows the default chat image and clears the loading flag.
        if (StringUtil.startsWith(msg.msg, "http")) {
            // The flag is set before the request starts so the bound UI can show progress. Each
            // listener callback clears it again.
            item.isLoading.set(true);

            RequestBuilder<Drawable> request = Glide.with(ivContent.getContext())
                    .load(msg.msg)
                    .placeholder(com.ixbevan.star.chat.R.drawable.img_default_im_bg);
            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    item.isLoading.set(false);
                    // Returning false in both callbacks lets Glide still apply the result or the
                    // failure to the view itself.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    item.isLoading.set(false);
                    return false;
                }
            }).into(ivContent);
        } else {
            ivContent.setImageResource(com.ixbevan.star.chat.R.drawable.img_default_im_bg);
            item.isLoading.set(false);
        }
    }

    @BindingAdapter("tvHtml")
    public static void setHtmlText(TextView textView, String text) {
        setHtmlContent(textView, text);
    }

    @BindingAdapter("appThemeStr")
    public static void setThemeName(TextView textView, int appTheme) {
        // Values 0, 2, 3 and 4 map to the same index, and anything else, including 1, shows index
        // 1. The string array therefore needs at least five entries.
        String[] themeNames = textView.getResources().getStringArray(com.ixbevan.star.chat.R.array.spinner_theme);
        switch (appTheme) {
            case 0:
                textView.setText(themeNames[0]);
                break;
            case 2:
                textView.setText(themeNames[2]);
                break;
            case 3:
                textView.setText(themeNames[3]);
                break;
            case 4:
                textView.setText(themeNames[4]);
                break;
            default:
                textView.setText(themeNames[1]);
                break;
        }
    }

    @BindingAdapter("msgViewModel")
    public static void highlightMessage(TextView view, MessageItem model) {
        ObservableField<String> query = model.searchQuery;
        // Highlighting runs only for a non-empty query. Otherwise the plain message is shown.
        if (query != null && StringUtil.isNotEmpty(query.get())) {
            // 要显示的内容
            SpannableStringBuilder builder = new SpannableStringBuilder(model.message.msg);
            // 需要进行匹配的实例
            String queryText = model.searchQuery.get();
            // 获取需要匹配的长度
            final int queryLen = queryText.length();
            // 忽略大小写匹配
            String content = model.message.msg.toLowerCase();
            // Both strings are lowercased, so matching ignores case but the spans are placed on
            // the original text. For example, "Hello hello" with query "HELLO" gets yellow spans
            // at [0,5) and [6,11).
            queryText = queryText.toLowerCase();
            // 匹配第一个ture
            int index = content.indexOf(queryText);
            while (index != -1) {
                int end = index + queryLen;
                // 为指定字体设置背景色
                builder.setSpan(new BackgroundColorSpan(Color.YELLOW), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 继续匹配下一个字符串
                index = content.indexOf(queryText, end);
            }
            // 将修改之后该字体设置到textView当中
            view.setText(builder);
        } else {
            view.setText(model.message.msg);
        }
    }

    @BindingAdapter("msgMarkdown")
    public static void renderMarkdown(TextView view, String markdown) {
        final Context ctx = view.getContext();

        // The code-block colour theme depends on the app theme mode read from StarWarsApplication.
        SyntaxHighlightPlugin markdownTheme = SyntaxHighlightPlugin.create(
                new Prism4j(new DefaultGrammarLocator()),
                StarWarsApplication.getThemeMode() == AppConfig.THEME_LIGHT
                        ? Prism4jThemeDarkula.create()
                        : Prism4jThemeDefault.create()
        );
        // A new Markwon instance with all plugins is built on every bind. The HTML, tables, task
        // lists, links, images, inline parsing and LaTeX plugins are all registered here.
        Markwon.builder(ctx)
                .usePlugin(HtmlPlugin.create())
                .usePlugin(markdownTheme)
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(TablePlugin.create(ctx))
                .usePlugin(TaskListPlugin.create(ctx))
                .usePlugin(LinkifyPlugin.create())
                .usePlugin(ImagesPlugin.create(config -> applyDefaultImage(ctx, config)))
                .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                    @Override
                    public RequestBuilder<Drawable> load(AsyncDrawable url) {
                        // Markdown images are fetched by their destination URL through Glide,
                        // bound to the view's context.
                        return Glide.with(ctx).load(url.getDestination());
                    }

                    @Override
                    public void cancel(Target<?> target) {
                        // Cancelling clears the Glide target, so a rebound view does not receive a
                        // stale image.
                        Glide.with(ctx).clear(target);
                    }
                }))
                .usePlugin(MarkwonInlineParserPlugin.create())
                .usePlugin(JLatexMathPlugin.create(view.getTextSize(), new JLatexMathPlugin.BuilderConfigure() {
                    @Override
                    public void configureBuilder(JLatexMathPlugin.Builder theme) {
                        theme.inlinesEnabled(true);
                    }
                }))
                .build()
                .setMarkdown(view, markdown);
    }

    @BindingAdapter("chatMsgTime")
    public static void setChatTime(TextView tvCreateTime, ChatMessage message) {
        long msgTime = message.msgTime;
        Date localDate = new Date(msgTime);
        // 2022-11-01
        GregorianCalendar configTime = new GregorianCalendar(2022, 10, 1);
        if (localDate.after(configTime.getTime())) {
            // 这个时间是近期的聊天消息
            LocalDateTime time = toLocalDateTime(localDate);
            String dateTimeStr = "";
            // Today's messages show only the time. For example, a message sent today at 15:05
            // shows "15:05" on a 24-hour device, or the locale's short time otherwise.
            if (DateUtils.isToday(msgTime)) {
                dateTimeStr = time.format(AppSdk.is24HourFormat()
                        ?
                        DateTimeFormatter.ofPattern("HH:mm")
                        :
                        DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT));
            } else {
                // Earlier messages this year show month, day and time. A Chinese locale follows
                // the 24-hour setting, while other locales always use the 12-hour "MMM dd, hh:mm
                // a" pattern.
                if (BindingAdapters.isThisYear(msgTime)) {
                    dateTimeStr = time.format(BindingAdapters.isChineseLocale()
                            ?
                            (AppSdk.is24HourFormat()
                                    ?
                                    DateTimeFormatter.ofPattern("M月d日 HH:mm")
                                    :
                                    DateTimeFormatter.ofPattern("M月d日 hh:mm a"))
                            :
                            DateTimeFormatter.ofPattern("MMM dd, hh:mm a"));
                } else {
                    // Messages from earlier years show only a date: a Chinese year-month-day
                    // pattern or the locale's short date.
                    dateTimeStr = time.format(BindingAdapters.isChineseLocale()
                            ?
                            DateTimeFormatter.ofPattern("yyyy年M月d日")
                            :
                            DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT));
                }
            }
            tvCreateTime.setText(dateTimeStr);
        } else {
            tvCreateTime.setText("");
        }
    }

    @BindingAdapter("genesisUser2")
    public static void setGenesisUserText(TextView tvEndDate, UserInfo user) {
        // VIP users get the VIP and level string and everyone else gets the activation-code
        // string. A null user throws.
        if (user.isVip()) {
            tvEndDate.setText(tvEndDate.getContext().getString(com.ixbevan.star.chat.R.string.user_vip_and_level));
        } else {
            tvEndDate.setText(com.ixbevan.star.chat.R.string.app_active_code);
        }
    }

    @BindingAdapter({"msgViewModel", "sseData"})
    public static void streamMessage(TextView textView, MessageItem model, int sseData) {
        // While streaming, existing text is kept and each queued non-empty chunk is appended in
        // order. sseData only acts as a trigger: a positive value drains the queue and zero or
        // less does nothing.
        if (model.isStreaming()) {
            if (sseData > 0) {
                while (!model.streamQueue.isEmpty()) {
                    String data = model.streamQueue.poll();
                    if (StringUtil.isNotEmpty(data)) {
                        textView.append(data);
                    }
                }
            }
        } else {
            // Once streaming ends, the same search highlighting as highlightMessage applies. With
            // no query, the full message is rendered as Markdown through the shared AppSdk
            // instance, which replaces the appended chunks.
            ObservableField<String> query = model.searchQuery;
            if (query != null && StringUtil.isNotEmpty(query.get())) {
                // 要显示的内容
                SpannableStringBuilder builder = new SpannableStringBuilder(model.message.msg);
                // 需要进行匹配的实例
                String queryText = model.searchQuery.get();
                // 获取需要匹配的长度
                final int queryLen = queryText.length();
                // 忽略大小写匹配
                String content = model.message.msg.toLowerCase();
                queryText = queryText.toLowerCase();
                // 匹配第一个ture
                int index = content.indexOf(queryText);
                while (index != -1) {
                    int end = index + queryLen;
                    // 为指定字体设置背景色
                    builder.setSpan(new BackgroundColorSpan(Color.YELLOW), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 继续匹配下一个字符串
                    index = content.indexOf(queryText, end);
                }
                // 将修改之后该字体设置到textView当中
                textView.setText(builder);
            } else {
                AppSdk.INSTANCE.getMarkdown().setMarkdown(textView, model.message.msg);
            }
        }
    }

    public static void setHtmlContent(TextView textView, String html) {
        // Legacy mode parses the HTML into spans. The link movement method then makes those spans
        // clickable and lets the view handle link taps.
        Spanned result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        textView.setText(result);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @BindingAdapter("msgTextFontSize")
    public static void setMessageFontSize(TextView textView, int fontSize) {
        // The size comes from AppSdk.getFontSize(), not from the bound fontSize value, which only
        // re-triggers the call. TextView.setTextSize takes that value as scaled pixels.
        textView.setTextSize(AppSdk.getFontSize());
    }

    /**
     * 设置 ImageView 的着色。
     *
     * @param imageView 当前 view
     * @param tint      着色值
     */
    @BindingAdapter(value = {"tint"})
    public static void setTint(ImageView imageView, int tint) {
        // setColorFilter with a single colour int tints with SRC_ATOP mode, so transparent pixels
        // stay transparent.
        imageView.setColorFilter(tint);
    }


    @BindingAdapter("isGone")
    public static void setGone(View view, boolean isGone) {
        // GONE removes the view from layout, while setInvisible hides it but keeps its space.
        // setVisible is the inverse of setGone.
        view.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    @BindingAdapter("isInvisible")
    public static void setInvisible(View view, boolean isInvisible) {
        view.setVisibility(isInvisible ? View.INVISIBLE : View.VISIBLE);
    }

    @BindingAdapter("isVisible")
    public static void setVisible(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("msgFontSizeStr")
    public static void setFontSizeName(TextView textView, int fontSize) {
        String[] sizeNames = textView.getResources().getStringArray(com.ixbevan.star.chat.R.array.spinner_font_size);
        // Values 1 to 3 map to the same index and any other value shows index 0, so the array
        // needs at least four entries.
        switch (fontSize) {
            case 1:
                textView.setText(sizeNames[1]);
                break;
            case 2:
                textView.setText(sizeNames[2]);
                break;
            case 3:
                textView.setText(sizeNames[3]);
                break;
            default:
                textView.setText(sizeNames[0]);
                break;
        }
    }

    @BindingAdapter("msgPrompt")
    public static void setPromptText(TextView textView, PromptMessage prompt) {
        // A null prompt clears the text, so a recycled view does not keep an old prompt.
        if (prompt == null) {
            textView.setText("");
        } else {
            String promptRoleStr = "";
            switch (prompt.role) {
                case "user":
                    promptRoleStr = textView.getContext().getString(com.ixbevan.star.chat.R.string.open_ai_prompt_user);
                    break;
                case "assistant":
                    promptRoleStr = textView.getContext().getString(com.ixbevan.star.chat.R.string.open_ai_prompt_assistant);
                    break;
                case "system":
                    promptRoleStr = textView.getContext().getString(com.ixbevan.star.chat.R.string.open_ai_prompt_system);
                    break;
                // Unknown roles fall back to the system label, the same as "system".
                default:
                    promptRoleStr = textView.getContext().getString(com.ixbevan.star.chat.R.string.open_ai_prompt_system);
            }
            // The localized role label is joined directly to the description, so the label string
            // supplies any separator.
            textView.setText(promptRoleStr + prompt.desc);
        }
    }

    @BindingAdapter("promptDesc")
    public static void setPromptDesc(TextView textView, ChatPrompt prompt) {
        // Multi-role prompts show their message list as JSON, and every other role shows its
        // description.
        if ("multi_role".equals(prompt.role)) {
            textView.setText(JsonUtil.toJson(prompt.messages));
        } else {
            textView.setText(prompt.desc);
        }
    }

    /**
     * Shares the "promptDesc" attribute with setPromptDesc, and data binding picks between them by
     * the bound object's type.
     */
    @BindingAdapter("promptDesc")
    public static void setPromptMessages(TextView textView, MultiRolePrompt prompt) {
        textView.setText(JsonUtil.toJson(prompt.messages));
    }


}
