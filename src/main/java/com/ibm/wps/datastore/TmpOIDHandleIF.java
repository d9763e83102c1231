/*
 * Declares a handle whose only method returns an underlying implementation object.
 */
package com.ibm.wps.datastore;

public interface TmpOIDHandleIF
{
    public Object getImplementation();
}
