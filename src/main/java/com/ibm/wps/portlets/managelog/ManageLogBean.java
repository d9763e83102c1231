package com.ibm.wps.portlets.managelog;

import java.io.Serializable;
import java.util.Hashtable;

/**
 *
 * A simple java bean used to pass data to the jsp
 */
public class ManageLogBean extends Hashtable
            implements Serializable
{

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-B88, " +
        "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

    /**
     * The form posts to this URI. doView sets it so that submissions reach this portlet's
     * actionPerformed.
     */
    private String returnUri = null;

	public void setReturnUri(String newValue)
	{
		returnUri = newValue;
	}

	public String getReturnUri()
	{
		return returnUri;
	}
};
