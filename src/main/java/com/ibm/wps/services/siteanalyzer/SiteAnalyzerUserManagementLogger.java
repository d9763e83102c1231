package com.ibm.wps.services.siteanalyzer;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.events.UserAdministrationEventListener;
import com.ibm.portal.events.UserGroupAdministrationEventListener;
import com.ibm.portal.puma.User;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * The SiteAnalyzerUserManagementLogger class is responsible for detecting modifications (creation, modification, deletion) of users
 * and groups. At the end of the request each modification is logged as a request to a command URI.
 */
public class SiteAnalyzerUserManagementLogger extends SiteAnalyzerLogger
        implements UserAdministrationEventListener, UserGroupAdministrationEventListener, RequestEventListener {
    /**
     * Source file copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved."
            + " US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * The command URIs logged for user and group creation, modification and deletion.
     */
    private final static String URI_COMMAND_CREATE_USER = "/Command/UserManagement/CreateUser";
    private final static String URI_COMMAND_MODIFY_USER = "/Command/UserManagement/ModifyUser";
    private final static String URI_COMMAND_DELETE_USER = "/Command/UserManagement/DeleteUser";
    private final static String URI_COMMAND_CREATE_GROUP = "/Command/UserManagement/CreateGroup";
    private final static String URI_COMMAND_MODIFY_GROUP = "/Command/UserManagement/ModifyGroup";
    private final static String URI_COMMAND_DELETE_GROUP = "/Command/UserManagement/DeleteGroup";
    /**
     * The key marker for a user identifier.
     */
    private final static String KEY_USER = "User=";
    /**
     * The key marker for a group identifier.
     */
    private final static String KEY_GROUP = "Group=";

    /**
     * Empty constructor
     */
    public SiteAnalyzerUserManagementLogger() {
        super();
    }

    /**
     * Creates a new SiteAnalyzerUserManagementLogger object with a given name.
     * 
     * @param name
     *            Name of the logger.
     */
    public SiteAnalyzerUserManagementLogger(String name) {
        this();
        setName(name);
    }

    /**
     * Creates a new SiteAnalyzerUserManagementLogger object with a given name and a given description.
     * 
     * @param name
     *            Name of the logger.
     * @param description
     *            Description of the logger.
     */
    public SiteAnalyzerUserManagementLogger(String name, String description) {
        this(name);
        this.setDescription(description);
    }

    /**
     * Called when a user or group administration operation fails. Failures are not logged.
     * 
     * @param user
     *            The user who initiated the modification operation.
     * @param oid
     *            The ObjectID of the resource being modified
     * @param e
     *            The WpsException caused by the failed administration operation.
     */
    public void administrationFailed(User user, ObjectID oid, WpsException e) {
    }

    /**
     * Called when a user or group is created.
     * 
     * @param user
     *            The user who initiated the modification operation.
     * @param oid
     *            The ObjectID of the resource being modified
     */
    public void created(User user, ObjectID oid) {
        // Records are kept per thread, so operations collected by the administration callbacks are
        // seen by endRequest only when it runs on the same request thread.
        Set administrationRecordSet = (Set) administrationRecords.get(Thread.currentThread());
        if (null == administrationRecordSet)
            administrationRecordSet = new HashSet();
        // Resource types other than USER and USER_GROUP add no record, but the set is still stored
        // for the thread, so endRequest then finds it empty and logs nothing.
        if (oid.getResourceType() == ResourceType.USER)
            administrationRecordSet.add(new AdministrationRecord(user, oid, URI_COMMAND_CREATE_USER));
        else if (oid.getResourceType() == ResourceType.USER_GROUP)
            administrationRecordSet.add(new AdministrationRecord(user, oid, URI_COMMAND_CREATE_GROUP));
        // Putting the set back after adding is what makes a newly created set visible; putting an
        // existing set again only replaces it with itself.
        administrationRecords.put(Thread.currentThread(), administrationRecordSet);
    }

    /**
     * Called when a user or group is deleted.
     * 
     * @param user
     *            The user who initiated the modification operation.
     * @param oid
     *            The ObjectID of the resource being modified
     */
    public void deleted(User user, ObjectID oid) {
        Set administrationRecordSet = (Set) administrationRecords.get(Thread.currentThread());
        if (null == administrationRecordSet)
            administrationRecordSet = new HashSet();
        if (oid.getResourceType() == ResourceType.USER)
            administrationRecordSet.add(new AdministrationRecord(user, oid, URI_COMMAND_DELETE_USER));
        else if (oid.getResourceType() == ResourceType.USER_GROUP)
            administrationRecordSet.add(new AdministrationRecord(user, oid, URI_COMMAND_DELETE_GROUP));
        administrationRecords.put(Thread.currentThread(), administrationRecordSet);
    }

    /**
     * Called when a user or group is modified.
     * 
     * @param user
     *            The user who initiated the modification operation.
     * @param oid
     *            The ObjectID of the resource being modified
     */
    public void modified(User user, ObjectID oid) {
        Set administrationRecordSet = (Set) administrationRecords.get(Thread.currentThread());
        if (null == administrationRecordSet)
            administrationRecordSet = new HashSet();
        if (oid.getResourceType() == ResourceType.USER)
            administrationRecordSet.add(new AdministrationRecord(user, oid, URI_COMMAND_MODIFY_USER));
        else if (oid.getResourceType() == ResourceType.USER_GROUP)
            administrationRecordSet.add(new AdministrationRecord(user, oid, URI_COMMAND_MODIFY_GROUP));
        administrationRecords.put(Thread.currentThread(), administrationRecordSet);
    }

    /**
     * Implements RequestEventListener.beginRequest(). This function is empty since there is nothing to do. The
     * AdministrationRecord
     * set is filled by the administration callbacks.
     */
    public void beginRequest(HttpServletRequest request) {
    }

    /**
     * Upon ending the user request, this implementation of RequestEventListener.endRequest() method logs one
     * record per administration operation collected for the current thread.
     */
    public void endRequest(HttpServletRequest request) {
        // The entry is removed rather than read, so a pooled thread starts its next request with
        // no records from this one. The result is null when no callback ran during this request.
        Set administrationRecordSet = (Set) administrationRecords.remove(Thread.currentThread());
        ObjectID oid = null;
        if (null != administrationRecordSet) {
            // AdministrationRecord does not override equals, so the set keeps every record: two
            // changes to the same resource produce two log entries. Iteration order is not
            // defined.
            for (Iterator i = administrationRecordSet.iterator(); i.hasNext();) {
                SiteAnalyzerLogRecord record = null;
                AdministrationRecord admin = (AdministrationRecord) i.next();
                // build a log record from the current request
                record = new SiteAnalyzerLogRecord(request);
                // replace the request URI by the command URI of the operation
                record.setRequestUri(admin.getAction());
                log(record);
            }
        }
    }

    /**
     * Private class to record the action generated by a user or group modification request
     */
    private class AdministrationRecord {
        /**
         * Creates a SiteAnalyzerUserManagementLogger.AdministrationRecord object.
         * 
         * @param user
         *            The user who initiated the modification operation.
         * @param oid
         *            The ObjectID of the resource being modified
         * @param action
         *            The command URI matching the operation.
         */
        public AdministrationRecord(User user, ObjectID oid, String action) {
            this.user = user;
            this.oid = oid;
            this.action = action;
        }

        /**
         * Returns the user who initiated the modification operation.
         * 
         * @return The user who initiated the modification operation
         */
        public User getUser() {
            return user;
        }

        /**
         * Returns the resource being modified by the operation.
         * 
         * @return The resource being modified by the operation
         */
        public ObjectID getObjectID() {
            return oid;
        }

        /**
         * Return the command URI matching the operation.
         * 
         * @return The command URI matching the operation.
         */
        public String getAction() {
            return action;
        }

        private ObjectID oid = null;
        private User user = null;
        private String action = null;
    }

    /**
     * Hashtable is synchronized, and each thread reads and writes only the entry under its own
     * Thread key.
     */
    private Map administrationRecords = new Hashtable();
}
