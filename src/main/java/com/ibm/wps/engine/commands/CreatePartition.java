package com.ibm.wps.engine.commands;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.state.DisposableURL;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.util.StringUtils;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;

/**
 * A command for placing a portlet content into an administration partition.
 */
public class CreatePartition extends Command {

    /** Copyright statement */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Class name for logging/tracing. */
    private static final String CLASS_NAME = StringUtils.nameOf(CreatePartition.class);

    /**
     * This method must not be called, if LI390 is active.
     * <p>
     * @see com.ibm.wps.engine.Command#execute(RunData)
     */
    public void execute(RunData pRunData) throws WpsException {
        // With assertions disabled this call returns silently and does nothing.
        assert false : "Method must not be called, if LI390 is active";
    }

    /**
     * Get a URL to setup a new portlet parition.
     * 
     * @throws WpsException
     */
    public static DisposableURL getURL(RunData aRunData, ObjectID aCompositionID, ObjectID aComponentID, ObjectID aPortletID,
            Portlet.Mode aMode) throws WpsException {
        // Delegates with a null window state.
        return getURL(aRunData, aCompositionID, aComponentID, aPortletID, aMode, null);
    }

    /**
     * Get a URL to setup a new portlet parition.
     * 
     * @throws WpsException
     */
    public static DisposableURL getURL(RunData aRunData, ObjectID aCompositionID, ObjectID aComponentID, ObjectID aPortletID,
            Portlet.Mode aMode, PortletWindow.State aState) throws WpsException 
    {
        // With assertions disabled this always returns null, so callers must handle a null link.
        assert false : "Method must not be called, if LI390 is active";
        return null;
    }
}
