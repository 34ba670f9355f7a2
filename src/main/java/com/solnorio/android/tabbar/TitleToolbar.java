/*
 * A RelativeLayout that inflates a layout holding a Toolbar, a centred title TextView and a
 * divider, then styles them from the TitleToolbar XML attributes. The four-argument constructor
 * fixes the order: inflate, look up the children in initViews, then read and apply the attributes,
 * then recycle the TypedArray. The Toolbar's own title is blanked, so callers set the visible
 * title through setTitle, which writes to the centred text.
 */
package com.solnorio.android.tabbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.StarWarsApplication;

import app.resources.AppConfig;

public class TitleToolbar extends RelativeLayout {

    public Toolbar toolbar;
    public TextView tvCenter;
    public View divider;

    /**
     * Both shorter constructors pass 0 for the missing default style values and end in the
     * four-argument constructor.
     */
    public TitleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getTvCenter() {
        return tvCenter;
    }

    public void setNavIcon(int res) {
        // This loads the drawable through Resources.getDrawable, while the navigation drawable
        // from XML goes through loadDrawable and AppCompatResources.
        toolbar.setNavigationIcon(getResources().getDrawable(res));
    }



    public TitleToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Passing this as the parent attaches the inflated children to this view, so initViews
        // must run after this line or findViewById would return null.
        LayoutInflater.from(context).inflate(R.layout.we_view_toolbar, this);
        initViews();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleToolbar);

        // Each attribute is applied only when hasValue is true, so the fallback values passed to
        // the getters below are never used.
        if (ta.hasValue(R.styleable.TitleToolbar_ttb_text_color)) {
            int tc = ta.getColor(R.styleable.TitleToolbar_ttb_text_color, -1);
            tvCenter.setTextColor(tc);
        }

        if (ta.hasValue(R.styleable.TitleToolbar_ttb_text)) {
            tvCenter.setText(ta.getText(R.styleable.TitleToolbar_ttb_text));
        }

        // A value of 1 gives bold and 2 gives italic; any other value leaves the typeface
        // unchanged. For example, 0 keeps the layout's style, while leaving the attribute out
        // gives bold through the else branch.
        if (ta.hasValue(R.styleable.TitleToolbar_ttb_text_style)) {
            int tcs = ta.getInt(R.styleable.TitleToolbar_ttb_text_style, 0);
            switch (tcs) {
                case 1:
                    tvCenter.setTypeface(null, Typeface.BOLD);
                    break;
                case  2:
                    tvCenter.setTypeface(null, Typeface.ITALIC);
                    break;
            }
        }else{
            //默认填加粗样式
            tvCenter.setTypeface(null, Typeface.BOLD);
        }

        if (ta.hasValue(R.styleable.TitleToolbar_ttb_popup_theme)) {
            int tp = ta.getResourceId(R.styleable.TitleToolbar_ttb_popup_theme, R.style.ThemeOverlay_AppCompat_Light);
            toolbar.setPopupTheme(tp);
        } else {
            // Without an explicit popup theme, the dark overlay is used when the app theme mode is
            // THEME_DARK or THEME_DARK_ACTIVE, and the light overlay in every other mode.
            if (StarWarsApplication.getThemeMode() != AppConfig.THEME_DARK && StarWarsApplication.getThemeMode() != AppConfig.THEME_DARK_ACTIVE) {
                toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);
            } else toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        }

        //顶部导航标签
        if (ta.hasValue(R.styleable.TitleToolbar_ttb_nav_drawable)) {
            toolbar.setNavigationIcon(loadDrawable(ta, R.styleable.TitleToolbar_ttb_nav_drawable));
        }


        //背景
        if (ta.hasValue(R.styleable.TitleToolbar_ttb_background)) {
            toolbar.setBackgroundColor(ta.getColor(R.styleable.TitleToolbar_ttb_background, getResources().getColor(R.color.colorPrimary)));
        }

        //底部分割线
        boolean showDividerLine = ta.getBoolean(R.styleable.TitleToolbar_ttb_divider_line, true);
        if (showDividerLine) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }

        // Recycling must be the last use of ta, after all reads.
        ta.recycle();


    }

    /**
     * Returns null when the attribute holds no resource id, so the -1 default acts as a "not a
     * resource" marker.
     */
    public final Drawable loadDrawable(TypedArray ta, int dw) {
        int id = ta.getResourceId(dw, -1);
        if (-1 != id) {
            return AppCompatResources.getDrawable(getContext(), id);
        }
        return null;
    }


    public void setTitle(CharSequence text) {
        // The null checks cover a layout that has no view with the centre title id.
        if (tvCenter != null) {
            tvCenter.setText(text);
        }
    }

    public void setTitle(int resId) {
        if (tvCenter != null) {
            tvCenter.setText(resId);
        }
    }

    public final void initViews() {
        tvCenter = findViewById(R.id.tv_toolbar_center);
        toolbar = findViewById(R.id.mToolbar);
        divider = findViewById(R.id.v_toolbar_divider);
        // The Toolbar's built-in title is blanked so that only tvCenter shows a title.
        toolbar.setTitle("");

    }

}
