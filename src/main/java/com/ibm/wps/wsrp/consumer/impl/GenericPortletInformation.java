/*
 * Declares an abstract class without members, so it cannot be instantiated and adds no behaviour.
 */
package com.ibm.wps.wsrp.consumer.impl;

public abstract class GenericPortletInformation {
}
