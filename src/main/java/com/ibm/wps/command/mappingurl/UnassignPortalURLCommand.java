package com.ibm.wps.command.mappingurl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.mappingurl.Context;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.PortalURL;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.ContextImpl;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;

/**
 * Command unassigns a portal URL from a URLMappingContext. 
 * In this case the portal URL will be deleted from db. The protected
 * resource of the portal URL is not deleted by this command.
 */
public class UnassignPortalURLCommand extends AbstractMappingURLCommand {


    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
                    + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
                    + "US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by "
                    + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Same cached Class lookup as in the other mapping URL commands; the field has no initializer,
     * so the value set here is kept.
     */
    private static Logger logger = LogManager.getLogManager().
             getLogger(
                UnassignPortalURLCommand.unassignPortalURLCommandClass == null
                    ? (UnassignPortalURLCommand.unassignPortalURLCommandClass = 
                        classForName(
                            "com.ibm.wps.command.mappingurl." +
                            "UnassignPortalURLCommand"))
                    : UnassignPortalURLCommand.unassignPortalURLCommandClass);


    private String iCompoundName = null;
    private ObjectID iLookupRootID = null;
    /**
     * The context is named either by iContextID or by iCompoundName below iLookupRootID;
     * iContextID wins when both are set.
     */
    private ObjectID iContextID = null;
    
    // ----------------------------------------------------------------------
    /**
     * Setter for the context's ObjectID.
     *
     * @param aContextID The id of the context that is to be unassigned the URL
     */
    public void setContextID(ObjectID aContextID) {
        iContextID = aContextID;
    }
    
    // ----------------------------------------------------------------------
    /**
     * Setter for the compound name.
     *
     * @param compoundName The Compound name
     */
    public void setCompoundName(String compoundName) {
        iCompoundName = compoundName;
    }
    
    // ----------------------------------------------------------------------
    /**
     * Setter for the lookup root.
     *
     * @param aContextID The ID of the start Context. 
     */
    public void setLookupRootID(ObjectID aContextID) {
        iLookupRootID = aContextID;
    }

    /**
     * Setter for the lookup root.
     *
     * @param aContext The start context.
     */
    public void setLookupRoot(Context aContext) {
        // Only ContextImpl instances are accepted; any other Context implementation fails here
        // with a ClassCastException.
        iLookupRootID = ((ContextImpl)aContext).getObjectID();
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.command.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        // A user is needed, plus either the context ID or both the compound name and the lookup
        // root.
        return iUser != null
                && (iContextID != null
                        || (iCompoundName != null && iLookupRootID != null));
    }

    /**
     * Only the fields of this command are cleared; the user is left as it is.
     */
    public void reset() {
        iCompoundName = null;
        iLookupRootID = null;
        iContextID = null;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.command.Command#execute()
     */
    public void execute() throws CommandException {
       
        if(!isReadyToCallExecute()) {
            throwMissingParameterException(FrameworkCommandMessages.MISSING_PARAMETER);
        }

        URLMappingContext contextInstance = null;
        
        // Find the displayed context
        try {
            // Lookup errors are reported as DB_PROBLEM1. A context that is not found is reported
            // below as NO_CONTEXT_1.
            if(iContextID == null) {
            	System.err.println("UnAssign Command: parent iD" +iLookupRootID );
            	contextInstance = findByCompoundName(iCompoundName, iLookupRootID);
            } else {
                contextInstance = DatastoreUtil.getURLMappingContextHome().find(iContextID);
            }
        } catch(DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.DB_PROBLEM1, e);            
        }
        
        if(contextInstance != null) {
            // retrieve the access control
            AccessControl acControl = ACManager.getAccessControl();
            // Only the context's edit permission is checked here; no check is made against the
            // portal URL itself.
            PermissionCollection editPermission = acControl.getURLMappingPermissionFactory()
                    .getEditURLMappingContextPermissions(contextInstance.getObjectID());        
        
            try {
                if(!acControl.hasPermission(getACPrincipal(), editPermission)) {
                    throwMissingAccessRightsException(FrameworkCommandMessages.NOT_ALLOWED5);
                }
                // 1. retrieve the old ObjectID of PortalURL
                ObjectID portalURLID = contextInstance.getResourceObjectID();
                
                // 2. delete the PortalURL and then update the context;
                // the security data of the PortalURL is left untouched
                
                if(portalURLID != null) {
                    // This is reached only when a portal URL is assigned. Without one, nothing is
                    // stored, no listener is called, and execute returns normally.
                    PortalURL portalURL = (PortalURL) DatastoreUtil.getPortalURLHome().find(portalURLID);
                    portalURL.delete();
                    
                    // clean resource ID from context
                    contextInstance.setResourceObjectID(null);
                    // The reference is cleared only after the portal URL was deleted, and it is
                    // persisted before listeners are told. The portal URL's protected resource
                    // stays in place.
                    contextInstance.store();
                    listener.modified(getUser(), contextInstance.getObjectID());
                } 
            } catch(AuthorizationDataException e) {
                // A failure while reading authorization data is reported the same way as a denied
                // edit permission.
                throwMissingAccessRightsException(FrameworkCommandMessages.NOT_ALLOWED5, e);
            } catch(DataBackendException e) {
                throwCommandFailedException(FrameworkCommandMessages.DB_PROBLEM2, e);
            } catch (com.ibm.wps.util.ConcurrentModificationException e) {
                // This is the portal's ConcurrentModificationException, not the java.util one. It
                // is reported like any other write failure.
                throwCommandFailedException(FrameworkCommandMessages.DB_PROBLEM2, e);
            }
        } else {
            throwMappingURLCommandException(ModelMessages.NO_CONTEXT_1);
        }
    }
    
    /**
     * Method for obtaining Class object for classes in package.
     */
    static Class classForName(String className) {
        // Converts ClassNotFoundException into the unchecked NoClassDefFoundError, so the call can
        // sit in a static field initializer.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Cached class object of this command, used to obtain the logger.
     */
    static Class unassignPortalURLCommandClass;
}
