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

public class PageDeleteCustomizationTag extends UrlParentTagBase 
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5655-R17, " + 
	"(C) Copyright Acme Ltd. " + 
	"2001, 2006 - " +      
	"All Rights reserved. " +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with Acme Ltd.";
    
    /**
     * Variables used by the tag implementation
     */
    private static final String WPS_PAGE_DELETE_CUSTOMIZATION_URL = "wpsPageDeleteCustomizationURL";
    private static final String DELETEPAGECUSTOMIZATIONCMD = "DeletePageCustomization";
    
    private static final Logger logger = LogManager.getLogManager().getLogger(PageDeleteCustomizationTag.class);

    /**
     * The service home is cached statically and shared. A failed lookup is logged and leaves it
     * null, so it is retried on the next use.
     */
    private static PortalStateManagerServiceHome stateManagerServiceHome;
    private PortalStateManagerService stateManagerService;
	
    /**
     * getPortalStateManagerServiceHome returns a PortalStateManagerServiceHome object.
     * 
     * @return the PortalStateManagerServiceHome object
     */
    private static PortalStateManagerServiceHome getPortalStateManagerServiceHome()
    {
        if (stateManagerServiceHome == null)
        {
			try 
			{
				InitialContext ic = new InitialContext();
				stateManagerServiceHome = (PortalStateManagerServiceHome)ic.lookup("portal:service/state/PortalStateManager");
			} 
			catch (Exception e) 
			{
		        logger.message( 100, "getPortalStateManagerServiceHome()",
		                EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
			}
        }
        return stateManagerServiceHome;
    }

	public void setPageContext(PageContext aContext) 
	{
		super.setPageContext(aContext);
        try 
        {
            // The service is obtained per request here. If this fails, the field stays null,
            // getURL then returns null, and the body is skipped. A null home from a failed lookup
            // also ends up here as a caught exception.
            stateManagerService = getPortalStateManagerServiceHome().getPortalStateManagerService((HttpServletRequest)pageContext.getRequest(), (HttpServletResponse)pageContext.getResponse());	
        } 
        catch (Exception e) 
        {
            logger.message( 100, "setPageContext()",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
        }
	}
    /**
     * Performs processing when the starting tag is encountered.
     * 
     * @return EVAL_BODY_INCLUDE if a URL was created, otherwise SKIP_BODY
     */
    public int doStartTag()
    {
    	boolean trace = logger.isLogging( 110);
        if (trace) logger.entry( 110, "doStartTag");

        // The body is evaluated only when a URL was built. Any failure while building it is logged
        // rather than thrown, and the body is skipped.
        int result = SKIP_BODY;
        try
        {
            URL url = getURL((HttpServletRequest) pageContext.getRequest(), (HttpServletResponse) pageContext.getResponse());
            if (url != null){
                // The URL is handed to the base class and also exposed in page scope under the
                // name the TEI declares for the body.
                setURL(url);
                pageContext.setAttribute(WPS_PAGE_DELETE_CUSTOMIZATION_URL, url);
                result = EVAL_BODY_INCLUDE;
            }
        }
        catch (Throwable ex)
        {
            logger.message( 100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION,
                    ex);
            result = SKIP_BODY;
        }
        if (trace) logger.exit( 110, "doStartTag", result);
        
        return result;
    }

	/**
	 * Called if the end tag for this Tag handler is encountered.
	 * 
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
        
        // The request-bound service is dropped before the base class completes, so a pooled
        // handler cannot carry it into a later request.
        resetCustomAttributes();        
        
        return super.doEndTag();
	}
	
    public static class TEI extends TagExtraInfo {

        /**
         * NESTED limits the variable to the tag body, which is the only place it is set.
         */
        private static final VariableInfo vi[] = {
            new VariableInfo(WPS_PAGE_DELETE_CUSTOMIZATION_URL, com.ibm.portal.URL.class.getName(), true,
            VariableInfo.NESTED) };

        public VariableInfo[] getVariableInfo(TagData data) {
            return vi;
        }        
    }
    
    /**
     * getURL returns a URL that deletes the customization of the current page,
     * or null if the page is not implicit or no state manager service is available.
     * @param request
     * @param response
     * @return the delete customization URL or null
     * @throws Exception
     */
    private URL getURL(HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
    	boolean trace = logger.isLogging( 110);
        if (trace) logger.entry( 110, "getURL");
        
        ModelUtil model = null;
        try 
        {
            model = ModelUtil.from(request);
        } 
        catch (ModelException e1) 
        {
            // If the model cannot be obtained, no URL is produced; the message is logged under the
            // doStartTag name.
            logger.message( 100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e1);
            return null;
        }
        // These casts assume the selected node is a content page with a layout model that
        // implements PageInstanceProvider. A mismatch throws and ends up in doStartTag's handler.
        ContentPage currentContentNode = (ContentPage)((NavigationNode)model.getNavigationSelectionModel().getSelectedNode()).getContentNode();
        LayoutModel lm = model.getContentModel().getLayoutModel(currentContentNode);
        EngineURL orgin = null;
        boolean implicitContainer = ((PageInstanceProvider)lm).getPageInstance().isImplicit();
        // A URL is built only for implicit pages and only when a state manager service is
        // available; otherwise null is returned and the body is skipped.
        if (implicitContainer && stateManagerService!=null){
        	URLAccessorFactory urlAccessorFactory = (URLAccessorFactory) stateManagerService.getAccessorFactory(URLAccessorFactory.class);
        	EngineURL newUrl = urlAccessorFactory.newURL(request, response, null); // make a copy from the current one.
            // register the delete customization action on the URL state
        	EngineActionAccessorFactory engineActionAccessorFactory = (EngineActionAccessorFactory) stateManagerService.getAccessorFactory(EngineActionAccessorFactory.class);
            // The delete-customization action is written into the copied URL's state. The
            // controller is disposed right after, because only the state it changed is needed.
            engineActionAccessorFactory.getActionController(request, DELETEPAGECUSTOMIZATIONCMD, newUrl.getState()).dispose();
            orgin = newUrl;
        }
        if (trace) logger.exit( 110, "getURL", orgin);
        return orgin;
    }
    
    /**
     * This is a helper method to reset all internal variables used to
     * hold state information for a tag handler. This method allows tag
     * handlers to be reused by a container implementing a tag handler
     * pool. 
     *
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    protected void resetCustomAttributes() 
    {
        stateManagerService = null;
    }
    
}
