/*
 * Applies a queued set of changes to one existing portal group on behalf of a calling user.
 * Callers fill in the caller, the group (or its ID), principals to add or remove and attribute
 * edits through the setters, then call execute. execute checks readiness and conflicting attribute
 * keys and resolves the group by ID through GetGroupCommand when no Group object was given. It
 * refreshes the group from the PUMA service and requires the caller to hold change-membership
 * permission on it. It then removes and adds principals, applies attribute removals, additions and
 * replacements, validates and syncs the group, and fires the administration events, reporting
 * administrationFailed to the listener before it throws on a failure path.
 */
package com.ibm.wps.command.puma;

import com.ibm.portal.WpsException;
import com.ibm.portal.events.GroupInGroupChangedEventListener;
import com.ibm.portal.events.UserGroupAdministrationEventListener;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeFactory;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.services.validation.ValidationService;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Instance state is written by the setters and read by execute; reset puts empty collections back
 * so the same instance can be filled and executed again.
 */
public class UpdateGroupCommand extends AbstractCommand {
    
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp." ;
    
    /**
     * The class object for the logger is loaded by name on first use and cached in
     * updateGroupCommandClass, the same lazy pattern used for every static Class field below.
     */
    private final static Logger cLogger = LogManager.getLogManager().getLogger(UpdateGroupCommand.updateGroupCommandClass == null ? UpdateGroupCommand.updateGroupCommandClass = loadClass("com.ibm.wps.command.puma.UpdateGroupCommand") : UpdateGroupCommand.updateGroupCommandClass);
    /**
     * Both services are looked up once per instance in the constructor and reused by execute.
     */
    PumaService              iPumaService;
    ValidationService        iValidationService;
    
    //////////////////////////////////////////
    // Command Attributes
    //////////////////////////////////////////
    
    private User               caller;
    /**
     * Either group or gid must be set; when group is set it is used directly and gid only appears
     * in failure messages.
     */
    private Group              group;
    private String             gid;
    /**
     * Each of the three attribute maps goes from an attribute name to a List of trimmed value
     * strings.
     */
    private Map                addAttribute;
    private Map                setAttribute;
    private Map                remAttribute;
    /**
     * Principals queued for adding to or removing from the group; each one passes through
     * checkIsGroup first.
     */
    private List               addPrincipal;
    private List               remPrincipal;
    private List               iTouchedAttributes = null;
    /**
     * Becomes true once any queued principal is a group, and makes execute fire the group-in-group
     * event.
     */
    private boolean            iGig_change;
    static Class updateGroupCommandClass;
    
    public UpdateGroupCommand() {
        iPumaService = (PumaService) ServiceManager.getService(pumaServiceClass == null ? pumaServiceClass = loadClass("com.ibm.wps.services.puma.PumaService") : pumaServiceClass, true);
        iValidationService = (ValidationService) ServiceManager.getService(validationServiceClass == null ? validationServiceClass = loadClass("com.ibm.wps.services.validation.ValidationService") : validationServiceClass, true);
    }
    
    public void execute() throws CommandException {
        if (cLogger.isLogging(110))
            cLogger.entry(110, "execute()", new Object[] {
                "caller", caller, "gid", gid, "group", group, "setAttribute",
                setAttribute, "addAttribute", addAttribute,
                "remoceAttriibute", remAttribute });
        
        // commandStatus is set to this value on entry and changes only at the end of the
        // successful path, so any exception leaves it at this value.
        commandStatus = 2;
        
        // Both event triggers are obtained before any check so every later failure can be reported
        // to the administration listener.
        UserGroupAdministrationEventListener trigger = (UserGroupAdministrationEventListener) EventBroker.getTrigger(userGroupAdminListenerClass == null ? userGroupAdminListenerClass = loadClass("com.ibm.portal.events.UserGroupAdministrationEventListener") : userGroupAdminListenerClass);
        GroupInGroupChangedEventListener gigtrigger = (GroupInGroupChangedEventListener) EventBroker.getTrigger(groupInGroupListenerClass==null ? groupInGroupListenerClass = loadClass("com.ibm.portal.events.GroupInGroupChangedEventListener"):groupInGroupListenerClass);

        // The missing-parameter exception is caught here only so listeners can be told of the
        // failure; it is then rethrown unchanged.
        if (!this.isReadyToCallExecute()) {
            try {
                this.throwMissingParameterException(CommandMessages.MISSING_USER_PARAM_1 , new Object[] {"UpdateGroupCommand.execute"});
            }
            catch (MissingParameterException ex) {
                if (this.group != null) {
                    trigger.administrationFailed(this.caller, this.group.getObjectID(), ex);
                }
                else {
                    trigger.administrationFailed(this.caller, null, ex);
                }
                throw ex;
            }
        }
        
        
        try {
            // Rejects a request that both adds to and sets the same attribute key, again reporting
            // to listeners before rethrowing.
            checkParameters();
        }
        catch (CommandException ex) {
            if (this.group != null) {
                trigger.administrationFailed(this.caller, this.group.getObjectID(), ex);
            }
            else {
                trigger.administrationFailed(this.caller, null, ex);
            }
            
            throw ex;
        }
        
        
        
        // Only a group ID was supplied, so the group is resolved with GetGroupCommand under the
        // same caller; a lookup failure is reported and wrapped as a cannot-locate error.
        if (group == null){
            try {
                GetGroupCommand cmd = new GetGroupCommand();
                cmd.setCaller(caller);
                cmd.setGroupId(gid);
                cmd.execute();
                group = cmd.getGroup();
            }
            catch (CommandException e) {
                
                if (this.group != null) {
                    trigger.administrationFailed(this.caller, this.group.getObjectID(), e);
                }
                else {
                    trigger.administrationFailed(this.caller, null, e);
                }
                throwCommandFailedException(CommandMessages.CANNOT_LOCATE_GROUP_USER_2, new Object[]{"UpdateGroupCommand.execute", gid} , e);
                
            }
            
        }
        
        // Reached when the lookup returned no group without throwing; with no group object, the
        // failure is reported with a null object ID.
        if (this.group == null) {
            try {
                throwCommandFailedException(CommandMessages.CANNOT_LOCATE_GROUP_USER_2, new Object[]{"UpdateGroupCommand.execute", gid});
            }
            catch (CommandFailedException ex) {
                trigger.administrationFailed(this.caller, null, ex);
                throw ex;
            }
            
            
        }
        else {
            try {
                
                // Loads the group's current data from the PUMA service before any edit; any
                // exception here is wrapped and reported.
                this.iPumaService.fetch(group);
            }
            catch (Exception exc) {
                try {
                    throwCommandFailedException(CommandMessages.CANNOT_LOCATE_GROUP_USER_2, new Object[]{"UpdateUserCommand.execute", exc});
                }
                catch (CommandFailedException ex) {
                    trigger.administrationFailed(this.caller, this.group.getObjectID(), ex);
                    throw ex;
                }
                
            }
        }
        
        try {
            AccessControl ac = ACManager.getAccessControl();
            // The change-membership permission on this group is required for every kind of update,
            // including attribute-only edits.
            PermissionCollection pc = ac.getUserGroupPermissionFactory().getChangeUserGroupMembershipPermissions(this.group.getObjectID());
            ACPrincipal acp = ac.createPrincipal(this.caller);
            if (!ac.hasPermission(acp, pc)){
                try {
                    throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4, new Object[]{"UpdateGroupCommand", this.caller.getID(), (this.group != null) ? ObjectIDUtils.dump(this.group.getObjectID()):"<null>", ""});
                }
                catch (MissingAccessRightsException ex) {
                    trigger.administrationFailed(this.caller, this.group.getObjectID(), ex);
                    throw ex;
                }
            }
            
        }
        catch (AuthorizationDataException e) {
            trigger.administrationFailed(this.caller, this.group.getObjectID(), e);
            // The group reference is cleared, so getGroup returns null after an authorization-data
            // failure.
            this.group=null;
            throwCommandFailedException(CommandMessages.FAILED_WHILE_CALLING_PAC_1, new Object[]{"UpdateGroupCommand.execute"} , e);
        }
        
        
        
        
        try {
            // Removals run before additions, so for a principal queued in both lists the addition
            // is applied last.
            if (remPrincipal != null) {
                iPumaService.removeFromGroup(group, remPrincipal);
            }
            if (addPrincipal != null) {
                iPumaService.addToGroup(group, addPrincipal);
            }
            // Attribute edits below are made on this Attributes collection; the group is then
            // validated and synced back through the PUMA service.
            Attributes attrs = group.getMember().getAttributes();
            // After reset the maps are empty rather than null, so this block, including validation
            // and sync, also runs when no attribute was queued.
            if ( (remAttribute != null) || (addAttribute != null) ||
                (setAttribute != null) ) {
                if (remAttribute != null) {
                    Iterator iter = remAttribute.keySet().iterator();
                    while (iter.hasNext()) {
                        String key = (String) iter.next();
                        // Keys the group does not already carry are skipped, and removal does not
                        // consult the attribute definitions, unlike addition and setting.
                        if (attrs.containsAttribute(key)) {
                            Attribute attr = attrs.getAttribute(key);
                            List values = (List) remAttribute.get(key);
                            Iterator iter2 = values.iterator();
                            while (iter2.hasNext()) {
                                String value = (String) iter2.next();
                                attr.removeValue(value);
                            }
                        }
                    }
                }
                if (addAttribute != null) {
                    AttributeDefinitionHelper helper = AttributeDefinitionHelper.getInstance();
                    // Without the definition helper, all queued additions are skipped with a log
                    // line, but the rest of the update continues.
                    if (helper == null) {
                        cLogger.text(112, "execute()", "AttributeDefinitionHelper not initialized. Stop processing attributes");
                    }
                    else {
                        Iterator iter = addAttribute.keySet().iterator();
                        while (iter.hasNext()) {
                            String key = (String) iter.next();
                            if (cLogger.isLogging(112)) {
                                cLogger.text(112, "execute()", "attribute exists?" + helper.existsForGroup(key) + " readonly? " + helper.isGroupAttributeReadOnly(key) + " multivalue? " + helper.isGroupAttributeMultiValued(key));
                            }
                            // Keys not defined for groups are skipped without any message.
                            if (!helper.existsForGroup(key)) {
                                continue;
                            }
                            Attribute attr = null;
                            // A defined attribute the group lacks is created and attached to attrs
                            // so values can be placed on it.
                            if (attrs.containsAttribute(key)) {
                                attr = attrs.getAttribute(key);
                            }
                            else {
                                attr = AttributeFactory.getInstance(key);
                                attrs.addAttribute(attr);
                            }
                            List values = (List) addAttribute.get(key);
                            if (cLogger.isLogging(112)) {
                                cLogger.text(112, "execute()", "adding attribute " + key + " -> " + values);
                            }
                            // Read-only attributes are skipped with a log line instead of failing
                            // the command.
                            if (helper.isGroupAttributeReadOnly(key)) {
                                cLogger.text(112, "execute()", "Attribute "
                                    + key
                                    + " is readonly or not defined for Group");
                                continue;
                            }
                            // Multi-valued attributes gain the queued values on top of the
                            // existing ones; single-valued ones take only the first value, so
                            // queued values ["a","b"] store "a", and an empty list leaves the
                            // attribute untouched.
                            if (helper.isGroupAttributeMultiValued(key)) {
                                attr.addValues(values);
                            }
                            else {
                                if (values.size() > 0) {
                                    attr.setValue(values.get(0));
                                }
                            }
                        }
                    }
                }
                // Same filtering as the addition step, except that multi-valued attributes get
                // their whole value list replaced by the queued list.
                if (setAttribute != null) {
                    AttributeDefinitionHelper helper = AttributeDefinitionHelper.getInstance();
                    if (helper == null) {
                        cLogger.text(112, "execute()", "AttributeDefinitionHelper not initialized. Stop processing attributes");
                    }
                    else {
                        Iterator iter = setAttribute.keySet().iterator();
                        while (iter.hasNext()) {
                            String key = (String) iter.next();
                            if (cLogger.isLogging(112)) {
                                cLogger.text(112, "execute()", "attribute exists?" + helper.existsForGroup(key) + " readonly? " + helper.isGroupAttributeReadOnly(key) + " multivalue? " + helper.isGroupAttributeMultiValued(key));
                            }
                            if (!helper.existsForGroup(key)) {
                                continue;
                            }
                            Attribute attr = null;
                            if (attrs.containsAttribute(key)) {
                                attr = attrs.getAttribute(key);
                            }
                            else {
                                attr = AttributeFactory.getInstance(key);
                                attrs.addAttribute(attr);
                            }
                            List values = (List) setAttribute.get(key);
                            if (cLogger.isLogging(112)) {
                                cLogger.text(112, "execute()", "setting attribute " + key + " -> " + values);
                            }
                            if (helper.isGroupAttributeReadOnly(key)) {
                                cLogger.text(112, "execute()", "Attribute "
                                    + key
                                    + " is readonly or not defined for Group");
                                continue;
                            }
                            if (helper.isGroupAttributeMultiValued(key)) {
                                attr.setValues(values);
                            }
                            else {
                                if (values.size() > 0) {
                                    attr.setValue(values.get(0));
                                }
                            }
                        }
                    }
                }
                
                // Validation runs after all attribute edits and before sync, so a group failing
                // validation is not written.
                ValidationHelper.validateGroup(this.group);
                
                iPumaService.sync(group);
            }
            // Fired only when a queued principal was a group; it follows the membership calls even
            // if no attribute block ran.
            if (iGig_change) {
                
                gigtrigger.modified(this.group ,this.group.getObjectID());
            }
            if (cLogger.isLogging(110))
                cLogger.exit(110, "execute()", new Object[] {"group", group});
            // Reached only when membership changes, attribute edits, validation and sync all
            // completed without exception.
            commandStatus = 1;
        }
        catch (WpsException e) {
            // Any WpsException from membership, validation or sync is reported and wrapped as a
            // command failure.
            trigger.administrationFailed(this.caller, this.group.getObjectID(), e);
            throwCommandFailedException(CommandMessages.EXCEPTION_1, new Object[]{"UpdateGroupCommand.execute"} , e);
        }
        
        // Runs only after the try block completed, because its catch always throws; it tells
        // listeners the group was modified.
        trigger.modified(this.caller, this.group.getObjectID());
    }
    
    /**
     * True when a caller is set and at least one of group and gid is set.
     */
    public boolean isReadyToCallExecute() {
        if (caller == null)
            return false;
        if (gid == null && group == null)
            return false;
        return true;
    }
    /**
     * replaces the values of the specified key of the set-attribute Map
     * @param aKey
     * @param values
     */
    public void setAttribute(String aKey, Collection values) {
        if ( (values != null) && (values.size()>0)) {
            if (setAttribute == null) {
                setAttribute = new HashMap();
            }
            if (iTouchedAttributes == null)
                iTouchedAttributes = new ArrayList();
            if (!iTouchedAttributes.contains(aKey))
                iTouchedAttributes.add(aKey);
            List linkedList = new ArrayList();
            Iterator i = values.iterator();
            while (i.hasNext())
                linkedList.add(i.next());
            setAttribute.put(aKey, linkedList);
        }
    }

    /**
     * Recreates the attribute maps and principal lists as empty collections rather than null, and
     * clears the group-in-group flag.
     */
    public void reset() {
        super.reset();
        group = null;
        iGig_change = false;
        caller = null;
        gid = null;
        addAttribute = new HashMap(64);
        remAttribute = new HashMap(64);
        setAttribute = new HashMap(64);
        addPrincipal = new ArrayList();
        remPrincipal = new ArrayList();
    }

    public void setCaller(User aUser) {
        caller = aUser;
    }

    public void setGroup(Group aGroup) {
        group = aGroup;
    }
    
    public void setGroupID(String groupId) {
        gid = groupId;
    }
    
    public Group getGroup(){
        return group;
    }
    
    /**
     * Appends one value to the key's addition list, trimmed, so addAttribute("cn", " a ") then
     * addAttribute("cn", "b") queues ["a","b"]. aValue must not be null, since trim is called on
     * it.
     */
    public void addAttribute(String aKey, String aValue) {
        if (addAttribute == null)
            addAttribute = new HashMap();
        if (iTouchedAttributes == null)
            iTouchedAttributes = new ArrayList();
        List values = (List) addAttribute.get(aKey);
        if (!iTouchedAttributes.contains(aKey))
            iTouchedAttributes.add(aKey);
        if (values == null) {
            values = new ArrayList();
            addAttribute.put(aKey, values);
        }
        
        values.add(aValue.trim());
    }

    /**
     * Queues one value for removal from the named attribute, trimmed the same way as additions;
     * aValue must not be null.
     */
    public void remAttribute(String aKey, String aValue) {
        if (remAttribute == null)
            remAttribute = new HashMap();
        if (iTouchedAttributes == null)
            iTouchedAttributes = new ArrayList();
        List values = (List) remAttribute.get(aKey);
        if (!iTouchedAttributes.contains(aKey))
            iTouchedAttributes.add(aKey);
        if (values == null) {
            values = new ArrayList();
            remAttribute.put(aKey, values);
        }
        values.add(aValue.trim());
    }

    /**
     * Queues a principal for adding to the group; a group principal also sets the group-in-group
     * flag through checkIsGroup.
     */
    public void addPrincipal(Principal p) {
        if (addPrincipal == null)
            addPrincipal = new ArrayList();
        checkIsGroup(p);
        addPrincipal.add(p);
    }

    /**
     * Queues a principal for removal from the group, with the same group check as addPrincipal.
     */
    public void remPrincipal(Principal p) {
        if (remPrincipal == null)
            remPrincipal = new ArrayList();
        checkIsGroup(p);
        remPrincipal.add(p);
    }

    /**
     * marks a group-in-group change when the principal is a group
     */
    private void checkIsGroup(Principal p) {
        // The check compares against a Group class loaded by name from the com.ibm.portal.puma
        // package, not the imported Group type; once the flag is true, later principals are not
        // tested.
        if (!iGig_change && (portalGroupClass==null ? portalGroupClass = loadClass("com.ibm.portal.puma.Group") :portalGroupClass).isInstance(p)) {
            iGig_change = true;
        }
    }

    /**
     * fails when a key is both added and set
     */
    private void checkParameters() throws CommandException {
        // Fails on the first key present in both maps; for example adding "cn" and also setting
        // "cn" raises a missing-parameter exception naming "cn".
        if (addAttribute == null || setAttribute == null) {
        }
        else {
            Iterator i = addAttribute.keySet().iterator();
            while (i.hasNext()) {
                String att = (String) i.next();
                if (setAttribute.containsKey(att)) {
                    throwMissingParameterException(CommandMessages.EXCEPTION_1, new Object[]{"Add-Attribute-Set contains key of Set-Attribute-Set: " +
                        att});
                }
            }
        }
    }
    
    static Class pumaServiceClass;
    
    static Class validationServiceClass;
    
    static Class userGroupAdminListenerClass;
    
    static Class groupInGroupListenerClass;
    
    static Class portalGroupClass;
    
    /**
     * Loads a class by its fully qualified name and turns a missing class into a
     * NoClassDefFoundError, so the lazy Class fields fail with an error instead of a checked
     * exception.
     */
    static Class loadClass(String className) {
        Class theClass;
        try {
            theClass = Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return theClass;
    }
    
    
}
