/*
 * Returns how many pending human tasks a user has, keeping each count in a named portal cache and
 * asking the human task manager again when the entry is missing or too old. Callers get the one
 * shared instance through getPendingTasksCache, which builds the cache on its first call, and
 * getAvailableTasks then reads and refreshes entries in that static cache. The same lifetime value
 * is given to the portal cache as a hint and is also checked against each entry's own timestamp.
 * Failures from the task manager are wrapped in a PendingTasksInformationAccessorExceptionImpl
 * that carries a message code.
 */
package com.ibm.wps.pendingtasks;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.puma.User;
import com.ibm.task.api.CommunicationException;
import com.ibm.task.api.HumanTaskManagerDelegate;
import com.ibm.task.api.HumanTaskManagerDelegateFactory;
import com.ibm.task.api.ParameterNullException;
import com.ibm.task.api.UnexpectedFailureException;
import com.ibm.task.api.WorkItemManagerException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.model.impl.MetaDataImpl;
import com.ibm.wps.processintegration.messages.ProcessIntegrationMessages;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.time.Time;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.ejb.CreateException;
import javax.naming.NamingException;

public class PendingTasksInformationAccessor {

    /**
     * Created once when the class loads, while the cache it serves is only created later.
     */
    private static final PendingTasksInformationAccessor pendingTasksCache = new PendingTasksInformationAccessor();
    /**
     * Stays null until the first getPendingTasksCache call, and getAvailableTasks dereferences it
     * without a check, so that call must come first.
     */
    private static Cache cache = null;

    private static final String CACHE_NAME = "cacheinstance.processintegration.PendingTasksCache";

    private static final String LIFETIME_NAME = "processintegration.pendingtasks.lifetime";

    private static final String LIFETIME = ".lifetime";

    /**
     * Read once when the class is initialized and multiplied by 1000, so a configured 300 becomes
     * 300000. The product is computed in int before it widens to long, so a configured value above
     * 2147483 overflows.
     */
    private static final long cLifetime = Config.getParameters().getInteger(LIFETIME_NAME).intValue() * 1000;

    private static final String HTM_VERSION_CONFIG_SERVICE_KEY = "processintegration.htmVersion";

    /** The version of the Human Task Manager * */
    private static final String HTM_VERSION = Config.getParameters().getString(HTM_VERSION_CONFIG_SERVICE_KEY);

    private static final String HTM_JNDI_NAME_CONFIG_SERVICE_KEY = "processintegration.htmJndiName";

    /** The JNDI Name of the Human Task Manager delegate * */
    private static final String HTM_JNDI_NAME =
            Config.getParameters().getString(HTM_JNDI_NAME_CONFIG_SERVICE_KEY);

    /**
     * Returns the shared instance, creating the cache on first use.
     */
    public static PendingTasksInformationAccessor getPendingTasksCache() {
        if (cache == null) {
            Map hints = new HashMap();

            // The hint key is the cache name followed by ".lifetime", and its value is the same
            // lifetime that getAvailableTasks checks.
            hints.put((CACHE_NAME+LIFETIME), new Long(cLifetime));
            MetaDataImpl md = new MetaDataImpl(hints);
            cache = CacheManager.getCacheFactory().getCache(CACHE_NAME, md);
        }

        return pendingTasksCache;
    }

    /**
     * Get the available tasks for a user.
     * @param user the user
     * @return the number of available tasks.
     */
    public Integer getAvailableTasks(User user) throws PendingTasksInformationAccessorException {
        // Entries are keyed by the User object itself, and the result is null when no entry is
        // stored for that key.
        PendingTasksCacheEntry cacheEntry = (PendingTasksCacheEntry)cache.get(user);
        long currentTime = Time.getCurrentTime();
        Integer tasks;

        if (cacheEntry != null) {
            // An entry stays fresh only while its age is strictly below the lifetime. With a
            // lifetime of 60000 and a stamp of 1000, a time of 60999 uses the cached count, while
            // 61000 queries the task manager again.
            if ((currentTime - cacheEntry.getTimeStamp()) < cLifetime) {
                tasks = cacheEntry.getTasks();
            } else {
                tasks = getAvailableTasksFromHTM(user);
                // The stale entry is changed in place and then put back, so the cache sees the new
                // stamp and count.
                cacheEntry.setTimeStamp(currentTime);
                cacheEntry.setTasks(tasks);

                // put the new value in cache
                cache.put(user, cacheEntry);
            }
        } else {
            tasks = getAvailableTasksFromHTM(user);
            cacheEntry = new PendingTasksCacheEntry(currentTime, tasks);

            //put the new value in cache
            cache.put(user, cacheEntry);
        }

        return tasks;
    }


    /**
     * Get the number of available tasks from the human task manager.
     * @param user the user
     * @return the number of available tasks.
     */
	public Integer getAvailableTasksFromHTM(User user) throws PendingTasksInformationAccessorException {
        // Stays 0 when the user or the full name is null, so those cases return 0 without
        // querying.
        int numTasks = 0;
        try {
            if (user != null) {
                String fullName = user.getFullName();
                if (fullName != null) {
                    HumanTaskManagerDelegate delegate =
                            HumanTaskManagerDelegateFactory.getHumanTaskManagerDelegate(HTM_JNDI_NAME);

                    String columns = "WORK_ITEM.WIID, " +
                            				"WORK_ITEM.OWNER_ID, " +
                            				"WORK_ITEM.REASON, " +
                                            "TASK.TKIID, " +
                                            "WORK_ITEM.OBJECT_TYPE, " +
                                            "WORK_ITEM.ASSOC_OBJECT_TYPE";

                    // quotes in the name are doubled so it stays a literal in the where clause
                    String whereClause = "(WORK_ITEM.REASON=WORK_ITEM.REASON.REASON_POTENTIAL_OWNER " +
                                                "AND TASK.STATE=TASK.STATE.STATE_READY) OR " +
                                                "(WORK_ITEM.REASON=WORK_ITEM.REASON.REASON_OWNER " +
                                                "AND TASK.STATE=TASK.STATE.STATE_CLAIMED " +
                                            "AND WORK_ITEM.OWNER_ID='"+fullName.replace("'", "''")+"')";

                    // The count is the number of rows the query returns. Only the claimed-task
                    // branch of the where clause filters on the owner's full name, and the ready,
                    // potential-owner branch has no owner filter.
                    numTasks = delegate.query(columns, whereClause, null, null, TimeZone.getTimeZone("UTC")).size();
                }
            }

            return new Integer(numTasks);
        } catch (CommunicationException e) {
            throw new PendingTasksInformationAccessorExceptionImpl(
                    ProcessIntegrationMessages.ERROR_COMMUNICATION_EXCEPTION_0, e);
        } catch (CreateException e) {
            throw new PendingTasksInformationAccessorExceptionImpl(
                    ProcessIntegrationMessages.ERROR_CREATE_EXCEPTION_0, e);
        } catch (NamingException e) {
            throw new PendingTasksInformationAccessorExceptionImpl(
                    ProcessIntegrationMessages.ERROR_NAMING_EXCEPTION_0, e);
        } catch (ParameterNullException e) {
            // Communication, create and naming failures each get their own message code, while
            // these last three failures share one generic accessor code.
            throw new PendingTasksInformationAccessorExceptionImpl(
                    EngineMessages.ERROR_PENDINGTASKSINFORMATIONACCESSOR_0, e);
        } catch (WorkItemManagerException e) {
            throw new PendingTasksInformationAccessorExceptionImpl(
                    EngineMessages.ERROR_PENDINGTASKSINFORMATIONACCESSOR_0, e);
        } catch (UnexpectedFailureException e) {
            throw new PendingTasksInformationAccessorExceptionImpl(
                    EngineMessages.ERROR_PENDINGTASKSINFORMATIONACCESSOR_0, e);
        }
    }
}
