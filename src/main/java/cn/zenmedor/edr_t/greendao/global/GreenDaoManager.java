/*
 * Holds the one DaoSession for the app's database file, reached through a lazily created
 * singleton. init must run before getDaoSession; until then the session is null, and the DAO
 * helpers that call it fail with NullPointerException. init opens the file with DevOpenHelper, so
 * raising the schema version drops both tables.
 */
package cn.zenmedor.edr_t.greendao.global;

import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.greendao.gen.DaoMaster;
import cn.zenmedor.edr_t.greendao.gen.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 本地数据库（USER 与 COURSE_LOG 两张表）。App 启动时 init，之后由各 DaoHelper 使用。
 */
public class GreenDaoManager {

    private static final String DB_NAME = "edr_t.db";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile GreenDaoManager instance;
    private DaoSession daoSession;

    private GreenDaoManager() {
    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 打开数据库。查询每次返回新对象（不使用实体缓存），修改后要写回才生效。
     */
    public void init() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getInstance(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
