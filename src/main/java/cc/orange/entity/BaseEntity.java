/*
 * Response envelope holding a numeric status code and a message; the other response types extend
 * it.
 */
package cc.orange.entity;

public class BaseEntity {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
