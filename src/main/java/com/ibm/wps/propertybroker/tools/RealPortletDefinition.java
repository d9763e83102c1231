/*
 * Models one portlet read from an archive, holding its preferences from the start and taking its
 * WSDL metadata later through setPropertyBrokerInformation, which keeps the holder and passes it
 * to assemblePropertyBrokerInformation.
 */
package com.ibm.wps.propertybroker.tools;

import com.ibm.wps.pb.utils.wsdl.WSDLExtensionsHolder;

/**
 * A real portlet definition. This portlet definition also captures the portlet's preferences.
 * 
 */
public class RealPortletDefinition extends PBPortletDefinition
{
    private PortletPrefs iPreferences;

    public RealPortletDefinition(final String name)
    {
        super(name,null);
        iPreferences = new PortletPrefs();
    }

    public PortletPrefs getPreferences()
    {
        return iPreferences;
    }

    public void setPropertyBrokerInformation(WSDLExtensionsHolder info)
    {
        iWsdlInfo = info;
        this.assemblePropertyBrokerInformation(iWsdlInfo);
    }
}
