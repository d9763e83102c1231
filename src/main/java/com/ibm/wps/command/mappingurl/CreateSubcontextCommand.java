package com.ibm.wps.command.mappingurl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.mappingurl.Context;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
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
 * Command to create a context at a given <CODE>URLMappingContext</CODE> object.
 * <p>
 * The <CODE>CreateSubcontextCommand</CODE> can retrieve the parent context in two ways. Either from its ID set via method
 * <CODE>setContextID(ObjectID)</CODE> or by setting the compound name and providing a starting context for resolution with
 * <CODE>setCompoundName(String)</CODE> and <CODE>setLookupRootID(ObjectID)</CODE> (or <CODE>setLookupRoot(Context)</CODE>)
 */
public class CreateSubcontextCommand extends AbstractMappingURLCommand
{

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    private static Logger logger = LogManager.getLogManager().getLogger(
            CreateSubcontextCommand.class); //$NON-NLS-1$

    String iCompoundName = null;

    ObjectID iLookupRootID = null;

    ObjectID iCreatedContextID = null;

    String iCreatedContext = null;

    String iLabel = null;

    ObjectID iContextID;

    ObjectID iSubcontextCreateID;

    Collection iLabels = null;

    /**
     * Sets object ID of the parent context for the new context to be created.
     * <p>
     * Alternatively compound name parameters can be used to locate the parent context.
     * 
     * @param aContextID
     *            ObjectID of parent context.
     */
    public void setContextID(ObjectID aContextID)
    {
        iContextID = aContextID;
    }

    /**
     * Sets the label (name) for the new context.
     * <p>
     * Either this method has to be called or <CODE>setLabels(Collection)</CODE>.
     * 
     * @param aLabel The label for the new context.
     */
    public void setLabel(String aLabel)
    {
        iLabel = aLabel;
    }

    /**
     * Sets the labels for the new context. The first label becomes the primary label, the others are additional labels.
     * <p>
     * Either this method has to be called or <CODE>setLabel(String)</CODE>.
     * @param aLabels A <code>Collection</code> of type <code>String</code>.
     */
    public void setLabels(Collection aLabels)
    {
        iLabels = aLabels;
    }

    /**
     * Set the ObjectID of the URLMappingContext Object that will be created.
     * 
     * @param objectID
     *            ObjectID of the URLMappingContext Object to create.
     */
    public void setSubcontextCreationID(ObjectID objectID)
    {
        iSubcontextCreateID = objectID;
    }

    /**
     * Sets compound name to locate the parent context for the new context.
     * <p>
     * If <CODE>setContextID(ObjectID)</CODE> is called the context specified by <CODE>setContextID(ObjectID)</CODE> is used and the
     * compound name (and <CODE>setLookupRootID(ObjectID)</CODE> or <CODE>setLookupRoot(Context)</CODE>) is ignored.
     * <p>
     * If <CODE>setCompoundName(String)</CODE> is used, <CODE>setLookupRootID(ObjectID)</CODE> or <CODE>
     * setLookupRoot(Context)</CODE> must be called as well.
     * 
     * @param aCompoundName
     *            Compound name.
     */
    public void setCompoundName(String aCompoundName)
    {
        iCompoundName = aCompoundName;
    }

    /**
     * Sets  root context for resolution of context from compound name.
     * <p>
     * This method also needs <CODE>setCompoundName(String)</CODE> to be called.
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
     * This method also needs <CODE>setCompoundName(String)</CODE> to be called.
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
        // The command needs a user, and either a single label or a label collection. The parent
        // context is found either by ID or by compound name plus lookup root.
        return iUser != null && (iLabel != null || iLabels != null) && (iContextID != null || (iCompoundName != null && iLookupRootID != null));
    }

    /**
     * @see com.ibm.wps.command.Command#reset()
     */
    public void reset()
    {
        iCompoundName = null;
        iLookupRootID = null;
        iCreatedContextID = null;
        iLabel = null;
        iLabels = null;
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

        // validate the label(s)
        if (iLabel != null)
        {
            // A single label set with setLabel takes precedence. When it is present, the
            // collection from setLabels is not validated.
            if (!isLabelValid(iLabel))
            {
                throwMappingURLCommandException(FrameworkCommandMessages.INVALID_LABEL, new Object[] {});
            }
        }
        else
        {
            // Every label in the collection is validated before any lookup. An empty collection
            // passes this loop and is refused later as LABEL_LIST_EMPTY.
            for (Iterator it = iLabels.iterator(); it != null && it.hasNext();)
            {
                String label = (String) it.next();
                if (!isLabelValid(label))
                {
                    throwMappingURLCommandException(FrameworkCommandMessages.INVALID_LABEL, new Object[] {});
                }
            }

        }

        URLMappingContext parentContext = null; // parent context

        String prefix = null;

        String contextLabel = null; // label of context to create

        try
        {
            if (iContextID == null)
            {
                // resolve compound name into context starting at the lookup root
                prefix = iCompoundName;

                if (prefix != null)
                {
                    parentContext = findByCompoundName(prefix, iLookupRootID);
                }
                else
                {
                    parentContext = DatastoreUtil.getURLMappingContextHome().find(iLookupRootID);
                }
                // contextLabel holds iLabel, which is null when only setLabels was used.
                contextLabel = iLabel;

            }
            else
            {
                // find parent context first:
                parentContext = DatastoreUtil.getURLMappingContextHome().find(iContextID);
                contextLabel = iLabel;
            }
        }
        catch (DataBackendException e)
        {
            throwCommandFailedException(FrameworkCommandMessages.DB_PROBLEM1, e);
        }

        if (parentContext != null)
        {
            // create the new context
            try
            {
                // check if the label is allready used in parent container
                if (isLabelUsedForOtherChild(parentContext, contextLabel))
                {
                    // The sibling check runs before the empty-list check and before the permission
                    // check.
                    throwMappingURLCommandException(ModelMessages.LABEL_USED_1, new Object[] { contextLabel });
                }
                // the label list must not be empty
                if (iLabels != null && iLabels.size() == 0)
                {
                    // This runs even when iLabel is set. An empty collection passed to setLabels
                    // fails the command although only iLabel would be used.
                    throwMappingURLCommandException(FrameworkCommandMessages.LABEL_LIST_EMPTY);
                }

                // Check user's permissions
                AccessControl acControl = ACManager.getAccessControl();

                // check for CreateURLMappingContext on the parent context
                PermissionCollection perms = null;
                // if create a top level context
                if (parentContext.getParentObjectID() == null)
                {
                    // A parent without its own parent counts as the root. Creating a top-level
                    // context therefore asks for the create permission with null instead of the
                    // root's ID.
                    perms = acControl.getURLMappingPermissionFactory().getCreateURLMappingContextPermissions(null);
                }
                else
                {
                    perms = acControl.getURLMappingPermissionFactory().getCreateURLMappingContextPermissions(parentContext.getObjectID());
                }
                if (acControl.hasPermission(getACPrincipal(), perms))
                {
                    URLMappingContext createdContext = null;

                    // When both setLabel and setLabels were used, only the single label is
                    // applied.
                    if (iLabel != null) // is a single label
                    {
                        createdContext = DatastoreUtil.getURLMappingContextHome().create(parentContext, iLabel);
                        contextLabel = iLabel;
                    }
                    else
                    {
                        // use the iterator
                        Iterator it = iLabels.iterator();
                        if (it != null)
                        {
                            // The first element in the collection's iteration order becomes the
                            // primary label. For example, for a list ["a", "b", "c"], "a" is
                            // primary and "b" and "c" become additional labels.
                            contextLabel = (String) it.next(); // primary label
                            createdContext = DatastoreUtil.getURLMappingContextHome().create(parentContext, contextLabel);
                            // check if additional labels are set.
                            while (it.hasNext())
                            {
                                contextLabel = (String) it.next();
                                createdContext.setAdditionalLabel(contextLabel);
                            }
                        }
                    }

                    // if a special ObjectID for the new subcontext is set use it!
                    if (iSubcontextCreateID != null)
                    {
                        // set a fixed ObjectID for this instance!
                        createdContext.setObjectID(iSubcontextCreateID);
                    }

                    // changes become persistent
                    createdContext.store();

                    // generate a protected resource:
                    CreateProtectedResourceCommand createProtectedResourceCommand = new CreateProtectedResourceCommand();
                    // This runs after store(), so the protected resource is registered under the
                    // context's final ObjectID, including a fixed one from
                    // setSubcontextCreationID.
                    createProtectedResourceCommand.setResource(createdContext.getObjectID());
                    // perhaps create a top level context.
                    if (parentContext.getParentObjectID() == null)
                    {
                        // This uses the same top-level rule as the permission check: children of
                        // the root get no parent resource.
                        createProtectedResourceCommand.setParent(null);
                    }
                    else
                    {
                        createProtectedResourceCommand.setParent(parentContext.getObjectID());
                    }
                    // The acting principal becomes both the caller and the owner of the new
                    // protected resource.
                    createProtectedResourceCommand.setUser(getACPrincipal());
                    createProtectedResourceCommand.setOwner(getACPrincipal());
                    // The context has already been stored when this executes. A failure here
                    // leaves the stored context in place and skips the listener notification.
                    createProtectedResourceCommand.execute();

                    // notify component listeners about model change
                    listener.modified(getUser(), parentContext.getObjectID());

                    // load the context just created into a model context
                    new ContextImpl(createdContext);

                    // This is set only after a successful creation, so getCreatedContextID returns
                    // null after a failed run or a reset.
                    iCreatedContextID = createdContext.getObjectID();

                }
                else
                {
                    // no permission to create a context in the parent context
                    throwMissingAccessRightsException(FrameworkCommandMessages.NOT_ALLOWED7);
                }
            }
            catch (AuthorizationDataException e)
            {
                throwMissingAccessRightsException(FrameworkCommandMessages.NOT_ALLOWED7, e);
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
            // parent context does not exist
            throwMappingURLCommandException(ModelMessages.NO_CONTEXT_1);
        }

    }

    /**
     * Getter for ObjectID of the created context. Should be called only after the command has already been executed. If called before
     * <CODE>execute</CODE>, this method might return <CODE>null</CODE>.
     * 
     * @return ObjectID of the context that is created,
     */
    public ObjectID getCreatedContextID()
    {
        // Returns the ID from the last successful execute. The value is cleared by reset.
        return iCreatedContextID;
    }

    /**
     * Getter for the compound name of the created context. This value is never set by the command, so <CODE>null</CODE> is returned.
     * 
     * @return Compound name of the created context.
     */
    public String getCreatedContext()
    {
        return iCreatedContext;
    }

}
