/*
 * Deletes the credential a user holds in a named slot. Callers set the slot name and the user,
 * then run execute. Execute requires the name, resolves it into a CredentialSlot with
 * CredentialSlot.retrieve and hands slot and user to Vault.deleteCredential. It throws
 * MissingParameterException and CommandException itself rather than calling the inherited helpers,
 * so a failure ends execute before the exit log.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.services.credentialvault.Vault;

public class SecretDelete extends AbstractCommand
                          implements PackageLogger
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger =
        LogManager.getLogManager().getLogger( SecretDelete.class );

    private String slotName = null;
    private User user = null;
    
    public SecretDelete()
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
                logger.text(debugLevel, methodName, "SecretDelete: Not ready to call execute!");
            
            throw new MissingParameterException(this, "Command is not ready to call execute!");
        }
        
        try
        {
            CredentialSlot slot = CredentialSlot.retrieve(slotName);
            Vault.deleteCredential(slot, user);
        }
        catch(Exception e)
        {
            if (isLoggable)
                logger.text(debugLevel, methodName, "Exception during execute of " +
                                "command credentialvault.SecretDelete:", e);
                
            // Only the text of the caught exception goes into the message; the exception object
            // itself is not attached.
            throw new CommandException(this, "Error during execute. Nested Exception is " + e.toString()); 
        }                
        
        logger.exit(112, methodName);        
    }

    public void setSlotName(String name)
    {
        this.slotName = name;        
    }
    
    public void setUser(User user)
    {
        this.user = user;        
    }    

    public boolean isReadyToCallExecute()
    {
        // Only the slot name is checked; the user is passed to the vault as it was set, null
        // included.
        return this.slotName != null;
    }
    
    public void reset()
    {
        // There is no result field to clear, and the slot name and user are kept across reset.
        super.reset();
    }
}
