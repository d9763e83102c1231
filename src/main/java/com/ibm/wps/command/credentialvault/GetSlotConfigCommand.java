/*
 * Reads the configuration of one credential slot by name. setSlotName stores the name in the
 * slotId field, and execute requires it to be non-null, calls CredentialSlot.retrieve with it and
 * keeps what comes back as a CredentialSlotConfig for getConfiguration. Exceptions from the
 * retrieve are logged and passed with the cause to the inherited throwCommandFailedException.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.sso.credentialvault.CredentialSlot;

public class GetSlotConfigCommand extends AbstractCommand
                                  implements PackageLogger
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger =
        LogManager.getLogManager().getLogger( GetSlotConfigCommand.class );
    
    /**
     * Holds the slot name given to setSlotName; it is the key passed to CredentialSlot.retrieve.
     */
    private String slotId = null;
    private CredentialSlotConfig configuration = null;

    public GetSlotConfigCommand()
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
        
        if( !isReadyToCallExecute() )
        {
            if(isLoggable) 
                logger.text(debugLevel, methodName, "SlotGetConfig: Not ready to call execute!");
            
            throwMissingParameterException("Command is not ready to call execute!");
        }

        try
        {
            // The assignment compiles only if what retrieve returns is a CredentialSlotConfig, so
            // callers get the slot object itself through that type.
            configuration = CredentialSlot.retrieve(slotId);
        }
        catch(Exception e)
        {
            if (isLoggable)
                logger.text(debugLevel, methodName, "Exception during execute of " +
                                "command credentialvault.SlotGetConfig:", e);
                
            throwCommandFailedException("Error during execute.", e);
        }                
        
        logger.exit(112, methodName);
        commandStatus = 1;
    }

    public void setSlotName(String name)
    {
        this.slotId = name;        
    }
    
    public CredentialSlotConfig getConfiguration()
    {
        return this.configuration;
    }

    public boolean isReadyToCallExecute()
    {
        // An empty name passes this check; only null is refused.
        return this.slotId != null;
    }

    public void reset()
    {
        super.reset();
        // Clears the result but keeps the slot name.
        this.configuration = null;
    }
}
