/* Stand-in for the QQ open SDK (com.tencent.tauth), not served by any registry: answers as when QQ is not installed. */
package com.tencent.tauth;

/** QQ 操作的结果。 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
