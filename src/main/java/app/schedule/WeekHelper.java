package app.schedule;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Path;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.os.ExecutorCompat;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.common.util.concurrent.ListenableFuture;

import com.zenvevo.todont.R;
import com.zenvevo.todont.ToDontRoomDatabase;
import com.zenvevo.todont.notification.NotificationWorker;

import app.event.stats.StreakEvent;
import app.item.dao.Item;
import app.item.dao.ItemWithEvents;
import app.sync.Weekday;

import bidi.DirectionAlgorithm;

import contracts.Marker;

import app.event.stats.DateFormats;

import logging.LogLevels;

import sqlite.BoundStatement;

import spans.SpanStyles;


import sqliteframework.FrameworkDatabase;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

import support.IndexedRunnable;




import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class WeekHelper implements SupportSQLiteOpenHelper.Factory, DirectionAlgorithm, Marker {

    /**
     * Delegates to a new framework factory on each call, so the returned helper comes straight
     * from the standard SQLite open-helper implementation.
     */
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration config) {
        return new FrameworkSQLiteOpenHelperFactory().create(config);
    }

    /**
     * Despite the name, the reference day is today, not a fixed week start, so the result is the
     * signed day offset from today to the given day within the current Monday-to-Sunday week.
     */
    public int daysFromWeekStart(Weekday day) {
        // Sunday is counted as 7 so that it comes after the other days instead of before them,
        // which puts it at the end of the week.
        int givenDay = day == Weekday.SUNDAY ? 7 : day.ordinal();
        Weekday startDay = dayOfWeekAfterDays(this, 0);
        int weekDayStart = startDay == Weekday.SUNDAY ? 7 : startDay.ordinal();
        // The result is negative for days earlier in the week than today and zero for today; for
        // example, asking for SUNDAY on a Sunday gives 7 - 7 = 0.
        return givenDay - weekDayStart;
    }

    public static Weekday dayOfWeekAfterDays(int days) {
        return dayOfWeekAfterDays(WEEK, days);
    }

    /**
     * Only days affects the result: the weekday is taken from the real current date shifted by
     * days, so days 1 on a Friday yields SATURDAY.
     */
    public static Weekday dayOfWeekAfterDays(WeekHelper w, int days) {
        return toDayOfWeek(calendarAtEndOfDay(days, new Date()));
    }

    /**
     * Calendar.DAY_OF_WEEK always holds one of the seven constants, so the default branch only
     * completes the switch.
     */
    public static Weekday toDayOfWeek(GregorianCalendar c) {
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return Weekday.SUNDAY;
            case Calendar.MONDAY:
                return Weekday.MONDAY;
            case Calendar.TUESDAY:
                return Weekday.TUESDAY;
            case Calendar.WEDNESDAY:
                return Weekday.WEDNESDAY;
            case Calendar.THURSDAY:
                return Weekday.THURSDAY;
            case Calendar.FRIDAY:
                return Weekday.FRIDAY;
            case Calendar.SATURDAY:
                return Weekday.SATURDAY;
            default:
                throw new IllegalStateException("unknown day");
        }
    }

    public static GregorianCalendar calendarAtEndOfDayFromNow(int days) {
        return calendarAtEndOfDayFromNow(WEEK, days);
    }

    public static GregorianCalendar calendarAtEndOfDayFromNow(WeekHelper w, int days) {
        return calendarAtEndOfDay(days, new Date());
    }

    /**
     * Uses the default time zone. Because the time is fixed before the shift, the result always
     * lands at the end of the target day, and negative days move backwards.
     */
    public static GregorianCalendar calendarAtEndOfDay(int days, Date now) {
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(now);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 0);
        // Adding to DAY_OF_MONTH rolls over month and year, so 31 January 10:00 with days 1 gives
        // 1 February 23:59:59.000.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    /**
     * These instances hold no state. WEEK is the one that the static overloads and
     * buildWeekSummary pass along as the helper.
     */
    public static final WeekHelper DATABASE = new WeekHelper();
    public static final WeekHelper WEEK = new WeekHelper();

    /**
     * Returns an empty span when now falls before this week's Monday. Otherwise it returns the
     * enabled weekdays, Monday first and Sunday last, either as first letters run together or as
     * full day names separated by bullets.
     */
    public static Spanned buildWeekSummary(Context context, ItemWithEvents itemWithEvents, Date now, boolean useBullets, int defaults) {
        WeekHelper helper = WEEK;
        // bits 4 and 8 mark "now" and "useBullets" as left at their defaults
        if ((defaults & 4) != 0) {
            now = new Date();
        }
        if ((defaults & 8) != 0) {
            useBullets = false;
        }
        // The week start is the end of this week's Monday, worked out from the real clock. It is
        // reached by shifting from today by the negative offset that daysFromWeekStart returns.
        Date weekStart = calendarAtEndOfDayFromNow(helper, helper.daysFromWeekStart(Weekday.MONDAY)).getTime();
        Spanned result;
        // Both sides are end-of-day values, so any now on Monday or later in the current week
        // passes this check.
        if (calendarAtEndOfDay(0, now).getTime().before(weekStart)) {
            result = SpannedString.valueOf("");
        } else {
            // Kept in step: each addDaySpans call adds exactly one entry to each list, so index i
            // refers to the same day in both.
            ArrayList<Spannable> allDays = new ArrayList<>();
            ArrayList<Spannable> allDaysLong = new ArrayList<>();
            Item item = itemWithEvents.item;

            if (item.monday) { helper.addDaySpans(context, itemWithEvents, Weekday.MONDAY, allDays, allDaysLong, now); }

            if (item.tuesday) { helper.addDaySpans(context, itemWithEvents, Weekday.TUESDAY, allDays, allDaysLong, now); }

            if (item.wednesday) { helper.addDaySpans(context, itemWithEvents, Weekday.WEDNESDAY, allDays, allDaysLong, now); }

            if (item.thursday) { helper.addDaySpans(context, itemWithEvents, Weekday.THURSDAY, allDays, allDaysLong, now); }

            if (item.friday) { helper.addDaySpans(context, itemWithEvents, Weekday.FRIDAY, allDays, allDaysLong, now); }

            if (item.saturday) { helper.addDaySpans(context, itemWithEvents, Weekday.SATURDAY, allDays, allDaysLong, now); }

            if (item.sunday) { helper.addDaySpans(context, itemWithEvents, Weekday.SUNDAY, allDays, allDaysLong, now); }

            SpannableStringBuilder allDaysSpannable = new SpannableStringBuilder();
            // A limit of -1 means no truncation, so the "..." marker is never appended.
            if (useBullets) {
                CollectionsKt.joinTo(allDaysLong, allDaysSpannable, " \u2022 ", "", "", -1, "...", null); //U+2022 = bullet
            } else {
                CollectionsKt.joinTo(allDays, allDaysSpannable, "", "", "", -1, "...", null);
            }
            result = allDaysSpannable;
        }

        return result;
    }


    public static final WeekHelper OPEN_HELPER_FACTORY = new WeekHelper();
    public static final WeekHelper TEXT_DIRECTION = new WeekHelper();


    public WeekHelper() { }

    public WeekHelper(Object unused) { }

    public WeekHelper(int[] values, ValueAnimator animator) { }

    public static final WeekHelper CONVERTERS = new WeekHelper();

    public static final WeekHelper QUERY_BINDING = new WeekHelper();

    /**
     * Days up to and including today are coloured by the state of their recorded event. Later days
     * get plain text. Today's entries are also underlined.
     */
    public void addDaySpans(Context context, ItemWithEvents itemWithEvents, Weekday day, ArrayList<Spannable> allDays, ArrayList<Spannable> allDaysLong, Date now) {
        // isToday compares with the weekday of now, while eventDate and the checks below are based
        // on the real current date.
        boolean isToday = day == toDayOfWeek(calendarAtEndOfDay(0, now));
        int daysToAdd = daysFromWeekStart(day);
        // Gives the end of that weekday in the current week; Monday on a Wednesday is two days
        // back.
        GregorianCalendar eventDate = calendarAtEndOfDayFromNow(this, daysToAdd);
        GregorianCalendar today = calendarAtEndOfDay(0, now);

        SimpleDateFormat simpleFormat = DateFormats.simpleFormat;
        DateFormat dayOfWeekFormat = DateFormats.weekdayFormat;
        String dateStr = dayOfWeekFormat.format(eventDate.getTime());
        // short form is the first letter of the day name
        String dayStr = String.valueOf(StringsKt.first(dayOfWeekFormat.format(eventDate.getTime())));

        // This repeats the day numbering used by daysFromWeekStart, so both checks below agree
        // that a day is on or before today.
        Weekday todayWeekDay = dayOfWeekAfterDays(this, 0);
        int todayWeekNum = todayWeekDay == Weekday.SUNDAY ? 7 : todayWeekDay.ordinal();
        int weekNum = day == Weekday.SUNDAY ? 7 : day.ordinal();
        if (weekNum <= todayWeekNum && eventDate.getTime().getTime() <= today.getTime().getTime()) {

            // The event is looked up by the end-of-day timestamp in milliseconds, so only an event
            // keyed by that exact 23:59:59.000 value is found.
            StreakEvent eventById = itemWithEvents.findEventById(eventDate.getTimeInMillis());
            Spannable spannableLong;
            if (eventById == null) {
                allDays.add(new SpannableString(dayStr));
                spannableLong = new SpannableString(dateStr);
            } else {
                // state 1 = failed, 2 = completed
                switch (eventById.state) {
                    case 1:
                        Spannable hasFailed = new SpannableString(dayStr);
                        // The colour is resolved through the context on each call and applied to
                        // both the short and the long form, so the two views stay consistent.
                        SpanStyles.setForegroundColor(hasFailed, context.getColor(R.color.dayFail));
                        allDays.add(hasFailed);
                        spannableLong = new SpannableString(dateStr);
                        SpanStyles.setForegroundColor(spannableLong, context.getColor(R.color.dayFail));
                        break;
                    case 2:
                        Spannable hasSuccess = new SpannableString(dayStr);
                        SpanStyles.setForegroundColor(hasSuccess,  context.getColor(R.color.daySuccess));
                        SpanStyles.emphasize(hasSuccess);
                        allDays.add(hasSuccess);
                        spannableLong = new SpannableString(dateStr);
                        SpanStyles.setForegroundColor(spannableLong, context.getColor(R.color.daySuccess));
                        SpanStyles.emphasize(spannableLong);
                        break;
                    default:
                        allDays.add(new SpannableString(dayStr));
                        spannableLong = new SpannableString(dateStr);
                        break;
                }
            }
            allDaysLong.add(spannableLong);
            if (isToday) {
                // Each call appends exactly one entry to allDays and one to allDaysLong, so
                // CollectionsKt.last returns the entries just added for this day.
                Spannable lastLong = (Spannable) CollectionsKt.last(allDaysLong);
                lastLong.setSpan(new UnderlineSpan(), 0, lastLong.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // For today, a long form without a failed or completed state is recoloured to the
                // default text colour, while coloured results keep their colour.
                if (eventById == null || (eventById.state != 1 && eventById.state != 2)) {
                    SpanStyles.setForegroundColor((Spannable) CollectionsKt.last(allDaysLong), SpanStyles.defaultTextColor(context));
                }

                Spannable lastShort = (Spannable) CollectionsKt.last(allDays);
                lastShort.setSpan(new UnderlineSpan(), 0, lastShort.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Future days get uncoloured text, but they are still appended so the lists stay
            // aligned.
            allDays.add(new SpannableString(dayStr));
            allDaysLong.add(new SpannableString(dateStr));
        }
    }

    /**
     * Converts null to null in both directions, so a missing date is kept as a missing value and
     * not turned into the epoch.
     */
    public static Long dateToLong(Date date) {
        return date != null ? date.getTime() : null;
    }

    public static Date longToDate(Long value) {
        return value != null ? new Date(value) : null;


    }

    /**
     * Binds values by their runtime type. A null array binds nothing, a null element binds SQL
     * NULL, and any other type aborts with an exception partway through, leaving the earlier
     * arguments bound.
     */
    public static void bindArguments(BoundStatement binder, Object[] args) {
        if (args == null) {
            return;
        }
        // statement indexes are 1-based
        int index = 0;
        for (Object arg : args) {
            index++;
            if (arg == null) {
                binder.bindNull(index);
            } else if (arg instanceof byte[]) {
                binder.bindBlob(index, (byte[]) arg);
            } else if (arg instanceof Float) {
                binder.bindDouble(index, ((Number) arg).floatValue());
            } else if (arg instanceof Double) {
                binder.bindDouble(index, ((Number) arg).doubleValue());
            } else if (arg instanceof Long) {
                binder.bindLong(index, ((Number) arg).longValue());
            } else if (arg instanceof Integer) {
                binder.bindLong(index, ((Number) arg).intValue());
            } else if (arg instanceof Short) {
                binder.bindLong(index, ((Number) arg).shortValue());
            } else if (arg instanceof Byte) {
                binder.bindLong(index, ((Number) arg).byteValue());
            } else if (arg instanceof String) {
                binder.bindString((String) arg, index);
            } else if (arg instanceof Boolean) {
                // Booleans are stored as the integers 1 and 0.
                binder.bindLong(index, ((Boolean) arg) ? 1L : 0L);
            } else {
                throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                        + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
            }
        }
    }

    /**
     * Returns true for equal values, or when current is a single parenthesised group whose trimmed
     * content equals other; for example "( abc )" matches "abc". Only one layer is removed, so
     * "((x))" matches "(x)" but not "x". A null current with a non-null other throws.
     */
    public static boolean matchesIgnoringParentheses(String current, String other) {
        if (Objects.equals(current, other)) {
            return true;
        }
        // true when the whole value is wrapped in one balanced pair of parentheses
        boolean wrapped = false;
        // An empty current is never treated as wrapped.
        if (current.length() != 0) {
            int depth = 0;
            boolean balanced = true;
            for (int index = 0; index < current.length(); index++) {
                char c = current.charAt(index);
                if (index == 0 && c != '(') {
                    balanced = false;
                    break;
                }
                if (c == '(') {
                    depth++;
                } else if (c == ')' && --depth == 0 && index != current.length() - 1) {
                    balanced = false;
                    break;
                }
            }
            wrapped = balanced && depth == 0;
        }
        if (wrapped) {
            // Safe to strip here because wrapping needs at least "(" and ")", so the length is
            // always two or more.
            String inner = current.substring(1, current.length() - 1);
            return Objects.equals(StringsKt.trim(inner).toString(), other);
        }
        return false;
    }

    /**
     * Builds a path with one straight segment from the start point to the end point.
     */
    public static Path linePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Returns the direction of the first strong character among the first count characters: 1 for
     * left-to-right, 0 for right-to-left, 2 if none is found. count must not exceed str.length().
     */
    @Override
    public int getTextDirection(CharSequence str, int count) {
        int end = count;
        // 0 = right-to-left, 1 = left-to-right, 2 = not yet determined
        int state = 2;

        // The loop stops as soon as a strong character decides the state, so "123 abc" scans the
        // digits and the space, then stops on 'a' with 1.
        for(int i = 0; i < end && state == 2; ++i) {
            byte directionality = Character.getDirectionality(str.charAt(i));
            switch(directionality) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    state = 1;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    state = 0;
                    break;
                // Digits, spaces, punctuation and other weak or neutral characters leave the
                // result undecided and scanning continues.
                default:
                    state = 2;
            }
        }

        return state;
    }

    /**
     * Lazily creates the process-wide Room database. The unsynchronised fast path returns an
     * existing instance, and the locked re-check ensures only one instance is built when callers
     * on the same helper race.
     */
    public ToDontRoomDatabase getDatabase(final Context context) {
        ToDontRoomDatabase instance = ToDontRoomDatabase.instance;
        if (instance != null) {
            return instance;
        }
        synchronized (this) {
            instance = ToDontRoomDatabase.instance;
            if (instance == null) {
                // Building from the application context keeps the database from holding on to an
                // Activity or other short-lived context.
                final Context appContext = context.getApplicationContext();
                RoomDatabase.Builder<ToDontRoomDatabase> builder = Room.databaseBuilder(appContext, ToDontRoomDatabase.class, "item_database");
                builder.addMigrations(ToDontRoomDatabase.migration1, ToDontRoomDatabase.migration2);
                return ToDontRoomDatabase.instance = (ToDontRoomDatabase) builder.build();
            }
        }
        return instance;
    }

    /**
     * Reuses the FrameworkDatabase stored in refHolder while it wraps the same SQLiteDatabase.
     * Otherwise it creates a new wrapper and stores it in the holder for the next call.
     */
    public static FrameworkDatabase obtainStatementCache(ObjectRef refHolder, SQLiteDatabase sqLiteDatabase) {
        FrameworkDatabase wrapped = (FrameworkDatabase) refHolder.element;
        if (wrapped == null || !Objects.equals(wrapped.database, sqLiteDatabase)) {
            wrapped = new FrameworkDatabase(sqLiteDatabase);
            refHolder.element = wrapped;
        }
        return wrapped;
    }

    public static final WeekHelper VIEW_FLAGS = new WeekHelper();
    public static Field viewFlagsField;
    public static boolean viewFlagsFetched;

    /**
     * Replaces the bits covered by 0xC in the view's private flags with flags: current 0x1D and
     * flags 0x8 give (0x1D & ~0xC) | 0x8 = 0x19.
     */
    public void setViewFlags(View view, int flags) {
        // The lookup runs at most once per process. The flag is set even when the field is
        // missing, so later calls do no reflection and leave the view unchanged.
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        // An IllegalAccessException is swallowed, so the view's flags stay as they were.
        if (viewFlagsField != null) {
            try {
                int viewFlags = viewFlagsField.getInt(view);
                // 0xC is the visibility mask of the view flags
                viewFlagsField.setInt(view, (viewFlags & ~0xC) | flags);
            } catch (IllegalAccessException ignored) { }
        }
    }

    /**
     * Does nothing when the reminder is disabled; it is enabled unless the preference says
     * otherwise. If earlier work was queued, its WorkInfo is passed to an IndexedRunnable on the
     * main thread; otherwise a new reminder is queued.
     */
    public static void checkYesterdayReview(Context context) {
        SharedPreferences sp = context.getSharedPreferences("com.example.todont", Context.MODE_PRIVATE);
        boolean enableYesterdayReminder = sp.getBoolean("enable_yesterday_notification", true);
        if (!enableYesterdayReminder) {
            return;
        }

        // This id is written by scheduleYesterdayReminder, so it is absent until the first run.
        String lastWorkerId = sp.getString("last_worker_id", null);
        if (lastWorkerId != null) {
            WorkManager workManager = WorkManager.getInstance(context);
            // A stored value that is not a valid UUID makes fromString throw.
            UUID workerId = UUID.fromString(lastWorkerId);
            ListenableFuture<WorkInfo> future = workManager.getWorkInfoById(workerId);
            IndexedRunnable listener = new IndexedRunnable(future, 12, context);
            Executor executor;
            // The main executor API exists from Android P on; older versions wrap a Handler on the
            // main looper so the listener still runs on the main thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                executor = ContextCompat.getMainExecutor(context);
            } else {
                Handler handler = new Handler(context.getMainLooper());
                executor = ExecutorCompat.create(handler);
            }
            future.addListener(listener, executor);
        } else {
            scheduleYesterdayReminder(context);
        }
    }

    /**
     * Queues one NotificationWorker to run at the next 05:00 local time and saves its id so that
     * checkYesterdayReview can find it later.
     */
    public static void scheduleYesterdayReminder(Context context) {
        long delayMillis;
        Calendar currentTime = Calendar.getInstance();
        Calendar fiveAmToday = Calendar.getInstance();
        fiveAmToday.set(Calendar.HOUR_OF_DAY, 5);
        fiveAmToday.set(Calendar.MINUTE, 0);
        fiveAmToday.set(Calendar.SECOND, 0);
        fiveAmToday.set(Calendar.MILLISECOND, 0);
        // At 22:30 the target moves to 05:00 tomorrow, a delay of 23,400,000 ms. At 03:00 the
        // delay is 7,200,000 ms. At exactly 05:00:00.000 the check is false and the delay is 0.
        if (fiveAmToday.before(currentTime)) {
            fiveAmToday.add(Calendar.DATE, 1);
        }
        delayMillis = fiveAmToday.getTimeInMillis() - currentTime.getTimeInMillis();

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(NotificationWorker.class);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        builder.setInitialDelay(delayMillis, unit);
        builder.addTag("com.example.todont.review.yesterday");
        OneTimeWorkRequest request = builder.build();
        WorkManager.getInstance(context).enqueue(Collections.singletonList(request));
        SharedPreferences sp = context.getSharedPreferences("com.example.todont", Context.MODE_PRIVATE);
        // apply() writes the id asynchronously, so the stored value can lag briefly behind the
        // queued work.
        sp.edit().putString("last_worker_id", request.getId().toString()).apply();

        long time = currentTime.getTimeInMillis();
        String message = "Queued work job with id " + request.getId() + " at " + time + " with delay " + delayMillis;
        // The result picks the log call: 0 logs at debug level, 1 at error level, 2 at info level,
        // and any other value throws.
        switch (LogLevels.ordinal(3)) {
            case 0:
                Log.d("todont", message);
                break;
            case 1:
                Log.e("todont", message);
                break;
            case 2:
                Log.i("todont", message);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

}
