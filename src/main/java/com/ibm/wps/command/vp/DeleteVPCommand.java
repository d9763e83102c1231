package com.ibm.wps.command.vp;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.VirtualPortalAdministrationEventListener;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ac.CleanupProtectedResourceCommand;
import com.ibm.wps.command.mappingurl.DestroySubcontextCommand;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.datastore.internal.UniqueNameDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.serialize.Serialization;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;

/**
 * Deletes a Virtual Portal.
 * The default Virtual Portal can't be deleted. The protected resources
 * below the content root and the unique names of the Virtual Portal are
 * removed before the Virtual Portal record itself is deleted.
 * The subcontext of the Virtual Portal is deleted as well unless this
 * is switched off.
 */
public class DeleteVPCommand extends AbstractVPCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(DeleteVPCommand.class);

    private ObjectID iVPID = null;
    /**
     * Subcontext deletion is on by default. reset() does not restore this flag, so a reused
     * command keeps the last value set.
     */
    private boolean iDeleteSubcontext = true;


    /**
     * Constructor for DeleteVPCommand
     */
    public DeleteVPCommand() {
        super();
        reset();
    }

    public void setDeleteSubcontext(boolean deleteSubcontext){
    	this.iDeleteSubcontext = deleteSubcontext;
    }

    
    /**
     * Sets the Virtaul Portal Identifier
     *
     * @param aVPID
     */
    public void setObjectID(ObjectID aVPID) {
        iVPID = aVPID;
    }

    /**
     * @see com.ibm.wps.command.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        // Both the VP id and the parameters checked by the base class must be present.
        return iVPID != null && super.isReadyToCallExecute();
    }

    /**
     * Returns a String with the name of the first parameter that is missing input data or null if no parameter is missing.
     *
     * @return String - name of the first parameter that is missing input data.
     * @see com.ibm.wps.command.Command#getMissingParameter()
     */
    protected String getMissingParameter() {
        String rval = super.getMissingParameter();
        // A parameter missing in the base class is reported first. "ObjectID" is named only when
        // everything else is present.
        if ( rval == null && iVPID == null) {
            rval = "ObjectID";
        }
        return rval;
    }

    /**
     * Executes the command
     *
     * @throws CommandException
     */
    public void execute() throws CommandException {
        if (logger.isLogging(110))
            logger.entry(110, "execute()");

        if (!isReadyToCallExecute()) {
            throwMissingParameterException(FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2, new Object[] { "DeleteVPCommand", getMissingParameter()});
        }

        try {

            // The default VP can't be deleted.
            VirtualPortalDescriptor descr = getVirtualPortalDescriptorHome().findByLPID(0);
            ObjectID defaultVPID = descr.getObjectID();

            if (defaultVPID.equals(iVPID)) {
                throwCommandFailedException(FrameworkCommandMessages.INVALID_INPUT_PARAMETER_3, new String[] { "DeleteVPCommand", "VP object ID", iVPID.toString() });
            }

            // A missing delete permission is reported with the same invalid-parameter message as
            // an attempt to delete the default VP.
            PermissionCollection permissions = getAC().getVirtualPortalPermissionFactory().getDeleteVirtualPortalPermissions(iVPID);
            if (!getAC().hasPermission(getACUser(), permissions)) {
                throwCommandFailedException(FrameworkCommandMessages.INVALID_INPUT_PARAMETER_3, new String[] { "DeleteVPCommand", "VP object ID", iVPID.toString() });
            }

            // Here we switch VP context to the deleted VP so operations of
            // Resource service are executed within the deleted VP
            ObjectID me = VirtualPortalIdentification.getVirtualPortalID(null);
            VirtualPortalIdentification.setVirtualPortalID(null, iVPID);

            try {

                // First: delete all protected resources inside the VP root
                if (IdentificationMgr.getIdentification().resolveUniqueName("wps.content.root") != null) {
                    CleanupProtectedResourceCommand cleanupProtectedResourceCommand = new CleanupProtectedResourceCommand();
                    cleanupProtectedResourceCommand.setResource(IdentificationMgr.getIdentification().resolveUniqueName("wps.content.root"));
                    cleanupProtectedResourceCommand.setUser(getACUser());
                    cleanupProtectedResourceCommand.execute();
                }

                if (logger.isLogging(110))
                    logger.text(110, "execute()", "CleanupProtectedResourceCommand");

                // Delete all unique names of the VP.
                UniqueNameDescriptorInternalHome uniqueNameDescriptorInternalHome = (UniqueNameDescriptorInternalHome) ResourceHomeFactory.getResourceHome(UniqueNameDescriptorHome.class, null);

                // Unique names are removed while still switched to the deleted VP, before the
                // context is switched back.
                uniqueNameDescriptorInternalHome.deleteByVP(iVPID);

                if (logger.isLogging(110))
                    logger.text(110, "execute()", "deleteScoped");

                // Switch back to the calling VP context
                VirtualPortalIdentification.setVirtualPortalID(null, me);

                // Get the resource identified by the given oid
                // and delete the resource.
                // Resource service is called in the calling VP context to delete from the VP table
                Resource resource = getVirtualPortalDescriptorHome().find(iVPID);
                if (resource != null) {
                    // The cached mapping for the VP id is cleared before the record is deleted, so
                    // later lookups do not resolve the removed VP from the cache.
                    VirtualPortalMapping.clearVirtualPortalIDFromCache(resource.getObjectID());
                    resource.delete();
                } else {
                    // If the resource was not located, throw a CommandException
                    throw new VPCommandException(FrameworkCommandMessages.VP_OID_RETRIEVAL_FAILED_0);
                }

                // notify that a VP was deleted
                AdministrationEventListener admEvents = (AdministrationEventListener)
                                                         EventBroker.getTrigger(VirtualPortalAdministrationEventListener.class);
                // Listeners are notified only after the record has been deleted. The event carries
                // getUser(), not the access control user.
                admEvents.deleted(getUser(), resource.getObjectID());

                if (logger.isLogging(110))
                    logger.text(110, "execute()", "VirtualPortalIdentification");

                // The subcontext of the VP is found by its unique name, which is
                // 'wps.vp.url.' followed by the serialized object identifier of the VP.
                StringBuffer buffer = new StringBuffer("wps.vp.url.");
                Serialization service = SerializationMgr.getSerialization();
                // The serializer appends to the buffer, so the serialized id follows the
                // "wps.vp.url." prefix.
                SerializerFactory factory = service.getStringBufferSerializerFactory(buffer, false);
                ObjectID.Serializer ser = (ObjectID.Serializer) factory.getSerializer(ObjectID.Serializer.class);

                ser.writeObjectID(iVPID);

                ObjectID subcontext = IdentificationMgr.getIdentification().resolveUniqueName(buffer.toString());
                
                // If the name does not resolve, no subcontext is deleted and no error is raised.
                if (iDeleteSubcontext && subcontext != null) {
                	if (logger.isLogging(110)) {
                		logger.text(110, "execute()", "delete subcontext");
                	}
                	
                	// delete subcontext related to the deleted VP
                	DestroySubcontextCommand dc = new DestroySubcontextCommand();
                    dc.setUser(getUser());
                    dc.setContextID(subcontext);
                    dc.execute();            	
                }

            } catch(Exception ex) {
                throwCommandException(FrameworkCommandMessages.BACKEND_1, new String[] {"DeleteVPCommand"}, ex);

            } finally {
                // Restores the caller's VP context whatever failed, for example when the cleanup
                // throws while the deleted VP is still current.
                if (me != VirtualPortalIdentification.getVirtualPortalID(null))
                    VirtualPortalIdentification.setVirtualPortalID(null, me);
            }

        } catch (Exception ex) {
            throwCommandException(FrameworkCommandMessages.BACKEND_1, new String[] {"DeleteVPCommand"}, ex);
        } finally {
            if (logger.isLogging(110))
                logger.exit(110, "execute()");
        }

    }

    /**
     * Resets the instance variables and other state information.
     *
     * @see com.ibm.wps.command.Command#reset()
     */
    public void reset() {
        super.reset();
        // Only the VP id is cleared here. iDeleteSubcontext keeps its value.
        iVPID = null;
    }

}
