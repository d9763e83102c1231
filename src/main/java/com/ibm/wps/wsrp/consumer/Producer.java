/*
 * Describes one WSRP producer as the consumer sees it: endpoints for its four WSRP interfaces,
 * service stubs for them, its service and portlet descriptions, and its registration state.
 * Endpoints come both as strings and as URLs, and only getPortletManagementInterfaceURL also
 * declares MalformedURLException. Registration runs through register, modifyRegistration and
 * deregister, with the RegistrationContext readable and settable. Localized text, a timestamp and
 * an ObjectID come from the inherited interfaces.
 */
package com.ibm.wps.wsrp.consumer;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import oasis.names.tc.wsrp.v1.intf.WSRP_V1_Markup_PortType;
import oasis.names.tc.wsrp.v1.intf.WSRP_V1_PortletManagement_PortType;
import oasis.names.tc.wsrp.v1.intf.WSRP_V1_Registration_PortType;
import oasis.names.tc.wsrp.v1.intf.WSRP_V1_ServiceDescription_PortType;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;
import oasis.names.tc.wsrp.v1.types.RegistrationState;
import oasis.names.tc.wsrp.v1.types.ReturnAny;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

/**
 * This class represents a WSRP Web Service defined in the portal. 
 * 
 */

public interface Producer extends Localized, TimeStamped, Identifiable
{
    
	final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    public void setLocalized(Localized localizedInfo);

    public String getWsdlEndpoint() throws WSRPException;

    public URL getWsdlURL() throws WSRPException;

    public String getMarkupInterfaceEndpoint() throws WSRPException;

    public String getPortletManagementInterfaceEndpoint() throws WSRPException;

    public String getServiceDescriptionInterfaceEndpoint() throws WSRPException;

    public WSRP_V1_Registration_PortType getRegistrationService() throws WSRPException;

    public String getRegistrationInterfaceEndpoint() throws WSRPException;

    public URL getServiceDescriptionInterfaceURL() throws WSRPException;

    public WSRP_V1_ServiceDescription_PortType getServiceDescriptionService() throws WSRPException;

    public URL getRegistrationInterfaceURL() throws WSRPException;

    public URL getMarkupInterfaceURL() throws WSRPException;

    public URL getPortletManagementInterfaceURL() throws MalformedURLException, WSRPException;

    /**
     * Maps a portal ObjectID to the producer's handle string for that portlet, which is the form
     * the WSRP calls take.
     */
    public String getPortletHandle(ObjectID objectID) throws WSRPException;

    /**
     * Requiring registration and supporting it are separate queries, because under WSRP a producer
     * may support registration without requiring it.
     */
    public boolean isRegistrationRequired() throws WSRPException;

    public RegistrationData getRegistrationData() throws WSRPException;

    public ServiceDescription getServiceDescription() throws WSRPException;

    /**
     * The reloadCache overload lets a caller choose between the held description and a fresh one,
     * and clearServiceDescription below is the other way to drop the held one.
     */
    public ServiceDescription getServiceDescription(boolean reloadCache) throws WSRPException;

    /**
     * Asks the producer for its service description under the given registration context (none for
     * null) in the desired locales, past the held description; an invalid registration is the fault.
     */
    public ServiceDescription getServiceDescription(RegistrationContext regContext, String[] desiredLocales)
        throws WSRPException, InvalidRegistrationFault;

    public PortletDescription getPortletDescription(String portletHandle) throws WSRPException;

    public RegistrationContext getRegistrationContext() throws WSRPException;

    public void setRegistrationContext(RegistrationContext regiContext) throws WSRPException;

    /**
     * Sends the RegistrationData and returns the new RegistrationContext. setRegistrationContext
     * above lets that context, or one obtained elsewhere, be stored on this producer.
     */
    public RegistrationContext register(RegistrationData regiData) throws WSRPException;

    /**
     * Returns a RegistrationState, which under WSRP v1 carries updated registration state rather
     * than a new registration handle.
     */
    public RegistrationState modifyRegistration(RegistrationData regiData) throws WSRPException;

    public ReturnAny deregister() throws WSRPException;

    public WSRP_V1_PortletManagement_PortType getPortletManagementService() throws WSRPException;

    public WSRP_V1_Markup_PortType getMarkupService() throws WSRPException;

    /**
     * The raw Iterator leaves the element type unstated in the signature, while
     * isUserAttributeAvailable checks a single attribute by name.
     */
    public Iterator getUserAttributes() throws WSRPException;

    public boolean isUserAttributeAvailable(String name) throws WSRPException;

    public boolean supportsRegistration() throws WSRPException;

    public boolean supportsPortletManagement() throws WSRPException;
    
    public void clearServiceDescription() throws WSRPException;
}
