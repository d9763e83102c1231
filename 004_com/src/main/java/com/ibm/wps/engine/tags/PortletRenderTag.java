/*
 * Renders the one portlet window whose Control the page composition placed in RunData. doStartTag
 * resolves the portlet definition, stops with an error if the portlet is inactive, and renders
 * nothing for a minimized window. Otherwise it asks isAuthorized whether the current mode is
 * permitted. On success it wraps holder.render between beginRender and endRender notifications. On
 * denial or failure it records a Problem on RunData and includes the tag body so the page can
 * explain why. IO failures are reported to listeners and rethrown as JspException; every logging
 * call goes through the lazily created static logger.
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
 * Renders the portlet of the control found in the request, provided the
 * portlet is active, not minimized and the user is authorized for its mode.
 */
public class PortletRenderTag extends TagSupport 
{
    private static final String COPYRIGHT = com.ibm.wps.config.WPCopyright.COPYRIGHT;
    private static final String PACKAGE_NAME = StringUtils.packageOf(PortletRenderTag.class);
    
    /**
     * Shared by all instances and every static method; stays null until getLogger first runs.
     */
    private static Logger ivjLogger = null;
        
    public PortletRenderTag()
    {
        super();
    }
    
    public int doStartTag()
      throws JspException
    {
        // The body is evaluated only in the branches that switch this to EVAL_BODY_INCLUDE:
        // denial, container failure and general Exception; a minimized window or a caught
        // Throwable leaves SKIP_BODY.
        int result = SKIP_BODY;
        RunData runData = RunData.from(pageContext.getRequest());
        
        // The trigger fans each beginRender, endRender and renderFailed call out to the registered
        // render listeners.
        PortletRenderEventListener prel =
            (PortletRenderEventListener)EventBroker.getTrigger(PortletRenderEventListener.class);

        // Declared outside the try so the catch blocks can pass them to renderFailed; piid stays
        // null when the failure happens before it is read.
        PortletDefinition myDefinition = null;
        ObjectID piid = null;
        Control control = null;

        try
        {
            // A missing control raises IllegalStateException, which lands in the Exception branch;
            // that branch passes null mode and state because control is null there.
            control = (Control)runData.getAttribute( "com.ibm.wps.composition.element" );
            if ( control == null )
            {
                throw new IllegalStateException( "PortletRenderTag: Control cannot be found!" );
            }

            PortletHolder holder = control.getPortletHolder();

            piid = holder.getPortletInstanceID();
            PortletRegistry registry = PortletRegistry.getInstance();
            // A null definition is not treated as inactive, so rendering goes on without the
            // active check.
            myDefinition = registry.getPortletDefinition( holder.getPortletDescriptorID() );
            if ((myDefinition != null) && (! myDefinition.isActive()))
            {
                // Caught by the PortletContainerException branch below, which records
                // PORTLET_NOT_ACTIVE and includes the body.
                throw new PortletContainerException(EngineMessages.ERROR_PORTLET_INACTIVE);
            }

            // A minimized window gets no authorization check, no events and no output, and the
            // result stays SKIP_BODY.
            if ( Tracker.getPortletState( runData, control.getID() ) != PortletWindow.State.MINIMIZED )
            {
                Composition composition = (Composition)runData.getAttribute( "com.ibm.wps.composition" );
                // The mode is read per control id from the Tracker; see isAuthorized for how each
                // mode is decided.
                if ( isAuthorized( runData, composition, piid, Tracker.getPortletMode( runData, control.getID() ) ) )
                {
                    // beginRender and endRender get the same request, id, display name, mode,
                    // state and composition, so listeners can pair them. If render throws,
                    // endRender is skipped and a catch sends renderFailed instead.
                    prel.beginRender( runData.getRequest(), piid,
                                      control.getPortletDefinition().getDisplayName(),
                                      Tracker.getPortletMode( runData, control.getID() ),
                                      Tracker.getPortletState( runData, control.getID() ),
                                      (Composition)runData.getAttribute( "com.ibm.wps.composition" ) );

                    // IOException from here is rethrown below as JspException; a
                    // PortletContainerException is turned into PORTLET_NOT_ACTIVE.
                    holder.render(runData, control, composition);
                    
                    prel.endRender( runData.getRequest(), piid,
                                      control.getPortletDefinition().getDisplayName(),
                                      Tracker.getPortletMode( runData, control.getID() ),
                                      Tracker.getPortletState( runData, control.getID() ),
                                      (Composition)runData.getAttribute( "com.ibm.wps.composition" ) );
                }
                else
                {
                    // A ProblemTag inside the included body can then print the localized text for
                    // this cause.
                    runData.setProblem(Problem.PORTLET_NOT_AUTHORIZED);
                    result = EVAL_BODY_INCLUDE;
                }
            }
        }
        catch(PortletContainerException pce)
        {
            if ( getLogger().isLogging( 112 ) )
            {
                getLogger().message(112, "doStartTag", EngineMessages.ERROR_PORTLET_INACTIVE, pce);
            }
            runData.setProblem(Problem.PORTLET_NOT_ACTIVE);
            // Every failure branch passes null as the display name, and each one reads the mode
            // and state again from the Tracker.
            prel.renderFailed( runData.getRequest(), piid, null,
                          Tracker.getPortletMode( runData, control.getID() ),
                          Tracker.getPortletState( runData, control.getID() ),
                          (Composition)runData.getAttribute( "com.ibm.wps.composition" ),
                          pce );

            result = EVAL_BODY_INCLUDE;
        }
        catch (IOException ioe)
        {
            if ( getLogger().isLogging( 101 ) )
            {
                getLogger().message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, ioe);
            }
            prel.renderFailed( runData.getRequest(), piid, null,
                          Tracker.getPortletMode( runData, control.getID() ),
                          Tracker.getPortletState( runData, control.getID() ),
                          (Composition)runData.getAttribute( "com.ibm.wps.composition" ), ioe );

            // Unlike the other branches, no Problem is set, and the failure ends the tag instead
            // of showing its body.
            throw new JspException(ioe);
        }
        catch (Exception e)
        {
            // Logged without a level check. The control null checks below cover the
            // missing-control case thrown above.
            getLogger().message(100, "doStartTag", EngineMessages.ERROR_PORTLET_RENDER, e);
            runData.setProblem(Problem.PORTLET_NOT_AVAILABLE);
            prel.renderFailed( runData.getRequest(), piid, null,
                          control == null ? null : Tracker.getPortletMode( runData, control.getID() ),
                          control == null ? null : Tracker.getPortletState( runData, control.getID() ),
                          (Composition)runData.getAttribute( "com.ibm.wps.composition" ), e );
            result = EVAL_BODY_INCLUDE;
        }
        catch (Throwable t)
        {
            // Errors and other throwables are logged and reported but swallowed; no Problem is set
            // and the body is skipped.
            getLogger().message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
            prel.renderFailed( runData.getRequest(), piid, null,
                          Tracker.getPortletMode( runData, control.getID() ),
                          Tracker.getPortletState( runData, control.getID() ),
                          (Composition)runData.getAttribute( "com.ibm.wps.composition" ), t );
        }
        return result;
      }

    /**
     * Checks an authorization for displaying a portlet with a specified mode
     * using ACID and the PID of a page.
     */
    public static boolean isAuthorized(RunData aRunData, Composition aComposition, ObjectID aPortletInstanceID, Portlet.Mode aMode)
    {
        // Assume no authorizaton
        boolean result = false;

        // The decision depends on the mode. VIEW needs the view-instance permission within the
        // page ACID. HELP is always allowed. EDIT needs a logged-in user holding either the edit
        // or the personalize permission. CONFIGURE needs a logged-in user with edit permission on
        // the portlet definition. Any other mode, and an anonymous EDIT or CONFIGURE, leaves
        // false. For example, an anonymous user in EDIT mode gets false, and doStartTag then
        // records PORTLET_NOT_AUTHORIZED.
        try
        {
            // Obtain the access control service.
            AccessControl ac = ACManager.getAccessControl();

            // Find the portlet ID.
            ObjectID pid = aComposition.getPortletRegistry().getPid(aPortletInstanceID);

            // Check authorization against access control engine.
            AccessControlUserContext accessControlUserContext = null;
            // With a RunData present, acPrin stays null and ACHelper.hasPermission receives only
            // the user context.
            ACPrincipal acPrin = null;

            if (aRunData != null)
            {
                accessControlUserContext = aRunData.getAccessControlUserContext();
            }
            else
            {
                acPrin = ac.createPrincipal(aRunData.getUser());
            }

            if (aMode == Portlet.Mode.VIEW)
            {
                if (getLogger().isLogging(110))
                    getLogger().text(110, "isAuthorized", 
                                     "PortletRenderTag: Check authorization for piid " + aPortletInstanceID);
                
                // The view permission is tied to the page ACID, the instance id and the portlet id
                // resolved from the composition's registry.
                PermissionCollection perCol = 
                    ac.getPortletEntityPermissionFactory().getViewPortletInstancePermissions(aComposition.getACID(),
                            aPortletInstanceID, pid);

                if (ACHelper.hasPermission(accessControlUserContext, acPrin, perCol))
                {
                    result = true;
                }                
                else if (getLogger().isLogging(110))
                    getLogger().text(110, "isAuthorized", "User is not allowed to view portlet");
            }
            else if (aMode == Portlet.Mode.HELP)
            {
                // No authorization necessary
                result = true;
            }
            else if (aMode == Portlet.Mode.EDIT)
            {
                // If the user is logged in, get the authorization
                if (aRunData.getUser() != null && aRunData.getUser().hasLoggedIn())
                {
                    // Diagnostic dump of the principal, the context and the three ids, writing
                    // "null" for each missing id, built only when level 112 is enabled.
                    if ( getLogger().isLogging( 112 ) )
                    {
                        StringBuffer msg = new StringBuffer();
                        msg.append( "acPrin:         " + acPrin );
                        msg.append( StringUtils.lineSeparator );
                        msg.append( "acUserCtx:      " + accessControlUserContext );
                        msg.append( StringUtils.lineSeparator + " page.getACID(): " );
                        if ( aComposition.getACID() != null )
                        {
                            aComposition.getACID().dump( msg );
                        }
                        else
                        {
                            msg.append( "null" );
                        }
                        msg.append( StringUtils.lineSeparator + " piid:           " );
                        if ( aPortletInstanceID != null )
                        {
                            aPortletInstanceID.dump( msg );
                        }
                        else
                        {
                            msg.append( "null" );
                        }
                        msg.append( StringUtils.lineSeparator + " pid:            " );
                        if ( pid != null )
                        {
                            pid.dump( msg );
                        }
                        else
                        {
                            msg.append( "null" );
                        }                    
                        getLogger().text( 112, "isAuthorized()", msg.toString() );
                    }

                    // Both collections are built up front. In the check below, the personalize
                    // permission is consulted only when the edit permission fails, so either one
                    // grants EDIT.
                    PermissionCollection perColEditPortlet =
                        ac.getPortletEntityPermissionFactory().getEditPortletInstancePermissions(aComposition.getACID(),
                                aPortletInstanceID, pid);
                    
                    PermissionCollection perColPersPortlet =
                        ac.getPortletEntityPermissionFactory().getPersonalizePortletInstancePermissions(aComposition.getACID(),
                                aPortletInstanceID, pid);

                    if (ACHelper.hasPermission(accessControlUserContext, acPrin, perColEditPortlet) ||
                        ACHelper.hasPermission(accessControlUserContext, acPrin, perColPersPortlet))
                    {
                        result = true;
                    }                
                    else
                    {
                        if ( getLogger().isLogging( 110 ) )
                        {
                            getLogger().text( 110, "isAuthorized()",
                                              "'" + acPrin + "'" + " is not allowed to edit portlet" );
                            if ( getLogger().isLogging( 112 ) )
                            {
                                getLogger().text( 112, "isAuthorized()",
                                                  " perColEditPortlet: '" + perColEditPortlet + "'" );
                                getLogger().text( 112, "isAuthorized()",
                                                  " perColPersPortlet: '" + perColPersPortlet + "'" );
                            }
                        }
                    }
                }

            }
            else if ((aMode == Portlet.Mode.CONFIGURE)
                &&	(aRunData.getUser() != null && aRunData.getUser().hasLoggedIn()))
            {
                // CONFIGURE is checked against the portlet definition (pid) alone rather than the
                // instance or the page ACID; the condition above already requires a logged-in
                // user.
                if (getLogger().isLogging(110))
                    getLogger().text(110, "isAuthorized", 
                                     "Check authorization for piid " + aPortletInstanceID);
                
                PermissionCollection perCol = 
                    ac.getPortletDefinitionPermissionFactory().getEditPortletDefinitionPermissions(pid);

                if (ACHelper.hasPermission(accessControlUserContext, acPrin, perCol))
                {
                    result = true;
                }                
                else if (getLogger().isLogging(110))
                    getLogger().text(110, "isAuthorized", "User is not allowed to edit portlet");
            }
        }
        catch(AuthorizationDataException ade)
        {
            // Only AuthorizationDataException is caught here, and it yields false. doStartTag then
            // replaces this PORTLET_NOT_AVAILABLE problem with PORTLET_NOT_AUTHORIZED, because it
            // treats every false result as a denial.
            getLogger().message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, ade);
            aRunData.setProblem(Problem.PORTLET_NOT_AVAILABLE);
            result = false;
        }

        return result;
    }
    
    
    
    /**
	 * Returns the logger. Creates it lazily.
	 */
	public static Logger getLogger()
	{
	    // The first call fetches this class's logger from the LogManager and caches it in the
	    // static field for later calls.
	    if (ivjLogger == null)
		{
		    ivjLogger = LogManager.getLogManager().getLogger(PortletRenderTag.class);
		}
	    return ivjLogger;
	}
}
