package instances;

import app.schedule.WeekHelper;

/** The WeekHelper that builds week summaries. */
public final class WeekHelperHolder {
    public static final WeekHelper helper = WeekHelper.WEEK;

    private WeekHelperHolder() { }
}
