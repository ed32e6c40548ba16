/*
 * Holds the add-item screen's views: the description field, seven day buttons from Sunday to
 * Saturday and the save button. inflate builds the layout and passes its root to bind. bind casts
 * that root, looks each child up by id and hands them to the constructor in field order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.zenvevo.todont.R;

import support.ViewLookup;

/** View binding of R.layout.add_item, written by hand (no view binding generator in this build). */
public final class AddItemBinding {
    public final LinearLayout root;
    public final EditText editDescription;
    /**
     * The day buttons run Sunday to Saturday. AddItemActivity lists them in this order and adds
     * each index to Calendar.SUNDAY to label them, so their order here must match.
     */
    public final MaterialButton sundayButton;
    public final MaterialButton mondayButton;
    public final MaterialButton tuesdayButton;
    public final MaterialButton wednesdayButton;
    public final MaterialButton thursdayButton;
    public final MaterialButton fridayButton;
    public final MaterialButton saturdayButton;
    public final Button saveButton;

    public AddItemBinding(LinearLayout root, EditText editDescription, MaterialButton sundayButton, MaterialButton mondayButton, MaterialButton tuesdayButton, MaterialButton wednesdayButton, MaterialButton thursdayButton, MaterialButton fridayButton, MaterialButton saturdayButton, Button saveButton) {
        this.root = root;
        this.editDescription = editDescription;
        this.sundayButton = sundayButton;
        this.mondayButton = mondayButton;
        this.tuesdayButton = tuesdayButton;
        this.wednesdayButton = wednesdayButton;
        this.thursdayButton = thursdayButton;
        this.fridayButton = fridayButton;
        this.saturdayButton = saturdayButton;
        this.saveButton = saveButton;
    }

    /**
     * AddItemActivity calls this with a null parent and false, so the view handed to bind is the
     * inflated LinearLayout itself.
     */
    public static AddItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.add_item, parent, attachToParent));
    }

    public static AddItemBinding bind(View rootView) {
        // A root that is not a LinearLayout throws ClassCastException here. Seven arguments share
        // the MaterialButton type, so the types alone would not catch two swapped day ids.
        return new AddItemBinding((LinearLayout) rootView,
                ViewLookup.requireChildView(rootView, R.id.edit_description),
                ViewLookup.requireChildView(rootView, R.id.sunday_button),
                ViewLookup.requireChildView(rootView, R.id.monday_button),
                ViewLookup.requireChildView(rootView, R.id.tuesday_button),
                ViewLookup.requireChildView(rootView, R.id.wednesday_button),
                ViewLookup.requireChildView(rootView, R.id.thursday_button),
                ViewLookup.requireChildView(rootView, R.id.friday_button),
                ViewLookup.requireChildView(rootView, R.id.saturday_button),
                ViewLookup.requireChildView(rootView, R.id.save_button));
    }
}
