/*
 * Turns portal administration and access-control events into audit records and hands them to a
 * pluggable AuditLogging backend. Listener inner classes, registered with the event broker in
 * init(ServletConfig, Properties), build a list of string parameters for each event and pass it
 * with a configured message text to handleEvent. When the current thread has no local transaction,
 * handleEvent writes the record at once; otherwise it buffers the record in eventBuffer under the
 * local transaction id and registers this instance as a synchronization callback. afterCompletion
 * then writes the buffered records on commit or discards them on rollback. The servlet-config init
 * must finish before any event arrives, because it creates tranHelper and eventBuffer, loads the
 * backend and registers the listeners.
 */
package com.ibm.wps.services.audit.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.ACOwnerEventListener;
import com.ibm.portal.events.ACResourceEventListener;
import com.ibm.portal.events.ACRoleBlockEventListener;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.events.UserAdministrationEventListener;
import com.ibm.portal.events.UserGroupAdministrationEventListener;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.User;
import com.ibm.websphere.jtaextensions.NotSupportedException;
import com.ibm.websphere.jtaextensions.SynchronizationCallback;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.CredentialDestroyedException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.events.ACExternalizationEventListener;
import com.ibm.wps.ac.events.ACResourceAuditEventListener;
import com.ibm.wps.ac.events.ACRoleMappingEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.command.ac.QueryRoleCommand;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.events.WebModuleEventListener;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.puma.events.UserInGroupEventListener;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.audit.AuditService;
import com.ibm.wps.services.audit.EventProperty;
import com.ibm.wps.services.audit.logging.AuditLogging;
import com.ibm.wps.services.audit.logging.EventBufferEntry;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.Subject;
import javax.security.auth.login.CredentialExpiredException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * Provides functionality related to the Audit services
 *
 */

public class AuditServiceImpl extends AuditService implements SynchronizationCallback {

    /**
     * One logger shared by every instance and by the inner listener classes.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(AuditServiceImpl.class);
    /**
     * Created reflectively in init only when the service is enabled; handleEvent and
     * afterCompletion write every record through it, and listeners are registered only on that
     * same enabled path.
     */
    protected AuditLogging auditLogging = null;
    /**
     * Set once in init from TranHelper.getInstance(); handleEvent uses it for the local id, the
     * global id and callback registration.
     */
    private TranHelper tranHelper; // cached transaction helper reference
    /**
     * Filled by handleEvent and emptied per transaction by afterCompletion via
     * cleanUpBuffersForTransactionID; Hashtable methods are synchronized, so single get, put and
     * remove calls do not corrupt the table.
     */
    private Hashtable eventBuffer; // key = Integer transaction Id, value = List of EventBufferEntries for the transaction Id.
    /**
     * Read from audit.showTransactionID.enable, default true, only when the service is enabled;
     * when false, no transaction string is produced and records carry null in its place.
     */
    private boolean useTransactionIDs;

    // serves to convert the binary transactionID to a readable hex format
    private String convertBytesToString(byte[] b) {
        // Each byte becomes exactly two hex characters, so the initial capacity is only a hint and
        // the buffer grows as needed.
        StringBuffer result = new StringBuffer(b.length+1);
        for (int i = 0; i < b.length; i++) {
            // Java bytes are signed; adding 256 maps -128..-1 onto 128..255, so for example the
            // byte -1 becomes 255 and prints as "ff".
            int value=b[i];
            if (b[i] < 0)
                value=256+b[i];
            // Integer.toHexString drops leading zeros, so values below 16 get a "0" prefix; the
            // byte 10 yields "0a", not "a", keeping every byte two characters wide.
            if (value < 16)
                result.append("0");
            // Output is lowercase; the bytes {10, -1} give "0aff".
            result.append(Integer.toHexString(value));
        }
        return result.toString();
    }

    // generates the transaction ID in a readable format.
    private String generateTransactionIDString(int tranIDnumber, byte[] tranID) {
        // A local id of 0 is the same "no transaction" case handleEvent tests for, so the global
        // id bytes are ignored and a fixed placeholder is returned instead.
        if (useTransactionIDs)              
            return ((tranIDnumber == 0) ? "<no transaction>" : convertBytesToString(tranID));
        else
            return null;
    }

    /**
     * Records one audit event: the user DN and transaction string are taken now, at event time,
     * whether the record is written now or after the transaction completes.
     */
    public void handleEvent(String eventMessage, java.util.List parameters) {

        // Both ids are read once at entry so the immediate write, the buffer key and the stored
        // transaction string all refer to the same transaction.
        int tranID = tranHelper.getLocalId();
        byte[] globalTranID = tranHelper.getGlobalId();

        if (logger.isLogging(110)) {
            logger.entry(110, "handleEvent", "EventPattern: " + eventMessage + ", Parameters: " + parameters);
        }

        // Local id 0 means no unit of work is active, so there is no completion callback to wait
        // for and the record is written straight away with its own timestamp.
        if (tranID == 0) {  
            // no current UOW, don't buffer, just write out the event. 
            long timestamp = System.currentTimeMillis(); // general timestamp for the logging layer
            auditLogging.log(timestamp, getUserDN(), generateTransactionIDString(tranID, globalTranID), eventMessage, parameters);  
        } else {
            // currently we are inside a UOW, buffer the event. Get a buffer.
            Integer index = new Integer(tranID);
            // The Integer wrapper is the Hashtable key; equal ids box to equal keys, so every
            // event of one transaction lands in the same list.
            Object eventEntryTransactionObj = eventBuffer.get(index);
            // Only the first event of a transaction creates the list and registers the callback,
            // so afterCompletion is registered once per transaction; later events only append.
            if (eventEntryTransactionObj == null) {  
                // This is the first event for this transaction id we are receiving.
                List eventList = new ArrayList();
                // The entry stores the DN and transaction string; its timestamp is assigned only
                // when afterCompletion writes it.
                eventList.add(new EventBufferEntry(getUserDN(), generateTransactionIDString(tranID, globalTranID), eventMessage, parameters));
                eventBuffer.put(index, eventList);
                try {
                    // Registers this object so the transaction manager calls afterCompletion with
                    // the same local id at commit or rollback.
                    tranHelper.registerSynchronizationCallback(this);
                } catch (NotSupportedException e) {
                    // The callback could not be registered, so write the event right away
                    // as if it were sent outside the scope of a transaction.
                    e.printStackTrace();
                                
                    // When registration is not supported, the event is written immediately with
                    // the current time, as in the no-transaction path.
                    long timestamp = System.currentTimeMillis(); // general timestamp for the logging layer
                    auditLogging.log(timestamp, getUserDN(), generateTransactionIDString(tranID, globalTranID), eventMessage, parameters);  
                }
            } else {
                // there was already logging for this transaction id.
                ((List) eventEntryTransactionObj).add(new EventBufferEntry(getUserDN(), generateTransactionIDString(tranID, globalTranID), eventMessage, parameters));
            }
        }
        if (logger.isLogging(110)) {
            logger.exit(110, "handleEvent");
        }
    }

    // gets the distinguished name of the user from the credentials
    public String getUserDN() {
        // Gets the caller from the WebSphere run-as subject and returns the unique security name
        // of its first WSCredential. A missing subject, a security exception, or a destroyed or
        // expired credential yields the "<No user information available>" text; a subject with no
        // WSCredential at all leaves the result null.
        Subject wasSubject = null;
        String result = null;
        if (logger.isLogging(110)) {
            logger.entry(110,"getUserDN");    
        }
        try {
            // The run-as subject of the current thread, so the DN reflects whoever triggered the
            // event on this thread.
            wasSubject = WSSubject.getRunAsSubject();
        } catch (WSSecurityException e) {
            if (logger.isLogging(110)) {
                logger.text(110,"getUserDN", "getRunAsSubject caused WSSecurityException, setting wasSubject to null");
            }
            wasSubject = null;
        }
        if (wasSubject == null) {
            if (logger.isLogging(110)) {
                logger.text(110,"getUserDN", "wasSubject is null");
            }
            return "<No user information available>";
        }
        // Only credentials of that type are considered.
        Iterator i = wasSubject.getPublicCredentials(WSCredential.class).iterator();
        if (i == null) {
            if (logger.isLogging(110)) {
                logger.text(110,"getUserDN", "credentials are null");
            }
            return "<No user information available>";
        }
        // Only the first WSCredential found is used; any others are ignored.
        if (i.hasNext()){
            final WSCredential credential = (WSCredential)i.next();
            try {
                // This unique security name is the user string that appears in every audit record.
                result =  credential.getUniqueSecurityName();
            } catch (CredentialDestroyedException e) {
                result =  "<No user information available>";
            } catch (CredentialExpiredException e) {
                result =  "<No user information available>";
            }
        }
        if (logger.isLogging(110)) {
            logger.exit(110, "getUserDN", result);    
        }
        return result;
    }

    /**
     * Returns exactly three entries: user ID, user name and the ObjectID text. A null id skips the
     * lookup; a null id or failed lookup puts placeholder strings in the first two slots, and a
     * null id also puts "(ObjectID not set)" in the third, so getOwnerEventParameters can pass
     * null owners.
     */
    public List getUserEventParameters(ObjectID userID) {
        if (logger.isLogging(110)){
            logger.entry(110, "getUserEventParameters");        
        }
        List result = new ArrayList();
        User user = null;
                
        if (userID != null) {
            try {
                // Any of the four lookup exceptions is treated the same as "user not found", so a
                // failed lookup never stops the audit event.
                user = UserManager.getPumaService().findUserById(userID);
            } catch (MemberNotFoundException e) {
                user = null;
            } catch (InvalidMemberIdException e) {
                user =null;
            } catch (SchemaViolationException e) {
                user = null;
            } catch (DataBackendException e) {
                user = null;
            }
        }
        // Both branches add two entries so later positions stay fixed for the logging layer.
        if (user != null) {
            result.add(user.getID());
            result.add(user.getName());
        } else {
            result.add("(UserID not available)");
            result.add("(Name not avaiable)");
        }
        if (userID == null) {
            result.add("(ObjectID not set)");
        } else {
            result.add(userID.toString());
        }
                
        if (logger.isLogging(110)){
            logger.exit(110, "getUserEventParameters", result);        
        }
        return result;
    }

    /**
     * Reads a User already in hand, with no lookup; user and its object id must be non-null. Used
     * for the about-to-be-deleted callback, where the user object is still available.
     */
    public List getUserEventParameters(User user) {
        if (logger.isLogging(110)){
            logger.entry(110, "getUserEventParameters");        
        }
        List result = new ArrayList();
        result.add(user.getID());
        result.add(user.getName());
        result.add(user.getObjectID().toString());
        
        if (logger.isLogging(110)){
            logger.exit(110, "getUserEventParameters", result);        
        }
        return result;
    }

    /**
     * Three entries: web module name, file name and object id; the descriptor must be non-null,
     * since even the trace text dereferences it.
     */
    public List getWebModuleEventParameters(WebModuleDescriptor webModuleDescriptor) {
        if (logger.isLogging(110)){
            logger.entry(110, "getWebModuleEventParameters", "webModuleDescriptor = " + webModuleDescriptor.getWebModuleName());        
        }
        List result = new ArrayList();
        result.add(webModuleDescriptor.getWebModuleName());
        result.add(webModuleDescriptor.getFileName());
        result.add(webModuleDescriptor.getObjectID().toString());

        if (logger.isLogging(110)){
            logger.exit(110, "getWebModuleEventParameters", "result = " + result);        
        }
        return result;
    }

    /**
     * Three entries like the user variant. groupID must be non-null because both branches call
     * toString on it; a failed lookup only replaces id and name with "(not available)".
     */
    public List getGroupEventParameters(ObjectID groupID) {
        if (logger.isLogging(110)){
            logger.entry(110, "getGroupEventParameters", "groupID = " + groupID);        
        }
        List result = new ArrayList();
        Group group = null;
        try {
            group = UserManager.getPumaService().findGroupById(groupID);
        } catch (MemberNotFoundException e) {
            group = null;
        } catch (InvalidMemberIdException e) {
            group = null;
        } catch (SchemaViolationException e) {
            group = null;
        } catch (DataBackendException e) {
            group = null;
        }
        // Only the first two entries depend on the lookup; the id text is added in both branches.
        if (group != null) {
            result.add(group.getId());
            result.add(group.getName());
            result.add(groupID.toString());
        } else {
            result.add("(not available)");
            result.add("(not available)");
            result.add(groupID.toString());
        }
        if (logger.isLogging(110)){
            logger.exit(110, "getGroupEventParameters", result);        
        }
        return result;
    }
    
    
    /**
     * Four entries in this order: user id, user object id, group id, group object id. Both
     * arguments must be non-null.
     */
    public List getUserInGroupEventParameters(Group group, Principal user) {
        if (logger.isLogging(110)){
            logger.entry(110, "getUserInGroupEventParameters", "group = " + group.getId() + ", user = " + user.getId());        
        }
        List result = new ArrayList();
        result.add(user.getId());
        result.add(user.getObjectID().toString());
        result.add(group.getId());
        result.add(group.getObjectID().toString());
        if (logger.isLogging(110)){
            logger.exit(110, "getUserInGroupEventParameters", "result = " + result);        
        }
        return result;
    }
        

    /**
     * Same three-entry shape as the ObjectID overload (id, name, object id), built from a Group
     * already in hand.
     */
    public List getGroupEventParameters(Group group) {
        if (logger.isLogging(110)){
            logger.entry(110, "getGroupEventParameters", "group = " + group.getId());        
        }
        List result = new ArrayList();
        result.add(group.getId());
        result.add(group.getName());
        result.add(group.getObjectID().toString());
        
        if (logger.isLogging(110)){
            logger.exit(110, "getGroupEventParameters", result);        
        }
        return result;
    }

    // returns the scripting user.
    
    public ACPrincipal getActingPrincipal() {
        if (logger.isLogging(110)){
            logger.exit(110, "getActingPrincipal", "principal = " + ACManager.getAccessControl().getXmlAccessScriptingUser(null).getName());        
        }
        // The XML access scripting user becomes the principal under which the query commands in
        // the role-block and role parameter builders run.
        return ACManager.getAccessControl().getXmlAccessScriptingUser(null);
    }

    // retrieves the inheritance role blocks for an object id.  
    public List getRoleBlocksInheritingEventParameters(ObjectID resourceID) {        
        // Six entries: resource id and name, the inheriting and non-inheriting action sets, then
        // two "(not applicable)" slots for propagation. The propagating variant fills the other
        // four slots the opposite way, so both events share one layout.
        if (logger.isLogging(110)){
            logger.entry(110, "getRoleBlocksInheritingEventParameters", "resourceID = " + resourceID);        
        }
        List result = new ArrayList();
        // First two entries are the resource id text and unique name.
        result.addAll(getResourceEventParameters(resourceID));

        // get the inherited action sets
        // convert the array of names into a comma separated string
        ActionSet actionSets[] = null;
        StringBuffer strAS = new StringBuffer("(");
        // One execute call supplies both the inheriting and the non-inheriting action sets.
        QueryProtectedResourceCommand cmd = new QueryProtectedResourceCommand();
        cmd.setUser(getActingPrincipal());
        cmd.setResource(resourceID);
        try {
            cmd.execute();
            actionSets = cmd.getInheritingActionSets();
            // Names are joined with ", " only between elements and wrapped in parentheses: sets A
            // and B give "(A, B)", no sets give "()".
            for (int i = 0; i < actionSets.length; i++) {
                strAS.append(actionSets[i].getName());
                if (i < actionSets.length - 1) {
                    strAS.append(", ");
                }
            }
            strAS.append(")");
            result.add(strAS.toString());

            // get the non-inherited action sets
            strAS = new StringBuffer("(");
            actionSets = cmd.getNonInheritingActionSets();
            for (int i = 0; i < actionSets.length; i++) {
                strAS.append(actionSets[i].getName());
                if (i < actionSets.length - 1)
                    strAS.append(", ");
            }
            strAS.append(")");
            result.add(strAS.toString());            
        } catch (CommandException e) {
            result.add("(not availabe)");
            result.add("(not available");
            if (logger.isLogging(110)){
                logger.text(110, "getRoleBlocksInheritingEventParameters", "Could not retrieve resource " + resourceID + " from the database");        
            }
        }
        // Propagation slots come last in this event; the propagating variant puts its placeholders
        // before its data.
        result.add("(not applicable)");
        result.add("(not applicable)");
        
        if (logger.isLogging(110)){
            logger.exit(110, "getRoleBlocksInheritingEventParameters", result);        
        }
        return result;
    }

    // retrieves the propagating role blocks for an object id
    public List getRoleBlocksPropagatingEventParameters(ObjectID resourceID) {        
        if (logger.isLogging(110)){
            logger.entry(110, "getRoleBlocksPropagatingEventParameters", "resourceID = " + resourceID);        
        }
        // Layout: resource id and name, two "(not applicable)" inheritance slots, then the
        // propagating and non-propagating lists, matching the six-slot order of the inheriting
        // variant.
        List result = new ArrayList();
        result.addAll(getResourceEventParameters(resourceID));        
        result.add("(not applicable)");
        result.add("(not applicable)");

        
        // get the propagating actionsets
        // convert the arrays of names into a comma separated string
        ActionSet actionSets[] = null;
        StringBuffer strAS = new StringBuffer("(");
        QueryProtectedResourceCommand cmd = new QueryProtectedResourceCommand();
        cmd.setUser(getActingPrincipal());
        cmd.setResource(resourceID);
        try {
            // A single query execution serves both the propagating and non-propagating lists
            // below.
            cmd.execute();
            actionSets = cmd.getPropagatingActionSets();
            for (int i = 0; i < actionSets.length; i++) {
                strAS.append(actionSets[i].getName());
                if (i < actionSets.length - 1) {
                    strAS.append(", ");
                }
            }
            strAS.append(")");
            result.add(strAS.toString());
            // get the non propagating actionsets
            strAS = new StringBuffer("(");
            actionSets = cmd.getNonPropagatingActionSets();
            for (int i = 0; i < actionSets.length; i++) {
                strAS.append(actionSets[i].getName());
                if (i < actionSets.length - 1) {
                    strAS.append(", ");
                }
            }
            strAS.append(")");
            result.add(strAS.toString());            
        } catch (CommandException e) {
            // Same placeholders as the inheriting variant, keeping six entries on failure.
            result.add("(not availabe)");
            result.add("(not available");
            if (logger.isLogging(110)){
                logger.text(110, "getRoleBlocksPropagatingEventParameters", "Could not retrieve resource " + resourceID + " from the database");        
            }
        }
        
        if (logger.isLogging(110)){
            logger.exit(110, "getRoleBlocksPropagatingEventParameters", result);        
        }
        return result;
    }
    
    // gets the name and identifier for a portlet application. Gets the name from the Descriptors,
    // or if not available, from the internal name.
    public List getPortletApplicationEventParameters(ObjectID portletApp) {
        // Returns two entries: a labelled name and the id text. The resource type selects the
        // descriptor home (portlet application definition, web module or portlet definition); any
        // other type, or a DataBackendException from a lookup, falls back to the id's unique name
        // or "(name not available)".
        String result = null;
        boolean handled = false;
        List paramsList = new ArrayList();
                
        if (logger.isLogging(110)){
            logger.entry(110, "getPortletApplicationEventParameters", "portletApp = " + portletApp);        
        }
        // For a null id the second entry is the null reference itself, not a string.
        if (portletApp == null) {
            paramsList.add("(name not available)");
            paramsList.add(portletApp);
        } else {
            // Only these three resource types get a descriptor lookup; for anything else handled
            // stays false.
            if (portletApp.getResourceType().equals(ResourceType.PORTLET_APPLICATION_DEFINITION)) {
                try {
                    // Entries are added only after find succeeds, so a lookup that throws leaves
                    // the list empty for the fallback branch below.
                    ApplicationDescriptorHome portletApplicationHome = (ApplicationDescriptorHome)ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);
                    ApplicationDescriptor portletApplicationDescriptor = portletApplicationHome.find(portletApp);
                    result = portletApplicationDescriptor.getApplicationName();
                    // The label names the resource kind, for example "[Portlet Application
                    // Definition: MyApp]" followed by the id text.
                    paramsList.add("[Portlet Application Definition: " + result + "]");
                    paramsList.add(portletApp.toString());
                    handled = true;
                } catch (DataBackendException e) {
                    handled = false;
                }
            } else if (portletApp.getResourceType().equals(ResourceType.WEB_MODULE)) {
                try {
                    WebModuleDescriptorHome webModuleHome = (WebModuleDescriptorHome)ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);
                    WebModuleDescriptor webModuleDescriptor = webModuleHome.find(portletApp);
                    result = webModuleDescriptor.getWebModuleName();
                    paramsList.add("[Web Module: " + result + "]");
                    paramsList.add(portletApp.toString());
                    handled = true;
                } catch (DataBackendException e) {
                    handled = false;
                }
            } else if (portletApp.getResourceType().equals(ResourceType.PORTLET_DEFINITION)) {
                try {
                    PortletDescriptorHome portletHome = (PortletDescriptorHome)ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
                    PortletDescriptor portletDescriptor = (PortletDescriptor) portletHome.find(portletApp);
                    result = portletDescriptor.getPortletName();
                    paramsList.add("[Portlet Definition: " + result + "]");
                    paramsList.add(portletApp.toString());
                    handled = true;
                } catch (DataBackendException e) {
                    handled = false;
                }
            }
            // Reached for unsupported types and for failed lookups; the unique name is used
            // without a bracketed label.
            if (!handled) {
                if (portletApp.getUniqueName() != null) {
                    paramsList.add(portletApp.getUniqueName());
                } else {
                    paramsList.add("(name not available)");
                }
                paramsList.add(portletApp.toString());
            }
        }
        
        if (logger.isLogging(110)){
            logger.exit(110, "getPortletApplicationEventParameters", paramsList);        
        }
        return paramsList;
    }

    // builds a list object containing the parameters for the role events. Name/Alias retrieved through commands.
    public List getRoleEventParameters(ObjectID resourceID, ActionSet actionSet) {
        // Four entries: role name and alias from QueryRoleCommand, or placeholders if it fails,
        // then the resource id and the action set name in brackets, such as "[Editor]". resourceID
        // and actionSet must be non-null, since both are dereferenced outside the try.
        if (logger.isLogging(110)){
            logger.entry(110, "getRoleEventParameters", "resourceID = " + resourceID + "; ActionSet = " + actionSet);        
        }
        List result = new ArrayList();
        String name = null;
        String alias = null;

        // The role is resolved from the resource and action set as the scripting user returned by
        // getActingPrincipal.
        QueryRoleCommand cmd = new QueryRoleCommand();
        cmd.setActionSet(actionSet);
        cmd.setResource(resourceID);
        cmd.setUser(getActingPrincipal());
        try {
            cmd.execute();
            name = cmd.getRoleName();
            alias = cmd.getAlias();
            result.add(name);
            result.add(alias);            
        } catch (CommandException e) {
            result.add("(Name not available)");
            result.add("(Alias not available)");
        }
        // Added in both outcomes, so the list always has four entries before the listener appends
        // the affected principals.
        result.add(resourceID.toString());
        result.add("[" + actionSet.getName() + "]");        
        if (logger.isLogging(110)){
            logger.exit(110, "getRoleEventParameters", result);        
        }
        return result;
    }

    /**
     * Three entries (name, alias, object id) read directly from the role instance, one fewer than
     * the ObjectID/ActionSet variant because no action set is reported.
     */
    public List getRoleEventParameters(RoleInstance roleInstance) {
        List result = new ArrayList();
        if (logger.isLogging(110)){
            logger.entry(110, "getRoleEventParameters", "role = " + roleInstance.getName());        
        }
        result.add(roleInstance.getName());
        result.add(roleInstance.getAlias());
        java.lang.Object objID = roleInstance.getObjectID();
        result.add(objID.toString());
        if (logger.isLogging(110)){
            logger.exit(110, "getRoleEventParameters", result);        
        }
        return result;
    }
    


    // gets the object id and the resource name for an object id. The name is the unique name, if set.
    public List getResourceEventParameters(ObjectID resourceID) {
        // Two entries: the id text, then the unique name or "(Name not set)". handled is never set
        // to true, so the name branch always runs; resourceID must be non-null.
        List result = new ArrayList();
        boolean handled = false; 
        if (logger.isLogging(110)){
            logger.entry(110, "getResourceEventParameters", "resourceID = " + resourceID);        
        }
        
        result.add(resourceID.toString());
        if (!handled){
            if (resourceID.getUniqueName() != null){
                result.add(resourceID.getUniqueName());
            } else {
                result.add("(Name not set)");
            }
        }   
        
        if (logger.isLogging(110)){
            logger.exit(110, "getResourceEventParameters", result);        
        }
        
        return result;
    }

    /**
     * Two entries, object id text then name, read from a ProtectedResource already in hand, so no
     * lookup is needed even for a resource about to be deleted.
     */
    public List getResourceEventParameters(ProtectedResource protRes) {
        boolean handled = false;
        List result = new ArrayList();
        if (logger.isLogging(110)){
            logger.entry(110, "getResourceEventParameters", "resourceID = " + protRes.getName());  
        }
        
        result.add(protRes.getObjectID().toString());
        if (!handled){
            result.add(protRes.getName());
        }        
        if (logger.isLogging(110)){
            logger.exit(110, "getResourceEventParameters", result);        
        }
        return result;
    }

    // destroy method for service interface.
    protected void destroy() throws Exception {
        // Only delegates to the superclass and traces; no listeners are removed and no buffers are
        // flushed here.
        if (logger.isLogging(110)){
            logger.entry(110, "destroy");        
        }
        super.destroy();
        if (logger.isLogging(110)){
            logger.exit(110, "destroy");        
        }
    }

    /**
     * Called by both servlet init variants right after their own superclass init.
     */
    protected void init(Properties props) throws Exception {
        super.init(props);
    }
    
    /**
     * Copies every key with its getString value into a java.util.Properties, the form
     * AuditLogging.init expects; each key is cast to String, so a non-String key would throw
     * ClassCastException.
     */
    public java.util.Properties convertProperties(Properties incomingProperties){
        if (logger.isLogging(110)){
            logger.entry(110, "convertProperties", "properties = " + incomingProperties);        
        }
        java.util.Properties result = new java.util.Properties();
        // keys() on this Properties type returns an Iterator, not an Enumeration.
        Iterator keyIter = incomingProperties.keys();
        while (keyIter.hasNext()){
            String key = (String)keyIter.next();
            result.setProperty(key, incomingProperties.getString(key));
        }
        if (logger.isLogging(110)){
            logger.exit(110, "convertProperties", result);        
        }
        return result;
    }

    /* local startup method */
    protected void init(ServletConfig config, Properties incomingProperties) throws Exception {
        if (logger.isLogging(110)){
            logger.entry(110, "init",  "ServletConfig = " + config + "; properties = " + incomingProperties);        
        }
        // Order matters: superclass setup, then the properties init, then TranHelper startup,
        // before the helper instance and buffer are taken. Both exist before any listener is
        // registered, so no event can see them null.
        super.init(config, incomingProperties);
        init(incomingProperties);
        // Signals TranHelper before getInstance is asked for the helper used by handleEvent.
        TranHelper.successfullyStarted();

        tranHelper = TranHelper.getInstance();
        // Created even when the service is disabled, so the field is never null after this init.
        eventBuffer = new Hashtable(); //Event buffer data structure for storing events per transaction.
        
        // initialize logging structures and methods
        isServiceEnabled = incomingProperties.getBoolean("audit.service.enable", false);
        // When the flag is false (its default) nothing further is set up: no backend, no event
        // properties, no listeners, so no events are ever received.
        if (isServiceEnabled) {
			useTransactionIDs = incomingProperties.getBoolean("audit.showTransactionID.enable", true);
            // The backend class name is configurable. It is loaded with Class.forName and
            // newInstance, so it needs a public no-argument constructor, and it receives the
            // converted properties in init.
            String auditLoggingClassName = incomingProperties.getString("audit.logging.class", "com.ibm.wps.audit.logging.impl.AuditLoggingImpl.class");
            try {
                auditLogging = (AuditLogging) Class.forName(auditLoggingClassName).newInstance();
                auditLogging.init(config, convertProperties(incomingProperties));
            } catch (ClassNotFoundException e) {
                if (logger.isLogging(110)) {
                    logger.text(110,"init", "Class not found exception occured. Could not initialize AuditLogging class " + auditLoggingClassName);
                }
            }
        
            // read the configured information from the properties file, and store
            // into data structures
            groupEventsProperty =
                new EventProperty(
                    incomingProperties.getBoolean("audit.groupEvents.enable", false),
                    incomingProperties.getString("audit.groupEvents.message.created", "Group created"),
                    incomingProperties.getString("audit.groupEvents.message.modified", "Group modified"),
                    incomingProperties.getString("audit.groupEvents.message.deleted", "Group deleted"));

            if (logger.isLogging(110)) {
                logger.text(110, "init", "Successfully loaded groupEvents properties");
            }

            // Each EventProperty takes an enable flag, default false, followed by three message
            // texts; for the create/modify/delete groups they are the created, modified and
            // deleted texts in that order, each with an English default.
            portletEventsProperty =
                new EventProperty(
                    incomingProperties.getBoolean("audit.portletEvents.enable", false),
                    incomingProperties.getString("audit.portletEvents.message.created", "Portlet Appication created"),
                    incomingProperties.getString("audit.portletEvents.message.modified", "Portlet Application modified"),
                    incomingProperties.getString("audit.portletEvents.message.deleted", "Portlet Application deleted"));

            if (logger.isLogging(110)) {
                logger.text(110, "init", "Successfully loaded portletEvents properties");
            }

            roleEventsProperty =
                new EventProperty(
                    incomingProperties.getBoolean("audit.roleEvents.enable", false),
                    incomingProperties.getString("audit.roleEvents.message.created", "Role mapping created"),
                    incomingProperties.getString("audit.roleEvents.message.modified", "Role mapping modified"),
                    incomingProperties.getString("audit.roleEvents.message.deleted", "Role mapping deleted"));

            if (logger.isLogging(110)) {
                logger.text(110, "init", "Successfully loaded roleEvents properties");
            }

            userEventsProperty =
                new EventProperty(
                    incomingProperties.getBoolean("audit.userEvents.enable", false),
                    incomingProperties.getString("audit.userEvents.message.created", "User created"),
                    incomingProperties.getString("audit.userEvents.message.modified", "User modified"),
                    incomingProperties.getString("audit.userEvents.message.deleted", "User deleted"));
            if (logger.isLogging(110)) {
                logger.text(110, "init", "Successfully loaded userEvents properties");
            }

            // Role block and owner events have only a modified text; "<n/a>" fills the unused
            // first and third slots.
            roleBlockEventsProperty =
                new EventProperty(
                    incomingProperties.getBoolean("audit.roleBlockEvents.enable", false),
                    "<n/a>",
                    incomingProperties.getString(
                        "audit.roleBlockEvents.message.modified",
                        "Role block modified"),
                    "<n/a>");
            if (logger.isLogging(110)) {
                logger.text(110, "init", "Successfully loaded roleBlockEvents properties");
            }

            ownerEventsProperty =
                new EventProperty(
                    incomingProperties.getBoolean("audit.ownerEvents.enable", false),
                    "<n/a>",
                    incomingProperties.getString(
                        "audit.ownerEvents.message.modified",
                        "Owner modified"),
                    "<n/a>");
            if (logger.isLogging(110)) {
                logger.text(110, "init", "Successfully loaded ownerEvents properties");
            }

            resourceEventsProperty =
                new EventProperty(
                    incomingProperties.getBoolean("audit.resourceEvents.enable", false),
                    incomingProperties.getString(
                        "audit.resourceEvents.message.created",
                        "Resource created"),
                    incomingProperties.getString(
                        "audit.resourceEvents.message.modified",
                        "Resource modified"),
                    incomingProperties.getString(
                        "audit.resourceEvents.message.deleted",
                        "Resource deleted"));
            if (logger.isLogging(110)) {
                logger.text(110, "init", "Successfully loaded resourceEvents properties");
            }

            // Externalization puts the externalized text in the first slot and the internalized
            // text in the third, with "<n/a>" in the middle; web module and user-in-group
            // properties below use the same pattern for started/stopped and added/removed.
            externalizationEventsProperty =
                new EventProperty(
                    incomingProperties.getBoolean(
                        "audit.externalizationEvents.enable",
                        false),
                    incomingProperties.getString(
                        "audit.externalizationEvents.message.externalized",
                        "Resource externalized"),
                    "<n/a>",
                    incomingProperties.getString(
                        "audit.externalizationEvents.message.internalized",
                        "Resource internalized"));
            if (logger.isLogging(110)) {
                logger.text(110, "init", "Successfully loaded externalizationEvents properties");
            }

            webModuleEventsProperty =
                new EventProperty(
                    incomingProperties.getBoolean("audit.webModuleEvents.enable", false),
                    incomingProperties.getString("audit.webModuleEvents.message.started", "Web Module started"),
                    "<n/a>",
                    incomingProperties.getString("audit.webModuleEvents.message.stopped", "Web Module stopped"));

            if (logger.isLogging(110)) {
                logger.text(110, "init", "Successfully loaded webModuleEvents properties");
            }

            userInGroupEventsProperty =
                new EventProperty(
                    incomingProperties.getBoolean("audit.userInGroupEvents.enable", false),
                    incomingProperties.getString("audit.userInGroupEvents.message.added", "User added to group"),
                    "<n/a>",
                    incomingProperties.getString("audit.userInGroupEvents.message.removed", "User removed from group"));

            if (logger.isLogging(110)) {
                logger.text(110, "init", "Successfully loaded userInGroupEventsProperty properties");
            }

            // start up service
            // obtain the reference to the event broker
            EventBrokerService broker =  (EventBrokerService) ServiceManager.getService(EventBrokerService.class, true);
            if (logger.isLogging(110)) {
                logger.text(110, "init", "Successfully retrieved EventBrokerService instance " + broker);
            }

            // register listener for each of the different objects for which audits are required!
            if (groupEventsProperty.isEnabled()) {
                // Each event group registers listeners only when its own flag is true. Group, user
                // and resource events need two listeners each, because creation and modification
                // arrive through one listener interface and deletion through another.
                GroupAuditEventListener groupCreateAuditEventListener = new GroupAuditEventListener();
                GroupDeleteAuditEventListener groupDeleteAuditEventListener= new GroupDeleteAuditEventListener();
                // setService must run before addListener, because the listener methods call
                // handleEvent and read the message texts through this field.
                groupCreateAuditEventListener.setService(this);
                groupDeleteAuditEventListener.setService(this);
				// register both the 'create or modify' and the 'delete' listener
				broker.addListener(groupCreateAuditEventListener);
				broker.addListener(groupDeleteAuditEventListener);
                if (logger.isLogging(110)) {
                    logger.text(110, "init", "Added groupEvents listener");
                }
            }

            if (portletEventsProperty.isEnabled()) {
                PortletAuditEventListener portletAuditEventListener = new PortletAuditEventListener();
                portletAuditEventListener.setService(this);
                broker.addListener(portletAuditEventListener);
                if (logger.isLogging(110)) {
                    logger.text(110, "init", "Added portletEvents listener");
                }
            }
            if (roleEventsProperty.isEnabled()) {
                RolesAuditEventListener roleAuditEventListener = new RolesAuditEventListener();
                roleAuditEventListener.setService(this);
				broker.addListener(roleAuditEventListener);
                if (logger.isLogging(110)) {
                    logger.text(110, "init", "Added roleEvents listener");
                }
            }
            if (userEventsProperty.isEnabled()) {
                UserAuditEventListener userCreateAuditEventListener = new UserAuditEventListener();
                UserDeleteAuditEventListener userDeleteAuditEventListener= new UserDeleteAuditEventListener();
                userCreateAuditEventListener.setService(this);
                userDeleteAuditEventListener.setService(this);
				// register both the 'create or modify' and the 'delete' listener
				broker.addListener(userCreateAuditEventListener);
				broker.addListener(userDeleteAuditEventListener);
                if (logger.isLogging(110)) {
                    logger.text(110, "init", "Added userEvents listener");
                }
            }
            if (roleBlockEventsProperty.isEnabled()) {
                RoleBlockAuditEventListener roleBlockAuditEventListener = new RoleBlockAuditEventListener();
                roleBlockAuditEventListener.setService(this);
                broker.addListener(roleBlockAuditEventListener);
                if (logger.isLogging(110)) {
                    logger.text(110, "init", "Added roleBlockEvents listener");
                }
            }
            if (ownerEventsProperty.isEnabled()) {
                OwnerAuditEventListener ownerAuditEventListener = new OwnerAuditEventListener();
                ownerAuditEventListener.setService(this);
                broker.addListener(ownerAuditEventListener);
                if (logger.isLogging(110)) {
                    logger.text(110, "init", "Added ownerEvents listener");
                }
            }
            if (resourceEventsProperty.isEnabled()) {
                ResourceAuditEventListener resourceCreateAuditEventListener = new ResourceAuditEventListener();
                ResourceDeleteAuditEventListener resourceDeleteAuditEventListener = new ResourceDeleteAuditEventListener();
                resourceCreateAuditEventListener.setService(this);
                resourceDeleteAuditEventListener.setService(this);
				// register both the 'create or modify' and the 'delete' listener
				broker.addListener(resourceCreateAuditEventListener);
				broker.addListener(resourceDeleteAuditEventListener);
                if (logger.isLogging(110)) {
                    logger.text(110, "init", "Added resourceEvents listener");
                }
            }
            if (externalizationEventsProperty.isEnabled()) {
                ExternalizationAuditEventListener externalizationAuditEventListener = new ExternalizationAuditEventListener();
                externalizationAuditEventListener.setService(this);
                broker.addListener(externalizationAuditEventListener);
                if (logger.isLogging(110)) {
                    logger.text(110, "init", "Added externalizationEvents listener");
                }
            }
            if (webModuleEventsProperty.isEnabled()) {
                WebModuleAuditEventListener webModuleAuditEventListener = new WebModuleAuditEventListener();
                webModuleAuditEventListener.setService(this);
                broker.addListener(webModuleAuditEventListener);
                if (logger.isLogging(110)) {
                    logger.text(110, "init", "Added webModuleEvents listener");
                }
            }
            if (userInGroupEventsProperty.isEnabled()) {
                UserInGroupAuditEventListener userInGroupAuditEventListener = new UserInGroupAuditEventListener();
                userInGroupAuditEventListener.setService(this);
                broker.addListener(userInGroupAuditEventListener);
                if (logger.isLogging(110)) {
                    logger.text(110, "init", "Added userInGroupEvents listener");
                }
            }
        }

        if (logger.isLogging(110)){
            logger.exit(110, "init");        
        }
    }
    
    /* local startup method */
    protected void init(ServletContext context, Properties incomingProperties) throws Exception {
        // This variant runs only the two property-level inits; it does not create tranHelper or
        // eventBuffer, load a backend, or register listeners.
        super.init(context, incomingProperties);
        init(incomingProperties);
    }
    
    /**
     * Eight entries: resource id and name, then three for the old owner and three for the new
     * owner. Null owner ids are accepted and produce placeholder entries.
     */
    public List getOwnerEventParameters(ObjectID resourceID, ObjectID oldOwner, ObjectID newOwner){
        List result = new ArrayList();
        result.addAll(getResourceEventParameters(resourceID));
        result.addAll(getUserEventParameters(oldOwner));
        result.addAll(getUserEventParameters(newOwner));
        return result;
    }
    
    
    // removes all information for a transaction ID from the buffers
    public void cleanUpBuffersForTransactionID(Integer tranID) {
        // Removing an id with no buffer entry has no effect, so this is safe to call for
        // transactions that buffered nothing.
        eventBuffer.remove(tranID);
    }
    
    // callback, writes the buffered events of a committed transaction
    public void afterCompletion(int tranID, byte[] globalTranID, boolean committed) {
        // Called by the transaction manager for each transaction this object registered for in
        // handleEvent. On commit the buffered entries are written in the order they were added; on
        // rollback they are dropped. Either way the buffer entry for the id is removed.
        Integer eventBufferIndex = new Integer(tranID);
        if (committed) {
            // there will only be a buffer entry if the event was defined to be written.
            Object eventEntryTransactionObj = eventBuffer.get(new Integer(tranID));
            if (eventEntryTransactionObj != null) {
                List eventList = (List) eventEntryTransactionObj; // writes buffer.
                // All records of one transaction share a single timestamp taken at completion
                // time, not at the time each event occurred.
                long timestamp = System.currentTimeMillis(); // general timestamp for all these events in the transaction.
                                  for (Iterator iterator = eventList.iterator(); iterator.hasNext();) {
                    EventBufferEntry entry = (EventBufferEntry) iterator.next();
                    // This overload takes the stored entry, which already holds the DN,
                    // transaction string, message and parameters captured in handleEvent.
                    auditLogging.log(timestamp, entry);
                }
                cleanUpBuffersForTransactionID(eventBufferIndex);
            }
        } else {
            // flush it.            
            cleanUpBuffersForTransactionID(eventBufferIndex);
        }
    }
    // callback, nothing to do before completion
    public void beforeCompletion(int tranID, byte[] globalTranID) {
    }
    
    /**
     * Audits resource deletion before it happens, using the ProtectedResource overload so the id
     * and name come from the still-existing object.
     */
    class ResourceDeleteAuditEventListener implements ACResourceAuditEventListener {
        private AuditServiceImpl service = null;
        public void setService(AuditServiceImpl service) {
            this.service = service;
        }
        public void resourceAboutToBeDeleted(ProtectedResource protRes) {
            // The service monitor serializes handleEvent calls made by different listeners; Java
            // monitors are reentrant, so nested locking on the same object does not deadlock.
            synchronized(service) {            
                service.handleEvent(service.resourceEventsProperty.getDeletedMessage(), getResourceEventParameters(protRes));
            }
        }
    }
    
    /**
     * Registration is audited as created and a state change as modified; deregistration produces
     * no record.
     */
    class ResourceAuditEventListener implements ACResourceEventListener {
        private AuditServiceImpl service = null;
        public void setService(AuditServiceImpl service) {
            this.service = service;
        }

        public void resourceDeregistered(ObjectID resourceID) {
            // nothing 
        }

        public void resourceRegistered(ObjectID objectID) {
            synchronized(service) {            
                service.handleEvent(service.resourceEventsProperty.getCreatedMessage(), getResourceEventParameters(objectID));
            }
        }

        public void resourceStateChanged(ObjectID objectID, boolean newState) {
            synchronized(service) {            
                List resourceEventParameters = getResourceEventParameters(objectID);
                // The new state is appended as a third entry, so an enabled resource yields [id,
                // name, "true"].
                resourceEventParameters.add(new Boolean(newState).toString());
                service.handleEvent(service.resourceEventsProperty.getModifiedMessage(), resourceEventParameters);
            }
        }
    }
    
    class RolesAuditEventListener implements ACRoleMappingEventListener {
        private AuditServiceImpl service = null;
        public void setService(AuditServiceImpl service) {
            this.service = service;
        }
        
        /**
         * Each element is cast to ACPrincipal and its name listed inside parentheses, separated by
         * "," with no space: two principals a and b give "(a,b)", an empty collection gives "()".
         */
        private String buildAffectedString(Collection roleInstances){
            StringBuffer rolesStrBuffer = new StringBuffer("(");
            for (Iterator iter = roleInstances.iterator() ; iter.hasNext();){
                ACPrincipal principal = (ACPrincipal)iter.next();
                rolesStrBuffer.append(principal.getName());
                if (iter.hasNext())
                    rolesStrBuffer.append(",");
            }
            rolesStrBuffer.append(")");
            return rolesStrBuffer.toString();
        }

        /**
         * Five entries: the four from the ObjectID/ActionSet builder plus the affected-principals
         * string.
         */
        public void roleMappingCreated(ObjectID objectID, ActionSet actionSet, Collection roleInstances) {
            synchronized(service) {
                List roleEventParams = service.getRoleEventParameters(objectID, actionSet);
                roleEventParams.add(buildAffectedString(roleInstances));
                service.handleEvent(service.roleEventsProperty.getCreatedMessage(), roleEventParams);                
            }
        }
        
        /**
         * Produces no record; deletions are audited in roleMappingAboutToBeDeleted while the
         * RoleInstance can still be read.
         */
        public void roleMappingDeleted(ObjectID objectID, ActionSet actionSet, Collection affectedPrincipals) {                
        }

        /**
         * Four entries: the three from the RoleInstance builder plus the principals string.
         */
        public void roleMappingAboutToBeDeleted(RoleInstance roleInstance, Collection principals) {
            synchronized(service) {
                List roleEventParams = service.getRoleEventParameters(roleInstance);
                roleEventParams.add(buildAffectedString(principals));
                service.handleEvent(service.roleEventsProperty.getDeletedMessage(), roleEventParams);                
            }
        }
    }

    /**
     * Both role block changes are reported with the same modified message; the six-slot parameter
     * layout shows which kind of block changed.
     */
    class RoleBlockAuditEventListener implements ACRoleBlockEventListener {
        private AuditServiceImpl service = null;
        public void setService(AuditServiceImpl service) {
            this.service = service;
        }
        public void inheritanceBlockChanged(ObjectID resourceID) {
            synchronized(service) {
                service.handleEvent(service.roleBlockEventsProperty.getModifiedMessage(), service.getRoleBlocksInheritingEventParameters(resourceID));                
            }
        }
        public void propagationBlockChanged(ObjectID resourceID) {
            synchronized(service) {                
                service.handleEvent(service.roleBlockEventsProperty.getModifiedMessage(), service.getRoleBlocksPropagatingEventParameters(resourceID)); 
            }
        }
    }

    class OwnerAuditEventListener implements ACOwnerEventListener {
        private AuditServiceImpl service = null;
        /**
         * Returns the user's ID, or an error text when the lookup fails with any of the four
         * exceptions.
         */
        public String getUserName(ObjectID userID){
	        User user = null;
	        try {
	            user = UserManager.getPumaService().findUserById(userID);
	        } catch (MemberNotFoundException e) {
	            user = null;
	        } catch (InvalidMemberIdException e) {
	            user = null;
	        } catch (SchemaViolationException e) {
	            user = null;
	        } catch (DataBackendException e) {
	            user = null;
	        }
	        if (user != null) {
	            return user.getID();
	        }
	        return "Error: Could not retrieve UserName";          
        }
        public void setService(AuditServiceImpl service) {
            this.service = service;
        }
        /**
         * The record carries the eight entries built by getOwnerEventParameters.
         */
        public void ownerChanged(ObjectID resourceID, ObjectID oldOwner, ObjectID newOwner) {
            synchronized(service) {                
                service.handleEvent(service.ownerEventsProperty.getModifiedMessage(), service.getOwnerEventParameters(resourceID, oldOwner, newOwner));
            }
        }
    }
    
    /** Listener for user administration events.
     */
    class UserAuditEventListener implements UserAdministrationEventListener {
        private AuditServiceImpl service = null;
        public void setService(AuditServiceImpl service) {
            this.service = service;
        }
        public void administrationFailed(User subject, ObjectID objectID, WpsException exception) {
            // not handled
        }
        /**
         * Created and modified both look the user up again by id through the ObjectID overload.
         */
        public void created(User subject, ObjectID objectID) {
            synchronized(service) {                
                service.handleEvent(service.userEventsProperty.getCreatedMessage(), service.getUserEventParameters(objectID));
            }
        }

        /**
         * Deletions are audited by UserDeleteAuditEventListener, which receives the User object
         * itself.
         */
        public void deleted(User subject, ObjectID objectID) {
            // nothing, deletions are audited by UserDeleteAuditEventListener
        }

        public void modified(User subject, ObjectID objectID) {
            synchronized(service) {                
                service.handleEvent(service.userEventsProperty.getModifiedMessage(), service.getUserEventParameters(objectID));
            }
        }
    }
    
    /** Listener for user deletion events.
     */
    class UserDeleteAuditEventListener implements com.ibm.wps.puma.events.UserAuditEventListener {
        private AuditServiceImpl service = null;
        public void setService(AuditServiceImpl service) {
            this.service = service;
        }
        /**
         * Uses the User overload, so no lookup is needed for a user that is about to be deleted.
         */
        public void userAboutToBeDeleted(com.ibm.wps.puma.User user) {
            service.handleEvent(service.userEventsProperty.getDeletedMessage(), service.getUserEventParameters(user));
        }
    }
    
    class GroupAuditEventListener implements UserGroupAdministrationEventListener {
        private AuditServiceImpl service = null;
        public void setService(AuditServiceImpl service) {
            this.service = service;
        }

        public void administrationFailed(User subject, ObjectID objectID, WpsException exception) {
            // no audit for failed events.
        }

        /**
         * Group creation and modification look the group up by id; groupID must be non-null here.
         */
        public void created(User subject, ObjectID objectID) {
            synchronized(service) {                
                service.handleEvent(service.groupEventsProperty.getCreatedMessage(), service.getGroupEventParameters(objectID));
            }
        }

        public void deleted(User subject, ObjectID objectID) {
            // nothing, deletions are audited by GroupDeleteAuditEventListener
        }

        public void modified(User subject, ObjectID objectID) {
            synchronized(service) {                
                service.handleEvent(service.groupEventsProperty.getModifiedMessage(), service.getGroupEventParameters(objectID));
            }
        }
    }

    class GroupDeleteAuditEventListener implements com.ibm.wps.puma.events.GroupAuditEventListener {
        private AuditServiceImpl service = null;
        public void setService(AuditServiceImpl service) {
            this.service = service;
        }

        /**
         * Uses the Group overload with the group still available before deletion.
         */
        public void groupAboutToBeDeleted(Group group) {
            synchronized(service) {                
                service.handleEvent(service.groupEventsProperty.getDeletedMessage(), service.getGroupEventParameters(group));
            }
        }
    }
    
    /**
     * Audits only completed create, modify and delete operations; the in-progress and failure
     * callbacks produce no record.
     */
    class PortletAuditEventListener implements PortletAdministrationEventListener {
        private AuditServiceImpl service = null;
        public void setService(AuditServiceImpl service) {
            this.service = service;
        }
        public void administrationFailed(User user, ObjectID objectID, WpsException exception) {
            // not handled
        }

        public void deleting(User user, ObjectID objectID) {
            // not handled
        }

        public void modifying(User user, ObjectID objectID) {
            // not handled
        }

        public void created(User subject, ObjectID objectID) {
            synchronized(service) {                
                service.handleEvent(service.portletEventsProperty.getCreatedMessage(), getPortletApplicationEventParameters(objectID));
            }
        }

        public void deleted(User subject, ObjectID objectID) {
            synchronized(service) {                
                // The same two-entry builder is used as for create; if the descriptor lookup
                // throws DataBackendException, the id's unique name is reported instead.
                service.handleEvent(service.portletEventsProperty.getDeletedMessage(), getPortletApplicationEventParameters(objectID));
            }
        }

        public void modified(User subject, ObjectID objectID) {
            synchronized(service) {                
                service.handleEvent(service.portletEventsProperty.getModifiedMessage(), getPortletApplicationEventParameters(objectID));
            }
        }
    }
    
    class ExternalizationAuditEventListener implements ACExternalizationEventListener {
        private AuditServiceImpl service = null;
        public void setService(AuditServiceImpl service) {
            this.service = service;
        }

        /**
         * Both directions report the resource id and name; only the message text tells them apart.
         */
        public void resourceExternalized(ObjectID resourceID) {
            synchronized(service) {                
                service.handleEvent(service.externalizationEventsProperty.getExternalizedMessage(), getResourceEventParameters(resourceID));
            }
        }

        public void resourceInternalized(ObjectID resourceID) {
            synchronized(service) {                
                service.handleEvent(service.externalizationEventsProperty.getInternalizedMessage(), getResourceEventParameters(resourceID));
            }
        }
    }
    
    class WebModuleAuditEventListener implements WebModuleEventListener {
        private AuditServiceImpl service = null;
        public void setService(AuditServiceImpl service) {
            this.service = service;
        }
        /**
         * The descriptor passed in must be non-null, since the parameter builder dereferences it.
         */
        public void started(WebModuleDescriptor webDesc) {
            synchronized(service) {
                service.handleEvent(service.webModuleEventsProperty.getStartedMessage(), getWebModuleEventParameters(webDesc));                
            }
        }
        public void stopped(WebModuleDescriptor webDesc) {
            synchronized(service) {
                service.handleEvent(service.webModuleEventsProperty.getStoppedMessage(), getWebModuleEventParameters(webDesc));                
            }
        }
    }
    
    class UserInGroupAuditEventListener implements UserInGroupEventListener {
        private AuditServiceImpl service = null;
        public void setService(AuditServiceImpl service) {
            this.service = service;
        }

        /**
         * One audit record per principal, all with the same group fields: adding three users gives
         * three records. The lock is taken per record, so events from other threads may interleave
         * within one batch.
         */
        public void usersAdded(Group group, List principals) {
            Iterator iter = principals.iterator();
            while (iter.hasNext()) {
                Principal p = (Principal)iter.next();
                synchronized(service) {
                    service.handleEvent(service.userInGroupEventsProperty.getAddedMessage(), getUserInGroupEventParameters(group, p));
                } 
            }
        }

        public void usersRemoved(Group group, List principals) {
            Iterator iter = principals.iterator();
            while (iter.hasNext()) {
                Principal p = (Principal)iter.next();
                // Same per-principal pattern as usersAdded, with the removed message text.
                synchronized(service) {                
                    service.handleEvent(service.userInGroupEventsProperty.getRemovedMessage(), getUserInGroupEventParameters(group, p));
                }
            }
        }
    }
}
