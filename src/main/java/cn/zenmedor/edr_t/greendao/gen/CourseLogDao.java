/*
 * greenDAO mapping between CourseLog and the COURSE_LOG table. Properties, the CREATE TABLE
 * statement, both bindValues overloads and both readEntity methods all list the ten columns in the
 * same order (id, user_id, teacher_curriculum_id, add_time, record_time, content, device_name,
 * version_num, network_quality, network_type), and any column change must keep all of them
 * aligned. bindValues writes an entity to statement parameters 1–10. readEntity reads cursor
 * columns offset+0 to offset+9. After an insert, updateKeyAfterInsert copies the new row id into
 * the entity.
 */
package cn.zenmedor.edr_t.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zenmedor.edr_t.modules.course.classroomv2.entity.CourseLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_LOG".
 */
public class CourseLogDao extends AbstractDao<CourseLog, Long> {

    public static final String TABLENAME = "COURSE_LOG";

    /**
     * Properties of entity CourseLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the column's position, Java type, field name, primary-key flag and
         * column name. Only id is the key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Fields with primitive types (long, int) map to NOT NULL columns. Boxed Long and String
         * fields may be null.
         */
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property Teacher_curriculum_id = new Property(2, String.class, "teacher_curriculum_id", false, "TEACHER_CURRICULUM_ID");
        public final static Property Add_time = new Property(3, long.class, "add_time", false, "ADD_TIME");
        public final static Property Record_time = new Property(4, String.class, "record_time", false, "RECORD_TIME");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Device_name = new Property(6, String.class, "device_name", false, "DEVICE_NAME");
        public final static Property Version_num = new Property(7, int.class, "version_num", false, "VERSION_NUM");
        public final static Property Network_quality = new Property(8, String.class, "network_quality", false, "NETWORK_QUALITY");
        public final static Property Network_type = new Property(9, String.class, "network_type", false, "NETWORK_TYPE");
    }


    public CourseLogDao(DaoConfig config) {
        super(config);
    }

    public CourseLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The flag adds IF NOT EXISTS, so creating the table on a database that already has it
        // does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing row ids, even of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL," + // 1: user_id
                "\"TEACHER_CURRICULUM_ID\" TEXT," + // 2: teacher_curriculum_id
                "\"ADD_TIME\" INTEGER NOT NULL," + // 3: add_time
                "\"RECORD_TIME\" TEXT," + // 4: record_time
                "\"CONTENT\" TEXT," + // 5: content
                "\"DEVICE_NAME\" TEXT," + // 6: device_name
                "\"VERSION_NUM\" INTEGER NOT NULL," + // 7: version_num
                "\"NETWORK_QUALITY\" TEXT," + // 8: network_quality
                "\"NETWORK_TYPE\" TEXT);"); // 9: network_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists the statement does nothing when the table is absent; without it, dropping
        // a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseLog entity) {
        // Bindings are cleared first so a reused statement does not keep the previous entity's
        // values in parameters left unbound below; unbound parameters are NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With a null id, parameter 1 stays NULL and SQLite assigns a new row id on insert.
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound because their columns are NOT NULL.
        stmt.bindLong(2, entity.getUser_id());

        String teacher_curriculum_id = entity.getTeacher_curriculum_id();
        if (teacher_curriculum_id != null) {
            // Strings are bound only when non-null, leaving NULL in the column otherwise.
            stmt.bindString(3, teacher_curriculum_id);
        }
        stmt.bindLong(4, entity.getAdd_time());

        String record_time = entity.getRecord_time();
        if (record_time != null) {
            stmt.bindString(5, record_time);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String device_name = entity.getDevice_name();
        if (device_name != null) {
            stmt.bindString(7, device_name);
        }
        // version_num is an int field, stored through bindLong.
        stmt.bindLong(8, entity.getVersion_num());

        String network_quality = entity.getNetwork_quality();
        if (network_quality != null) {
            stmt.bindString(9, network_quality);
        }

        String network_type = entity.getNetwork_type();
        if (network_type != null) {
            stmt.bindString(10, network_type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseLog entity) {
        // Same binding as the DatabaseStatement overload, for a plain Android SQLiteStatement;
        // both must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());

        String teacher_curriculum_id = entity.getTeacher_curriculum_id();
        if (teacher_curriculum_id != null) {
            stmt.bindString(3, teacher_curriculum_id);
        }
        stmt.bindLong(4, entity.getAdd_time());

        String record_time = entity.getRecord_time();
        if (record_time != null) {
            stmt.bindString(5, record_time);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String device_name = entity.getDevice_name();
        if (device_name != null) {
            stmt.bindString(7, device_name);
        }
        stmt.bindLong(8, entity.getVersion_num());

        String network_quality = entity.getNetwork_quality();
        if (network_quality != null) {
            stmt.bindString(9, network_quality);
        }

        String network_type = entity.getNetwork_type();
        if (network_type != null) {
            stmt.bindString(10, network_type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CourseLog readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in the row. Constructor arguments
        // follow column order, and NULL text or id columns become null.
        CourseLog entity = new CourseLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // teacher_curriculum_id
            cursor.getLong(offset + 3), // add_time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // record_time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // device_name
            cursor.getInt(offset + 7), // version_num
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // network_quality
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // network_type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CourseLog entity, int offset) {
        // Overwrites every field of an existing entity in place from the same column layout.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setTeacher_curriculum_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdd_time(cursor.getLong(offset + 3));
        entity.setRecord_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDevice_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVersion_num(cursor.getInt(offset + 7));
        entity.setNetwork_quality(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNetwork_type(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(CourseLog entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, so later updates and deletes
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CourseLog entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseLog entity) {
        // True once id is set, for example after insert via updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO it may fill an existing CourseLog in place, through the
        // three-argument readEntity.
        return true;
    }

}
