/*
 * JSP tag that builds a URL putting the current portlet into the minimized window state. It hands
 * the URL to UrlParentTagBase through setURL and exposes it as the nested page variable
 * wpsPortletMinimizeURL. setPageContext binds a state manager service to the current request and
 * response, createURL uses it to read and change portal state, and release disposes of it. The URL
 * is produced only when four things hold: the portlet definition supports minimized, no state
 * partition is set, no solo portlet is active, and the portlet is not already minimized. Otherwise
 * the body is skipped.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.accessors.url.EngineUrlEx;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;
import com.ibm.wps.util.PortletHelper;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.portlet.WindowState;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class PortletMinimizeTag extends UrlParentTagBase
{
    /**
     * Supplies the state manager service home and the C/CPP profile factory; the default
     * constructor takes both from EngineTagParameter.SINGLETON.
     */
    public static interface Parameters 
    {
        PortalStateManagerServiceHome getPortalStateManagerServiceHome();
        
        ProfileFactory getProfileFactory();
    }

    /* Serializable class ID */
    private static final long serialVersionUID = 7000;
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Used both as the page attribute set in doStartTag and removed in doEndTag, and as the
     * scripting variable name declared by TEI.
     */
    private final static String WPS_PORTLET_MINIMIZE_URL = "wpsPortletMinimizeURL";

    /* Instance of logger */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletMinimizeTag.class);
    
    /* State Manager Service */
    private StateManagerService iStateManagerService;
    
    /* Profile factory */
    private final ProfileFactory profileFactory;
    
    /* The portal state manager service home */
    private final PortalStateManagerServiceHome stateManagerServiceHome;

    public PortletMinimizeTag()
    {
        this(EngineTagParameter.SINGLETON);
    }

    public PortletMinimizeTag(Parameters parameters)
    {
        super();  
        this.stateManagerServiceHome = parameters.getPortalStateManagerServiceHome();
        this.profileFactory = parameters.getProfileFactory();
    }

    public void setPageContext(PageContext pageCtx)
    {
        super.setPageContext(pageCtx);
        
        final ServletRequest requestServlet = pageCtx.getRequest();
        final ServletResponse responseServlet = pageCtx.getResponse();
        // The casts assume an HTTP request and response; any other type throws ClassCastException
        // before a service is requested.
        final HttpServletRequest request = (HttpServletRequest) requestServlet;
        final HttpServletResponse response = (HttpServletResponse) responseServlet;
        
        try
        {
            // A reused handler may still hold the service from an earlier page context; it is
            // disposed before a new one is bound.
            if (iStateManagerService != null)
            {
                iStateManagerService.dispose();
                iStateManagerService = null;
            }
            iStateManagerService = this.stateManagerServiceHome.getPortalStateManagerService(request, response);                
        }
        catch (StateManagerException sme)
        {
            // Unlike the plain logging in doStartTag, a failure to get the service is rethrown as
            // an unchecked exception, so it reaches the JSP container.
            throw new NlsStateRuntimeException(sme);
        }
    }


    /**
     * Main method for storing
     */
    public int doStartTag()
    {
        int action = SKIP_BODY;
        try
        {
            final RunData data = RunData.from(this.pageContext.getRequest());
            // iAllowRelativeURL is inherited from UrlParentTagBase; its null, true or false value
            // picks one of the three newURL calls in createURL.
            final URL url = createURL(pageContext, data, iAllowRelativeURL) ;
            // A null URL means the portlet cannot be minimized or already is, so nothing is
            // published and the body is skipped.
            if (url != null)
            {
                setURL(url);
                pageContext.setAttribute(WPS_PORTLET_MINIMIZE_URL, url);
                // Set only after the URL is stored in the base class and in page scope, so the
                // body always runs with the variable present.
                action = EVAL_BODY_INCLUDE;
            }
        }
        catch (Throwable t)
        {
            // Any failure is logged; action stays SKIP_BODY unless the failure came after it was
            // set, and nothing in the try block follows that assignment.
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t);
        }
        return action;
    }

    /**
     * Method for processing end tag.
     */
    public int doEndTag() throws JspException
    {
        // Removed so the URL is visible only between start and end tag, matching the NESTED scope
        // declared in TEI.
        pageContext.removeAttribute(WPS_PORTLET_MINIMIZE_URL);
        return super.doEndTag();
    }

    /**
     * <p>
     * Calculates portlet minimize URL.
     * </p>
     * 
     * @param context  page context
     * @param data     RunData object
     * @param absolute whether relative URLs are allowed, or null for the default
     * @return portlet minimize URL, or null if the portlet cannot be minimized
     * @throws Exception
     */
    public URL createURL(final PageContext context, final RunData data, final Boolean absolute)
        throws Exception
    {
        final ServletRequest requestServlet = context.getRequest();
        final ServletResponse responseServlet = context.getResponse();
        final HttpServletRequest request = (HttpServletRequest) requestServlet;
        final HttpServletResponse response = (HttpServletResponse) responseServlet;
        EngineUrlEx url = null;
        
        // The layout control placed on the request for the portlet being rendered; it is cast to
        // PortletWindow below, so it must be one.
        final LayoutControl control = (LayoutControl) request.getAttribute("com.ibm.wps.composition.element");

        if (control == null)
            throw new IllegalStateException("PortletMinimizeTag: Control cannot be found!");

        boolean supportsWindowState = true;
        
        // Overwrites the initial true with whether the portlet definition, identified here by
        // getId(), declares support for the minimized state.
        supportsWindowState = PortletHelper.supportsState(((PortletWindow)control).getPortletDefinition().getId(),
                org.apache.jetspeed.portlet.PortletWindow.State.MINIMIZED,
                                                          request,
                true);
        
        // The state holder is read once and shared by all later accessors; the state accessor is
        // disposed at once because only the holder is needed.
        final StateAccessor stateAccessor = iStateManagerService.getAccessorFactory(StateAccessorFactory.class).getStateAccessor();
        final StateHolder stateHolder = stateAccessor.getStateHolder(request);
        stateAccessor.dispose();

        // The checks are chained: each runs only while the previous ones passed, and a non-null
        // state partition ID disables minimizing.
        if (supportsWindowState)
        {
            final StatePartitionAccessor statePartitionAccessor = iStateManagerService.getAccessorFactory(StatePartitionAccessorFactory.class).getStatePartitionAccessor(stateHolder);
            final String statePartitionID = statePartitionAccessor.getStatePartitionId();
            statePartitionAccessor.dispose();
            
            if (statePartitionID != null)
                supportsWindowState = false;
        }

        // An active solo portlet also disables minimizing; the accessor is disposed whichever way
        // the check goes.
        if (supportsWindowState)
        {
            final SoloAccessor soloAccessor = iStateManagerService.getAccessorFactory(SoloAccessorFactory.class).getSoloAccessor(stateHolder);
            if (soloAccessor.getSoloPortlet() != null)
                supportsWindowState = false;
            soloAccessor.dispose();
        }
        
        if (supportsWindowState) {
            final URLAccessorFactoryEx urlFactory = iStateManagerService.getAccessorFactory(URLAccessorFactoryEx.class);
            
            // A null absolute uses the factory default, true passes ALLOW_RELATIVE_URLS, and false
            // passes DISALLOW_RELATIVE_URLS; each copies the current state with SMART_COPY.
            if (absolute == null)
                url = urlFactory.newURL(request, response, stateHolder, Constants.SMART_COPY);
            else if (absolute.booleanValue())
                url = urlFactory.newURL(request, response, stateHolder, URLContextConstants.ALLOW_RELATIVE_URLS, Constants.SMART_COPY);
            else 
                url = urlFactory.newURL(request, response, stateHolder, URLContextConstants.DISALLOW_RELATIVE_URLS, Constants.SMART_COPY);
            // The controller is bound to the portlet's object ID and to url.getState(), so
            // changing the window state changes the state this URL carries.
            final PortletAccessorController pac = iStateManagerService.getAccessorFactory(PortletAccessorFactory.class).getPortletAccessorController(control.getObjectID(), url.getState());
            // Compared by reference with the WindowState.MINIMIZED constant; if the portlet is
            // already minimized, url is reset to null and no link is offered.
            if (pac.getWindowState() != WindowState.MINIMIZED) {
                pac.setWindowState(WindowState.MINIMIZED);

            	Profile profile = null;            
            	// A C/CPP profile is built from the request each time; when its FragmentIdentifier
            	// attribute reads true, the portlet's object ID is added as a URL fragment.
            	profile = profileFactory.newProfile(request);
                if (CcppUtils.readBooleanAttribute("FragmentIdentifier", profile))
                {
                    ObjectID portletEntityId = control.getObjectID();
                    if (logger.isLogging(112)) {
                        logger.text(112, "createURL", "Setting fragment identifier: {0}", new Object[]{portletEntityId});
                    }
                    url.addFragmentID(portletEntityId);                    
                }                
            }
            else
            {
                url = null;
            }
            // Disposed on both branches, after the window state has been read and, when needed,
            // changed.
            pac.dispose();
        }

        return url;
    }


    /**
     * Releases any resources used by the tag
     */
    public void release() {
        // Base class cleanup runs first; the state manager service bound in setPageContext is then
        // disposed and the field cleared.
        super.release();
        if (iStateManagerService != null) {
            iStateManagerService.dispose();
            iStateManagerService = null;
        }
    }  



    public static class TEI extends TagExtraInfo
    {
        /**
         * Built once in the static block and shared by all instances, since the declaration does
         * not depend on tag attributes.
         */
        private static VariableInfo[] vi;

        static
        {
            vi = new VariableInfo[1];
            // Declares wpsPortletMinimizeURL as a new variable of type URL, visible only inside
            // the tag body.
            vi[0] = new VariableInfo(WPS_PORTLET_MINIMIZE_URL, URL.class.getName(), true, VariableInfo.NESTED) ;
        }

        public VariableInfo[] getVariableInfo(TagData data)
        {
            return vi;
        }
    }
}
