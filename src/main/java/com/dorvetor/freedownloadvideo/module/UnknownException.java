/*
 * Final checked exception that only passes its message string to Exception.
 */
package com.dorvetor.freedownloadvideo.module;

public final class UnknownException extends Exception {
    public UnknownException(String s) {
        super(s);
    }
}
