package support;

import android.view.View;
import android.view.ViewGroup;

/** The view lookup of the hand-written view bindings. */
public final class ViewLookup {
    private ViewLookup() { }

    /** The first view with this id among the root's direct children and their subtrees. */
    public static <T extends View> T findChildView(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** findChildView for a binding: a missing view names its id in the exception. */
    public static <T extends View> T requireChildView(View rootView, int id) {
        T view = findChildView(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
