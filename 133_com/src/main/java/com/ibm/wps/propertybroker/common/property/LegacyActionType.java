/*
 * Defines four legacy action types as fixed instances, each labelled by a string passed to the
 * ActionType constructor.
 */
package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.propertybroker.property.ActionType;

public class LegacyActionType extends ActionType
{
   // Constructor
   protected LegacyActionType(String s) {super(s);}

   /**
    * ExtendedActionType's LEGACY_* constants point to these same instances.
    */
   public static final ActionType DEFAULT_PORTLET_ACTION =
   		new LegacyActionType("LEGACY_DEFAULT_PORTLET_ACTION");

   public static final ActionType SIMPLE_PORTLET_ACTION =
   		new LegacyActionType("LEGACY_SIMPLE_PORTLET_ACTION");

   public static final ActionType STRUTS_ACTION =
   		new LegacyActionType("LEGACY_STRUTS_ACTION");

   /**
    * Also exposed there as LEGACY_PROPERTY_LISTENER_ACTION.
    */
   public static final ActionType PROPERTY_PROVIDER_ACTION =
   		new LegacyActionType("LEGACY_PROPERTY_PROVIDER_ACTION");
}
