package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.wps.util.DataBackendException;
import com.ibm.portal.ObjectID;

/**
 * A Command to set a BinarySecret in the CredentialVault.
 * If the secret for the given slot/user/cpiid combination already exists, it is overwritten.
 * If no such secret exists yet, it is created.
 */
public class SetBinarySecretCommand extends AbstractCommand implements PackageLogger
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The logger instance for this class */
    private static final Logger logger = LogManager.getLogManager().getLogger( SetBinarySecretCommand.class );

    private String slotName = null;
    private User user = null;
    private byte[] secret = null;
    private ObjectID cpiid = null;


    /**
     * Execute the command.
     *
     * @exception   CommandException    if a problem occurs during command processing
     */
    public void execute() throws CommandException
    {
        // Read once so each trace guard below costs only a boolean test.
        final boolean trace = logger.isLogging( 111 );
        logger.entry( 112, "execute" );

        // Verify if we have all relevant permanent attributes set.
        if ( !isReadyToCallExecute() )
        {
            if ( trace )
            {
                logger.text( 111, "execute", "SecretSetBinary: Not ready to call execute!" );
            }
            // Only slotName and secret are required, as isReadyToCallExecute shows; user and cpiid
            // are passed to the vault as set, possibly null.
            throwMissingParameterException( "Command is not ready to call execute!" );
        }


        CredentialSlot slot;

        try
        {
            // Retrieve slot via slotname which must be passed into this command.
            slot = CredentialSlot.retrieve( slotName );

            // Pass all required data to the service.
            // Use modifyCredential() which will overwrite the secret in the CV.
            try
            {
                // A DataBackendException from the modify is taken to mean no credential exists yet
                // and leads to the add below. Any other exception, or one thrown by the add, goes
                // to the outer catch.
                Vault.modifyCredential( slot,
                                        new BinaryCredentialSecret( secret ),
                                        user,
                                        cpiid
                                      );
            }
            catch ( DataBackendException dbe )
            {
                if ( trace )
                {
                    logger.text( 111, "execute", "Credential not found for modifyCredential(), trying addCredential() now" );
                }
                Vault.addCredential( slot, new BinaryCredentialSecret( secret ), user, cpiid );
            }
        }
        catch ( Exception e )
        {
            if ( trace )
            {
                logger.text( 111, "execute", "Exception during execute of command credentialvault.SecretSetBinary:", e );
            }
            throwCommandFailedException( "Error during execute.", e );
        }
        // clear secret
        finally
        {
                // Runs on success and on failure. It zeroes only the command's own copy made in
                // setSecret. The field is then nulled, so a second execute needs a new setSecret
                // call or isReadyToCallExecute returns false.
                for ( int i = 0; i < secret.length; i++)
                {
                    secret[i] = 0;
                }
                secret = null;
        }

        logger.exit( 112, "execute" );
        commandStatus = 1;
    }


    /** Set the name of the slot to which this command has to delegate its request. */
    public void setSlotName( String name )
    {
        slotName = name;
    }


    /** Set the user under which the credential is stored */
    public void setUser( User u )
    {
        user = u;
    }


    /** Set the secret to be stored to the vault. */
    public void setSecret( byte[] s )
    {
        // The clone keeps the caller's array out of the zeroing in execute. A null argument throws
        // NullPointerException here.
        secret = s.clone();
    }


    /** Set the cpiid for which the credential is added. */
    public void setCpiid( ObjectID cpiid )
    {
        this.cpiid = cpiid;
    }


    /**************** deprecated ****************/
    /** Set the cpiid for which the credential is added. */
    public void setConcretePortletInstanceKey( ObjectKey cpiid )
    {
        this.cpiid = cpiid;
    }


    /** Set the cpiid for which the credential is added. */
    public void setConcretePortletInstanceStub( PortletStub cpiStub )
    {
        // cpiStub must be non-null; only its portlet key is kept.
        this.cpiid = cpiStub.getPortletKey();
    }


    /**
     * Checks if essential members and properties are set
     *
     * @return true     if the service can execute a task
     * @return false    if any mandatory attribute is missing
     */
    public boolean isReadyToCallExecute()
    {
        if ( slotName == null )
        {
            return false;
        }
        if ( secret == null )
        {
            return false;
        }

        return true;
    }


    /**
     * Reset the command
     */
    public void reset()
    {
        // Only superclass state is reset; slotName, user and cpiid keep their values. secret is
        // cleared by execute, not here.
        super.reset();
    }

}
