package com.ibm.wps.wsrp.cmd;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

/**
 * Helper for WSDL processing.
 * */
public class WsdlAccess
{
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Acme, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Acme Corp.";

	public static final String NAMESPACE_WSRP_V1_WSDL = "urn:oasis:names:tc:wsrp:v1:wsdl";
	public static final String NAMESPACE_WSRP_V1_BINDING = "urn:oasis:names:tc:wsrp:v1:bind";

	/**
	 * Service and port names live in the WSRP v1 WSDL namespace, while the expected SOAP bindings
	 * live in the separate binding namespace.
	 */
	public static final QName WSRP_SERVICE_NAME = new QName(NAMESPACE_WSRP_V1_WSDL, "WSRPService");

	public static final QName WSRP_MARKUP_PORT_NAME = new QName(NAMESPACE_WSRP_V1_WSDL, "WSRPBaseService");
	public static final QName WSRP_SERVICE_DESCRIPTION_PORT_NAME = new QName(NAMESPACE_WSRP_V1_WSDL, "WSRPServiceDescriptionService");
	public static final QName WSRP_REGISTRATION_PORT_NAME = new QName(NAMESPACE_WSRP_V1_WSDL, "WSRPRegistrationService");
	public static final QName WSRP_PORTLET_MANAGEMENT_PORT_NAME = new QName(NAMESPACE_WSRP_V1_WSDL, "WSRPPortletManagementService");

	public static final QName WSRP_MARKUP_SOAP_BINDING_NAME = new QName(NAMESPACE_WSRP_V1_BINDING, "WSRP_v1_Markup_Binding_SOAP");
	public static final QName WSRP_SERVICE_DESCRIPTION_SOAP_BINDING_NAME = new QName(NAMESPACE_WSRP_V1_BINDING, "WSRP_v1_ServiceDescription_Binding_SOAP");
	public static final QName WSRP_REGISTRATION_SOAP_BINDING_NAME = new QName(NAMESPACE_WSRP_V1_BINDING, "WSRP_v1_Registration_Binding_SOAP");
	public static final QName WSRP_PORTLET_MANAGEMENT_SOAP_BINDING_NAME = new QName(NAMESPACE_WSRP_V1_BINDING, "WSRP_v1_PortletManagement_Binding_SOAP");

	public static final QName ERROR = new QName("error","error");

	/**
	 * Element type of the WSDL SOAP soap:address extensibility element; getSoapAddress matches it
	 * to pick the endpoint location.
	 */
	public static final QName SOAP_ADDRESS = new QName("http://schemas.xmlsoap.org/wsdl/soap/","address");


	/** Standard wp tracing mechanism **/
	protected static Logger logger = LogManager.getLogManager().getLogger(WsdlAccess.class);
	/** Shortcut for high level of tracing. */
	protected static boolean isLoggingHigh = logger.isLogging(112);


	/**
	 * Reads a WSDL document from something that looks like an URL.
	 * 
	 * @param wsdlUrl Points to a existing WSDL document.
	 * @return Encapsulates the WSDL document.
	 * @throws WSDLException if the parsing of the WSDL document failed.
	 */
	public static Definition readWsdl(String wsdlUrl)
		throws javax.wsdl.WSDLException
	{
		final String mn = "readWsdl(String)";
		if (isLoggingHigh) logger.entry(112, mn);

		// A new factory and reader are created on every call, so no reader state is shared between
		// callers.
		WSDLFactory wsdlFactory = WSDLFactory.newInstance();
		WSDLReader wsdlReader = wsdlFactory.newWSDLReader();
		// turn off verbose output of the reader
		wsdlReader.setFeature("javax.wsdl.verbose", false);

		// Parsing failures propagate as WSDLException, and the exit trace is not written in that
		// case.
		Definition wsdlDefinition = wsdlReader.readWSDL(wsdlUrl);

		if (isLoggingHigh) logger.exit(112, mn);

		return wsdlDefinition;
	}


	/**
	 * Returns the WSRP ports defined in a WSDL document.
	 * 
	 * @param wsdlDefinition Encapsulates the parsed WSDL document.
	 * @return A Map which keys local names of ports and which values
	 *		are the ports themselves.
	 */
	public static Map getWsrpPorts(Definition wsdlDefinition)
	{
		Map wsdlPorts = null;

		final String mn = "getWsrpPorts(Definition)";
		if (isLoggingHigh) logger.entry(112, mn);

		// Returns null, not an empty map, when the definition is null or has no WSRPService.
		if (wsdlDefinition != null)
		{
			Service wsdlService = wsdlDefinition.getService(WSRP_SERVICE_NAME);
			if (wsdlService != null)
				wsdlPorts = wsdlService.getPorts();
		}

		if (isLoggingHigh) logger.exit(112, mn);

		return wsdlPorts;
	}

	/**
	 * Returns the soap:address attribute value of the OASIS WSRP port
	 * having a given qname.
	 * 
	 * @param wsdlPorts A Map which keys local names of ports and which values
	 *    are the ports themselves.
	 * @param portName The qname of the port for which the soap:address
	 *    value is searched.
	 * @return The soap:address location, or null if none was found.
	 */
	public static String getSoapAddress(Map wsdlPorts, QName portName)
	{
		String soapAddress = null;

		final String mn = "getSoapAddress(Map, QName";
		if (isLoggingHigh) logger.entry(112, mn);

		if(wsdlPorts != null && portName != null)
		{
			// The ports map is keyed by local name only, so the namespace of portName is ignored
			// for this lookup.
			Port wsdlPort = (Port) wsdlPorts.get(portName.getLocalPart());

			if (wsdlPort != null)
			{
			// check if binding nsuri:local part corresponds to OASIS WSRP 1.0 bindings
			javax.wsdl.Binding bind = wsdlPort.getBinding();
			javax.xml.namespace.QName qname = wsdlPort.getBinding().getQName();

			// The port's binding must equal exactly the OASIS v1 SOAP binding for that port. A
			// different binding, or a port name without a known binding, yields null.
			if (wsdlPort.getBinding().getQName().equals(getSoapBindingNameFor(portName)))
			{
				List extElements = wsdlPort.getExtensibilityElements();
				for(Iterator i = extElements.iterator(); i.hasNext();)
				{
					ExtensibilityElement x = (ExtensibilityElement) i.next();
					// The first soap:address element wins; any later ones are ignored.
					if (x.getElementType().equals(WsdlAccess.SOAP_ADDRESS))
					{
						soapAddress = ((SOAPAddress) x).getLocationURI();
						break;
					}
				}
			}
			}
		}

		if (isLoggingHigh) logger.exit(112, mn);

		return soapAddress;
	}

	/**
	 * Returns the qname of the WSRP 1.0 SOAP binding corresponding for a given port name.
	 * 
	 * @param portName The name of the port for which the binding is searched.
	 * @return The qname of the OASIS WSRP v1 SOAP binding corresponding to that port.
	 */
	public static QName getSoapBindingNameFor(QName portName)
	{
		final String mn = "getSoapBindingNameFor(QName)";
		if (isLoggingHigh) logger.entry(112, mn);

		// Only the four WSRP v1 port names are mapped. Any other name, or null, gives null.
		if (portName != null)
		{
			if (portName.equals(WSRP_MARKUP_PORT_NAME))
				return WSRP_MARKUP_SOAP_BINDING_NAME;

			if (portName.equals(WSRP_PORTLET_MANAGEMENT_PORT_NAME))
				return WSRP_PORTLET_MANAGEMENT_SOAP_BINDING_NAME;

			if (portName.equals(WSRP_REGISTRATION_PORT_NAME))
				return WSRP_REGISTRATION_SOAP_BINDING_NAME;

			if (portName.equals(WSRP_SERVICE_DESCRIPTION_PORT_NAME))
				return WSRP_SERVICE_DESCRIPTION_SOAP_BINDING_NAME;

		}

		if (isLoggingHigh) logger.exit(112, mn);

		return null;
	}
}
