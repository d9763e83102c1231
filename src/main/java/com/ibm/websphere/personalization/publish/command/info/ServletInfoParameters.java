package com.ibm.websphere.personalization.publish.command.info;

import com.ibm.websphere.personalization.servlet.command.AbstractCommandParameters;
import com.ibm.websphere.personalization.servlet.command.InvalidArgumentException;
import com.ibm.websphere.personalization.servlet.util.UrlUtil;

import java.io.IOException;

import javax.servlet.ServletRequest;

/**
 * Parameters for servletInfo. The command takes no arguments beyond its name, so neither
 * constructor adds fields.
 */
public class ServletInfoParameters extends AbstractCommandParameters {
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Constructs a new, empty set of parameters.
	 */
	public ServletInfoParameters() {
		super();
	}

	/**
	 * Constructs a new set of parameters from the request.
	 * @param request The servlet request the parameters are read from.
	 */
	public ServletInfoParameters(ServletRequest request) throws InvalidArgumentException {
		// Any request checks happen in the base constructor. Its InvalidArgumentException reaches
		// ServletInfoCommand.execute.
		super(request);
	}

	/**
	 * Writes the parameters to a query string.
	 * @param sbfOut The output written to.
	 * @throws IOException Thrown if an error occurs writing the output.
	 */
	public void writeToRequest(StringBuffer sbfOut) throws IOException {
		// svCmd selects the command on the server, and this single pair is the entire query
		// string.
		UrlUtil.addParameter("svCmd", "servletInfo", sbfOut);
	}

	/**
	 * Return a textual (non-XML) representation of the parameters being sent.
	 */
	public String toString() {
		StringBuffer sbf = new StringBuffer();
		sbf.append("[ServletInfoParameters");
		sbf.append("]");
		return sbf.toString();
	}

}
