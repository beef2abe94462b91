/*
 * Gives each caller its own pair of DAOs over a shared database. The constructor copies the
 * master's per-DAO config, sets the requested identity scope on each copy, and builds the User and
 * CourseLog DAOs from those copies. It then registers them under their entity classes for the
 * session's generic calls.
 */
package cn.zenmedor.edr_t.greendao.gen;

import java.util.Map;

import cn.zenmedor.edr_t.modules.course.classroomv2.entity.CourseLog;
import cn.zenmedor.edr_t.modules.start.entity.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDaoConfig;
    private final DaoConfig courseLogDaoConfig;

    private final UserDao userDao;
    private final CourseLogDao courseLogDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's config and from
        // other sessions; get returns null, and clone then throws NullPointerException, if the DAO
        // class was not registered in DaoMaster.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        courseLogDaoConfig = daoConfigMap.get(CourseLogDao.class).clone();
        courseLogDaoConfig.initIdentityScope(type);

        userDao = new UserDao(userDaoConfig, this);
        courseLogDao = new CourseLogDao(courseLogDaoConfig, this);

        registerDao(User.class, userDao);
        registerDao(CourseLog.class, courseLogDao);
    }

    /**
     * Drops cached entities only; rows in the database are left as they are.
     */
    public void clear() {
        userDaoConfig.clearIdentityScope();
        courseLogDaoConfig.clearIdentityScope();
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public CourseLogDao getCourseLogDao() {
        return courseLogDao;
    }

}
