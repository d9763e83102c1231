package com.ibm.wps.state.accessors.url;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accesscheck.CheckedEngineURL;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.dom.PathSelectorFactory;

import java.io.IOException;
import java.io.Writer;
import java.security.Principal;

/**
 * EngineURL proxy that only writes the wrapped URL if the configured access check passes.
 */
public class CheckedEngineURLProxy implements CheckedEngineURL, com.ibm.wps.state.accessors.selection.Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Logger for logging error messages. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CheckedEngineURLProxy.class);

    /**
     * Constructor for the proxy.
     */
    public CheckedEngineURLProxy(ObjectPool pool, Context context) {
        super();
        this.ctx = context;
        this.pool = pool;
    }

    /**
     * @see com.ibm.portal.state.EngineURL#getState()
     */
    public StateHolderController getState() {
        // Every delegating method needs reset to have set engineURL; after dispose, engineURL is
        // null.
        return engineURL.getState();
    }

    /**
     * @see com.ibm.portal.state.EngineURL#setProtected(java.lang.Boolean)
     */
    public void setProtected(Boolean modelProtected) {
        engineURL.setProtected(modelProtected);
    }

    /**
     * @see com.ibm.portal.state.EngineURL#addFragmentID(java.lang.String)
     */
    public void addFragmentID(String accessID) {
        engineURL.addFragmentID(accessID);
    }

    /**
     * @see com.ibm.portal.state.EngineURL#setSecure(java.lang.Boolean)
     */
    public void setSecure(Boolean secure) {
        engineURL.setSecure(secure);
    }

    /**
     * @see com.ibm.portal.state.EngineURL#writeCopy(java.io.Writer)
     */
    public Writer writeCopy(Writer writer) throws IOException, OutputMediatorException, PostProcessorException, DocumentModelException {
       // On denial nothing is written and null is returned, so callers must handle a null writer.
       if (accessCheck())
    	   return engineURL.writeCopy(writer);
       else
    	   return null;
    }

    /**
     * @see com.ibm.portal.state.EngineURL#writeDispose(java.io.Writer)
     */
    public Writer writeDispose(Writer writer) throws IOException, OutputMediatorException, PostProcessorException {
         if (accessCheck())
        	 return engineURL.writeDispose(writer);
         else
        	 return null;
    }

    /**
     * @see com.ibm.portal.state.EngineURL#dispose()
     */
    public void dispose() {
        // Disposes the wrapped URL, clears per-use state so no principal outlives this use, and
        // returns the proxy to the pool, which must not be null here.
        engineURL.dispose();
        this.engineURL = null;
        this.accessCheck = null;
        this.user = null;
        pool.put(this);
    }

    /**
     * Write the URL to the writer. Nothing is written if the access check specified
     * during setCheck() fails for the user.
     * @param writer The Writer which is to receive the URL.
     */
    public void write(Writer writer) {
        // A denied check writes nothing and gives no signal.
        if (accessCheck())
        	engineURL.write(writer);
    }

    /**
     * @see com.ibm.portal.state.accesscheck.CheckedEngineURL#setCheck(com.ibm.portal.state.accesscheck.Constants.AccessCheck,
     *      java.security.Principal)
     */
    public void setCheck(com.ibm.portal.state.accesscheck.Constants.AccessCheck check, Principal principal) {
        // The check and principal stay in effect until dispose clears them; reset does not touch
        // them.
        this.accessCheck = check;
        this.user = principal;

    }

    /**
     * Perform a check to see if the user has permission to perform an operation, to create, edit, delete or assign roles dependent on the check
     * setting.
     * 
     * @return true if the user has permission for the operation that the check refers to.
     */
    protected boolean accessCheck() {
        // With no check configured, access is granted even when no user is set.
        if (accessCheck == null
            || accessCheck == com.ibm.portal.state.accesscheck.Constants.AccessCheck.NO_CHECK) {
            if (LOGGER.isLogging(112))
            	LOGGER.text(112, "accessCheck", "No access check, so return true");
            return true;
        }
        // if no user then deny access
        if (user == null) {
            if (LOGGER.isLogging(112))
            	LOGGER.text(112, "accessCheck", "User is null, so return false");
            // A configured check without a user always denies.
            return false;
        }
        // Starts as denied, so a check type not handled below denies access.
        boolean result = false;
        try {
            AccessControl access_control = getAccessControl();
            // The user must be a com.ibm.portal.puma.Principal. Any other type raises
            // ClassCastException, which is not caught here.
            ACPrincipal acp = access_control.createPrincipal((com.ibm.portal.puma.Principal) user);
            Object e = null;
            ObjectID selID;
            try {
                // Permissions are checked against the node selected in the URL's navigational
                // state. Any failure to read or map it denies access.
                Node check =
                    ctx.getSelectorFactory().getPathSelector("/root/state[@type='navigational']/selection").getNode(
                        engineURL.getState().getModel().getRoot(),
                        engineURL.getState().getModel());
                selID = ctx.getIDMapper().get(check.getNodeValue());
            } catch (Exception ee) {
                LOGGER.text(100, "accessCheck", "Error occured when trying to get the current selection", ee);
                return false;
            }
            boolean selected = false;

            // check the permissions on the selected node
            if (accessCheck == com.ibm.portal.state.accesscheck.Constants.AccessCheck.CREATE_PAGE) {
                PermissionCollection p =
                    access_control.getNodePermissionFactory().getCreatePrivateNodePermissions(selID);
                selected = access_control.hasPermission(acp, p);
                PermissionCollection n =
                    access_control.getNodePermissionFactory().getCreateSharedNodePermissions(selID);
                if (!selected) {
                    selected = access_control.hasPermission(acp, n);
                }
                result = selected;
            } else if (accessCheck == com.ibm.portal.state.accesscheck.Constants.AccessCheck.EDIT_PAGE) {
                PermissionCollection p =
                    access_control.getNodePermissionFactory().getModifyNodePermissions(selID);
                selected = access_control.hasPermission(acp, p);
                PermissionCollection n =
                    access_control.getNodePermissionFactory().getCreateImplicitlyDerivedNodePermissions(selID);
                if (!selected) {
                    selected = access_control.hasPermission(acp, n);
                }
                result = selected;
            } else if (accessCheck == com.ibm.portal.state.accesscheck.Constants.AccessCheck.ASSIGN_ROLES) {
                PermissionCollection p =
                    access_control.getNodePermissionFactory().getChangeAccessRightsPermissions(selID);
                selected = access_control.hasPermission(acp, p);
                result = selected;
            } else if (accessCheck == com.ibm.portal.state.accesscheck.Constants.AccessCheck.DELETE_PAGE) {
                PermissionCollection p =
                    access_control.getNodePermissionFactory().getDeleteNodePermissions(selID);
                selected = access_control.hasPermission(acp, p);
                result = selected;
            }
        } catch (AuthorizationDataException ade) {
            if (LOGGER.isLogging(112)) {
            	LOGGER.text(
                    100,
                    "accessCheck()",
                    "AuthorizationDataException occurred when checking permissions for user " + user.getName(),
                    ade);
            }

            // Authorization data errors deny access.
            return false;
        }
        if (LOGGER.isLogging(112))
        	LOGGER.text(112, "accessCheck", "Access check result: " + new Boolean(result).toString());

        return result;
    }

    /**
     * Returns the access control component used for the permission checks. Subclasses may override it.
     * 
     * @return The AccessControl to be used for the permission checks.
     */
    protected AccessControl getAccessControl() {
        return ACManager.getAccessControl();
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Runs the full access check on every call, so toString returns the URL only when access
        // is granted and otherwise an empty string.
        if (accessCheck()) {
            return engineURL.toString();
        } else {
            return "";
        }
    }

    /**
     * Re-initialize the proxy for another use.
     * @param url The engine URL to delegate to.
     */
    public void reset(EngineURL url) {
        // Replaces only the wrapped URL. Set the check separately with setCheck.
        this.engineURL = url;
    }

    protected EngineURL engineURL;
    protected final ObjectPool pool;
    protected final Context ctx;
    protected com.ibm.portal.state.accesscheck.Constants.AccessCheck accessCheck;
    protected Principal user;

    /**
     * Context required for the access checker.
     */
    public interface Context {

        ObjectIDMapper getIDMapper();

        /** 
         * @return The path selector factory for getting selection paths. 
         */
        PathSelectorFactory getSelectorFactory();
    }
}
