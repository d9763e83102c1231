/*
 * Fetches the user-mapped vault slots through Vault.listUserMappedVaultSlots, which takes no
 * arguments. No setters exist, so execute needs no preparation and skips the readiness check that
 * the other commands here make. The iterator it gets is held for getSlots until reset. A vault
 * failure is logged at level 111 and passed to throwCommandFailedException with the cause.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.credentialvault.Vault;

import java.util.Iterator;

public class GetUserDefinedSlotsCommand extends AbstractCommand
                                        implements PackageLogger
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger =
        LogManager.getLogManager().getLogger( GetUserDefinedSlotsCommand.class );
    
    private Iterator slots = null;

    public GetUserDefinedSlotsCommand()
    {
        super();
    }

    public void execute()
        throws CommandException
    {
        final String methodName = "execute";
        final int debugLevel = 111;
        
        final boolean isLoggable = logger.isLogging( debugLevel );
        logger.entry(112, methodName);
        
        try
        {
            this.slots = Vault.listUserMappedVaultSlots();
        }
        catch(Exception e)
        {
            if (isLoggable)
                logger.text(debugLevel, methodName, "Exception during execute of " +
                                "command credentialvault.SlotListUserDefined:", e);
            
            throwCommandFailedException("Error during execute. Nested Exception is ", e);
        }
        
        logger.exit(112, methodName);        
        this.commandStatus = 1;
    }

    public Iterator getSlots()
    {
        return this.slots;
    }

    public boolean isReadyToCallExecute()
    {
        // Always true, as the command has no inputs to check.
        return true;
    }

    public void reset()
    {
        super.reset();
        // Drops the held iterator, so a later getSlots returns null until execute runs again.
        this.slots = null;
    }
}
