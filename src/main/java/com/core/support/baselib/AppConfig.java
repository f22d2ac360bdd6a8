/*
 * Private fields with getters only; nothing in the class writes them, so each field keeps whatever
 * the JSON reader put there.
 */
package com.core.support.baselib;

/** The ads configuration the config server sends (read from JSON by PrefsStore.getUapps). */
public class AppConfig {
    /**
     * A field missing from the JSON keeps its Java default: null for strings and arrays, 0 for
     * numbers.
     */
    private String packId;
    private int isservices;
    private String admob_fil;
    private int ismyads;
    private String[] other_native_other6;
    private String[] other_native_setting5;
    private String[] other_native_news12;
    private String[] other_reward10;
    private int timeafterintall;
    private int timepopshow;
    private int debug;
    private int shortcut;

    public String getPackId() {
        return packId;
    }

    public int getIsservices() {
        return isservices;
    }

    public String getAdmob_fil() {
        return admob_fil;
    }

    public int getIsmyads() {
        return ismyads;
    }

    /**
     * The arrays are returned as held, so a caller that changes one changes it for every reader.
     */
    public String[] getOther_native_other6() {
        return other_native_other6;
    }

    public String[] getOther_native_setting5() {
        return other_native_setting5;
    }

    public String[] getOther_native_news12() {
        return other_native_news12;
    }

    public String[] getOther_reward10() {
        return other_reward10;
    }

    public int getTimeafterintall() {
        return timeafterintall;
    }

    public int getTimepopshow() {
        return timepopshow;
    }

    public int getDebug() {
        return debug;
    }

    public int getShortcut() {
        return shortcut;
    }
}
