/*
 * Adds one binding type, LEGACY_BOUND_TO_ACTION, as a distinct instance.
 */
package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.propertybroker.property.ParameterBindingType;

public class ExtendedParameterBindingType extends ParameterBindingType
{
   protected ExtendedParameterBindingType(String bindingType)
   {
       super(bindingType);
   }
   
   /**
    * ParameterControllerImpl.setBindingType accepts only four standard types by identity, so it
    * rejects this one.
    */
   public static final ParameterBindingType LEGACY_BOUND_TO_ACTION =
   		new ExtendedParameterBindingType("LEGACY_BOUND_TO_ACTION");
}
