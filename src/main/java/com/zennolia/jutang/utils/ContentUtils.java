/*
 * Declares an empty utility class with no fields or methods.
 */
package com.zennolia.jutang.utils;

public class ContentUtils {
}
