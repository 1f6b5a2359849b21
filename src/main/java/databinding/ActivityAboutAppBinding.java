/*
 * A holder of four views that the caller has already found. It does no inflation or lookup, so
 * each field is exactly what was passed, null included.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityAboutAppBinding {
    public final LinearLayout root;
    public final AppBarLayout appbar;
    public final MaterialToolbar toolbar;
    public final TextView versionName;

    /**
     * Every field is final, so a binding cannot be pointed at other views; a new view tree needs a
     * new binding.
     */
    public ActivityAboutAppBinding(LinearLayout root, AppBarLayout appbar, MaterialToolbar toolbar, TextView versionName) {
        this.root = root;
        this.appbar = appbar;
        this.toolbar = toolbar;
        this.versionName = versionName;
    }
}
