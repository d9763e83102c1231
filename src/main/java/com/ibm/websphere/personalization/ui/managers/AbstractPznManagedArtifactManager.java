package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.ui.IArtifact;
import com.ibm.websphere.personalization.ui.IPznManagedArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;

import java.util.Calendar;
import java.util.Date;

/**
 * AbstractPznManagedArtifactManager class controls the interaction between an artifact and its resource.
 * The major function of an AbstractPznManagedArtifactManager is to map the data fields
 * of an artifact object to and from a resource object, which is used as the communication means 
 * with the content store, and to validate content while the artifact is being edited.
 */
public abstract class AbstractPznManagedArtifactManager extends AbstractCmManagedArtifactManager {

private static final String COPYRIGHT =  "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, " +
									     "(C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. " +
									     "US Government Users Restricted Rights - " +
									     "Use, duplication or disclosure restricted by GSA ADP Schedule " +
									     "Contract with Acme Corp.";

	public AbstractPznManagedArtifactManager() {
		super();
	}
	/**
	 * Validates an object.  Common validation on managed resource properties
	 */
	public void validate(IArtifact authorBean, PznContext context)
		throws PersonalizationAuthoringException {
		performCommonResourceValidation(authorBean, context);
	}
		/**
		 * This overloads the base method rather than overriding it. The version called depends on
		 * the static type of the argument.
		 */
		public void updateCommonProperties(IPznManagedArtifact pznArtifact, PznContext context) {
		super.updateCommonProperties(pznArtifact, context);
 		if (pznArtifact.isNew()) {
   			Calendar pubOnDate = Calendar.getInstance();
   			// New artifacts get a published-on date 1 ms after the epoch.
   			pubOnDate.setTime(new Date(1));
   			pznArtifact.setManagedPublishedOnDate(pubOnDate);
   		}	
	}
	/**
	 * Saves an object before we persist it to runtime content store.
	 * 
	 */
	public void save(IArtifact authorBean, boolean lock, PznContext context)
	throws PersonalizationAuthoringException {	
		// super.save runs the base update again for the same artifact, since an
		// IPznManagedArtifact is also an ICmManagedArtifact. The base overload is the one chosen
		// there, so only this call sets the published-on date.
		if (!lock && authorBean instanceof IPznManagedArtifact) {
			updateCommonProperties((IPznManagedArtifact)authorBean, context);
		}
		super.save(authorBean, lock, context);
	}
}
