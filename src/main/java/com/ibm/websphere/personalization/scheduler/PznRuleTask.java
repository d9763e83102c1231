/*
 * Runs a scheduled personalization event as a batch: one rule selects the users, then a second
 * rule fires once per user. runTask(String) looks up the event in the repository service obtained
 * from ServiceManager and hands it to runTask(Event). That method switches the rule name, then for
 * each user rebuilds the request with reset(), stores the user's id under the session attribute
 * "pzn.userName", and calls trigger().
 */
package com.ibm.websphere.personalization.scheduler;

import com.ibm.websphere.personalization.ContentSpot;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.PznPortletRequestObjectImplementor;
import com.ibm.websphere.personalization.campaigns.CampaignsFinder;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.service.ServiceException;
import com.ibm.websphere.personalization.service.ServiceManager;
import com.ibm.websphere.personalization.service.repository.IRepositoryService;

public class PznRuleTask extends ContentSpot {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	private static final Logger log = LogFactory.getLog(PznRuleTask.class);

	/**
	 * Replaced on every reset(). It is the same object passed to setRequest, so attributes written
	 * through it reach the request the rules see.
	 */
	private PznPortletRequestObjectImplementor requestImplementor = null;
	
	/**
	 * Reset the controller by creating a new PznPortletRequestObject and
	 * setting it as the request.
	 */
	public void reset() {
		final String methodName = "reset";
		if (log.isEntryExitEnabled()) log.entering(PznRuleTask.class.getName(),methodName);
		// NOTE: super.reset() is not called here
		
		requestImplementor = new PznPortletRequestObjectImplementor();
		// Setup the request object 
		setRequest(requestImplementor);
		
		if (log.isEntryExitEnabled()) log.exiting(PznRuleTask.class.getName(),methodName);
	}
	
	public void runTask(String propName) {
		final String methodName = "runTask";
		if (log.isEntryExitEnabled()) log.entering(PznRuleTask.class.getName(),methodName,new Object[] {propName});
		try {
			IRepositoryService repositorySvc = 
				(IRepositoryService) ServiceManager.getInstance().getService(
						IRepositoryService.class,
						getContext());
				// A missing event is not treated as an error: a null result only logs a debug
				// message, and no rules run.
				final Event event = 
				repositorySvc.findEvent(propName, getContext());
			if (event != null) {
				runTask(event);
			} else {
				if (log.isDebugEnabled()) log.debug(methodName,"event not found",propName);
			}
		} catch (ServiceException e) {
			log.error(CampaignsFinder.class.getName(),methodName,"error getting repository service",e);
		} catch (PersonalizationException e) {
			log.error(CampaignsFinder.class.getName(),methodName,"error getting event from repository",e);
		} 
		if (log.isEntryExitEnabled()) log.exiting(PznRuleTask.class.getName(),methodName,null);
	}
	
	public void runTask(Event event) {
		final String methodName = "runTask";
		if (log.isEntryExitEnabled()) log.entering(PznRuleTask.class.getName(),methodName,new Object[] {event});
		try {
			final String userRuleName = event.getUserRuleName();
			final String executionRuleName = event.getExecutionRuleName();
			
			// The user rule runs against a fresh request, before any per-user attribute exists.
			reset();
			setRuleName(userRuleName);
			Object[] users = getRuleResults();
			
			this.setRuleName(executionRuleName);
			
			// Each user gets a newly reset request, so attributes from the previous user do not
			// carry over. Entries that are not Resource objects still trigger, but without
			// pzn.userName set.
			int count = users.length;
			for (int i = 0; i < count; i++) {
				reset();
			
				Object userName = users[i];
				if (userName instanceof Resource) {
					// get the resource name
					String resourceName = ((Resource) userName).getId(); 
					if (log.isDebugEnabled()) log.debug(methodName,"userId",resourceName);
					
					// add the user name attribute to the session
					this.requestImplementor.setSessionAttribute(
							"pzn.userName",
							resourceName);
				}
				// Now that the request/user attributes are set,
				// fire off the rules for this user
				trigger();
			}
		} catch (Throwable t) {
			// Any Throwable, including one from a single user's trigger, ends the whole loop, so
			// the remaining users are skipped. Nothing is rethrown.
			log.error(PznRuleTask.class.getName(),methodName,"Throwable caught while running task",t);
		}
		
		if (log.isEntryExitEnabled()) log.exiting(PznRuleTask.class.getName(),methodName,null);
	}

	
	
}
