package com.ibm.workplace.wcm.api.query;

import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.WcmContentService;
import com.ibm.wps.services.ServiceManager;

import java.util.Collection;
import java.util.Locale;

/**
 * A collection of useful selectors for use in <code>Query</code> objects.
 */
public abstract class ProjectStateSelectors implements Selector {

	/**
	 * Creates the project state selectors.
	 */
	protected interface Factory {
		Selector stateEquals(State state);
		Selector stateIn(Collection<State> states);
		Selector stateIn(State... states);
	}

	/**
	 * Package-private, so only code in this package can install the factory. The field is volatile
	 * so other threads see the new value.
	 */
	static void setFactory(Factory factory) {
		ProjectStateSelectors.factory = factory;
	}
 
	/**
	 * Retrieves the factory object that can create project selector instances.
	 * 
	 * @return the factory
	 * 
	 * @throws IllegalStateException if the initial factory has not been set
	 */
	private static ProjectStateSelectors.Factory getFactory() {
		if (factory == null) {
			// Concurrent first callers serialize on WcmContentService.class before looking up the
			// service. If that lookup installs a factory, this call returns it.
			synchronized (WcmContentService.class) {
				if (factory == null) {
					ServiceManager.getService(WcmContentService.class); // makes sure the service is initialized
				}
			}

			final Factory result = factory;
			if (result == null) {
				// the factory is still not set after the service lookup
				throw new IllegalStateException("not initialized");
			}
			return result;
		}
		else {
			return factory;
		}
	}

	private static volatile Factory factory;

    /**
     * Legal states for projects
     */
    public enum State {
    	/** Project is being edited */
        ACTIVE("PROJECT_STATE_0"),
    	/** Project has been rejected by the review workflow */
        REJECTED("PROJECT_STATE_7"),
    	/** Project is being syndicated */
        SYNDICATING("PROJECT_STATE_1"),
    	/** Project is pending synchronization */
        PENDING("PROJECT_STATE_2"),
    	/** Project is being published to target */
        PUBLISHING("PROJECT_STATE_3"),
    	/** Project is ready to be published to target */
        PUBLISHED("PROJECT_STATE_4"),
    	/** Project is rejected due to errors */
        PUBLISHED_FAILED("PROJECT_STATE_5"),
    	/** Project is being reviewed */
        REVIEW("PROJECT_STATE_6");
    	
    	private final String m_stateBundleKey;

		/**
		 * Each constant carries its own bundle key, so reordering the constants changes ordinal()
		 * but not the text that toString(Locale) returns.
		 */
		private State(final String stateBundleKey) {
			m_stateBundleKey = stateBundleKey;
		}

		/**
		 * @see com.aptrix.util.ResourceBundleUtils#getString(String, String, Locale)
		 */
		public String toString(final Locale locale) {
			// Text comes from the project bundle for the given locale. The plain toString() still
			// returns the constant name.
			return ResourceBundleUtils.getString("com.ibm.workplace.wcm.data.project.projectbundle", m_stateBundleKey, locale);
		}
    }

    /**
     * Matches objects that are in a specific project state
     * 
     * @param state a project state
     * 
     * @return A Selector that matches the specified state
     */
    public static Selector stateEquals(final State state) {
    	return getFactory().stateEquals(state);
    }

    /**
     * Matches objects that are in any of a collection of project states
     * 
     * @param states a collection of project states
     * 
     * @return a Selector that matches any of the states in a collection
     */
    public static Selector stateIn(final Collection<State> states) {
    	return getFactory().stateIn(states);
    }

    /**
     * Matches objects that are in any of a specified set of project states
     * 
     * @param states a number of states
     * 
     * @return a Selector that matches any of the given states
     */
    public static Selector stateIn(final State... states) {
    	return getFactory().stateIn(states);
    }
    
}
