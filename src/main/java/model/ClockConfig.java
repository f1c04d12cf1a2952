package model;

import java.util.Arrays;

/**
 * One watch face: its photo and the style of the time and the date. The watch builds it from the
 * data layer (WatchfaceMapper); the phone stores it as {@link DigitalSet}. Colors, fonts and sizes
 * are indexes into the tables of app.format.DisplayTables; timeFormat is the bit set of
 * app.format.FormatFlags; offsets are in dp.
 */
public class ClockConfig {
    protected Long id;
    protected byte[] data;
    protected int timeColor = 0;
    protected int timeFont = 0;
    protected int timeSize = 2;
    protected int timeFormat = 0;
    protected boolean timeShadow = true;
    protected int dateColor = 0;
    protected int dateFont = 0;
    protected int dateSize = 0;
    protected boolean dateShadow = true;
    protected int dateFormat = 2;
    protected int offsetX = 0;
    protected int offsetY = 80;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setTextSize(int timeSize) {
        this.timeSize = timeSize;
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }

    // The names ClockTextRenderer reads.

    public byte[] faceBytes() {
        return data;
    }

    public boolean showShadow() {
        return timeShadow;
    }

    public boolean showDateShadow() {
        return dateShadow;
    }

    public int horizontalOffset() {
        return offsetX;
    }

    public int verticalOffset() {
        return offsetY;
    }

    public int flagsValue() {
        return timeFormat;
    }

    public int mainTextSize() {
        return timeSize;
    }

    public int mainTextColor() {
        return timeColor;
    }

    public int mainTypefaceIndex() {
        return timeFont;
    }

    public int dateTextSize() {
        return dateSize;
    }

    public int dateTextColor() {
        return dateColor;
    }

    public int dateTypefaceIndex() {
        return dateFont;
    }

    @Override
    public String toString() {
        return "DigitalWatchFace{id=" + id + ", image=" + (data == null ? "none" : data.length + " bytes")
                + ", time=" + Arrays.toString(new int[]{timeColor, timeFont, timeSize, timeFormat}) + " shadow=" + timeShadow
                + ", date=" + Arrays.toString(new int[]{dateColor, dateFont, dateSize, dateFormat}) + " shadow=" + dateShadow
                + ", offset=(" + offsetX + "," + offsetY + ")}";
    }
}
