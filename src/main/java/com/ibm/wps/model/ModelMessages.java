/*
 * Defines a fixed set of shared MessageCode constants, each built once when the class initializes
 * from a message id string, the resource name held in RESOURCE, a key string and the class loader
 * of ModelMessages. Callers read the constants statically; the class holds no mutable state and
 * needs no call order. The ids share one prefix and fall into numeric blocks, so a new entry must
 * take an id not already used anywhere in the class.
 */
package com.ibm.wps.model;

import com.ibm.wps.util.MessageCode;

/**
 * I18N keys for messages belonging to this component.
 */
public final class ModelMessages {
    /** copyright statement. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Compile-time constant naming the resource that every MessageCode below receives; changing it
     * moves all of them at once, so each key string used below must exist in whatever resource
     * this names.
     */
    private static final String RESOURCE = "com.ibm.wps.model.resources.ModelMessages";
    
    private ModelMessages() {} // never instantiate
    
    /**
     * Each constant passes its own field name as the key string, so renaming a field alone leaves
     * its key unchanged, while changing a key string needs a matching entry in the named resource.
     */
    public static final MessageCode UNTRANSLATED_1 = new MessageCode("EJPEG0000E", RESOURCE, "UNTRANSLATED_1", ModelMessages.class.getClassLoader());
    
    /**
     * Ids in this block rise by one from EJPEG0100E through EJPEG0113I at ASK_AC_FIRST_0, with no
     * gaps.
     */
    public static final MessageCode RELOAD_0 = new MessageCode("EJPEG0100E", RESOURCE, "RELOAD_0", ModelMessages.class.getClassLoader());
    public static final MessageCode RELOAD_2 = new MessageCode("EJPEG0101E", RESOURCE, "RELOAD_2", ModelMessages.class.getClassLoader());
    public static final MessageCode RELOAD_OBJECT_3 = new MessageCode("EJPEG0102E", RESOURCE, "RELOAD_OBJECT_3", ModelMessages.class.getClassLoader());
    
    // Not Found..
    public static final MessageCode NOTFOUND_NAME_2 = new MessageCode("EJPEG0103E", RESOURCE, "NOTFOUND_NAME_2", ModelMessages.class.getClassLoader());
    /**
     * NOTFOUND_2 here and NOTFOUND_1 below are separate constants with different ids and keys, so
     * a caller must pick the one whose key matches the message it means to use.
     */
    public static final MessageCode NOTFOUND_2 = new MessageCode("EJPEG0104E", RESOURCE, "NOTFOUND_2", ModelMessages.class.getClassLoader());
    
    public static final MessageCode LANGUAGE_0 = new MessageCode("EJPEG0105E", RESOURCE, "LANGUAGE_0", ModelMessages.class.getClassLoader());
    public static final MessageCode LANGUAGE_GET_1 = new MessageCode("EJPEG0106E", RESOURCE, "LANGUAGE_GET_1", ModelMessages.class.getClassLoader());
    public static final MessageCode MARKUPXCP_2 = new MessageCode("EJPEG0107E", RESOURCE, "MARKUPXCP_2", ModelMessages.class.getClassLoader());
    public static final MessageCode SKIN_ALL_0 = new MessageCode("EJPEG0108E", RESOURCE, "SKIN_ALL_0", ModelMessages.class.getClassLoader());
    public static final MessageCode SKIN_ALL_1 = new MessageCode("EJPEG0109E", RESOURCE, "SKIN_ALL_1", ModelMessages.class.getClassLoader());
    public static final MessageCode NOTFOUND_1 = new MessageCode("EJPEG0110E", RESOURCE, "NOTFOUND_1", ModelMessages.class.getClassLoader());
    public static final MessageCode LOGEXCP_0 = new MessageCode("EJPEG0111E", RESOURCE, "LOGEXCP_0", ModelMessages.class.getClassLoader());
    public static final MessageCode ASK_DB_FIRST_0 = new MessageCode("EJPEG0112I", RESOURCE, "ASK_DB_FIRST_0", ModelMessages.class.getClassLoader());
    public static final MessageCode ASK_AC_FIRST_0 = new MessageCode("EJPEG0113I", RESOURCE, "ASK_AC_FIRST_0", ModelMessages.class.getClassLoader());

    /**
     * This block starts at EJPEG0209E, and no id from EJPEG0200E to EJPEG0208E appears in the
     * class, so a block's numbering need not begin at its first value.
     */
    public static final MessageCode UTILLIST_3 = new MessageCode("EJPEG0209E", RESOURCE, "UTILLIST_3", ModelMessages.class.getClassLoader());
    public static final MessageCode UTILTREE_3 = new MessageCode("EJPEG0210E", RESOURCE, "UTILTREE_3", ModelMessages.class.getClassLoader());
    public static final MessageCode UTILLOCT_2 = new MessageCode("EJPEG0211E", RESOURCE, "UTILLOCT_2", ModelMessages.class.getClassLoader());
    public static final MessageCode UTILLOCD_2 = new MessageCode("EJPEG0212E", RESOURCE, "UTILLOCD_2", ModelMessages.class.getClassLoader());
    public static final MessageCode CANNOT_CREATE_LIST_MODEL_3 = new MessageCode("EJPEG0213E", RESOURCE, "CANNOT_CREATE_LIST_MODEL_3", ModelMessages.class.getClassLoader());
    public static final MessageCode CANNOT_CREATE_TREE_MODEL_3 = new MessageCode("EJPEG0214E", RESOURCE, "CANNOT_CREATE_TREE_MODEL_3", ModelMessages.class.getClassLoader());
    public static final MessageCode CTX_OID_NULL_1 = new MessageCode("EJPEG0215E", RESOURCE, "CTX_OID_NULL_1", ModelMessages.class.getClassLoader());

    /**
     * Ids in this block skip values, for example from EJPEG0302E to EJPEG0305E, so a new code must
     * be checked against every id in the class, not only its neighbours.
     */
    public static final MessageCode MODELACCESS_2 = new MessageCode("EJPEG0301E", RESOURCE, "MODELACCESS_2", ModelMessages.class.getClassLoader());
    public static final MessageCode INVEXC_0 = new MessageCode("EJPEG0302E", RESOURCE, "INVEXC_0", ModelMessages.class.getClassLoader());
    public static final MessageCode RETRIEVE_CHILDREN_0 = new MessageCode("EJPEG0305E", RESOURCE, "RETRIEVE_CHILDREN_0", ModelMessages.class.getClassLoader());
    public static final MessageCode LABEL_USED_1 = new MessageCode("EJPEG0306E", RESOURCE, "LABEL_USED_1", ModelMessages.class.getClassLoader());
    /**
     * LABEL_USED_1 above and this constant carry distinct ids, EJPEG0306E and EJPEG0308E, and
     * distinct keys, so both entries must exist in the resource.
     */
    public static final MessageCode LABEL_USED2_1 = new MessageCode("EJPEG0308E", RESOURCE, "LABEL_USED2_1", ModelMessages.class.getClassLoader());
    public static final MessageCode NO_CONTEXT_1 = new MessageCode("EJPEG0309E", RESOURCE, "NO_CONTEXT_1", ModelMessages.class.getClassLoader());
    public static final MessageCode INSTANTIATE_0 = new MessageCode("EJPEG0310E", RESOURCE, "INSTANTIATE_0", ModelMessages.class.getClassLoader());
    public static final MessageCode RETRIEVE_CONTEXT_0 = new MessageCode("EJPEG0312E", RESOURCE, "RETRIEVE_CONTEXT_0", ModelMessages.class.getClassLoader());
    public static final MessageCode RETRIEVE_OBJECT_0 = new MessageCode("EJPEG0313E", RESOURCE, "RETRIEVE_OBJECT_0", ModelMessages.class.getClassLoader());
    public static final MessageCode CREATE_USER_MODEL_0 = new MessageCode("EJPEG0314E", RESOURCE, "CREATE_USER_MODEL_0", ModelMessages.class.getClassLoader());
    public static final MessageCode OBTAIN_MAPPINGURLMODEL_0 = new MessageCode("EJPEG0316E", RESOURCE, "OBTAIN_MAPPINGURLMODEL_0", ModelMessages.class.getClassLoader());
    public static final MessageCode MAPPINGURLMODEL_INVALIDATE_0 = new MessageCode("EJPEG0317E", RESOURCE, "MAPPINGURLMODEL_INVALIDATE_0", ModelMessages.class.getClassLoader());
    /**
     * MODEL_NOT_FOUND_2 and MODEL_NOTFOUND_1 differ by one underscore in both field name and key,
     * yet map to separate ids, EJPEG0320E and EJPEG0323E; callers must reference the exact field
     * they intend.
     */
    public static final MessageCode MODEL_NOT_FOUND_2 = new MessageCode("EJPEG0320E", RESOURCE, "MODEL_NOT_FOUND_2", ModelMessages.class.getClassLoader());
    public static final MessageCode REQUEST_NOT_FOUND_0 = new MessageCode("EJPEG0321E", RESOURCE, "REQUEST_NOT_FOUND_0", ModelMessages.class.getClassLoader());
    public static final MessageCode META_DATA_NAMES_1 = new MessageCode("EJPEG0322E", RESOURCE, "META_DATA_NAMES_1", ModelMessages.class.getClassLoader());
    public static final MessageCode MODEL_NOTFOUND_1 = new MessageCode("EJPEG0323E", RESOURCE, "MODEL_NOTFOUND_1", ModelMessages.class.getClassLoader());
    public static final MessageCode PROVIDER_CANNOT_RETURN_MODEL_0 = new MessageCode("EJPEG0324E", RESOURCE, "PROVIDER_CANNOT_RETURN_MODEL_0", ModelMessages.class.getClassLoader());
    /**
     * EJPEG0325E is the highest id in the class; like every constant above, it is created during
     * class initialization in declaration order, each passing the loader of ModelMessages itself.
     */
    public static final MessageCode CANNOT_LOAD_GLOBAL_ACTION_MODEL_1 = new MessageCode("EJPEG0325E", RESOURCE, "CANNOT_LOAD_GLOBAL_ACTION_MODEL_1", ModelMessages.class.getClassLoader());
}
