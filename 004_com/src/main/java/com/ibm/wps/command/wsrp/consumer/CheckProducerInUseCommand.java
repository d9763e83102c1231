/*
 * Counts the producer-offered application instances across all application descriptors of one WSRP
 * producer and reports the sum as a UsageStatus. The producer can be given by stub, id or
 * descriptor. Each setter fills iProducerId, but only the descriptor setter keeps a descriptor for
 * reuse. This class overrides execute: it skips the empty checkParameters and throws a parameter
 * exception when no id is set. It then runs internalExecute and marks commandStatus 1 only if that
 * returns. getUsageStatus throws IllegalStateException until a run succeeds.
 */
package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.AbstractWSRPCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.util.DataBackendException;

/**
 * Given a producer, determines the usage status from the number of producer offered
 * application instances of the application descriptors of the producer.
 */
public class CheckProducerInUseCommand extends AbstractWSRPCommand
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private UsageStatus iUsageStatus;
	private ObjectID	iProducerId;
	private WSRPProducerDescriptor iProducerDescriptor;

	/**
	 * The cached descriptor is dropped along with the result, but iProducerId stays, so the next
	 * run looks the descriptor up again by that id.
	 */
	public void reset()
	{
		super.reset();
	    iUsageStatus = null;
	    iProducerDescriptor = null;
	}
	
	/**
	 * Only the stub's id is kept, read at set time; dropping the cached descriptor forces a fresh
	 * lookup by this id.
	 */
	public void setProducer (ProducerStub aProducerStub)
	{
	    iProducerId = aProducerStub.getObjectID();
	    iProducerDescriptor = null;
	}
	
	public void setProducer (ObjectID oid)
	{
	    iProducerId = oid;
	    iProducerDescriptor = null;
	}
	
	/**
	 * descr must be non-null because its id is read here; internalExecute then uses this
	 * descriptor as is, without a lookup.
	 */
	public void setProducer (WSRPProducerDescriptor descr)
	{
	    iProducerDescriptor = descr;
	    iProducerId = descr.getObjectID();
	}
	
	/**
	 * get the UsageStatus for the given producer.
	 * 
	 * @return UsageStatus the usage status
	 */
    public UsageStatus getUsageStatus()
    {
        if (commandStatus == 1)
	    {
            return iUsageStatus;
	    }
        else
        {
            throw new IllegalStateException("CheckProducerInUseCommand: cannot " +
                "retrieve result data: command not yet executed");
	    }
    }
	
	public boolean isReadyToCallExecute()
	{
		boolean requiredParametersSet = (iProducerId != null);
		return requiredParametersSet;
	}
	
	/**
	 * Called only when isReadyToCallExecute is false. With the id missing it returns "portlet";
	 * "unknown" covers a call while the id is set.
	 */
	protected String determineMissingParameter()
	{
	    String rc = "unknown";
	    if (iProducerId == null)
	        rc = "portlet";
	    
	    return rc;
	}
	
	public void execute() throws CommandException
	{
	   	final String MN = "execute";
	    
		if (logger.isLogging(112))
		{
			logger.entry(112, MN);				
		}
				

		if (!this.isReadyToCallExecute())
		{
			// Failure is marked here because this throw happens before the try, whose finally
			// would otherwise set status 2.
			commandStatus = 2;

			String missingParameter = determineMissingParameter();

			throwParameterException(
                WsrpCommandMessages.PARAM_REQUIRED_NOT_SET_1,
                new Object[] { missingParameter });
		}

		try
		{
			internalExecute();
			// Skipped on any exception from internalExecute, so the finally then turns the status
			// into 2.
			commandStatus = 1;
		}
		finally
		{
			if (commandStatus != 1)
			{
				commandStatus = 2;
			}

			if (logger.isLogging(112))
			{
				logger.exit(112, MN, commandStatus);
			}
		}
	}

	protected void internalExecute() throws CommandException
	{

	   	final String MN = "internalExecute";

		if (logger.isLogging(111))
        {
            logger.entry(111, MN, new Object[] {iProducerId});
        }

		// For example, two application descriptors with 2 and 0 producer-offered instances sum to
		// 2 (in use). A producer with no descriptors gives 0 (not in use).
		int useCount = 0;		
	    try
	    {
	    	// A descriptor held from setProducer or an earlier run with the same id wins. Reset and
	    	// the other setters clear it, and it is looked up by id only when none is held.
	    	if(iProducerDescriptor==null)
				iProducerDescriptor = WSRPProducerDescriptor.find(iProducerId);

		    ApplicationDescriptor[] appDescrs =
		        ApplicationDescriptor.findAll(iProducerDescriptor);
		    
		    if (logger.isLogging(111))
		    	logger.text(111, MN, "# app descs found: " + appDescrs.length);
		        
		    for (int iter = 0; iter < appDescrs.length; iter++)
		    {
		        ApplicationInstance[] instances =
		        	ApplicationInstance.findProducerOffered(appDescrs[iter]);
				if (logger.isLogging(111))
					logger.text(111, MN, "# instances for app desc "+appDescrs[iter]+
							" found: " + instances.length);

		        useCount += instances.length;
		    }

	        // The reported id comes from the descriptor actually used, whether it was held or
	        // found.
	        iUsageStatus = new InternalUsageStatus(
	            iProducerDescriptor.getObjectID(), useCount);
	    }
	    catch (DataBackendException we)
	    {
			// On a backend failure iUsageStatus stays as it was, null after reset, and the generic
			// unknown-error message is used.
			throwCommandFailedException(WsrpCommandMessages.CMD_UNKNOWN_ERROR_0,we);
		}
		
		if (logger.isLogging(111))
			logger.exit(111, MN);
	}
	
	/**
	 * A separate copy of the portlet command's nested class; in-use means the summed count is
	 * greater than zero.
	 */
	static class InternalUsageStatus implements UsageStatus
	{
		private boolean iInUse;
		private int iUseCount;
		private ObjectID iObjectID;
		
		public InternalUsageStatus(ObjectID aObjectID, int aUseCount)
		{
			iObjectID = aObjectID; 
			iUseCount = aUseCount;
			iInUse = aUseCount > 0;
		}
		public boolean isInUse()
		{
			return iInUse;
		}
		public int getUseCount()
		{
			return iUseCount;
		}
		public ObjectID getObjectID()
		{
			return iObjectID;
		}
	}
	
    /**
     * Left empty, because this class's execute never calls it and checks the id through
     * isReadyToCallExecute instead.
     */
    protected void checkParameters() throws CommandException
    {
    }
}
