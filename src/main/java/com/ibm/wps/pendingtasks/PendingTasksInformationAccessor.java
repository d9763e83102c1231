package com.ibm.wps.pendingtasks;

import com.ibm.portal.MetaData;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.puma.User;
import com.ibm.task.api.CommunicationException;
import com.ibm.task.api.ParameterNullException;
import com.ibm.task.api.QueryResultSet;
import com.ibm.task.api.TaskManagerDelegate;
import com.ibm.task.api.TaskManagerDelegateFactory;
import com.ibm.task.api.UnexpectedFailureException;
import com.ibm.task.api.WorkItemManagerException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.model.impl.MetaDataImpl;
import com.ibm.wps.processintegration.messages.Messages;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.time.Time;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;

/**
 * Pending Tasks Cache is an object which stores pendingtasks information for users.
 * Stores the number of tasks in cache for users for lifetime amount of time.
 *
 */
public class PendingTasksInformationAccessor {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    
    /** Pending Tasks Cache **/
    private static final PendingTasksInformationAccessor pendingTasksCache = new PendingTasksInformationAccessor();

    /**
     * Created lazily by getPendingTasksCache. getAvailableTasks dereferences it, so the instance
     * must be obtained through getPendingTasksCache first.
     */
    private static Cache cache = null;

    /** Cache name full qualified with cacheinstance prefix */
    private static final String CACHE_NAME = "cacheinstance.processintegration.PendingTasksCache";

    /** Lifetime in seconds for pending tasks information entry in cache. */
    private static final String LIFETIME_NAME = "processintegration.pendingtasks.lifetime";
    /**
     * Appended to CACHE_NAME to form the metadata key for the lifetime,
     * "cacheinstance.processintegration.PendingTasksCache.lifetime".
     */
    private static final String LIFETIME = ".lifetime";
    
    /** LifeTime value from config service in milliseconds. */
    private static final long cLifetime = Config.getParameters().getInteger(LIFETIME_NAME).intValue() * 1000;

    /** HumanTaskManagerJndi Home name */
    private static final String HTM_JNDI_NAME_CONFIG_SERVICE_KEY = "processintegration.htmJndiName";

    /** Jndi home name */
    private static final String HTM_JNDI_NAME = Config.getParameters().getString(HTM_JNDI_NAME_CONFIG_SERVICE_KEY);

    /**
     * Returns PendingTasksCache.
     *
     * @return PendingTasksCache
     */
    public static PendingTasksInformationAccessor getPendingTasksCache() {

        if (cache == null) {
            Map configDataMap = new HashMap();
            // The lifetime in milliseconds is handed to the cache as metadata, alongside the
            // timestamp check in getAvailableTasks.
            configDataMap.put(CACHE_NAME + LIFETIME, new Long(cLifetime));
            MetaData configMetaData = new MetaDataImpl(configDataMap);
            
            CacheFactory cacheFactory = CacheManager.getCacheFactory();
            
            // Grab the cache using the configured lifetime as metadata.
            cache = cacheFactory.getCache(CACHE_NAME, configMetaData);
        }
        return pendingTasksCache;
    }

    /**
     * Gets the available number of tasks assigned to this user.
     *
     * @param user
     * @return tasks
     * @throws PendingTasksInformationAccessorException
     */
    public Integer getAvailableTasks(User user) throws PendingTasksInformationAccessorException {
	// Entries are keyed by the User object, so a hit depends on User's equals and hashCode.
	PendingTasksCacheEntry cacheEntry = (PendingTasksCacheEntry)cache.get( user ); 
	
	long currentTime = Time.getCurrentTime();
	Integer numberOfTasks;
	
	if ( cacheEntry != null ) {
	    long cTimestamp = cacheEntry.getTimeStamp();
	    
	    // If the user tasks timestamp doesn't exceed lifetime
	    if ( (( currentTime - cTimestamp ) < cLifetime)) {
		// Get the number of tasks
		Integer cTasks = cacheEntry.getTasks();
		// Get the number of available tasks
		numberOfTasks = cTasks;
	    }

	    else {
		// The time interval has expired.  Go to HTM and get
		// the tasks for this user and update the cache.
		numberOfTasks = getAvailableTasksFromHTM( user );

		// Update the timestamp and tasks for this user.
		cacheEntry.setTimeStamp( currentTime );
		cacheEntry.setTasks( numberOfTasks );

		// The entry is changed in place and then put again under the same user key.
		cache.put( user, cacheEntry );
	    }
	} else {
	    // User not in cache.  Go to HTM to get tasks.
	    numberOfTasks = getAvailableTasksFromHTM( user );

	    // Create a cache structure for this user and insert into the
	    // cache.
	    cacheEntry = new PendingTasksCacheEntry( currentTime, numberOfTasks );

	    cache.put( user, cacheEntry );
	}
	
	return numberOfTasks;
    }

    /**
     * Gets the available number of tasks assigned to this user.
     *
     * @param user
     * @return number of tasks
     * @throws PendingTasksInformationAccessorException
     */
    public Integer getAvailableTasksFromHTM( User user ) throws PendingTasksInformationAccessorException {

        try {

            // A null user or a null full name yields 0 without asking HTM, and that 0 is cached
            // like a real count.
            int numberOfAssignments = 0;

            if ( user != null ) {
                String userName = user.getFullName();
                if ( userName != null ) {
                    // A delegate is looked up on every call to HTM, using the JNDI name read at
                    // class load.
                    TaskManagerDelegate taskManager = TaskManagerDelegateFactory.getTaskManagerDelegate( HTM_JNDI_NAME );

                    // Query all work items that are ready, or claimed by the
                    // logged in user.
                    String selectClause = "WORK_ITEM.WIID, " +
                                          "WORK_ITEM.OWNER_ID, " +
                                          "WORK_ITEM.REASON, " +
                                          "TASK.TKIID, " +
                                          "WORK_ITEM.OBJECT_TYPE, " +
                                          "WORK_ITEM.ASSOC_OBJECT_TYPE";

                    // Single quotes in the user name are doubled so it stays a literal.
                    String whereClause = new StringBuffer().
                                            append("(WORK_ITEM.REASON=WORK_ITEM.REASON.REASON_POTENTIAL_OWNER AND ").
                                            append("TASK.STATE=TASK.STATE.STATE_READY)").
                                            append(" OR (WORK_ITEM.REASON=WORK_ITEM.REASON.REASON_OWNER AND ").
                                            append("TASK.STATE=TASK.STATE.STATE_CLAIMED AND ").
                                            append("WORK_ITEM.OWNER_ID='").append( userName.replace("'", "''") ).append("')").
                                            toString();

                    // Only the number of rows returned is used. The selected columns are not read.
                    QueryResultSet resultSet = taskManager.query( selectClause, whereClause, null, null, null );

                    numberOfAssignments = resultSet.size();
                }
            }

            return new Integer( numberOfAssignments );

        } catch ( CommunicationException e ) {
            // Each checked failure is wrapped with a message code, and the original exception is
            // kept as the cause.
            throw new PendingTasksInformationAccessorExceptionImpl( Messages.ERROR_COMMUNICATION_EXCEPTION, e );
        } catch ( CreateException e ) {
            throw new PendingTasksInformationAccessorExceptionImpl( Messages.ERROR_CREATE_EXCEPTION, e );
        } catch ( NamingException e ) {
            throw new PendingTasksInformationAccessorExceptionImpl( Messages.ERROR_NAMING_EXCEPTION, e );
        } catch ( ParameterNullException e ) {
            throw new PendingTasksInformationAccessorExceptionImpl( EngineMessages.ERROR_PENDINGTASKSINFORMATIONACCESSOR_0, e );
        } catch ( WorkItemManagerException e ) {
            throw new PendingTasksInformationAccessorExceptionImpl( EngineMessages.ERROR_PENDINGTASKSINFORMATIONACCESSOR_0, e );
        } catch ( UnexpectedFailureException e ) {
            throw new PendingTasksInformationAccessorExceptionImpl( EngineMessages.ERROR_PENDINGTASKSINFORMATIONACCESSOR_0, e );
        }
    }
}
