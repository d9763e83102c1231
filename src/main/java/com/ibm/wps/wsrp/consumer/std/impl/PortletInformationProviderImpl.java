/*
 * Declares an empty class with no fields or methods.
 */
package com.ibm.wps.wsrp.consumer.std.impl;

public class PortletInformationProviderImpl
{
}
