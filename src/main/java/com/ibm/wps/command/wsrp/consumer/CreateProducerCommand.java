package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.LocalizedSetter;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.Property;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.cmd.ParameterChecker;
import com.ibm.wps.wsrp.cmd.ProducerStubImpl;
import com.ibm.wps.wsrp.cmd.PropertyConverter;
import com.ibm.wps.wsrp.cmd.WsdlAccess;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.ProducerRegistry;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;

import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.ModelDescription;
import oasis.names.tc.wsrp.v1.types.PropertyDescription;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

/**
 * Creates a WSRP producer from its WSDL URL, then optionally assigns a unique name and a
 * registration, and finally creates its protected resource. Every failure after the registry entry
 * exists calls rollback before throwing.
 */
public class CreateProducerCommand extends AuthorizedCommand implements LocalizedSetter {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Acme Software 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " + "with Acme Software.";



	// command parameters
	private String                          uniqueName                = null;
	private String                          wsdlUrl                   = null;
	private Localized                       localized                 = null;
	/**
	 * Relaxes the WSDL and URL checks and keeps the created producer when the producer cannot be
	 * reached. The command still fails in that case.
	 */
	private boolean                         iForceCreation            = false;
	private String                          registrationKey           = null;
	private List                            regProps                  = null; // putting any elements here
	private Set                             userAttributes            = null;

	private ProducerStub                    producerStub              = null;
	private List                            registrationProperties    = null; // putting Property.class
	private AccessControl                   ac                        = null;
	private String                          serviceDescriptionUrl     = null;
	private String                          registrationUrl           = null;
	private String                          markupUrl                 = null;
	private String                          portletManagementUrl      = null;
	private Producer                        producer                  = null;
	private boolean                         mustDeleteUniqueNameOnRollback = false;

	/**
	 * Fetched once when the class loads and shared by all instances.
	 */
	private static ProducerRegistry         producerRegistry          = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry();

	public boolean isReadyToCallExecute() {
		// Only the WSDL URL and the localized data are required. The unique name and the
		// registration handle are optional.
		boolean requiredParametersSet =   (wsdlUrl != null) &&
		(localized != null);
		return requiredParametersSet && super.isReadyToCallExecute();
	}

	public void reset() {
		super.reset();
		producerStub               = null;
		registrationProperties     = null;
		serviceDescriptionUrl      = null;
		registrationUrl            = null;
		markupUrl                  = null;
		portletManagementUrl       = null;
	}


	/**
	 * Sets the unique name to be assigned
	 * to the producer. May be null; thrown out when e.g. unique name is already used
	 *
	 * @param aName   The unique name
	 */
	public void setUniqueName(String aName) {
		uniqueName = aName;
	}


	/**
	 *  Does nothing.
	 */
	public void setObjectID(ObjectID oid) {};


	/**
	 * This method sets the URL where
	 * the definition file of the WSRP producer resides
	 *
	 * @param producerWsdlUrl   URL of the WSRP producer's WSDL
	 */
	public void setWsdlUrl(String producerWsdlUrl) {
		wsdlUrl = producerWsdlUrl;
	}


	/**
	 * Sets localized informations for this producer.
	 *
	 * @param aLocalized  the producer's localized information
	 */
	public void setLocalizedInformation(Localized aLocalized) {
		localized = aLocalized;
	}


	/**
	 * Sets the flag to force the creation of a
	 * producer, despite the fact that information from the
	 * producer's WSDL may not be obtained automatically.
	 *
	 * @param enforce Permits the creation of a producer in any case
	 */
	public void setForceCreation(boolean enforce) {
		iForceCreation = enforce;
	}


	/**
	 * Sets the attributes which shall be assigned
	 * to the environment.
	 *
	 * @param userAttributes  the user attributes
	 */
	public void setUserAttributes(Set userAttributes) {
		this.userAttributes = userAttributes;
	}


	/**
	 * Sets the registration handle by which this
	 * consumer is registered at the producer.
	 *
	 * @param registrationKey  The registration key for this consumer
	 */
	public void setRegistrationHandle(String registrationKey) {
		this.registrationKey = registrationKey;
	}


	/**
	 * Sets the registration properties.
	 *
	 * @param registrationProperties  Reg Properties
	 */
	public void setRegistrationProperties(List registrationProperties) {
		regProps = registrationProperties;
	}


	/**
	 * Sets the List of registration properties
	 *
	 * @param registrationProperties   Registration properties
	 */
	public void setRegistrationProperties(ListModel registrationProperties) {
		// Replaces, rather than extends, any earlier list. If iteration fails partway, the
		// properties already added stay and the parameter is marked invalid.
		regProps = null;
		if (registrationProperties != null) {
			try {
				for (Iterator i = registrationProperties.iterator(); i.hasNext(); ) {
					addRegistrationProperty((Property) i.next());
				}
			} catch (ModelException me) {
				logger.message(101, "setRegistrationProperties", WsrpCommandMessages.PARAM_ERORR_0, me);
				addInvalidParameter( "registrationProperties");
			}
		}
	}


	/**
	 * Adds a registration property.
	 *
	 * @param registrationProperty   Registration property
	 */
	public void addRegistrationProperty(Property registrationProperty) {
		if (registrationProperty != null) {
			if (regProps == null) {
				// Created lazily, so the list stays null when no non-null property is ever added.
				regProps = new ArrayList(10);
			}
			regProps.add(registrationProperty);
		}
	}


	/**
	 * Returns the created producer.
	 *
	 * @return ProducerStub to produce local proxies
	 */
	public ProducerStub getProducer() {
		return producerStub;
	}


	/**
	 * Returns the merged registration properties list.
	 *
	 * @return PortalProperties to be set to the created environment
	 */
	public List getRegistrationProperties() {
		// Converts on each call. registrationProperties is null until internalExecute has merged
		// the lists.
		return PropertyConverter.fromWsrpProperties(registrationProperties);
	}


	/**
	 * Checks the required parameters.
	 *
	 * @exception CommandException
	 */
	protected void checkParameters() throws CommandException {
		// A null unique name is allowed and means none is set. An empty one counts as missing.
		if (uniqueName != null) {
			if (ParameterChecker.isEmptyString(uniqueName)) {
				addMissingParameter("UniqueName");
			}
		}

		if (wsdlUrl != null) {
			if (ParameterChecker.isEmptyString(wsdlUrl)) {
				addMissingParameter("WSDLUrl");
			} else if (ParameterChecker.isInvalidUrl(wsdlUrl)) {
				addInvalidParameter("WSDLUrl");
			}
		}

		if (registrationKey != null) {
			// An empty registration handle is rejected. A null one means no registration step is
			// done.
			if (registrationKey.length() < 1) {
				addInvalidParameter("registrationKey");
			}
		}

		// All problems are collected first. Missing parameters are thrown before invalid ones.
		throwMissingParameterException();
		throwInvalidParameterException();
	}


	/**
	 * Checks if the user is allowed to add a producer.
	 */
	protected boolean isAuthorized() throws AuthorizationDataException {
		ac = ACManager.getAccessControl();
		acPrincipal = ac.createPrincipal(user);

		PermissionCollection createProducerPermissions = ac.getWSRPConsumerPermissionFactory().getAddProducerPermissions();
		return ac.hasPermission(acPrincipal, createProducerPermissions);
	}



	protected void internalExecute() throws CommandException {

		// determine the URLs for service description, markup and registration
		// from WSDL and check whether they are valid
		determineWsrpUrls();
		// URLs are checked before anything is created, so a bad WSDL fails without needing a
		// rollback.
		checkWsrpUrls();


		try {
			// Create the producer via the registry in the WSRP consumer environment
			producer = producerRegistry.create(
					localized, wsdlUrl, serviceDescriptionUrl, registrationUrl, markupUrl,
					portletManagementUrl, userAttributes, null, null);

		}
		// failed to create the producer
		catch (WSRPException we) {
			// rollback acts only on a non-null producer.
			rollback();
			throwCommandFailedException(WsrpCommandMessages.ERROR_CREATING_PRODUCER_1,
					new Object[] {we.getMessage()}, we );
		}

		try {
			// Add a unique name if provided
			if (uniqueName != null) {
				// set the name
				IdentificationMgr.getIdentification().setUniqueName(producer.getObjectID(), uniqueName);
				// remember that the unique name has to be deleted on rollback
				mustDeleteUniqueNameOnRollback = true;
			}
		} catch (DuplicateNameException dne) {
			rollback();
			throwCommandFailedException(WsrpCommandMessages.UNIQUE_NAME_ALREADY_EXISTS_1,
					new Object[] {uniqueName}, dne);
		} catch (DataBackendException dbe) {
			rollback();
			throwCommandFailedException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1,
					new Object[] {uniqueName}, dbe);
		}

		// get the service description from the producer to determine the registration properties
		ServiceDescription serviceDesc = null;
		try {
			// Asks for the service description without a registration context to learn which
			// registration properties the producer declares. An InvalidRegistrationFault always
			// rolls back, even when creation is forced.
			serviceDesc = producer.getServiceDescription(null, null);
		} catch (InvalidRegistrationFault irf) {
			rollback();
			throwCommandFailedException(WsrpCommandMessages.ERROR_INVALID_REGISTRATION_1,
					new Object[] {"null"}, irf);
		}
		catch (WSRPException we) {
			// if we are using the force flag, we keep the producer with no registration
			// else we roll back the creation and throw an exception
			if (!iForceCreation) {
				rollback();
			}
			// Thrown in both cases; the force flag only decides whether the producer is kept.
			throwCommandFailedException(WsrpCommandMessages.ERROR_CONNECTING_TO_PRODUCER_1,
					new Object[] {we.getMessage()}, we);

		}

		// Determine the registration properties we should propose to the PC:
		// 1. Add registration properties specified by the PC
		// 2. Add all registration properties specified by the producer with an empty value.
		List userProvidedRegProps = PropertyConverter.fromPortalProperties(regProps);
		// Stays null when the producer does not support registration or declares no property
		// descriptions.
		List propsFromServiceDescr = null;
		try {
			if (producer.supportsRegistration()) {
				ModelDescription descr = serviceDesc.getRegistrationPropertyDescription();
				if (descr != null) {
					// build up the registration properties from the property descriptions
					PropertyDescription[] propDescr = descr.getPropertyDescriptions();
					if (propDescr != null) {
						propsFromServiceDescr = new ArrayList(propDescr.length);
						for (int i = 0; i < propDescr.length; i++) {
							oasis.names.tc.wsrp.v1.types.Property prop =
								new oasis.names.tc.wsrp.v1.types.Property();
							 prop.setName( propDescr[i].getName());
							 // Producer-declared properties are proposed with an empty value. For
							 // example, three descriptions produce three properties whose values
							 // are "".
							 prop.setStringValue("");
							 propsFromServiceDescr.add(prop);
						}
					}
				}
			}
		} catch (WSRPException we) {
			rollback();
			throwCommandFailedException(WsrpCommandMessages.CMD_UNKNOWN_ERROR_1,
					new Object[] {we.getMessage()}, we);
		}

		// merge the user defined properties with those from the service description
		registrationProperties = PropertyConverter.mergeWsrpProperties(userProvidedRegProps, propsFromServiceDescr);

		// If the PC wants to register, do it now as another step.
		if (registrationKey != null) {
			// Setting the registration handle to allow service description retrival
			RegistrationContext regCtxt = new RegistrationContext();
			// The handle is checked by fetching the service description with it before it is
			// stored in the registry.
			regCtxt.setRegistrationHandle(registrationKey);

			try {
				// Force retrieving a service description to see if the RegistrationContext is valid.
				serviceDesc = producer.getServiceDescription(regCtxt, null);
			} catch (InvalidRegistrationFault irf) {
				rollback();
				throwCommandFailedException(WsrpCommandMessages.ERROR_INVALID_REGISTRATION_1,
						new Object[] {registrationKey}, irf);
			} catch (WSRPException we) {
				// if we are using the force flag, we keep the producer with no registration
				// else we roll back the creation and throw an exception
				if (!iForceCreation) {
					rollback();
				}
				throwCommandFailedException(WsrpCommandMessages.ERROR_CONNECTING_TO_PRODUCER_1,
						new Object[] {we.getMessage()}, we);

			}

		}


		// modify the producer in the consumer environment
		try {
			// Stores the merged registration properties and the handle. The create call passed
			// null for both.
			producerRegistry.modify (
					producer.getObjectID(), localized, wsdlUrl,
					serviceDescriptionUrl, registrationUrl, markupUrl,
					portletManagementUrl, userAttributes,
					registrationProperties, registrationKey);
		}
		// failed to modify the producer
		catch (WSRPException we) {
			// of course the producer is created, but nothing more. So we roll back the creation and throw an exception
			rollback();
			throwCommandFailedException(WsrpCommandMessages.ERROR_MODIFYING_PRODUCER_1,
					new Object[] {we.getMessage()}, we);
		}


		// Retrieve the serviceDescription again now that the consumer is registered

		try {
			// Fetches again without arguments, now that the registry holds the registration data.
			serviceDesc = producer.getServiceDescription();
		} catch (WSRPException we) {
			// if we are using the force flag, we keep the producer with no registration
			// else we roll back the creation and throw an exception
			if (!iForceCreation) {
				rollback();
			}
			throwCommandFailedException(WsrpCommandMessages.ERROR_CONNECTING_TO_PRODUCER_1,
					new Object[] {we.getMessage()}, we);
		}

		// -----------------------------------------------------------------------------
		// CREATE PROTECTED RESOURCE OBJECT
		// -----------------------------------------------------------------------------
		try {

			// The protected resource is created last. If it fails, rollback removes the producer,
			// so no producer is kept without its access-control resource.
			CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
			cprc.setResource(producer.getObjectID());
			cprc.setUser(user);
			cprc.execute();

		} catch (CommandFailedException cfe) {
			rollback();
			throwCommandFailedException(WsrpCommandMessages.ERROR_PAC_REGISTRATION_1, new Object[] {cfe.getMessage()}, cfe);
		}

		// set the producer stub to the producer stub implementation
		producerStub = new ProducerStubImpl(producer);
	}


	/**
	 *
	 * Determines the producer's markup, service description, registration and management URLs
	 * from the producer's WSDL
	 *
	 * @throws CommandException if the command parameters are not set correctly
	 */
	private void determineWsrpUrls() throws CommandException {

		try {
			Definition wsdlDefinition = null;
			Map   wsdlPorts = null;

			// read the wsdl file from the url
			wsdlDefinition = WsdlAccess.readWsdl(wsdlUrl);

			// A missing definition is tolerated only with forced creation. wsdlPorts then stays
			// null, and the port check below is also skipped, leaving all URLs null.
			if (wsdlDefinition != null) {
				wsdlPorts      = WsdlAccess.getWsrpPorts(wsdlDefinition);
			}
			// perhaps there is no WSDL, but a forced creation of the producer is desired
			else if (!iForceCreation) {
				// we will throw an exception, thus we have to break here
				throwCommandFailedException(WsrpCommandMessages.WSDL_SERVICE_DESCR_NOT_FOUND_0);
			}


			if (wsdlPorts != null) {
				// get Service Description URL
				serviceDescriptionUrl = WsdlAccess.getSoapAddress(wsdlPorts, WsdlAccess.WSRP_SERVICE_DESCRIPTION_PORT_NAME);
				// get markup URL
				markupUrl = WsdlAccess.getSoapAddress(wsdlPorts, WsdlAccess.WSRP_MARKUP_PORT_NAME);
				// Each optional lookup has its own try block, so a failing registration lookup
				// does not prevent reading the portlet management URL.
				try {
					// get registration URL
					registrationUrl = WsdlAccess.getSoapAddress(wsdlPorts, WsdlAccess.WSRP_REGISTRATION_PORT_NAME);
				} catch (Throwable t) {/* ignore */ }
				try {
					// get portlet management URL
					portletManagementUrl = WsdlAccess.getSoapAddress(wsdlPorts, WsdlAccess.WSRP_PORTLET_MANAGEMENT_PORT_NAME);
				} catch (Throwable t) {/* ignore */ }
			}
			// perhaps the WSDL contains wrong information, but a forced creation of the producer is desired
			else if (!iForceCreation){
				// we will throw an exception, thus we have to break here
				throwCommandFailedException(WsrpCommandMessages.WSDL_PORT_INFO_NOT_FOUND_0);
			}


		} catch (WSDLException wsdle) {
			// An unreadable WSDL fails the command even when creation is forced.
			throwCommandFailedException(WsrpCommandMessages.ERROR_READING_WSDL_2,
					new Object[] {wsdlUrl, wsdle.getMessage()}, wsdle);
		}

	}


	/**
	 *
	 * Checks the URLs to service description, markup, registration, and portlet management and
	 * throws an exception if one of them is invalid. The registration and portlet management URLs are optional.
	 *
	 * @throws CommandException if the command parameters are not set correctly
	 */
	private void checkWsrpUrls() throws CommandException{

		// we don't have to check anything if we want to force a creation
		if (!iForceCreation) {

			// check service description URL
			if (serviceDescriptionUrl != null) {
				// Service description and markup URLs must exist and be valid. A failure throws
				// before the producer is created.
				if (ParameterChecker.isInvalidUrl(serviceDescriptionUrl)) {
					throwCommandFailedException(WsrpCommandMessages.SERVICE_DESCR_URL_INVALID_1,
							new Object[] {serviceDescriptionUrl});
				}
			}
			else {
				throwCommandFailedException(WsrpCommandMessages.SERVICE_DESCR_URL_NOT_FOUND_0);
			}

			// check markup URL
			if (markupUrl != null) {
				if (ParameterChecker.isInvalidUrl(markupUrl)) {
					throwCommandFailedException(WsrpCommandMessages.MARKUP_URL_INVALID_1,
							new Object[] {markupUrl});
				}
			}
			else {
				throwCommandFailedException(WsrpCommandMessages.MARKUP_URL_NOT_FOUND_0);
			}

			// check registration URL
			if (registrationUrl != null) {
				if (ParameterChecker.isInvalidUrl(registrationUrl)) {
					throwCommandFailedException(WsrpCommandMessages.REGISTRATION_URL_INVALID_1,
							new Object[] {registrationUrl});
				}
			}
			else {
				// The registration URL is optional, so its absence is only logged.
				logger.message(102, "checkWsrpUrls()", WsrpCommandMessages.REGISTRATION_URL_NOT_FOUND_0);
			}

			// check portlet management URL
			if (portletManagementUrl != null) {
				if (ParameterChecker.isInvalidUrl(portletManagementUrl)) {
					throwCommandFailedException(WsrpCommandMessages.PORTLET_MANAGEMENT_URL_INVALID_1,
							new Object[] {portletManagementUrl});
				}
			}
			else {
				logger.message(102, "checkWsrpUrls()", WsrpCommandMessages.PORTLET_MANAGEMENT_URL_NOT_FOUND_0);
			}

		}

	}



	/**
	 * rolls back any change that has already been done
	 */
	private void rollback() {
		// The unique name is cleared before the producer is removed. Each step only logs its own
		// error, so the removal still runs if clearing the name fails.
		if (mustDeleteUniqueNameOnRollback && producer != null) {
			try {
				IdentificationMgr.getIdentification().setUniqueName(producer.getObjectID(), null);
			} catch (Exception e) {
				//errors here are not reported but logged
				logger.message(100, "rollback()",
					       WsrpCommandMessages.ERROR_DURING_ROLLBACK_1, new Object[] { e.getMessage() }, e);
			}
		}
		// Removes the registry entry made by create. A producer whose creation failed is null and
		// has nothing to remove.
		if (producer != null) {
			try {
				producerRegistry.remove(producer.getObjectID());
			} catch (Exception e) {
				//errors here are not reported but logged
				logger.message(100, "rollback()",
					       WsrpCommandMessages.ERROR_DURING_ROLLBACK_1, new Object[] { e.getMessage() }, e);
			}
		}
	}

}
