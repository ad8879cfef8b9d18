// Written as the view binding generator would for fragment_pages_detail.xml.
package app.conectatuinmueble.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.appmysite.baselibrary.custompages.AMSCustomPagesView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import app.conectatuinmueble.android.R;

/**
 * Gives the detail screen typed access to fragment_pages_detail: the title bar, the custom pages
 * view whose text PageDetailFragment sets to the page body, and the content layout where that
 * screen adds its buttons.
 */
public final class FragmentPagesDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AMSTitleBar titleBar;
    public final AMSCustomPagesView custPagesView;
    public final LinearLayout content;

    /**
     * Each view is found once by id here, and an id the layout does not contain leaves that field
     * null.
     */
    private FragmentPagesDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.titleBar);
        this.custPagesView = rootView.findViewById(R.id.custPagesView);
        this.content = rootView.findViewById(R.id.content);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPagesDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root of the layout must be a LinearLayout for this cast; inflate never attaches the
        // view itself, and attachToParent true needs a non-null parent.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_pages_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentPagesDetailBinding(root);
    }
}
