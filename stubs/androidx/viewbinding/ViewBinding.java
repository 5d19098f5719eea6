// Stand-in for androidx.viewbinding (not served by any registry here): the type the generated
// databinding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
