package com.ibm.wps.engine.commands;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.Direction;
import com.ibm.portal.state.DisposableURL;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.util.StringUtils;

/**
 * Move a portlet down on a page.
 */
public class MovePortletDown extends MovePortlet
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
            + " Schedule Contract with Example Corp.";

    private static final String CLASS_NAME = StringUtils.nameOf( MovePortletDown.class );

    public MovePortletDown()
    {
        // Fixes the direction to DOWN, so a DOWN move needs no setDirection call.
        super(Direction.DOWN);
    }

    /**
     * Get a MovePortletDown Command URL
     * @param aRunData The RunData object
     * @param aCompositionID the composition id
     * @param aComponentID the component id
     */
    public static DisposableURL getURL(RunData aRunData, ObjectID aCompositionID, ObjectID aComponentID)
    {
        // The class-qualified call reaches the five-argument protected overload; the direction is
        // fixed to DOWN.
        return MovePortlet.getURL(aRunData.getRequest(), aRunData.getResponse(), aCompositionID, aComponentID, Direction.DOWN);
    }
}
