/*
 * Holds process-wide app helpers in one enum instance. init stores the application, sets up LaTeX
 * rendering and the Picasso singleton, and loads the saved font size; the static getters and the
 * Markdown builder all read that stored application, so init has to run first. getMarkdown lazily
 * builds one shared Markwon renderer whose http links open an image preview through showImageMenu,
 * and that preview's menu ends in saveImage, which saves or shares the bitmap. Model lists and
 * prompt parameters are kept in preferences as JSON, with a bundled asset or a default object used
 * when nothing usable is stored.
 */
package com.ixbevan.star.wars.ext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.StarWarsApplication;
import com.solnorio.android.views.EmptyViewInfo;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.Link;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.LinkResolverDef;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.LinkSpan;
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
import io.noties.markwon.movement.MovementMethodPlugin;
import io.noties.markwon.syntax.Prism4jThemeDarkula;
import io.noties.markwon.syntax.Prism4jThemeDefault;
import io.noties.markwon.syntax.SyntaxHighlightPlugin;
import io.noties.markwon.utils.LeadingMarginUtils;
import io.noties.prism4j.Prism4j;
import ru.noties.jlatexmath.JLatexMathAndroid;

import app.resources.AlertDialogView;
import app.resources.AppConfig;
import app.resources.AssetUtil;
import app.resources.ChatPrompt;
import app.resources.ClickGuard;
import app.resources.ClipboardUtil;
import app.resources.DialogFactory;
import app.resources.DefaultGrammarLocator;
import app.resources.DisplayUtil;
import app.resources.ImagePreviewer;
import app.resources.ImageSaver;
import app.resources.JsonUtil;
import app.resources.ListUtils;
import app.resources.ModelInfo;
import app.resources.OnPreviewButtonClickListener;
import app.resources.PrefsUtil;
import app.resources.ShareUtil;
import app.resources.StringUtil;
import app.resources.ToastUtil;

public enum  AppSdk {
    INSTANCE;
    /**
     * Static and shared by every caller; set from preferences in init and from setFontSize, and
     * read by getMarkdown only when the renderer is built.
     */
    public static int fontSize = 14;
    /**
     * Null until init runs; getContext, getString, getFormattedString and the Markdown builder all
     * dereference or pass on this field.
     */
    public StarWarsApplication application;
    /**
     * Boxed so null can mean "not read yet"; is24HourFormat fills it on first use and never clears
     * it.
     */
    public Boolean is24Hour = null;

    /**
     * Cached renderer: built once by getMarkdown and reused until resetMarkdown sets it back to
     * null.
     */
    public Markwon markdown;

    /**
     * Static, mutable set filled by an instance initializer of an anonymous HashSet subclass; it
     * starts with exactly two message texts.
     */
    public static Set<String> errorMessages = new HashSet<String>(){{
        add("该令牌状态不可用");
        add("该令牌额度已用尽");
    }};

    /**
     * The AsyncDrawable argument is not consulted, so every Markdown image gets the same
     * placeholder while it loads.
     */
    private Drawable defaultImage(AsyncDrawable info){
        return ContextCompat.getDrawable(application, R.drawable.bg_default_img);
    }

    /**
     * Only the url and imageView reach Glide; the matches the ImagePreviewer loader lambda used in
     * showImageMenu.
     */
    public static void loadImage(Context context, String url, ImageView imageView, View topView, View textView) {
        Glide.with(context).load(url).into(imageView);
    }

    private void configureImages(ImagesPlugin builder){
        builder.placeholderProvider(info -> { return defaultImage(info);});
    }

    /**
     * Maps a menu position to a text size: 1 gives 16, 2 gives 18, 3 gives 20, and 0 or anything
     * else, such as 7 or -1, gives 14. It neither persists the choice nor rebuilds the renderer,
     * so LaTeX uses the new size only after resetMarkdown.
     */
    public static void setFontSize(int position){
        switch (position) {
            case 1:
                fontSize = 16;
                break;
            case 2:
                fontSize = 18;
                break;
            case 3:
                fontSize = 20;
                break;
            case 0:
            default:
                fontSize = 14;
                break;
        }
    }

    public static Context getContext(){
        return INSTANCE.application;
    }

    public static int getFontSize(){
        return fontSize;
    }

    /**
     * Inflates the empty-state layout without attaching it to the RecyclerView, then caches its
     * four child views on the returned object so callers need no lookups of their own.
     */
    public static EmptyViewInfo createEmptyView(Context context, RecyclerView recyclerView){
        EmptyViewInfo emptyViewInfo = (EmptyViewInfo) LayoutInflater.from(context).inflate(R.layout.default_empty_data_view, recyclerView, false);
        emptyViewInfo.container = emptyViewInfo.findViewById(R.id.empty_view_container);
        emptyViewInfo.logoView = emptyViewInfo.findViewById(R.id.iv_logo);
        emptyViewInfo.tipsView = emptyViewInfo.findViewById(R.id.tv_tips);
        emptyViewInfo.actionView = emptyViewInfo.findViewById(R.id.tv_action);
        return emptyViewInfo;
    }

    /**
     * Reads the model list from preferences as JSON; the TypeToken keeps the generic element type
     * so the result is a List of ModelInfo.
     */
    public static List<ModelInfo> getGptModels(){
        List<ModelInfo> list = new ArrayList<>();
        String jsonString = PrefsUtil.getString("gpt_model_list_key", "");
        Type type = new TypeToken<List<ModelInfo>>() {}.getType();
        if (StringUtil.isNotEmpty(jsonString)){
            list = JsonUtil.fromJson(jsonString,type);
        }
        // Fall back to the bundled model list when nothing is stored
        if (ListUtils.isEmpty(list)){
            String json = AssetUtil.readText(getContext(), "gpt_models_choose.json");
            list = JsonUtil.fromJson(json,type);
        }
        return list;
    }

    /**
     * Must be called once with the application before any other member is used, since everything
     * that reads the context goes through the field set here.
     */
    public static void init(StarWarsApplication application) {
        AppSdk appSdk = AppSdk.INSTANCE;
        appSdk.application = application;
        // Library init providers don't run here: LaTeX needs its fonts, avatars their Picasso.
        JLatexMathAndroid.init(application);
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(application).build());
        } catch (IllegalStateException alreadySet) {
            // a later start keeps the first instance
        }
        // Same position-to-size table as setFontSize, applied to the stored preference; a missing
        // preference reads as 0 and gives 14.
        int fontPos = PrefsUtil.getInt("app_font_size",0);
        switch (fontPos) {
            case 1:
                fontSize = 16;
                break;
            case 2:
                fontSize = 18;
                break;
            case 3:
                fontSize = 20;
                break;
            case 0:
            default:
                fontSize = 14;
        }
    }

    /**
     * The first call reads the system 12/24-hour setting and caches it, so a later change to the
     * setting is not seen for the rest of the process.
     */
    public static boolean is24HourFormat() {
        AppSdk appSdk = AppSdk.INSTANCE;
        if (appSdk.is24Hour == null) {
            appSdk.is24Hour = DateFormat.is24HourFormat(appSdk.application);
        }
        return appSdk.is24Hour;
    }

    /**
     * Resolves through the stored application, so calling this before init throws a
     * NullPointerException.
     */
    public static String getString(int resId) {
        return INSTANCE.application.getString(resId);
    }
    public static String getFormattedString(int resId, Object... objs) {
        return INSTANCE.application.getString(resId, objs);
    }

    /**
     * Loads the url as a Bitmap through Glide and either hands it to the share helper or saves it
     * as a PNG named "chat_" plus the current milliseconds, then shows a toast; a failed load only
     * shows the failure toast.
     */
    public final void saveImage(Context context, String url, boolean isShare){
        Glide.with(context) // 1. 上下文
                .asBitmap() // 2. 转换为 Bitmap
                .load(url) // 3. 加载的图片源
                .into(new CustomTarget<Bitmap>() {  // 4. 将结果回调给 Target
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Bitmap 加载成功
                        if (isShare){
                            // 处理分享逻辑
                            ShareUtil.shareImage(context, resource);
                        }else {
                            // 处理下载逻辑
                            StringBuilder sb = new StringBuilder();
                            sb.append("chat_");
                            sb.append(System.currentTimeMillis());
                            sb.append(".png");

                            // Quality 100 is passed for the saved bitmap.
                            ImageSaver.saveBitmap(resource, context, sb.toString(), "", 100);
                            ToastUtil.show(context, R.string.msg_menu_save_success);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable placeholder) {
                        // 加载失败
                        ToastUtil.show(context, R.string.msg_menu_save_fail);
                    }
                });
    }

    /**
     * A null argument is replaced by a default ChatPrompt, so the stored JSON always holds an
     * object and getPromptParams never has to fall back because of a stored null.
     */
    public void setPromptParams(ChatPrompt promptParams){
        if (promptParams == null){
            promptParams = new ChatPrompt();
        }
        PrefsUtil.putString("app_prompt_api_params_info", JsonUtil.toJson(promptParams));
    }

    /**
     * An empty preference or a JSON string that parses to null both yield a fresh ChatPrompt, so
     * callers always get a non-null object.
     */
    public ChatPrompt getPromptParams(){
        String promptString = PrefsUtil.getString("app_prompt_api_params_info", "");
        ChatPrompt chatPrompt = null;
        if (StringUtil.isNotEmpty(promptString)){
            chatPrompt = JsonUtil.fromJson(promptString,ChatPrompt.class);
        }
        if (chatPrompt == null){
            chatPrompt = new ChatPrompt();
        }
        return chatPrompt;
    }

    /**
     * Drops the cached renderer and builds a new one at once, so changes to theme mode, theme
     * style, font size or ClickGuard state take effect in later renders.
     */
    public void resetMarkdown() {
        markdown = null;
        getMarkdown();
    }

    /**
     * Returns the cached renderer if present; otherwise builds it with plugins registered in a
     * fixed order, caches it and returns it.
     */
    public Markwon getMarkdown() {
        if (markdown != null){
            return markdown;
        }
        // The code-highlighting theme is picked from the theme mode that holds at build time.
        SyntaxHighlightPlugin syntaxHighlight = SyntaxHighlightPlugin.create(
                new Prism4j(new DefaultGrammarLocator()),
                StarWarsApplication.getThemeMode() == AppConfig.THEME_LIGHT ? Prism4jThemeDarkula.create() : Prism4jThemeDefault.create()
        );

        Markwon.Builder markwonBuilder = Markwon.builder(application)
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(MarkwonTheme.Builder themeBuilder) {
                        // Block margin is 4dp, converted to pixels for the application's display
                        // density.
                        themeBuilder.blockMargin(DisplayUtil.dpToPx(application, 4.0F));
                    }

                    @Override
                    public void configureConfiguration(MarkwonConfiguration.Builder configBuilder) {
                        configBuilder.linkResolver(new LinkResolverDef());
                    }
                }).usePlugin(HtmlPlugin.create())
                .usePlugin(syntaxHighlight)
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(TablePlugin.create(application))
                .usePlugin(TaskListPlugin.create(application))
                .usePlugin(LinkifyPlugin.create())
                .usePlugin(ImagesPlugin.create(builder -> configureImages(builder)))
                .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                    @Override
                    public RequestBuilder<Drawable> load(AsyncDrawable info) {
                        return Glide.with(application).load(info.getDestination());
                    }

                    @Override
                    public void cancel(Target<?> into) {
                        Glide.with(application).clear(into);
                    }
                }))
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder registry) {
                        // Links starting with "http" open the image menu instead of the default handler
                        SpanFactory linkProvider = registry.getFactory(Link.class);
                        if (linkProvider != null) {
                            registry.setFactory(Link.class, new SpanFactory() {
                                @Override
                                public Object getSpans(MarkwonConfiguration configuration, @NonNull RenderProps props) {
                                    Object span = linkProvider.getSpans(configuration, props);
                                    // Only LinkSpan results are inspected; any link whose
                                    // destination is empty or does not start with "http", and any
                                    // non-LinkSpan result, gets no span at all because null is
                                    // returned.
                                    if (span instanceof LinkSpan) {
                                        String destination = ((LinkSpan) span).getLink();
                                        if (StringUtil.isNotEmpty(destination) && StringUtil.startsWith(destination, "http")) {
                                            return new ClickableSpan() {
                                                @Override
                                                public void onClick(@NonNull View v) {
                                                    showImageMenu(application, destination);
                                                }
                                            };
                                        }
                                    }
                                    return null;
                                }
                            });
                        }
                    }
                })
                .usePlugin(MarkwonInlineParserPlugin.create())
                .usePlugin(JLatexMathPlugin.create(getFontSize(), new JLatexMathPlugin.BuilderConfigure() {
                    @Override
                    public void configureBuilder(JLatexMathPlugin.Builder options) {
                        options.inlinesEnabled(true);
                    }
                }));
                // Chooses between two mutually exclusive setups: with ClickGuard enabled only the
                // movement-method plugin is added; otherwise code blocks get the copy span and
                // icon span but no movement-method plugin.
                boolean needVerify = ClickGuard.isEnabled();
                if (needVerify){
                    markwonBuilder.usePlugin(MovementMethodPlugin.create());
                }else {
                    markwonBuilder.usePlugin(new AbstractMarkwonPlugin() {
                        @Override
                        public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder registry) {
                            // setFactory replaces any factory already registered for fenced code
                            // blocks, so each block gets a new CopyClickableSpan covering its
                            // text.
                            registry.setFactory(FencedCodeBlock.class, new SpanFactory() {
                                @Override
                                public Object getSpans(MarkwonConfiguration configuration, @NonNull RenderProps props) {
                                    return new CopyClickableSpan();
                                }
                            });

                            // Appended to the factory above, so code blocks get both the
                            // CopyClickableSpan and this margin icon span.
                            registry.appendFactory(FencedCodeBlock.class, new SpanFactory() {
                                @Override
                                public Object getSpans(MarkwonConfiguration configuration, @NonNull RenderProps props) {
                                    // The theme style is wrapped around the application so the
                                    // copy icon drawable resolves theme attributes for the current
                                    // style.
                                    int themeStyle = StarWarsApplication.getThemeStyle();
                                    Context ctx = new ContextThemeWrapper(application, themeStyle);
                                    return new ImageLeadingMarginSpan(ctx.getDrawable(R.drawable.ic_content_copy));
                                }
                            });
                        }
                    });
                }

        markdown = markwonBuilder.build();
        return markdown;
    }

    /**
     * Inner (non-static) class so onClick can reach the enum's application for the clipboard and
     * toasts; clicking anywhere on a code block copies the block.
     */
    public class CopyClickableSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            String content = null;
            if (widget instanceof TextView) {
                // Assumes the TextView's text is a Spanned, as it is when Markwon has set it; a
                // null text ends the click early.
                Spanned spannedString = (Spanned) ((TextView) widget).getText();
                if (spannedString == null)
                    return;

                // The copied text is the range this span covers in the TextView, trimmed of white
                // space and of the no-break spaces a code block is padded with; if the span is not
                // attached, getSpanStart returns -1 and subSequence throws.
                CharSequence charSequence = spannedString.subSequence(spannedString.getSpanStart(this), spannedString.getSpanEnd(this));
                content = charSequence.toString().replaceAll("^[\\s\u00a0]+|[\\s\u00a0]+$", "");
            }
            // Reached with null when the clicked view is not a TextView, in which case nothing is
            // copied and no toast is shown.
            if (content == null) {
                return;
            }
            boolean copied = ClipboardUtil.copy(application, content);
            if (copied) {
                ToastUtil.show(application, R.string.code_copy_success);
            }else {
                ToastUtil.show(application, R.string.copy_fail);
            }
        }

        /**
         * The empty body keeps ClickableSpan's default link color and underline off the code block
         * text.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
        }
    }

    /**
     * Draws a copy icon at the right edge of a code block's first line without indenting any text.
     */
    public class ImageLeadingMarginSpan implements LeadingMarginSpan {
        public Drawable drawable;

        public ImageLeadingMarginSpan(@NonNull Drawable drawable) {
            this.drawable = drawable;
            // Drawables from resources can start with empty bounds and would draw nothing; falling
            // back to the intrinsic size gives, for example, a 48x48 icon bounds of 0,0,48,48.
            if (this.drawable.getBounds().isEmpty()) {
                this.drawable.setBounds(0, 0, this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
            }
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
                                      int top, int baseline, int bottom, CharSequence text, int start, int end,
                                      boolean first, @Nullable Layout layout) {
            // selfStart is true only for the line where this span begins, so the icon is drawn
            // once per code block rather than on every line.
            boolean drawLeadingMargin = LeadingMarginUtils.selfStart(start, text, this);
            if (!drawLeadingMargin) {
                return;
            }

            // Saving before translate and restoring in finally keeps the canvas offset from
            // leaking into later drawing, even if draw throws.
            int saveCount = c.save();
            try {
                // Draw the icon at the right edge of the line
                float drawableWidth = drawable.getBounds().width();
                // Places the icon one quarter of its width in from the right edge: with a layout
                // width of 600 and a width of 48, x is 600 - 48 - 12 = 540.
                c.translate(layout.getWidth() - drawableWidth - drawableWidth / 4f, top);
                drawable.draw(c);
            } finally {
                c.restoreToCount(saveCount);
            }
        }

        @Override
        public int getLeadingMargin(boolean first) {
            // Zero margin, so the span only draws and never shifts the code text.
            return 0;
        }
    }

    public String getUserAgent() {
        // Built from the Android release and device model on each call, so it holds no cached
        // state.
        return "ChatAssistantApp/com.ixbevan.star.chat (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /**
     * Opens a one-image preview whose button shows a menu: item 0 saves the image, item 1 shares
     * it, and any other item does nothing. saveImage gets the context passed here rather than the
     * FragmentActivity from the button callback.
     */
    public final void showImageMenu(Context context, String imageUrl){
        ImagePreviewer.with(context).setImageLoader((imageContext, url, imageView, topView, textView) ->
                        loadImage(imageContext, url, imageView, topView, textView))
                .setImageUrl(imageUrl)
                .setIndex(0)
                .setShowButton(true)
                .setOnButtonClickListener(new OnPreviewButtonClickListener() {
                    @Override
                    public void onButtonClick(FragmentActivity fragment, View button, int position, String img) {
                        DialogFactory.create(fragment).items(R.array.dialog_image_menu)
                                .setOnItemClickListener(new AlertDialogView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AlertDialogView dialog, View view, int position, CharSequence item) {
                                        if (0 == position){
                                            saveImage(context,img,false);
                                        }else if (1 == position){
                                            saveImage(context,img,true);
                                        }
                                    }
                                }).show();
                    }
                })
                .show();
    }

}
