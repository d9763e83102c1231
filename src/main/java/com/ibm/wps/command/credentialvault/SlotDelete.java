package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.services.credentialvault.Vault;

/**
 * A Command to delete one slot from the CredentialVault.
 */
public class SlotDelete extends AbstractCommand implements PackageLogger
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /** Class Logger */
    private static final Logger logger = LogManager.getLogManager().getLogger( SlotDelete.class );

    // Input parameters
    private String slotId = null;


    /**
     * Execute the command.
     *
     * @exception   CommandException    if a problem occurs during command processing
     */
    public void execute() throws CommandException
    {
        final boolean trace = logger.isLogging( 111 );
        logger.entry( 112, "execute" );


        // Verify if we have all relevant permanent attributes set.
        if ( !isReadyToCallExecute() )
        {
            if ( trace )
            {
                logger.text( 111, "execute", "SlotDelete: Not ready to call execute!" );
            }
            // Thrown before the try, so it reaches the caller as MissingParameterException and is
            // not wrapped in the CommandException below.
            throw new MissingParameterException(this, "Command is not ready to call execute!");
        }

        // Lookup and delete share one catch. A failure in either becomes a CommandException that
        // carries only the nested exception's toString text.
        try
        {
            // Get slot from Vault.
            CredentialSlot slot = CredentialSlot.retrieve(slotId);

            // Delete the slot from Vault.
            Vault.deleteVaultSlot(slot);
        }
        catch ( Exception e )
        {
            if ( trace )
            {
                logger.text( 111, "execute",
                             "Exception during execute of command credentialvault.SlotDelete:",
                             e
                           );
            }
            throw new CommandException(this,
                            "Error during execute. Nested Exception is " + e.toString());
        }

        logger.exit( 112, "execute" );
    }


    /** Set slotId. */
    public void setSlotId( String id )
    {
        slotId = id;
    }


    /**
     * Checks if essential members and properties are set
     *
     * @return true     if the service can execute a task
     * @return false    if any mandatory attribute is missing
     */
    public boolean isReadyToCallExecute()
    {
        // slotId is the only input and the only thing checked.
        if ( slotId == null )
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
        // Only superclass state is reset; slotId keeps its value.
        super.reset();
    }
}
