/*
 * Stand-in for the outside photo library's helper: the app only declares a field of this
 * type and never calls it.
 */
package com.photo.helper;

public class Helper {
}
