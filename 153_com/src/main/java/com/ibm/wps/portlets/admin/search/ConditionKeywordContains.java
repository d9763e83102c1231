package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

/**
The <code>ConditionKeywordContains</code> class forms a condition object using keyword.this condition uses keyword string
*/

public final class ConditionKeywordContains extends ConditionKeyword implements Serializable
	{

    private static final String COPYRIGHT =     "Licensed Materials - Property of"
                                     + " IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp."
                                     + " 2001, 2008 - All Rights reserved. US Government Users Restricted Rights -"
                                     + " Use, duplication or disclosure restricted by GSA ADP Schedule"
                                     + " Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger( ConditionKeywordContains.class );

	/**
	 * The key getDisplayName looks up. Everything else, including the single keyword input entry,
	 * comes from ConditionKeyword.
	 */
	private static final String iDisplayKey  = "search.conditionKeywordContains.displayKey";
	
	/**
	 * Nothing to set up here; the superclass constructor builds the input entry list.
	 */
	public ConditionKeywordContains()
		{
		}

    public String getDisplayKey()
    	{
        return iDisplayKey;
    	}

	}
