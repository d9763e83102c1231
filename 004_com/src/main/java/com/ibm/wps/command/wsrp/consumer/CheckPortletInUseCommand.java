/*
 * Reports how many portlet instances exist for one portlet descriptor, which is chosen either by a
 * PortletStub or by an ObjectID. The inherited execute calls checkParameters, which throws when
 * neither input is set. It then calls internalExecute, which resolves the descriptor, counts its
 * instances and stores an InternalUsageStatus. getUsageStatus hands out that result only after
 * execute has set commandStatus to 1, and throws IllegalStateException otherwise.
 */
package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.AbstractWSRPCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.exception.WSRPException;

/**
 * Given a portlet stub or portlet id, determines the usage status of the
 * portlet descriptor from the number of its portlet instances.
 */
public class CheckPortletInUseCommand extends AbstractWSRPCommand
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private UsageStatus iUsageStatus;
	private PortletStub	iPortletStub;
	private ObjectID	iPortletId;

	/**
	 * Only the result is cleared; the stub or id stays set, so the same portlet can be checked
	 * again after a reset.
	 */
	public void reset()
	{
		super.reset();
	    iUsageStatus = null;
	}
	
	/**
	 * Each setter nulls the other input, so internalExecute, which tries the stub first, never
	 * uses a stub left over after an id was set.
	 */
	public void setPortlet(PortletStub aPortlet)
	{
		iPortletStub = aPortlet;
		iPortletId = null;
	}
	
	public void setPortlet(ObjectID aOid)
	{
		iPortletId = aOid;
		iPortletStub = null;
	}

	/**
	 * get the UsageStatus for the given portlet descriptor.
	 * 
	 * @return UsageStatus the usage status
	 */
    public UsageStatus getUsageStatus()
    {
        // The inherited execute sets status 1 only after internalExecute returns without an
        // exception, so a failed run never exposes a partial result.
        if (commandStatus == 1)
	    {
            return iUsageStatus;
	    }
        else
        {
            throw new IllegalStateException("CheckPortletInUseCommand: cannot " +
                "retrieve result data: command not yet executed");
	    }
    }
	
	public boolean isReadyToCallExecute()
	{
		boolean requiredParametersSet = (iPortletStub != null) || (iPortletId != null);
		return requiredParametersSet;
	}
	
	protected void internalExecute() throws CommandException, WSRPException
	{
		PortletDescriptor portletDescriptor = null;
		final String MN = "internalExecute";

		if (logger.isLogging(111))
		{
			logger.entry(111, MN, new Object[] { iPortletId });
		}

		try
		{
		    if (iPortletStub != null)
			{
		        portletDescriptor = iPortletStub.getDescriptor();
		        // A stub may carry no descriptor; in that case the descriptor is looked up by the
		        // stub's own object id.
		        if (portletDescriptor == null)
		        {
		            portletDescriptor = PortletDescriptor.find(iPortletStub.getObjectID());
		        }
			}
		    else
		    {
		        portletDescriptor = PortletDescriptor.find(iPortletId);
		    }
			// The instance count is the array length. For example, 3 instances give use count 3
			// and in use true, while 0 instances give 0 and false.
			PortletInstance[] instantiatedPortlets = PortletInstance.findAll(portletDescriptor);
			if (logger.isLogging(111))
				logger.text(111, MN, "# portlets found: "
						+ instantiatedPortlets.length);
			iUsageStatus = new InternalUsageStatus(portletDescriptor.getObjectID(),
					instantiatedPortlets.length);
		}
		catch (DataBackendException e)
		{
			// A backend failure leaves iUsageStatus unset and is reported with the generic
			// unknown-error message.
			throwCommandFailedException(
				WsrpCommandMessages.CMD_UNKNOWN_ERROR_0,
				e);
		}
		if (logger.isLogging(111))
			logger.exit(111, MN);
	}
	/**
	 * An immutable snapshot of the count taken at execute time; in-use is derived, never set
	 * separately.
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
     * The "PortletStub" label is recorded only when both inputs are null, and
     * throwMissingParameterException throws only if something was recorded.
     */
    protected void checkParameters() throws CommandException
    {
		if (iPortletStub == null && iPortletId == null)
		{
			addMissingParameter("PortletStub");
		}
		
        throwMissingParameterException();
    }
}
