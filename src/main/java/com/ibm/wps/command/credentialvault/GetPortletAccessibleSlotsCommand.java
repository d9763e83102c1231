/*
 * Looks up the vault slots that a given user can reach for a given object ID, as a reusable
 * command. Callers set both inputs with setUser and setCpiid, then call execute, which checks
 * isReadyToCallExecute, asks Vault.listUserAccessibleVaultSlots and keeps the returned iterator
 * for getSlots. Any exception from the vault is logged and handed, with the cause, to the
 * inherited throwCommandFailedException. reset clears only the result, so the inputs stay set for
 * a second run.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.portal.ObjectID;

import java.util.Iterator;

public class GetPortletAccessibleSlotsCommand extends AbstractCommand
                                              implements PackageLogger
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger =
        LogManager.getLogManager().getLogger( GetPortletAccessibleSlotsCommand.class );
    
    /**
     * Result of the last execute; null before a run and again after reset.
     */
    private Iterator slots = null;
    private ObjectID cpiid = null;
    private User user = null;

    public GetPortletAccessibleSlotsCommand()
    {
        super();
    }

    public void execute()
        throws CommandException
    {
        final String methodName = "execute";
        final int debugLevel = 111;
        
        // Checked once so that the text messages, which build strings, are only made when level
        // 111 is on; entry and exit are logged either way.
        final boolean isLoggable = logger.isLogging( debugLevel );
        logger.entry(112, methodName);
        
        if( !isReadyToCallExecute() )
        {
            if(isLoggable) 
                logger.text(debugLevel, methodName, "SlotListPortletAccesible: Not ready to call execute!");
            throwMissingParameterException("Command is not ready to call execute!");
        }

        try
        {
            this.slots = Vault.listUserAccessibleVaultSlots(this.user, this.cpiid);
        }
        catch(Exception e)
        {
            if (isLoggable)
                logger.text(debugLevel, methodName, "Exception during execute of " +
                                "command credentialvault.SlotListPortletAccessible:", e);
            
            throwCommandFailedException("Error during execute. Nested Exception is ", e);
        }
        
        logger.exit(112, methodName);
        this.commandStatus = 1;
    }

    public Iterator getSlots()
    {
        return this.slots;
    }

    public void setUser(User user)
    {
        this.user = user;
    }

    public void setCpiid(ObjectID cpiid)
    {
        this.cpiid = cpiid;
    }

    public boolean isReadyToCallExecute()
    {
        // Both inputs must be non-null; no other check is made on them.
        return this.cpiid != null && this.user != null;
    }

    public void reset()
    {
        super.reset();
        this.slots = null;
    }
}
