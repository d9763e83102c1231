/*
 * Collects the composition layer's message codes as constants that callers pass to the logger, as
 * PortletHolder does with CANNOT_INCLUDE_PORTLET_TITLE_2. Each constant builds a MessageCode from
 * a distinct code string, the shared RESOURCE name, a key spelled exactly like the field's own
 * name, and this class's class loader.
 */
package com.ibm.wps.composition;

import com.ibm.wps.util.MessageCode;

/**
 * The class is final, has a private constructor and holds only static constants, so it serves
 * purely as a namespace and is never instantiated or subclassed.
 */
public final class CompositionMessages {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * The fully qualified name of this class, handed as the resource name to all sixteen codes
	 * below.
	 */
	private static final String RESOURCE =
        "com.ibm.wps.composition.CompositionMessages";

    /**
     * Code strings run in declaration order from 0001 through 0016, each used once, and each key
     * string repeats its field name exactly.
     */
    public final static MessageCode CANNOT_LOAD_PAGE_2 =
        new MessageCode("FWCO0001E", RESOURCE, "CANNOT_LOAD_PAGE_2", CompositionMessages.class.getClassLoader());

    public final static MessageCode COULD_NOT_FIND_ALL_PORTLETS_0 =
        new MessageCode("FWCO0002E", RESOURCE, "COULD_NOT_FIND_ALL_PORTLETS_0", CompositionMessages.class.getClassLoader());

    public final static MessageCode ERROR_WHILE_ASSEMBLING_2 =
        new MessageCode("FWCO0003E", RESOURCE, "ERROR_WHILE_ASSEMBLING_2", CompositionMessages.class.getClassLoader());

    public final static MessageCode ERROR_WHILE_COMPONENT_INIT_2 =
        new MessageCode("FWCO0004E", RESOURCE, "ERROR_WHILE_COMPONENT_INIT_2", CompositionMessages.class.getClassLoader());

    public final static MessageCode PAC_NO_ACCESS_1 =
        new MessageCode("FWCO0005E", RESOURCE, "PAC_NO_ACCESS_1", CompositionMessages.class.getClassLoader());

    public final static MessageCode COMPOSITION_MAP_UNEXPECTED_ERROR_1 =
        new MessageCode("FWCO0006E", RESOURCE, "COMPOSITION_MAP_UNEXPECTED_ERROR_1", CompositionMessages.class.getClassLoader());
	
    public final static MessageCode COMPONENT_UNEXPECTED_ERROR_1 =
        new MessageCode("FWCO0007E", RESOURCE, "COMPONENT_UNEXPECTED_ERROR_1", CompositionMessages.class.getClassLoader());
  
    public final static MessageCode CONTROL_UNEXPECTED_ERROR_1 =
        new MessageCode("FWCO0008E", RESOURCE, "CONTROL_UNEXPECTED_ERROR_1", CompositionMessages.class.getClassLoader());

    public final static MessageCode IMAGE_UNEXPECTED_ERROR_1 =
        new MessageCode("FWCO0009E", RESOURCE, "IMAGE_UNEXPECTED_ERROR_1", CompositionMessages.class.getClassLoader());
  
    public final static MessageCode HASSELECTABLE_CONTENT_ERROR_2 =
        new MessageCode("FWCO0010E", RESOURCE, "HASSELECTABLE_CONTENT_ERROR_2", CompositionMessages.class.getClassLoader());

    public final static MessageCode PORTLET_NODES_UNEXPECTED_ERROR_1 =
        new MessageCode("FWCO0011E", RESOURCE, "PORTLET_NODES_UNEXPECTED_ERROR_1", CompositionMessages.class.getClassLoader());

    public final static MessageCode MENU_TREE_0 =
        new MessageCode("FWCO0012E", RESOURCE, "MENU_TREE_0", CompositionMessages.class.getClassLoader());

    public final static MessageCode NODE_FACTORY_0 =
        new MessageCode("FWCO0013E", RESOURCE, "NODE_FACTORY_0", CompositionMessages.class.getClassLoader());

    public final static MessageCode CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1 =
        new MessageCode("FWCO0014E", RESOURCE, "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", CompositionMessages.class.getClassLoader());

    /**
     * PortletHolder logs this code from both render and renderTitle with two arguments: the
     * portlet instance's ObjectID and the exception message.
     */
    public final static MessageCode CANNOT_INCLUDE_PORTLET_TITLE_2 =
        new MessageCode("FWCO0015E", RESOURCE, "CANNOT_INCLUDE_PORTLET_TITLE_2", CompositionMessages.class.getClassLoader());

    /**
     * This is the only code string ending in W rather than E, and the only key without a trailing
     * numeric suffix.
     */
    public final static MessageCode CANNOT_DETERMINE_JSR168_COMPLIANCE = 
    	new MessageCode("FWCO0016W", RESOURCE, "CANNOT_DETERMINE_JSR168_COMPLIANCE", CompositionMessages.class.getClassLoader());

    /**
     * Blocks instantiation, since every member is static.
     */
    private CompositionMessages() { }
}
