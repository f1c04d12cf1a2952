/*
 * Persistent form of a watch face: it adds a date and a title to the fields inherited from
 * ClockConfig. Several accessor pairs reach the same field: getImage/setImage and getData/setData
 * both use data, getTimeShadow and isTimeShadow both return timeShadow, and the getOffsetPosition
 * and getOffset getters return the same offsets. No value is derived or checked; each accessor
 * reads or writes a field directly.
 */
package model;

import java.util.Date;

/**
 * The phone's stored watch face: the greenDAO entity of table DIGITAL_WATCH_FACE
 * (jp.branera.greendao.DigitalWatchFaceDao). It adds the date and the title to the face it is,
 * and the accessor names the DAO and the config screen use, over the same fields.
 */
public class DigitalSet extends ClockConfig {
    private Date date;
    private String title;

    /**
     * Leaves the ClockConfig defaults (time size 2, date format 2, offsetY 80, both shadows on)
     * until setters run.
     */
    public DigitalSet() {
    }

    /**
     * The offsets come Y first, then X. They are stored by name below, so a caller that passes
     * them in (x, y) order swaps them.
     */
    public DigitalSet(Long id, byte[] image, Date date, String title, int timeColor, int timeFont,
                      int timeSize, int timeFormat, boolean timeShadow, int dateColor, int dateFont,
                      int dateSize, boolean dateShadow, int dateFormat, int offsetPositionY,
                      int offsetPositionX) {
        this.id = id;
        // The image goes into the inherited data field, the same array that faceBytes and getData
        // return. It is kept by reference, not copied.
        this.data = image;
        this.date = date;
        this.title = title;
        this.timeColor = timeColor;
        this.timeFont = timeFont;
        this.timeSize = timeSize;
        this.timeFormat = timeFormat;
        this.timeShadow = timeShadow;
        this.dateColor = dateColor;
        this.dateFont = dateFont;
        this.dateSize = dateSize;
        this.dateShadow = dateShadow;
        this.dateFormat = dateFormat;
        this.offsetY = offsetPositionY;
        this.offsetX = offsetPositionX;
    }

    public byte[] getImage() {
        return data;
    }

    public void setImage(byte[] image) {
        this.data = image;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTimeColor() {
        return timeColor;
    }

    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }

    public int getTimeFont() {
        return timeFont;
    }

    public void setTimeFont(int timeFont) {
        this.timeFont = timeFont;
    }

    public int getTimeSize() {
        return timeSize;
    }

    public void setTimeSize(int timeSize) {
        this.timeSize = timeSize;
    }

    public int getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }

    public boolean getTimeShadow() {
        return timeShadow;
    }

    /**
     * Returns the same field as getTimeShadow; neither getter is derived.
     */
    public boolean isTimeShadow() {
        return timeShadow;
    }

    public void setTimeShadow(boolean timeShadow) {
        this.timeShadow = timeShadow;
    }

    public int getDateColor() {
        return dateColor;
    }

    public void setDateColor(int dateColor) {
        this.dateColor = dateColor;
    }

    public int getDateFont() {
        return dateFont;
    }

    public void setDateFont(int dateFont) {
        this.dateFont = dateFont;
    }

    public int getDateSize() {
        return dateSize;
    }

    public void setDateSize(int dateSize) {
        this.dateSize = dateSize;
    }

    public boolean getDateShadow() {
        return dateShadow;
    }

    public boolean isDateShadow() {
        return dateShadow;
    }

    public void setDateShadow(boolean dateShadow) {
        this.dateShadow = dateShadow;
    }

    /**
     * Returns the same field as getOffsetY; setters exist only under the getOffsetX/getOffsetY
     * names.
     */
    public int getOffsetPositionY() {
        return offsetY;
    }

    public int getOffsetPositionX() {
        return offsetX;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /** The background the style dialogs preview the text on: the black of the watch face. */
    public int getBackgroundColor() {
        // A constant, the same for every stored face; it does not depend on any field.
        return android.graphics.Color.BLACK;
    }
}
