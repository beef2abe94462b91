/*
 * Holds a push message's type, title, text in contend, and a generic data payload.
 */
package cn.zenmedor.edr_t.widget.umeng;

public class NoticeRoot<T> {
    public String type;
    public String title;
    public String contend;
    public T data;
}
