/*
 * Supplies manager instances for a PznContext through typed static getters that all delegate to
 * getManager. A manager already held in the context under its class key is reused. Otherwise a new
 * instance is created reflectively, and that instance is not stored back into the context here. If
 * creation fails, the error is logged and null is returned to the caller.
 */
package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.PznContext;

public class ManagerProvider {

	private static final Logger log = LogFactory.getLog(ManagerProvider.class);

	/**
	 * The protected constructor blocks direct instantiation but still allows subclasses.
	 */
	protected ManagerProvider() {
	}

	public static RuleManager getRuleManager(PznContext context) {
		return (RuleManager) getManager(RuleManager.class, context);
	}

	public static ResourceClassInfoManager getResourceInfoManager(PznContext context) {
		return (ResourceClassInfoManager) getManager(ResourceClassInfoManager.class, context);
	}

	public static ResourceCollectionManager getResourceCollectionManager(PznContext context) {
		return (ResourceCollectionManager) getManager(ResourceCollectionManager.class, context);
	}
	
	public static RuleMappingManager getRuleMappingManager(PznContext context) {
		return (RuleMappingManager) getManager(RuleMappingManager.class, context);
	}
	
	public static ContentSpotManager getContentSpotManager(PznContext context) {
		return (ContentSpotManager) getManager(ContentSpotManager.class, context);
	}
	
	public static ApplicationObjectManager getApplicationObjectManager(PznContext context) {
		return (ApplicationObjectManager) getManager(ApplicationObjectManager.class, context);
	}

	public static PreviewProfileManager getPreviewProfileManager(PznContext context) {
		return (PreviewProfileManager) getManager(PreviewProfileManager.class, context);
	}
	
	public static Object getManager(Class managerClass, PznContext context) {
		// isInstance is false for null, so a missing entry and an entry of the wrong type both
		// lead to a fresh instance.
		if (managerClass.isInstance(context.get(managerClass))) 
			return context.get(managerClass);
		else {
			try {
				// The manager class needs an accessible no-argument constructor. An abstract class
				// or interface raises InstantiationException, and an inaccessible constructor
				// raises IllegalAccessException.
				return managerClass.newInstance();
			} catch (InstantiationException e) {
				log.error(ManagerProvider.class.getName(), "getManager", "can't instantiate manager", e);
			} catch (IllegalAccessException e) {
				log.error(ManagerProvider.class.getName(), "getManager", "can't instantiate manager", e);
			}
			// Reached only after one of the two exceptions has been logged.
			return null;
		}
	}
}
