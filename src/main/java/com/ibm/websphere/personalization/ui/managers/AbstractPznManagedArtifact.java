package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.IPznManagedArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;

import java.util.Calendar;

/**
 * AbstractPznManagedArtifact class represents the additional properties introduced by Personalization to the resources that are managed through PMT.
 */
public abstract class AbstractPznManagedArtifact extends AbstractCmManagedArtifact implements IPznManagedArtifact {
private static final String COPYRIGHT =  "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, " +
									     "(C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. " +
									     "US Government Users Restricted Rights - " +
									     "Use, duplication or disclosure restricted by GSA ADP Schedule " +
									     "Contract with Acme Corp.";
	public static final String MANAGED_PUBLISHED_ON_DATE_CM_PROP_NAME = "ibmpersonalization:publishedOnDate";
	
	public AbstractPznManagedArtifact(String path, PznContext context) {
		super(path, context);
	}
	public AbstractPznManagedArtifact(Resource resource, PznContext context) {
		super(resource, context);
	}
	
	/**
	 * Sets the date on which the artifact was published.
	 * 
	 * @param newDate date the artifact was published
	 */
	public void setManagedPublishedOnDate(Calendar newDate) {
		// Store only a Calendar here, because the getter casts the value back to one.
		getResource().put(MANAGED_PUBLISHED_ON_DATE_CM_PROP_NAME, newDate);
	}
	/**
	 * Gets the date the artifact was published.
	 * 
	 * @return date the artifact was published
	 */
	public Calendar getManagedPublishedOnDate() {
		return ((Calendar)getResource().get(MANAGED_PUBLISHED_ON_DATE_CM_PROP_NAME));
	}
	
	/**
	 * This adds nothing to the inherited behaviour.
	 */
	public void prepareForSync() throws PersonalizationAuthoringException {
		super.prepareForSync();
	}
}
