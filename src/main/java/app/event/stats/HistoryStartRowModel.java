/*
 * Row model wrapping a single Date, and compared, hashed and printed by that date alone.
 */
package app.event.stats;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryStartRowModel {
    public final Date date;

    public HistoryStartRowModel(Date date) {
        this.date = date;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryStartRowModel)) {
            return false;
        }
        return Intrinsics.areEqual(this.date, ((HistoryStartRowModel) obj).date);
    }

    public int hashCode() {
        // Unlike equals, which accepts a null date through Intrinsics.areEqual, this throws on a
        // null date.
        return this.date.hashCode();
    }

    public String toString() {
        return "HistoryStartRowModel(date=" + this.date + ")";
    }
}
