package com.ibm.wps.engine.commands;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.Direction;
import com.ibm.portal.state.DisposableURL;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.util.StringUtils;

public class MovePortletRight extends MovePortlet
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final String CLASS_NAME = StringUtils.nameOf(MovePortletRight.class);

    public MovePortletRight()
    {
        super(Direction.RIGHT);
    }

    /**
     * Gets the command URL that moves the specified component to the right.
     * 
     * @param aRunData the RunData
     * @param aCompositionID the composition containing the component
     * @param aComponentID the component that will be moved
     * @return the command URL
     */
    public static DisposableURL getURL(RunData aRunData, ObjectID aCompositionID, ObjectID aComponentID)
    {
        return MovePortlet.getURL(aRunData.getRequest(), aRunData.getResponse(), aCompositionID, aComponentID, Direction.RIGHT);
    }
}
