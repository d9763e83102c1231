/*
 * Resolves theme files and icons to URL strings through the portal state API and returns null
 * whenever a lookup cannot be made. The constructor fetches a URL accessor factory once per
 * instance. Each lookup builds a fresh resource URL accessor from the servlet request behind the
 * portlet request, asks it for an icon or a files-type theme resource, and then disposes it. The
 * resulting URL loses its second path segment when its third segment is the resource root. The
 * public instance methods add a psw folder prefix, while the static helpers create a new loader
 * per call and search without it.
 */
package com.ibm.wps.psw.core;

import com.ibm.portal.URL;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.IconNotFoundException;
import com.ibm.portal.state.accessors.exceptions.InvalidResourceTypeException;
import com.ibm.portal.state.accessors.exceptions.ResourceNotFoundException;
import com.ibm.portal.state.accessors.exceptions.ResourceUrlException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.PortalResources;
import com.ibm.portal.state.accessors.url.ResourceURLAccessor;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.portlet.WclPortletResourceLoader;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.services.StateManagerService;

import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Retrieve images defined in a theme according to the specified key
 * using the portal state APIs.
 *
 * If there is a problem, null is returned.
 *
 * @see com.ibm.psw.wcl.portlet.WclPortletResourceLoader
 */
public class WpsWclResourceLoader extends WclPortletResourceLoader
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(
        WpsWclResourceLoader.class);
    private static final String identifier = "TBLE ";

    private static final String className = "WpsWclResourceLoader";
	/**
	 * Stays null if the constructor failed, and then every lookup on this instance returns null.
	 */
	private URLAccessorFactory _urlAccessorFactory = null;
    /**
     * Search modes: IN_THEMES looks up the path as given, IN_THEMES_PREFIX first puts it under
     * psw/, and IN_ICONS uses the icon lookup instead of the files lookup.
     */
    private static final int IN_THEMES = 0;
    private static final int IN_THEMES_PREFIX = 1;
    private static final int IN_ICONS = 2;

    /**
     * Construct the instance.
     */
    public WpsWclResourceLoader()
    {
        if (logger != null && logger.isLogging(111))
            logger.text(111, identifier, identifier + "WpsWclResourceLoaderCalled WpsWclResourceLoader ctor");

        //get the accessor factory
        StateManagerService service = (StateManagerService)ServiceManager.getService(
            StateManagerService.class, true);
        // Each of the three failures is only logged at level 112, so construction never throws on
        // them.
        try {
        	StateManager sm = service.getStateManager(); 
        	_urlAccessorFactory =
            sm.getAccessorFactory(URLAccessorFactory.class);
        }
        
        catch (StateManagerException e) {
            logger.text(112, identifier, identifier + "WpsWclResourceLoaderWpsWclResourceLoader ctor - StateManagerException");
        } catch (UnknownAccessorTypeException e) {
        	logger.text(112, identifier, identifier + "WpsWclResourceLoaderWpsWclResourceLoader ctor - UnknownAccessorTypeException");
        } catch (CannotInstantiateAccessorException e) {
        	logger.text(112, identifier, identifier + "WpsWclResourceLoaderWpsWclResourceLoader ctor - CannotInstantiateAccessorException");
		}
    }

    public String getResourceURL(String path) {
    	logger.text(111, identifier, identifier + "WpsWclResourceLoadergetResourceURL(String) should not be called");
 
    	// determine if there is a request context available
		PortletRequest req = null;
		// Anything stored under this thread attribute that is not a PortletRequest, including
		// nothing at all, leads to a null result.
		Object obj = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.request");
		if (obj instanceof PortletRequest) {
			req = (PortletRequest)obj;
		}
        if (req == null)
            return (null);

        return getResourceURL(req, path, IN_THEMES_PREFIX);
    }

    /**
     * The rendering context's request is cast to PortletRequest, so a request of another type
     * raises ClassCastException.
     */
    public String getResourceURL(String path, RenderingContext rc) {
        return this.getResourceURL((PortletRequest)rc.getRequest(), path, IN_THEMES_PREFIX);
    }

    private String getResourceURL(PortletRequest req, String path, int searchType) {
		String resourceURL= null;
		if (logger != null && logger.isLogging(111))
			 logger.text(111, identifier, identifier + "WpsWclResourceLoader getResourceURL req="+req+" path="+path+"    serachType="+searchType);
		
		if (_urlAccessorFactory == null) {
        	logger.text(112, identifier, identifier + "WpsWclResourceLoader getResourceURL - URLAccessorFactory is not initialized");
			return null;
        }
		
		// prefix the path with the psw folder unless it already names a psw stylesheet
		if ((searchType == IN_THEMES_PREFIX) && (path.indexOf("psw") < 0 || path.indexOf(".css") < 0))  {
			path = "psw/" + path;
		}

		ResourceURLAccessor resourceUrlAccessor = getResourceURLAccessor(req);
		// If no accessor could be made, the lookup is skipped and null is returned.
		if(resourceUrlAccessor == null) {
			logger.text(112, identifier, identifier + "WpsWclResourceLoader getResourceURL - Failed to initialize ResourceURLAccessor");
		}
		else if (searchType == IN_ICONS) {
			try {
				URL url = resourceUrlAccessor.getIconURL(path, null);
				if(url != null) {
					resourceURL =  url.toString();
					// Icon URLs are trimmed against the "images" root, and theme files against
					// "themes".
					resourceURL = removePortletContextPath(resourceURL, "images");
				}
			} catch (IconNotFoundException e) {
				logger.text(112, identifier, identifier + "WpsWclResourceLoader getResourceURL - IconNotFoundException");
			}
		}
		else {
			try {
				// look in themes for the path
				URL url = resourceUrlAccessor.getResourceURL(path, PortalResources.TYPE_FILES);
				if(url != null) {
					resourceURL =  url.toString();
					resourceURL = removePortletContextPath(resourceURL, "themes");
				}
			} catch (ResourceNotFoundException e) {
				logger.text(112, identifier, identifier + "WpsWclResourceLoader getResourceURL - ResourceNotFoundException");
			} catch (InvalidResourceTypeException e) {
				logger.text(112, identifier, identifier + "WpsWclResourceLoader getResourceURL - InvalidResourceTypeException");
			}
        }
		// The accessor is disposed once the lookup finishes, whether or not a URL was found.
		if (resourceUrlAccessor != null) {
			resourceUrlAccessor.dispose();
		}
		return resourceURL;
}
    
    private ResourceURLAccessor getResourceURLAccessor(PortletRequest req) {
    	ResourceURLAccessor accessor = null;
    	InternalPortletRequest intReq = PortletUtils.getInternalRequest(req);
    	    	
        try {
        	// Needs the HTTP servlet request behind the portlet request. Either failure is logged
        	// and yields null.
        	accessor = _urlAccessorFactory.newResourceURL(intReq.getHttpServletRequest());
        } catch (ResourceUrlException e) {
        	logger.text(112, identifier, identifier + "WpsWclResourceLoader getResourceURL - ResourceUrlException");
		} catch (StateNotInRequestException e) {
			logger.text(112, identifier, identifier + "WpsWclResourceLoader getResourceURL - StateNotInRequestException");
		}
        return accessor;
    }
    
    /**
     * Each call constructs a new loader and so fetches the accessor factory again.
     */
    public static String getThemeResourceURL(String path, RenderingContext rc)
    {
    	WpsWclResourceLoader loader = new WpsWclResourceLoader();
    	return loader.getResourceURL((PortletRequest)rc.getRequest(), path, IN_THEMES);
    }
    
    public static String getIconResourceURL(String path, RenderingContext rc)
    {
    	WpsWclResourceLoader loader = new WpsWclResourceLoader();
    	return loader.getResourceURL((PortletRequest)rc.getRequest(), path, IN_ICONS);
    }
    
    //make complete path to an icon below the portal base URL
    public String getIconPath(String name, RenderingContext rc){
        // Builds the path from the portal base URL alone, without checking that the icon exists.
        // For example, name "edit.gif" gives base + "/images/icons/edit.gif".
        String path = Tracker.getBaseURL(RunData.from((PortletRequest)rc.getRequest()));
        path += "/images/icons/";
        path += name;

        return path;

    }
    
    /*
     * Removes the second path segment (the portlet context) from a url
     * whose third segment is the given resource root.
     */
    private String removePortletContextPath(String url, String resourceRoot) {
		
    	// Null and empty URLs are returned unchanged.
    	if(url == null || url.length() <=0 ) {
    		return url;
    	}
    	
    	// StringTokenizer skips empty tokens, so leading, doubled and trailing slashes do not
    	// produce segments.
    	StringTokenizer st = new StringTokenizer(url, "/");
    	Vector v = new Vector();
    	while(st.hasMoreTokens()) {
    		v.add(st.nextToken());
    	}
    		
    	if (v.size() > 2 && ((String)v.get(2)).equals(resourceRoot)) {
    		StringBuffer sb = new StringBuffer();
    		for(int i=0; i<v.size(); i++) {
    			if(i == 1) {
    				// leave the portlet context segment out
    				continue;
    			}
    			sb.append("/");
    			sb.append((String)v.get(i));
    		}
    		// The rebuilt URL always starts with "/" and keeps no trailing slash.
    		url = sb.toString();
    	}
    	return url;
    }
}
