/*
 * Implements the WSDL registry service as a stateless pass-through: each method passes its
 * arguments unchanged to a static WSDLRegistrationUtility call and wraps any Exception it throws
 * in WSDLRegistryServiceException, so callers handle one checked exception type.
 */
package com.ibm.wps.services.propertybroker;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.propertybroker.common.utils.wsdl.WSDLRegistrationUtility;

import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

public class WSDLRegistryServiceImpl extends WSDLRegistryService
{
    public void parseWSDLAndRegister( ObjectID portletDefinitionID, InputStream wsdlInputStream,
                                      Locale[] supportedLocales,
                                      Map localeToResourceBundleMap,
                                      User user,
                                      boolean initialInstall)
    throws WSDLRegistryServiceException
    {
    	try
		{
    		WSDLRegistrationUtility.parseWSDLAndRegister( portletDefinitionID, wsdlInputStream, supportedLocales, localeToResourceBundleMap, user, initialInstall);
		}
		catch (Exception e)
		{
			
			// Because the catch is for Exception, runtime exceptions are wrapped here too, while
			// Errors are not caught and propagate unchanged.
			throw new WSDLRegistryServiceException(e);
			
		}
    }
    
    public void unregisterWSDLMetadata(ObjectID portletDefinitionID,User user)
    throws WSDLRegistryServiceException
    {
    	try
		{
    		WSDLRegistrationUtility.unregisterWSDLMetadata(portletDefinitionID, user);
		}
    	catch (Exception e)
		{
    		// Wrapping works the same as in registration.
    		throw new WSDLRegistryServiceException(e);
		}
    }
}
