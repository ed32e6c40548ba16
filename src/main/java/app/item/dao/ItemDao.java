/*
 * Holds six shared fields whose contents depend on which of three constructors built the instance.
 * The no-argument one fills them with drawable-id tables that getTintList reads. The RoomDatabase
 * one stores the database and its write adapters for the item queries. The view one stores the
 * views of an event row, which inflate binds. Static helpers build and apply tint colour lists.
 * getItemWithEvents reads one item row in a transaction and passes a map keyed by its id to
 * loadEvents, which fills that map's lists from event_table. Each accessor casts a field back, so
 * it works only on an instance built the matching way.
 */
package app.item.dao;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.ThemeUtils;
import androidx.collection.LongSparseArray;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.event.stats.StreakEvent;
import app.schedule.WeekHelper;
import app.sync.Weekday;

import com.zenvevo.todont.R;

import java.util.ArrayList;
import java.util.Date;

import support.ViewLookup;
import core.InsertAdapter;
import enums.EnumHash;

public final class ItemDao {
    // AppCompat's state sets (package-private in AppCompat)
    static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /**
     * Matches every state, so it has to be the last entry of a list: ColorStateList takes the
     * first state set that matches, and any entry placed after it would never be chosen.
     */
    static final int[] EMPTY_STATE_SET = new int[0];

    /**
     * Each field's type depends on the constructor: int arrays of drawable ids, the database and
     * its adapters, or the views of one event row. Readers cast to the type they expect.
     */
    public final Object database;
    public final Object insertAdapter;
    public final Object updateAdapter;
    public final Object deleteAdapter;
    public final Object upsertAdapter;
    public final Object converters;

    /**
     * Fills the fields with drawable-id tables; getTintList searches insertAdapter, deleteAdapter
     * and upsertAdapter through contains.
     */
    public ItemDao() {
        database = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        insertAdapter = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        converters = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        updateAdapter = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        deleteAdapter = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        upsertAdapter = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * Linear scan of set for val; an empty array returns false.
     */
    public static boolean contains(int[] set, int val) {
        for (int id : set) {
            if (id == val) {
                return true;
            }
        }
        return false;
    }

    /**
     * mutate() comes first so the colour filter applies to this drawable's own state, not to a
     * constant state it may share with other drawables loaded from the same resource. A null mode
     * falls back to SRC_IN.
     */
    public static void setTint(Drawable d, int color, PorterDuff.Mode mode) {
        d.mutate().setColorFilter(AppCompatDrawableManager.getPorterDuffColorFilter(color, mode == null ? PorterDuff.Mode.SRC_IN : mode));
    }

    /**
     * Builds a four-state list for a button background of colour bgColor. Disabled uses the
     * theme's disabled colorButtonNormal. Pressed and focused use colorControlHighlight composited
     * over bgColor. Everything else gets bgColor. Order matters because the first matching entry
     * wins. With bgColor 0, as for the borderless button, pressed and focused show just the
     * highlight.
     */
    public static ColorStateList createTintList(Context context, int bgColor) {
        int[][] states = new int[4][];
        int[] colors = new int[4];
        int colorControlHighlight = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight);
        int colorButtonNormal = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal);
        states[0] = DISABLED_STATE_SET;
        colors[0] = colorButtonNormal;
        states[1] = PRESSED_STATE_SET;
        colors[1] = ColorUtils.compositeColors(colorControlHighlight, bgColor);
        states[2] = FOCUSED_STATE_SET;
        colors[2] = ColorUtils.compositeColors(colorControlHighlight, bgColor);
        states[3] = EMPTY_STATE_SET;
        colors[3] = bgColor;
        return new ColorStateList(states, colors);
    }

    /**
     * Returns the tint list for a known drawable id, or null when resId matches no case. Checks
     * run top to bottom. The table checks cast the id-array fields, so this needs an instance
     * built by the no-argument constructor.
     */
    public final ColorStateList getTintList(Context context, int resId) {
        if (resId == R.drawable.abc_edit_text_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext);
        }

        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_switch_track);
        }

        if (resId == R.drawable.abc_switch_thumb_material) {
            ColorStateList thumbColor;
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList themeThumbColor = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
            // A stateful theme thumb colour supplies its own disabled and default colours.
            // Otherwise the disabled colour is derived from the plain theme attribute. The checked
            // state uses colorControlActivated in both branches.
            if (themeThumbColor != null && themeThumbColor.isStateful()) {
                states[0] = DISABLED_STATE_SET;
                colors[0] = themeThumbColor.getColorForState(states[0], 0);
                states[1] = CHECKED_STATE_SET;
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                states[2] = EMPTY_STATE_SET;
                colors[2] = themeThumbColor.getDefaultColor();
                thumbColor = new ColorStateList(states, colors);
            } else {
                states[0] = DISABLED_STATE_SET;
                colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = CHECKED_STATE_SET;
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                states[2] = EMPTY_STATE_SET;
                colors[2] = ThemeUtils.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                thumbColor = new ColorStateList(states, colors);
            }
            return thumbColor;
        }
        if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            return createTintList(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorButtonNormal));
        }
        if (resId == R.drawable.abc_btn_borderless_material) {
            return createTintList(context, 0);
        }

        if (resId == R.drawable.abc_btn_colored_material) {
            return createTintList(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorAccent));
        }
        if (resId == R.drawable.abc_spinner_mtrl_am_alpha || resId == R.drawable.abc_spinner_textfield_background_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_spinner);
        }

        // Table hits: insertAdapter ids take colorControlNormal, deleteAdapter ids the default
        // tint, and upsertAdapter ids the checkable-button tint.
        if (contains((int[]) insertAdapter, resId)) {
            return ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
        }

        if (contains((int[]) deleteAdapter, resId)) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_default);
        }

        if (contains((int[]) upsertAdapter, resId)) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
        }

        if (resId == R.drawable.abc_seekbar_thumb_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
        }
        return null;
    }

    /**
     * Database role: keeps the RoomDatabase that the query methods cast database back to, along
     * with write adapters bound to this DAO. In this role upsertAdapter stays null.
     */
    public ItemDao(RoomDatabase db) {
        converters = new WeekHelper();
        database = db;
        insertAdapter = new InsertAdapter(this, db, 8);
        updateAdapter = new ItemMutationAdapter(this, db, 1);
        deleteAdapter = new ItemMutationAdapter(this, db, 0);
        upsertAdapter = null;
    }

    /**
     * View role: keeps the root row layout and its five child views; the getters below cast these
     * fields back.
     */
    public ItemDao(RelativeLayout rootView, TextView dateText, TextView streakPositionText, View endIndicator, View streakIndicator, View startIndicator) {
        this.database = rootView;
        this.insertAdapter = dateText;
        this.converters = streakPositionText;
        this.updateAdapter = endIndicator;
        this.deleteAdapter = streakIndicator;
        this.upsertAdapter = startIndicator;
    }

    /**
     * Loads the item with the given id plus its events, or null when no row matches. It runs off
     * the main thread inside a transaction. The transaction ends whether the read succeeds or
     * throws, and is marked successful only on success.
     */
    public final ItemWithEvents getItemWithEvents(int id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from item_table WHERE id = ? LIMIT 1", 1);
        statement.bindLong(1, id);
        RoomDatabase db = (RoomDatabase) this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        ItemWithEvents result;
        try {
            Cursor cursor = DBUtil.query(db, statement, true);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                int sundayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunday");
                int mondayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monday");
                int tuesdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tuesday");
                int wednesdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wednesday");
                int thursdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thursday");
                int fridayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "friday");
                int saturdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saturday");
                // First pass: one empty list per distinct item id in the result, keyed by that id,
                // for loadEvents to fill. With LIMIT 1 this holds at most one key.
                LongSparseArray eventsByItem = new LongSparseArray();
                while (cursor.moveToNext()) {
                    long itemKey = cursor.getLong(idIndex);
                    if (((ArrayList) eventsByItem.get(itemKey, null)) == null) {
                        eventsByItem.put(itemKey, new ArrayList<>());
                    }
                }
                // Rewinds before loadEvents; moveToFirst below then reads the same row again to
                // build the Item.
                cursor.moveToPosition(-1);
                loadEvents(eventsByItem);
                if (cursor.moveToFirst()) {
                    Long createdAt = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                    Long updatedAt = cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex));
                    // Null createdAt or updatedAt columns pass null to longToDate. Each weekday
                    // column is true for any non-zero value.
                    Item item = new Item(cursor.getInt(idIndex), cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex), WeekHelper.longToDate(createdAt), WeekHelper.longToDate(updatedAt), cursor.getInt(sundayIndex) != 0, cursor.getInt(mondayIndex) != 0, cursor.getInt(tuesdayIndex) != 0, cursor.getInt(wednesdayIndex) != 0, cursor.getInt(thursdayIndex) != 0, cursor.getInt(fridayIndex) != 0, cursor.getInt(saturdayIndex) != 0);
                    ArrayList events = (ArrayList) eventsByItem.get(cursor.getLong(idIndex), null);
                    // An item with no events gets a fresh empty list rather than null.
                    result = new ItemWithEvents(item, events == null ? new ArrayList<>() : events);
                } else {
                    result = null;
                }
                db.setTransactionSuccessful();
            } catch (Throwable th) {
                cursor.close();
                statement.release();
                throw th;
            }
            cursor.close();
            statement.release();
        } catch (Throwable th2) {
            db.endTransaction();
            throw th2;
        }
        db.endTransaction();
        return result;
    }

    /**
     * Appends to each list in map the StreakEvent rows whose itemId is that list's key. Does
     * nothing for an empty map, and rows for ids not in map are skipped.
     */
    public final void loadEvents(LongSparseArray map) {
        int itemIdIndex;
        if (map.size() == 0) {
            return;
        }
        // Keeps each IN query at 999 bound parameters or fewer by recursing on batches that share
        // the same lists. For example, 2500 keys run as batches of 999, 999 and 502.
        if (map.size() > 999) {
            int size = map.size();
            LongSparseArray batch = new LongSparseArray(999);
            int batchSize = 0;
            for (int index = 0; index < size; index++) {
                batch.put(map.keyAt(index), (ArrayList) map.valueAt(index));
                if (++batchSize == 999) {
                    loadEvents(batch);
                    batch = new LongSparseArray(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadEvents(batch);
                return;
            }
            return;
        }
        StringBuilder query = new StringBuilder();
        query.append("SELECT `day`,`itemId`,`date`,`state`,`createdAt`,`paused` FROM `event_table` WHERE `itemId` IN (");
        int keyCount = map.size();
        // One placeholder per key, bound in key order starting at argument index 1.
        StringUtil.appendPlaceholders(query, keyCount);
        query.append(")");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query.toString(), keyCount);
        int argumentIndex = 1;
        for (int index = 0; index < map.size(); index++) {
            statement.bindLong(argumentIndex, map.keyAt(index));
            argumentIndex++;
        }
        Cursor cursor = DBUtil.query((RoomDatabase) this.database, statement, false);
        try {
            // If the result has no itemId column, no events are added; the finally block still
            // closes the cursor.
            itemIdIndex = CursorUtil.getColumnIndex(cursor, "itemId");
            if (itemIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList events = (ArrayList) map.get(cursor.getLong(itemIdIndex), null);
                if (events != null) {
                    // Columns are read by position, so the SELECT list above must keep the order
                    // day, itemId, date, state, createdAt, paused.
                    String value = cursor.isNull(0) ? null : cursor.getString(0);
                    Weekday weekday = value != null ? Weekday.valueOf(value) : null;
                    int itemId = cursor.getInt(1);
                    long date = cursor.getLong(2);
                    String stateName = cursor.isNull(3) ? null : cursor.getString(3);
                    int stateInt;
                    if (stateName != null) {
                        // A non-null state name is converted by EnumHash.valueOf; a null state
                        // becomes 0.
                        stateInt = EnumHash.valueOf(stateName);
                    } else {
                        stateInt = 0;
                    }
                    Date createdAt = WeekHelper.longToDate(cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4)));
                    // Any non-zero paused column counts as paused.
                    boolean pausedValue = cursor.getInt(5) != 0;
                    events.add(new StreakEvent(weekday, itemId, date, stateInt, createdAt, pausedValue));
                }
            }
        } finally {
            cursor.close();
        }
    }

    // The view role's views, as the event holders read them.
    public TextView getTextEventDate() {
        // Each getter works only on an instance built by the view constructor; on another role the
        // cast fails.
        return (TextView) insertAdapter;
    }

    public TextView getTextStreakPosition() {
        return (TextView) converters;
    }

    public View getViewStreakEndIndicator() {
        return (View) updateAdapter;
    }

    public View getViewStreakIndicator() {
        return (View) deleteAdapter;
    }

    public View getViewStreakStartIndicator() {
        return (View) upsertAdapter;
    }

    /**
     * Inflates the event row with attachToRoot false, so parent supplies only layout parameters.
     * It then looks up the five children in order. id tracks the lookup in progress, so the
     * exception names the first missing view. The root must be a RelativeLayout.
     */
    public static ItemDao inflate(LayoutInflater inflater, RecyclerView parent) {
        View childView = inflater.inflate(R.layout.view_event, parent, false);
        int id = R.id.text_event_date;
        TextView dateTextView = (TextView) ViewLookup.findChildView(childView, R.id.text_event_date);
        if (dateTextView != null) {
            id = R.id.text_streak_position;
            TextView streakTextView = (TextView) ViewLookup.findChildView(childView, R.id.text_streak_position);
            if (streakTextView != null) {
                id = R.id.view_streak_end_indicator;
                View endIndicator = ViewLookup.findChildView(childView, R.id.view_streak_end_indicator);
                if (endIndicator != null) {
                    id = R.id.view_streak_indicator;
                    View indicatorView = ViewLookup.findChildView(childView, R.id.view_streak_indicator);
                    if (indicatorView != null) {
                        id = R.id.view_streak_start_indicator;
                        View startIndicator = ViewLookup.findChildView(childView, R.id.view_streak_start_indicator);
                        if (startIndicator != null) {
                            return new ItemDao((RelativeLayout) childView, dateTextView, streakTextView, endIndicator, indicatorView, startIndicator);
                        }
                    }
                }
            }
        }
        String missingId = childView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
