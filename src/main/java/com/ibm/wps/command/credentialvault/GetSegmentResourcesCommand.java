/*
 * Lists the resources of one vault segment. After a segment ID is set through either setter,
 * execute loads the segment's configuration with Vault.getSegment, logs it when level 111 is on,
 * and keeps the iterator from its listResources for getResources. The configuration itself is not
 * kept, only the iterator. Any exception in either step, including a NullPointerException from
 * calling listResources on a null configuration, lands in the same catch block and goes to
 * throwCommandFailedException with the cause.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.wps.services.credentialvault.VaultSegmentConfig;
import com.ibm.portal.ObjectID;

import java.util.Iterator;

public class GetSegmentResourcesCommand extends AbstractCommand
                                        implements PackageLogger
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger =
        LogManager.getLogManager().getLogger( GetSegmentResourcesCommand.class );
    
    private ObjectID segmentId = null;
    /**
     * Iterator from the segment's listResources; null until execute succeeds and again after
     * reset.
     */
    private Iterator resources = null;

    public GetSegmentResourcesCommand()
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
                logger.text(debugLevel, methodName, "SegmentListResources: Not ready to call execute!");
            
            throwMissingParameterException("Command is not ready to call execute!");
        }

        try
        {
            VaultSegmentConfig segConfig = Vault.getSegment(this.segmentId);
            if(isLoggable) 
                logger.text(debugLevel, methodName, "SegmentListResources: segment found " + segConfig);
            this.resources = segConfig.listResources();
        }
        catch(Exception e)
        {
            if (isLoggable)
                logger.text(debugLevel, methodName, "Exception during execute of " +
                                "command credentialvault.SegmentListResources:", e);
            
            throwCommandFailedException("Error during execute.", e);
        }
        
        logger.exit(112, methodName);
        this.commandStatus = 1;
    }

    public void setSegmentId(ObjectID segmentId)
    {
        this.segmentId = segmentId;        
    }
    
    public void setSegmentObjectKey(ObjectKey segmentId)
    {
        // Writes the same field as setSegmentId; the assignment compiles only because ObjectKey is
        // an ObjectID.
        this.segmentId = segmentId;        
    }

    public Iterator getResources()
    {
        return this.resources;
    }

    public boolean isReadyToCallExecute()
    {
        return this.segmentId != null;
    }

    public void reset()
    {
        super.reset();
        // Only the result is dropped; the segment ID stays set for a repeat run.
        this.resources = null;
    }
}
