// Stand-in for the old support library's android.support.v4.app.Fragment (com.android.support, not served).
// The served Facebook SDK 5.15.3 still names it in one LoginManager.logInWithReadPermissions overload, so javac
// needs the class to pick the Activity overload; the app never uses it.
package android.support.v4.app;

public class Fragment {
}
