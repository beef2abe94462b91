/* Stand-in for the QQ open SDK (com.tencent.tauth), not served by any registry: answers as when QQ is not installed. */
package com.tencent.tauth;

/** QQ 操作的错误。 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
