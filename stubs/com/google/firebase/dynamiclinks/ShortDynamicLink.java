// Stands in for Firebase Dynamic Links' ShortDynamicLink (not served).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Only getShortLink is declared; the Firebase interface also has getPreviewLink and getWarnings.
 */
public interface ShortDynamicLink {
    Uri getShortLink();
}
