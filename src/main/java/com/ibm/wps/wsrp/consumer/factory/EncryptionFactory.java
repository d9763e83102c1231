/*
 * Declares an empty factory class with no fields or methods.
 */
package com.ibm.wps.wsrp.consumer.factory;

public class EncryptionFactory {
}
