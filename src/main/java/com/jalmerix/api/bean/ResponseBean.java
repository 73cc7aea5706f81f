/*
 * Generic server reply made of a status code, a message and a typed result.
 */
package com.jalmerix.api.bean;

public class ResponseBean<T> {
    public int code;
    public String message;
    public T result;

    /**
     * Code 0 joins whatever is present, for example "ok: " plus the result, or gives null if both
     * are missing; any other code gives text such as "3 on bad".
     */
    @Override
    public String toString() {
        String strMessage = null;
        if (code == 0) {
            if (message == null) {
                if (result == null) {
                    strMessage = null;
                } else {
                    strMessage = result.toString();
                }
            } else {
                if (result == null) {
                    strMessage = message;
                } else {
                    strMessage = message + ": " + result.toString();
                }
            }
        } else {
            strMessage = code + " on " + message;
        }
        return strMessage;
    }
}
