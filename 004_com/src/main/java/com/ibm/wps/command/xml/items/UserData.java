/*
 * Represents one member-user entry of a group configuration item: a user ID and, when read from
 * XML, its update mode. initUserData turns each member-user child of an element into an instance,
 * and loadUserData builds one per user of a stored group. export writes the entry into the output
 * document of the parent item.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.puma.PumaException;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class holds a user belonging to a <code>Group</code>.
 */
public class UserData {
    /**
     * Construct a new UserData item for the specified user.
     */

  private UserData(String userName) {
    myUserName = userName;
  }

  public UserData(String userName, GroupItem parentItem) {
    this(userName);
    // A null parent leaves myParentItem null, and export reads the output document through that
    // field.
    if (parentItem != null)
      myParentItem = parentItem;
  }

  static UserData[] initUserData(Element parentElement, ConfigItem item)
      throws com.ibm.wps.command.xml.XmlFormatException {

    // The array has one slot per member-user child, so an element with none gives an empty array.
    List children = XmlUtils.getChildrenByTagName(parentElement,UserData.xmlName());
    int l = children.size();

    UserData[] result = new UserData[l];
    for (int i=0; i<l; i++) {
      Element child = (Element)children.get(i);
      result[i] = new UserData(child,item);
    }
    return result;
  }

  public UserData(Element element, ConfigItem item) throws com.ibm.wps.command.xml.XmlFormatException {
    myParentItem = item;
    update = AbstractConfigItem.getAttributeString(element,"update");
    myUserName = AbstractConfigItem.getAttributeString(element,"id");
    // Both id and update are required, and missing either throws an XmlFormatException naming the
    // tag and both attributes.
    if ((myUserName == null) || (update == null))
      throw new XmlFormatException(XmlCommandMessages.NEED_ATTRS_IN_TAG_2, new Object[] {UserData.xmlName(),"update, id"}, item, null) ;
  }

  public static UserData[] loadUserData(GroupItem item)
    throws XmlCommandException, DataBackendException { 
    
    try { 
      // retrieve users from the group
      Group group = item.myGroup;
      // A PumaException from reading the group's users is wrapped below as CONFIG_NOT_RETRIEVED.
      Iterator it = group.getUsers().iterator();
      // run through the group's users
      List userdata = new ArrayList();
      int i=0;
      while (it.hasNext()) {
        User u = (User) it.next();
        // create a UserData for each user
        userdata.add(new UserData(u.getID(),item));
      }
      return (UserData[]) userdata.toArray(new UserData[0]);
    } catch (PumaException ex) {
      throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, item, ex);
    }
  }

  public static String xmlName() {
    return "member-user";
  }
  Element export() {
    Document doc =  myParentItem.configData.outputDocument;
    Element export = doc.createElement(xmlName());
    export.setAttribute("id", myUserName);
    // Export always writes update="set", whatever the update field holds.
    export.setAttribute("update","set");
    return export;
  }

  public String toString() {
    // For example, ID u1 read with update="set" prints "[ u1:set ]", and a loaded entry prints "[
    // u1:null ]".
    return "[ " + myUserName + ":" + update + " ]";
  }

  // -- fields
  public String myUserName;
  public String update=null;
  ConfigItem myParentItem=null;

  static Class userDataClass;
  private final static Logger logger
    = LogManager.getLogManager().getLogger(userDataClass == null ? (userDataClass = classForName("com.ibm.wps.command.xml.items.UserData")) : userDataClass);
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Converts the checked exception to an unchecked error so that the static initializer can
      // call this method directly.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
