/*
 * Defines the model package's message codes as shared constants. Each one is built once, during
 * class initialisation, from four inputs: a message id, the bundle name held in RESOURCE, a lookup
 * key and this class's class loader. The ids fall into three ranges, 01xx, 02xx and 03xx, after
 * the 0000 catch-all. Because the class is final and its only constructor is private, callers can
 * only read the constants and never create or extend the class.
 */
package com.ibm.wps.model;

import com.ibm.wps.util.MessageCode;

public final class ModelMessages {
    /**
     * Every constant below passes this one bundle name, so all their keys must live in the same
     * bundle. As a final String set from a literal it is a compile-time constant, inlined into
     * each use, so its position relative to the fields that read it does not matter.
     */
    private final static String       RESOURCE = "com.ibm.wps.model.ModelMessages";

    /**
     * Each key string is written exactly as its field name, so renaming a field without changing
     * its key, or the reverse, breaks that match. The 0000 id sits apart from the numbered ranges
     * below.
     */
    public final static MessageCode   UNTRANSLATED = new MessageCode( "FWMO0000E", RESOURCE, "UNTRANSLATED", ModelMessages.class.getClassLoader());

    /**
     * The 01xx range starts here and runs up to 0111. Its ids are not consecutive, so a new code
     * can take a free slot within the range.
     */
    public final static MessageCode   RELOAD_0         =
    new MessageCode( "FWMO0100E", RESOURCE, "RELOAD_0", ModelMessages.class.getClassLoader());

    public final static MessageCode   RELOAD_2         =
    new MessageCode( "FWMO0101E", RESOURCE, "RELOAD_2", ModelMessages.class.getClassLoader());

    public final static MessageCode   RELOAD_OBJECT_3  =
    new MessageCode( "FWMO0102E", RESOURCE, "RELOAD_OBJECT_3", ModelMessages.class.getClassLoader());

    public final static MessageCode   NOTFOUND_NAME_2  =
    new MessageCode( "FWMO0103E", RESOURCE, "NOTFOUND_NAME_2", ModelMessages.class.getClassLoader());

    public final static MessageCode   NOTFOUND_2       =
    new MessageCode( "FWMO0104E", RESOURCE, "NOTFOUND_2", ModelMessages.class.getClassLoader());

    public final static MessageCode   LANGUAGE_0       =
    new MessageCode( "FWMO0105E", RESOURCE, "LANGUAGE_0", ModelMessages.class.getClassLoader());

    public final static MessageCode   LANGUAGE_GET_1   =
    new MessageCode( "FWMO0106E", RESOURCE, "LANGUAGE_GET_1", ModelMessages.class.getClassLoader());

    public final static MessageCode   MARKUPXCP_2      =
    new MessageCode( "FWMO0107E", RESOURCE, "MARKUPXCP_2", ModelMessages.class.getClassLoader());

    /**
     * The next constant is passed this same id, 0108, but a different key.
     */
    public final static MessageCode   SKIN_ALL_0      =
    new MessageCode( "FWMO0108E", RESOURCE, "SKIN_ALL_0", ModelMessages.class.getClassLoader());

    public final static MessageCode   SKIN_ALL_1      =
    new MessageCode( "FWMO0108E", RESOURCE, "SKIN_ALL_1", ModelMessages.class.getClassLoader());

    public final static MessageCode   LOGEXCP_0      =
    new MessageCode( "FWMO0111E", RESOURCE, "LOGEXCP_0", ModelMessages.class.getClassLoader());

    /**
     * The 02xx range starts here, running 0209 to 0215 in steps of one down to CTX_OID_NULL_1.
     */
    public final static MessageCode   UTILLIST_3       =
    new MessageCode( "FWMO0209E", RESOURCE, "UTILLIST_3", ModelMessages.class.getClassLoader());

    public final static MessageCode   UTILTREE_3       =
    new MessageCode( "FWMO0210E", RESOURCE, "UTILTREE_3", ModelMessages.class.getClassLoader());

    public final static MessageCode   UTILLOCT_2       =
    new MessageCode( "FWMO0211E", RESOURCE, "UTILLOCT_2", ModelMessages.class.getClassLoader());

    public final static MessageCode   UTILLOCD_2       =
    new MessageCode( "FWMO0212E", RESOURCE, "UTILLOCD_2", ModelMessages.class.getClassLoader());

    public final static MessageCode   CANNOT_CREATE_LIST_MODEL_3  =
    new MessageCode( "FWMO0213E", RESOURCE, "CANNOT_CREATE_LIST_MODEL_3", ModelMessages.class.getClassLoader());

    public final static MessageCode   CANNOT_CREATE_TREE_MODEL_3  =
    new MessageCode( "FWMO0214E", RESOURCE, "CANNOT_CREATE_TREE_MODEL_3", ModelMessages.class.getClassLoader());

    public final static MessageCode   CTX_OID_NULL_1  =
    new MessageCode( "FWMO0215E", RESOURCE, "CTX_OID_NULL_1", ModelMessages.class.getClassLoader());

    /**
     * The 03xx range starts here, running from 0301 to 0317 with 0303, 0304 and 0307 left out.
     * Every id in this block, like every id above it, ends in E.
     */
    public final static MessageCode MODELACCESS_2         =
    new MessageCode("FWMO0301E", RESOURCE, "MODELACCESS_2", ModelMessages.class.getClassLoader());

	public final static MessageCode INVEXC_0 = 
	new MessageCode ("FWMO0302E", RESOURCE, "INVEXC_0", ModelMessages.class.getClassLoader());
	
	public final static MessageCode RETRIEVE_CHILDREN_0 = 
	new MessageCode("FWMO0305E", RESOURCE, "RETRIEVE_CHILDREN_0", ModelMessages.class.getClassLoader());

	public final static MessageCode LABEL_USED_1 = 
	new MessageCode("FWMO0306E", RESOURCE, "LABEL_USED_1", ModelMessages.class.getClassLoader());

	public final static MessageCode LABEL_USED2_1 = 
	new MessageCode("FWMO0308E", RESOURCE, "LABEL_USED2_1", ModelMessages.class.getClassLoader());

	public final static MessageCode NO_CONTEXT_1 = 
	new MessageCode("FWMO0309E", RESOURCE, "NO_CONTEXT_1", ModelMessages.class.getClassLoader());

	/**
	 * This key and the following ones, INSTANTIATE1 and CREATE_USER_MODEL0 and 1, drop the
	 * underscore before the digit. The key still equals the field name.
	 */
	public final static MessageCode INSTANTIATE0 = 
	new MessageCode("FWMO0310E", RESOURCE, "INSTANTIATE0", ModelMessages.class.getClassLoader());

	public final static MessageCode INSTANTIATE1 = 
	new MessageCode("FWMO0311E", RESOURCE, "INSTANTIATE1", ModelMessages.class.getClassLoader());
	
	public final static MessageCode RETRIEVE_CONTEXT_0 = 
	new MessageCode("FWMO0312E", RESOURCE, "RETRIEVE_CONTEXT_0", ModelMessages.class.getClassLoader());
	
	public final static MessageCode RETRIEVE_OBJECT_0 = 
	new MessageCode ("FWMO0313E", RESOURCE, "RETRIEVE_OBJECT_0", ModelMessages.class.getClassLoader());
	
	public final static MessageCode CREATE_USER_MODEL0 = 
	new MessageCode ("FWMO0314E", RESOURCE, "CREATE_USER_MODEL0", ModelMessages.class.getClassLoader());
	
	public final static MessageCode CREATE_USER_MODEL1 = 
	new MessageCode ("FWMO0315E", RESOURCE, "CREATE_USER_MODEL1", ModelMessages.class.getClassLoader());

	public final static MessageCode OBTAIN_MAPPINGURLMODEL_0 = 
	new MessageCode("FWMO0316E", RESOURCE, "OBTAIN_MAPPINGURLMODEL_0", ModelMessages.class.getClassLoader());
	
	/**
	 * This is the highest id used, 0317. A code added after it would take the next free id in the
	 * 03xx range.
	 */
	public final static MessageCode MAPPINGURLMODEL_INVALIDATE_0 = 
	new MessageCode("FWMO0317E", RESOURCE, "MAPPINGURLMODEL_INVALIDATE_0", ModelMessages.class.getClassLoader());

    // Private constructor to prevent subclassing or instantiation.
    private ModelMessages() {
    }
}
