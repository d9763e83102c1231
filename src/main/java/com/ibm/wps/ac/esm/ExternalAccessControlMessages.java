package com.ibm.wps.ac.esm;

import com.ibm.wps.util.MessageCode;

/**
 * Represents a collection of a MessageCodes related to the External Access Control.
 */
public final class ExternalAccessControlMessages {
   
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Sample Vendor.";
        
    /**
     * Every message code in this class shares this base name. Each code pairs it with its own key,
     * which repeats the constant's field name.
     */
    private static final String RESOURCE = "com.ibm.wps.ac.esm.resources.ExternalAccessControlMessages";
    
    /**
     * Private constructor to prevent instantiation.
     */
    private ExternalAccessControlMessages() {
    }  
    
    /**
     * This ASCII message code indicates that a required property does not exist
     * Severity:  Error
     */  
    public static final MessageCode REQUIRED_PROPERTY_DOES_NOT_EXIST_1 =
        new MessageCode("EJPSC0001E",  RESOURCE, "REQUIRED_PROPERTY_DOES_NOT_EXIST_1", ExternalAccessControlMessages.class.getClassLoader());

    /**
     * This ASCII message code indicates if not able to decrypt user's password
     * Severity:  Error
     */  
    public static final MessageCode UNABLE_TO_DECRYPT_PASSWORD_1 =
        new MessageCode("EJPSC0002E",  RESOURCE, "UNABLE_TO_DECRYPT_PASSWORD_1", ExternalAccessControlMessages.class.getClassLoader());

    /**
     * This ASCII message code indicates if not able to encrypt user's password
     * Severity:  Error
     */  
    public static final MessageCode UNABLE_TO_ENCRYPT_PASSWORD_1  =
        new MessageCode("EJPSC0003E",  RESOURCE, "UNABLE_TO_ENCRYPT_PASSWORD_1", ExternalAccessControlMessages.class.getClassLoader());

    /**
     * This ASCII message code indicates if a namespace entry was created successfully
     * Severity:  Info
     */  
    public static final MessageCode CREATED_NAMESPACE_ENTRY_2  =
        new MessageCode("EJPSC0004I",  RESOURCE, "CREATED_NAMESPACE_ENTRY_2", ExternalAccessControlMessages.class.getClassLoader());

    /**
     * This ASCII message code indicates if an entry already exists and won't be added again
     * Severity:  Warning
     */  
    public static final MessageCode ALREADY_EXISTS_2  =
        new MessageCode("EJPSC0005W",  RESOURCE, "ALREADY_EXISTS_2", ExternalAccessControlMessages.class.getClassLoader());

    /**
     * This ASCII message code indicates an error occured while initializing
     * Severity:  Error
     */  
    public static final MessageCode ERROR_INITIALIZING_1   =
        new MessageCode("EJPSC0006E",  RESOURCE, "ERROR_INITIALIZING_1", ExternalAccessControlMessages.class.getClassLoader());

    /**
     * This ASCII message code indicates an error obtaining the esm context
     * Severity:  Error
     */  
    public static final MessageCode ESM_CONTEXT_ERROR_1   =
        new MessageCode("EJPSC0007E",  RESOURCE, "ESM_CONTEXT_ERROR_1", ExternalAccessControlMessages.class.getClassLoader());

    /**
     * This ASCII message code indicates an exception thrown from the ESM module
     * Severity:  Error
     */  
    public static final MessageCode ESM_EXCEPTION_1   =
        new MessageCode("EJPSC0008E",  RESOURCE, "ESM_EXCEPTION_1", ExternalAccessControlMessages.class.getClassLoader());

    /**
     * This ASCII message code indicates the Portal Deployment configuration file does not exist.
     * Severity:  Error
     */  
    public static final MessageCode PD_CONFIG_FILE_DOES_NOT_EXIST_1   =
        new MessageCode("EJPSC0009E",  RESOURCE, "PD_CONFIG_FILE_DOES_NOT_EXIST_1", ExternalAccessControlMessages.class.getClassLoader());

    public static final MessageCode ESM_CONFIG_FILE_1   =
        new MessageCode("EJPSC0010E",  RESOURCE, "ESM_CONFIG_FILE_1", ExternalAccessControlMessages.class.getClassLoader());

    public static final MessageCode ESM_CONFIG_FILE_MISSING_PARAMS_1   =
        new MessageCode("EJPSC0011E",  RESOURCE, "ESM_CONFIG_FILE_MISSING_PARAMS_1", ExternalAccessControlMessages.class.getClassLoader());

    public static final MessageCode ESM_CONFIG_FILE_NOT_READY_1   =
        new MessageCode("EJPSC0012E",  RESOURCE, "ESM_CONFIG_FILE_NOT_READY_1", ExternalAccessControlMessages.class.getClassLoader());

    /**
     * This ASCII message code indicates that a required object does not exist
     * Severity:  Error
     */  
    public static final MessageCode ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1  =
        new MessageCode("EJPSC0013E",  RESOURCE, "ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1", ExternalAccessControlMessages.class.getClassLoader());

    /**
     * This ASCII message code indicates the results of a search method in the SM.
     * Severity:  Info
     */  
    public static final MessageCode SM_RESULT_DUMP_2   =
        new MessageCode("EJPSC0014I",  RESOURCE, "SM_RESULT_DUMP_2", ExternalAccessControlMessages.class.getClassLoader());

    /**
     * This ASCII message code indicates that item initialization is complete
     * Severity:  Info
     */  
    public static final MessageCode INITIALIZATION_COMPLETE_3  =
        new MessageCode("EJPSC0015I",  RESOURCE, "INITIALIZATION_COMPLETE_3", ExternalAccessControlMessages.class.getClassLoader());

    /**
     * This ASCII message code indicates that authorization table initialization is complete
     * Severity:  Info
     */  
    public static final MessageCode AUTH_TABLE_INITIALIZATION_COMPLETE_1  =
        new MessageCode("EJPSC0016I",  RESOURCE, "AUTH_TABLE_INITIALIZATION_COMPLETE_1", ExternalAccessControlMessages.class.getClassLoader());

    /**
     * This ASCII message code indicates that ESM has created an item in the topology
     * Severity:  Info
     */  
    public static final MessageCode ESM_CREATED_TOPOLOGY_ITEM_1   =
        new MessageCode("EJPSC0017I",  RESOURCE, "ESM_CREATED_TOPOLOGY_ITEM_1", ExternalAccessControlMessages.class.getClassLoader());

    /**
     * This ASCII message code is used for messages issued during initialization.
     * Severity:  Info
     */  
    public static final MessageCode INITIALIZATION_MESSAGE_3   =
        new MessageCode("EJPSC0018I",  RESOURCE, "INITIALIZATION_MESSAGE_3", ExternalAccessControlMessages.class.getClassLoader());

}
