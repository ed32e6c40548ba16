/*
 * Carries a button's checked flag through saved view state, stacked on the parent state held by
 * AbsSavedState.
 */
package ui.button;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedState extends AbsSavedState {
    /**
     * Both creation paths go through the parcel constructor; the one-argument form passes a null
     * class loader.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {
        public SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) { return new SavedState(parcel, classLoader); }
        public SavedState createFromParcel(Parcel parcel) { return new SavedState(parcel, null); }
        public SavedState[] newArray(int size) { return new SavedState[size]; }
    };
    public boolean checked;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            getClass().getClassLoader();
        }
        // Read after the parent state, in the order writeToParcel writes them; 1 means checked and
        // any other value unchecked.
        checked = parcel.readInt() == 1;
    }

    @Override // AbsSavedState
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        parcel.writeInt(checked ? 1 : 0);
    }
}
