package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.services.credentialvault.Vault;

/**
 * A Command to set the configuration of a given CredentialSlot in the CredentialVault.
 */
public class SetSlotConfigCommand extends AbstractCommand implements PackageLogger
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The logger instance for this class */
    private static final Logger logger = LogManager.getLogManager().getLogger( SetSlotConfigCommand.class );


    /** To hold the configuration property (parameter). */
    private CredentialSlotConfig configuration = null;
    /** To hold the new configuration property (result). */
    private CredentialSlotConfig newConfiguration = null;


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
                logger.text( 111, "execute", "SlotSetConfig: Not ready to call execute!" );
            }
            throwMissingParameterException( "Command is not ready to call execute!" );
        }

        // The cast requires configuration to be a CredentialSlot. Any other CredentialSlotConfig
        // raises ClassCastException, which the catch below handles like a vault error.
        try
        {
            // configuration is actually a CredentialSlot
            newConfiguration = (CredentialSlot)Vault.modifyVaultSlot((CredentialSlot)configuration);
        }
        catch ( Exception e )
        {
            if ( trace )
            {
                logger.text( 111, "execute", "Exception during execute of command credentialvault.SlotSetConfig:", e );
            }
            throwCommandFailedException( "Error during execute. ", e );
        }

        logger.exit( 112, "execute" );
        commandStatus = 1;
    }


    /** Set the configuration property */
    public void setConfiguration( CredentialSlotConfig config )
    {
        configuration = config;
    }


    /** Get the new Configuration value */
    public CredentialSlotConfig getConfiguration()
    {
        // Returns the result of modifyVaultSlot, not the value given to setConfiguration. It is
        // null before a successful execute and after reset.
        return newConfiguration;
    }


    /**
     * Checks if essential members and properties are set
     *
     * @return true     if the service can execute a task
     * @return false    if any mandatory attribute is missing
     */
    public boolean isReadyToCallExecute()
    {
        if ( configuration == null )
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
        super.reset();
        // Only the result is cleared; configuration stays set, so execute can run again with the
        // same input.
        newConfiguration = null;
    }
}
