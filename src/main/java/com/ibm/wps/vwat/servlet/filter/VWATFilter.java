/*
 * Gates each request on the portal session. init resolves the PUMA admin home and the distributed
 * cache through JNDI. doFilter passes a request down the chain only when the current portal user's
 * object ID is in the list stored in that cache under VWATKEY; every other outcome writes a
 * plain-text message with writeResponse instead of calling the chain. A missing PUMA home, a
 * missing user list or a PumaException give the portal error message, while no current user or no
 * cache give the session timeout message. init must run before doFilter, since both lookups fill
 * fields that doFilter reads.
 */
package com.ibm.wps.vwat.servlet.filter;

import com.ibm.portal.ObjectID;
import com.ibm.portal.um.PumaAdminHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class VWATFilter implements Filter {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	private static final long serialVersionUID = 268499662;
	
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			VWATFilter.class);

    private static final boolean isDebugEnabled = LOGGER
				.isLogging(112);

	private PrintWriter out = null;
	
	private PumaAdminHome pumaAdminHome = null;

	private DistributedMap distributedMap = null;
	
	/**
	 * Key of the cache entry holding the list of ObjectIDs of logged-in users; doFilter only reads
	 * this entry and never writes it.
	 */
	private String VWATKEY = "VWATKEY";
	private String session_timeout = "Portal Server session has timed out. Please login again in Portal.";
	private String portalError ="Problem accessing Portal...Please try again later.";
	
	public VWATFilter() {
	}

	public void init(FilterConfig filterconfig) throws ServletException {
		if (isDebugEnabled)
			LOGGER.entry(112,"init");
		// A naming failure is printed and swallowed, so init still completes and the null fields
		// send later requests to the error branches in doFilter.
		try {
			Context initialContext = new InitialContext();
			Name name = new CompositeName("portal:service/usermanagement/PumaAdmin");
			pumaAdminHome = (com.ibm.portal.um.PumaAdminHome)initialContext.lookup(name);
			// The map is looked up only when not already set, so a second init keeps the existing
			// instance, while pumaAdminHome is looked up again each time.
			if(distributedMap==null){
				distributedMap = (DistributedMap) initialContext.lookup("services/cache/distributedmap");
			}
		} catch (InvalidNameException e) {
			e.printStackTrace();
		} catch (NamingException e) {
			e.printStackTrace();
		}
		if (isDebugEnabled)
			LOGGER.exit(112, "init");
	}

	public void doFilter(ServletRequest servletrequest,ServletResponse servletresponse, FilterChain filterchain)
			throws IOException, ServletException {
		if (isDebugEnabled)
			LOGGER.entry(112,"doFilter");
		try {
			// Without the PUMA home no user can be resolved, so the request is refused with the
			// portal error before any other lookup.
			if (pumaAdminHome == null) {
				writeResponse(servletresponse, portalError);
				return;
			}
			User user = pumaAdminHome.getController().getCurrentUser();
			if (isDebugEnabled)
				LOGGER.text(112,"doFilter","Current logged in user is :"+ user);
			List<ObjectID> arrayList = null;
			if (user != null) {
				ObjectID uniqueUserId = user.getObjectID();
				if(distributedMap != null){
					arrayList = (ArrayList<ObjectID>)distributedMap.get(VWATKEY);
					if (isDebugEnabled){
						LOGGER.text(112,"doFilter","Check for distributed map of arrayList objects: "+arrayList);
						LOGGER.text(112,"doFilter","User's object id: "+uniqueUserId);
					}
					if(arrayList!=null ){
						if (isDebugEnabled)
							LOGGER.text(112,"doFilter","Number of logged in users: "+arrayList.size());
						// Membership uses ObjectID equality; a user missing from the list is
						// treated as having a timed-out portal session.
						if (arrayList.contains(uniqueUserId)) {
							if (isDebugEnabled)
								LOGGER.text(112,"doFilter","User session still exists for user -> "+uniqueUserId);
							filterchain.doFilter(servletrequest, servletresponse);
						} else {
							if (isDebugEnabled){
								LOGGER.text(112,"doFilter","User session does not exist for user -> "+uniqueUserId);
								LOGGER.text(112,"doFilter","...Writing Message content in response.");
							}
							writeResponse(servletresponse, session_timeout);
							return;
						}
					}
					else{
						if (isDebugEnabled)
							LOGGER.text(112,"doFilter","Users session list is null..Please configure VWAT Portal filters for WP AuthenticationService resource.");
						writeResponse(servletresponse, portalError);
						return;
					}
				}
				else{
					if (isDebugEnabled)
						LOGGER.text(112,"doFilter","The cache is null..");
					writeResponse(servletresponse, session_timeout);
					return;
				}
			} else {
				writeResponse(servletresponse, session_timeout);
				return;
			}
		} catch (PumaException e) {
			// On PumaException the chain is not continued and the portal error message is written.
			e.printStackTrace();
			writeResponse(servletresponse, portalError);
		}
		// Reached only after the chain runs or a PumaException is handled; the early returns above
		// skip this exit trace.
		if (isDebugEnabled)
			LOGGER.exit(112, "doFilter");
	}

	public void destroy() {
	}
	
	public void writeResponse(ServletResponse response, String msg){
		
		if (isDebugEnabled)
			LOGGER.text(112,"writeResponse", "Writing custom message in response...");
		
		// The filter instance is shared between requests, so the writer stays local
		PrintWriter writer = null;
		try {
			writer = response.getWriter();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If getWriter fails, the message is dropped and the response is left untouched; closing
		// the writer ends the response body.
		if (writer != null) {
			writer.println(msg);
			writer.close();
		}
	}

}
