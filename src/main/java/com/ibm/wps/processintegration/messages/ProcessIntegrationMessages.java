/*
 * Defines the fixed set of error message codes for the process integration component as public
 * static constants that other code references when reporting failures. Each constant is a
 * MessageCode built once, during class initialization, from four arguments: a message identifier,
 * the shared bundle base name, a lookup key that repeats the field name exactly, and the class
 * loader of this class. The class keeps no mutable state and cannot be instantiated, so these
 * fields are its whole interface. A new code should follow the same pattern: a fresh identifier,
 * RESOURCE as the bundle name, and the field's own name as the key string.
 */
package com.ibm.wps.processintegration.messages;

import com.ibm.wps.util.MessageCode;

public final class ProcessIntegrationMessages
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Dotted base name of the resource bundle, passed unchanged to every constant below, so all
     * keys in this class belong to one bundle; moving or renaming that bundle means changing only
     * this string. Because it is a compile-time constant, it is already set before any MessageCode
     * field below is initialized.
     */
    private static final String RESOURCE = "com.ibm.wps.processintegration.messages.resources.ProcessIntegrationMessages";

    /**
     * Private and empty, so no code outside this class can create an instance; together with the
     * final class modifier, this leaves the static fields as the only way to use the class.
     */
    private ProcessIntegrationMessages()
    {
    }

    // Constants for message codes

    public static final MessageCode ERROR_COMMUNICATION_EXCEPTION_0 = new MessageCode("EJPTI0001E",RESOURCE , "ERROR_COMMUNICATION_EXCEPTION_0", ProcessIntegrationMessages.class.getClassLoader());
    /**
     * Identifiers are assigned in ascending order down the list, starting from EJPTI0001E on the
     * line above. Static final fields are initialized in textual order when the class is first
     * initialized, so each MessageCode object is created exactly once and then shared by every
     * caller.
     */
    public static final MessageCode ERROR_CREATE_EXCEPTION_0 = new MessageCode("EJPTI0002E",RESOURCE , "ERROR_CREATE_EXCEPTION_0", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode ERROR_NAMING_EXCEPTION_0 = new MessageCode("EJPTI0003E",RESOURCE , "ERROR_NAMING_EXCEPTION_0", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode ERROR_COULD_NOT_DELETE_PAGE_0 = new MessageCode("EJPTI0004E",RESOURCE , "ERROR_COULD_NOT_DELETE_PAGE_0", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode ERROR_COULD_NOT_SET_SELECTION_0 = new MessageCode("EJPTI0005E",RESOURCE , "ERROR_COULD_NOT_SET_SELECTION_0", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode ERROR_IO_EXCEPTION_0 = new MessageCode("EJPTI0006E",RESOURCE,"ERROR_IO_EXCEPTION_0", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode ERROR_MODEL_EXCEPTION_0 = new MessageCode("EJPTI0007E",RESOURCE,"ERROR_MODEL_EXCEPTION_0", ProcessIntegrationMessages.class.getClassLoader());
    /**
     * From here on, the keys end in numeric suffixes other than the _0 used by the first seven
     * codes. The suffix is part of the key string passed to MessageCode, so it must match the
     * field name character for character.
     */
    public static final MessageCode REMOTE_QUERY_SERVICE_ERROR_1 = new MessageCode("EJPTI0008E", RESOURCE, "REMOTE_QUERY_SERVICE_ERROR_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode LOCAL_QUERY_SERVICE_ERROR_1 = new MessageCode("EJPTI0009E", RESOURCE, "LOCAL_QUERY_SERVICE_ERROR_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode QUERY_FAILED_ERROR_2 = new MessageCode("EJPTI0010E", RESOURCE, "QUERY_FAILED_ERROR_2", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode QUERY_SERVICE_NOT_FOUND_2 = new MessageCode("EJPTI0011E", RESOURCE, "QUERY_SERVICE_NOT_FOUND_2", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode PROCESS_ENGINE_CONFIG_NOT_FOUND_1 = new MessageCode("EJPTI0012E", RESOURCE, "PROCESS_ENGINE_CONFIG_NOT_FOUND_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode INVALID_TASK_PAGE_IDENTIFIER_1 = new MessageCode("EJPTI0013E", RESOURCE, "INVALID_TASK_PAGE_IDENTIFIER_1", ProcessIntegrationMessages.class.getClassLoader());
    /**
     * TASK_PAGE_MAPPING_CREATION_FAILED exists twice, with suffixes _4 and _2. They are separate
     * constants with distinct identifiers (EJPTI0014E and EJPTI0015E) and distinct keys, so the
     * caller chooses one explicitly and the two never share a bundle entry.
     */
    public static final MessageCode TASK_PAGE_MAPPING_CREATION_FAILED_4 = new MessageCode("EJPTI0014E", RESOURCE, "TASK_PAGE_MAPPING_CREATION_FAILED_4", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode TASK_PAGE_MAPPING_CREATION_FAILED_2 = new MessageCode("EJPTI0015E", RESOURCE, "TASK_PAGE_MAPPING_CREATION_FAILED_2", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode TASK_PAGE_MAPPING_DELETION_FAILED_1 = new MessageCode("EJPTI0016E", RESOURCE, "TASK_PAGE_MAPPING_DELETION_FAILED_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode TASK_PAGE_MAPPING_UPDATE_FAILED_1 = new MessageCode("EJPTI0017E", RESOURCE, "TASK_PAGE_MAPPING_UPDATE_FAILED_1", ProcessIntegrationMessages.class.getClassLoader());
    /**
     * Likewise, the lookup failure has two forms, _3 here and _1 on the next line. Each has its
     * own identifier and key, while the two lines after them add lookups by application name and
     * by TP_OID as separate codes again.
     */
    public static final MessageCode TASK_PAGE_MAPPING_LOOKUP_FAILED_3 = new MessageCode("EJPTI0018E", RESOURCE, "TASK_PAGE_MAPPING_LOOKUP_FAILED_3", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode TASK_PAGE_MAPPING_LOOKUP_FAILED_1 = new MessageCode("EJPTI0019E", RESOURCE, "TASK_PAGE_MAPPING_LOOKUP_FAILED_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1 = new MessageCode("EJPTI0020E", RESOURCE, "TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1 = new MessageCode("EJPTI0021E", RESOURCE, "TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode TASK_PAGE_MAPPING_LOAD_FAILED_1 = new MessageCode("EJPTI0022E", RESOURCE, "TASK_PAGE_MAPPING_LOAD_FAILED_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode TASK_PAGE_MAPPING_NOT_FOUND_1 = new MessageCode("EJPTI0023E", RESOURCE, "TASK_PAGE_MAPPING_NOT_FOUND_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode INVALID_TASK_PAGE_MAPPING_CONFIG_1 = new MessageCode("EJPTI0024E", RESOURCE, "INVALID_TASK_PAGE_MAPPING_CONFIG_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode REQUIRED_CLASS_NOT_FOUND_1 = new MessageCode("EJPTI0025E", RESOURCE, "REQUIRED_CLASS_NOT_FOUND_1", ProcessIntegrationMessages.class.getClassLoader());
    /**
     * The CLIENTMODEL_ group spans EJPTI0026E to EJPTI0034E. As elsewhere, each key is the field
     * name verbatim, so renaming a field without also changing its key string would make the two
     * differ.
     */
    public static final MessageCode CLIENTMODEL_EXCEPTION_BFMCOMMAND_1 = new MessageCode("EJPTI0026E", RESOURCE, "CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode CLIENTMODEL_EXCEPTION_BFMQUERY_1 = new MessageCode("EJPTI0027E", RESOURCE, "CLIENTMODEL_EXCEPTION_BFMQUERY_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1 = new MessageCode("EJPTI0028E", RESOURCE, "CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2 = new MessageCode("EJPTI0029E", RESOURCE, "CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1 = new MessageCode("EJPTI0030E", RESOURCE, "CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1 = new MessageCode("EJPTI0032E", RESOURCE, "CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode CLIENTMODEL_EXCEPTION_HTMCOMMAND_1 = new MessageCode("EJPTI0033E", RESOURCE, "CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode CLIENTMODEL_EXCEPTION_HTMQUERY_1 = new MessageCode("EJPTI0034E", RESOURCE, "CLIENTMODEL_EXCEPTION_HTMQUERY_1", ProcessIntegrationMessages.class.getClassLoader());
    /**
     * The CLIENTCORE_ group continues the numbering from EJPTI0035E and runs to the end of the
     * class. Its keys carry suffixes from _0 to _3, following the same naming pattern as the
     * groups above.
     */
    public static final MessageCode CLIENTCORE_EXCEPTION_COMMUNICATION_1 = new MessageCode("EJPTI0035E", RESOURCE, "CLIENTCORE_EXCEPTION_COMMUNICATION_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1 = new MessageCode("EJPTI0036E", RESOURCE, "CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3 = new MessageCode("EJPTI0037E", RESOURCE, "CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2 = new MessageCode("EJPTI0038E", RESOURCE, "CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0 = new MessageCode("EJPTI0039E", RESOURCE, "CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0 = new MessageCode("EJPTI0040E", RESOURCE, "CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", ProcessIntegrationMessages.class.getClassLoader());
    public static final MessageCode CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2 = new MessageCode("EJPTI0041E", RESOURCE, "CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", ProcessIntegrationMessages.class.getClassLoader());
    /**
     * Last and highest identifier in this class, EJPTI0042E. Like every other field, it passes
     * ProcessIntegrationMessages.class.getClassLoader(), so every code receives the loader that
     * loaded this class rather than a loader chosen per caller.
     */
    public static final MessageCode CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3 = new MessageCode("EJPTI0042E", RESOURCE, "CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3", ProcessIntegrationMessages.class.getClassLoader());
}
