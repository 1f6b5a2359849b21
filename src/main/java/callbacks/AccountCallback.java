/*
 * The failure side of account work: it receives a readable error message.
 */
package callbacks;

/**
 * Told why loading or changing the account failed.
 */
public interface AccountCallback {
    void onError(String message);
}
