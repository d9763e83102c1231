package com.ibm.portal.app.model;

import com.ibm.portal.Localized;

/**
 * Localized, so a role carries display text alongside its id.
 */
public interface ComponentRole extends Localized 
{

    /**
     * 
     * This allows users of the managed element to hook the resource
     * to the underlying managed resource
     * 
     * @return Arbitrary id
     */
    public String getRoleId();
    
}
