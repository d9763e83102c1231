/*
 * Renders an advanced search portlet. It shows a list of categories and, once a category and
 * search text are chosen, a list of results. Both are fetched as XML from the configured server
 * and turned into HTML by stylesheets. State is kept in an AdvSearchBean in the portlet session.
 * Action events change that state and null its cached markup, and the next doView rebuilds only
 * the markup that is null before including the JSP. loadConfig must run before getEIPPath because
 * it sets the server URL.
 */
package com.ibm.wps.portlets.eip;

import com.ibm.wps.portlets.AbstractPortletController;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Hashtable;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.Event;

public class AdvancedSearchController extends EIPBaseController {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-B88, (C) Copyright Acme Software 2001, 2002 - All Rights reserved.";
    
    /**
     * Settings are loaded again on every render; a missing eipurl throws UnavailableException
     * before any markup is built.
     */
    public void doView( PortletRequest request, PortletResponse response ) throws PortletException, IOException {
        loadConfig(request.getPortletSettings());
		
		// The same bean is read by doActionEvent, which also creates it if no render has stored it yet.
		AdvSearchBean bean = (AdvSearchBean) request.getPortletSession().getAttribute( ATTR_ADVSEARCHBEAN );
		
		// Create the bean if necessary
		if (bean==null) {
			bean = new AdvSearchBean();
			bean.setCurrent_state(STATE_CATEGORYLIST);
			request.getPortletSession().setAttribute(ATTR_ADVSEARCHBEAN, bean);
		}
		
        // The error is cleared first so that only failures from this render are shown; a part that
        // failed still has null markup, so it is fetched again next time.
        bean.setException(null); // reset exception
		// Both steps store their own failure with setException, so if both fail the result error
		// replaces the category list error.
		generateCategoryList( bean, request, response );
        generateSearchResult( bean, request, response );
        getPortletConfig().getContext().include(JSP_HTML_ADVSEARCHRESULT, request, response);
    }
    
    /**
     * Fetches and transforms the category list only when no cached markup exists. On failure the
     * markup stays null and the error is kept on the bean.
     */
    protected void generateCategoryList( AdvSearchBean bean, PortletRequest request, PortletResponse response ) throws PortletException, IOException {
        if (bean.getCategoryListMarkup()==null) {
            try {
                Hashtable xslParams = new Hashtable();
				// Hashtable rejects null values, so the current-category parameter is added only
				// once a category has been chosen.
				if (bean.getCategory()!=null)
					xslParams.put(XSLPARAM_CURRENT,bean.getCategory());
                String categoryListURL = getEIPPath(URI_CATEGORYLIST);
                String templateListHtml = transformXML(categoryListURL, XSL_HTML_CATEGORYLIST, xslParams, request, response);
                bean.setCategoryListMarkup(templateListHtml);
            }
            catch ( EIPException e) {
                bean.setException(e);
            }
        }
    }
    
    protected void generateSearchResult( AdvSearchBean bean, PortletRequest request, PortletResponse response ) throws PortletException, IOException {
        // Are both search parameters set?
        String category = bean.getCategory();
        String searchValue = bean.getSearchString();

        // A "-" category, or a null or whitespace-only search text, counts as no search; the
        // results are set to null so that no stale list is shown.
        if (category == null || category.equals("-")
            || searchValue == null || searchValue.trim().equals("")) {
            bean.setResultsMarkup(null);
            return;            
        }
                    
        if (bean.getResultsMarkup()==null) {
            try {
                StringBuffer searchResultURL = new StringBuffer();
                searchResultURL.append( getEIPPath(URI_ADVSEARCHRESULT) );
                // Check if we have to use & or ? as a delimiter for the parameters
                if (searchResultURL.toString().indexOf( "?" ) != -1){
                    searchResultURL.append( "&" );
                }
                else{
                    searchResultURL.append( "?" );
                }
                //append the category parameter
                searchResultURL.append( ATTR_EIPCATEGORY );
                searchResultURL.append( '=' );
                // The one-argument URLEncoder.encode uses the platform default charset and turns
                // spaces into '+', so "big data" is sent as "big+data".
                searchResultURL.append( URLEncoder.encode(bean.getCategory()) );
                //append the searchValue parameter
                searchResultURL.append( '&' );
                searchResultURL.append( ATTR_EIPSEARCHTERM );
                searchResultURL.append( '=' );
                searchResultURL.append( URLEncoder.encode(bean.getSearchString()) );
                
                String searchResultHtml = transformXML(searchResultURL.toString(), XSL_HTML_ADVSEARCHRESULT, null, request, response);
                bean.setResultsMarkup( searchResultHtml );                
            } catch (EIPException e) {
                bean.setException(e);
            }
        }
    }
    
    public void doHelp( PortletRequest request, PortletResponse response ) throws PortletException, IOException {
        getPortletConfig().getContext().include(JSP_HTML_ADVSEARCH_HELP, request, response);
    }
    
    
    /**
     * Creates the session bean in the same way as doView when an action arrives before any render.
     * Actions other than refresh and advsearch are ignored.
     */
    public void doActionEvent(ActionEvent event) throws PortletException {
        DefaultPortletAction portletAction = (DefaultPortletAction)event.getAction();
        String action = portletAction.getName();
        PortletRequest request = event.getRequest();
        PortletSession session = request.getPortletSession();
    	AdvSearchBean bean = (AdvSearchBean) session.getAttribute(ATTR_ADVSEARCHBEAN);
    	if (bean==null) {
    		bean = new AdvSearchBean();
    		bean.setCurrent_state(STATE_CATEGORYLIST);
    		session.setAttribute(ATTR_ADVSEARCHBEAN, bean);
    	}

        if ( action.equals(ACTION_REFRESH) ) {
            actionRefresh( bean );
        }
        else if (action.equals(ACTION_ADVSEARCH)) {
            actionAdvSearch( bean, request );
        }
    }
    
    /**
     * Setting markup to null makes the next doView fetch it again. A state that matches neither
     * case, such as 0, changes nothing.
     */
    protected void actionRefresh( AdvSearchBean bean ) throws PortletException {
        switch ( bean.getCurrent_state() ) {
            case STATE_CATEGORYLIST:
                bean.setCategoryListMarkup(null);
                break;
            case STATE_ADVSEARCHRESULT:
                bean.setCategoryListMarkup(null);
                bean.setResultsMarkup(null);
                break;
        }
    }
    
    /**
     * Reads the submitted form fields and applies the same validity rule as generateSearchResult.
     * Invalid input leaves the bean unchanged, so the previous search stays on screen.
     */
    protected void actionAdvSearch( AdvSearchBean bean, PortletRequest request ) throws PortletException {
        //retrieve the category and search string parameters
        String category = request.getParameter( ATTR_CATEGORY );
        String searchValue = request.getParameter( ATTR_SEARCHVALUE );

        //if the parameters exist then update the bean
        if (category != null && !category.equals("-")
            && searchValue != null && !searchValue.trim().equals("")) {
            bean.setCategory( category );
            bean.setSearchString( searchValue );
                    
            // reset the markups to regenerate the search results
            bean.setResultsMarkup(null);
            // The category list is cleared too, because its rendering receives the current
            // category as a stylesheet parameter.
            bean.setCategoryListMarkup(null);
            bean.setCurrent_state(STATE_ADVSEARCHRESULT);
        }
    }
}
