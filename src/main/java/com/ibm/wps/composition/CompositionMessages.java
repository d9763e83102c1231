/*
 * Collects the composition message codes as shared constants in a holder class that can't be
 * instantiated. Each code is a MessageCode built once at class initialisation from four things: a
 * unique identifier, the common resource name, a key string that mirrors the field name, and this
 * class's class loader.
 */
package com.ibm.wps.composition;

import com.ibm.wps.util.MessageCode;

/**
 * 	Message Code enumeration for the composition messages.
 */
public final class CompositionMessages {
	
	/**
	 * Being a compile-time constant, this is set before any code below is built, and every code
	 * passes it unchanged, so all of them refer to one resource.
	 */
	private static final String RESOURCE = "com.ibm.wps.composition.resources.CompositionMessages";//$NON-NLS-1$

	/**
	 * Private, and the class is final, so the class only serves as a holder for the static codes.
	 */
	private CompositionMessages() {
		//Should not be Instanced.
	}

	/**
	 * Each code takes an identifier, the shared resource, a key string equal to the field name,
	 * and the loader of this class. Identifiers run from EJPEF0001E upward in declaration order.
	 */
	public static final MessageCode CANNOT_LOAD_PAGE_2 = new MessageCode(
			"EJPEF0001E",
			RESOURCE,
			"CANNOT_LOAD_PAGE_2",
            CompositionMessages.class.getClassLoader());

	/**
	 * The key is a plain string, so the compiler won't flag it if it drifts from the field name;
	 * keep both in step when renaming a field.
	 */
	public static final MessageCode COULD_NOT_FIND_ALL_PORTLETS_0 = new MessageCode(
			"EJPEF0002E",
			RESOURCE,
			"COULD_NOT_FIND_ALL_PORTLETS_0",
            CompositionMessages.class.getClassLoader());
			
	public static final MessageCode ERROR_WHILE_ASSEMBLING_2 = new MessageCode(
			"EJPEF0003E",
			RESOURCE,
			"ERROR_WHILE_ASSEMBLING_2",
            CompositionMessages.class.getClassLoader());
			
	public static final MessageCode ERROR_WHILE_COMPONENT_INIT_2 = new MessageCode(
			"EJPEF0004E",
			RESOURCE,
			"ERROR_WHILE_COMPONENT_INIT_2",
            CompositionMessages.class.getClassLoader());
			
	public static final MessageCode PAC_NO_ACCESS_1 = new MessageCode(
			"EJPEF0005E",
			RESOURCE,
			"PAC_NO_ACCESS_1",
            CompositionMessages.class.getClassLoader());

	public static final MessageCode COMPOSITION_MAP_UNEXPECTED_ERROR_1 = new MessageCode(
			"EJPEF0006E",
			RESOURCE,
			"COMPOSITION_MAP_UNEXPECTED_ERROR_1",
            CompositionMessages.class.getClassLoader());
            
	/**
	 * Each static field is assigned once when the class initialises, so every caller shares the
	 * same MessageCode instance rather than building its own.
	 */
	public static final MessageCode COMPONENT_UNEXPECTED_ERROR_1 = new MessageCode(
			"EJPEF0007E",
			RESOURCE,
			"COMPONENT_UNEXPECTED_ERROR_1",
            CompositionMessages.class.getClassLoader());
            
	public static final MessageCode CONTROL_UNEXPECTED_ERROR_1 = new MessageCode(
			"EJPEF0008E",
			RESOURCE,
			"CONTROL_UNEXPECTED_ERROR_1",
            CompositionMessages.class.getClassLoader());

	public static final MessageCode IMAGE_UNEXPECTED_ERROR_1 = new MessageCode(
			"EJPEF0009E",
			RESOURCE,
			"IMAGE_UNEXPECTED_ERROR_1",
            CompositionMessages.class.getClassLoader());

	public static final MessageCode HASSELECTABLE_CONTENT_ERROR_2 = new MessageCode(
			"EJPEF0010E",
			RESOURCE,
			"HASSELECTABLE_CONTENT_ERROR_2",
            CompositionMessages.class.getClassLoader());
            
    public static final MessageCode PORTLET_NODES_UNEXPECTED_ERROR_1 = new MessageCode(
            "EJPEF0011E",
            RESOURCE,
            "PORTLET_NODES_UNEXPECTED_ERROR_1",
            CompositionMessages.class.getClassLoader());

	public static final MessageCode MENU_TREE_0 = new MessageCode(
			"EJPEF0012E",
			RESOURCE,
			"MENU_TREE_0",
            CompositionMessages.class.getClassLoader());
            
    public static final MessageCode NODE_FACTORY_0 = new MessageCode(
    		"EJPEF0013E",
			RESOURCE,
			"NODE_FACTORY_0",
            CompositionMessages.class.getClassLoader());
            
    public static final MessageCode CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1 = new MessageCode(
            "EJPEF0014E",
            RESOURCE,
            "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1",
            CompositionMessages.class.getClassLoader());
            
    public static final MessageCode CANNOT_INCLUDE_PORTLET_TITLE_2 = new MessageCode(
            "EJPEF0015E",
            RESOURCE,
            "CANNOT_INCLUDE_PORTLET_TITLE_2",
            CompositionMessages.class.getClassLoader());
            
    /**
     * Its identifier ends in W instead of the E used by every other code here; the key still
     * mirrors the field name.
     */
    public static final MessageCode CANNOT_DETERMINE_JSR168_COMPLIANCE_1 = new MessageCode(
            "EJPEF0016W",
            RESOURCE,
            "CANNOT_DETERMINE_JSR168_COMPLIANCE_1",
            CompositionMessages.class.getClassLoader());
            
    /**
     * The E ending resumes with the next number in sequence, EJPEF0017E.
     */
    public static final MessageCode CANNOT_FIND_CURRENT_SELECTION_0 = new MessageCode(
    		"EJPEF0017E",
			RESOURCE,
			"CANNOT_FIND_CURRENT_SELECTION_0",
            CompositionMessages.class.getClassLoader());
            
    public static final MessageCode CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3 = new MessageCode(
    		"EJPEF0018E",
			RESOURCE,
			"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3",
            CompositionMessages.class.getClassLoader());
            
    public static final MessageCode CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3 = new MessageCode(
    		"EJPEF0019E",
			RESOURCE,
			"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3",
            CompositionMessages.class.getClassLoader());
            
    /**
     * Creating a change-portlet-mode URL and changing the mode itself get separate identifiers and
     * keys, so the two failures stay distinct.
     */
    public static final MessageCode CANNOT_CHANGE_PORTLET_MODE_3 = new MessageCode(
    		"EJPEF0020E",
			RESOURCE,
			"CANNOT_CHANGE_PORTLET_MODE_3",
            CompositionMessages.class.getClassLoader());
            
    /**
     * Even with the _4 suffix, construction matches the others; only the identifier and key vary.
     */
    public static final MessageCode CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 = new MessageCode(
    		"EJPEF0021E",
			RESOURCE,
			"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4",
            CompositionMessages.class.getClassLoader());
            
    public static final MessageCode CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3 = new MessageCode(
    		"EJPEF0022E",
			RESOURCE,
			"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3",
            CompositionMessages.class.getClassLoader());
            
    public static final MessageCode CANNOT_CHANGE_WINDOW_STATE_3 = new MessageCode(
    		"EJPEF0023E",
			RESOURCE,
			"CANNOT_CHANGE_WINDOW_STATE_3",
            CompositionMessages.class.getClassLoader());
            
    public static final MessageCode CANNOT_CREATE_CHANGE_SELECTION_URL_2 = new MessageCode(
    		"EJPEF0024E",
			RESOURCE,
			"CANNOT_CREATE_CHANGE_SELECTION_URL_2",
            CompositionMessages.class.getClassLoader());
            
    public static final MessageCode CANNOT_LOAD_PORTLET_ENTITY_1 = new MessageCode(
    		"EJPEF0025E",
			RESOURCE,
			"CANNOT_LOAD_PORTLET_ENTITY_1",
           	CompositionMessages.class.getClassLoader());
           	
    /**
     * Holds the highest identifier, EJPEF0026E. A code added after it would continue the sequence
     * with EJPEF0027E so identifiers stay unique.
     */
    public static final MessageCode CANNOT_LOAD_WIRE_MODEL_1 = new MessageCode(
    		"EJPEF0026E",
			RESOURCE,
			"CANNOT_LOAD_WIRE_MODEL_1",
           	CompositionMessages.class.getClassLoader());

	/**
	 * As a private constant it takes no part in building the message codes, so its place after
	 * them doesn't matter.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

}
