/*
 * Renders the portlet of the control stored in the current request's RunData as a JSP tag. It
 * first checks that the portlet definition is active, that the window is not minimized and that
 * the user may use the current mode. doStartTag reads the control and composition from RunData
 * attributes and asks the static isAuthorized for a permission decision. It then brackets
 * holder.render with beginRender and endRender on the render-event trigger from the EventBroker.
 * Failures go through renderFailed on that trigger, and the logger and Class lookups are cached
 * lazily in static fields.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.events.PortletRenderEventListener;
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
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.pluto.PortletContainerException;

/**
 * This tag renders the portlet of the current control.
 *
 */
public class PortletRenderTag extends TagSupport {

    private static final String COPYRIGHT =
                                    "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Standard class initialization.
     */
    private static final String PACKAGE_NAME = StringUtils.packageOf(PortletRenderTag.portletRenderTagClass == null ? (PortletRenderTag.portletRenderTagClass = classForName("com.ibm.wps.engine.tags.PortletRenderTag")) : PortletRenderTag.portletRenderTagClass);

		/**
	 * The Logger.
	 */
	private static Logger ivjLogger = null;
	
    /**
     * Process start tag.
     * @return
     * @throws JspException
     */
	public int doStartTag() throws JspException {
        // SKIP_BODY stays the outcome for a normal render, a minimized window and the Throwable
        // catch. Every path that sets a Problem switches to EVAL_BODY_INCLUDE, so the tag body is
        // emitted as fallback content.
        int result = TagSupport.SKIP_BODY;
        RunData runData = RunData.from(super.pageContext.getRequest());
        // The trigger is fetched before the try so every catch block can report renderFailed
        // through it. The listener Class is resolved once and cached in a static field.
        PortletRenderEventListener trigger =
            (PortletRenderEventListener) EventBroker.getTrigger(renderEventListenerClass == null ? ( renderEventListenerClass = classForName("com.ibm.portal.events.PortletRenderEventListener")) : renderEventListenerClass );
        // These are declared outside the try so the catch blocks can pass piid and read control.
        // piid stays null when the failure happens before it is assigned.
        PortletDefinition myDefinition = null;
        ObjectID piid = null;
        Control control = null;

        try { 
            // The control is looked up under this RunData key. If it is absent, the
            // IllegalStateException below is handled by the generic Exception catch, which copes
            // with a null control.
            control = (Control) runData.getAttribute("com.ibm.wps.composition.element");
			if (control == null)
			{
				throw new IllegalStateException("PortletRenderTag: Control cannot be found!");				
			}            
            PortletHolder holder = control.getPortletHolder();
            piid = holder.getPortletInstanceID();
            // The definition may be null. A null definition is not treated as inactive, so
            // rendering proceeds.
            myDefinition = PortletRegistry.getInstance().getPortletDefinition(holder.getPortletDescriptorID());          
         
            // An inactive definition is signalled with a PortletContainerException so it reaches
            // the dedicated catch below, which records PORTLET_NOT_ACTIVE.
            if (myDefinition != null && ! myDefinition.isActive())
            {
                //inactive portlet
                throw new PortletContainerException(EngineMessages.ERROR_PORTLET_INACTIVE);
            }   
            else 
            	//If portlet is not minimized
            	if (Tracker.getPortletState(runData, control.getID()) != PortletWindow.State.MINIMIZED)
				{
            		// This is reached only for non-minimized windows. A minimized window leaves
            		// result at SKIP_BODY and fires no render events.
            		Composition c = (Composition) runData.getAttribute("com.ibm.wps.composition");
	            	// Authorization uses the mode the Tracker reports for this control. For
	            	// example, HELP is always allowed, while EDIT needs a logged-in user with edit
	            	// or personalize rights.
	            	if (isAuthorized(runData, c, piid, Tracker.getPortletMode(runData, control.getID())) == true)
	                {
	                    // beginRender and endRender bracket the render call. If holder.render
	                    // throws, endRender is skipped and the matching catch fires renderFailed
	                    // instead.
	                    trigger.beginRender(runData.getRequest(), piid, control.getPortletDefinition().getDisplayName(),
                                            Tracker.getPortletMode(runData, control.getID()),Tracker.getPortletState(runData, control.getID()),
	                                        (Composition) runData.getAttribute("com.ibm.wps.composition"));
	                    
	                    holder.render(runData, control, c);
	
	                    trigger.endRender(runData.getRequest(), piid, control.getPortletDefinition().getDisplayName(),
                                            Tracker.getPortletMode(runData, control.getID()),Tracker.getPortletState(runData, control.getID()),
	                                        (Composition) runData.getAttribute("com.ibm.wps.composition"));
	                }
	            	else
	        		{
	            		// A denial is not an exception here: the Problem is recorded, the body is
	            		// included and no render events are fired.
	            		runData.setProblem(Problem.PORTLET_NOT_AUTHORIZED);
	                    result = TagSupport.EVAL_BODY_INCLUDE;	                    
	        		}
				}
        }
        catch (PortletContainerException e) {
            // This catch handles inactive definitions and any other PortletContainerException
            // raised inside the try. Both are reported as PORTLET_NOT_ACTIVE.
            if (getLogger().isLogging(112))
            {
               getLogger().message(112,"doStartTag",EngineMessages.ERROR_PORTLET_INACTIVE, e);                                               
            }
            runData.setProblem(Problem.PORTLET_NOT_ACTIVE);
            // The display name argument is passed as null in every renderFailed call in this
            // method.
            trigger.renderFailed(runData.getRequest(),
                                 piid,
                                 null,
                                 Tracker.getPortletMode(runData, control.getID()),
                                 Tracker.getPortletState(runData, control.getID()),
                                 (Composition) runData.getAttribute("com.ibm.wps.composition"),
                                 e);                
            result = TagSupport.EVAL_BODY_INCLUDE;             
        }
        catch (IOException e) {
            // An I/O failure is the only case that is not swallowed. After listeners are notified
            // it is rethrown as JspException, and no Problem is set.
            if (getLogger().isLogging(101))
            {
                getLogger().message(101,"doStartTag",EngineMessages.WARNING_IO_OCCURED, e);
            } 
            trigger.renderFailed(runData.getRequest(),
                                 piid,
                                 null,
                                 Tracker.getPortletMode(runData, control.getID()),
                                 Tracker.getPortletState(runData, control.getID()),
                                 (Composition) runData.getAttribute("com.ibm.wps.composition"),
                                 e);
            throw new JspException(e);
        }
        catch (Exception e)
        {
            // Any other exception, including the IllegalStateException for a missing control, is
            // logged unconditionally. Because control may be null here, mode and state are passed
            // as null in that case.
            getLogger().message(100,"doStartTag",EngineMessages.ERROR_PORTLET_RENDER, e);
            runData.setProblem(Problem.PORTLET_NOT_AVAILABLE);
            trigger.renderFailed(runData.getRequest(),
                                 piid,
                                 null,
                                 control == null ? null : Tracker.getPortletMode(runData, control.getID()),
                                 control == null ? null : Tracker.getPortletState(runData, control.getID()),
                                 (Composition) runData.getAttribute("com.ibm.wps.composition"),
                                 e);                
            result = TagSupport.EVAL_BODY_INCLUDE;
        }
        catch (Throwable t)
        {
            // Errors and other Throwables are logged and reported to listeners, but they set no
            // Problem and leave result at SKIP_BODY.
            getLogger().message(100,"doStartTag",EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
            trigger.renderFailed(runData.getRequest(),
                                 piid,
                                 null,
                                 Tracker.getPortletMode(runData, control.getID()),
                                 Tracker.getPortletState(runData, control.getID()),
                                 (Composition) runData.getAttribute("com.ibm.wps.composition"),
                                 t);
        }
        return result;
    }
    
    /**
     * This method performs an authorization check for the given portlet instance. It checks
     * the action that was indicated through the portlet mode. Currently the following modes
     * are supported:
     * - VIEW:      view permissions on the portlet instance
     * - HELP:      always granted
     * - EDIT:      edit or personalize permissions on the portlet instance (logged-in users only)
     * - CONFIGURE: edit permissions on the portlet definition (logged-in users only)
     * 
     * @param aRunData            runData that contains the user
     * @param aComposition        Composition 
     * @param aPortletInstanceID  id of the portlet instance to be authorized
     * @param aMode               portlet mode
     * @return                    true if authorized, otherwise false
     */
    public static boolean isAuthorized(RunData aRunData, Composition aComposition, ObjectID aPortletInstanceID, Portlet.Mode aMode) {
        // The result starts as false, so any mode other than VIEW, HELP, EDIT and CONFIGURE is
        // denied. EDIT or CONFIGURE for a user who has not logged in is denied too.
        boolean result = false;
        try {         
            AccessControl ac = ACManager.getAccessControl();
            // The registry maps the portlet instance ID to its portlet ID, which the permission
            // factories need alongside the instance ID.
            ObjectID pid = aComposition.getPortletRegistry().getPid(aPortletInstanceID);
            AccessControlUserContext accessControlUserContext = null; 
            ACPrincipal acPrin = null;
            
            // If RunData already carries an access control user context, that context is used and
            // acPrin stays null. Otherwise a principal is created from the user and the context
            // stays null. Both values are handed to ACHelper.hasPermission.
            if (aRunData != null && aRunData.getAccessControlUserContext() != null) {
                accessControlUserContext = aRunData.getAccessControlUserContext();
            }
            else {
                acPrin = ac.createPrincipal(aRunData.getUser());                
            }
            
            if (aMode == Portlet.Mode.VIEW) {
                if (getLogger().isLogging(110)) {
                    getLogger().text(110, "isAuthorized", "PortletRenderTag: Check authorization for piid "+ aPortletInstanceID);
                }
                
                // View permissions are scoped by the composition's access control ID, the instance
                // ID and the portlet ID.
                PermissionCollection perCol =
                    ac.getPortletEntityPermissionFactory().getViewPortletInstancePermissions(aComposition.getACID(), aPortletInstanceID, pid);
                if (ACHelper.hasPermission(accessControlUserContext, acPrin, perCol)) {
                    //the user is authorized to view the portlet
                    result = true;
                }
                else {
                    //the user is not authorized to view the portlet
                    if (getLogger().isLogging(110)) {
                        getLogger().text(110, "isAuthorized", "User is not allowed to view portlet");
                    }
                }
            }
            else if (aMode == Portlet.Mode.HELP) {
                //always granted
                result = true;
            }
            else if (aMode == Portlet.Mode.EDIT) {
                // EDIT requires a user object that has logged in. Anonymous users fall through
                // with result false and no log entry.
                if (aRunData.getUser() != null && aRunData.getUser().hasLoggedIn()) {
                    
                    if (getLogger().isLogging(112)) {
                        // This builds a multi-line diagnostic of the principal, the user context
                        // and the three IDs. It prints null for any missing ID instead of calling
                        // dump on it.
                        StringBuffer str = new StringBuffer();

                        str.append("acPrin:         "+acPrin);
                        str.append(StringUtils.lineSeparator);
                        str.append("acUserCtx:      "+accessControlUserContext);
                        str.append(StringUtils.lineSeparator+" page.getACID(): ");
                        if (aComposition.getACID() != null) {
                            aComposition.getACID().dump(str);
                        }
                        else {
                            str.append("null");
                        }

                        str.append(StringUtils.lineSeparator+" piid:           ");
                        if (aPortletInstanceID != null) {
                            aPortletInstanceID.dump(str);
                        }
                        else {
                            str.append("null");
                        }

                        str.append(StringUtils.lineSeparator+" pid:            ");
                        if (pid != null) {
                            pid.dump(str);
                        }
                        else {
                            str.append("null");
                        }
                    
                        getLogger().text(112, "isAuthorized()", str.toString());
                    }
                    
                    // Both permission collections are built before the check. Either edit or
                    // personalize permission is enough for EDIT mode, and the second hasPermission
                    // call runs only when the first fails.
                    PermissionCollection perColEditPortlet =
                            ac.getPortletEntityPermissionFactory().getEditPortletInstancePermissions(aComposition.getACID(), aPortletInstanceID, pid);
                    
                    PermissionCollection perColPersPortlet = 
                        ac.getPortletEntityPermissionFactory().getPersonalizePortletInstancePermissions(aComposition.getACID(), aPortletInstanceID, pid);                
                    
                    if (ACHelper.hasPermission(accessControlUserContext, acPrin, perColEditPortlet) || 
                            ACHelper.hasPermission(accessControlUserContext, acPrin, perColPersPortlet)) {
                        result = true;
                    }
                    else {                    
                        if (getLogger().isLogging(110)) {
                            // acPrin prints as null in this message whenever the user context came
                            // from RunData.
                            getLogger().text(110, "isAuthorized()", "'"+acPrin+"'"+
                                    " is not allowed to edit portlet");
                            if (getLogger().isLogging(112)) {
                                getLogger().text(112, "isAuthorized()", " perColEditPortlet: '"+perColEditPortlet+"'");
                                getLogger().text(112, "isAuthorized()", " perColPersPortlet: '"+perColPersPortlet+"'");
                            }
                        }                   
                    }
                }
            }
            else if (aMode == Portlet.Mode.CONFIGURE) {
                // CONFIGURE has the same logged-in requirement as EDIT.
                if (aRunData.getUser() != null && aRunData.getUser().hasLoggedIn()) {
                    if (getLogger().isLogging(110)) {
                        getLogger().text(110, "isAuthorized", "Check authorization for piid "+ aPortletInstanceID);
                    }
                    // CONFIGURE checks edit permission on the portlet definition through its
                    // portlet ID only, not on the instance.
                    PermissionCollection perCol =
                        ac.getPortletDefinitionPermissionFactory().getEditPortletDefinitionPermissions(pid);
                    if (ACHelper.hasPermission(accessControlUserContext, acPrin, perCol)) {
                        //the user is authorized to edit the portlet
                        result = true;
                    }
                    else {
                        //the user is not authorized to edit the portlet
                        if (getLogger().isLogging(110)) {
                            getLogger().text(110, "isAuthorized", "User is not allowed to edit portlet");
                        }
                    }
                }
            }
                            
        } catch (AuthorizationDataException e) {
            // An authorization data failure denies access and marks RunData with
            // PORTLET_NOT_AVAILABLE. After this false result, doStartTag also calls setProblem
            // with PORTLET_NOT_AUTHORIZED.
            getLogger().message(100,"doStartTag",EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
            aRunData.setProblem(Problem.PORTLET_NOT_AVAILABLE);
            result = false;
        }
        return result;
        
    }
   
	/**
	 * Getter for the Logger object.
	 */
	public static Logger getLogger() {
		// The logger is fetched from the LogManager on the first call and cached; later calls
		// reuse the cached instance.
		if (ivjLogger == null) {
			ivjLogger = LogManager.getLogManager().getLogger(portletRenderTagClass == null ? ( portletRenderTagClass = classForName("com.ibm.wps.engine.tags.PortletRenderTag")) : portletRenderTagClass );
		}
		return ivjLogger;
	}
	
    /**
     * Field renderEventListenerClass
     */
    static Class renderEventListenerClass;
    /**
     * Field portletRenderTagClass
     */
    static Class portletRenderTagClass;
    

	/**
	 * This wraps Class.forName so the cached Class fields can be filled inline. A missing class
	 * becomes a NoClassDefFoundError, which callers need not declare or catch.
	 */
	static Class classForName(String className) {
		try{
			return Class.forName(className);
		} catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
