/*
 * Implemented by host activities; LikesFragment casts its activity to this to confirm an order or
 * refuse it with a snackbar.
 */
package listeners;

import android.content.DialogInterface;

/**
 * Asks the user before a step, or tells them briefly why a step is refused.
 */
public interface ConfirmListener {
    void showConfirmDialog(int confirmTag, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative);

    void showSnackbar(String message);
}
