/*
 * A title condition whose only difference from its base is the display key it supplies. That key
 * selects the "title contains" label when getDisplayName looks it up in the nls.commonAdmin
 * bundle. Entry handling, rendering and validity are inherited from ConditionTitle.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

public final class  ConditionTitleContains  extends  ConditionTitle implements  Serializable
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(ConditionTitleContains.class);

    /**
     * This key is returned by getDisplayKey and used by the inherited getDisplayName to find the
     * label text.
     */
    private static final String iDisplayKey = "search.conditionTitleContains.displayKey";


    /**
     * returns display key of condition
     * @return display key
     */

    public String getDisplayKey()
    {
        return iDisplayKey;
    }

}
