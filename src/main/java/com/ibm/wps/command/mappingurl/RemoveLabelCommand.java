package com.ibm.wps.command.mappingurl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.mappingurl.Context;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.ContextImpl;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;

import java.util.Collection;
import java.util.Iterator;

/**
 * Removes a label from the specified <code>URLMappingContext</code>.
 * The <code>URLMappingContext</code> is determined from the specified
 * object id or via the specified compound name and a start context.
 * If the default label is removed, the first additional label becomes the
 * new default label; the last remaining label cannot be removed.
 */
public class RemoveLabelCommand extends AbstractMappingURLCommand {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
                    + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
                    + "US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by "
                    + "GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().
            getLogger(RemoveLabelCommand.removeLabelCommandClass == null
                    ? (removeLabelCommandClass = classForName(
                            "com.ibm.wps.command.mappingurl." +
                            "RemoveLabelCommand"))
                    : RemoveLabelCommand.removeLabelCommandClass);

    private String iCompoundName = null;
    private ObjectID iLookupRootID = null;
    private ObjectID iContextID = null;
    /**
     * The label to remove. It is compared with String.equals, so matching is case-sensitive:
     * "Home" does not match a default label "home".
     */
    private String iLabel;
    
    // ----------------------------------------------------------------------
    /**
     * Setter for the context's ObjectID.
     *
     * @param aContextID The id of the context whose label is to be removed
     */
    public void setContextID(ObjectID aContextID) {
        iContextID = aContextID;
    }
    
    // ----------------------------------------------------------------------
    /**
     * Setter for the compound name.
     *
     * @param aCompoundName The compound name of the context.
     */
    public void setCompoundName(String aCompoundName) {
        iCompoundName = aCompoundName;
    }

    // ----------------------------------------------------------------------
    /**
     * Setter for the label.
     *
     * @param label the label that should be removed
     */
    public void setLabel(String label) {
        iLabel = label;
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
        // A label and a user are needed, plus either the context ID or both the compound name and
        // the lookup root.
        return iUser != null && iLabel != null
                && (iContextID != null
                        || (iCompoundName != null &&
                        		iLookupRootID != null));
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.wps.command.Command#reset()
     */
    public void reset() {
        // Only the fields of this command are cleared; the user is left as it is.
        iCompoundName = null;
        iLabel = null;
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

        String prefix = null;
        URLMappingContext contextInstance = null;

        // Find the context
        try {
        	// iContextID takes precedence over the compound name. A null result from either lookup
        	// is reported below as NO_CONTEXT_1.
        	if(iContextID == null) {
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
            PermissionCollection editPermission = acControl.getURLMappingPermissionFactory()
                    .getEditURLMappingContextPermissions(contextInstance.getObjectID());
        
            try {
                // Removing a label needs edit permission on the context, not delete permission.
                if(!acControl.hasPermission(getACPrincipal(), editPermission)) {
                    throwMissingAccessRightsException(FrameworkCommandMessages.NOT_ALLOWED3);
                }
                // get the default label (the required label)
                String requiredLabel = contextInstance.getLabel();
                
				/*
				 * If iLabel is different from the default label we can
				 * simply remove it, otherwise the first additional label
				 * becomes the new default label. If there is no additional
				 * label the removal fails.
				 */
                if (iLabel.equals(requiredLabel)) {
					// We have to remove the required label
                	Collection collection = contextInstance.getAdditionalLabels();
					// Removing the default label promotes the first additional label in the
					// collection's iteration order. Example: default "a" with additional ["b",
					// "c"]; removing "a" leaves default "b" with additional ["c"].
					if (collection != null && !collection.isEmpty()) {
						Iterator iterator = collection.iterator();
						if (iterator != null && iterator.hasNext()) {
							String newLabel = (String) iterator.next();
							contextInstance.setLabel(newLabel);
							// the new default label is no longer an additional label
							contextInstance.removeAdditionalLabel(newLabel);
						}
					} 
					else {
						// With no additional labels, the default label cannot be removed, so the
						// context is not left without one.
						throwMappingURLCommandException(FrameworkCommandMessages.CANNOT_REMOVE_LAST_LABEL);
					}
                }
				else {
					// We can remove a "normal" label
					
					contextInstance.removeAdditionalLabel(iLabel);
				}
                // Both branches end here: the change is stored once, and only then are listeners
                // told the context was modified.
                contextInstance.store();
                listener.modified(getUser(), contextInstance.getObjectID());
            } catch(AuthorizationDataException e) {
                // A failure while reading authorization data is reported the same way as a denied
                // edit permission.
                throwMissingAccessRightsException(FrameworkCommandMessages.NOT_ALLOWED3, e);
            } catch(DataBackendException e) {
                throwCommandFailedException(FrameworkCommandMessages.DB_PROBLEM2, e);
            } catch (com.ibm.wps.util.ConcurrentModificationException e) {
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
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Cached class object of this command, used to obtain the logger.
     */
    static Class removeLabelCommandClass;
}
