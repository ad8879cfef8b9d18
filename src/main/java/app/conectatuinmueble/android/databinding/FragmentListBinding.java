// Written as the view binding generator would for fragment_list.xml.
package app.conectatuinmueble.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import app.conectatuinmueble.android.R;

/**
 * Holds the root LinearLayout of fragment_list with its title bar and content views, looked up
 * once so that screens can reach them as fields.
 */
public final class FragmentListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AMSTitleBar titleBar;
    public final LinearLayout content;

    /**
     * findViewById returns null for an id the layout does not contain, so such a field stays null
     * until something uses it.
     */
    private FragmentListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.titleBar);
        this.content = rootView.findViewById(R.id.content);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added by hand, so root is the inflated view
        // itself; it must be a LinearLayout or the cast throws, and attachToParent true with a
        // null parent throws at addView.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_list, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentListBinding(root);
    }
}
