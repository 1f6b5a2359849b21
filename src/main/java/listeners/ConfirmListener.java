package listeners;

import android.content.DialogInterface;

/**
 * Asks the user before a step, or tells them briefly why a step is refused.
 */
public interface ConfirmListener {
    void showConfirmDialog(int confirmtag, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negitive);

    void showSnackbar(String message);
}
