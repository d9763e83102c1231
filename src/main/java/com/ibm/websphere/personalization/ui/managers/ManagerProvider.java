package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.PznContext;

public class ManagerProvider {

	/**
	 * This initializer runs before the static fields declared further down. managerProviderClass
	 * has no initializer of its own, so the value stored here is kept rather than reset.
	 */
	private static final Logger log = LogFactory.getLog(ManagerProvider.managerProviderClass == null ? ManagerProvider.managerProviderClass = classForName("com.ibm.websphere.personalization.ui.managers.ManagerProvider") : ManagerProvider.managerProviderClass);

	/**
	 * Protected so the class can be subclassed but not created directly; every accessor is static.
	 */
	protected ManagerProvider() {
	}

	public static RuleManager getRuleManager(PznContext context) {
		return (RuleManager) getManager((ruleManagerClass == null ? (ruleManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.RuleManager")) : ruleManagerClass), context);
	}

	public static ResourceClassInfoManager getResourceInfoManager(PznContext context) {
		return (ResourceClassInfoManager) getManager((resourceClassInfoManagerClass == null ? (resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) : resourceClassInfoManagerClass), context);
	}

	public static ResourceCollectionManager getResourceCollectionManager(PznContext context) {
		return (ResourceCollectionManager) getManager((resourceCollectionManagerClass == null ? (resourceCollectionManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceCollectionManager")) : resourceCollectionManagerClass), context);
	}
	
	public static RuleMappingManager getRuleMappingManager(PznContext context) {
		return (RuleMappingManager) getManager((ruleMappingManagerClass == null ? (ruleMappingManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.RuleMappingManager")) : ruleMappingManagerClass), context);
	}
	
	public static ContentSpotManager getContentSpotManager(PznContext context) {
		return (ContentSpotManager) getManager((contentSpotManagerClass == null ? (contentSpotManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ContentSpotManager")) : contentSpotManagerClass), context);
	}
	
	public static ApplicationObjectManager getApplicationObjectManager(PznContext context) {
		return (ApplicationObjectManager) getManager((applicationObjectManagerClass == null ? (applicationObjectManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ApplicationObjectManager")) : applicationObjectManagerClass), context);
	}

	public static PreviewProfileManager getPreviewProfileManager(PznContext context) {
		return (PreviewProfileManager) getManager((previewProfileManagerClass == null ? (previewProfileManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.PreviewProfileManager")) : previewProfileManagerClass), context);
	}
	
	/**
	 * Returns the manager stored in the context under its class key, provided that entry is an
	 * instance of the class. A missing entry fails isInstance, so a new instance is made from the
	 * no-argument constructor. That instance is not put back into the context, so each call makes
	 * another one. If creation fails, the error is logged and null is returned, so callers can
	 * receive null.
	 */
	public static Object getManager(Class managerClass, PznContext context) {
		if (managerClass.isInstance(context.get(managerClass))) 
			return context.get(managerClass);
		else {
			try {
				return managerClass.newInstance();
			} catch (InstantiationException e) {
				log.error((managerProviderClass == null ? (managerProviderClass = classForName("com.ibm.websphere.personalization.ui.managers.ManagerProvider")) : managerProviderClass).getName(), "getManager", "can't instantiate manager", e);
			} catch (IllegalAccessException e) {
				log.error((managerProviderClass == null ? (managerProviderClass = classForName("com.ibm.websphere.personalization.ui.managers.ManagerProvider")) : managerProviderClass).getName(), "getManager", "can't instantiate manager", e);
			}
			return null;
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error, so field initializers and the lazy
	 * lookups below need no try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Class objects filled in on first use. Two threads arriving first at the same time may both
	 * look the class up, and both store the same Class.
	 */
	static Class managerProviderClass;
	static Class ruleManagerClass;
	static Class resourceClassInfoManagerClass;
	static Class resourceCollectionManagerClass;
	static Class ruleMappingManagerClass;
	static Class contentSpotManagerClass;
	static Class applicationObjectManagerClass;
	static Class previewProfileManagerClass;
}
