package ui.button;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.m3_2;

/**
 * Saved state for the button that adds a checked flag on top of the superstate.
 */
public final class SavedState extends n0.b_2 {
    public static final Parcelable.Creator<SavedState> CREATOR = new m3_2(7);
    public boolean checked;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            getClass().getClassLoader();
        }
        checked = parcel.readInt() == 1;
    }

    @Override // n0.b_2
    public final void writeToParcel(Parcel parcel, int flags) {
        // Written in the order the constructor reads: superstate first, then checked as 1 or 0.
        parcel.writeParcelable(b, flags);
        parcel.writeInt(checked ? 1 : 0);
    }
}
