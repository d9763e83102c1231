package com.ibm.wps.scripting.discovery;

import com.ibm.wps.util.MessageCode;

/**
 * <code>DiscoveryMessages</code> contain message codes from used by this module.
 */
public final class DiscoveryMessages
{
	//=======================================================
	// <code>COPYRIGHT</code> contains a copyright statement.
	
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	//=======================================================
    // <code>RESOURCE</code> is the name of the Properties resource.

	private static final String RESOURCE =
		"com.ibm.wps.scripting.discovery.resources.DiscoveryMessages";
	
	//=======================================================
	// Prevent instantiation.
	private DiscoveryMessages() {
		super();
	}

	//=======================================================
	// All the different messages.

	/**
	 * Each code pairs an identifier with a key in RESOURCE and is loaded through this class's
	 * loader.
	 */
	public static final MessageCode MSG_ID_BAD_INTERFACE_2 =
		new MessageCode(
			"EJPXE0001E",
			RESOURCE,
			"MSG_ID_BAD_INTERFACE_2",
			DiscoveryMessages.class.getClassLoader());

	public static final MessageCode MSG_ID_NOT_SUPPORTED_1 =
		new MessageCode(
			"EJPXE0002E",
			RESOURCE,
			"MSG_ID_NOT_SUPPORTED_1",
			DiscoveryMessages.class.getClassLoader());
      
	/**
	 * Same resource and loader as above, with a different code and key.
	 */
	public static final MessageCode MSG_ID_FOUND_NOTHING_0 =
		new MessageCode(
			"EJPXE0003I",
			RESOURCE,
			"MSG_ID_FOUND_NOTHING_0",
			DiscoveryMessages.class.getClassLoader());

	/**
	 * Same resource and loader as above, with a different code and key.
	 */
	public static final MessageCode MSG_ID_FOUND_SEVERAL_0 =
		new MessageCode(
			"EJPXE0004I",
			RESOURCE,
			"MSG_ID_FOUND_SEVERAL_0",
			DiscoveryMessages.class.getClassLoader());
	
	
		//=======================================================
		// Needed to dynamically load classes.

		
}  // End of DiscoveryMessages class.
