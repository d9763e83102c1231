/*
 * Represents one action set as a configuration item that can be read from XML, loaded from a
 * stored descriptor, found again, created and updated but never deleted. init fills the allowed
 * actions, locale data and name from an action-set element; load fills the name and locale data
 * from the descriptor asd. locate binds the item to a descriptor, then create and update use
 * objectID and the fields set by init to run the access control commands. The name2Action table
 * maps XML action names to Action constants.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.ac.Action;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateCustomActionSetCommand;
import com.ibm.wps.command.ac.UpdateActionSetLocaleCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Corresponds to an action set.
 * Action sets can not be deleted.
 */
public class ActionSetItem extends AbstractConfigItem {
    private static final String COPYRIGHT =	"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * @param configData the configuration data, must not be null.
     */
    public ActionSetItem(ConfigData configData) {
        super(configData);
    }
    
    /**
     * Used when loading an existing descriptor: the item is bound and already carries its ID and
     * descriptor, so load can run without locate.
     */
    ActionSetItem(ConfigData configData, ActionSetDescriptor asd) {
        this(configData);
        this.objectID = asd.getObjectID();
        this.asd = asd;
        this.bound = true;
    }

    /**
     * Returns an empty list; action sets are not created in bulk.
     */
    public static List createAll(ConfigData configData) throws DataBackendException {
        // Returns a shared empty list that must not be modified.
        return Collections.EMPTY_LIST;
    }

    public String xmlName() { return "action-set"; }

    public void init(Element itemRoot) throws XmlFormatException {
        super.init(itemRoot);

        // getElementsByTagName finds allowed-action elements at any depth below the item, not just
        // direct children.
        NodeList l = itemRoot.getElementsByTagName("allowed-action");
        myAllowedActions = new ArrayList(l.getLength());
        for (int i=0; i<l.getLength(); i++) {
            // An unknown action name aborts init with a format error.
            addAction(myAllowedActions, l.item(i));
        }

        myLocaleData = LocaleData.initLocaleData(itemRoot, this);

        /*
        The name is used to locate the action set.
        */
         myName = AbstractConfigItem.getAttributeString(itemRoot, "name");
    }

    public void load() throws DataBackendException {
        // Requires asd to be set, by the loading constructor or a successful locate.
        myName = asd.getName();

        Collection locales = asd.getLocales();
        // Entries follow the descriptor's locale iteration order, each with that locale's title
        // and description.
        myLocaleData = new LocaleData[locales.size()];
        int i=0;
        for (Iterator iter = locales.iterator(); iter.hasNext(); ++i) {
            Locale locale = (Locale)iter.next();
            myLocaleData[i] = new LocaleData(locale, asd.getTitle(locale), asd.getDescription(locale), this);
        }
    }

    private void loadParent(ConfigItem childItem) throws XmlCommandException {
        setTopLevel();
    }
    
    public String getDisplayName() {
    	if(asd == null) {
    		return null;
    	} else {
    		return asd.getName();
    	}
	}    

    /**
     * Tries, in order, the current objectID, the unique name's object ID, then a lookup by myName;
     * the first hit sets objectID to the descriptor's ID.
     */
    public boolean locate() throws XmlCommandException, DataBackendException {
        if (objectID != null) {
            asd = ActionSetDescriptor.find(objectID);
        }

        if (asd == null) {
            /*
            Try UniqueNameOID
            */
            ObjectID unID = getUniqueNameOID();
            if (unID != null) {
                asd = ActionSetDescriptor.find(unID);
            }
        }

        if (asd == null && myName != null) {
            // try by name
            asd = ActionSetDescriptor.findByName(myName);
        }

        if (asd != null) {
            this.objectID = asd.getObjectID();
            return true;
        } else {
            return false;
        }
    }

    public void create() throws XmlCommandException, CommandException, DataBackendException {
        CreateCustomActionSetCommand c = new CreateCustomActionSetCommand();
        c.setUser(configData.getUser());
        c.setActions(myAllowedActions);
        c.setName(myName);

        if (myLocaleData != null) {
            for (int i=0; i<myLocaleData.length; i++) {
                LocaleData ld = myLocaleData[i];
                c.setTitle(ld.locale, ld.title);
                c.setDescription(ld.locale, ld.description);
            }
        }

        // A preset objectID is passed on so the new action set keeps that ID.
        if (objectID != null) {
            c.setObjectID(objectID);
        }
        c.execute();

        // Binding to the newly stored descriptor supplies the objectID needed by update; not
        // finding it counts as a failure.
        if (!locate()) {
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0, null, this, null);
        }
        // Re-sends the locale data and sets the unique name for the created action set.
        update();
    }

    public void update() throws XmlCommandException, CommandException, DataBackendException {
        if (myLocaleData != null) {
            UpdateActionSetLocaleCommand c = new UpdateActionSetLocaleCommand();
            c.setActionSet(objectID);
            // Locale changes are run as the executing user, whereas create runs as
            // configData.getUser().
            c.setUser(configData.getExecutingUser());

            for (int i=0; i<myLocaleData.length; i++) {
                c.setDescription(myLocaleData[i].locale, myLocaleData[i].description);
                c.setTitle(myLocaleData[i].locale, myLocaleData[i].title);
            }
            c.execute();
        }

        // Runs even when there is no locale data.
        updateUniqueName();        
    }

    public void delete() throws XmlCommandException, CommandException, DataBackendException {
        // Delete requests are always rejected with an error.
        throw new XmlCommandException(XmlCommandMessages.ACTION_NOT_ALLOWED_FOR_2, new Object[]{"delete", "action-set"}, this, null);
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(super.toString());
        buf.append("\tame: ").append(myName).append("\n");
        if (myLocaleData != null) {
            buf.append("\tlocale data: ").append(Arrays.asList(myLocaleData)).append("\n");
        }
        if (myAllowedActions != null) {
            buf.append("\tallowed actions: ").append(myAllowedActions).append("\n");
        }

        return buf.toString();
    }

    private void addAction(List actions, Node actionNode) throws XmlFormatException {
        String actionName = ((Element)actionNode).getAttribute("name");
        // Lookup is exact and case-sensitive against the lower-case keys below; e.g. "View" is
        // rejected while "view" maps to Action.VIEW.
        Object action = name2Action.get(actionName);
        if (action == null) {
            throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[] {actionName, "name"}, this, null);
        }
        actions.add(action);
    }

    /**
     * Fixed table of the nine action names accepted in allowed-action elements.
     */
    private static Map name2Action = new HashMap(16);
    static {
        name2Action.put("view", Action.VIEW);
        name2Action.put("edit", Action.EDIT);
        name2Action.put("personalize", Action.PERSONALIZE);
        name2Action.put("add-child", Action.ADD_CHILD);
        name2Action.put("add-private-child", Action.ADD_PRIVATE_CHILD);
        name2Action.put("delete", Action.DELETE);
        name2Action.put("traverse", Action.TRAVERSE);
        name2Action.put("grant-access", Action.GRANT_ACCESS);
        name2Action.put("delegate", Action.DELEGATE);
    }

    List myAllowedActions;
    LocaleData[] myLocaleData;
    String myName;
    ActionSetDescriptor asd;
}
