/*
 * Gives the legacy action types extra names beside the standard ones in ActionType.
 */
package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.propertybroker.property.ActionType;

public class ExtendedActionType extends ActionType
{
   protected ExtendedActionType(String actionType)
   {
       super(actionType);
   }
   
   /**
    * Each constant is the same instance as its LegacyActionType counterpart, so == comparisons
    * match under either name.
    */
   public static final ActionType LEGACY_PORTLET_ACTION = LegacyActionType.DEFAULT_PORTLET_ACTION;
   public static final ActionType LEGACY_SIMPLE_PORTLET_ACTION = LegacyActionType.SIMPLE_PORTLET_ACTION;
   
   public static final ActionType LEGACY_STRUTS_ACTION = LegacyActionType.STRUTS_ACTION;
   
   public static final ActionType LEGACY_PROPERTY_LISTENER_ACTION = LegacyActionType.PROPERTY_PROVIDER_ACTION;
}
