package com.ibm.wps.command.mappingurl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.mappingurl.Context;
import com.ibm.portal.mappingurl.PortalURL;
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

import java.util.Iterator;

/**
 * Command to assign a <CODE>PortalURL</CODE> object to a context. The context will link to the object specified in <CODE>
 * PortalURL</CODE> object (it's resource reference).
 * <p>
 * The <CODE>AssignPortalURLCommand</CODE> can retrieve the target context in two ways. Either from its ID done with method
 * <CODE>setContextID(ObjectID)</CODE> or by setting the compound name and providing a starting context for resolution with
 * <CODE>setCompoundName(String)</CODE> and <CODE>setLookupRootID(ObjectID)</CODE> (or <CODE>setLookupRoot(Context)</CODE>)
 */
public class AssignPortalURLCommand extends AbstractMappingURLCommand
{

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    private static Logger logger = LogManager.getLogManager().getLogger(
            AssignPortalURLCommand.class); //$NON-NLS-1$

    private String iCompoundName = null;

    private PortalURL iPortalURL = null;

    private ObjectID iLookupRootID = null;

    private ObjectID iContextID = null;

    private ObjectID iPortalURLCreateID = null;

    /**
     * Sets the context to assign the <CODE>PortalURL</CODE> object to.
     * <p>
     * If this method is used and <CODE>setCompoundName(String)</CODE> as well as <CODE>setLookupRootID(ObjectID)</CODE> is
     * called, the context identified by <CODE>aContextID</CODE> is used and the latter ones are ignored.
     * 
     * @param aContextID
     *            Object ID of the context.
     */
    public void setContextID(ObjectID aContextID)
    {
        iContextID = aContextID;
    }

    /**
     * Sets the compound name that is resolved relative to the context assigned by <CODE>setLookupRoot(Context)</CODE> or <CODE>setLookupRootID(ObjectID)</CODE>.
     * <p>
     * This method also needs <CODE>setLookupRootID(ObjectID)</CODE> or <CODE>setLookupRoot(Context)</CODE> to be called.
     * 
     * @param aCompoundName
     *            String of compound name.
     */
    public void setCompoundName(String aCompoundName)
    {
        iCompoundName = aCompoundName;
    }

    /**
     * Sets the <CODE>PortalURL</CODE> object to be assigned to the context.
     * <p>
     * 
     * @param portalURL
     *            <CODE>PortalURL</CODE> object which references the protected resource.
     */
    public void setPortalURL(PortalURL portalURL)
    {
        iPortalURL = portalURL;
    }

    /**
     * Set the ObjectID of the PortalURL Object that will be created.
     * 
     * @param objectID
     *            ObjectID of the PortalURL Object to create.
     */
    public void setPortalURLCreationID(ObjectID objectID)
    {
        iPortalURLCreateID = objectID;
    }

    /**
     * Sets root context for resolution of context from compound name.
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
        // The cast needs a ContextImpl. Any other Context implementation throws
        // ClassCastException, and a null context throws NullPointerException.
        iLookupRootID = ((ContextImpl) aContext).getObjectID();
    }

    /**
     * @see com.ibm.wps.command.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute()
    {
        // The command can run with a context ID alone, or with both a compound name and a lookup
        // root. When a context ID is set, it wins over the compound name.
        return iUser != null && iPortalURL != null && (iContextID != null || (iCompoundName != null && iLookupRootID != null));
    }

    /**
     * @see com.ibm.wps.command.Command#reset()
     */
    public void reset()
    {
        iCompoundName = null;
        iPortalURL = null;
        iLookupRootID = null;
        iContextID = null;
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

        String prefix = null;

        URLMappingContext contextInstance = null; // starting context

        try
        {
            if (iContextID == null)
            {
                // resolve compound name into context
                contextInstance = findByCompoundName(iCompoundName, iLookupRootID);
            }
            else
            {
                // resolve ObjectID into context
                contextInstance = DatastoreUtil.getURLMappingContextHome().find(iContextID);
            }
        }
        catch (DataBackendException e)
        {
            // A failed lookup is reported as DB_PROBLEM1. Datastore failures after the context was
            // found are reported as DB_PROBLEM2.
            throwCommandFailedException(FrameworkCommandMessages.DB_PROBLEM1, e);
        }

        if (contextInstance != null)
        { // a starting context could be found

            // Check user's permissions
            AccessControl acControl = ACManager.getAccessControl();

            // EditURLMappingContext permissions of the context to be edited (not checked here)
            PermissionCollection editContextPermissions = acControl.getURLMappingPermissionFactory().getEditURLMappingContextPermissions(contextInstance.getObjectID());

            try
            {
                ObjectID contextID = contextInstance.getObjectID();

                // check for AssignURLMapping on the context to be edited
                // and the protected resource's ObjectID the new context will
                // reference
                ObjectID referencedResourceObjectID = iPortalURL.getReferencedResourceID();
                // The assign permission covers two things: the target context and the resource the
                // PortalURL points to. A user allowed to edit the context may still be refused if
                // they lack rights on the referenced resource.
                PermissionCollection perms = acControl.getURLMappingPermissionFactory().getAssignURLMappingPermissions(contextID, referencedResourceObjectID);

                // The check comes before the datastore PortalURL is built or stored. A refusal
                // therefore happens before anything is written.
                if (!acControl.hasPermission(getACPrincipal(), perms))
                {
                    throwMissingAccessRightsException(FrameworkCommandMessages.NOT_ALLOWED4);
                }

                // create a datastore PortalURL corresponding to the given PortalURL
                com.ibm.wps.datastore.PortalURL portalURLInst = DatastoreUtil.getPortalURLHome().create(iPortalURL.getReferencedResourceID());
                portalURLInst.setLocale(iPortalURL.getLocale());
                if (iPortalURLCreateID != null)
                {
                    // A fixed ID is applied only when one was given with setPortalURLCreationID.
                    portalURLInst.setObjectID(iPortalURLCreateID);
                }

                // add the parameters to the new URL
                Iterator it = iPortalURL.getParameterNames();
                if (it != null)
                {
                    // Every parameter of the given PortalURL is copied under its own name. A
                    // parameter iterator that is null copies nothing, and the URL is stored
                    // without parameters.
                    while (it.hasNext())
                    {
                        // Parameter names are cast to String. Any other element type throws
                        // ClassCastException.
                        String name = (String) it.next();
                        portalURLInst.setParameter(name, iPortalURL.getParameter(name));
                    }
                }
                // The PortalURL is stored before the context is pointed at its ObjectID. The
                // context is therefore only stored after its target has been written.
                portalURLInst.store();

                // This replaces the context's previous resource reference with the new PortalURL.
                contextInstance.setResourceObjectID(portalURLInst.getObjectID());
                contextInstance.store();

                // notify component listeners about model change
                listener.modified(getUser(), contextInstance.getObjectID());

            }
            catch (AuthorizationDataException e)
            {
                throwMissingAccessRightsException(FrameworkCommandMessages.NOT_ALLOWED4, e);
            }
            catch (DataBackendException e)
            {
                throwCommandFailedException(FrameworkCommandMessages.DB_PROBLEM2, e);
            }
            catch (ConcurrentModificationException e)
            {
                // This is the portal's own ConcurrentModificationException, not the one in
                // java.util. It is reported with the same message as a datastore failure.
                throwCommandFailedException(FrameworkCommandMessages.DB_PROBLEM2, e);
            }

        }
        else
        {
            throwMappingURLCommandException(ModelMessages.NO_CONTEXT_1);
        }

    }

}
