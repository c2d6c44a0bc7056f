/*
 * Unchecked exception that carries a message and, through its second constructor, a cause as well,
 * so callers need not declare it in throws clauses.
 */
package com.solnoren.cleanmaster;

public class AppRuntimeException extends RuntimeException {
    public static final long serialVersionUID = -2912559384646531479L;
    public AppRuntimeException(String message) {
        super(message);
    }

    public AppRuntimeException(String message, Throwable cause) {
        super(message,cause);
    }
}
