/*
 * Holds constants for the model objects; Flag gives each option its own bit, so options can be
 * combined with bitwise OR into one int mask.
 */
package com.ibm.wps.scripting.util.model;

/**
 * Internal. This interface defines all the constants used in the model objects.
 */
public interface CompConstants
{
	String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	//core constants
	interface Flag
	{
		/**
		 * Each value is a distinct power of two, from bit 0 (1) to bit 13 (8192), so ACTIVE |
		 * SHAREABLE gives 5 and each option can still be tested on its own.
		 */
		int ACTIVE = 1;
		int BOOKMARKABLE = 1 << 1;
		int SHAREABLE = 1 << 2;
		int MODIFIABLE = 1 << 3;
		int MODIFIABLE_LAYERED = 1 << 4;
		int DELETABLE = 1 << 5;
		int DELETABLE_LAYERED = 1 << 6;
		int ALL_PORTLETS_ALLOWED = 1 << 7;
		int ALL_PORTLETS_ALLOWED_LAYERED = 1 << 8;
		int CONTAINER_CHILD = 1 << 9;
		int CONTROL_CHILD = 1 << 10;
		int DECORATION_ACTIVE = 1 << 11;
		int DECORATION_DEFAULT = 1 << 12;
		int DECORATION_SYSTEM = 1 << 13;
	}
}
