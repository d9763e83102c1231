package com.ibm.wps.pe.pc.legacy.cmpf.internal;

import com.ibm.wps.pe.om.definition.PortletDefinition;

/**
 * Provides an object supporting markup definitions that exist in the portlet 
 * object model.
 * 
 */
public interface PortletObjectModelFilter
{
   /**
    * The copyright.
    */
   public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * @param portletDefinition the portlet definition to consider.
    * @param markup            the markup name to check.
    * @param mimeType          the mimeType for the markup
    * @return true if the portlet described by portletDefinition supports markup
    *              for the markup type described in markup.
    */
   public boolean supportsMarkup(PortletDefinition portletDefinition, String markup, String mimeType);
}
