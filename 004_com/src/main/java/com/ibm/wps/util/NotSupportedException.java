package com.ibm.wps.util;

/**
 * Thrown when an operation is not supported.
 *
 */
public class NotSupportedException extends Exception {
}
