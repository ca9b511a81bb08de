/*
 * Marker exception with no message; any handler catching UnknownHostException also catches it.
 */
package com.dorvetor.freedownloadvideo.module;

import java.net.UnknownHostException;

public final class NotInternetException extends UnknownHostException {
}
