/*
 * Final checked exception whose sole constructor forwards the error text as message.
 */
package com.dorvetor.freedownloadvideo.module;

public final class UrlInvalidException extends Exception {
    public UrlInvalidException(String error) {
        super(error);
    }
}
