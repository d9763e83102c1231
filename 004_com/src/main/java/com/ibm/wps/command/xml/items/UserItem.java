/*
 * Maps an XML "user" element to a portal user handled through Puma commands, and maps it back. For
 * import, init reads the password, names, description and parameters from XML. locate then
 * resolves the user by object ID or name, and create, update or delete issues the matching Puma
 * command with the caller taken from configData. For export, createAll wraps every user found by a
 * wildcard search in a bound item, and load fills the fields from that User, turning its remaining
 * string-valued attributes into sorted parameters. myUser is shared state that load, update and
 * delete dereference, so the bound constructor, locate or create must set it first.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.puma.PumaException;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.puma.CreateUserCommand;
import com.ibm.wps.command.puma.DeleteUserCommand;
import com.ibm.wps.command.puma.FindUserCommand;
import com.ibm.wps.command.puma.GetUserCommand;
import com.ibm.wps.command.puma.UpdateUserCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

public class UserItem extends AbstractConfigItem
{
   private final static String COPYRIGHT = 
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
      "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + 
      "US Government Users Restricted Rights - " + 
      "Use, duplication or disclosure restricted by " + 
      "GSA ADP Schedule Contract with IBM Corp.";  
 
    private final static Logger logger  = 
    LogManager.getLogManager().getLogger(UserItem.class);  
   /**
    * Read once when the class loads, defaulting to false. When true, create accepts an item with
    * no password and sends an empty string instead.
    */
   private final static boolean CREATE_WITHOUT_PWD = Config.getParameters().getBoolean("xmlaccess.create.user.without.password", false);
   
   /**
    * Only init sets this from XML. load resets it to null, so exported items never carry a
    * password, and update sends a password only when this is non-null.
    */
   String myPWD        = null;
   String myFirstName  = null;
   String myLastName   = null;
   String myDescription = null;
   User   myUser        = null;    
   /**
    * Filled either from XML child elements by init or from the user's attributes by load, where it
    * is sorted by name; a null value means no parameters.
    */
   ParameterData myParameters[];
   
   
   /**
    * Constructor.
    * 
    * @param configData the {@link ConfigData}
    */
   public UserItem(ConfigData configData)
   {
      super(configData);
   }
   
   /**
    * Constructor used when creating bound instances from an existing user 
    * object.
    * 
    * @param configData the {@link ConfigData}
    * @param user the {@link User} to create an instance from.
    */
   UserItem(ConfigData configData, User user)
   {
      // The object ID is taken from the Principal view of the given user, and the item is flagged
      // as bound to that existing user.
      this(configData);
      myUser = user;
      objectID = (ObjectID) ((Principal) myUser).getObjectID();
      bound = true;
   }
   
   /**
    * @param configData
    * @return a list of Config items.
    * @throws XmlCommandException XML Access error.
    * @throws CommandException 
    */
   public static List createAll(ConfigData configData) throws XmlCommandException, CommandException
   {
      // When user export is off, no Puma search runs and an empty immutable list is returned.
      if (!configData.userExport)
      {
         return Collections.EMPTY_LIST;
      }
               
      FindUserCommand cmd = new FindUserCommand();
      cmd.setCaller( configData.getPumaUser() );
      // The value "*" is passed as the search pattern so the command returns the full set of users
      // the caller can find; each one becomes a bound item.
      cmd.setValue("*");
      cmd.execute();
      List allUsers = cmd.getUsers();
      // The list is presized to the search result count because each found user adds exactly one
      // item.
      List returnList = new ArrayList(allUsers.size());
      Iterator iter = allUsers.iterator();
      while (iter.hasNext())
      {
         User usr = (User) iter.next();
         returnList.add(new UserItem(configData, usr));
      }
      return returnList;
   }
   
   /**
    * @return "user"
    * @see com.ibm.wps.command.xml.items.AbstractConfigItem#xmlName()
    */
   public String xmlName()
   {
      return "user";
   }
   
   /**
    * @param element
    * @throws XmlFormatException
    * @see com.ibm.wps.command.xml.items.AbstractConfigItem#init(org.w3c.dom.Element)
    */
   public void init(Element element) throws XmlFormatException
   {
      super.init( element );
      
      // create checks these fields for null before it builds a new user.
      myPWD = AbstractConfigItem.getAttributeString(element, "password");         
      myFirstName = AbstractConfigItem.getAttributeString(element, "firstname");
      myLastName  = AbstractConfigItem.getAttributeString(element, "lastname");
      myDescription = AbstractConfigItem.getChildText(element, "description");
            
      // Parameter children are parsed with this item as their owner; each one carries its own
      // update mode, which create and update read.
      myParameters = ParameterData.initParameterData( element, this );         
   }
   
   /**
    * Loads all the relevant config item attributes from the persistence layer.
    * 
    * @throws XmlCommandException XML Access error.
    * @throws DataBackendException data backend error.
    * @see com.ibm.wps.command.xml.items.AbstractConfigItem#load()
    */
   public void load() throws XmlCommandException, DataBackendException, CommandException
   {
      try
      {
         // Needs myUser to be non-null, so the item must come from the bound constructor or a
         // successful locate.
         objectID = (ObjectID) ((Principal) myUser).getObjectID();
         myName   = myUser.getID();
         // The password is never read back, so exports and toString report it as not set.
         myPWD = null;
         myFirstName = myUser.getGivenName();
         myLastName  = myUser.getFamilyName();
         myDescription = (String) myUser.get("description");
         
         // read the parameters
         List parameterList = new ArrayList();
         Enumeration attributeNames = myUser.getAttributeNames();
         while (attributeNames.hasMoreElements())
         {
            String name = (String) attributeNames.nextElement();
            // Attributes that have their own fields, or that identify the user, are skipped here
            // so that they do not also appear as parameters.
            if (!isAttributeExported(name))
               continue;
            
            Object value = null;
            // only add and process if the attribute contains string values
            if (((Attributes) ((Principal) myUser).getMember()).getAttribute(name) != null)
            {
               List values = 
               ((Attributes) ((Principal) myUser).getMember()).getAttribute(name).getValues();
                     
               Iterator iter = values.iterator();
               while (iter.hasNext())
               {
                  Object tmp = iter.next();
                  if (tmp instanceof String)
                  {
                     value = (String)tmp;
                     parameterList.add(new ParameterData(name, value, this));
                  }
                  else if (logger.isLogging(110))
                  {
                     if (null != tmp)
                        logger.text(110, "load", 
                           "Ignoring attribute " + name + ": has non-string type: "
                           + tmp.getClass().getName());
                  }
               }
            }
         }   
         // Sorting by name makes the parameter order in the export independent of the order of the
         // attribute enumeration.
         myParameters = (ParameterData[]) parameterList.toArray(new ParameterData[0]);
         Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME);
      }
      catch (PumaException ex)
      {
         // Puma failures while reading the user are reported as a retrieval error on this item,
         // with the cause attached.
         throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, this, ex);
      }
   }
   
   /**
    * Checks whether a user attribute is exported as a parameter.
    * 
    * @param attribute the attribute name
    * @return false for attributes handled separately, true otherwise
    */
   private boolean isAttributeExported(String attribute)
   {
      // The comparison ignores case, so "SN" and "givenname" also return false. The UserManager's
      // default search attribute is looked up on each call.
      if (("givenName").equalsIgnoreCase(attribute) ||
          ("sn").equalsIgnoreCase(attribute) ||
          ("description").equalsIgnoreCase(attribute) ||
          ("cn").equalsIgnoreCase(attribute) ||
          ("userPassword").equalsIgnoreCase(attribute) ||
          UserManager.instance().getDefaultSearchAttribute().equalsIgnoreCase(attribute)) 
      {
         return false;
      }
      else
      {
         return true;
      }
   }

   /**
    * @return the display name.
    * @see com.ibm.wps.command.xml.items.AbstractConfigItem#getDisplayName()
    */
   public String getDisplayName()
   {
      return myName;
   }

   /**
    * Exports this config item in a form suitable for creating the object if it 
    * doesn't exist.
    * 
    * @return an Element representing this user
    * @throws XmlCommandException XML Access error.
    * @see com.ibm.wps.command.xml.items.AbstractConfigItem#exportCreate()
    */
   public Element exportCreate() throws XmlCommandException
   {
      // Builds on the locate element. The description is written as a child text element only when
      // present, and the parameters are appended as children in array order, which is sorted by
      // name after load.
      Element export = exportLocate();
      export.setAttribute("firstname", myFirstName); 
      export.setAttribute("lastname",  myLastName);
      
      if (myDescription!=null)
      {
         Element desc = configData.outputDocument.createElement(("description"));
         desc.appendChild( configData.outputDocument.createTextNode(myDescription) );
         export.appendChild( desc );
      }
      
      if (myParameters != null)
      {
         for (int i=0; i<myParameters.length; i++)
         {
            Element elem = myParameters[i].export(); 
            export.appendChild(elem);
         }
      }      
      return export;
   }

   /**
    * Looks up the <em>User</em> with the name if one exists.
    * 
    * @return true if a user was found, with myUser set to this user, 
    * false otherwise.
    * @throws XmlCommandException XML Access error.
    * @throws CommandException 
    * @throws DataBackendException 
    * @see com.ibm.wps.command.xml.items.AbstractConfigItem#locate()
    */
   public boolean locate() throws XmlCommandException, CommandException, DataBackendException
   {
      // With neither a name nor an object ID there is nothing to look up, so the method returns
      // false without calling Puma.
      if (myName==null && objectID==null)
      {
         return false;
      }
      
      try
      {
         GetUserCommand cmd = new GetUserCommand();
         cmd.setCaller(configData.getPumaUser());
         // Both identifiers are passed as they stand, and either one may be null.
         cmd.setObjectID(objectID);
         cmd.setUserID(myName);
         cmd.execute();
         myUser = cmd.getUser();
         if (null != myUser)
         {
            // After a match, the name and object ID are overwritten from the found user, so an
            // item located by ID gains its uid and an item located by name gains its ID.
            myName = myUser.getUid();
            objectID = (ObjectID) ((Principal) myUser).getObjectID();
         }
      }
      catch (PumaException ex)
      {
         throw new XmlCommandException(XmlCommandMessages.ERROR_DURING_LOCATE_0, null, this, ex);
      }
      // A false result leaves myUser null.
      return (myUser!=null);
   }

   /**
    * @throws XmlCommandException XML Access error.
    * @throws DataBackendException data backend error
    * @throws CommandException 
    * @see com.ibm.wps.command.xml.items.AbstractConfigItem#create()
    */
   public void create() throws XmlCommandException, DataBackendException, CommandException
   {
      // The name, first name and last name are always required. The password is required as well
      // unless CREATE_WITHOUT_PWD is set, and the full list of required attributes goes to
      // attributesMissing.
      if (myName==null || myLastName==null || myFirstName==null ||
          (myPWD==null && !CREATE_WITHOUT_PWD)) 
      {
         attributesMissing("name, firstname, lastname, password");
      }
      CreateUserCommand cmd = new CreateUserCommand();
      cmd.setCaller(configData.getPumaUser());
      cmd.setUserID(myName);
      // A null password is sent as the empty string.
      if (myPWD==null)
      {
         cmd.setPassword("");
      }
      else
      {
         cmd.setPassword(myPWD);
      }
      // An object ID given in the XML is passed on only when present; otherwise none is set on the
      // command.
      if (objectID != null)
         cmd.setObjectID(objectID);
      cmd.setFamilyName(myLastName);
      cmd.setGivenName(myFirstName);
      if (myDescription != null)
      { 
         cmd.addAttribute("description", myDescription);
      }     
      if (myParameters != null)
      {
         for (int i=0; i<myParameters.length; i++)
         {
            // Only parameters whose update mode is "set" are added to the new user; any other mode
            // is skipped here.
            if (myParameters[i].update.equals("set"))
            {
               if (logger.isLogging(111))
               {
                  logger.text(111, "update", "set new parameter: " + 
                                       myParameters[i].name + " = " + 
                                       (String) myParameters[i].value);
               }
               cmd.addAttribute(myParameters[i].name, (String)myParameters[i].value);
            }
         
         }
      }
      cmd.execute();
      // The created user and its object ID are stored so that later steps, such as the unique-name
      // update below, work on the new user.
      myUser = cmd.getUser();
      objectID = (ObjectID) ((Principal) myUser).getObjectID();
      // update the unique name table
      updateUniqueName();
   }

   /**
    * @throws XmlCommandException XML Access error.
    * @throws DataBackendException data backend errot
    * @throws CommandException 
    * @see com.ibm.wps.command.xml.items.AbstractConfigItem#update()
    */
   public void update() throws XmlCommandException, DataBackendException, CommandException
   {
      // Needs myUser from locate or load. Fields that are null are left out of the command, so an
      // element that gives only some values changes only those values.
      UpdateUserCommand cmd = new UpdateUserCommand();
      cmd.setCaller(configData.getPumaUser());
      cmd.setUser(myUser);
      if (myPWD!=null)
      {
         cmd.setPassword(myPWD);
      }
      if (myLastName != null)
      {
         cmd.setFamilyName(myLastName);
      }
      if (myFirstName != null)
      {
         cmd.setGivenName(myFirstName);
      }
      if (myDescription != null)
      { 
         cmd.addAttribute("description", myDescription);
      }
      if (myParameters != null)
      {
         for (int i=0; i<myParameters.length; i++)
         {
            ParameterData param = myParameters[i];
            // "set" adds the name/value pair, and any other update mode removes exactly that
            // name/value pair from the user.
            if (param.update.equals("set"))
            {
               if ( logger.isLogging( 112 ) )
                  logger.text(111, "update", "set new parameter: " + 
                              param.name + ", value " + param.value);
               cmd.addAttribute(param.name, (String)param.value);
            }
            else
            {
               if ( logger.isLogging( 112 ) )
                  logger.text(111, "update", "remove parameter: " + 
                     param.name + ", value " + param.value);
               cmd.remAttribute(param.name, (String) param.value);
            }
         }
      }
      cmd.execute();
      // update the unique name table
      updateUniqueName();
   }

   /**
    * Deletes the user if it isn't the 'admin' or the user executing xmlaccess
    * 
    * @throws CommandException if Puma has problems
    * @throws DataBackendException data backend error
    * @throws XmlCommandException if Puma has problems
    */
   public void delete() throws XmlCommandException, DataBackendException, CommandException
   {
      // Users are compared by object ID. The admin user and the user running the request are never
      // deleted; such a request is skipped and only logged.
      if ( !((Principal) myUser).getObjectID().equals( ObjectIDConstants.ADMIN_USER ) &&
           !((Principal) myUser).getObjectID().equals( ((Principal) configData.getExecutingUser()).getObjectID() ))
      {
         DeleteUserCommand cmd = new DeleteUserCommand();
         cmd.setCaller(configData.getPumaUser());
         cmd.setUser(myUser);
         cmd.execute();
      }
      else
      {
         if ( logger.isLogging( 112 ) )
            logger.text(111, "delete", "cannot delete user " + myUser.getFullName());
      }
   }
   
   /**
    * @return an instance string representation
    * @see java.lang.Object#toString()
    */
   public String toString()
   {
      StringBuffer buffer = new StringBuffer(super.toString());
      buffer.append("\tUID (name)  : ").append( myName         ).append("\n");
      // Only whether a password is present is shown, never its value.
      buffer.append("\tPWD         : ").append( myPWD==null ? "*** NULL ***" : "*** SET ***").append("\n");
      buffer.append("\tFirstName   : ").append( myFirstName ).append("\n");
      buffer.append("\tLastName    : ").append( myLastName  ).append("\n");
      buffer.append("\tdescription : ").append( myDescription).append("\n");
      if (myParameters != null)
      {
         buffer.append("\tParameters : ").append( Arrays.asList(myParameters) ).append("\n");
      }
      return buffer.toString();
   }
}
