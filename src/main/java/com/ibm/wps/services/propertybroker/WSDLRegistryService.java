/*
 * Abstract contract for the WSDL registry service, whose concrete subclass WSDLRegistry obtains
 * through ServiceManager. Both operations take a portlet definition ObjectID and the acting User,
 * and report failures as WSDLRegistryServiceException.
 */
package com.ibm.wps.services.propertybroker;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.services.Service;

import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

/**
 * Service registering WSDL metadata of portlet definitions.
 */
public abstract class WSDLRegistryService
    extends Service
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // ServiceInterface methods
    public abstract void parseWSDLAndRegister(ObjectID portletDefinitionID, InputStream wsdlInputStream, Locale[] supportedLocales,
            Map localeToResourceBundleMap, User user, boolean initialInstall) throws WSDLRegistryServiceException;


    /**
     * Takes the same portlet definition ID that was passed to parseWSDLAndRegister.
     */
    public abstract void unregisterWSDLMetadata(ObjectID portletDefinitionID, User user) throws WSDLRegistryServiceException;
}
