/*
 * Portlet that serves view, edit, configure and help requests either through a WpsSyncPim delegate
 * or by including fixed JSPs directly. At init it creates a "sync" common data service instance
 * and checks its version string; only when that string contains "rushmore" does it set a flag and
 * build the delegate. doView, doEdit, doConfigure and doHelp check that flag first and include
 * their plain JSP when it is false.
 */
package com.ibm.wps.portlets.syncConfig;

import com.ibm.pvc.ent.cds.CommonDataServiceException;
import com.ibm.pvc.ent.cds.CommonDataServiceFactory;
import com.ibm.pvc.ent.cds.util.CommonDataServicePortletLog;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlets.AbstractPortlet;

public class WpsSyncJspTestPortlet extends AbstractPortlet implements ActionListener {
	
	private static final String COPYRIGHT = "Product #5724-C94,  (C) COPYRIGHT Example Vendor Inc., 2002. All Rights Reserved * Licensed Materials - Property of Example Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	
	//***** CLASS VARIABLES
	private WpsSyncPim syncPim = null;
	private PortletLog	portletLog = null;
	private PortletContext context = null;
	/**
	 * Stays false unless init finds "rushmore" in the service version, so syncPim is null whenever
	 * this is false.
	 */
	private boolean isRushmore = false;
	
	//***** CLASS METHODS *****
	
	/**
     *  Default Constructor
     */
    public WpsSyncJspTestPortlet() {
        super();
    }
    
    public void	init(PortletConfig config) throws UnavailableException {
		super.init(config);
		portletLog = ((PortletAdapter) this).getPortletLog();
		context = config.getContext();
		try {
			// The version is lowercased before indexOf, so the match ignores case.
			if ((CommonDataServiceFactory.createInstance("sync", new CommonDataServicePortletLog(portletLog))
					.getVersion().toLowerCase()).indexOf("rushmore") != -1) {
				isRushmore = true;
				syncPim = new WpsSyncPim(portletLog, context, "notesMail");
			}
		} catch (CommonDataServiceException e) {
			// After this exception isRushmore stays false and every do method falls back to plain
			// JSP includes.
			portletLog.error("CommonDataService exception was thrown during constructor.");
		}
	}

	public void	doView(PortletRequest req, PortletResponse res) throws PortletException, IOException {
		if (isRushmore) syncPim.resetStates();
		context.include("/WEB-INF/syncJspTest/commonView.jsp", req, res);		
	}

	public void	doEdit(PortletRequest req, PortletResponse res) throws PortletException, IOException {
		// && short-circuits, so validSyncUser runs only when the delegate exists; if either check
		// fails the same edit JSP is included without the delegate.
		if (isRushmore && syncPim.validSyncUser(req)) {
			// The tabs flag is set before the call so it is already in place when the delegate's
			// doEdit runs.
			syncPim.setIncludeTabs(true);
			syncPim.doEdit(req, res, "/WEB-INF/syncJspTest/commonEdit.jsp");
		} else
			context.include("/WEB-INF/syncJspTest/commonEdit.jsp", req, res);
	}	
	
	public void	doConfigure(PortletRequest request, PortletResponse response) throws PortletException, IOException { 
		// Unlike edit and help, configure hands off without checking validSyncUser.
		if (isRushmore)
			syncPim.doConfigure(request, response);
		else
			context.include("/WEB-INF/syncJspTest/WpsNoConfigNeeded.jsp", request, response);
	}	

	// this is the method called when the user presses the help button
	public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException {
		// Same gate as doEdit, but the tabs flag is not set here.
		if (isRushmore && syncPim.validSyncUser(request))
			syncPim.doHelp(request, response , "/WEB-INF/syncJspTest/commonHelp.jsp");
		else
			context.include("/WEB-INF/syncJspTest/commonHelp.jsp", request, response);
	}
	
	public void actionPerformed(ActionEvent event){
		syncPim.actionPerformed(event);
	}
    
}
