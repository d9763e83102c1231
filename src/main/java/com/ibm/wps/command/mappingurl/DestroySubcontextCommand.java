package com.ibm.wps.command.mappingurl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.mappingurl.Context;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ac.DeleteProtectedResourceCommand;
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

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Command will delete the specified URLMappingContext identified (together with
 * the parent context's object id) as well as all his children from the data
 * store.
 */
public class DestroySubcontextCommand extends AbstractMappingURLCommand {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
                    + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
                    + "US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by "
                    + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The Class object is looked up by name once and cached in DestroySubcontextCommandClass. That
     * field has no initializer, so the value set here during class initialization is kept.
     */
    private static Logger logger = LogManager.getLogManager().
            getLogger(DestroySubcontextCommand.DestroySubcontextCommandClass == null
                    ? (DestroySubcontextCommandClass = classForName(
                            "com.ibm.wps.command.mappingurl." +
                            "DestroySubcontextCommand"))
                    : DestroySubcontextCommand.DestroySubcontextCommandClass);

    /**
     * The target can be named in two ways: by iContextID alone, or by iCompoundName resolved below
     * iLookupRootID. When both are set, execute uses iContextID.
     */
    private String iCompoundName = null;
    private ObjectID iLookupRootID = null;
    private ObjectID iContextID = null;

    // ----------------------------------------------------------------------
    /**
     * Setter for the context's ObjectID.
     *
     * @param aContextID The id of the context that is to be deleted
     */
    public void setContextID(ObjectID aContextID) {
        iContextID = aContextID;
    }

    // ----------------------------------------------------------------------
    /**
     * Setter for the compound name.
     *
     * @param compoundName the compound name.
     */
    public void setCompoundName(String compoundName) {
        iCompoundName = compoundName;
    }
    
    // ----------------------------------------------------------------------
    /**
     * Setter for the lookup root.
     *
     * @param aContextID The start context. 
     */
    public void setLookupRootID(ObjectID aContextID) {
        iLookupRootID = aContextID;
    }

    // ----------------------------------------------------------------------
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
        // A user is needed, plus either the context ID or the full name/root pair. A compound name
        // without a lookup root is not enough.
        return iUser != null
                && ((iCompoundName != null && iLookupRootID != null)
                        || (iContextID != null));
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.command.Command#reset()
     */
    public void reset() {
        // Only the target fields are cleared; the user set on the command is left as it is.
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

        // Find the context to be deleted
        try {
            // A null result from either lookup is reported below as NO_CONTEXT_1, not as a
            // database problem.
            if(iContextID == null) {
                contextInstance = findByCompoundName(iCompoundName, iLookupRootID);
            } else {
                contextInstance = DatastoreUtil.getURLMappingContextHome().find(iContextID);
            }
        } catch(DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.DB_PROBLEM1, e);
        }

        if(contextInstance != null) {
            // we want to delete current context
            // the user needs DELETE permission for the target object
            
            ObjectID parentID =  contextInstance.getParentObjectID();
            // A context without a parent is a root and is refused with CANNOT_DELETE_ROOT before
            // any permission check.
            if (parentID == null) {
            	// it's a root, which should not be deleted
            	throwMappingURLCommandException(FrameworkCommandMessages.CANNOT_DELETE_ROOT);
            }
            
            AccessControl acControl = ACManager.getAccessControl();
            // Delete permission is checked on the target context only; its descendants are not
            // checked one by one.
            PermissionCollection deletePermission = acControl.getURLMappingPermissionFactory()
                    .getDeleteURLMappingContextPermissions(contextInstance.getObjectID());  

            try {   // delete children
                if(acControl.hasPermission(getACPrincipal(), deletePermission)) {
                	// permission granted, first delete the children portal URL
                	// objects associated with this context and all its children
                	
                	List portalURLIDs = collectAllChildrenPortalURLObjectIDs(contextInstance);
                	
                	// Portal URLs are removed before the context itself. Their IDs were gathered
                	// from the whole subtree before any of these deletions ran.
                	Iterator iter = portalURLIDs.iterator();
                	while (iter != null && iter.hasNext()) {
                		ObjectID portalURLID = (ObjectID) iter.next();
                		PortalURL portalURL = (PortalURL) DatastoreUtil.getPortalURLHome().find(portalURLID);
                		if(logger.isLogging(110)) {
                			logger.text(110, "DestroySubcontextCommand()", "Delete Portal URL in DB. ID :" + portalURLID);
                		}
                		portalURL.delete();
                	}

                	// now delete mappingURL context
                	ObjectID contextID = contextInstance.getObjectID();
                	// contextID was captured before this delete so that the listener below
                	// receives the deleted context's ID.
                	contextInstance.delete();
                	listener.deleted(getUser(), contextID);
                	
                    // then delete the protected resource of this context
                	DeleteProtectedResourceCommand deleteProtectedResourceCommand = new DeleteProtectedResourceCommand();
                	// The protected resource is removed last, after the data store entry and the
                	// listener notification.
                	deleteProtectedResourceCommand.setResource(contextInstance.getObjectID());
                	deleteProtectedResourceCommand.setUser(getACPrincipal());
                	deleteProtectedResourceCommand.execute();                	
                } else {
                    throwMissingAccessRightsException(FrameworkCommandMessages.NOT_ALLOWED8);
                }
            } catch(AuthorizationDataException e) {
                // A failure while reading authorization data is reported the same way as a denied
                // permission.
                throwMissingAccessRightsException(FrameworkCommandMessages.NOT_ALLOWED8, e);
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
     * Returns the portal URL IDs of the given context and every descendant, in the order built by
     * the recursive overload.
     */
    private List collectAllChildrenPortalURLObjectIDs(URLMappingContext context)
    	throws DataBackendException {
    	List list = new LinkedList();
    	collectAllChildrenPortalURLObjectIDs(context, list);
    	return list;
    }
    
    /**
     * Depth-first walk that appends to list: all children first, then the context's own portal
     * URL. For A with child B, where both have portal URLs uA and uB, the list ends as [uB, uA].
     * Contexts without a resource object ID add nothing. Results come back through list.
     */
    private List collectAllChildrenPortalURLObjectIDs(URLMappingContext context, List list)
        throws DataBackendException {
    	
    	URLMappingContext[] children = DatastoreUtil.getURLMappingContextHome().findChildren(context).toArray(new URLMappingContext[0]);
    	for (int i = 0; i < children.length; i++) {
    		URLMappingContext child = children[i];
    		collectAllChildrenPortalURLObjectIDs(child, list);
    	}
    	ObjectID portalURLID = context.getResourceObjectID();
    	if (portalURLID != null) {
    		list.add(portalURLID);
    	}    	
    	return null;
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
    static Class DestroySubcontextCommandClass;
}
