/*
 * Object ID mapper that passes the superclass's default identification service to the inherited
 * constructor and adds no behavior of its own.
 */
package com.ibm.wps.util;

import com.ibm.wps.state.accessors.utils.ObjectIDMapperOnIdentification;

/**
 * Implementation of ObjectIDMapper. This uses identification service.
 */
public class WPObjectIDMapper extends ObjectIDMapperOnIdentification{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

   public WPObjectIDMapper(){
   	   super(defaultIdService());
   }
}
