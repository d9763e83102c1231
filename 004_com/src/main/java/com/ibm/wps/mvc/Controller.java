/*
 * Declares five operations that each take a RunData and return a String; what the returned String
 * names, and any order in which the operations are called, is left to implementations.
 */
package com.ibm.wps.mvc;

import com.ibm.wps.engine.RunData;

public interface Controller
{
	/**
	 * Interface fields are implicitly public, static and final, so every implementer inherits this
	 * constant.
	 */
	static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	public String getEnrollPage(RunData rundata);

	public String getEditPage(RunData rundata);

	public String validateNewUser(RunData rundata);

	public String validateExistingUser(RunData rundata);

    public String finishNewUser(RunData rundata);

}
