package com.ibm.wps.services.queryservice;

import com.ibm.portal.Localized;

/**
 * The message for the query attribute displayed to the user.
 * 
 */

public interface QueryAttribute extends Localized
{
    /**
     * Name of the attribute searched in. The text shown to users comes through Localized.
     */
    public String getAttribute();
}
