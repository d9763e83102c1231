package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.WcmContentService;
import com.ibm.wps.services.ServiceManager;

import java.util.Collection;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A collection of useful selectors for use in <code>WcmAssociations</code>.
 * 
 */
public abstract class WorkflowSelectors implements Selector {

	/**
	 * @see WorkflowSelectors
	 */
	protected interface Factory {
		/**
		 * Each public static method below delegates to its matching method here and passes its
		 * arguments unchanged. The exception is approversContains, which returns NULL_SELECTOR
		 * itself.
		 */
		Selector statusEquals(Status state);
		Selector statusEquals(Status state, Identity<?> workflowId);
		Selector statusIn(Collection<Status> states);
		/**
		 * The static statusIn that takes a category passes its categoryId as the second argument
		 * here.
		 */
		Selector statusIn(Collection<Status> states, Identity<?> docType);
		Selector statusIn(Status... states);
		Selector pendingStatusEquals(Status status);
		Selector pendingStatusIn(Collection<Status> states);
		Selector workflowEquals(Identity workflowId);
		Selector workflowIn(Collection<? extends Identity> workflowIds);
		Selector stageEquals(Identity stageId);
		Selector stageIn(Collection<? extends Identity> stageIds);
		/**
		 * The boolean chooses whether the boundary date itself matches: true includes it and false
		 * excludes it.
		 */
		Selector publishAfter(Date date, boolean inclusive);
		Selector publishBefore(Date date, boolean inclusive);
		Selector generalDateOneAfter(Date date, boolean inclusive);
		Selector generalDateOneBefore(Date date, boolean inclusive);
		Selector generalDateTwoAfter(Date date, boolean inclusive);
		Selector generalDateTwoBefore(Date date, boolean inclusive);
		Selector expireAfter(Date date, boolean inclusive);
		Selector expireBefore(Date date, boolean inclusive);
		Selector approversContains(String... approver);
		Selector approversContains(Collection<String> approvers);
	}

	/**
	 * Logger named after this class, used only for the approversContains warnings.
	 */
	private static final Logger logger = Logger.getLogger(WorkflowSelectors.class.getName());

    /** Necessary for factory linkage */
    static void setFactory(Factory factory) {
    	// Package-private, so only code in this package can link the factory. The field is
    	// volatile so other threads see it.
    	WorkflowSelectors.factory = factory;
    }

    /**
     * Retrieve the factory linked to this class 
     * @return the factory
     * @throws IllegalStateException if the factory is missing
     */
    private static Factory getFactory() {
    	if (factory == null) {
    		// Rechecked under the lock, so a thread that waited skips the lookup if the factory
    		// was set in the meantime. Concurrent first callers never run the lookup at the same
    		// time.
    		synchronized (WcmContentService.class) {
    			if (factory == null) {
    				ServiceManager.getService(WcmContentService.class); // make sure the service is initialized
    			}
    		}
    		// Reached on every call that entered with no factory; throws only if the lookup did
    		// not set one.
    		if (factory == null) {
    			throw new IllegalStateException("not initalized");
    		}
    		return factory;
    	}
    	else {
    		return factory;
    	}
    }

    /** the factory for this class */
    private static volatile Factory factory;
	
    /**
     * Workflow status values
     */
    public enum Status {
        /**
         * value() is stored apart from ordinal(). The numbers match the declaration order 0 to 3,
         * but reordering the constants changes only ordinal().
         */
        DRAFT(0), 
        PUBLISHED(1), 
        EXPIRED(2), 
        DELETED(3);
        
        /** internal value of m_status */
        private int m_status = -1;

        /** @param status the internal status value */
        Status(final int status) {
            m_status = status;
        }

        /**
    	 * @return the internal status value
    	 */
        public int value() {
            // Fixed per constant by its constructor, so value() never returns the initial -1.
            return m_status;
        }
    }
    
    /**
     * Matches objects that are in a specific workflow
     * 
     * @param workflowId
     *            the identity of a workflow
     * 
     * @return a Selector that matches the specified workflow
     */
    public static Selector workflowEquals(Identity workflowId) {
    	// Every selector method here throws IllegalStateException while no factory is linked.
    	// Arguments, including null, are passed through unchecked.
    	return getFactory().workflowEquals(workflowId);
    }

    /**
     * Matches objects that are in any of a given set of workflows
     * 
     * @param workflowIds
     *            a collection of workflow identities
     * 
     * @return a Selector that matches any of the given workflows
     */
    public static Selector workflowIn(Collection<? extends Identity> workflowIds) {
    	return getFactory().workflowIn(workflowIds);
    }

    /**
     * Matches objects in the specified stage of a workflow
     * 
     * @param stageId
     *            identity of a workflow stage
     * 
     * @return a Selector that matches items in the given workflow stage
     */
    public static Selector stageEquals(Identity stageId) {
    	return getFactory().stageEquals(stageId);
    }

    /**
     * Matches objects that are in any of a given set of workflow stages
     * 
     * @param stageIds
     *            a collection of workflow stages
     * 
     * @return a Selector that matches objects in any of the given workflow stages
     */
    public static Selector stageIn(Collection<? extends Identity> stageIds) {
    	return getFactory().stageIn(stageIds);
    }

    /**
     * Matches objects that are to be published dates after the given date
     * 
     * @param date
     *            a point in time
     * @param inclusive
     *            should the given date be included in the grouping
     * 
     * @return a Selector that matches objects published after the given date
     */
    public static Selector publishAfter(Date date, boolean inclusive) {
    	// With inclusive set to true, items published exactly at date also match.
    	return getFactory().publishAfter(date, inclusive);
    }

    /**
     * Matches objects that are to be published on dates before the given date
     * 
     * @param date
     *            a point in time
     * @param inclusive
     *            should the given date be included in the grouping
     * 
     * @return a Selector that matches objects published before the given date
     */
    public static Selector publishBefore(Date date, boolean inclusive) {
    	return getFactory().publishBefore(date, inclusive);
    }

    /**
     * Matches objects where the GeneralDateOne are after the specified date
     * 
     * @param date
     *            a point in time
     * @param inclusive
     *            should the given date be included in the grouping
     * 
     * @return a Selector that matches objects with GeneralDateOne after the given date
     */
    public static Selector generalDateOneAfter(Date date, boolean inclusive) {
    	return getFactory().generalDateOneAfter(date, inclusive);
    }

    /**
     * Matches objects where the GeneralDateOne are before the specified date
     * 
     * @param date
     *            a point in time
     * @param inclusive
     *            should the given date be included in the grouping
     * 
     * @return a Selector that matches objects with GeneralDateOne before the given date
     */
    public static Selector generalDateOneBefore(Date date, boolean inclusive) {
    	return getFactory().generalDateOneBefore(date, inclusive);
    }

    /**
     * Matches objects where the GeneralDateTwo are after the specified date
     * 
     * @param date
     *            a point in time
     * @param inclusive
     *            should the given date be included in the grouping
     * 
     * @return a Selector that matches objects with GeneralDateTwo after the given date
     */
    public static Selector generalDateTwoAfter(Date date, boolean inclusive) {
    	return getFactory().generalDateTwoAfter(date, inclusive);
    }

    /**
     * Matches objects where the GeneralDateTwo are before the specified date
     * 
     * @param date
     *            a point in time
     * @param inclusive
     *            should the given date be included in the grouping
     * 
     * @return a Selector that matches objects with GeneralDateTwo before the given date
     */
    public static Selector generalDateTwoBefore(Date date, boolean inclusive) {
    	return getFactory().generalDateTwoBefore(date, inclusive);
    }

    /**
     * Matches objects that are to be expired after the specified date
     * 
     * @param date
     *            a point in time
     * @param inclusive
     *            should the given date be included in the grouping
     * 
     * @return a Selector that matches objects expired after the given date
     */
    public static Selector expireAfter(Date date, boolean inclusive) {
    	return getFactory().expireAfter(date, inclusive);
    }

    /**
     * Matches objects that are to be expired before the specified date
     * 
     * @param date
     *            a point in time
     * @param inclusive
     *            should the given date be included in the grouping
     * 
     * @return a Selector that matches objects expired before the given date
     */
    public static Selector expireBefore(Date date, boolean inclusive) {
    	return getFactory().expireBefore(date, inclusive);
    }

    /**
     * Matches objects with a given workflow status
     * 
     * @param state
     *            a workflow status
     * 
     * @return a Selector that matches the given status
     */
    public static Selector statusEquals(Status state) {
    	return getFactory().statusEquals(state);
    }

    /**
     * Matches objects with a given category status or any a collection of possible workflow status
     * 
     * @param status
     *            a collection of workflow status
     * 
     * @return a Selector that matches any of the given status
     */
    public static Selector statusIn(Collection<Status> status) {
    	return getFactory().statusIn(status);
    }

    /**
     * Matches objects with a given category status or any a collection of possible workflow status within a category.
     * The category of a workflow status is not guaranteed to remain the same; prefer statusIn(Collection&lt;Status&gt;).
     * 
     * @param status
     *            a collection of workflow status
     * @param categoryId
     *            a category id
     * 
     * @return a Selector that matches any of the given status within the given category
     */
    public static Selector statusIn(final Collection<Status> status, final Identity<?> categoryId) {
    	// The category of a status may change, so this variant is less stable than
    	// statusIn(Collection).
    	return getFactory().statusIn(status, categoryId);
    }

    /**
     * Matches objects with a given category status or any a set of possible workflow status within a category
     * 
     * @param statuss
     *            a set of workflow status
     * 
     * @return a Selector that matches any of the given status
     */
    public static Selector statusIn(final Status... statuss) {
    	// Varargs form: statusIn() with no arguments passes an empty array to the factory.
    	return getFactory().statusIn(statuss);
    }

    /**
     * Matches objects with a given pending workflow status
     * 
     * @param status
     *            a workflow status
     * 
     * @return a Selector that matches the given status
     */
    public static Selector pendingStatusEquals(final Status status) {
    	return getFactory().pendingStatusEquals(status);
    }

    /**
     * Matches objects with a given pending workflow status or any a collection of possible workflow status
     * 
     * @param pendingStatus
     *            a collections of workflow status
     * 
     * @return a Selector that matches any of the given status
     */
    public static Selector pendingStatusIn(Collection<Status> pendingStatus) {
    	return getFactory().pendingStatusIn(pendingStatus);
    }

    /**
     * Matches objects workflows that have approvers. This selector is no longer functional.
     * 
     * @param approvers the approvers, ignored
     * @return logs a warning and returns Selector.NULL_SELECTOR
     */
    public static Selector approversContains(String... approvers) {
    	// The arguments are ignored. The new exception is logged only to record a stack trace of
    	// the caller and is never thrown.
    	logger.log(Level.WARNING, "The 'approver contains' selector is no longer functional. See the javadoc for more details.", 
                new UnsupportedOperationException());
    	// NULL_SELECTOR is returned on every call, so callers get a selector rather than null.
    	return Selector.NULL_SELECTOR;
    }

    /**
     * Matches objects workflows that have approvers, parameter type is a Java util collection. This selector is no
     * longer functional.
     * 
     * @param approvers the approvers, ignored
     * @return logs a warning and returns Selector.NULL_SELECTOR
     */
    public static Selector approversContains(final Collection<String> approvers) {
    	// Same behaviour as the varargs form: the collection is ignored, and a warning with a
    	// stack trace is logged on each call.
    	logger.log(Level.WARNING, "The 'approver contains' selector is no longer functional. See the javadoc for more details.",
                new UnsupportedOperationException());
    	return Selector.NULL_SELECTOR;
    }

}
