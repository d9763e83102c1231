/*
 * Exposes a remote producer's identity, WSDL and WSRP interface endpoints, registration settings
 * and the wrapped Producer to consumer commands. ModifyProducerCommand reads these endpoints as
 * its defaults when no new WSDL URL is set.
 */
package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.exception.WSRPException;

/**
 * A representative of a remote producer as seen by the consumer.  It wraps a Producer.
 * 
 */
public interface ProducerStub extends Localized, Identifiable
{
    public String getUniqueName();

    public String getWsdlEndPoint() throws WSRPException;
    
    /**
     * ModifyProducerCommand reads this first, to decide whether a registration URL must come from
     * the WSDL and pass its checks.
     */
    public boolean isRegistrationRequired() throws WSRPException;    

    public String getInitCookiePolicy();

    public String getServiceDescriptionInterfaceEndPoint() throws WSRPException;

    public String getRegistrationInterfaceEndPoint() throws WSRPException;

    public String getMarkupInterfaceEndPoint() throws WSRPException;
    
    public String getPortletManagementInterfaceEndPoint() throws WSRPException;

    /**
     * ModifyProducerCommand reads user attributes and the registration context from this Producer
     * when those parameters were not set.
     */
    public Producer getInternalProducer();

    public ListModel getRegistrationProperties() throws WSRPException;
    
    public String getRegistrationHandle() throws WSRPException;
}
