package com.ibm.wps.pe.mgr.deployinfo;

import java.util.Collection;

/**
 * The elements of the raw Collection carry no static type, so callers must cast them.
 */
public interface DeploymentInfo
{
    /** 
     * Get all not initialized preference values.
     */
    public Collection getNotInitializedPreferenceValue();
}
