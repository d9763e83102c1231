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

/**
 * Command for changing a label of a context.
 */
public class ChangeLabelCommand extends AbstractMappingURLCommand
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    private static Logger logger = LogManager.getLogManager().getLogger(
            ChangeLabelCommand.class); //$NON-NLS-1$

    String iCompoundName = null;

    ObjectID iLookupRootID = null;

    ObjectID iContextID = null;

    String iOldLabel;

    String iNewLabel;

    /**
     * Sets object ID of the context to be modified.
     * <p>
     * Alternatively compound name method can be used to locate the context.
     * 
     * @param aContextID
     *            ObjectID of the context to be modified.
     */
    public void setContextID(ObjectID aContextID)
    {
        iContextID = aContextID;
    }

    /**
     * Sets compound name to locate the context to be modified.
     * <p>
     * 
     * @param aCompoundName The compound name.
     */
    public void setCompoundName(String aCompoundName)
    {
        iCompoundName = aCompoundName;
    }

    /**
     * Sets old label to be modified at selected context.
     * <p>
     * 
     * @param aOldLabel The name of the old label.
     */
    public void setOldLabel(String aOldLabel)
    {
        iOldLabel = aOldLabel;
    }

    /**
     * Sets new label to be assigned to a context.
     * <p>
     * 
     * @param aNewLabel The name of the new label.
     */
    public void setNewLabel(String aNewLabel)
    {
        iNewLabel = aNewLabel;
    }

    /**
     * Sets  root context for resolution of context from compound name.
     * <p>
     * This method also needs <CODE>setCompoundName</CODE> to be called.
     * 
     * @param aContextID
     *            Context to start resolution at.
     */
    public void setLookupRootID(ObjectID aContextID)
    {
        iLookupRootID = aContextID;

    }

    /**
     * Sets root context for resolution of context from compound name.
     * <p>
     * This method also needs <CODE>setCompoundName</CODE> to be called.
     * 
     * @param aContext
     *            Context to start resolution at.
     */
    public void setLookupRoot(Context aContext)
    {
        iLookupRootID = ((ContextImpl) aContext).getObjectID();
    }

    /**
     * @see com.ibm.wps.command.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute()
    {
        // Both labels must be set. The context is found either by ID or by compound name plus
        // lookup root, and the ID wins when both are given.
        return iUser != null && iNewLabel != null && iOldLabel != null && (iContextID != null || (iCompoundName != null && iLookupRootID != null));
    }

    /**
     * @see com.ibm.wps.command.Command#reset()
     */
    public void reset()
    {
        iCompoundName = null;
        iNewLabel = null;
        iLookupRootID = null;
        iContextID = null;
        iOldLabel = null;
    }

    /**
     * @see com.ibm.wps.command.Command#execute()
     */
    public void execute() throws CommandException
    {

        if (!isReadyToCallExecute())
        {
            // not all required parameters were set
            throwMissingParameterException(FrameworkCommandMessages.MISSING_PARAMETER);
        }
        // The new label is validated before any datastore lookup, so an invalid label fails
        // without touching the store.
        if (!isLabelValid(iNewLabel))
        {
            throwMappingURLCommandException(FrameworkCommandMessages.INVALID_LABEL, new Object[] {});
        }

        String prefix = null;

        URLMappingContext contextInstance = null;
        try
        {
            if (iContextID == null)
            {
                // resolve compound name into context starting at the lookup root
                contextInstance = findByCompoundName(iCompoundName, iLookupRootID);
            }
            else
            {
                contextInstance = DatastoreUtil.getURLMappingContextHome().find(iContextID);
            }
        }
        catch (DataBackendException e)
        {
            // A lookup failure is reported as DB_PROBLEM1. Failures during the change itself are
            // reported as DB_PROBLEM2.
            throwCommandFailedException(FrameworkCommandMessages.DB_PROBLEM1, e);
        }

        if (contextInstance != null)
        { // a starting context could be found

            // Check user's permissions
            AccessControl acControl = ACManager.getAccessControl();

            // check for EditURLMappingContext on the context to be edited
            PermissionCollection perms = acControl.getURLMappingPermissionFactory().getEditURLMappingContextPermissions(contextInstance.getObjectID());

            try
            {
                // Only EditURLMappingContext on the context itself is required. The parent's
                // permissions are not consulted.
                if (!acControl.hasPermission(getACPrincipal(), perms))
                {
                    // no permission to edit the context
                    throwMissingAccessRightsException(FrameworkCommandMessages.NOT_ALLOWED1);
                }

                // The parent is looked up so that sibling labels can be compared. If no parent is
                // found, the sibling check below is skipped.
                URLMappingContext directParent = DatastoreUtil.getURLMappingContextHome().find(contextInstance.getParentObjectID());
                // check if the label is allready used in the container
                if (isLabelUsed(contextInstance, iNewLabel))
                {
                    // This check is made against the context itself, before the sibling check. A
                    // new label equal to one the context already carries is refused here.
                    throwMappingURLCommandException(ModelMessages.LABEL_USED2_1, new Object[] { iNewLabel });
                }

                // check if label is assigned to another context at the same level
                if (directParent != null && isLabelUsedForOtherChild(directParent, iNewLabel))
                {
                    // This is refused when another child of the same parent already uses the new
                    // label.
                    throwMappingURLCommandException(ModelMessages.LABEL_USED_1, new Object[] { iNewLabel });
                }

                // If the old label matches neither the primary label nor an additional label,
                // nothing changes. The context is still stored and listeners are still notified.
                changeLabel(contextInstance, iOldLabel, iNewLabel);
                contextInstance.store();

                // notify component listeners about model change
                listener.modified(getUser(), contextInstance.getObjectID());

            }
            catch (AuthorizationDataException e)
            {
                throwMissingAccessRightsException(FrameworkCommandMessages.NOT_ALLOWED1, e);
            }
            catch (DataBackendException e)
            {
                throwCommandFailedException(FrameworkCommandMessages.DB_PROBLEM2, e);
            }
            catch (ConcurrentModificationException e)
            {
                throwCommandFailedException(FrameworkCommandMessages.DB_PROBLEM2, e);
            }
        }
        else
        {
            // no context could be found
            throwMappingURLCommandException(ModelMessages.NO_CONTEXT_1);
        }

    }

    /*
     * Changes a label in the given context.
     */
    private void changeLabel(URLMappingContext context, String oldLabel, String newLabel)
    {
        // check if label is the primary label
        if (context.getLabel().equals(oldLabel))
        {
            // The primary label is tested first. When the old label is the primary, the additional
            // labels are left untouched, even if one of them equals the old label.
            context.setLabel(newLabel);
        }
        else
        {
            // check if label is a secondary label
            Collection additionalLabels = context.getAdditionalLabels();
            //perhaps an additional label?
            if (additionalLabels != null && additionalLabels.contains(oldLabel))
            {
                // The old label is removed before the new one is added, so the context never holds
                // both.
                context.removeAdditionalLabel(oldLabel);
                context.setAdditionalLabel(newLabel);
            }
        }
    }

}
