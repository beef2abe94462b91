/*
 * Keeps the logged-in teacher as the only USER row by replacing the table's contents on each save.
 * Both writers are synchronized on the class, so a save and a password change cannot interleave
 * their read and their write.
 */
package cn.zenmedor.edr_t.greendao.helper;

import cn.zenmedor.edr_t.greendao.gen.UserDao;
import cn.zenmedor.edr_t.greendao.global.GreenDaoManager;
import cn.zenmedor.edr_t.modules.start.entity.User;

/**
 * 登录用户的本地存取。表中只保留一行：当前登录的老师。
 */
public class UserDaoHelper {

    private static UserDao dao() {
        return GreenDaoManager.getInstance().getDaoSession().getUserDao();
    }

    /**
     * 当前登录的老师，未登录时为 null。
     */
    public static User queryLoginUser() {
        // limit(1) lets unique return the first row even if several exist, and null when the table
        // is empty.
        return dao().queryBuilder().limit(1).unique();
    }

    /**
     * 保存登录的老师，替换原有的一行。传入的 password 为空时保留原来保存的密码。
     */
    public static synchronized void updateLoginUser(User user) {
        if (user == null) return;
        User old = queryLoginUser();
        // Mutates the caller's object: afterwards user.password holds the previously saved value.
        if (user.password == null && old != null) {
            user.password = old.password;
        }
        // Delete and insert run in one transaction, so if the insert fails the delete is rolled
        // back and the old row stays.
        dao().getSession().runInTx(() -> {
            dao().deleteAll();
            dao().insert(user);
        });
    }

    /**
     * 修改密码成功后更新本地保存的密码。
     */
    public static synchronized void modifyUserPassword(String password) {
        User user = queryLoginUser();
        if (user != null) {
            user.password = password;
            dao().update(user);
        }
    }
}
