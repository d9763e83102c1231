/*
 * Major and minor version as boxed Integer, so implementations can return null.
 */
package com.ibm.wps.scripting.modelx;

public interface Versioned
{
    public Integer getMajorVersion();
    public Integer getMinorVersion();
}
