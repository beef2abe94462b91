package cn.zenmedor.edr_t.utils;

public class CommonUtil {

    private static final String[] WEEKS = {"一", "二", "三", "四", "五", "六", "日"};

    private CommonUtil() {
    }

    /**
     * Position 0 is Monday and 6 is Sunday, so 0 gives "一" and 6 gives "日". Any other position
     * gives "".
     */
    public static String getWeekStringForPosition(int position) {
        if (position < 0 || position >= WEEKS.length) {
            return "";
        }
        return WEEKS[position];
    }
}
