package com.ibm.wps.wsrp.consumer;

/**
 * Declares no methods; implementing it only tags a type.
 */
public interface Encryption
{

/**
 * Marker interface
 */

}
