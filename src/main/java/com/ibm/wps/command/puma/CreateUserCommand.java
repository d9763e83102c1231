/*
 * Creates a portal user from a user id, which may be a plain name or a distinguished name, plus a
 * password, optional given and family names, extra attributes and an optional preset object ID.
 * execute checks the required parameters, checks the caller's create-user permission, builds the
 * User, validates it, attaches the extra attributes and then adds it through the PUMA service.
 * Each failure is reported to the user-administration event trigger through administrationFailed
 * before the exception leaves execute, and success sets commandStatus to 1 and fires created. The
 * setters must be called before execute.
 */
package com.ibm.wps.command.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.UserAdministrationEventListener;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.BaseMember;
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
import com.ibm.wps.puma.SimpleUserValidator;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.puma.UserState;
import com.ibm.wps.puma.UserValidator;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CreateUserCommand extends AbstractCommand {

    private static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
	"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + 
	"US Government Users Restricted Rights - " + 
	"Use, duplication or disclosure restricted by GSA ADP Schedule " + 
	"Contract with IBM Corp.";
    
    PumaService pumaService = null;

    // Logger instance
    private static final Logger iWPSLogger = LogManager.getLogManager().getLogger(CreateUserCommand.class);

    private User caller = null;

    private User user = null;

    private String uid = null;

    private String password = null;
    private String familyName = null;
    private String givenName = null;
    
    /**
     * Optional object ID for the new user; when set, it is assigned just before the user is added.
     */
    private ObjectID iID = null;
    

    /**
     * Maps each attribute name to a list of string values; it is created lazily by addAttribute
     * and is null when no extra attributes were given.
     */
    private Map addAttribute = null;

    /**
     * Constructor
     */
    public CreateUserCommand() {
        pumaService = (PumaService) ServiceManager.getService(PumaService.class, true);
    }

    /**
     * Called just after all necessary parameters have been set. It is called by the
     * runCommand method. It can throw an exception to signal an error.
     * 
     * @exception CommandException
     *                the base class for all other exceptions so it's used to catch every possible problem during execution
     */
    public void execute() throws CommandException {
    	
        if (iWPSLogger.isLogging(110)) {
            // The password is masked in the trace entry, so only whether it was set is logged.
            iWPSLogger.entry(110, "execute()", new Object[] { "caller", caller, "uid", uid, "password", password == null ? null : "********", "familyName", familyName, "givenName", givenName });
        }

        UserAdministrationEventListener trigger = (UserAdministrationEventListener) EventBroker.getTrigger(UserAdministrationEventListener.class);
        // Only uid and password are required; caller may still be null here, so the failure is
        // reported with a null caller and a null object ID.
        if (isReadyToCallExecute() == false) {
            commandStatus = 2;
            try {
                throwMissingParameterException(CommandMessages.MISSING_USER_PARAM, new Object[] { "CreateUserCommand.execute"});
            } catch (MissingParameterException ex) {
                trigger.administrationFailed(caller, null, ex);
                throw ex;
            }
        }

        // The create-user permission check runs only when a caller is set; with no caller
        // execution goes straight to building the user.
        if (caller != null) {
            try {
                AccessControl ac = ACManager.getAccessControl();
                PermissionCollection pc = ac.getUserPermissionFactory().getCreateUserPermissions();
                ACPrincipal acp = ac.createPrincipal(caller);
                if (ac.hasPermission(acp, pc) == false) {
                    try {
                        throwMissingAccessRightsException(FrameworkCommandMessages.CREMK5_1, new Object[] { "CreateUserCommand.execute"});
                    } catch (MissingAccessRightsException ex) {
                        trigger.administrationFailed(caller, null, ex);
                        throw ex;
                    }
                }
            } catch (AuthorizationDataException e) {
                trigger.administrationFailed(caller, null, e);
                // An authorization data failure is reported and rethrown as a command failure
                // rather than as missing access rights.
                throwCommandFailedException(CommandMessages.FAILED_WHILE_CALLING_PAC, new Object[] { "CreateUserCommand.execute"}, e);
            }
        }

        try {

            // A new User is built on every execute, replacing any user from an earlier run.
            user = new User();

            // An id without '=' counts as a plain name and is stored under the user manager's
            // default search attribute and as cn. An id with '=' counts as a DN: it becomes the
            // user id, and the value of its first RDN becomes both common name and uid, so
            // "cn=admin1,o=org" yields "admin1".
            if (uid.indexOf("=") == -1) {
            	UserManager um = pumaService.userManagerInstance();
            	user.put(um.getDefaultSearchAttribute(), uid);
            	user.put("cn", uid);
            }
            else {
            	user.setId(uid);
            	String name = getNameFromDn(uid);
            	user.setCommonName(name);
                user.setUid(name);
            }
            
            user.setPassword(password);
            if (givenName != null)
            	user.setGivenName(givenName);
            if (familyName != null)
            	user.setFamilyName(familyName);
        } catch (WpsException e) {
            trigger.administrationFailed(caller, user.getObjectID(), e);
            throwCommandFailedException(CommandMessages.FAILED_WHILE_STORING_USER_1, new Object[] { "CreateUserCommand.execute"}, e);
        }

        //validate user
        UserState stateOfUser = null;
        // The validator is initialised with null and then reports a state per attribute;
        // "userPassword" and "uid" are compared against the string "valid".
        UserValidator userValidator = new SimpleUserValidator();
        userValidator.init(null);
        stateOfUser = userValidator.validate(user);
        if (!stateOfUser.isValid()) {
            if (iWPSLogger.isLogging(110))
                iWPSLogger.text(110, "execute", "user is NOT valid");

            try {
                // Both-invalid is tested first so the combined message wins over the single ones;
                // if isValid is false but both attributes report "valid", no exception is thrown
                // and execution continues.
                if (!stateOfUser.getState("userPassword").equals("valid") && !stateOfUser.getState("uid").equals("valid"))
                    throwCommandFailedException(CommandMessages.USER_UID_PWD_INVALID_1, new Object[] { "CreateUserCommand.execute"});
                else if (!stateOfUser.getState("uid").equals("valid"))
                    throwCommandFailedException(CommandMessages.USER_UID_INVALID_1, new Object[] { "CreateUserCommand.execute"});
                else if (!stateOfUser.getState("userPassword").equals("valid"))
                    throwCommandFailedException(CommandMessages.USER_PWD_INVALID_1, new Object[] { "CreateUserCommand.execute"});
            } catch (CommandFailedException ex) {
                trigger.administrationFailed(caller, user.getObjectID(), ex);
                throw ex;
            }

        }

        try {

            // Extra attributes are written straight into the attribute set of the user's
            // underlying member. Each key gets a fresh Attribute from AttributeFactory, which is
            // added to the set before its values are appended in the order addAttribute received
            // them.
            Attributes attrs = ((BaseMember) user.getMember()).getAttributes();
            
            if (addAttribute != null) {
                if (iWPSLogger.isLogging(112)) iWPSLogger.text(112, "execute()", "adding attributes");
                for (Iterator iter = addAttribute.keySet().iterator(); iter.hasNext();) {
                    String key = (String) iter.next();
                    if (iWPSLogger.isLogging(112)) iWPSLogger.text(112, "execute()", "processing attribute " + key);
                    Attribute attr = AttributeFactory.getInstance(key);
                    attrs.addAttribute(attr);
                    List values = (List) addAttribute.get(key);
                    for (Iterator iter2 = values.iterator(); iter2.hasNext();) {
                        String value = (String) iter2.next();
                        if (iWPSLogger.isLogging(112)) iWPSLogger.text(112, "execute()", "adding attribute " + key + " -> " + value);
                        attr.addValue(value);
                    }
                }
                if (iWPSLogger.isLogging(112)) iWPSLogger.text(112, "execute()", "adding attributes finished!");
            }
            
            if (iID != null) {
                if (iWPSLogger.isLogging(112)) iWPSLogger.text(112, "execute()", "creating user with a given ObjectID iID="+ iID);
                // The preset ID is applied after the attributes and immediately before the add.
                user.setObjectID(iID);
            }
        	
            pumaService.add(user);

        } catch (WpsException e) {
            trigger.administrationFailed(caller, user.getObjectID(), e);
            throwCommandFailedException(CommandMessages.FAILED_WHILE_STORING_USER, new Object[] { "CreateUserCommand.execute()"}, e);
        }

        // Status 1 is set only after the add returned; the created event carries the object ID the
        // user has after being added.
        commandStatus = 1;

        if (iWPSLogger.isLogging(112)) {
            iWPSLogger.text(112, "execute()", "user ObjectId  ######! = " + user.getObjectID());
        }

        trigger.created(caller, user.getObjectID());

        if (iWPSLogger.isLogging(110)) {
            iWPSLogger.exit(110, "execute()");
        }
        return;
    }

    /**
     * Overrides method from AbstractCommand. It is called just before execute.
     * In this case the command cannot be executed if the user id or the
     * password is null.
     */
    public boolean isReadyToCallExecute() {
        // The caller is not checked here, unlike the delete commands, because execute tolerates a
        // null caller.
        if (uid == null)
            return false;
        if (password == null)
            return false;
        return true;
    }

    /**
     * Clears the built user, extra attributes and preset ID, but keeps caller, uid, password and
     * names for a later run.
     */
    public void reset() {
        super.reset();
        user = null;
        addAttribute = null;
        iID = null;
    }

    /**
     * Sets the calling user.
     * 
     * @param aUser
     */
    public void setCaller(User aUser) {
        caller = aUser;
    }

    /**
     * Sets the id (plain name or DN) of the user to create.
     * 
     * @param s
     */
    public void setUserID(String s) {
        uid = s;
    }

    public void setPassword(String s) {
        password = s;
    }
    
    public void setGivenName(String s) {
        givenName = s;
    }

    public void setFamilyName(String s) {
        familyName = s;
    }
    
    /**
     * Return the created user
     * 
     * @return
     */
    public User getUser() {
        // Returns the user built by the last execute, which stays set even when validation or the
        // add failed, and is null before execute or after reset.
        return user;
    }

    // manage command-specific properties

    public void addAttribute(String aKey, String aValue) {
        // Repeated keys append rather than replace: addAttribute("mail","a") then
        // addAttribute("mail","b") gives mail -> [a, b].
        if (addAttribute == null) addAttribute = new HashMap();
        List values = (List) addAttribute.get(aKey);
        if (values == null) {
            values = new LinkedList();
            addAttribute.put(aKey, values);
        }
        values.add(aValue);
    }

    /**
     * Returns the value of the first RDN, the text between the first '=' and the first comma not
     * preceded by a backslash, trimmed. For "cn=Smith\, J,o=org" the comma at index 9 follows '\',
     * so the search moves to the comma at index 12 and the result is "Smith\, J", escape kept.
     * With no unescaped comma the value runs to the end of the string.
     */
    private static String getNameFromDn(String dn) {
            int i,j;
            j = dn.indexOf(',');
            i = dn.indexOf('=');
            if (j == -1)
                j = dn.length();
            else while (j > 0 && dn.charAt(j-1) == '\\') {
                    j=dn.indexOf(',',j+1);
                    if (j == -1) {
                            j = dn.length();
                            break;
                    }
            }
            return dn.substring(i+1,j).trim();
    }
    
    /**
     * Sets the ID that execute assigns to the new user before adding it.
     */
    public void setObjectID(ObjectID aID) {
        iID = aID;
    }


}
