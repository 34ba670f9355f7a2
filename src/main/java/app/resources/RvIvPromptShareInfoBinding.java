package app.resources;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds rv_iv_prompt_share_info: a shared prompt, shown as rv_iv_prompt_select shows one. */
public class RvIvPromptShareInfoBinding extends RvIvPromptSelectBinding {

    /**
     * Same views, ids and bind as the select row; nothing is overridden.
     */
    public RvIvPromptShareInfoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
