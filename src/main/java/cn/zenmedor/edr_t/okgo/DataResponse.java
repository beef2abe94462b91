package cn.zenmedor.edr_t.okgo;

/**
 * 接口统一返回格式 {code, msg, data}，code == 1 表示成功。
 */
public class DataResponse<T> {

    public int code;
    public String msg;
    public T data;
}
