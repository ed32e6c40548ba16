/*
 * Days of the week from Sunday, so ordinals run SUNDAY 0 to SATURDAY 6.
 */
package app.sync;

public enum Weekday {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY;
}
