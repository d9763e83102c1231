package com.ibm.wps.propertybroker.tools;

import com.ibm.wps.pb.utils.wsdl.WSDLExtensionsHolder;

/**
 * No WebSphere Portal required implementation of {@link PBPortletDefinition }.
 */
public class FakePortletDefinition extends PBPortletDefinition
{
	public FakePortletDefinition( String webServiceName, WSDLExtensionsHolder wsdlInfo )
	{
		super(webServiceName,wsdlInfo);
		// Runs after super, so iWsdlInfo and the message bundle are already set before the actions
		// are read.
		assemblePropertyBrokerInformation(wsdlInfo);	
	}
}
