/*
 * Output parameter linked to a communication source, with a flag for presence when the value is
 * null.
 */
package com.ibm.wps.portletmodel.propertybroker;

import com.ibm.portal.portletmodel.CommunicationSource;

public interface OutputParameter extends Parameter
{
    public boolean isPresentIfNullValue();
    
    public CommunicationSource getCommunicationSource();
}
