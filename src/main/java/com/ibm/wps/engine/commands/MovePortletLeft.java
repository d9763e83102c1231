package com.ibm.wps.engine.commands;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.Direction;
import com.ibm.portal.state.DisposableURL;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.util.StringUtils;

/**
 * Move a portlet to the left.
 */
public class MovePortletLeft extends MovePortlet
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
            + " Schedule Contract with Example Corp.";

    private static final String CLASS_NAME = StringUtils.nameOf( MovePortletLeft.class );

    public MovePortletLeft()
    {
        // Fixes the direction to LEFT, so a LEFT move needs no setDirection call.
        super(Direction.LEFT);
    }

    /**
     * Get a MovePortletLeft Command URL
     * @param aRunData The RunData object
     * @param aCompositionID the composition id
     * @param aComponentID the component id
     */
    public static DisposableURL getURL(RunData aRunData, ObjectID aCompositionID, ObjectID aComponentID)
    {
        // The class-qualified call reaches the five-argument protected overload; the direction is
        // fixed to LEFT.
        return MovePortlet.getURL(aRunData.getRequest(), aRunData.getResponse(), aCompositionID, aComponentID, Direction.LEFT);        
    }
}
