/*
 * JSP tag that builds a URL putting the current portlet into the maximized window state. It
 * publishes that URL to the base class through setURL and as the nested page variable
 * wpsPortletMaximizeURL. setPageContext gets a state manager service for the current request and
 * response, and release disposes of it. createURL reads portal state through that service, so
 * setPageContext must run before doStartTag. A URL is produced only when four things hold: the
 * portlet definition supports maximized, no state partition is set, no solo portlet is active, and
 * the portlet is not already maximized. Otherwise the body is skipped.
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

public class PortletMaximizeTag extends UrlParentTagBase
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
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Used both as the page attribute set in doStartTag and removed in doEndTag, and as the
     * scripting variable name declared by TEI.
     */
    private final static String WPS_PORTLET_MAXIMIZE_URL = "wpsPortletMaximizeURL";

    /* Instance of logger */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletMaximizeTag.class);
    
    /* State Manager Service */
    private StateManagerService iStateManagerService;
    
    /* Profile factory */
    private final ProfileFactory profileFactory;
    
    /* The portal state manager service home */
    private final PortalStateManagerServiceHome stateManagerServiceHome;

    public PortletMaximizeTag()
    {
        this(EngineTagParameter.SINGLETON);
    }

    public PortletMaximizeTag(Parameters parameters)
    {
        super(); 
        this.stateManagerServiceHome = parameters.getPortalStateManagerServiceHome();
        this.profileFactory = parameters.getProfileFactory();        
    }

    public void setPageContext(PageContext pageCtx)
    {
        super.setPageContext(pageCtx);
        try
        {
            final ServletRequest request = pageCtx.getRequest();
            final ServletResponse response = pageCtx.getResponse();
            // A reused handler may still hold the service from an earlier page context, so it is
            // disposed before a new one is bound to this request and response.
            if (iStateManagerService != null)
            {
                iStateManagerService.dispose();
                iStateManagerService = null;
            }
            iStateManagerService = stateManagerServiceHome.getPortalStateManagerService((HttpServletRequest) request, (HttpServletResponse) response);                
        }
        catch (StateManagerException sme)
        {
            // The failure is only logged, and the field is then null. createURL later throws when
            // it uses the field, and doStartTag logs that and skips the body.
            logger.message(100, "setPageContext", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, sme);
        }
    }
    
    public void release()
    {
        super.release();
        
        // Frees the service bound in setPageContext so it is not kept past the handler's release.
        if (iStateManagerService != null)
        {
            iStateManagerService.dispose();
            iStateManagerService = null;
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
            final RunData rdata = RunData.from(pageContext.getRequest());
            // iAllowRelativeURL comes from UrlParentTagBase; its null, true or false value picks
            // one of the three newURL calls in createURL.
            final URL url = createURL(pageContext, rdata, iAllowRelativeURL);
            // A null URL means the portlet cannot be maximized or already is, so nothing is
            // published and the body is skipped.
            if (url != null)
            {
                // The URL goes to the base class and to page scope before EVAL_BODY_INCLUDE
                // renders the body, so the variable is set while the body runs.
                setURL(url);
                pageContext.setAttribute(WPS_PORTLET_MAXIMIZE_URL, url);
                action = EVAL_BODY_INCLUDE;
            }
        }
        catch (Throwable t)
        {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t);
            // Resets to SKIP_BODY in case the failure came after the attribute was set but before
            // the method returned.
            action = SKIP_BODY;
        }
        return action;
    }

    /**
     * Method for processing end tag.
     */
    public int doEndTag() throws JspException
    {
        // Removed so the URL is only visible between start and end tag, matching the NESTED scope
        // declared in TEI.
        pageContext.removeAttribute(WPS_PORTLET_MAXIMIZE_URL);
        return super.doEndTag();
    }

    /**
     * <p>
     * Calculates portlet maximize URL.
     * </p>
     * 
     * @param context  page context
     * @param data     RunData object
     * @param absolute whether relative URLs are allowed, or null for the default
     * @return portlet maximize URL, or null if the portlet cannot be maximized
     * @throws Exception
     */
    public URL createURL(final PageContext context, final RunData data, final Boolean absolute)
        throws Exception
    {
        final HttpServletRequest request = (HttpServletRequest)context.getRequest();
        final HttpServletResponse response = (HttpServletResponse)context.getResponse();
        final LayoutControl control = (LayoutControl) request.getAttribute("com.ibm.wps.composition.element");
        if (control == null)
            throw new IllegalStateException("PortletMaximizeTag: Control cannot be found!");

        EngineUrlEx url = null;
        boolean supportsWindowState = true;
        // Overwrites the initial true with whether the portlet definition declares support for the
        // maximized state.
        supportsWindowState = PortletHelper.supportsState(((PortletWindow)control).getPortletDefinition().getObjectID(),
                                                          org.apache.jetspeed.portlet.PortletWindow.State.MAXIMIZED,
                                                          request,
                                                          true);

        // The state holder is read once and shared by every accessor below; the state accessor is
        // disposed right away because only the holder is needed.
        final StateAccessor stateAccessor = iStateManagerService.getAccessorFactory(StateAccessorFactory.class).getStateAccessor();
        final StateHolder stateHolder = stateAccessor.getStateHolder(request);
        stateAccessor.dispose();
        
        // Each check runs only while the previous ones passed; any non-null state partition ID
        // rules out maximizing.
        if (supportsWindowState) 
        {
            final StatePartitionAccessor statePartitionAccessor = iStateManagerService.getAccessorFactory(StatePartitionAccessorFactory.class).getStatePartitionAccessor(stateHolder);
            final String statePartitionID = statePartitionAccessor.getStatePartitionId();
            statePartitionAccessor.dispose();
            
            if (statePartitionID != null) 
                supportsWindowState = false;
        }
        
        // A solo portlet in the current state also rules out maximizing.
        if (supportsWindowState) 
        {
            final SoloAccessor soloAccessor = iStateManagerService.getAccessorFactory(SoloAccessorFactory.class).getSoloAccessor(stateHolder);
            if (soloAccessor.getSoloPortlet() != null)
                supportsWindowState = false;
            soloAccessor.dispose();
        }
        
        if (supportsWindowState)
        {
            final URLAccessorFactoryEx urlFactory = iStateManagerService.getAccessorFactory(URLAccessorFactoryEx.class);
            // A null absolute uses the factory default, true passes ALLOW_RELATIVE_URLS, and false
            // passes DISALLOW_RELATIVE_URLS; all three use SMART_COPY of the state holder.
            if (absolute == null)
                url = urlFactory.newURL(request, response, stateHolder, Constants.SMART_COPY);
            else if (absolute.booleanValue())
                url = urlFactory.newURL(request, response, stateHolder, URLContextConstants.ALLOW_RELATIVE_URLS, Constants.SMART_COPY);
            else
                url = urlFactory.newURL(request, response, stateHolder, URLContextConstants.DISALLOW_RELATIVE_URLS, Constants.SMART_COPY);
            
            // The controller is bound to the portlet's object ID and to the state returned by
            // url.getState(), so the window state set below is written into that URL's state.
            final PortletAccessorController portletAccessorController = iStateManagerService.getAccessorFactory(PortletAccessorFactory.class).getPortletAccessorController(control.getObjectID(), url.getState());
            // Compared by reference with the WindowState.MAXIMIZED constant; an already maximized
            // portlet gets no URL, so url is reset to null.
            if (portletAccessorController.getWindowState() != WindowState.MAXIMIZED)
            {
                portletAccessorController.setWindowState(WindowState.MAXIMIZED);

            	Profile profile = null;            
            	// When the request's client profile reports the FragmentIdentifier attribute as
            	// true, the portlet's object ID is added to the URL as a fragment.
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
            portletAccessorController.dispose();
        }

        return url;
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
            // Declares wpsPortletMaximizeURL as a new variable of type URL, visible only between
            // start and end tag.
            vi[0] = new VariableInfo(WPS_PORTLET_MAXIMIZE_URL, URL.class.getName(), true, VariableInfo.NESTED) ;
        }
        
        public VariableInfo[] getVariableInfo(TagData data) 
        {
            return vi;
        }
    }
}
