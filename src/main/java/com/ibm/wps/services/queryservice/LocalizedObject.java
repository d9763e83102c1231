package com.ibm.wps.services.queryservice;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;

/**
 * Subclasses of this Interface are to be used by the query service. The query service needs
 * to provide locale sensitive sort functionality, that is why this interface has to be
 * implemented by all WCM ObjectIDs.
 * 
 */
public interface LocalizedObject extends Localized,Identifiable
{
     /**
      * Interface fields are implicitly public, static and final, so every implementor inherits
      * this constant.
      */
     public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
