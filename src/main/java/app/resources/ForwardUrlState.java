package app.resources;

import com.ixbevan.star.chat.R;

/** A row of the active-devices list: one activated device's record. */
public class ForwardUrlState extends ListItem {

    /**
     * ForwardUrlBinding shows its device info and activation code on two lines.
     */
    public final ApiKeyRecord record;

    public ForwardUrlState(ApiKeyRecord record) {
        this.record = record;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_iv_device_info;
    }
}
