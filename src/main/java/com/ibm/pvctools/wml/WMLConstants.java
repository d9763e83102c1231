package com.ibm.pvctools.wml;

/**
 * Constants of the WML plug-in.
 */
public interface WMLConstants {

	/** Help context of the new WML file wizard page. */
	String NEW_WIZARD_HELP = "com.ibm.pvctools.wml.wmlwiz0010";
}
