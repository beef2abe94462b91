/*
 * Maps User objects to the USER table and back. createTable and dropTable issue the DDL, and the
 * two bindValues methods fill the six statement parameters in column order for inserts and
 * updates. The readEntity methods read a cursor row starting at a given column offset. Property
 * ordinals, the column order in CREATE TABLE, bind positions (ordinal plus one) and cursor offsets
 * all follow one sequence, so a new column must be added at the same place in each.
 */
package cn.zenmedor.edr_t.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zenmedor.edr_t.modules.start.entity.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; its column is _id, not user_id, so queries
         * should reference this Property rather than a literal column name.
         */
        public final static Property User_id = new Property(0, long.class, "user_id", true, "_id");
        public final static Property True_name = new Property(1, String.class, "true_name", false, "TRUE_NAME");
        public final static Property Head_portrait = new Property(2, String.class, "head_portrait", false, "HEAD_PORTRAIT");
        public final static Property Is_autition_teacher = new Property(3, String.class, "is_autition_teacher", false, "IS_AUTITION_TEACHER");
        public final static Property Rank = new Property(4, String.class, "rank", false, "RANK");
        public final static Property Password = new Property(5, String.class, "password", false, "PASSWORD");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched and its columns are not
        // checked against this definition.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: user_id
                "\"TRUE_NAME\" TEXT," + // 1: true_name
                "\"HEAD_PORTRAIT\" TEXT," + // 2: head_portrait
                "\"IS_AUTITION_TEACHER\" TEXT," + // 3: is_autition_teacher
                "\"RANK\" TEXT," + // 4: rank
                "\"PASSWORD\" TEXT);"); // 5: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Statements are reused, and a null field skips its bind, so without clearing, that
        // parameter would keep the previous entity's value; after clearing, an unbound parameter
        // is written as NULL.
        stmt.clearBindings();
        // user_id is a primitive long and always bound, so SQLite never picks the key itself; a
        // zero id is stored as row 0.
        stmt.bindLong(1, entity.user_id);

        String true_name = entity.true_name;
        if (true_name != null) {
            stmt.bindString(2, true_name);
        }

        String head_portrait = entity.head_portrait;
        if (head_portrait != null) {
            stmt.bindString(3, head_portrait);
        }

        String is_autition_teacher = entity.is_autition_teacher;
        if (is_autition_teacher != null) {
            stmt.bindString(4, is_autition_teacher);
        }

        String rank = entity.rank;
        if (rank != null) {
            stmt.bindString(5, rank);
        }

        String password = entity.password;
        if (password != null) {
            stmt.bindString(6, password);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.user_id);

        String true_name = entity.true_name;
        if (true_name != null) {
            stmt.bindString(2, true_name);
        }

        String head_portrait = entity.head_portrait;
        if (head_portrait != null) {
            stmt.bindString(3, head_portrait);
        }

        String is_autition_teacher = entity.is_autition_teacher;
        if (is_autition_teacher != null) {
            stmt.bindString(4, is_autition_teacher);
        }

        String rank = entity.rank;
        if (rank != null) {
            stmt.bindString(5, rank);
        }

        String password = entity.password;
        if (password != null) {
            stmt.bindString(6, password);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column; offset says where this entity's columns start in a
        // cursor that may hold other columns before them.
        return cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Each nullable TEXT column is tested with isNull so SQL NULL becomes Java null; the key
        // column is NOT NULL and is read without a check.
        User entity = new User( //
            cursor.getLong(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // true_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // head_portrait
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // is_autition_teacher
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rank
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // password
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing object in place, including the key, with the same
        // null handling as the constructing form.
        entity.user_id = cursor.getLong(offset + 0);
        entity.true_name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.head_portrait = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.is_autition_teacher = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.rank = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.password = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
     }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Receives the row id after an insert; because _id is an INTEGER PRIMARY KEY and user_id
        // was bound, the row id equals the bound value, e.g. 42 stays 42.
        entity.user_id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.user_id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Every call throws, whatever the entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
