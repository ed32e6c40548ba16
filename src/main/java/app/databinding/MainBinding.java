/*
 * Holds the main screen's views: the root FrameLayout, the list and the add button. inflate builds
 * R.layout.main and passes its root to bind, which casts it and looks up the two children by id.
 * MainActivity inflates it with a null parent, sets root as its content view and wires the list
 * and the button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zenvevo.todont.R;

import support.ViewLookup;

/** View binding of R.layout.main, written by hand (no view binding generator in this build). */
public final class MainBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final ExtendedFloatingActionButton addButton;

    public MainBinding(FrameLayout root, RecyclerView recyclerView, ExtendedFloatingActionButton addButton) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.addButton = addButton;
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.main, parent, attachToParent));
    }

    public static MainBinding bind(View rootView) {
        // Throws ClassCastException when the layout's root is not a FrameLayout.
        return new MainBinding((FrameLayout) rootView,
                ViewLookup.requireChildView(rootView, R.id.recycler_view),
                ViewLookup.requireChildView(rootView, R.id.add_button));
    }
}
