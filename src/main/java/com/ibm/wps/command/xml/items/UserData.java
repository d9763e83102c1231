/*
 * Holds one member-user entry of a group: a user id plus the update action handled by the base
 * class. Entries come from XML through initUserData and the element constructor, or from a stored
 * group through loadUserData. export writes them back as member-user elements in the owning item's
 * output document, and getKey identifies an entry by its user id.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.PumaException;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  Represents a user *within* the Group representation.
 *
 */
public class UserData extends AbstractUpdatableData {

    private static final Logger logger = LogManager.getLogManager().getLogger(UserData.class);
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public String myUserName;

    // owning item, provides the output document on export
    ConfigItem myParentItem = null;
    
    private UserData(String userName) {
        myUserName = userName;
    }

    /**
     * export reads the output document through the parent, so export needs a non-null parent item.
     */
    public UserData(String userName, GroupItem parentItem) {
        this(userName);

        if (parentItem != null) 
            myParentItem = parentItem;
    }


    /**
     * One entry per member-user child in document order; an element without any yields an empty
     * array.
     */
    static UserData[] initUserData(Element parentElement, ConfigItem item
                                    ) throws XmlFormatException {

        // create array for each sub-member-user element
        List  children = XmlUtils.getChildrenByTagName(parentElement, "member-user");
        int l = children.size();
        UserData[] result = new UserData[l];
        for (int i=0; i<l; i++) {
            Element child = (Element)children.get(i);
            result[i]= new UserData(child, item
                                     );
        }
        return result;

    }


    public UserData(Element element, ConfigItem item
                    ) throws XmlFormatException {
        // Initialize fields from element
        myParentItem = item;
        update  = AbstractConfigItem.getAttributeString(element, "update");
        myUserName        = AbstractConfigItem.getAttributeString(element, "id");
            
        // Both id and update are required; a missing one raises XmlFormatException naming the tag
        // and both attributes.
        if (myUserName == null  || update == null)
            throw new XmlFormatException(XmlCommandMessages.NEED_ATTRS_IN_TAG_2, 
                                         new Object[] {"member-user", 
                                           "update, id"}, item, null);
    }
    
    public static UserData[] loadUserData(GroupItem item) 
        throws XmlCommandException, DataBackendException {
        
        try {
        
        Group group = item.myGroup;
        // The group is cast to the portal's own group type to reach its user list.
        Iterator it = ((com.ibm.wps.puma.Group) group).getUsers().iterator();


        // create instance for each puma tag element
        List  userdata = new ArrayList();

        int i = 0;
        while (it.hasNext()) {
            User u = (User) it.next();
            // Each member contributes its user id, with the group item as owner.
            userdata.add(new UserData(u.getID(), item));
        }
        return (UserData[]) userdata.toArray(new UserData[0]);

        } catch (PumaException ex) {
            // A PumaException while reading members becomes CONFIG_NOT_RETRIEVED, with the group
            // item attached.
            throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, item, ex);
        }    
    }

    

    public static String xmlName() {
        return "member-user";
    }


    /**
     * Create element for Export.  
     *
     * @return The member-user element
     */

    Element export() {

        Document doc = myParentItem.configData.outputDocument;
        Element export = doc.createElement(xmlName());
        export.setAttribute("id", myUserName);
        
        // setExportAction from the base class completes the element before it is returned.
        setExportAction(export);
        return export;
        
    }


    public String toString() {
        return "[ " + myUserName + ":" + update + " ]";
    }


    void clearAllData() {    
    }

    /**
     * The user id is the key, so two entries with the same id count as the same member.
     */
    Object getKey() { return myUserName; }
}
