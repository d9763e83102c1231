/*
 * Holds a client descriptor's persistent values as public fields that ClientDescriptor reads and
 * writes and the persister's mapping copies to and from table columns. capabilityData carries the
 * capability names; clone gives the copy its own capability map, and equals compares every field
 * after the base fields.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;

/**
 * DataObject for ClientDescriptor.
 *
 */
public class ClientDescriptorDO extends DataObject
{
   //--------------------------------------------------------------------------

   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
      "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with IBM Corp.";

   //--------------------------------------------------------------------------
   // Instance variables
   
   public int ordinal;

   public String manufacturer;
   public String model;
   public String version;

   public String userAgentPattern;

   public String markupName;
   public String markupVersion;

   /**
    * Created eagerly so setCapabilities can clear it on a new descriptor; keys are capability
    * names, values Boolean.TRUE as put by ClientDescriptor and the persister.
    */
   public DependantMap capabilityData = new DependantMap();
   
   //--------------------------------------------------------------------------
   // Methods
   
   public void toStringBuffer(StringBuffer buff) 
   {
      super.toStringBuffer(buff);
      
      // Each field goes on its own tab-indented line after the base output, labelled with its
      // name.
      buff.append("\tordinal: ").append(ordinal);newLine(buff);
      buff.append("\tmanufacturer ").append(manufacturer);newLine(buff);
      buff.append("\tmodel: ").append(model);newLine(buff);
      buff.append("\tversion: ").append(version);newLine(buff);
      buff.append("\tuserAgentPattern: ").append(userAgentPattern);newLine(buff);

      buff.append("\tmarkupName: ").append(markupName);newLine(buff);
      buff.append("\tmarkupVersion: ").append(markupVersion);newLine(buff);

      buff.append("\tcapabilityData: ").append(capabilityData);newLine(buff);
   }

   public Object clone()
   {
      // capabilityData is replaced by a clone so that editing the copy's capabilities cannot
      // change this object through a shared map.
      ClientDescriptorDO newDO = (ClientDescriptorDO)super.clone();
      if (newDO.capabilityData != null)
         newDO.capabilityData = (DependantMap)capabilityData.clone();
      return newDO;
   }

   public boolean equals(Object o)
   {
      if (! (o instanceof ClientDescriptorDO)) return false;
      ClientDescriptorDO tcdo = (ClientDescriptorDO)o;
      // Two descriptors with the same fields but different capability sets are not equal, since
      // the map comparison is part of the check.
      return super.equals(o)
         && (ordinal == tcdo.ordinal)
         && equal(manufacturer, tcdo.manufacturer)
         && equal(model, tcdo.model)
         && equal(version, tcdo.version)
         && equal(userAgentPattern, tcdo.userAgentPattern)
         && equal(markupName, tcdo.markupName)
         && equal(markupVersion, tcdo.markupVersion)
         && equal(capabilityData, tcdo.capabilityData);
   }
   //--------------------------------------------------------------------------
}
