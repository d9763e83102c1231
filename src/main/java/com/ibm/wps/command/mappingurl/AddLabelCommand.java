/*
 * Adds one or several additional labels to a URL mapping context on behalf of a user. The context
 * is given either directly by ID or by a slash-separated compound name resolved from a lookup
 * root, and the labels come from setLabel or setLabels. execute validates the labels, loads the
 * context, checks the user's edit permission and clashes with existing labels, then stores the new
 * labels and notifies the administration listener.
 */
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

public class AddLabelCommand extends AbstractMappingURLCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    static Class addLabelCommandClass;
    /**
     * Hides the base class logger with one for this class; the inherited helpers still log through
     * the base class's own logger.
     */
    private static Logger logger = LogManager.getLogManager().getLogger((addLabelCommandClass == null) ? (addLabelCommandClass=loadClassByName("com.ibm.wps.command.mappingurl.AddLabelCommand")):addLabelCommandClass);
    
    /**
     * The target is named either by iContextID or by iCompoundName together with iLookupRootID;
     * the ID takes priority when both are set.
     */
    String iCompoundName = null;
    ObjectID iLookupRootID = null;
    ObjectID iContextID = null;
    /**
     * When iLabel is set, it is used and iLabels is ignored.
     */
    Collection iLabels = null;
    String iLabel = null;

    public void setContextID(ObjectID aContextID)
    {
        iContextID = aContextID;
    }

    public void setCompoundName(String aCompoundName)
    {
        iCompoundName = aCompoundName;
    }

    public void setLabel(String label)
    {
        iLabel = label;
    }

    public void setLabels(Collection labels)
    {
        iLabels = labels;
    }

    public void setLookupRootID(ObjectID aContextID)
    {
        iLookupRootID = aContextID;
    }

    public void setLookupRoot(Context aContext) 
    {
        // Accepts only ContextImpl; any other Context implementation fails with
        // ClassCastException.
        this.iLookupRootID = ((ContextImpl) aContext).getObjectID();
    }

    public boolean isReadyToCallExecute()
    {
        // Needs a user, at least one label source and a way to find the context. For example, user
        // plus setLabel("x") plus setContextID(id) is ready, but user plus a label and a compound
        // name without a lookup root is not.
        return ((this.iUser != null) && ((this.iLabel != null) || (this.iLabels != null)) && ((this.iContextID != null) || ((this.iCompoundName != null) && (this.iLookupRootID != null))));
    }

    /**
     * Clears only the parameters of this class; iUser stays as set and super.reset is not called.
     */
    public void reset()
    {
        iCompoundName = null;
        iLabel = null;
        iLookupRootID = null;
        iContextID = null;
        iLabels = null;
    }

    public void execute() throws CommandException
    {
        if (!isReadyToCallExecute())
        {
            throwMissingParameterException(FrameworkCommandMessages.MISSING_PARAMETER);
        }
        if (iLabel != null)
        {
            if (isLabelValid(iLabel) == false)
            {
                throwMappingURLCommandException(FrameworkCommandMessages.INVALID_LABEL, new Object[] { });
            }
        }
        else
        {
            // Every label in the collection must pass isLabelValid before anything is looked up or
            // stored.
            Iterator iterator = iLabels.iterator();
            if (iterator != null)
            {
                while (iterator.hasNext())
                {
                    String label = (String)iterator.next();
                    if (isLabelValid(label) == false)
                    {
                        throwMappingURLCommandException(FrameworkCommandMessages.INVALID_LABEL, new Object[] { });
                    }
                }
            }
        }
        String prefix = null;
        URLMappingContext contextInstance = null;
        try
        {
            if (iContextID == null)
            {
                contextInstance = findByCompoundName(iCompoundName, iLookupRootID);
            }
            else
            {
                contextInstance = DatastoreUtil.getURLMappingContextHome().find(iContextID);
            }
        }
        catch (DataBackendException e)
        {
            throwCommandFailedException(FrameworkCommandMessages.DB_PROBLEM1, e);
        }
        // Null when the ID or compound name matched no context.
        if (contextInstance != null)
        {
            AccessControl acControl = ACManager.getAccessControl();
            // Edit permission is checked on the target context itself, using the principal built
            // from iUser.
            PermissionCollection editPermission = acControl.getURLMappingPermissionFactory().getEditURLMappingContextPermissions(contextInstance.getObjectID());
            try
            {
                if (!acControl.hasPermission(getACPrincipal(), editPermission))
                {
                    throwMissingAccessRightsException(FrameworkCommandMessages.NOT_ALLOWED2);
                }

                // Rejects a label that the context already carries as its main label or as an
                // additional label.
                if (isLabelUsed(contextInstance, iLabel))
                {
                    throwMappingURLCommandException(ModelMessages.LABEL_USED2_1, new Object[] { iLabel });
                }

                // Check whether a sibling context already uses the same label
                URLMappingContext directParent = DatastoreUtil.getURLMappingContextHome().find(contextInstance.getParentObjectID());
                // findChildren of the parent includes contextInstance itself, but its own labels
                // were already checked above, so a match here comes from a sibling.
                if ((directParent != null) && isLabelUsedForOtherChild(directParent, iLabel)) 
                {
                    throwMappingURLCommandException(ModelMessages.LABEL_USED_1, new Object[] { iLabel });
                }

                if (iLabel != null)
                {
                    // setAdditionalLabel is called once per label; nothing is persisted until
                    // store.
                    contextInstance.setAdditionalLabel(iLabel);
                }
                else
                {
                    Iterator iterator = iLabels.iterator();
                    if (iterator != null)
                    {
                        while (iterator.hasNext())
                        {
                            String label = (String)iterator.next();
                            contextInstance.setAdditionalLabel(label);
                        }
                    }
                }
                // Persists all added labels together; the listener is notified only after store
                // returns without throwing.
                contextInstance.store();
                listener.modified(getUser(), contextInstance.getObjectID());

            }
            catch (AuthorizationDataException e)
            {
                throwMissingAccessRightsException(FrameworkCommandMessages.NOT_ALLOWED2, e);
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
            throwMappingURLCommandException(ModelMessages.NO_CONTEXT_1);
        }
    }

    /**
     * Hides the base class's static helper with identical behavior: a missing class becomes
     * NoClassDefFoundError.
     */
    static Class loadClassByName(String className)
    {
        try
        {
            return Class.forName(className); 
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
