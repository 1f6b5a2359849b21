/*
 * Wraps context.getSharedPreferences in private mode and opens one editor up front; callers write
 * through editor and must call apply or commit themselves.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named preferences file with its editor.
 */
public final class PrefManager {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    private PrefManager(SharedPreferences preferences) {
        this.preferences = preferences;
        this.editor = preferences.edit();
    }

    /**
     * Each call makes a new wrapper and editor, though Android returns the same preferences object
     * for the same name.
     */
    public static PrefManager getInstance(Context context, String name) {
        return new PrefManager(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
