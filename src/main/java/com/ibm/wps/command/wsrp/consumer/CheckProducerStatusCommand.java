package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.wsrp.cmd.ParameterChecker;
import com.ibm.wps.wsrp.cmd.WsdlAccess;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;

/**
 * This command checks the status of a producer's WSDL.
 */

public class CheckProducerStatusCommand extends AuthorizedCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Acme Software 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " + "with Acme Software.";


	private ObjectID           objectId           = null;
	ProducerStatusBean producerStatusBean = null;

	/**
	 * Status-Objekte representing, if automatic
	 * steps to create a WSRP producer from an url to its WSDL have been successully
	 */
	private Status statusExistsWSDL       = null;
	private Status statusValidWSDL        = null;
	private Status statusExistsURLInWSDL  = null;


	private AccessControl       accessControl    = null;
	private String              wsdlURL          = null;
	private String              serviceDescriptionUrl = null;
	private String              registrationUrl       = null;
	private String              markupUrl             = null;
	private String              portletManagementUrl  = null;


	/**
	 * Returns true if required parameters are set
	 * and the command is authorized
	 * A call to super.isReadyToCallExecute() is already done.
	 * @return true if required parameters are set
	 *	   and the command is authorized
	 */
	public boolean isReadyToCallExecute() {
		// Only the producer ID is required here; the authorization check still runs afterwards
		// through the superclass.
		boolean requiredParametersSet = (objectId != null);
		return requiredParametersSet && super.isReadyToCallExecute();
	}


	public void reset() {
		super.reset();
		producerStatusBean = null;
		wsdlURL = null;
		serviceDescriptionUrl = null;
		registrationUrl = null;
		markupUrl = null;
		portletManagementUrl = null;
	}


	/**
	 * This method sets the WSRP producer's ObjectID from
	 * which the producer must be requested.
	 *
	 * @param objectId		 WSRP producer's ObjectID
	 */
	public void setProducerObjectId(ObjectID objectId) {
		this.objectId = objectId;
	}


	/**
	 *  This method returns the producer's status
	 *
	 *  @return A Bean representing the status information
	 */
	public ProducerStatusBean getProducerStatus() {
		return producerStatusBean;
	}


	/**
	 * Checks the parameters of this command
	 * @throws CommandException - on missing/wrong parameters
	 */
	protected void checkParameters() throws CommandException {
		if (objectId == null) {
			addMissingParameter("ObjectID");
			throwMissingParameterException();
		}
	}


	/**
	 * Check if the user is authorized to check
	 * a producer.
	 * @return boolean - true if authorized, else false
	 * @throws AuthorizationDataException - in case of error
	 */
	protected boolean isAuthorized() throws AuthorizationDataException {
		AccessControl ac = ACManager.getAccessControl();
		acPrincipal = ac.createPrincipal(user);
		// Viewing rights on this one producer are enough to check its status.
		PermissionCollection checkProducerPermissions = ac.getWSRPConsumerPermissionFactory().getViewProducerPermissions(objectId);
		return ac.hasPermission(acPrincipal, checkProducerPermissions);
	}


	/**
	 * Checks the producer's WSDL and fills the producer status bean.
	 * @throws CommandException - in case of error
	 */
	protected void internalExecute() throws CommandException {

		try {
			// get the producer object to be checked
			Producer producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(objectId);

			// the status-objects for automatic registration
			statusExistsWSDL      = getStatusIfWSDLExists(producer);
			// Reads the wsdlURL field filled by the previous step, so the order of these calls
			// matters. It runs even if the first check failed; a WSDLException or
			// NullPointerException then becomes a failed status instead of an exception.
			statusValidWSDL       = getStatusIfWSDLIsValid();
			// Uses the URL fields filled by getStatusIfWSDLIsValid. If the WSDL could not be read,
			// the service description URL is still null and is reported as not found.
			statusExistsURLInWSDL = getStatusIfExistsURLInWSDL();

			// create the producer status bean and add the different status informations
			producerStatusBean = new ProducerStatusBean();
			producerStatusBean.setStatusExistsWSDL(statusExistsWSDL);
			producerStatusBean.setStatusValidWSDL(statusValidWSDL);
			producerStatusBean.setStatusExistsURLInWSDL(statusExistsURLInWSDL);

		} catch (WSRPException e) {
			// Only a failed registry lookup ends here, and it throws. producerStatusBean is then
			// not built, so getProducerStatus returns null after reset.
			throwCommandFailedException(WsrpCommandMessages.PRODUCER_DOESNT_EXIST_0, e);
		}

	}


	/**
	 *
	 * Checks wether the producer's WSDL URL is set and valid
	 *
	 * @return A status object wether the producer's WSDL exists
	 * @param  producer	- the producer whose WSDL is checked
	 */
	private Status getStatusIfWSDLExists(Producer producer) {

		try {
			// get the producer's WSDL's URL
			wsdlURL = producer.getWsdlEndpoint();
		} catch (Throwable t) {
			// error reading the url
			if (logger.isLogging(111)) logger.text(111, "CheckProducerStatusCommand.getStatusIfWSDLExists()", " ", t);
			// Any failure while reading the endpoint becomes a negative status rather than failing
			// the whole command.
			return new Status(false, WsrpCommandMessages.PRODUCER_WSDL_DOESNT_EXIST_0);
		}

		// Null, then empty, then syntax are tested in this order so that each case reports its own
		// message.
		if(wsdlURL == null) {
			return new Status(false, WsrpCommandMessages.URL_OF_PRODUCER_WSDL_IS_NULL_0);
		}

		if (ParameterChecker.isEmptyString(wsdlURL)) {
			return new Status(false, WsrpCommandMessages.URL_OF_PRODUCER_WSDL_IS_EMPTY_0);
		} else if (ParameterChecker.isInvalidUrl(wsdlURL)) {
			return new Status(false, WsrpCommandMessages.URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1, new Object[] {wsdlURL});
		} else {
			return new Status(true, WsrpCommandMessages.PRODUCER_WSDL_EXISTS_0);
		}

	}


	/**
	 *
	 * Checks wether the producer's WSDL is valid e.g. can be read and contains WSRP ports.
	 *
	 * @return A status object wether the producer's WSDL is valid
	 */
	private Status getStatusIfWSDLIsValid() {

		try {
			Definition wsdlDefinition = null;
			Map   wsdlPorts = null;

			// read the wsdl file from the url
			wsdlDefinition = WsdlAccess.readWsdl(wsdlURL);

			if (wsdlDefinition != null) {
				wsdlPorts      = WsdlAccess.getWsrpPorts(wsdlDefinition);
			}
			else {
				// A missing definition is reported as a missing service description.
				return new Status(false, WsrpCommandMessages.WSDL_SERVICE_DESCR_NOT_FOUND_0);
			}

			if (wsdlPorts != null) {
				// get service description URL
				serviceDescriptionUrl = WsdlAccess.getSoapAddress(wsdlPorts, WsdlAccess.WSRP_SERVICE_DESCRIPTION_PORT_NAME);

				// get markup URL
				markupUrl = WsdlAccess.getSoapAddress(wsdlPorts, WsdlAccess.WSRP_MARKUP_PORT_NAME);

				// get registration and portlet management URL - optional -> Throwable
				try {
					// Each optional lookup has its own try block, so a failing registration
					// lookup does not skip the portlet management URL.
					registrationUrl = WsdlAccess.getSoapAddress(wsdlPorts, WsdlAccess.WSRP_REGISTRATION_PORT_NAME);
				} catch (Throwable t) {/* ignore */}
				try {
					portletManagementUrl = WsdlAccess.getSoapAddress(wsdlPorts, WsdlAccess.WSRP_PORTLET_MANAGEMENT_PORT_NAME);					
				} catch (Throwable t) {/* ignore */}
			}
			else {
				// The WSDL was read but has no WSRP ports.
				return new Status(false, WsrpCommandMessages.WSDL_PORT_INFO_NOT_FOUND_0);
			}


		} catch (WSDLException wsdle) {
			if (logger.isLogging(111)) logger.text(111, "CheckProducerStatusCommand.getStatusIfWSDLIsValid()", "The producer's WSDL is not valid.", wsdle);
			return new Status(false, WsrpCommandMessages.PRODUCER_WSDL_IS_NOT_VALID_0);
		} catch (NullPointerException npe) {
			if (logger.isLogging(111)) logger.text(111, "CheckProducerStatusCommand.getStatusIfWSDLIsValid()", "The producer's WSDL is not valid.", npe);
			return new Status(false, WsrpCommandMessages.PRODUCER_WSDL_IS_NOT_VALID_0);
		}

		return new Status(true, WsrpCommandMessages.PRODUCER_WSDL_IS_VALID_0);
	}


	/**
	 *
	 * Checks wether the producer's WSDL contains valid service description
	 * and markup URLs and, if present, valid registration and portlet management URLs
	 *
	 * @return A status object wether the producer's WSDL contains valid URLs
	 */
	private Status getStatusIfExistsURLInWSDL() {

		// Checks run in a fixed order and the first failure is returned. Service description and
		// markup URLs must be present. Registration and portlet management URLs are checked only
		// when present, so their absence still yields the success status.
		if (serviceDescriptionUrl != null) {
			if (ParameterChecker.isInvalidUrl(serviceDescriptionUrl)) {
				return new Status(false, WsrpCommandMessages.SERVICE_DESCR_URL_INVALID_1, new Object[] {serviceDescriptionUrl});
			} else {
				if (markupUrl != null) {
					if (ParameterChecker.isInvalidUrl(markupUrl)) {
						return new Status(false, WsrpCommandMessages.MARKUP_URL_INVALID_1, new Object[] {markupUrl});
					} else {
						if (registrationUrl != null) {
							if (ParameterChecker.isInvalidUrl(registrationUrl)) {
								return new Status(false, WsrpCommandMessages.REGISTRATION_URL_INVALID_1, new Object[] {registrationUrl});
							}
						}
						if (portletManagementUrl != null) {
							if (ParameterChecker.isInvalidUrl(portletManagementUrl)) {
								return new Status(false, WsrpCommandMessages.PORTLET_MANAGEMENT_URL_INVALID_1, new Object[] {portletManagementUrl});
							}
						}
					}
				}
				else {
					return new Status(false, WsrpCommandMessages.MARKUP_URL_NOT_FOUND_0);
				}
			}
		}
		else {
			return new Status(false, WsrpCommandMessages.SERVICE_DESCR_URL_NOT_FOUND_0);
		}

		return new Status(true, WsrpCommandMessages.PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0);

	}

}
