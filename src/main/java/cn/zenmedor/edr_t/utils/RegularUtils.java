/*
 * Checks a password is 5 to 17 word characters (letters, digits, underscore), matching the whole
 * string.
 */
package cn.zenmedor.edr_t.utils;

import java.util.regex.Pattern;

public class RegularUtils {

    /**
     * 密码验证 5-17 位数字字母下划线
     */
    public static boolean isPassword(String data) {
        // 定义正则表达式
        String regex = "\\w{5,17}$";
        // 判断是否满足正则，返回boolean类型
        return Pattern.compile(regex).matcher(data).matches();
    }

}
