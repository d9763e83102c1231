/*
 * Fetches the configuration of one vault segment by its object ID. A caller supplies the ID
 * through setSegmentId or setSegmentObjectKey, which both write the same field, then runs execute.
 * Execute refuses to run without an ID, asks Vault.getSegment and stores the result for
 * getConfiguration. A failure in the vault call is logged and passed to the inherited
 * throwCommandFailedException along with the cause.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.credentialvault.VaultSegmentConfig;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.portal.ObjectID;

public class GetSegmentConfigCommand extends AbstractCommand
                                     implements PackageLogger
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger =
        LogManager.getLogManager().getLogger( GetSegmentConfigCommand.class );
    
    private ObjectID segmentId = null;
    /**
     * Filled by execute and cleared by reset; the segment ID survives reset, so the same lookup
     * can be repeated.
     */
    private VaultSegmentConfig configuration = null;

    public GetSegmentConfigCommand()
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
                logger.text(debugLevel, methodName, "SegmentGetConfig: Not ready to call execute!");
            
            throwMissingParameterException("Command is not ready to call execute!");
        }

        try
        {
            configuration = Vault.getSegment(segmentId);
        }
        catch(Exception e)
        {
            if (isLoggable)
                logger.text(debugLevel, methodName, "Exception during execute of " +
                                "command credentialvault.SegmentGetConfig:", e);
                
            throwCommandFailedException("Error during execute.", e);
        }                
        
        logger.exit(112, methodName);
        commandStatus = 1;
    }

    public void setSegmentId(ObjectID segmentId)
    {
        this.segmentId = segmentId;        
    }
    
    /**
     * The ObjectKey is stored directly in the ObjectID field, so an ObjectKey must be a kind of
     * ObjectID; whichever setter runs last wins.
     */
    public void setSegmentObjectKey(ObjectKey segmentId)
    {
        this.segmentId = segmentId;        
    }

    public VaultSegmentConfig getConfiguration()
    {
        return this.configuration;
    }

    public boolean isReadyToCallExecute()
    {
        // Only the segment ID is needed; setting it with either setter makes the command ready.
        return this.segmentId != null;
    }

    public void reset()
    {
        super.reset();
        this.configuration = null;
    }
}
