/*
 * A Realm-persisted record for one mode. It holds a title and detail text, integer brightness and
 * timeout values, and four on/off switches, keyed by an integer id. It has only plain accessors
 * and no logic of its own.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ObjectMode extends RealmObject {
    /**
     * Realm requires this id to be unique across stored ObjectMode rows. Inserting a second object
     * with the same id fails unless the write uses an update-or-insert call.
     */
    @PrimaryKey
    private int id;
    private boolean isWifi;
    private boolean isSync;
    private boolean isVibrate;
    private boolean isSelection;
    private String tittle;
    private String detail;
    private int brightness;
    private int timeOut;


    /**
     * Realm needs a public no-argument constructor to build instances when it reads rows.
     */
    public ObjectMode() {
    }

    /**
     * The argument order differs from the field order: the text and ints come first, then vibrate,
     * wifi, sync and selection. For example, (1, "t", "d", 50, 30, true, false, false, false) sets
     * only isVibrate among the booleans. Swapping two of the booleans still compiles.
     */
    public ObjectMode(int id, String tittle, String detail, int brightness, int timeOut, boolean isVibrate, boolean isWifi, boolean isSync, boolean isSelection) {
        this.id = id;
        this.tittle = tittle;
        this.detail = detail;
        this.brightness = brightness;
        this.timeOut = timeOut;
        this.isVibrate = isVibrate;
        this.isWifi = isWifi;
        this.isSync = isSync;
        this.isSelection = isSelection;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isVibrate() {
        return isVibrate;
    }

    /**
     * On an object Realm already manages, this setter and the other setters must run inside a
     * write transaction.
     */
    public void setVibrate(boolean vibrate) {
        isVibrate = vibrate;
    }

    public boolean isWifi() {
        return isWifi;
    }

    public void setWifi(boolean wifi) {
        isWifi = wifi;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public boolean isSelection() {
        return isSelection;
    }

    public void setSelection(boolean selection) {
        isSelection = selection;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
