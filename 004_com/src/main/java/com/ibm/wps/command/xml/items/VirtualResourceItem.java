package com.ibm.wps.command.xml.items;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Config item for an access-control virtual resource. These resources cannot be created or deleted
 * here, only located and given new access-control data.
 */
public class VirtualResourceItem extends AbstractConfigItem
{
   private final static String COPYRIGHT = 
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
      "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + 
      "US Government Users Restricted Rights - " + 
      "Use, duplication or disclosure restricted by " + 
      "GSA ADP Schedule Contract with IBM Corp.";  

    AccessControlData acData;
    
   public VirtualResourceItem(ConfigData configData)
   {
      super(configData);
   }
   
   /**
    * Bound instances are made from an existing virtual resource ID, so they are treated as already
    * located.
    */
   VirtualResourceItem(ConfigData configData, ObjectID oid)
   {
      this(configData);
      objectID = oid;
      bound = true;
   }

   /**
    * @return "virtual-resource"
    * @see com.ibm.wps.command.xml.items.AbstractConfigItem#xmlName()
    */
   public String xmlName()
   {
      return "virtual-resource";
   }
   
   /**
    * @param configData
    * @return A list of <em>AbstractConfigItems<em>
    */
   public static List createAll(ConfigData configData) throws DataBackendException, XmlCommandException
   {
      List result = new ArrayList();
      ListModel list = ACManager.getAccessControl().getVirtualResourceOIDs();
      try
      {
         // One bound item per virtual resource ID. A failure while iterating aborts the whole list
         // with a loading error.
         for (Iterator it = list.iterator(); it.hasNext(); )
         {
            result.add(new VirtualResourceItem(configData, (ObjectID) it.next()));
         }
      }
      catch (ModelException ex)
      {
         throw new XmlCommandException(XmlCommandMessages.ERROR_LOADING_ALL_1, 
         new Object[] { "virtual-resource" }, null, ex);
      }
      
      return result;
   }
   
   /**
    * @param element
    * @throws XmlFormatException XML Access error.
    */
   public void init( Element element ) throws XmlFormatException
   {
      super.init( element );
      acData = AccessControlData.initAccessControlData( element, this );
   }
   
   /**
    * @return true
    */
   public boolean hasWellKnownOID()
   {
      // Virtual resources have fixed object IDs.
      return true;
   }   
   
   /**
    * Creates the XML element at the element level.
    *
    * @return the partial {@link Element}
    * @throws XmlCommandException XML Access error.
    */
   public Element exportLocate() throws XmlCommandException
   {
      Element export = super.exportLocate();
      // Exported elements always ask for an update, because create() and delete() go to
      // actionNotImplemented.
      export.setAttribute( "action", "update" );
      return export;
   }
   
   /**
    * Creates the XML element of this config item.
    *
    * @return the {@link Element}
    * @throws XmlCommandException XML Access error.
    */
   public Element exportCreate() throws XmlCommandException
   {
      Element export = exportLocate();
      if (acData!=null)
      {
         export.appendChild( acData.export() );
      }
      return export;
   }
   
   /**
    * Loads the config using the Access Control manager.
    * @throws XmlCommandException XML Access error.
    * @throws DataBackendException data backend error
    */
   public void load() throws XmlCommandException, DataBackendException, CommandException
   {
      try
      {
         // Only the internal name is read here. The access-control data is rebuilt from this item,
         // replacing anything set by init().
         myName = ACManager.getAccessControl().getVirtualResourceInternalName( objectID );
      }
      catch (AuthorizationDataException ex)
      {
         throw new XmlCommandException(XmlCommandMessages.AUTH_DATA_EXCEPTION_1, 
         new Object[] { "virtual-resource" }, this, ex );
      }
      acData = new AccessControlData(this);
   }
   
   /**
    * @return true if found, false otherwise
    * @throws XmlCommandException XML Access error.
    * @see com.ibm.wps.command.xml.items.AbstractConfigItem#locate()
    */
   public boolean locate() throws XmlCommandException 
   {
      // Lookup order is object ID first, then name, then unique name. Only the first one present
      // is used.
      if (objectID!=null)
      {
         try
         {
            // search the list of OIDs for this one
            ListModel list = ACManager.getAccessControl().getVirtualResourceOIDs();
            // A given ID counts as found only if it is one of the current virtual resource IDs.
            for (Iterator it = list.iterator(); it.hasNext(); )
            {
               if (objectID.equals( (ObjectID) it.next()))
               {
                  return true;
               }
            }
            return false;
         }
         catch (ModelException ex)
         {
            throw new XmlCommandException(XmlCommandMessages.ERROR_DURING_LOCATE_0, null, this, ex);
         }
      }
      else
      if (myName!=null)
      {
         try
         {
            objectID = (ObjectID)ACManager.getAccessControl().getVirtualResourceOID( myName );
         }
         catch (AuthorizationDataException ex)
         {
            // the name did not return an OID
            objectID = null;
         }
         // An unknown name is a format error in the input, not a "not found" result. A lookup
         // exception and a null result are handled the same way.
         if (objectID == null)
         {   
             throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, 
             new Object[] {myName,"name"}, this, null); 
         }
         
      }
      else
      if (getUniqueNameOID()!=null)
      {
         try
         {
            // lookup the unique name hash table to get the ObjectID
            ObjectID unID = getUniqueNameOID();
            // objectID is set only when the unique-name ID is one of the virtual resource IDs;
            // otherwise locate() returns false.
            ListModel list = ACManager.getAccessControl().getVirtualResourceOIDs();
            for (Iterator it = list.iterator(); it.hasNext(); )
            {
               ObjectID id = (ObjectID) it.next();
               if (unID.equals(id))
               {
                  objectID = id;
                  break;
               }
            }
         }
         catch (ModelException ex)
         {
            throw new XmlCommandException(XmlCommandMessages.ERROR_DURING_LOCATE_0, null, this, ex);
         }
      }
      return (objectID != null);
   }

   /**
    *
    * @return the display name
    */
   public String getDisplayName()
   {
      return myName;
   }
   
   /**
    * @throws XmlCommandException XML Access error.
    * @see com.ibm.wps.command.xml.items.AbstractConfigItem#create()
    */
   public void create() throws XmlCommandException 
   {
      actionNotImplemented("create");
   }

   /**
    * @throws XmlCommandException XML Access error.
    * @see com.ibm.wps.command.xml.items.AbstractConfigItem#delete()
    */
   public void delete() throws XmlCommandException 
   {
      actionNotImplemented("delete");
   }

   /**
    * Updates the Virtual Resource.
    * 
    * @throws XmlCommandException XML Access error.
    * @throws DataBackendException data backend error 
    * @throws CommandException 
    * @see com.ibm.wps.command.xml.items.AbstractConfigItem#update()
    */
   public void update() throws XmlCommandException, DataBackendException, CommandException
   {
      // Only access control is changed. The resource name itself is never updated.
      if (acData!=null)
      {
         acData.update();
      }
      // update the unique name table
      updateUniqueName();
   }

   /**
    * @return the default string
    * @see java.lang.Object#toString()
    */
   public String toString()
   {
      StringBuffer buffer = new StringBuffer(super.toString());
      if (acData!=null)
      {
         buffer.append("\taccess-control: ").append( acData ).append( "\n");
      }
      return buffer.toString();
   }
}
