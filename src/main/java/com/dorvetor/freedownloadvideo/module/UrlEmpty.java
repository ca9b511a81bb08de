/*
 * Final checked exception; callers must declare or catch it, message passed unchanged.
 */
package com.dorvetor.freedownloadvideo.module;

public final class UrlEmpty extends Exception {
    public UrlEmpty(String s) {
        super(s);
    }
}
