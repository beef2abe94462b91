package cn.zenmedor.edr_t.constants;

/**
 * 应用常量。
 */
public class AppConstants {

    /**
     * 即构（Zego）AppSign，占位值：发布时换成控制台申请的 32 字节签名。
     */
    public static final byte[] ZEGO_APP_SIGN = new byte[32];
}
