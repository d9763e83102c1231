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
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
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

/**
 * Changes the data of a user.
 * The caller must have edit permissions for the user.
 */

public class UpdateUserCommand extends AbstractCommand {

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final static Logger iWPSLogger = LogManager.getLogManager().getLogger(UpdateUserCommand.class);

    PumaService pumaService = null;

    /** Specifies the user, who called this command. */
    private User caller   = null;

    /** Returns the instance of the Java object whose attributes will be set */
    private User user = null;

    /** Returns the User identifier. See {@link #setUserID(String)} */
    private String uid = null;

    /** Returns the OID of the object to be modified */
    private ObjectID oid = null;

    /** Returns the password to be set */
    private String password = null;

    /** Returns the family name to be set */
    private String familyName = null;

    /** Returns the given name to be set */

    private String givenName = null;

    private Map addAttribute = null;
    private Map remAttribute = null;

    /** Constructor. */
    public UpdateUserCommand() {
        // The PUMA service is fetched once per command instance and used at the end of execute()
        // to write the changed user back.
        pumaService = (PumaService) ServiceManager.getService(PumaService.class, true);
    }

    /**
     * Updates the user with the given password, names and attributes.
     */
    public void execute() throws CommandException {
        // The password is logged only as asterisks, or as null when none was set, so it never
        // reaches the trace.
        if ( iWPSLogger.isLogging(110) )
            iWPSLogger.entry(110, "execute()", new Object[]{"caller", caller,"uid", uid,
                "oid", oid, "user", user,
                "password", password == null ? null : "********", "familyName", familyName, "givenName", givenName,
                "addAttribute", addAttribute, "remAttribute", remAttribute});


		// Add the trigger for use in this method
		UserAdministrationEventListener trigger =
			(UserAdministrationEventListener)EventBroker
			.getTrigger(UserAdministrationEventListener.class);

		// a caller and one of user, user identifier or object identifier are required
		if (!isReadyToCallExecute()) {
		    // Status 2 marks a failed run; status 1 is set only after the user has been synced and
		    // no exception was thrown.
		    commandStatus = 2;

                    try {
                        // The exception is caught only so that the administrationFailed event
                        // fires before it is rethrown. The oid passed to the event may be null
                        // when the user was given by uid or by object.
                        throwMissingParameterException(CommandMessages.MISSING_USER_PARAM,
                                                 new Object[]{"UpdateUserCommand.execute"});
                    }
                    catch (MissingParameterException e) {
			// Issue the administrationFailed event for the caller
			trigger.administrationFailed(caller, oid, e);
                        throw e;
                    }

		}

        // A lookup happens only when no User object was supplied. GetUserCommand receives both oid
        // and uid, and either of them may be null.
        if ((this.user == null)){

            try {
                // look up the user to be modified
                GetUserCommand gugc = new GetUserCommand();
                gugc.setCaller(this.caller);
                gugc.setObjectID(this.oid);
                gugc.setUserID(this.uid);
                gugc.execute();
                this.user = gugc.getUser();
            }
            catch (CommandException ce) {
		// Issue the administrationFailed event for the caller
		trigger.administrationFailed(caller, oid, ce);
                // This wraps the lookup failure as its cause. The uid in the message may be null
                // when the user was given only by oid.
                throwCommandFailedException(CommandMessages.CANNOT_LOCATE_GROUP_USER,
                                            new Object[]{"UpdateUserCommand.execute", this.uid},
                                            ce);
            }
        }

	// the user could not be located
        if (this.user == null) {
            // A lookup can finish without an exception and still yield no user. This branch turns
            // that case into a failure and fires the failed event.
            try {
                throwCommandFailedException(CommandMessages.CANNOT_LOCATE_GROUP_USER,
                                     new Object[]{"UpdateUserCommand.execute", this.uid});
            }
            catch (CommandFailedException e) {
		// Issue the administrationFailed event for the caller
		trigger.administrationFailed(caller, oid, e);
                throw e;
            }
        }

        // check permissions
        try {
            // Edit permission is checked against the target user's object ID, with the caller as
            // the principal.
            AccessControl ac = ACManager.getAccessControl();

            // get the appropriate permission collection
            PermissionCollection pc = ac.getUserPermissionFactory().getEditUserPermissions(((Principal)this
                                                                                            .user)
                                                                                           .getObjectID());

            // get the ACPrincipal for the calling user
            ACPrincipal acp = ac.createPrincipal(caller);

            // if the user does not have the required access rights
            // throw exception
            if (!ac.hasPermission(acp, pc)) {
                try {
                    throwMissingAccessRightsException(FrameworkCommandMessages.CREMK5_1,
                                               new Object[]{"UpdateUserCommand.execute"});
                }
                catch (MissingAccessRightsException e) {
		    // Issue the administrationFailed event for the caller
		    trigger.administrationFailed(caller, oid, e);
                    throw e;
                }
            }
        }
        catch (AuthorizationDataException ade) {
		// Issue the administrationFailed event for the caller
		trigger.administrationFailed(caller, oid, ade);
                // The failed event is fired before the authorization error is turned into a
                // command failure.
                throwCommandFailedException(CommandMessages.FAILED_WHILE_CALLING_PAC,
                                            new Object[]{"UpdateUserCommand.execute"});
            }

        // A null field leaves that value of the user unchanged. An empty string is not null, so it
        // is written.
        try {
            if (this.password != null) {
                this.user.setPassword(this.password);
            }

            if (this.givenName != null) {
                this.user.setGivenName(this.givenName);
            }

            if (this.familyName != null) {
                this.user.setFamilyName(this.familyName);
            }

            // Attribute changes are made on the member's attribute set and are stored only by the
            // sync call below.
            Attributes attrs = ((BaseMember) (((Principal) this.user).getMember())).getAttributes();

            // Removals run before additions. If the same key and value are passed to both
            // remAttribute("mail","a") and addAttribute("mail","a"), the user ends up with "a".
            if (remAttribute != null) {
                if (iWPSLogger.isLogging(112)) {
                    iWPSLogger.text(112, "execute()", "removing attributes");
                }

                for (Iterator iter = remAttribute.keySet().iterator();
                        iter.hasNext();) {
                    String key = (String) iter.next();

                    if (iWPSLogger.isLogging(112)) {
                        iWPSLogger.text(112, "execute()", "processing attribute " + key);
                    }

                    // Keys that the user does not have are skipped without error.
                    if (attrs.containsAttribute(key)) {
                        Attribute attr = attrs.getAttribute(key);
                        List values = (List) remAttribute.get(key);

                        for (Iterator iter2 = values.iterator();
                                iter2.hasNext();) {
                            String value = (String) iter2.next();

                            if (iWPSLogger.isLogging(112)) {
                                iWPSLogger.text(112, "execute()", "removing attribute " + key + " -> " + value);
                            }

                            attr.removeValue(value);
                        }

                        // An attribute left with no values is dropped from the set rather than
                        // kept empty.
                        if (attr.size() == 0) {
                            attrs.removeAttribute(key);
                        }
                    }
                }

                if (iWPSLogger.isLogging(112)) {
                    iWPSLogger.text(112, "execute()", "removing attributes finished!");
                }
            }

            if (addAttribute != null) {
                if (iWPSLogger.isLogging(112)) {
                    iWPSLogger.text(112, "execute()", "adding attributes");
                }

                for (Iterator iter = addAttribute.keySet().iterator();
                        iter.hasNext();) {
                    String key = (String) iter.next();

                    if (iWPSLogger.isLogging(112)) {
                        iWPSLogger.text(112, "execute()", "processing attribute " + key);
                    }

                    Attribute attr = null;

                    if (attrs.containsAttribute(key)) {
                        attr = attrs.getAttribute(key);
                    }
                    else {
                        // An unknown key gets a new attribute, added to the set before its values
                        // are filled in.
                        attr = AttributeFactory.getInstance(key);
                        attrs.addAttribute(attr);
                    }

                    List values = (List) addAttribute.get(key);

                    for (Iterator iter2 = values.iterator();
                            iter2.hasNext();) {
                        String value = (String) iter2.next();

                        if (iWPSLogger.isLogging(112)) {
                            iWPSLogger.text(112, "execute()", "adding attribute " + key + " -> " + value);
                        }

                        attr.addValue(value);
                    }
                }

                if (iWPSLogger.isLogging(112)) {
                    iWPSLogger.text(112, "execute()", "adding attributes finished!");
                }

            }

            // Any WpsException from the setters, the attribute changes or this sync fires the
            // failed event and becomes a command failure, so status 1 is not reached.
            pumaService.sync(this.user);
        }
        catch (WpsException e) {
	    // Issue the administrationFailed event for the caller
	    trigger.administrationFailed(caller, oid, e);
            throwCommandFailedException(CommandMessages.EXCEPTION_1,
                                      new Object[]{"UpdateUserCommand.execute"},
                                      e);
        }

        // successful
        this.commandStatus = 1;

	// Issue the modified event for the caller
	trigger.modified(caller, ((Principal)user).getObjectID());

        if ( iWPSLogger.isLogging(110) )
            iWPSLogger.exit(110, "execute()");
    }

    /**
     * A run needs a caller plus at least one of uid, user or oid.
     */
    public boolean isReadyToCallExecute() {
        if (this.caller == null) {
            return false;
        }

        if ((this.uid == null) && (this.user == null) &&(this.oid == null)) {
            return false;
        }
        return true;
    }

    /**
     * Resets the internal state so that the command
     * can be executed again.
     */
    public void reset() {
        // Only the user is cleared. A user found by lookup is looked up again on the next run, but
        // the caller, ids, names, password and attribute maps stay set and are applied again.
        super.reset();
        this.user = null;
    }

    ///////////////////////////////////////////////////////////////////////////////////
    // Getter and Setter methodes for input parameters
    ///////////////////////////////////////////////////////////////////////////////////

    /**
     * Sets the caller.
     * @param aUser The caller to set
     */
    public void setCaller(User aUser) {
        this.caller = aUser;
    }

    /**
     * Sets the instance of the Java object whose attributes will be set
     * @param aUser The instance of the Java object whose attributes will be set
     */
    public void setUser(User aUser) {
        this.user = aUser;
    }

    /**
     * Sets the User identifier.
     * @param userID The User identifier to set
     */
    public void setUserID(String userID) {
        this.uid = userID;
    }

    /**
     * Sets the OID of the object to be modified
     * @param id The OID of the object to be modified
     */
    public void setObjectID(ObjectID id) {
        this.oid = id;
    }

    /**
     * Sets the password to be set
     * @param newPassword The password to be set
     */
    public void setPassword(String newPassword) {
        this.password = newPassword;
    }

    /**
     * Sets the given name to be set
     * @param newGivenName The given name to be set
     */
    public void setGivenName(String newGivenName) {
        this.givenName = newGivenName;
    }

    /**
     * Sets the family name to be set
     * @param newFamilyName The family name to be set
     */
    public void setFamilyName(String newFamilyName) {
        this.familyName = newFamilyName;
    }

    ///////////////////////////////////////////////////////////////////////////////////
    // Getter methodes for output parameters
    ///////////////////////////////////////////////////////////////////////////////////

    /** Returns the instance of the Java object whose attributes will be set */
    public User getUser() {
        return this.user;
    }

    /**
     * Values accumulate per key in call order. Adding the same key and value twice puts the value
     * in the list twice.
     */
    public void addAttribute(String aKey, String aValue) {
        if (addAttribute == null) {
            addAttribute = new HashMap();
        }
        List values = (List) addAttribute.get(aKey);

        if (values == null) {
            values = new LinkedList();
            addAttribute.put(aKey, values);
        }

        values.add(aValue);
    }

    /**
     * Values accumulate per key in call order. Each listed value is removed in turn during
     * execute().
     */
    public void remAttribute(String aKey, String aValue) {
        if (remAttribute == null) {
            remAttribute = new HashMap();
        }
        List values = (List) remAttribute.get(aKey);

        if (values == null) {
            values = new LinkedList();
            remAttribute.put(aKey, values);
        }

        values.add(aValue);
    }

}
