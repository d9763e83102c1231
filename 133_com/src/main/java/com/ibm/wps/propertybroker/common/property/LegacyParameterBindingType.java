/*
 * Defines the legacy binding type ACTION as a fixed instance.
 */
package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.propertybroker.property.ParameterBindingType;

public class LegacyParameterBindingType extends ParameterBindingType
{
   protected LegacyParameterBindingType(String s) {super(s);}

   /**
    * setBindingType in ParameterControllerImpl rejects it.
    */
   public static final ParameterBindingType ACTION =
   		new LegacyParameterBindingType("ACTION");
}
