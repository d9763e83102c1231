package com.ibm.wps.engine.action;

import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.util.NameValuePairs;

import java.io.Serializable;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Before action processing, the results of the actions executed previously must be checked to be able to avoid executing
 * the same action a second time.
 * The basic data flow goes:
 * 
 * <ol>
 * <li>the manager is asked to check if a particular action has been executed previously</li>
 * <li>the manager returns true if a particular action has been executed previously</li>
 * <li>after a successful action, its result is recorded</li>
 * </ol>
 * 
 * <p>
 * The implementation is per session. Only a limited number of action IDs and their results are stored. An FIFO mechanism is in place to
 * ensure that these keys are replaced by newer ones.
 * </p>
 */
public class ActionResultManagerImpl implements ActionResultManager, Serializable, Constants {

    /**
     * The dependencies for the action result manager implementation.
     */
    public interface Dependencies {
	ConfigService getConfigService();
    }

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String LOG_CLASS = ActionResultManagerImpl.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final long serialVersionUID = 447911679428512659L;

    /**
     * The queue of all the action IDs which were processed during this session.
     */
    protected final Queue<String> actionIDs;

    /**
     * The queue of action IDs which were executed and produced results.
     */
    protected final Queue<String> actionResultIDs;

    /**
     * The map of action IDs which were executed, associated with their results.
     */
    protected final Map<String, Object> actionResultMap;

    /**
     * The maximum number of action IDs and of action results to store. maxSizeKeys is never smaller than maxSizeValues.
     */
    protected int maxSizeKeys, maxSizeValues;

    /**
     * Creates a new instance.
     * 
     * @param dependencies an instance of {@link Dependencies}
     */
    public ActionResultManagerImpl(Dependencies dependencies) {
	assert dependencies != null;
	assert dependencies.getConfigService() != null;
	final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
	if (loggable) {
	    LOGGER.entering(LOG_CLASS, "ActionResultManagerImpl");
	}

	// read the maximum number of keys to store
	NameValuePairs parameters = dependencies.getConfigService().getParameters();
	maxSizeKeys = parameters.getInteger(MULTIPLE_ACTION_CACHE_KEY_MAXSIZE, 20);
	maxSizeValues = parameters.getInteger(MULTIPLE_ACTION_CACHE_VALUE_MAXSIZE, 4);

	if (maxSizeValues < 1) {
	    maxSizeValues = 1;
	}
	if (maxSizeKeys < 1) {
	    maxSizeKeys = 1;
	}
	if (maxSizeKeys < maxSizeValues) {
	    maxSizeKeys = maxSizeValues;
	}
	if (loggable) {
	    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "ActionResultManagerImpl", "Result manager is initialized with "
		    + " maxSizeKeys= " + maxSizeKeys + " and maxSizeValues=" + maxSizeValues);
	}

	// create the datastructures
	this.actionIDs = new ConcurrentLinkedQueue<String>();
	this.actionResultIDs = new ConcurrentLinkedQueue<String>();

	this.actionResultMap = new ConcurrentHashMap<String, Object>(maxSizeValues, 0.8f, 4);

	if (loggable) {
	    LOGGER.exiting(LOG_CLASS, "ActionResultManagerImpl");
	}
    }

    /** {@inheritDoc} */
    public Object getActionResult(String key) {
	assert key != null;
	final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
	if (loggable) {
	    LOGGER.entering(LOG_CLASS, "getActionResult(String)", key);
	}

	Object result = this.actionResultMap.get(key);

	if (loggable) {
	    LOGGER.exiting(LOG_CLASS, "getActionResult(String)", result);
	}
	return result;

    }

    /**
     * Check if the size of the memory exceeds the maximum number of items to store. The oldest items are removed.
     * 
     * @param key the key associated with the action ID
     */
    protected void handleEviction(String key) {
	assert key != null;
	final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
	if (loggable) {
	    LOGGER.entering(LOG_CLASS, "handleEviction()");
	}

	if (loggable) {
	    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleEviction()", "ActionID queue size: " + this.actionIDs.size()
		    + "; contents: " + this.actionIDs.toString());
	    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleEviction()", "Action result queue size: "
		    + this.actionResultIDs.size() + "; contents: " + this.actionResultIDs.toString());
	    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleEviction()", "Action result map size: "
		    + this.actionResultMap.size());
	}

	try {
	    // update the structures, freeing the memory if needed
	    synchronized (this.actionIDs) {
		// handle the maximum number of actions
		while (this.actionIDs.size() > maxSizeKeys) {
		    // remove the oldest action ID
		    String oldActionID = this.actionIDs.poll();

		    // remove it completely from the maps
		    this.actionResultIDs.remove(oldActionID);
		    this.actionResultMap.remove(oldActionID);

		    if (loggable) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleEviction()", "Evicted key: " + oldActionID
				+ "completely. New queue size: " + this.actionIDs.size());
		    }
		}

		// handle the maximum number of action results
		// remove that element from the memory
		// do not pay attention to the actionIDs queue
		while (this.actionResultIDs.size() > maxSizeValues) {
		    String oldActionResultID = this.actionResultIDs.poll();
		    this.actionResultMap.remove(oldActionResultID);
		    if (LOGGER.isLoggable(LOG_LEVEL)) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleEviction()", "Evicted state data for key: "
				+ oldActionResultID + ". New queue size: " + this.actionResultIDs.size());
		    }
		}
	    }
	} catch (Exception ex) {
	    if (LOGGER.isLoggable(Level.WARNING)) {
		LOGGER.logp(Level.WARNING, LOG_CLASS, "handleEviction()",
			"HTTP session cleanup activity failed for action result: " + key, ex);
	    }
	}

	if (loggable) {
	    LOGGER.exiting(LOG_CLASS, "handleEviction()");
	}
    }

    /** {@inheritDoc} */
    public boolean isActionExecuted(String key) {
	assert key != null;
	final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
	if (loggable) {
	    LOGGER.entering(LOG_CLASS, "isActionExecuted(String)", key);
	}

	boolean result = this.actionIDs.contains(key);

	if (loggable) {
	    LOGGER.exiting(LOG_CLASS, "isActionExecuted(String)", result);
	}
	return result;
    }

    /**
     * Stores the result. The result is kept in a map, and the action ID is recorded in two queues in insertion order:
     * one for the executed actions and one for the stored results.
     * {@inheritDoc}
     */
    public boolean setActionResult(String key, Object result) {
	assert key != null;
	assert result != null;
	final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
	if (loggable) {
	    LOGGER.entering(LOG_CLASS, "setActionResult(String, Object)", new Object[] { key, result });
	}

	boolean success = true;
	if (result instanceof Serializable) {
	    // store the state
	    this.actionResultMap.put(key, result);

	    // maintain also the data according to the given algorithms
	    this.actionIDs.add(key);
	    this.actionResultIDs.add(key);
	    handleEviction(key);
	} else {
	    final String message = "The action result must be serializable.";
	    throw new IllegalArgumentException(message);
	}

	if (loggable) {
	    LOGGER.exiting(LOG_CLASS, "setActionResult(String, Object)");
	}
	return success;
    }
}
