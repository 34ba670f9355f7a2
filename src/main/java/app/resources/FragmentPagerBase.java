package app.resources;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** A fragment pager over a list of items, one page per item; {@code fragments} holds the pages shown. */
public abstract class FragmentPagerBase<T> extends FragmentPagerAdapter {

    public final SparseArray<Fragment> fragments = new SparseArray<>();
    private final List<T> items = new ArrayList<>();

    /**
     * The one-argument FragmentPagerAdapter constructor is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public FragmentPagerBase(FragmentManager fm) {
        super(fm);
    }

    /**
     * The list is copied, so later changes to the caller's list show only after another setItems.
     */
    public void setItems(List<T> list) {
        items.clear();
        // A null list empties the pager.
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    public T getItemAt(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
