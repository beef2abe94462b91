/*
 * Turns a request failure into a message for the user by testing the exception type in a fixed
 * order. It wraps that message in ResponseThrowable, with the original exception kept as the
 * cause. ResponseThrowable.toString returns only the message, so string concatenation shows the
 * text without a class name.
 */
package cn.zenmedor.edr_t.okgo;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * 把请求失败的异常转成给用户看的文字。
 */
public class ExceptionHandle {

    public static ResponseThrowable handleException(Throwable e) {
        String message;
        // SocketTimeoutException extends InterruptedIOException, so timeouts are caught by this
        // first branch.
        if (e instanceof InterruptedIOException) {
            message = "网络连接超时，请稍后重试";
        } else if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketException) {
            message = "网络连接失败，请检查网络";
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException || e instanceof NumberFormatException) {
            message = "数据解析错误";
        } else if (e instanceof IOException && e.getMessage() != null && e.getMessage().startsWith("HTTP ")) {
            // OkGo 对非 2xx 响应给出 "HTTP 500 Internal Server Error" 这样的异常
            message = "服务器错误（" + e.getMessage() + "）";
        } else {
            // Anything unmatched, including a null e (instanceof is false for null), gets the
            // generic text.
            message = "未知错误";
        }
        return new ResponseThrowable(message, e);
    }

    public static class ResponseThrowable extends Exception {

        /**
         * Holds the same text as getMessage and is returned by toString.
         */
        public String message;

        public ResponseThrowable(String message, Throwable cause) {
            super(message, cause);
            this.message = message;
        }

        @Override
        public String toString() {
            return message;
        }
    }
}
