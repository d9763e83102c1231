/*
 * Command that creates a credential vault segment. Callers set the name, adapter type,
 * description, user-mapped flag and object ID, then call execute, which hands them to
 * Vault.createSegment and keeps the new segment's object ID for the getters. Name and adapter type
 * are required, as isReadyToCallExecute reports. A null result from the vault is reported as an
 * already existing segment, and any exception becomes a command-failed exception.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.wps.services.credentialvault.VaultSegmentConfig;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.util.ObjectID;

public class CreateSegmentCommand extends AbstractCredentialVaultCommand implements PackageLogger
{
    /**
     * Constructor
     **/
    public CreateSegmentCommand()
    {
    }

    public void execute()
    throws CommandException
    {
        boolean isLogging = logger.isLogging(111);
        logger.entry(112, "execute");

        // When a required field is null, the missing values are passed to checkParameterNotNull,
        // segment name first and then adapter type.
        if( !this.isReadyToCallExecute() )
        {
            if( isLogging )
            {
                logger.text(111,"execute","SegmentCreate: Not ready to call execute!");
            }

            checkParameterNotNull(this.segmentName, "Segment Name");
            checkParameterNotNull(this.vaultAdapterType, "Vault Adapter Type");
        }

        try
        {
            VaultSegmentConfig cfg = Vault.createSegment(this.segmentName, this.description, this.vaultAdapterType, this.userMapped, this.segmentObjectId);
            if( cfg == null )
            {
                if( isLogging )
                {
                    logger.text(111,"execute","SegmentCreate: VaultSegmentConfig is null");
                }
                throwCommandFailedException(CredentialVaultMessages.SEGMENT_ALREADY_EXISTS_1, new Object[] {this.segmentName});
            }
            // The ID the caller set is replaced by the one the vault returned, so after execute
            // getSegmentObjectId gives the created segment's ID.
            this.segmentObjectId = cfg.getObjectID();
        }
        catch (Exception e)
        {
            if( isLogging )
            {
                logger.text(111, "execute", "Exception during execute of command credentialvault.SegmentCreate:", e);
            }

            throwCommandFailedException(CredentialVaultMessages.COMMAND_EXECUTE_ERROR_0, e);
        }

        logger.exit(112, "execute");
        // Status is set only when execution reaches this point without an exception leaving the
        // method.
        this.commandStatus = 1;
    }

    public void setSegmentName(String segmentName)
    {
        this.segmentName = segmentName;
    }

    public void setDescription(String desc)
    {
       // Descriptions of 255 or more characters are cut to the first 254; for example, a
       // 300-character text is stored with 254 characters. desc must not be null, because length
       // is called on it.
       if ( desc.length() >= 255 )
       {
           desc = desc.substring(0, 254);
           logger.text(101, "setDescription()", "Description length > 255. Truncating to " + desc);
       }

        this.description = desc;
    }

    public void setVaultAdapterType(String vaAdType)
    {
        this.vaultAdapterType = vaAdType;
    }

    public void setUserMapped(boolean usMapped)
    {
        this.userMapped = usMapped;
    }

    public void setSegmentObjectId(ObjectID segObID)
    {
        this.segmentObjectId = segObID;
    }

    public void setSegmentObjectId(com.ibm.portal.ObjectID segObID)
    {
        this.segmentObjectId = segObID;
    }

    public ObjectID getSegmentObjectId()
    {
        // The field is typed as the portal ObjectID, so this cast throws ClassCastException if the
        // portal overload stored an object of another class.
        return ((ObjectID) this.segmentObjectId);
    }

    public com.ibm.portal.ObjectID getSegmentPortalObjectID()
    {
        return this.segmentObjectId;
    }

    public boolean isReadyToCallExecute()
    {
        boolean ready = (this.segmentName != null) && (this.vaultAdapterType != null);

        return(ready);
    }

    public void reset()
    {
        super.reset();
        // Only the object ID is cleared here; name, description, adapter type and user-mapped flag
        // keep their values for the next run.
        this.segmentObjectId = null;
    }

    private String segmentName = null;
    private String description = null;
    private String vaultAdapterType = null;
    private boolean userMapped = false;
    private com.ibm.portal.ObjectID segmentObjectId = null;


    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.command.credentialvault.CreateSegmentCommand.class);

}
