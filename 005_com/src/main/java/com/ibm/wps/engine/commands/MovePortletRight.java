/*
 * Fixes the move direction to Direction.RIGHT for execute and builds URLs that identify this class
 * as the command.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.URL;
import com.ibm.portal.content.Direction;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.StringUtils;

public class MovePortletRight extends MovePortlet
{
    public MovePortletRight()
    {
        super( Direction.RIGHT );
    }

    public static URL getURL( RunData aRunData, ObjectID aCompositionID, ObjectID aComponentID )
    {
        // Calls the protected builder with Direction.RIGHT and CLASS_NAME, which skips the
        // direction mapping in MovePortlet.getURL.
        return getURL( aRunData, aCompositionID, aComponentID, Direction.RIGHT, CLASS_NAME );
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    static Class movePortletRightClass;
    /**
     * Resolved a single time at class initialization. Its field is separate from the same-named
     * field in MovePortlet.
     */
    private static final String CLASS_NAME = StringUtils.nameOf(movePortletRightClass != null ? movePortletRightClass
        : (movePortletRightClass = classForName("com.ibm.wps.engine.commands.MovePortletRight")));

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException _ex)
        {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

}
