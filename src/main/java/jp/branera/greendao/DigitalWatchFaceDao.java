/*
 * Maps DigitalSet objects to rows of the DIGITAL_WATCH_FACE SQLite table for greenDAO's
 * AbstractDao. AbstractDao calls bindValues to fill insert and update statements, and calls
 * readKey and readEntity to turn cursor rows back into objects. Four things must stay aligned: the
 * Property ordinals, the column order in createTable, the bind indexes (ordinal + 1) and the
 * cursor offsets (offset + ordinal). Adding or reordering a column means changing all four
 * together. Booleans are stored as 0/1 integers and the Date as epoch milliseconds, and the row id
 * is null until insert writes it back through updateKeyAfterInsert.
 */
package jp.branera.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.internal.DaoConfig;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import persistence.DaoSession;
import model.DigitalSet;

/**
 * DAO for table "DIGITAL_WATCH_FACE".
*/
public class DigitalWatchFaceDao extends AbstractDao<DigitalSet, Long> {

    /**
     * The SQL in createTable and dropTable spells the name out, so changing this constant alone
     * does not rename the table.
     */
    public static final String TABLENAME = "DIGITAL_WATCH_FACE";

    /**
     * Properties of entity DigitalSet.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by readEntity offsets, and the bind index
         * is one higher; true marks the primary key, stored in the column "_id".
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property Image = new Property(1, byte[].class, "image", false, "IMAGE");
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property TimeColor = new Property(4, int.class, "time_color", false, "TIME_COLOR");
        public final static Property TimeFont = new Property(5, int.class, "time_font", false, "TIME_FONT");
        public final static Property TimeSize = new Property(6, int.class, "time_size", false, "TIME_SIZE");
        public final static Property TimeFormat = new Property(7, int.class, "time_format", false, "TIME_FORMAT");
        /**
         * Boolean properties have no SQLite type of their own and live in INTEGER columns as 1 or
         * 0.
         */
        public final static Property TimeShadow = new Property(8, boolean.class, "time_shadow", false, "TIME_SHADOW");
        public final static Property DateColor = new Property(9, int.class, "date_color", false, "DATE_COLOR");
        public final static Property DateFont = new Property(10, int.class, "date_font", false, "DATE_FONT");
        public final static Property DateSize = new Property(11, int.class, "date_size", false, "DATE_SIZE");
        public final static Property DateShadow = new Property(12, boolean.class, "date_shadow", false, "DATE_SHADOW");
        public final static Property DateFormat = new Property(13, int.class, "date_format", false, "DATE_FORMAT");
        /**
         * Y comes before X in the column order, and bindValues and both readEntity methods keep
         * that order.
         */
        public final static Property OffsetPositionY = new Property(14, int.class, "offset_position_y", false, "OFFSET_POSITION_Y");
        public final static Property OffsetPositionX = new Property(15, int.class, "offset_position_x", false, "OFFSET_POSITION_X");
    }


    /**
     * The DaoConfig and session are handed straight to AbstractDao, which uses them for statements
     * and identity handling.
     */
    public DigitalWatchFaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TITLE is the only data column without NOT NULL, so every other field must be set before
        // an insert; AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'DIGITAL_WATCH_FACE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "'IMAGE' BLOB NOT NULL ," + // 1: image
                "'DATE' INTEGER NOT NULL ," + // 2: date
                "'TITLE' TEXT," + // 3: title
                "'TIME_COLOR' INTEGER NOT NULL ," + // 4: timeColor
                "'TIME_FONT' INTEGER NOT NULL ," + // 5: timeFont
                "'TIME_SIZE' INTEGER NOT NULL ," + // 6: timeSize
                "'TIME_FORMAT' INTEGER NOT NULL ," + // 7: timeFormat
                "'TIME_SHADOW' INTEGER NOT NULL ," + // 8: timeShadow
                "'DATE_COLOR' INTEGER NOT NULL ," + // 9: dateColor
                "'DATE_FONT' INTEGER NOT NULL ," + // 10: dateFont
                "'DATE_SIZE' INTEGER NOT NULL ," + // 11: dateSize
                "'DATE_SHADOW' INTEGER NOT NULL ," + // 12: dateShadow
                "'DATE_FORMAT' INTEGER NOT NULL ," + // 13: dateFormat
                "'OFFSET_POSITION_Y' INTEGER NOT NULL ," + // 14: offsetPositionY
                "'OFFSET_POSITION_X' INTEGER NOT NULL );"); // 15: offsetPositionX
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error from
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DIGITAL_WATCH_FACE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DigitalSet entity) {
        // The statement is reused across entities, so without clearing, a null id or title would
        // keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindBlob(2, entity.getImage());
        // The date is stored as milliseconds since the epoch; for example, new Date(1000) is
        // stored as 1000.
        stmt.bindLong(3, entity.getDate().getTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getTimeColor());
        stmt.bindLong(6, entity.getTimeFont());
        stmt.bindLong(7, entity.getTimeSize());
        stmt.bindLong(8, entity.getTimeFormat());
        // True becomes 1 and false becomes 0; reading back uses != 0, so any nonzero value reads
        // as true.
        stmt.bindLong(9, entity.getTimeShadow() ? 1L: 0L);
        stmt.bindLong(10, entity.getDateColor());
        stmt.bindLong(11, entity.getDateFont());
        stmt.bindLong(12, entity.getDateSize());
        stmt.bindLong(13, entity.getDateShadow() ? 1L: 0L);
        stmt.bindLong(14, entity.getDateFormat());
        // Parameter 15 holds Y and parameter 16 holds X, matching columns 14 and 15 in
        // createTable.
        stmt.bindLong(15, entity.getOffsetPositionY());
        stmt.bindLong(16, entity.getOffsetPositionX());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor index of this entity's first column; the isNull check returns a
        // NULL id as null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DigitalSet readEntity(Cursor cursor, int offset) {
        // The arguments are positional and must follow the DigitalSet constructor's parameter
        // order, one per column from offset + 0 to offset + 15.
        DigitalSet entity = new DigitalSet( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getBlob(offset + 1), // image
            new java.util.Date(cursor.getLong(offset + 2)), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.getInt(offset + 4), // timeColor
            cursor.getInt(offset + 5), // timeFont
            cursor.getInt(offset + 6), // timeSize
            cursor.getInt(offset + 7), // timeFormat
            cursor.getShort(offset + 8) != 0, // timeShadow
            cursor.getInt(offset + 9), // dateColor
            cursor.getInt(offset + 10), // dateFont
            cursor.getInt(offset + 11), // dateSize
            cursor.getShort(offset + 12) != 0, // dateShadow
            cursor.getInt(offset + 13), // dateFormat
            cursor.getInt(offset + 14), // offsetPositionY
            cursor.getInt(offset + 15) // offsetPositionX
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DigitalSet entity, int offset) {
        // Refills an existing object in place from the same columns as the constructor path; a
        // NULL title becomes null here as well.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImage(cursor.getBlob(offset + 1));
        entity.setDate(new java.util.Date(cursor.getLong(offset + 2)));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimeColor(cursor.getInt(offset + 4));
        entity.setTimeFont(cursor.getInt(offset + 5));
        entity.setTimeSize(cursor.getInt(offset + 6));
        entity.setTimeFormat(cursor.getInt(offset + 7));
        entity.setTimeShadow(cursor.getShort(offset + 8) != 0);
        entity.setDateColor(cursor.getInt(offset + 9));
        entity.setDateFont(cursor.getInt(offset + 10));
        entity.setDateSize(cursor.getInt(offset + 11));
        entity.setDateShadow(cursor.getShort(offset + 12) != 0);
        entity.setDateFormat(cursor.getInt(offset + 13));
        // Column 14 goes to setOffsetY and column 15 to setOffsetX.
        entity.setOffsetY(cursor.getInt(offset + 14));
        entity.setOffsetX(cursor.getInt(offset + 15));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DigitalSet entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the rowid returned by the insert is the stored
        // key, so copying it into the entity links the object to its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DigitalSet entity) {
        // Returns null both for a null entity and for one that has not been inserted yet, since
        // its id is still null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities can be refilled in place through the
        // three-argument readEntity.
        return true;
    }
    
}
