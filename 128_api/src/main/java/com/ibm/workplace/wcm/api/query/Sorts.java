package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.WcmContentService;
import com.ibm.wps.services.ServiceManager;

import java.util.Locale;

/**
 * Factory class for creating <code>Sort</code> instances.
 * 
 */
public class Sorts {

	/** By author */
	@Deprecated
	public static Sort byAuthor(SortDirection direction) { return getFactory().byAuthor(direction); }

	/** By name using system default locale */
	public static Sort byName(SortDirection direction) { return getFactory().byName(direction, Locale.getDefault()); }

	/** By name */
	public static Sort byName(SortDirection direction, Locale locale) { return getFactory().byName(direction, locale); }

	/** By title using system default locale */
	public static Sort byTitle(SortDirection direction) { return getFactory().byTitle(direction, Locale.getDefault()); }

	/** By title */
	public static Sort byTitle(SortDirection direction, Locale locale) { return getFactory().byTitle(direction, locale); }

	/** By date created */
	public static Sort byDateCreated(SortDirection direction) { return getFactory().byDateCreated(direction); }

	/** By date modified */
	public static Sort byDateModified(SortDirection direction) { return getFactory().byDateModified(direction); }

	/** By general date 1 */
	public static Sort byGeneralDateOne(SortDirection direction) { return getFactory().byGeneralDateOne(direction); }

	/** By general date 2 */
	public static Sort byGeneralDateTwo(SortDirection direction) { return getFactory().byGeneralDateTwo(direction); }

	/** By publish date */
	public static Sort byPublishDate(SortDirection direction) { return getFactory().byPublishDate(direction); }

	/** By expiry date */
	public static Sort byExpiryDate(SortDirection direction) { return getFactory().byExpiryDate(direction); }

	/** By library document id */
	public static Sort byId(SortDirection direction) { return getFactory().byId(direction); }

	/** By position */
	public static Sort byPosition(SortDirection direction) { return getFactory().byPosition(direction); }

	/** By workflow status */
	public static Sort byWorkflowStatus(SortDirection direction) { return getFactory().byWorkflowStatus(direction); }

	/** By component type */
	public static Sort byType(SortDirection direction) { return getFactory().byType(direction); }

	/** By last modifier */
	public static Sort byLastModifier(SortDirection direction) { return getFactory().byLastModifier(direction); }

	/** Sets the factory that creates the sorts */
	public static void setFactory(SortFactory factory) {
		// Public, so any caller can replace the factory used by every static method in this class.
		Sorts.factory = factory;
	}

	private static SortFactory getFactory() {
		// A call that finds no factory first looks up WcmContentService under a lock on that
		// class, and throws only if no factory has been set by then.
		if (factory == null) {
			synchronized (WcmContentService.class) {
				if (factory == null) {
					ServiceManager.getService(WcmContentService.class); // makes sure the service is initalized
				}
			}

			if (factory == null) {
				// the factory was not set by the service lookup
				throw new IllegalStateException("not initalized");
			}
			return factory;
		}
		else {
			return factory;
		}
	}

	private static SortFactory factory;

	/**
	 * @see Sorts
	 */
	protected interface SortFactory {
		/**
		 * byAuthor is deprecated on Sorts but stays in the factory contract, so implementations
		 * must still supply it.
		 */
		Sort byAuthor(SortDirection direction);
		/**
		 * The one-argument byName and byTitle pass Locale.getDefault(). That is the JVM default
		 * read at call time, not a request or user locale.
		 */
		Sort byName(SortDirection direction, Locale locale);
		Sort byTitle(SortDirection direction, Locale locale);
		Sort byDateCreated(SortDirection direction);
		Sort byDateModified(SortDirection direction);
		Sort byGeneralDateOne(SortDirection direction);
		Sort byGeneralDateTwo(SortDirection direction);
		Sort byPublishDate(SortDirection direction);
		Sort byExpiryDate(SortDirection direction);
		Sort byId(SortDirection direction);
		Sort byPosition(SortDirection direction);
		Sort byWorkflowStatus(SortDirection direction);
		Sort byType(SortDirection direction);
		Sort byLastModifier(SortDirection direction);
	}

}
