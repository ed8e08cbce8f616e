// Stand-in for androidx.viewbinding (the Android build's view binding runtime, not served here):
// the interface that the generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
