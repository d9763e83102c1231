/*
 * Stands for an object known only by its object ID. It is bound from construction, locate always
 * reports it found, and load, create, update and delete do nothing, so no datastore call takes
 * place.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;

// this is not visible to outside calling program 
class ConfigItemStub extends ConfigItem
{
    private static final java.lang.String COPYRIGHT = "" +	
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
	"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " + 
        "US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with Example Vendor.";
   ConfigItemStub (ConfigData configData, ObjectID oid)
   {
      super(configData);
      objectID = oid;
      bound = true;
   }

   public String xmlName ()
   {
      // An element name that no other item type in this document uses.
      return "internal";
   }

   public void load()
   {
   }

   public boolean locate()
   { 
      return true; 
   }

   public void create()
   { 
   }

   public void update()
   { 
   }

   public void delete()
   { 
   }
}
