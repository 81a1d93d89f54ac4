/*
 * Seven weekday constants starting at SUNDAY, fetched by position 0 to 6 through getday.
 */
package utils;

enum Week {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY;
    //返回星期几 传值 0-6
    public static Week getday(int i) {
        return list[i];
    }
    private static Week list[] = Week.values();
}
