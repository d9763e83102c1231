package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.composition.ACHelper;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.commands.ChangePortletMode;
import com.ibm.wps.engine.commands.CreatePartition;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.PortletHelper;
import com.ibm.wps.util.StringUtils;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Base class that implements the functionality common to all wps:change<i>Mode</i> tags.
 */
abstract public class PortletModeTag extends UrlParentTagBase {

    private final static Logger logger = LogManager.getLogManager().getLogger(PortletModeTag.class);

    // The mode this tag is setup to encode
    private Portlet.Mode iMode;

    // The ID of the variable in the page context
    private String iID;

    // Determines if this portlet should be sent a new window
    private Boolean iWantsNewWindow = null;

    /**
     * Processes the start tag.
     * 
     * @return EVAL_BODY_INCLUDE if an URL was created, SKIP_BODY otherwise
     */
    public int doStartTag() {

        int result = SKIP_BODY;

        try {
            RunData runData = RunData.from(this.pageContext.getRequest());
            // Without a user, only a HELP URL can be built. Every other mode needs a logged-in
            // user.
            if (runData.getUser() != null || iMode == Portlet.Mode.HELP) {
                // The source mode is passed as null, so createURL reads the current mode from the
                // Tracker.
                URL url = createURL(pageContext, runData, iMode, iWantsNewWindow,null);
                if (url != null) {
                    setURL(url);
                    this.pageContext.setAttribute(iID, url);
                    result = EVAL_BODY_INCLUDE;
                }
            }
        }
        catch (Throwable t) {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return result;
    }

    /**
     * Restores this tag back to a usable state for future calls. In this case, the iWantsNewWindow is reset to null.
     */
    public void resetCustomAttributes() {
        // Only the new-window flag is reset. Mode and variable ID stay as the subclass constructor
        // set them.
        iWantsNewWindow = null;
    }

    /**
     * Accepts a new parameter indicating whether or not this portlet wants a new window to be spawned.
     * 
     * @param aWantsNewWindow
     *            the string representing whether or not this portlet wants a new window.
     */
    public void setNewWindow(String aWantsNewWindow) {
        // Only a non-null true value later makes createURL build a partition URL instead of a
        // mode-change URL.
        iWantsNewWindow = StringUtils.booleanOf(aWantsNewWindow);
    }

    /**
     * Initializes the PortletModeTag to work the way it should, based on the mode and variable ID provided by the
     * creating subclass.
     */
    protected PortletModeTag(Portlet.Mode aMode, String aID) {
        iMode = aMode;
        iID = aID;
    }

    /**
     * Creates an URL that can be used to change the portlet mode.
     * 
     * @param aRunData A <code>RunData</code> object.
     * @param aMode the mode to enter
     * @param mode an optional <code>Portlet.Mode</code> to indicate the source mode.(useful when the mode has been modified)
     * @return An URL that can be used to change the portlet mode.
     */
    static public URL createURL(PageContext pageContext, RunData aRunData, Portlet.Mode aMode, Boolean aWantsNewWindow, Portlet.Mode mode) {
        URL result = null;

        try {
            Control control = (Control) aRunData.getAttribute("com.ibm.wps.composition.element");
            if (control == null) {
                throw new IllegalStateException("PortletModeTag: Control cannot be found!");
            }
            PortletHolder holder = control.getPortletHolder();
            ObjectID piid = holder.getPortletInstanceID();
            ObjectID pid = holder.getPortletDescriptorID();
            
            // A caller that already changed the mode passes it in. Otherwise the current mode is
            // read from the Tracker.
            if ( null == mode) 
               mode = Tracker.getPortletMode(aRunData, control.getObjectID() );
            // Asking for the mode the portlet is already in never yields a URL.
            boolean wantsMode = mode != aMode;
            
            // From VIEW, EDIT is gated by permissions below, and any other target mode stays
            // wanted. From EDIT or CONFIGURE, only HELP is wanted. From any other mode, every
            // different target goes on to the support check.
            if (wantsMode) {
                if ( mode == Portlet.Mode.VIEW) {
                    if (aMode == Portlet.Mode.EDIT) {
                       Composition composition1 = (Composition) aRunData.getAttribute("com.ibm.wps.composition");
                       
                       AccessControl ac = ACManager.getAccessControl();
                       AccessControlUserContext accessControlUserContext = null;
                       ACPrincipal acPrin = null;
                       // If we have an AccessControlUserContext in rundata, use its privs instead of getting new privs from the user.
                       if (aRunData != null && aRunData.getAccessControlUserContext() != null )
                       {
                       	// Exactly one of accessControlUserContext and acPrin is set, and
                       	// ACHelper.hasPermission receives both.
                       	accessControlUserContext = aRunData.getAccessControlUserContext();
                       } else {
                       	// Create the ACPrincipal for user privs
                       	acPrin = ac.createPrincipal( aRunData.getUser() );
                       }
                      
                       
                       // Get the edit and personalize
                       // permissions.
                        PermissionCollection perColPersPortlet = ac.getPortletEntityPermissionFactory()
                                .getPersonalizePortletInstancePermissions(composition1.getACID(),
                                                                          piid,
                                                                          pid);
                        PermissionCollection perColEditPortlet = ac.getPortletEntityPermissionFactory()
                                .getEditPortletInstancePermissions(composition1.getACID(),
                                                                   piid,
                                                                   pid);
                        
                        
                    
                    try {
                        // Either edit or personalize permission is enough. An inactive
                        // composition, or any inactive parent, blocks EDIT regardless of
                        // permissions.
                        if ( !( ACHelper.hasPermission( accessControlUserContext, acPrin, perColEditPortlet ) || ACHelper.hasPermission( accessControlUserContext, acPrin, perColPersPortlet )) ||
                                 composition1.isSomeParentInactive() ||
                                 !composition1.isActive() )
                                  {
                                      wantsMode = false;
                                  } else {
                                      wantsMode = true;
                                  }
                    }
                    catch (AuthorizationDataException e) {
                        // Records PORTLET_NOT_AVAILABLE on the RunData. wantsMode keeps the value
                        // it had before the check.
                        logger.message( 100, "createURL", EngineMessages.ERROR_DATA_BACKEND_EXCEPTION, e );
                        aRunData.setProblem( Problem.PORTLET_NOT_AVAILABLE);
                    }
                   
                   
                    }
                    else if (aMode==Portlet.Mode.CONFIGURE)
                    {
                    	wantsMode=true;
                    }
                    
                }
                else if ( mode == Portlet.Mode.EDIT || mode == Portlet.Mode.CONFIGURE)
                    wantsMode = aMode == Portlet.Mode.HELP;
            }

            // Before we can create the URL, we must ensure that the target portlet supports the specified mode.
            // If the current mode is HELP, the portlet must not be in a session partition.
            boolean supportsMode = false;
            // Mode support is queried only for wanted transitions. supportsMode stays false
            // otherwise.
            if (wantsMode)
                supportsMode = PortletHelper.supportsMode(pid, aMode, aRunData.getRequest(), true);

            if (mode == Portlet.Mode.HELP) {
                String spid = Tracker.getSessionPartitionID(aRunData);
                if (spid != null)
                    supportsMode = false;
            }

            if (supportsMode) {
                Composition composition = (Composition) aRunData.getAttribute("com.ibm.wps.composition");

                // make sure the user has permission to switch that portlet into mode aMode
                if (PortletRenderTag.isAuthorized(aRunData, composition, piid, aMode)) {
                    // A true new-window flag creates a new partition in aMode instead of changing
                    // the mode in place.
                    if ( aWantsNewWindow != null && aWantsNewWindow.booleanValue() )
                        result = CreatePartition.getURL( aRunData, composition.getID(), control.getID(), piid, aMode  );
                    else
                        result = ChangePortletMode.getURL(aRunData, composition.getID(), control.getID(), piid, aMode);
                }
            }

        }
        catch (Throwable t) {
            // Any failure is logged and null is returned, so doStartTag skips the body. This
            // includes the IllegalStateException for a missing control.
            logger.message(100, "createURL", EngineMessages.ERROR_PORTLET_MODE_TAG, t);
        }

        return result;
    }

}
