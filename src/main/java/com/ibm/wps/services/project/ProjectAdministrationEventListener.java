package com.ibm.wps.services.project;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * Project administration event listener interface. An implementation of this is notified
 * of project administration events.
 */
public interface ProjectAdministrationEventListener extends EventListener {
	
	/**
	 * A project has been published.
	 * 
	 * @param p_pID the projectID that was published
	 * @param p_pName the name of the project that was published.
	 */
	public void projectPublished(ObjectID p_pID, String p_pName);

}
