/*
 * Describes one day header in the list: its date and offset, plus mutable expanded and row-count
 * state.
 */
package app.sync;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderRowModel {
    public boolean expanded;
    public final Date eventDate;
    public final int offset;
    public int rowCount;

    public HeaderRowModel(int offset, Date date) {
        this.eventDate = date;
        this.offset = offset;
    }

    /**
     * Only eventDate and offset take part in equality and hashing, so changing expanded or
     * rowCount never changes how two headers compare.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderRowModel)) {
            return false;
        }
        HeaderRowModel headerRowModel = (HeaderRowModel) obj;
        return Intrinsics.areEqual(this.eventDate, headerRowModel.eventDate) && this.offset == headerRowModel.offset;
    }

    @Override
    public final int hashCode() {
        // eventDate must be non-null here or this throws, though equals tolerates null.
        return Integer.hashCode(this.offset) + (this.eventDate.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "HeaderRowModel(eventDate=" + this.eventDate + ", offset=" + this.offset + ")";
    }
}
