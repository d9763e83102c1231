/*
 * String constants shared by the model factory code; as interface fields they are implicitly
 * public, static and final.
 */
package com.ibm.wps.model.factory;

/**
 * Model constants.
 */

public interface Constants {


    
    /**
     * Portal model related strings 
     */

    final static String MODEL_SUBTYPE = "subtype";
    final static String VIRTUAL_CONTENT_MODEL = "virtualContentModel";

    final static String ACPRINCIPAL = "principal";
    final static String ACTIONSET = "actionset";
    

}
