/*
 * Filename condition that adds nothing but its display key. Input handling, rendering and the
 * validity check are inherited from ConditionFilename, and no prefix comparison of file names
 * happens in this class.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

/**
 The <code>ConditionFilenameStartsWith</code> class forms a condition object using filename.this condition uses filename string
 */


public final class ConditionFilenameStartsWith extends ConditionFilename implements Serializable
{

    private static final String COPYRIGHT = "Licensed Materials - Property of"
                                          + " IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp."
                                          + " 2001, 2008 - All Rights reserved. US Government Users Restricted Rights -"
                                          + " Use, duplication or disclosure restricted by GSA ADP Schedule"
                                          + " Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger( ConditionFilenameStartsWith.class );

    /**
     * The getDisplayName lookup uses this key in the nls.commonAdmin bundle, and the key is all
     * that sets this class apart from ConditionFilenameContains.
     */
    private static final String iDisplayKey = "search.conditionFilenameStartsWith.displayKey";

    public ConditionFilenameStartsWith()
    {
    }

    public String getDisplayKey()
    {
        return iDisplayKey;
    }

}
