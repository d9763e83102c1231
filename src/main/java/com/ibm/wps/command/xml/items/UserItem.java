/*
 * Maps one user between an XML configuration document and the Puma user store. For export,
 * createAll builds one item per user, listing only invalid users in cleanup mode. load then copies
 * the user's names, description and string attributes into fields, and exportCreate or
 * exportDelete writes them as a user element. On import, init reads the same fields from XML, and
 * locate resolves the stored user by name and object ID. create, update or delete then apply the
 * fields through Puma commands. In cleanup mode, locate and load skip the user store, and delete
 * deregisters the principal instead.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.PumaException;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.puma.CreateUserCommand;
import com.ibm.wps.command.puma.DeleteUserCommand;
import com.ibm.wps.command.puma.FindUserCommand;
import com.ibm.wps.command.puma.GetUserCommand;
import com.ibm.wps.command.puma.UpdateUserCommand;
import com.ibm.wps.command.um.DeregisterPrincipalCommand;
import com.ibm.wps.command.um.FindInvalidUsersCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * <code>UserItem</code> represents the config data of the user object.
 * 
 */
public class UserItem extends AbstractConfigItem {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Logging */
    private static final Logger logger = LogManager.getLogManager().getLogger(UserItem.class);

    /**
     * Read once when the class loads, defaulting to false; when true, create accepts an item
     * without a password.
     */
    private static final boolean CREATE_WITHOUT_PWD = Config.getParameters().getBoolean(
            "xmlaccess.create.user.without.password", false);

    /**
     * class variables (XML attributes) <br>
     */
    String myPWD = null;

    String myFirstName = null;

    String myLastName = null;

    String myDescription = null;

    /**
     * After load this holds only string-valued attributes not handled by the dedicated fields,
     * sorted by name.
     */
    ParameterData[] myParameters;

    /**
     * Run time variables<br>
     */
    User myUser = null;

    /**
     * Constructor * @param cfig config data of the item
     */
    public UserItem(ConfigData cfig) {
        super(cfig);
    }

    /**
     * Constructor * @param cfig config data of the item
     */
    public UserItem(ConfigData cfig, User user) {
        // The item wraps a user that already exists, so it takes that user's object ID and is
        // marked bound.
        this(cfig);
        myUser = user;
        objectID = myUser.getObjectID();
        bound = true;
    }

    /**
     * Create a XML export representation of every user.
     * * @return the list of user items <br>
     * @exception XmlCommandException
     *                an unexpected error (might be an error during export)
     * @exception CommandException
     */
    public static List createAll(ConfigData cfig)
            throws XmlCommandException, CommandException {
        // The returned empty list is immutable, so callers must not add to it.
        if (!cfig.userExport) // if user export is switched off
            return Collections.EMPTY_LIST;
        List returnList = null;
        // Cleanup mode lists only the users the FindInvalidUsersCommand reports; the live branch
        // below lists every user matched by the "*" search value.
        if (cfig.userCleanup) // if we are in cleanup mode
        {
            FindInvalidUsersCommand cmd = new FindInvalidUsersCommand();
            cmd.setCaller(cfig.getPumaUser());
            cmd.execute();
            List allInvalidUsers = cmd.getUsers();
            returnList = new ArrayList(allInvalidUsers.size());
            Iterator iter = allInvalidUsers.iterator();
            while (iter.hasNext()) {
                User usr = (User) iter.next();
                returnList.add(new UserItem(cfig, usr));
            }
        } else // if we are live
        {
            FindUserCommand cmd = new FindUserCommand();

            cmd.setCaller(cfig.getPumaUser());
            cmd.setValue("*");
            cmd.execute();

            List allUsers = cmd.getUsers();
            returnList = new ArrayList(allUsers.size());

            Iterator iter = allUsers.iterator();

            while (iter.hasNext()) {

                User usr = (User) iter.next();
                returnList.add(new UserItem(cfig, usr));

            }

        }

        return returnList;
    }

    /**
     * Reference name for XML export.
     * * @return name
     */
    public String xmlName() {
        return "user";
    }

    /**
     * Init from XML import.
     * * @param the element
     * @exception XmlFormatException
     */
    public void init(Element element) throws XmlFormatException {
        super.init(element);
        myPWD = getAttributeString(element, "password");
        myFirstName = getAttributeString(element, "firstname");
        myLastName = getAttributeString(element, "lastname");
        myDescription = getChildText(element, "description");
        myParameters = ParameterData.initParameterData(element, this);
    }

    /**
     * Loads the configuration to the export format.
     * * @exception XmlCommandException
     * @exception DataBackendException
     * @exception CommandException
     */
    public void load() throws XmlCommandException, DataBackendException, CommandException {
        // In cleanup mode the item keeps only the user and object ID set by the constructor, which
        // is all that exportDelete needs.
        if (configData.userCleanup)
            return;
        try {
            objectID = myUser.getObjectID();
            myName = myUser.getID();
            // The password is cleared so an export never carries one; exportCreate writes no
            // password attribute.
            myPWD = null;
            myFirstName = myUser.getGivenName();
            myLastName = myUser.getFamilyName();
            myDescription = (String) myUser.get("description");
            List parameterList = new ArrayList();
            Puma.fetch((com.ibm.wps.puma.User) myUser);
            for (Enumeration attributeNames = ((com.ibm.wps.puma.User) myUser).getAttributeNames(); attributeNames.hasMoreElements();) {
                String name = (String) attributeNames.nextElement();
                // Names held in dedicated fields or excluded from export are skipped, for example
                // "SN" matches "sn" case-insensitively and is skipped, while "mail" is kept.
                if (!isAttributeExported(name))
                    continue;
                Object value = null;
                List values = ((com.ibm.wps.puma.User) myUser).getAsList(name);
                if (values == null)
                    continue;
                for (Iterator iter = values.iterator(); iter.hasNext();) {
                    Object tmp = iter.next();
                    // Each string value of a multi-valued attribute becomes its own ParameterData
                    // with the same name; values of any other type are dropped and logged at level
                    // 110.
                    if (tmp instanceof String) {
                        value = (String) tmp;
                        parameterList.add(new ParameterData(name, value, this));
                        continue;
                    }
                    if (logger.isLogging(110) && tmp != null)
                        logger.text(110, "load", "Ignoring attribute " + name + ": has non-string type: "
                                + tmp.getClass().getName());
                }

            }

            myParameters = (ParameterData[]) parameterList.toArray(new ParameterData[0]);
            // Sorting by name gives a stable order for export and for comparing parameter arrays
            // in diff.
            Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME);
            return;
        } catch (PumaException ex) {
            throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, this, ex);
        }
    }

    /**
     * Returns false for givenName, sn, description, cn, userPassword and the user manager's
     * default search attribute, all compared case-insensitively; every other attribute is
     * exported.
     */
    private boolean isAttributeExported(String attribute) {
        return ("givenName".equalsIgnoreCase(attribute) || "sn".equalsIgnoreCase(attribute)
                || "description".equalsIgnoreCase(attribute) || "cn".equalsIgnoreCase(attribute)
                || "userPassword".equalsIgnoreCase(attribute) || UserManager.instance()
                .getDefaultSearchAttribute().equalsIgnoreCase(attribute)) == false;
    }

    /**
     * Return the identifier to be displayed in log messages
     * * @return name
     */
    public String getDisplayName() {
        return myName;
    }

    /**
     * Create a XML export representation for the command file.
     * * @return XML export
     * @exception XmlCommandException
     *                error
     */
    public Element exportCreate() throws XmlCommandException {
        // exportLocate supplies the base element; names, description and parameters are added only
        // when non-null, so fields cleared by diff are left out.
        Element export = exportLocate();

        if (myFirstName != null)
            export.setAttribute("firstname", myFirstName);
        if (myLastName != null)
            export.setAttribute("lastname", myLastName);
        if (myDescription != null) {
            Element desc = configData.outputDocument.createElement("description");
            desc.appendChild(configData.outputDocument.createTextNode(myDescription));
            export.appendChild(desc);
        }
        if (myParameters != null)
            for (int i = 0; i < myParameters.length; i++) {

                Element elem = myParameters[i].export();

                export.appendChild(elem);

            }

        return export;
    }

    /**
     * Create a XML export representation for deleting the user.
     * * @return XML export
     * @exception XmlCommandException
     *                error
     */
    public Element exportDelete() throws XmlCommandException {
        Element export = exportLocate();
        export.setAttribute("name", myUser.getId());
        return export;
    }

    /**
     * Find the puma object and update identifier. In cleanup mode the
     * object is always reported as found. * @return <code>true</code> when object is
     * found
     * @exception CommandException
     * @exception DataBackendException
     */
    public boolean locate() throws XmlCommandException, CommandException, DataBackendException {

        // Without either a name or an object ID there is nothing to look up, so the item counts as
        // not found.
        if (myName == null && objectID == null)
            return false;
        // Cleanup mode reports the user as found without a lookup, so delete can deregister the
        // principal by name.
        if (configData.userCleanup)
            return true;
        try {
            // Both the object ID and the name are passed to the lookup command; either may be
            // null.
            GetUserCommand cmd = new GetUserCommand();
            cmd.setCaller(configData.getPumaUser());
            cmd.setObjectID(objectID);
            cmd.setUserID(myName);
            cmd.execute();
            myUser = cmd.getUser();
            if (myUser != null) {
                // On a hit the name is replaced by the value of the default search attribute, so
                // myName may differ from the name given in the XML.
                myName = (String) myUser.get(UserManager.instance().getDefaultSearchAttribute());
                objectID = myUser.getObjectID();
            }
        } catch (PumaException ex) {
            throw new XmlCommandException(XmlCommandMessages.ERROR_DURING_LOCATE_0, null, this, ex);
        }
        return myUser != null;
    }

    /**
     * Create in puma.
     * @exception XmlCommandException
     * @exception DataBackendException
     * @exception CommandException
     */
    public void create() throws XmlCommandException, DataBackendException, CommandException {
        // do we have all needed attributes
        // password is only optional when creating without password is enabled

        if (myName == null || myLastName == null || myFirstName == null || myPWD == null && !CREATE_WITHOUT_PWD)
            attributesMissing("name, firstname, lastname, password");

        // Past the check, name, first name and last name are present. The password may be null
        // only when CREATE_WITHOUT_PWD is true, and a null password is sent as an empty string.
        CreateUserCommand cmd = new CreateUserCommand();
        cmd.setCaller(configData.getPumaUser());
        cmd.setUserID(myName);

        // here we set the user password on ""
        if (myPWD == null)
            cmd.setPassword("");
        else
            cmd.setPassword(myPWD);
        // A given object ID is passed on so the new user keeps it; otherwise the command is left
        // to assign one.
        if (objectID != null)
            cmd.setObjectID(objectID);
        cmd.setFamilyName(myLastName);
        cmd.setGivenName(myFirstName);
        if (myDescription != null)
            cmd.addAttribute("description", myDescription);

        // On creation only parameters marked "set" are added; those with any other update value
        // are ignored.
        if (myParameters != null)
            for (int i = 0; i < myParameters.length; i++) {
                if (myParameters[i].update.equals("set")) {
                    if (logger.isLogging(111))
                        logger.text(111, "update", "set new parameter: " + myParameters[i].name + " = "
                                + (String) myParameters[i].value);
                    cmd.addAttribute(myParameters[i].name, (String) myParameters[i].value);
                }
            }
        cmd.execute();
        // The created user and its object ID are taken from the command, so later calls on this
        // item work on the stored user.
        myUser = cmd.getUser();
        objectID = myUser.getObjectID();
        updateUniqueName();
    }

    /**
     * Update in puma.
     * @exception XmlCommandException
     * @exception DataBackendException
     * @exception CommandException
     */
    public void update() throws XmlCommandException, DataBackendException, CommandException {

        UpdateUserCommand cmd = new UpdateUserCommand();
        cmd.setCaller(configData.getPumaUser());
        // myUser must already be set, by locate or create, before update runs.
        cmd.setUser((com.ibm.wps.puma.User) myUser);

        // Only non-null fields are sent, so values cleared by diff leave the stored attributes
        // unchanged.
        if (myPWD != null)
            cmd.setPassword(myPWD);
        if (myLastName != null)
            cmd.setFamilyName(myLastName);
        if (myFirstName != null)
            cmd.setGivenName(myFirstName);
        if (myDescription != null)
            cmd.addAttribute("description", myDescription);

        if (myParameters != null)
            for (int i = 0; i < myParameters.length; i++) {
                ParameterData param = myParameters[i];
                // A parameter marked "set" adds its value; any other update value removes that
                // name and value pair.
                if (param.update.equals("set")) {
                    if (logger.isLogging(112))
                        logger.text(111, "update", "set new parameter: " + param.name + ", value " + param.value);
                    cmd.addAttribute(param.name, (String) param.value);
                } else {
                    if (logger.isLogging(112))
                        logger.text(111, "update", "remove parameter: " + param.name + ", value " + param.value);
                    cmd.remAttribute(param.name, (String) param.value);
                }
            }

        cmd.execute();
        updateUniqueName();
    }

    /**
     * Delete from puma. In cleanup mode the principal is deregistered; the
     * administrator and the executing user are never deleted.
     * @exception XmlCommandException
     * @exception DataBackendException
     * @exception CommandException
     */
    public void delete() throws XmlCommandException, DataBackendException, CommandException {

        if (configData.userCleanup) {
            // Cleanup deregisters the principal by name as a user, without checking for the
            // administrator or the executing user.
            DeregisterPrincipalCommand cmd = new DeregisterPrincipalCommand();
            cmd.setCaller(configData.getPumaUser());
            cmd.setPrincipalID(myName);
            cmd.setPrincipalType(ResourceType.USER);
            cmd.execute();
        } else {

            // The administrator and the user running the command are skipped with only a log
            // entry; no exception is thrown.
            if (myUser.getObjectID().equals(ObjectIDConstants.ADMIN_USER)
                    || myUser.getObjectID().equals(configData.getExecutingUser().getObjectID())) {
                if (logger.isLogging(112))
                    logger.text(111, "delete", "cannot delete user " + myUser.getFullName());
                return;
            }

            DeleteUserCommand cmd = new DeleteUserCommand();
            cmd.setCaller(configData.getPumaUser());
            cmd.setUser((com.ibm.wps.puma.User) myUser);
            cmd.execute();

        }

    }

    /**
     * Return a string representation of this object
     * * @return String representation
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("\tUID (name)  : ").append(myName).append("\n");
        // The password itself is never printed, only whether it is set.
        buffer.append("\tPWD         : ").append(myPWD == null ? "*** NULL ***" : "*** SET ***").append("\n");
        buffer.append("\tFirstName   : ").append(myFirstName).append("\n");
        buffer.append("\tLastName    : ").append(myLastName).append("\n");
        buffer.append("\tdescription : ").append(myDescription).append("\n");
        if (myParameters != null)
            buffer.append("\tParameters : ").append(Arrays.asList(myParameters)).append("\n");
        return buffer.toString();
    }

    /**
     * Diff the objects. When doRemove is set, attributes equal to those of
     * the old item are removed. * @param the item
     * @return <code>true</code> when the objects differ
     */
    protected boolean diff(ConfigItem oldItem, boolean doRemove) throws XmlCommandException {
        // oldItem must be a UserItem, or the cast throws ClassCastException.
        boolean isEqual = true;
        UserItem oItem = (UserItem) oldItem;

        // Each scalar field follows the same pattern: a difference marks the items unequal, and an
        // equal field is nulled when doRemove is set, so update will not resend it.
        if (Utils.diff(myPWD, oItem.myPWD, doRemove))
            isEqual = false;
        else if (doRemove)
            myPWD = null;
        if (Utils.diff(myFirstName, oItem.myFirstName, doRemove))
            isEqual = false;
        else if (doRemove)
            myFirstName = null;
        if (Utils.diff(myLastName, oItem.myLastName, doRemove))
            isEqual = false;
        else if (doRemove)
            myLastName = null;
        if (Utils.diff(myDescription, oItem.myDescription, doRemove))
            isEqual = false;
        else if (doRemove)
            myDescription = null;

        // Updated parameters
        if (doRemove) {
            // When removing, the parameter array is replaced by the result of diffArray, and any
            // non-null result, even an empty array, counts as a difference.
            myParameters = (ParameterData[]) ParameterData.diffArray(myParameters, oItem.myParameters);
            if (myParameters != null)
                isEqual = false;
        } else if (!ParameterData.equalsArray(myParameters, oItem.myParameters))
            isEqual = false;

        if (super.diff(oldItem, doRemove))
            isEqual = false;

        // Returns true when any field, the parameters or the superclass fields differ.
        return !isEqual;
    }
}
