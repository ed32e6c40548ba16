/*
 * Supplies the SQL text and the argument binding for one of three prepared write statements,
 * chosen by kind when the adapter is built. createQuery returns the statement, and bind fills its
 * numbered placeholders from the entity passed in. Kinds 0 and 1 expect a StreakEvent and go
 * through bindEvent; any other kind expects a WorkRecord. The binding order must match the
 * placeholder order of the matching query, so a column added to one must be added to the other at
 * the same position.
 */
package app.event.stats;

import androidx.room.RoomDatabase;
import androidx.work.Data;

import app.schedule.WeekHelper;
import app.sync.Weekday;
import core.WorkRecord;
import database.StatementAdapter;
import enums.EnumHash;
import kotlin.NoWhenBranchMatchedException;
import sqlite.BoundStatement;
import typeconverters.WorkConverters;
import workconfig.WorkConstraints;

// Kind 0 deletes an event, kind 1 updates an event, any other kind updates a work spec.
public final class StreakWriteAdapter extends StatementAdapter {
    public final int kind;
    /**
     * Cast to StreakDatabase only when an event is bound for update, to reach its WeekHelper; the
     * delete and work-spec paths never read it.
     */
    public final Object owner;

    public StreakWriteAdapter(Object owner, RoomDatabase database, int kind) {
        super(database, 0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        // Each update query puts its WHERE placeholders after the SET ones: the event update takes
        // 8 arguments with itemId and date last, and the work-spec update takes 28 with id last.
        int kind = this.kind;
        if (kind == 0) {
            return "DELETE FROM `event_table` WHERE `itemId` = ? AND `date` = ?";
        }
        if (kind == 1) {
            return "UPDATE OR ABORT `event_table` SET `day` = ?,`itemId` = ?,`date` = ?,`state` = ?,`createdAt` = ?,`paused` = ? WHERE `itemId` = ? AND `date` = ?";
        }
        return "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(BoundStatement statement, Object entity) {
        int kind = this.kind;
        if (kind == 0) {
            bindEvent(statement, (StreakEvent) entity);
        } else if (kind != 1) {
            // An entity of the wrong class fails this cast with ClassCastException.
            WorkRecord workSpec = (WorkRecord) entity;
            String id = workSpec.id;
            if (id == null) {
                statement.bindNull(1);
            } else {
                // bindString takes the value first and the index second, the reverse of bindLong
                // and bindBlob.
                statement.bindString(id, 1);
            }
            // State is stored as the int returned by WorkConverters.stateToInt.
            statement.bindLong(2, WorkConverters.stateToInt(workSpec.state));
            String workerClassName = workSpec.workerClassName;
            if (workerClassName == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(workerClassName, 3);
            }
            String inputMergerClassName = workSpec.inputMergerClassName;
            if (inputMergerClassName == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(inputMergerClassName, 4);
            }
            // Data.toByteArrayInternal serializes the input Data; a null result stores NULL in the
            // column.
            byte[] input = Data.toByteArrayInternal(workSpec.input);
            if (input == null) {
                statement.bindNull(5);
            } else {
                statement.bindBlob(5, input);
            }
            byte[] output = Data.toByteArrayInternal(workSpec.output);
            if (output == null) {
                statement.bindNull(6);
            } else {
                statement.bindBlob(6, output);
            }
            statement.bindLong(7, workSpec.initialDelay);
            statement.bindLong(8, workSpec.intervalDuration);
            statement.bindLong(9, workSpec.flexDuration);
            // Durations, the attempt count and the other long fields bind as stored, without
            // conversion.
            statement.bindLong(10, workSpec.runAttemptCount);
            // Policies are 1-based: 1 binds 0, 2 binds 1; 0 throws a NullPointerException and any
            // other value throws NoWhenBranchMatchedException.
            int backoffPolicy = workSpec.backoffPolicy;
            EnumHash.checkNotZero(backoffPolicy, "backoffPolicy");
            if (backoffPolicy == 0) {
                throw null;
            }
            int backoffIndex = backoffPolicy - 1;
            int backoffValue;
            if (backoffIndex == 0) {
                backoffValue = 0;
            } else if (backoffIndex == 1) {
                backoffValue = 1;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            statement.bindLong(11, backoffValue);
            statement.bindLong(12, workSpec.backoffDelayDuration);
            statement.bindLong(13, workSpec.lastEnqueueTime);
            statement.bindLong(14, workSpec.minimumRetentionDuration);
            statement.bindLong(15, workSpec.scheduleRequestedAt);
            statement.bindLong(16, workSpec.runInForeground ? 1 : 0);
            // Same 1-based mapping as backoffPolicy: 1 binds 0, and 2 binds 1.
            int outOfQuotaPolicy = workSpec.outOfQuotaPolicy;
            EnumHash.checkNotZero(outOfQuotaPolicy, "policy");
            if (outOfQuotaPolicy == 0) {
                throw null;
            }
            int policyIndex = outOfQuotaPolicy - 1;
            int policyValue;
            if (policyIndex == 0) {
                policyValue = 0;
            } else if (policyIndex == 1) {
                policyValue = 1;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            statement.bindLong(17, policyValue);
            statement.bindLong(18, workSpec.periodCount);
            statement.bindLong(19, workSpec.generation);
            WorkConstraints constraints = workSpec.constraints;
            // Without constraints, all eight columns from 20 to 27 get NULL. With constraints,
            // booleans bind as 1 or 0, and the network type and URI triggers go through
            // WorkConverters.
            if (constraints != null) {
                statement.bindLong(20, WorkConverters.networkTypeToInt(constraints.requiredNetworkType));
                statement.bindLong(21, constraints.requiresCharging ? 1 : 0);
                statement.bindLong(22, constraints.requiresDeviceIdle ? 1 : 0);
                statement.bindLong(23, constraints.requiresBatteryNotLow ? 1 : 0);
                statement.bindLong(24, constraints.requiresStorageNotLow ? 1 : 0);
                statement.bindLong(25, constraints.triggerContentUpdateDelay);
                statement.bindLong(26, constraints.triggerMaxContentDelay);
                statement.bindBlob(27, WorkConverters.triggersToBytes(constraints.contentUriTriggers));
            } else {
                statement.bindNull(20);
                statement.bindNull(21);
                statement.bindNull(22);
                statement.bindNull(23);
                statement.bindNull(24);
                statement.bindNull(25);
                statement.bindNull(26);
                statement.bindNull(27);
            }
            // The WHERE id repeats the SET id, so the row keeps its id. A null id binds NULL, and
            // since id = NULL is never true in SQL, the update then matches no row.
            String whereId = workSpec.id;
            if (whereId == null) {
                statement.bindNull(28);
            } else {
                statement.bindString(whereId, 28);
            }
        } else {
            bindEvent(statement, (StreakEvent) entity);
        }
    }

    public final void bindEvent(BoundStatement statement, StreakEvent event) {
        // The DELETE has only two placeholders, itemId then date, so nothing else is bound.
        if (this.kind == 0) {
            statement.bindLong(1, event.itemId);
            statement.bindLong(2, event.date);
            return;
        }
        // Throws ClassCastException unless owner is a StreakDatabase, which is what StreakDatabase
        // passes for its own adapters.
        StreakDatabase converters = (StreakDatabase) this.owner;
        WeekHelper weekHelper = converters.converters;
        Weekday weekday = event.day;
        weekHelper.getClass();
        String name = null;
        // Stores the weekday as the string weekday.name() returns; a null day binds NULL.
        if (weekday != null) {
            name = weekday.name();
        }
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(name, 1);
        }
        statement.bindLong(2, event.itemId);
        statement.bindLong(3, event.date);
        int state = event.state;
        weekHelper.getClass();
        // State 0 binds NULL; other states are stored by the name EnumHash.name returns.
        String stateName = state == 0 ? null : EnumHash.name(state);
        if (stateName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(stateName, 4);
        }
        weekHelper.getClass();
        // WeekHelper.dateToLong turns createdAt into a Long, and a null result binds NULL.
        Long createdAt = WeekHelper.dateToLong(event.createdAt);
        if (createdAt == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, createdAt);
        }
        statement.bindLong(6, event.paused ? 1 : 0);
        // The WHERE keys reuse the event's own itemId and date, which the SET writes back
        // unchanged, so this statement rewrites only the other columns of the row already stored
        // under that key.
        statement.bindLong(7, event.itemId);
        statement.bindLong(8, event.date);
    }
}
