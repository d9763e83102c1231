/*
 * Writes user and group management commands as SiteAnalyzerLogRecord entries through the inherited
 * log method. Each log method builds a record without a request and sets a
 * /Command/UserManagement/ URI for its command. When the user id or group common name can be read,
 * it also sets a User= or Group= query string. A WpsException from that lookup is swallowed and
 * the record is still logged without a query. The user, group and request event callbacks here
 * have empty bodies, so records come only from direct calls to the log methods.
 */
package com.ibm.wps.services.siteanalyzer;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.events.UserAdministrationEventListener;
import com.ibm.portal.events.UserGroupAdministrationEventListener;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.User;

import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Logs IBM WebSphere Portal User Management events in SiteAnalyzer format.
 * </p>
 * <p>
 * Commands are logged as /Command/UserManagement/&lt;Command&gt;, where
 * &lt;Command&gt; is one of CreateUser, ModifyUser, DeleteUser, CreateGroup,
 * ModifyGroup or DeleteGroup, with the user id or group name in the query
 * string.
 * </p>
 */
public class SiteAnalyzerUserManagementLogger extends SiteAnalyzerLogger implements UserAdministrationEventListener,
                                                                                    UserGroupAdministrationEventListener,
                                                                                    RequestEventListener {

 	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";   

    // URIs
    final private static String URI_COMMAND_CREATE_USER = "/Command/UserManagement/CreateUser";
    /**
     * Command URIs; each log method below pairs exactly one of them with its query key.
     */
    final private static String URI_COMMAND_MODIFY_USER = "/Command/UserManagement/ModifyUser";
    final private static String URI_COMMAND_DELETE_USER = "/Command/UserManagement/DeleteUser";
    final private static String URI_COMMAND_CREATE_GROUP = "/Command/UserManagement/CreateGroup";
    final private static String URI_COMMAND_MODIFY_GROUP = "/Command/UserManagement/ModifyGroup";
    final private static String URI_COMMAND_DELETE_GROUP = "/Command/UserManagement/DeleteGroup";
    
    // URI Query keys
    final private static String KEY_USER = "User=";
    /**
     * Query keys: user commands use User= with the uid, group commands use Group= with the common
     * name.
     */
    final private static String KEY_GROUP = "Group=";
    
    /**
     * Creates an uninitialized SiteAnalyzerUserManagementLogger
     */
    public SiteAnalyzerUserManagementLogger() {
        super();
    }
    
    /**
     * Creates a SiteAnalyzerUserManagementLogger with the specified name
     * @param name The name of the logger
     */
    public SiteAnalyzerUserManagementLogger(String name) {
        this();
        setName(name);
    }
    
    /**
     * Creates a SiteAnalyzerUserManagementLogger with the specified name and description
     * @param name The name of the logger
     * @param desc The description of the logger
     */
    public SiteAnalyzerUserManagementLogger(String name, String desc) {
        this(name);
        setDescription(desc);
    }

    /**
     * Logs the creation of the given user.
     * @param user The created user
     */
    public void logUserCreateCommand(User user){
        // The no-argument record carries no request or session, unlike the records built by the
        // page and session loggers, so this class fills in only the URI and query string.
        SiteAnalyzerLogRecord logRecord = new SiteAnalyzerLogRecord();
        logRecord.setRequestUri(URI_COMMAND_CREATE_USER);
        String userId = null;
        // A failed uid lookup leaves userId null, and the check below then logs the record with no
        // query string, so the command is still counted.
        try{
            userId = user.getUid();
        } catch (WpsException e){
            // do nothing
        }
        if (userId != null){
            // Example: a uid of u123 gives the query string User=u123.
            logRecord.setQueryString(new StringBuffer(KEY_USER).append(userId).toString());
        }
        log(logRecord);
    }

	/* (non-Javadoc)
	 * @see com.ibm.portal.events.UserAdministrationEventListener#administrationFailed(com.ibm.portal.puma.User, com.ibm.portal.ObjectID, com.ibm.portal.WpsException)
	 */
	public void administrationFailed(com.ibm.portal.puma.User subject, ObjectID objectID,
			WpsException e) {
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.events.UserAdministrationEventListener#created(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
	 */
	public void created(com.ibm.portal.puma.User subject, ObjectID objectID) {
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.events.UserAdministrationEventListener#deleted(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
	 */
	public void deleted(com.ibm.portal.puma.User subject, ObjectID objectID) {
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.events.UserAdministrationEventListener#modified(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
	 */
	public void modified(com.ibm.portal.puma.User subject, ObjectID objectID) {
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.events.RequestEventListener#beginRequest(javax.servlet.http.HttpServletRequest)
	 */
	public void beginRequest(HttpServletRequest request) {
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.events.RequestEventListener#endRequest(javax.servlet.http.HttpServletRequest)
	 */
	public void endRequest(HttpServletRequest request) {
		
	}

    /**
     * Same steps as logUserCreateCommand, using the ModifyUser URI.
     */
    private void logUserModifyCommand(User user){
        SiteAnalyzerLogRecord logRecord = new SiteAnalyzerLogRecord();
        logRecord.setRequestUri(URI_COMMAND_MODIFY_USER);
        String userId = null;
        try{
            userId = user.getUid();
        } catch (WpsException e){
            // do nothing
        }
        if (userId != null){
            logRecord.setQueryString(new StringBuffer(KEY_USER).append(userId).toString());
        }
        log(logRecord);
    }

    /**
     * Same steps as logUserCreateCommand, using the DeleteUser URI.
     */
    private void logUserDeleteCommand(User user){
        SiteAnalyzerLogRecord logRecord = new SiteAnalyzerLogRecord();
        logRecord.setRequestUri(URI_COMMAND_DELETE_USER);
        String userId = null;
        try{
            userId = user.getUid();
        } catch (WpsException e){
            // do nothing
        }
        if (userId != null){
            logRecord.setQueryString(new StringBuffer(KEY_USER).append(userId).toString());
        }
        log(logRecord);
    }

    private void logGroupCreateCommand(Group group){
        SiteAnalyzerLogRecord logRecord = new SiteAnalyzerLogRecord();
        logRecord.setRequestUri(URI_COMMAND_CREATE_GROUP);
        String groupId = null;
        // Here the null check sits inside the try, but the outcome matches the user methods: if
        // getCommonName throws, the record is logged without a query string.
        try{
            groupId = group.getCommonName();
            if (groupId != null){
                // Example: a common name of staff gives the query string Group=staff.
                logRecord.setQueryString(new StringBuffer(KEY_GROUP).append(groupId).toString());
            }
        } catch (WpsException e){
            // do nothing
        }
        log(logRecord);
    }

    /**
     * Same steps as logGroupCreateCommand, using the ModifyGroup URI.
     */
    private void logGroupModifyCommand(Group group){
        SiteAnalyzerLogRecord logRecord = new SiteAnalyzerLogRecord();
        logRecord.setRequestUri(URI_COMMAND_MODIFY_GROUP);
        String groupId = null;
        try{
            groupId = group.getCommonName();
            if (groupId != null){
                logRecord.setQueryString(new StringBuffer(KEY_GROUP).append(groupId).toString());
            }
        } catch (WpsException e){
            // do nothing
        }
        log(logRecord);
    }

    /**
     * Same steps as logGroupCreateCommand, using the DeleteGroup URI.
     */
    private void logGroupDeleteCommand(Group group){
        SiteAnalyzerLogRecord logRecord = new SiteAnalyzerLogRecord();
        logRecord.setRequestUri(URI_COMMAND_DELETE_GROUP);
        String groupId = null;
        try{
            groupId = group.getCommonName();
            if (groupId != null){
                logRecord.setQueryString(new StringBuffer(KEY_GROUP).append(groupId).toString());
            }
        } catch (WpsException e){
            // do nothing
        }
        log(logRecord);
    }
    
    
    /**
     * Holds a user, an object id and a command URI. It uses this file's imported
     * com.ibm.wps.puma.User, not the com.ibm.portal.puma.User taken by the listener methods.
     */
    private class AdministrationRecord
    {
        public AdministrationRecord(User subject, ObjectID objectID, String action)
        {
            this.user = subject;
            this.oid = objectID;
            this.action = action;
        }
        
        public User getUser()
        {
            return this.user;
        }
        
        public ObjectID getObjectID()
        {
            return this.oid;
        }
        
        public String getAction()
        {
            return this.action;
        }
        
        private ObjectID oid = null;
        private User user = null;
        private String action = null;
        
    }
    
    private Map administrationRecords = new Hashtable();

}
