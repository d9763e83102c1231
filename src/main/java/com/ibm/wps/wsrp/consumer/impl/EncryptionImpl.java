/*
 * Declares an empty public class with no fields or methods, only the implicit default constructor.
 */
package com.ibm.wps.wsrp.consumer.impl;

public class EncryptionImpl {
}
