package com.ibm.wps.model.factory;

import com.ibm.portal.LocatorFilter;

/**
 * The <code>ModelFilter</code> interface defines how the portal builds
 * filtered models.  Different <code>ModelFactory</code> instances may 
 * implement this class differently.
 */
public interface ModelFilter extends LocatorFilter
{
}
