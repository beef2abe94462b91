/*
 * Static wrappers over the session's CourseLog DAO; each call fetches the DAO anew from
 * GreenDaoManager, so its init must have run first.
 */
package cn.zenmedor.edr_t.greendao.helper;

import cn.zenmedor.edr_t.greendao.gen.CourseLogDao;
import cn.zenmedor.edr_t.greendao.global.GreenDaoManager;
import cn.zenmedor.edr_t.modules.course.classroomv2.entity.CourseLog;

import java.util.List;

/**
 * 课堂操作日志的本地存取，在后台线程调用。
 */
public class CourseLogDaoHelper {

    private static CourseLogDao dao() {
        return GreenDaoManager.getInstance().getDaoSession().getCourseLogDao();
    }

    public static List<CourseLog> queryAll() {
        return dao().loadAll();
    }

    /**
     * 只删除给定的日志（按 id），之后插入的不受影响。
     */
    public static void delete(List<CourseLog> logs) {
        // deleteInTx removes the given logs in one transaction, so a failure partway rolls back
        // the earlier deletes.
        dao().deleteInTx(logs);
    }

    /**
     * 插入一条日志，id 自动生成并写回 log。
     */
    public static void insert(CourseLog log) {
        dao().insert(log);
    }
}
