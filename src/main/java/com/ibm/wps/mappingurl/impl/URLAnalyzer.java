package com.ibm.wps.mappingurl.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.mappingurl.BestMatchResult;
import com.ibm.portal.mappingurl.Context;
import com.ibm.portal.mappingurl.MappingURLLocator;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * The MappingURLAnalyzer is a servlet filter. Its main function is to analyze the requested URL for the existence of a 
 * Mapping URL. It can be deactivated by setting the
 * config variable wps.mappingurl.enabled to false. In this case all requested URLs will just be passed through.
 * If a valid mapping URL is found, i.e. a context with an assigned portal URL is found on the path of the URL, the rest of the 
 * URL will be treated as Portal_URL. In this case the request object will be extended by a PortalURL as attribute
 * and the path info of the request is replaced by the rest of the URL.
 *  
 */
public class URLAnalyzer implements Filter {


	private static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
	"ADP Schedule Contract with Example Corp."; 
	
	private static Logger logger = LogManager.getLogManager().getLogger(URLAnalyzer.class);
	/**
	 * Read once when the class loads, with default "/!ut/p". A configuration change takes effect
	 * only after reload.
	 */
	private static final String INTERNAL_PORTAL_URL_IDENTIFIER = Config.getParameters().getString("wps.mappingurl.portal_url_identifier", "/!ut/p");
	/**
	 * Also read once at class load. The filter is on unless the configuration says false.
	 */
	private static final boolean MAPPING_URL_ENABLED = Config.getParameters().getBoolean("wps.mappingurl.enabled", true);


	/**
	 * Determines whether a URL is a Mapping URL or whether we can just ignore it.
	 * 1. path infos starting with the internal portal url identifier are passed through unchanged.
	 * 2. otherwise the best matching context is searched and its assigned Portal URL is retrieved.
	 * 3. if a Portal URL is found, it is added as attribute "PortalURL" to the request and the
	 *    request is wrapped with the remaining part of the path info; the path info and the URL asked
	 *    for go along as "mappingurl.orig.path" and "com.ibm.portal.requesturl".
	 * 4. a path without a Portal URL is marked by the attribute "wps.mappingurl.failed".
	 *  
	 */
	public void doFilter(
		ServletRequest req,
		ServletResponse res,
		FilterChain filterChain)
		throws IOException, ServletException {

			
		// When disabled, the request passes through unchanged and nothing is logged.
		if (! MAPPING_URL_ENABLED) {
			filterChain.doFilter(req, res);
		} else {		
			if (logger.isLogging(111))
			{
				logger.entry(111, " doFilter");
			}
			
			// Assumes an HTTP request; any other request type throws ClassCastException.
			HttpServletRequest request = (HttpServletRequest) req;
			
			if (logger.isLogging(111))
			{
				logger.text(111, " doFilter", "Internal portal url identifier :" + INTERNAL_PORTAL_URL_IDENTIFIER);
			}
			
			PortalURL portalURL=null;			
			ObjectID portalURLId=null;
			
			String pathInfo = request.getPathInfo();
			
											
			if (logger.isLogging(111))
			{
				logger.text(111, " doFilter", "PathInfo:" + pathInfo);
			}
			
			// Null path info and internal portal URLs skip the locator and pass through unchanged.
			if ( pathInfo!=null && (! pathInfo.startsWith(INTERNAL_PORTAL_URL_IDENTIFIER))) {
				// yes, determine Mapping URL and try to find its context
				if (logger.isLogging(111))
				{
					logger.text(111, " doFilter", "Determined Mapping URL");
				}
				try {
					// perform locator search
					MappingURLTreeModelImpl model = MappingURLTreeModelImpl.getInstance();
					// Null principal: the lookup is not restricted by user access.
					MappingURLLocator locator = model.getLocator(null);			
					// the search string excluding initial slash
					String searchStr = pathInfo.substring(1);
					if (logger.isLogging(111))
					{
						logger.text(111, " doFilter", "Search string for loacator request: " + searchStr);
					}			
					BestMatchResult  result = locator.findBestMatch(searchStr);
					if (result!=null) {
						Context context = result.getContext();
						String compoundNamePart = result.getCompoundNamePart();
						if (logger.isLogging(111))
						{
							logger.text(111, " doFilter", "Part of search string for which a context was found :" + compoundNamePart);
						}
						
						if (context!=null) {
							if (logger.isLogging(111))
							{
								logger.text(111, " doFilter", "Context found");
							}
							// ContextImpl returns only a PortalURLImpl or null. Any other assigned
							// object type would throw ClassCastException here.
							portalURL = (PortalURL) context.getAssignedObject();
							if ( portalURL != null ) {
								request.setAttribute("PortalURL", portalURL);
								// a virtual portal's URL context: the request is that portal's
								ObjectID vp = portalURL.getVirtualPortalObjectID();
								if (vp != null && !vp.equals(VirtualPortalIdentification.getVirtualPortalID(request))) {
									VirtualPortalIdentification.setVirtualPortalID(request, vp);
								}
								// the path asked for, which a redirect to the other home keeps
								request.setAttribute("mappingurl.orig.path", pathInfo);
								if (logger.isLogging(111))
								{
									logger.text(111, " doFilter", "Portal URL found. Referenced Resource " + portalURL.getReferencedResourceID());
								}
								// Cuts off the matched part plus the leading slash. For example,
								// path "/sales/news" with match "sales" gives substring(6) =
								// "/news". A match covering the whole path gives "".
								String newPathInfo = pathInfo.substring(compoundNamePart.length() + 1);
								if (logger.isLogging(111))
								{
									logger.text(111, " doFilter", "New path info " + newPathInfo);
								}
								// the URL asked for (the logout URL), before the wrapper changes the path info
								request.setAttribute("com.ibm.portal.requesturl", request.getRequestURL().toString());
								MappingURLRequestWrapper requestWrapper = new MappingURLRequestWrapper(request);
								requestWrapper.setPathInfo(newPathInfo);
								// Later filters and the servlet see the shortened path info. The
								// attribute set on the original request stays visible through the
								// wrapper.
								req = requestWrapper;
							} else {
								req.setAttribute("wps.mappingurl.failed", Boolean.TRUE);
							}
						}
					} else {
						req.setAttribute("wps.mappingurl.failed", Boolean.TRUE);
						if (logger.isLogging(111))
						{
							logger.text(111, " doFilter", "No context found ");
						}
					}
				}
				catch( ModelException | VirtualPortalMappingException e ) {
					// log exception
					if (logger.isLogging(111))
					{
						logger.text(111, " doFilter", "Exception " + e.getCause());
					}
					// Setting null removes the attribute. The original request then continues
					// unchanged.
					req.setAttribute("PortalURL", null);
					req.setAttribute("mappingurl.orig.path", null);
					req.setAttribute("wps.mappingurl.failed", Boolean.TRUE);
				}
			}
			// The chain is always invoked, whether or not a mapping was found.
			filterChain.doFilter(req, res);
					
			if (logger.isLogging(111))
			{
				logger.exit(111, " doFilter");
			}
		}
	}

	public void init(FilterConfig config) {
	}

	/**
	 * @see javax.servlet.Filter#destroy()
	 */
	public void destroy() {

	}


}
