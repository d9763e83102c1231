/*
 * Contract pairing an all-allowed flag with a raw Set of allowed portlets.
 */
package com.ibm.wps.scripting.modelx;

import java.util.Set;

public interface AllowedPortletsInfo
{
    public boolean isAllPortletsAllowed();

    public Set getAllowedPortlets();
}
