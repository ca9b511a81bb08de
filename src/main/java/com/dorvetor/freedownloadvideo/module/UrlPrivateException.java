/*
 * Final checked exception carrying only a caller-supplied message, no cause or fields.
 */
package com.dorvetor.freedownloadvideo.module;

public final class UrlPrivateException extends Exception {
    public UrlPrivateException(String error) {
        super(error);
    }
}
