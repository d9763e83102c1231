/*
 * Stores a binary secret for a user in a named credential slot, updating an existing credential or
 * creating one. Callers set the slot name, secret bytes, user and object ID, then run execute,
 * which needs the name and secret. It resolves the slot and tries Vault.modifyCredential first,
 * falling back to Vault.addCredential when that throws DataBackendException. Whatever the outcome,
 * the finally block overwrites the command's copy of the secret with zeros and drops it, so each
 * run needs a fresh setSecret call.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.wps.util.DataBackendException;
import com.ibm.portal.ObjectID;

public class SecretSetBinary extends AbstractCommand
                             implements PackageLogger
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger =
        LogManager.getLogManager().getLogger( SecretSetBinary.class );

    private String slotName = null;
    private User user = null;
    /**
     * Private copy of the caller's bytes; non-null only between setSecret and the end of the next
     * execute.
     */
    private byte[] secret = null;
    private ObjectID cpiid = null;
    
    public SecretSetBinary()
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
                logger.text(debugLevel, methodName, "SecretSetBinary: Not ready to call execute!");
            
            throw new MissingParameterException(this, "Command is not ready to call execute!");
        }

        // The readiness check above throws before this try is entered, so the finally block below
        // only runs with a non-null secret.
        try
        {
            CredentialSlot slot = CredentialSlot.retrieve(slotName);
            try
            {
                // A new BinaryCredentialSecret is built for each attempt from the same array,
                // which is still intact here because zeroing waits for the finally block.
                Vault.modifyCredential(slot, new BinaryCredentialSecret(secret), user, cpiid);
            }
            catch(DataBackendException dbe)
            {
                // try and add a credential
                if(isLoggable)
                    logger.text(debugLevel, methodName, "Credential not found for modifyCredential(), trying addCredential() now");
                
                // An exception from addCredential falls to the outer catch, as does any exception
                // from modifyCredential other than DataBackendException.
                Vault.addCredential(slot, new BinaryCredentialSecret(secret), user, cpiid);
            }
        }
        catch(Exception e)
        {
            if (isLoggable)
                logger.text(debugLevel, methodName, "Exception during execute of " +
                                "command credentialvault.SecretSetBinary:", e);
                
            throw new CommandException(this, "Error during execute. Nested Exception is " + e.toString()); 
        }              
        finally
        {
            // Important that the secret doesn't hang around in memory for an indefinite amount of time
            for(int i=0; i<secret.length; i++)
                secret[i] = (byte)0;
            
            // Clearing the field makes isReadyToCallExecute false, so a second execute without a
            // new setSecret fails with MissingParameterException.
            secret = null;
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
    
    public void setSecret(byte[] secret)
    {
        // Cloning keeps the caller's array out of the zeroing done by execute; a null argument
        // raises NullPointerException here.
        this.secret = secret.clone();
    }

    public void setCpiid(ObjectID cpiid)
    {
        this.cpiid = cpiid;
    }
    
    public boolean isReadyToCallExecute()
    {
        return this.slotName != null && this.secret != null;
    }
    
    public void reset()
    {
        super.reset();
    }
}
