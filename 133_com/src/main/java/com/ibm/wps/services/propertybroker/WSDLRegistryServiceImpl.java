/*
 * Implements the WSDL registry service by forwarding each call to the matching static method of
 * WSDLRegistrationUtility. The class holds no state, and each method only adapts errors: any
 * exception the utility throws, checked or unchecked, reaches callers as a
 * WSDLRegistryServiceException.
 */
package com.ibm.wps.services.propertybroker;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.propertybroker.common.utils.wsdl.WSDLRegistrationUtility;

import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

/**
 * A WSDLRegistryService implementation that delegates to WSDLRegistrationUtility.
 *
 */
public class WSDLRegistryServiceImpl extends WSDLRegistryService {

	/**
	 * @see com.ibm.wps.services.propertybroker.WSDLRegistryService#parseWSDLAndRegister(ObjectID, InputStream, java.util.Locale[], java.util.Map, com.ibm.portal.puma.User, boolean)
	 */
	public void parseWSDLAndRegister(ObjectID portletDefinitionID, InputStream wsdlInputStream, Locale[] locales, Map localeToResourceBundleMap, User user, boolean initialInstall)
			throws WSDLRegistryServiceException {
		try {

			// The stream, locales and bundle map pass through untouched; this method neither
			// checks them for null nor closes the stream.
			WSDLRegistrationUtility.parseWSDLAndRegister(portletDefinitionID, wsdlInputStream, locales, localeToResourceBundleMap, user, initialInstall);

		}
		catch (Exception e) {
			// Catching Exception also wraps runtime exceptions, handing the original to the
			// wrapper.
			throw new WSDLRegistryServiceException(e);
		}
	}

	/**
	 * @see com.ibm.wps.services.propertybroker.WSDLRegistryService#unregisterWSDLMetadata(ObjectID, User)
	 */
	public void unregisterWSDLMetadata(ObjectID portletDefinitionID, User user) throws WSDLRegistryServiceException {
		try {
			WSDLRegistrationUtility.unregisterWSDLMetadata(portletDefinitionID, user);
		}
		catch (Exception e) {
			throw new WSDLRegistryServiceException(e);
		}
	}

	/**
	 * @see com.ibm.wps.services.propertybroker.WSDLRegistryService#copyRegisteredActionsAndProperties(ObjectID, ObjectID, User)
	 */
	public void copyRegisteredActionsAndProperties(ObjectID sourcePortletDefnID, ObjectID targetPortletDefnID, User user) throws WSDLRegistryServiceException {
		try {
			// The utility takes the user first, then source and target; swapping the two IDs would
			// copy in the wrong direction.
			WSDLRegistrationUtility.copyRegisteredActionsAndProperties(user, sourcePortletDefnID, targetPortletDefnID);
		}
		catch (Exception e) {
			throw new WSDLRegistryServiceException(e);
		}
		
	}

}
