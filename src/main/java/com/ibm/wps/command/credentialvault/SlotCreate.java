package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.portal.ObjectID;

import java.util.Map;

/**
 * A Command to add one new empty slot to the CredentialVault.
 */
public class SlotCreate extends AbstractCommand implements PackageLogger
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /** Class Logger */
    private static final Logger logger = LogManager.getLogManager().getLogger( SlotCreate.class );

    // Input parameters
    private String slotId = null;
    private String resourceName = null;
    private ObjectID segmentId = null;
    private Map descriptions = null;
    private Map keywords = null;
    /**
     * -1 marks the value as unset. isReadyToCallExecute accepts only values above zero.
     */
    private int secretType = -1;
    private Boolean systemCredential = null;
    private ObjectID userObjectID = null;
    private ObjectID cpiid = null;
    private Boolean active = null;

    /** Returned value, if to be retrieved */
    private CredentialSlot configuration = null;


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
                logger.text( 111, "execute", "SlotCreate: Not ready to call execute!" );
            }
            // Thrown before the try, so it reaches the caller as MissingParameterException and is
            // not wrapped in the CommandException below.
            throw new MissingParameterException(this, "Command is not ready to call execute!");
        }

        // The readiness check does not cover slotId or systemCredential. A null systemCredential
        // throws on unboxing here and ends as the CommandException below. active is checked, so
        // its unboxing cannot fail.
        try
        {
            // Build up a new CredentialSlot object.
            CredentialSlot slot = new CredentialSlot(slotId,
                                                resourceName,
                                                segmentId,
                                                descriptions,
                                                keywords,
                                                secretType,
                                                systemCredential.booleanValue(),
                                                userObjectID,
                                                cpiid,
                                                active.booleanValue());

            // Create and validate the slot with Vault.
            try
            {
                // An exception from createVaultSlot or from the cast is treated the same as a null
                // return: configuration is null and the generic exception below is thrown.
                configuration = (CredentialSlot) Vault.createVaultSlot(slot);
            }
            catch (Exception e)     // catches only if createVaultSlot() throws
            {
                configuration = null;
            }
            if (configuration == null)
            {
                // configuration is null no matter what the cause is.
                throw new Exception("SlotCreate: Vault.createVaultSlot(slot) failed.");
            }
        }
        catch ( Exception e )
        {
            if ( trace )
            {
                logger.text( 111, "execute",
                             "SlotCreate: Exception during execute of command credentialvault.SlotCreate:",
                             e
                           );
            }
            // Only e.toString() goes into the message; the exception object itself is not
            // attached.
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


    /** Set Resource name. */
    public void setResourceName( String name )
    {
        resourceName = name;
    }


    /** Set segmentId */
    public void setSegmentId( ObjectID id )
    {
        segmentId = id;
    }


    /** Set Descriptions */
    public void setDescriptions( Map desc )
    {
        descriptions = desc;
    }


    /** Set Keywords */
    public void setKeywords( Map keys )
    {
        keywords = keys;
    }


    /** Set SecretType */
    public void setSecretType( int type )
    {
        secretType = type;
    }


    /** Set SystemCredential */
    public void setSystemCredential( Boolean wssCredential )
    {
        systemCredential = wssCredential;
    }


    /** Set userObjectID */
    public void setUserObjectID( ObjectID id )
    {
        userObjectID = id;
    }


    /** Set cpiid */
    public void setCpiid( ObjectID id )
    {
        cpiid = id;
    }


    /** Set active */
    public void setActive( Boolean opt )
    {
        active = opt;
    }


    /** Get the set, updated configuration object. */
    public CredentialSlotConfig getConfiguration()
    {
        // Null until execute succeeds, and again after reset.
        return configuration;
    }


    /**
     * Checks if essential members and properties are set
     *
     * @return true     if the service can execute a task
     * @return false    if any mandatory attribute is missing
     */
    public boolean isReadyToCallExecute()
    {
        if ( resourceName == null )
        {
            return false;
        }
        if ( segmentId == null )
        {
            return false;
        }
        if ( secretType <= 0 )
        {
            return false;
        }
        if ( active == null )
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
        // Only the result is cleared; all input parameters keep their values.
        configuration = null;
    }
}
