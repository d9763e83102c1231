package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.wsrp.AbstractWSRPCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.exception.WSRPException;

/**
 * Command that checks for usage of wsrp portlets that are instantiated by a similar or equal
 * portlet descriptor.
 */
public class CheckPortletInUseCommand extends AbstractWSRPCommand {
    // COPYRIGHT
    ///////////////////////////////////////////////////////////////////////////
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Sample Vendor.";

    // static member fields
    ///////////////////////////////////////////////////////////////////////////
    private static final PortletInstanceHome pInstanceHome = (PortletInstanceHome) ResourceHomeFactory
            .getResourceHome(PortletInstanceHome.class,
                    null);

    /**
     * Homes are looked up once when the class is initialized and shared by every instance of the
     * command.
     */
    private static final PortletDescriptorHome pDescHome = (PortletDescriptorHome) ResourceHomeFactory
            .getResourceHome(PortletDescriptorHome.class,
                    null);

    // member fields
    ///////////////////////////////////////////////////////////////////////////
    private UsageStatus iUsageStatus;

    /**
     * reset does not clear this field, so a reused command keeps targeting the same portlet.
     */
    private ObjectID iPortletId;

    // interface methods
    ///////////////////////////////////////////////////////////////////////////
    
    /** @see com.ibm.wps.command.Command#reset() */
    public void reset() {
        super.reset();

        // Only the previous result is dropped. The portlet id set earlier survives the reset.
        this.iUsageStatus = null;
    }

    /**
     * Sets the stub to a portlet, for which to find the local descriptor.
     * @param aPortlet PortletStub
     */
    public void setPortlet(PortletStub aPortlet) {
        // A null stub leaves the current id unchanged. setPortlet(ObjectID) by contrast accepts
        // null.
        if (aPortlet != null)
            iPortletId = aPortlet.getObjectID();
    }
    
    /**
     * Sets the oid to a portlet, for which to find the local descriptor.
     * @param aOid ObjectID
     */
    public void setPortlet(ObjectID aOid) {
        iPortletId = aOid;
    }   
    /**
     * Returns the {@link UsageStatus usage information} for the wsrp portlet
     * with the {@link ObjectID} encapsulated by this command.
     * 
     * @return UsageStatus
     */
    public UsageStatus getUsageStatus()
    {
       // Status 1 is set only after a successful execute, so reading the result earlier or after a
       // failure throws.
       if (commandStatus != 1) {
        throw new IllegalStateException(
          "CheckPortletInUseCommand: cannot retrieve result data: command not yet executed");
       }
       return iUsageStatus;
    }
   
    // interface methods
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * @see Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        return (iPortletId != null);
    }

    // overridden methods
    ///////////////////////////////////////////////////////////////////////////
  
    /**
    * @see com.ibm.wps.command.wsrp.AbstractWSRPCommand#internalExecute()
    */
    protected void internalExecute() throws CommandException, WSRPException {
        PortletDescriptor portletDescriptor = null;

        if (logger.isLogging(111)) {
            logger.entry(111, "internalExecute", new Object[] { iPortletId });
        }
        try {           
                portletDescriptor = (PortletDescriptor) pDescHome.find(iPortletId);

                // Counts instances of exactly this descriptor. The array is built only to read its
                // length.
                PortletInstance[] instantiatedPortlets = (PortletInstance[])pInstanceHome.findByPortletDescriptor(portletDescriptor)
                    .toArray(new PortletInstance[0]);
            
                if ( logger.isLogging(111) )
                {
                    logger.text( 111, "internalExecute", "# portlets found: " + instantiatedPortlets.length );
                }
                
                // The result carries the descriptor's ObjectID as returned by find, not the id
                // that was set.
                iUsageStatus = new InternalUsageStatus(
                        portletDescriptor.getObjectID(), instantiatedPortlets.length );                
            
        } catch ( DataBackendException e ) {
            // A datastore failure is reported as a command failure, and no usage status is
            // recorded.
            throwCommandFailedException(WsrpCommandMessages.CMD_UNKNOWN_ERROR_0, e);
        }

        if ( logger.isLogging( 111 ) )
        {
            logger.exit( 111, "internalExecute" );
        }
    }

    /**
     * Checks all parameters to this command. Adds all missing parameters to
     * the internal parameter list that can later be retrieved by calling
     * {@link #getMissingParameters()} and throws a {@link CommandException}
     * if a parameter is missing.
     */
    protected void checkParameters() throws CommandException {
       // A null id is recorded as "Parameter: [PortletStub or ObjectID]; " and then thrown by the
       // call below.
       if (iPortletId == null) {
         addMissingParameter("PortletStub or ObjectID");        
       }
       throwMissingParameterException();
    }  
    
    /**
     * Immutable snapshot of the instance count taken at execution time.
     */
    static class InternalUsageStatus implements UsageStatus {

        private boolean iInUse;

        private int iUseCount;

        private ObjectID iObjectID;

        public InternalUsageStatus(ObjectID aObjectID, int aUseCount) {
            iObjectID = aObjectID;
            iUseCount = aUseCount;
            // A count of 0 means not in use. The count comes from an array length, so it is never
            // negative.
            iInUse = (aUseCount > 0) ? true : false;
        }

        public boolean isInUse() {
            return iInUse;
        }

        public int getUseCount() {
            return iUseCount;
        }

        public ObjectID getObjectID() {
            return iObjectID;
        }
    }
   
}
