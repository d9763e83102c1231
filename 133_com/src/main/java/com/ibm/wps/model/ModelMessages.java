/*
 * Defines a fixed set of public MessageCode constants that other code in the package can refer to
 * when it needs to identify an error message. Each constant is built once, at class
 * initialization, from a code string, the shared RESOURCE name, a key identical to the field's own
 * name, and this class's class loader. The class keeps no mutable state and cannot be
 * instantiated, so callers only ever read its static fields.
 */
package com.ibm.wps.model;

import com.ibm.wps.util.MessageCode;

/**
 * ModelMessages contains the list of message codes used by the com.ibm.wps.model
 * package.
 */
public final class ModelMessages {

    /**
     * A static final String set from a literal is a compile-time constant, so every MessageCode
     * below gets its value whatever the declaration order; changing it changes the resource name
     * passed to every entry at once.
     */
    private static final String RESOURCE = "com.ibm.wps.model.resources.ModelMessages";

    // Hidden constructor
    private ModelMessages() {
    }

    /**
     * Every entry follows this pattern: the first argument is a code string ending in E, and the
     * third repeats the field name exactly. When adding an entry, keep the key and the field name
     * identical, and pick a code distinct from the others, since all codes in this file currently
     * differ.
     */
    public static final MessageCode UNTRANSLATED_1 = new MessageCode("EJPEG0000E",
            RESOURCE, "UNTRANSLATED_1", ModelMessages.class.getClassLoader());

    /**
     * Codes in the EJPEG01xx range start here. Codes rise in step with declaration order through
     * the whole file, though not every number in a range is used; for example, 0110 does not
     * appear between SKIN_ALL_1 and LOGEXCP_0.
     */
    public static final MessageCode RELOAD_0 = new MessageCode("EJPEG0100E",
            RESOURCE, "RELOAD_0", ModelMessages.class.getClassLoader());

    public static final MessageCode RELOAD_2 = new MessageCode("EJPEG0101E",
            RESOURCE, "RELOAD_2", ModelMessages.class.getClassLoader());

    public static final MessageCode RELOAD_OBJECT_3 = new MessageCode("EJPEG0102E",
            RESOURCE, "RELOAD_OBJECT_3", ModelMessages.class.getClassLoader());

    public static final MessageCode NOTFOUND_NAME_2 = new MessageCode("EJPEG0103E",
            RESOURCE, "NOTFOUND_NAME_2", ModelMessages.class.getClassLoader());

    public static final MessageCode NOTFOUND_2 = new MessageCode("EJPEG0104E",
            RESOURCE, "NOTFOUND_2", ModelMessages.class.getClassLoader());

    public static final MessageCode LANGUAGE_0 = new MessageCode("EJPEG0105E",
            RESOURCE, "LANGUAGE_0", ModelMessages.class.getClassLoader());

    public static final MessageCode LANGUAGE_GET_1 = new MessageCode("EJPEG0106E",
            RESOURCE, "LANGUAGE_GET_1", ModelMessages.class.getClassLoader());

    public static final MessageCode MARKUPXCP_2 = new MessageCode("EJPEG0107E",
            RESOURCE, "MARKUPXCP_2", ModelMessages.class.getClassLoader());

    public static final MessageCode SKIN_ALL_0 = new MessageCode("EJPEG0108E",
            RESOURCE, "SKIN_ALL_0", ModelMessages.class.getClassLoader());

    public static final MessageCode SKIN_ALL_1 = new MessageCode("EJPEG0109E",
            RESOURCE, "SKIN_ALL_1", ModelMessages.class.getClassLoader());

    public static final MessageCode LOGEXCP_0 = new MessageCode("EJPEG0111E",
            RESOURCE, "LOGEXCP_0", ModelMessages.class.getClassLoader());

    /**
     * The next group moves to the 02xx range, beginning at 0209 rather than 0200.
     */
    public static final MessageCode UTILLIST_3 = new MessageCode("EJPEG0209E",
            RESOURCE, "UTILLIST_3", ModelMessages.class.getClassLoader());

    public static final MessageCode UTILTREE_3 = new MessageCode("EJPEG0210E",
            RESOURCE, "UTILTREE_3", ModelMessages.class.getClassLoader());

    public static final MessageCode UTILLOCT_2 = new MessageCode("EJPEG0211E",
            RESOURCE, "UTILLOCT_2", ModelMessages.class.getClassLoader());

    public static final MessageCode UTILLOCD_2 = new MessageCode("EJPEG0212E",
            RESOURCE, "UTILLOCD_2", ModelMessages.class.getClassLoader());

    public static final MessageCode CANNOT_CREATE_LIST_MODEL_3 = new MessageCode("EJPEG0213E",
            RESOURCE, "CANNOT_CREATE_LIST_MODEL_3", ModelMessages.class.getClassLoader());

    public static final MessageCode CANNOT_CREATE_TREE_MODEL_3 = new MessageCode("EJPEG0214E",
            RESOURCE, "CANNOT_CREATE_TREE_MODEL_3", ModelMessages.class.getClassLoader());


    public static final MessageCode CTX_OID_NULL_1 = new MessageCode("EJPEG0215E",
            RESOURCE, "CTX_OID_NULL_1", ModelMessages.class.getClassLoader());

    /**
     * The last group uses the 03xx range, running from 0301 up to 0317.
     */
    public static final MessageCode MODELACCESS_2 = new MessageCode("EJPEG0301E",
            RESOURCE, "MODELACCESS_2", ModelMessages.class.getClassLoader());

    public static final MessageCode INVEXC_0 = new MessageCode("EJPEG0302E",
            RESOURCE, "INVEXC_0", ModelMessages.class.getClassLoader());


    public static final MessageCode RETRIEVE_CHILDREN_0 = new MessageCode("EJPEG0305E",
            RESOURCE, "RETRIEVE_CHILDREN_0", ModelMessages.class.getClassLoader());

    public static final MessageCode LABEL_USED_1 = new MessageCode("EJPEG0306E",
            RESOURCE, "LABEL_USED_1", ModelMessages.class.getClassLoader());

    /**
     * This is a separate key from LABEL_USED_1 with its own code, 0308, so the two yield distinct
     * message identifiers even though their names differ only by the 2.
     */
    public static final MessageCode LABEL_USED2_1 = new MessageCode("EJPEG0308E",
            RESOURCE, "LABEL_USED2_1", ModelMessages.class.getClassLoader());

    public static final MessageCode NO_CONTEXT_1 = new MessageCode("EJPEG0309E",
            RESOURCE, "NO_CONTEXT_1", ModelMessages.class.getClassLoader());

    public static final MessageCode INSTANTIATE_0 = new MessageCode("EJPEG0310E",
            RESOURCE, "INSTANTIATE_0", ModelMessages.class.getClassLoader());


    public static final MessageCode RETRIEVE_CONTEXT_0 = new MessageCode("EJPEG0312E",
            RESOURCE, "RETRIEVE_CONTEXT_0", ModelMessages.class.getClassLoader());

    public static final MessageCode RETRIEVE_OBJECT_0 = new MessageCode("EJPEG0313E",
            RESOURCE, "RETRIEVE_OBJECT_0", ModelMessages.class.getClassLoader());

    public static final MessageCode CREATE_USER_MODEL_0 = new MessageCode("EJPEG0314E",
            RESOURCE, "CREATE_USER_MODEL_0", ModelMessages.class.getClassLoader());

    /**
     * The final two entries, 0316 and 0317, close the list; appending new entries after them keeps
     * the codes ascending.
     */
    public static final MessageCode OBTAIN_MAPPINGURLMODEL_0 = new MessageCode("EJPEG0316E",
            RESOURCE, "OBTAIN_MAPPINGURLMODEL_0", ModelMessages.class.getClassLoader());

    public static final MessageCode MAPPINGURLMODEL_INVALIDATE_0 = new MessageCode("EJPEG0317E",
            RESOURCE, "MAPPINGURLMODEL_INVALIDATE_0", ModelMessages.class.getClassLoader());

    /**
     * Being private, this string cannot be read by code outside this class.
     */
    private static final String COPYRIGHT = "Licensed Materials - "
            + "Property of IBM, 5724-E76, "
            + "5724-E77, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2005 - " + "All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.";
}
