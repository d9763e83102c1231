/*
 * Holds the access-control settings of one configuration item and carries them between the stored
 * resource and XML. The package-visible constructor reads the resource's current state with a
 * QueryProtectedResourceCommand, for export. initAccessControlData parses an access-control
 * element into the same fields. export turns the fields back into an element, and update applies
 * the parsed fields to the resource through a fixed series of modify commands. Both update and
 * RoleInstanceData can resolve owner and role names through getPrincipal, which tries access
 * control first and user management second. externalized always reflects the stored resource,
 * while makeExternal holds only what the XML requested.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.ExternalizeResourceCommand;
import com.ibm.wps.command.ac.ModifyOwnerCommand;
import com.ibm.wps.command.ac.ModifyResourceStateCommand;
import com.ibm.wps.command.ac.ModifyRoleBlocksCommand;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

class AccessControlData
{
   private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
      "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Vendor.";

   /**
    * The Class argument comes from classRef, which loadClass fills on first use; after that the
    * cached reference is passed.
    */
   private static final Logger logger = LogManager.getLogManager().getLogger(
      (AccessControlData.classRef == null)
         ? (AccessControlData.classRef = loadClass("com.ibm.wps.command.xml.items.AccessControlData"))
         : AccessControlData.classRef);


   /** A zero-length array which can be provided to ModifyRoleBlocksCommand
    * for ActionSet arrays.
    */
   private static final ActionSet[] NO_ACTION_SETS = new ActionSet[0];

   /**
    * The item whose objectID identifies the protected resource; it also supplies the executing
    * user, the output document and warning output.
    */
   ConfigItem item;
   
   /**
    * Null when the XML has no private attribute or when the resource was not found on read; update
    * then leaves the private state alone.
    */
   Boolean privateFlag;
   
   /**
    * Stored externalized state as reported by the query; filled on read and refreshed by update,
    * never taken from XML.
    */
   Boolean externalized;

   /**
    * Requested externalized state from the XML externalized attribute, null when absent; only
    * update reads it and export never writes it.
    */
   Boolean makeExternal;

   /**
    * The literal "undefined" stands for a resource without owner, and update resolves no principal
    * for it.
    */
   String ownerName;
   
   RoleInstanceData[] roles;
   
   /**
    * Null when no inheritance blocks were given; the XML path never stores an empty array here.
    */
   ActionSet[] inheritanceBlocks;

   ActionSet[] propagationBlocks;

   /**
    * True means the resource has, or should get, no role blocks at all; export and update then
    * ignore both block arrays.
    */
   boolean noBlocks;
   
   /**
    * Reads the resource's present access control for export, as the item's user.
    */
   AccessControlData(ConfigItem item) throws CommandException, XmlCommandException
   {
      this.item = item;
      if (logger.isLogging(112))
         logger.text(112, "<init>", "retrieving acess control for " + item.shortString());
      
      QueryProtectedResourceCommand query = new QueryProtectedResourceCommand();
      query.setUser(((AbstractConfigItem) item).configData.getUser());
      query.setResource(item.objectID);
      query.execute();
      
      // For a missing resource every field except item keeps its default, so export writes an
      // access-control element with no attributes or children.
      if (!query.exists())
         return;
      
      privateFlag = new Boolean(query.isPrivate());
      externalized = new Boolean(query.isExternalized());
      // A missing owner is kept as the text "undefined" instead of null, so export still writes an
      // owner attribute.
      if (query.getOwnerID() == null)
         this.ownerName = "undefined";
      else
      {
         try
         {
            this.ownerName = ACManager.getAccessControl().createPrincipal(query.getOwnerID()).getName();
         }
         catch (AuthorizationDataException e)
         {
            // An owner ID that cannot be turned into a principal aborts reading this item.
            throw new XmlCommandException(
               XmlCommandMessages.AUTH_DATA_EXCEPTION_1, 
               new Object[]{"owner"}, 
               item, 
               e);
         }            
      }


      this.inheritanceBlocks = query.getNonInheritingActionSets();
      this.propagationBlocks = query.getNonPropagatingActionSets();
      // Both lists empty or null is recorded as noBlocks, so export writes a single role-block of
      // type none; otherwise each block is written separately.
      if ((this.inheritanceBlocks == null || this.inheritanceBlocks.length == 0)
         && (this.propagationBlocks == null || this.propagationBlocks.length == 0))
      {
         this.noBlocks = true;
      }
      
      this.roles = RoleInstanceData.loadRoleInstanceData(item);
   }

   /**
    * Parses one access-control element; attributes that are absent stay null, so the matching
    * steps in update are skipped.
    */
   private AccessControlData(Element config, ConfigItem item) throws XmlFormatException
   {
      this.item = item;

      this.privateFlag = AbstractConfigItem.getAttributeBoolean(config, "private");
      this.makeExternal = AbstractConfigItem.getAttributeBoolean(config, "externalized");
      this.ownerName = AbstractConfigItem.getAttributeString(config, "owner");
      this.roles = RoleInstanceData.initRoleInstanceData(config, item);
      
      // private=true is checked here, during parsing, before any command runs: the item type must
      // permit privacy and an owner must be named. Example: private="true" with no owner attribute
      // fails with a message naming owner, private and true.
      if ((this.privateFlag != null) && (this.privateFlag.booleanValue() == true))
      {
         if (!canBePrivate())
         {
            throw new XmlFormatException(
               XmlCommandMessages.TYPE_CANNOT_BE_PRIVATE_1, 
               new Object[]{item.xmlName()}, 
               item, 
               null);
         }
         if (this.ownerName == null)
         {
            throw new XmlFormatException(
               XmlCommandMessages.ATTR_MANDATORY_FOR_ATTR_VALUE_3,
               new Object[]{"owner", "private", "true"},
               item,
               null);
         }
      }
      
      List blocks = XmlUtils.getChildrenByTagName(config, "role-block");
      
      // Without role-block children both arrays stay null and noBlocks stays false, so update
      // changes no blocks.
      if (blocks.isEmpty())
         return;
      
      List iBlocks = new ArrayList();
      List pBlocks = new ArrayList();
      for (Iterator it = blocks.iterator(); it.hasNext();)
      {
         Element tag = (Element)it.next();
         
         String type = AbstractConfigItem.getAttributeString(tag, "type");
         String actionSetName = AbstractConfigItem.getAttributeString(tag, "actionset");
         
         // Type none needs only the type attribute; every other type also needs an actionset name.
         if (type == null || (!"none".equals(type) && actionSetName == null))
         {
            throw new XmlFormatException(
               XmlCommandMessages.NEED_ATTRS_IN_TAG_2,
               new Object[]{"role-block", "type, actionset"}, 
               item, 
               null);
         }

         // A none block sets noBlocks, yet any other blocks in the same element are still
         // collected; noBlocks takes precedence in update and export.
         if ("none".equals(type))
         {
            this.noBlocks = true;
         }          
         else
         {
            // The name is upper-cased before lookup, so actionset="view" and actionset="VIEW"
            // resolve to the same action set.
            ActionSet role = ACManager.getAccessControl().getActionFactory().getActionSetFromName(actionSetName.toUpperCase());
            if (role == null)
            {
               throw new XmlFormatException(
                  XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2,
                  new Object[]{actionSetName, "actionset"}, 
                  item, 
                  null);
            }

            // The type is checked only after the action set resolved, so an unknown action set is
            // reported before an unknown type.
            if (type.equals("inheritance"))
            {
               iBlocks.add(role);
            }
            else if (type.equals("propagation"))
            {
               pBlocks.add(role);
            }
            else
            {
               throw new XmlFormatException(
                  XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2,
                  new Object[]{type, "type"}, 
                  item, 
                  null);
            }
         }
      }

      // Empty lists leave the arrays null, so update can tell "no blocks of this kind given" apart
      // from an explicit block list.
      if (!iBlocks.isEmpty())
      {
         this.inheritanceBlocks = (ActionSet[])iBlocks.toArray(new ActionSet[0]);
      }
      if (!pBlocks.isEmpty())
      {
         this.propagationBlocks = (ActionSet[])pBlocks.toArray(new ActionSet[0]);
      }
   }

   /**
    * Only the first access-control child is used; null means the item carries no access-control
    * settings.
    */
   static AccessControlData initAccessControlData(Element config, ConfigItem item) throws XmlFormatException
   {
      List columns = XmlUtils.getChildrenByTagName(config, "access-control");
      
      if (columns.isEmpty())
         return null;
      else
         return new AccessControlData((Element)columns.get(0), item);
   }
   
   /**
    * Builds an access-control element in the output document from the current fields, skipping
    * every null attribute. Example: noBlocks true together with an inheritance array writes one
    * role-block of type none and no inheritance entries.
    */
   Element export()
   {
      Element tag = item.configData.outputDocument.createElement("access-control");
      
      if (privateFlag != null)
         tag.setAttribute("private", privateFlag.toString());
      
      if (externalized != null)
         tag.setAttribute("externalized", externalized.toString());

      if (ownerName != null)
         tag.setAttribute("owner", ownerName);

      if (noBlocks)
      {
         Element block = item.configData.outputDocument.createElement("role-block");
         block.setAttribute("type", "none");
         tag.appendChild(block);
      }
      else
      {
         if (inheritanceBlocks != null)
         {
            for (int i = 0; i < inheritanceBlocks.length; i++)
            {
               Element block = item.configData.outputDocument.createElement("role-block");
               block.setAttribute("type", "inheritance");
               block.setAttribute("actionset", inheritanceBlocks[i].getName());
               tag.appendChild(block);
            }
         }
         if (propagationBlocks != null)
         {
            for (int i = 0; i < propagationBlocks.length; i++)
            {
               Element block = item.configData.outputDocument.createElement("role-block");
               block.setAttribute("type", "propagation");
               block.setAttribute("actionset", propagationBlocks[i].getName());
               tag.appendChild(block);
            }
         }
      }
      
      // Role elements come after all role-block elements, in array order.
      if (roles != null)
      {
         for (int i = 0; i < roles.length; i++)
         {
            tag.appendChild(roles[i].export());
         }
      }
      
      return tag;
   }

   /**
    * Used while parsing to refuse private=true for the virtual-resource item type.
    */
   private boolean canBePrivate()
   {
      if (item.xmlName() == "virtual-resource")
         return false;
      else
         return true;
   }

   /**
    * Applies parsed settings in this order: private state, owner, role blocks, then roles and
    * externalization. Nothing is done when the item has no objectID or the resource does not
    * exist.
    */
   void update() throws XmlCommandException, CommandException
   {
      if (item.objectID == null)
         return;
         
      if (logger.isLogging(112))
         logger.text(112, "update", "updating access control for " + item.shortString());
         
      // find the owner
      ACPrincipal owner = null;
      // The owner is resolved once, before the query, because both the private-state and the owner
      // step need it; an unknown name gives null plus a warning.
      if (ownerName != null && !ownerName.equals("undefined"))
         owner = getPrincipal(ownerName, null, item);

      // query data
      QueryProtectedResourceCommand query = new QueryProtectedResourceCommand();
      query.setUser(((AbstractConfigItem) item).configData.getUser());
      query.setResource(item.objectID);
      query.execute();
      
      if (!query.exists())
         return;
      
      // Refreshed from the store because the externalize branches below compare it with
      // makeExternal.
      this.externalized = new Boolean(query.isExternalized());
      
      // update private state
      if (this.privateFlag != null && 
         this.privateFlag.booleanValue() != query.isPrivate() &&
         (!this.privateFlag.booleanValue() || owner != null))
      {
         // Runs only when the requested flag differs from the stored one; switching to private
         // additionally needs a resolved owner, otherwise the private state is left unchanged.
         ModifyResourceStateCommand cmd = new ModifyResourceStateCommand();
         cmd.setUser(item.configData.getUser());
         cmd.setResource(item.objectID);
         cmd.setPrivate(this.privateFlag);
         cmd.setModifyTree(true);
         cmd.execute();
      }
      
      // update owner
      if (ownerName != null)
      {
         // Changes the owner only on a difference. Example: a stored owner plus "undefined" or a
         // name that did not resolve passes a null owner; a resolved owner whose object ID differs
         // from the stored one passes that owner.
         if ((owner == null && query.getOwnerID() != null) ||
            (owner != null && !owner.getObjectID().equals(query.getOwnerID())))
         {
            ModifyOwnerCommand cmd = new ModifyOwnerCommand();
            cmd.setUser(item.configData.getUser());
            cmd.setResource(item.objectID);
            cmd.setOwner(owner);
            cmd.execute();
         }
      }

      // set role blocks
      if (noBlocks || (inheritanceBlocks != null) || (propagationBlocks != null))
      {
         if (logger.isLogging(112))
         {
            logger.text(112, "update", "setting role blocks");
            
            if (inheritanceBlocks != null)
               logger.text(112, "update", "inheritance: " + Arrays.asList(inheritanceBlocks));
            if (propagationBlocks != null)
               logger.text(112, "update", "propagation: " + Arrays.asList(propagationBlocks));
         }
         
         // Runs when the XML gave any role-block. Both kinds are always set together: noBlocks
         // sends two empty arrays, and a kind that was not given is sent empty. Example: one
         // inheritance block for VIEW sends [VIEW] and an empty propagation array.
         ModifyRoleBlocksCommand cmd = new ModifyRoleBlocksCommand();
         cmd.setUser(item.configData.getUser());
         cmd.setResource(item.objectID);
         
         if (noBlocks)
         {
            cmd.setNonInheritingActionSets(NO_ACTION_SETS);
            cmd.setNonPropagatingActionSets(NO_ACTION_SETS);
         }
         else
         {
            if (inheritanceBlocks != null)
               cmd.setNonInheritingActionSets(inheritanceBlocks);
            else
               cmd.setNonInheritingActionSets(NO_ACTION_SETS);
            if (propagationBlocks != null)
               cmd.setNonPropagatingActionSets(propagationBlocks);
            else
               cmd.setNonPropagatingActionSets(NO_ACTION_SETS);
         }
         
         // An invalid block configuration only produces a warning; the command is still executed.
         if (!cmd.isBlockConfigurationValid())
         {
            item.outputWarning(
               XmlCommandMessages.INVALID_ROLE_BLOCKS_1, new Object[]{item.shortString()});
         }
         cmd.execute();
      }

      // externalize
      if (this.makeExternal == null && this.externalized.equals(Boolean.FALSE) ||
         (this.externalized.equals(Boolean.FALSE) && this.makeExternal.equals(Boolean.FALSE)))
      {
         // Reached when the resource is not externalized and the XML omits externalized or sets it
         // false; roles are updated directly.
         if (logger.isLogging(112))
            logger.text(112, "update", "updating roles only");
         
         if (this.roles != null)
         {
            for (int i = 0; i < roles.length; i++)
            {
               roles[i].update();
            }
         }
      }
      else if (this.makeExternal != null && this.externalized.equals(Boolean.TRUE) &&
         this.makeExternal.equals(Boolean.FALSE))
      {
         // Internalizes first, then updates roles.
         if (logger.isLogging(112))
            logger.text(112, "update", "internalizing resource and then updating roles");
         
         ExternalizeResourceCommand cmd = new ExternalizeResourceCommand();
         cmd.setUser(item.configData.getUser());
         cmd.setResource(item.objectID);
         cmd.setExternalize(this.makeExternal);
         cmd.execute();
         if (this.roles != null)
         {
            for (int i = 0; i < roles.length; i++)
            {
               roles[i].update();
            }
         }
      }
      else if (this.makeExternal != null && this.externalized.equals(Boolean.FALSE) && this.makeExternal.equals(Boolean.TRUE))
      {
         // Roles are updated while the resource is still not externalized, and only then is it
         // externalized.
         if (logger.isLogging(112))
            logger.text(112, "update", "updating roles and then externalizing resource");

         if (this.roles != null)
         {
            for (int i = 0; i < roles.length; i++)
            {
               roles[i].update();
            }
         }
         
         ExternalizeResourceCommand cmd = new ExternalizeResourceCommand();
         cmd.setUser(item.configData.getUser());
         cmd.setResource(item.objectID);
         cmd.setExternalize(this.makeExternal);
         cmd.execute();
      }
      else if (this.makeExternal != null && this.externalized.equals(Boolean.TRUE) && this.makeExternal.equals(Boolean.TRUE))
      {
         // Roles are left untouched here; an externalized resource whose XML omits externalized
         // matches no branch and also keeps its roles.
         if (logger.isLogging(112))
            logger.text(112, "update", "unable to update roles as resource is externalized");
      }
      
      return;
   }

   /**
    * Find a user or group by its name. 
    * 
    * First, the principal is searched in the access control data. 
    * If it is not found there, it is looked up in user management.
    * @param name The unique name of the user or group
    * @param type ResourceType.USER or ResourceType.USER_GROUP
    * Can be null. If the type is not provided, its type will be checked: 
    * first in users then in groups.
    * @param item The config item for which the access control is processed
    * @return the principal object (ACPrincipal) or null if not found
    * @throws XmlCommandException
    */
   static ACPrincipal getPrincipal(String name, ResourceType type, ConfigItem item) 
      throws XmlCommandException
   {
      ACPrincipal owner = null;
      if (type != null)
      {
         owner = internalGetPrincipal(name, type, item);
      }
      else
      {
         // try users first, then groups
         owner = internalGetPrincipal(name, ResourceType.USER, item);
         if (owner == null)
            owner = internalGetPrincipal(name, ResourceType.USER_GROUP, item);
      }

      // A principal that is not found is not an error: the message is logged, a warning is written
      // for the item and null is returned to the caller.
      if (owner == null)
      {
         if (logger.isLogging(102))
            logger.message(102,
               "getPrincipal",
               XmlCommandMessages.PRINCIPAL_NOT_FOUND_1,
               new Object[]{name});
         item.outputWarning(
            XmlCommandMessages.USER_NOT_FOUND_NOUPDATE_2,
            new Object[]{name, "access-control"});
      }
      
      if (logger.isLogging(112))
         logger.text(112, "getPrincipal", "found principal: " + owner);
      
      return owner;   
   }

   /**
    * Tries access control by name and type first; failures there, runtime exceptions included, are
    * only logged so the user-management lookup still runs.
    */
   private static ACPrincipal internalGetPrincipal(String name, ResourceType type, ConfigItem item) 
      throws XmlCommandException
   {
      ACPrincipal owner = null;

      // try to find the user/group in the access control data
      try 
      {
         if (logger.isLogging(112))
            logger.text(112, "getPrincipal", "loading principal for " + name + ", " + type);
            
         owner = ACManager.getAccessControl().createPrincipal(name, type);
      } 
      catch (AuthorizationDataException e) 
      {
         if (logger.isLogging(112))
            logger.text(112, "getPrincipal", "User not found in PAC", e);
      } 
      catch (RuntimeException e) 
      {
         if (logger.isLogging(112))
            logger.text(112, "getPrincipal", "User not found in PAC", e);
      }

      // if not found, then try user management
      if (owner == null)
      {
         if (logger.isLogging(112))
            logger.text(112, "getPrincipal", "query user management");
         
         Principal principal = null;
         // The type is compared by identity; a type other than USER or USER_GROUP skips user
         // management and yields null.
         if (type == ResourceType.USER)
            principal = AbstractConfigItem.stringToUser(name, item.configData);
         else if (type == ResourceType.USER_GROUP)
            principal = AbstractConfigItem.stringToGroup(name, item.configData);
         
         if (principal != null)
         {
            if (logger.isLogging(112))
               logger.text(112, "getPrincipal", "found principal: " + principal);
            
            // A principal found in user management is turned into an access-control principal
            // before returning.
            owner = ACManager.getAccessControl().createPrincipal(principal);
         }
      }
      
      return owner;
   }

   public String toString()
   {
      // The class extends nothing, so this starts with Object's default text, followed by one
      // tab-indented line per field.
      StringBuffer buffer = new StringBuffer(super.toString());
      
      buffer.append("\towner: ").append(ownerName).append("\n");
      buffer.append("\tprivate: ").append(privateFlag).append("\n");
      buffer.append("\texternalized: ").append(externalized).append("\n");
      buffer.append("\tmakeexternal: ").append(makeExternal).append("\n");
      
      if (inheritanceBlocks != null)
         buffer.append("\tinheritance blocks: ").append(Arrays.asList(inheritanceBlocks)).append("\n");
      if (propagationBlocks != null)
         buffer.append("\tpropagation blocks: ").append(Arrays.asList(propagationBlocks)).append("\n");
      if (roles != null)
      {
         buffer.append("\troles: [");
         for (int i = 0; i < roles.length; i++)
         {
            buffer.append(roles[i]).append("\n");
         }
         buffer.append("\t]\n");
      }
      
      return buffer.toString();
   }

   // cached class reference used to obtain the logger
   static Class classRef;
   
   /**
    * A missing class becomes NoClassDefFoundError, which surfaces while the logger field is
    * initialized.
    */
   static Class loadClass(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
