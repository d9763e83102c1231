package com.ibm.wps.command.client;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.model.factory.ModelContext;

/**
 * AbstractClientCommand is a abstract extension of the Command base class.
 * It holds the user and the model context shared by the client commands.
 *
 */
public abstract class AbstractClientCommand extends AbstractCommand
{
    private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, "
    + "2003 - All Rights reserved. US Government Users Restricted Rights - "
    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Example Vendor.";

    /**
     * The portal user.
     */
    protected User iUser;

    /**
     * The model context.
     */
    protected ModelContext iModelContext;


    /**
     * Allows to set and API User object.
     *
     * @param    aUser        An API User object.
     */
    public void setUser(User aUser)
    {
        // ChangeClientCommand passes this user to the administration event listeners as the one
        // who made the change, so it should be set before execute.
        iUser = aUser;
    }

    /**
     * Allows to set a ModelContext.
     *
     * @param    aModelContext the model context.
     */
    public void setModelContext(ModelContext aModelContext)
    {
        iModelContext = aModelContext;
    }

    /**
     * Resets a command.
     */
    public void reset()
    {
        super.reset();

      // Only the user is cleared here. A model context set through setModelContext keeps its value
      // across a reset.
      iUser=null;

    }

}
