// Written as the view binding generator would for fragment_post_tags_compose.xml.
package app.conectatuinmueble.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.appmysite.baselibrary.tags.AMSTagListView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import app.conectatuinmueble.android.R;

/**
 * Typed views of fragment_post_tags_compose: the title bar, a ComposeView that
 * PostTagsComposeFragment fills through ComposeContent, and a tag list view.
 */
public final class FragmentPostTagsComposeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AMSTitleBar titleBar;
    public final ComposeView composeView;
    public final AMSTagListView custAllTagsView;

    /**
     * The lookups run once, on the root only, and a field stays null when the layout has no view
     * with that id.
     */
    private FragmentPostTagsComposeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.titleBar);
        this.composeView = rootView.findViewById(R.id.composeView);
        this.custAllTagsView = rootView.findViewById(R.id.custAllTagsView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPostTagsComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned root is the LinearLayout itself; the cast
        // throws for any other root type, and addView needs a non-null parent when attachToParent
        // is true.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_post_tags_compose, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentPostTagsComposeBinding(root);
    }
}
