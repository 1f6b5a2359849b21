package storage;

/**
 * The app's current session, shared through core.AppGlobals.
 */
public final class AppSession {
}
