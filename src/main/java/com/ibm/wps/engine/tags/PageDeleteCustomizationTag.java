package com.ibm.wps.engine.tags;

import com.ibm.portal.ModelException;
import com.ibm.portal.URL;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.content.PageInstanceProvider;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Use PageDeleteCustomizationTag to create a URL that deletes the customization of the selected page and
 * set it as the page attribute <code>wpsPageDeleteCustomizationURL</code>.
 * If the page instance of the selected page is not implicit, then no URL will be set and the body is skipped.
 */
public class PageDeleteCustomizationTag extends UrlParentTagBase {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String WPS_PAGE_DELETE_CUSTOMIZATION_URL = "wpsPageDeleteCustomizationURL";

    private static final String DELETEPAGECUSTOMIZATIONCMD = "DeletePageCustomization";
    
    /**
     * Obtain an <CODE>Logger</CODE> to use for logging.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(PageDeleteCustomizationTag.class);

    /**
     * Looked up once and shared by every instance of this tag. If the JNDI lookup fails, it stays
     * null and the lookup is tried again on the next call.
     */
    private static PortalStateManagerServiceHome stateManagerServiceHome;

    private PortalStateManagerService stateManagerService;
    
    /**
     * Returns null after logging when the lookup fails.
     */
    private static PortalStateManagerServiceHome getPortalStateManagerServiceHome(){
        if (stateManagerServiceHome == null) {
            try {
                stateManagerServiceHome = (PortalStateManagerServiceHome)new InitialContext().lookup("portal:service/state/PortalStateManager");
            } catch(Exception e) {
                logger.message(100, "getPortalStateManagerServiceHome()",  EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e );
            }       
        }
        return stateManagerServiceHome;
    }


    /**
     * The service is created for this request and response, so it is fetched for every page
     * context rather than held statically. Any failure here, including a null home, is logged and
     * leaves the service null. getURL then builds no URL and the body is skipped.
     */
    public void setPageContext( PageContext pPageContext ) {
        super.setPageContext( pPageContext );
        // ok, time to retrieve the portal state manager service
        try {
            stateManagerService = getPortalStateManagerServiceHome().getPortalStateManagerService((HttpServletRequest)pageContext.getRequest(),(HttpServletResponse)pageContext.getResponse());
        } catch(Exception e) {
            logger.message(100, "setPageContext()",  EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e );
        }
    }

    /**
     * The body is evaluated only when a URL was built. Any Throwable from building it is logged,
     * and the tag then skips its body instead of failing the page.
     */
    public int doStartTag() {
        boolean debugLogging = logger.isLogging(110);
        if (debugLogging) {
            logger.entry(110, "doStartTag");
        }
        boolean result = false;

        try {
            // Initialize the state of this tag
            URL url = getURL( (HttpServletRequest) pageContext.getRequest(), (HttpServletResponse) pageContext.getResponse() );

            if ( url != null ) {
                setURL( url );
                // This name must match the variable declared by TEI below.
                pageContext.setAttribute( WPS_PAGE_DELETE_CUSTOMIZATION_URL, url );
                result = true;
            }
        } catch ( Throwable e ) {
            logger.message(100, "doStartTag",  EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e );
        }

        if (debugLogging) {
            logger.exit(110, "doStartTag", result ? EVAL_BODY_INCLUDE : SKIP_BODY);
        }
        if( result ) {
            return EVAL_BODY_INCLUDE;
        }
        return SKIP_BODY;
    }

    /**
     * Clears the request-bound service so a reused handler does not keep it. setPageContext
     * fetches a new one before the next use.
     */
    public int doEndTag() throws JspException {
    	// reset local attributes
        resetCustomAttributes();
        return super.doEndTag();
    }


    /**
     * @return the URL deleting the page customization or null if not available
     *
     */
    private URL getURL(HttpServletRequest request, HttpServletResponse response) throws Exception {
        boolean debugLogging = logger.isLogging(110);
        if (debugLogging) {
            logger.entry(110, "getURL");
        }
        // obtain references to the page and the page instance
        ModelUtil mu = null;
        try {
            // If the model cannot be obtained, the failure is logged and no URL is built.
            mu = ModelUtil.from(request);
        } catch(ModelException e) {
            logger.message(100, "doStartTag",  EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e );
            return null;
        }
        NavigationNode selectedNode = (NavigationNode) mu.getNavigationSelectionModel().getSelectedNode();
		ContentPage contentNode = (ContentPage) selectedNode
				.getContentNode();
        LayoutModel contentModel = mu.getContentModel().getLayoutModel(contentNode);
        EngineURL url = null;
        // A URL is built only for an implicit page instance and only when the service was
        // obtained. In every other case the result is null.
        if (((PageInstanceProvider)contentModel).getPageInstance().isImplicit() && stateManagerService != null) {
            // we can continue since this page instance is implicit
            EngineURL createURL = stateManagerService.getAccessorFactory(URLAccessorFactory.class).newURL(request, response, null);
            // now create the action and marshall the parameters
            stateManagerService.getAccessorFactory(EngineActionAccessorFactory.class).getActionController(request,DELETEPAGECUSTOMIZATIONCMD,createURL.getState()).dispose();
            url = createURL; // publish the action as an URL
        }
        if (debugLogging) {
            logger.exit(110, "getURL", (Object) url);
        }
        return (url);
    }

    /**
     * The TEI for this tag. Responsible for < em>declaring < /em> the variables
     * introduced by this tag.
     */
    public static class TEI extends TagExtraInfo {
        /**
         * AT_BEGIN makes the variable visible from the start of the body. The type is URL,
         * matching what doStartTag stores.
         */
        private final static VariableInfo[] vi = new VariableInfo[] { new VariableInfo(WPS_PAGE_DELETE_CUSTOMIZATION_URL, URL.class.getName(), true, VariableInfo.AT_BEGIN) };

        public VariableInfo[] getVariableInfo(TagData data) {
            return vi;
        }
    }

    /**
     * Resets the attributes of this tag.
     */
    protected void resetCustomAttributes() {
        stateManagerService = null;
    }

}
