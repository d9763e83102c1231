package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.vaultservice.VaultSegmentConfig;

/**
 * A Command to set the configuration of a given Segment in the CredentialVault.
 */
public class SetSegmentConfigCommand extends AbstractCommand implements PackageLogger
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The logger instance for this class */
    private static final Logger logger = LogManager.getLogManager().getLogger( SetSegmentConfigCommand.class );

    private String segmentName = null;
    private VaultSegmentConfig configuration = null;


    /**
     * Execute the command.
     *
     * @exception   CommandException    if a problem occurs during command processing
     */
    public void execute() throws CommandException
    {
        final boolean trace = logger.isLogging( 111 );
        logger.entry( 112, "execute" );

        // The command always fails. The exception thrown here is caught right below and handed to
        // throwCommandFailedException, whatever segmentName and configuration hold.
        try
        {
            // Segments are immutable, so this command always fails.
            throw new Exception("Not implemented - Segments are immutable");
        }
        catch ( Exception e )
        {
            if ( trace )
            {
                // The exception is appended as text rather than passed to the logger, so the trace
                // shows only its toString.
                logger.text( 111, "execute",
                                "Exception during execute of command credentialvault.SegmentSetConfig:"
                                + e.toString()
                           );
            }
            throwCommandFailedException( "Error during execute.", e );
        }

        logger.exit( 112, "execute" );
        commandStatus = 1;
    }


    /** Set the name of the Segment to which the Slot belongs. */
    public void setSegmentName( String name )
    {
        segmentName = name;
    }


    /** Set the configuration property */
    public void setConfiguration( VaultSegmentConfig config )
    {
        configuration = config;
    }


    /**
     * Checks if essential members and properties are set
     *
     * @return true     if the service can execute a task
     * @return false    if any mandatory attribute is missing
     */
    public boolean isReadyToCallExecute()
    {
        // Both values must be non-null, but execute never calls this check.
        return ( segmentName != null && configuration != null );
    }


    /**
     * Reset the command
     */
    public void reset()
    {
        super.reset();
    }
}
