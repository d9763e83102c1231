package com.ibm.wps.wsrp.util;

import com.ibm.ws.webservices.engine.WebServicesFault;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * A class to extend the WebServicesFault to enable the clearing of fault
 * details that appear in the SOAP envelope.
 */
public class WSRPWebServicesFault extends WebServicesFault {

	public static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor 2001, 2003"
			+ " - All Rights reserved. US Government Users Restricted Rights"
			+ " - Use, duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Acme Vendor.";
	
	public WSRPWebServicesFault() {
		super();
	}

	/**
	 * @param cause
	 */
	public WSRPWebServicesFault(Exception cause) {
		super(cause);
	}

	/**
	 * @param faultCode
	 * @param faultString
	 * @param faultActor
	 * @param faultDetails
	 */
	public WSRPWebServicesFault(QName faultCode, String faultString, String faultActor, Element[] faultDetails) {
		super(faultCode, faultString, faultActor, faultDetails);
	}

	/**
	 * Clears the faultDetails from the WSRPWebServicesFault so they do not appear in the SOAP envelope.
	 */
	public void clearFaultDetails() {
		// Must be called before the fault is thrown, so that it takes effect when the fault is
		// written out.
		super.faultDetails = null;
	}

}
