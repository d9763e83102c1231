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
  * <code>CheckProducerStatusCommand</code> checks if a WSRP producer has a valid WSDL.
  */
public class CheckProducerStatusCommand extends AuthorizedCommand
{
	/**
	 * Holds the notice text as a string constant inside the class.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// Attribute
	/** Object id of the producer to execute the check */
    private ObjectID objectId = null;
	/** Bean containing the status information */
	ProducerStatusBean producerStatusBean = null;
    
	// Bean attributes
	/** Status if the WSDL exists */
	private Status statusExistsWSDL = null;
	/** Status if the WSDL is valid */
    private Status statusValidWSDL = null;
	/** Status if the mandatory URLs exist in the WSDL */
    private Status statusExistsURLInWSDL = null;
	
	// helpers
	/** The AccessControl service */
	private AccessControl accessControl = null;
	/** URL to the WSDL */
	private String wsdlURL = null;
	/** URL to the service description info */
	private String serviceDescriptionUrl = null;
	/** URL to the registration information */
	private String registrationUrl = null;
	/** URL to the markup information */
	private String markupUrl = null;
	/** URL to the portlet management information */
	private String portletManagementUrl = null;

	
	/**
  	 * Checks if the execute-method may be called.
  	 * @return true, if the command is ready to call execute
	 * @see Command#isReadyToCallExecute()
  	 */
	 public boolean isReadyToCallExecute()
	 {
		// Only the producer object id is required here; the superclass adds its own conditions.
		boolean requiredParametersSet = (objectId != null);
		return requiredParametersSet && super.isReadyToCallExecute(); 
	 }
	
	/** 
  	 * Resets the command allowing to set new initialization parameters and
  	 * to execute again.
  	 * Called by the Command class.
  	 * @see Command#reset
  	 */
  	public void reset()
  	{
		super.reset();
		
		producerStatusBean = null;
		wsdlURL = null;
		serviceDescriptionUrl = null;
		registrationUrl = null;
		markupUrl = null;
		portletManagementUrl = null;
	}

	/**
	 * Sets the object id of the producer to execute the check
	 * @param objectId The object id of the producer to execute the check
	 */
	public void setProducerObjectId(ObjectID objectId)
	{
		this.objectId = objectId;
	}

	/**
	 * @return The <code>ProducerStatusBean</code> containing the information 
	 * of the status checking
	 */
	public ProducerStatusBean getProducerStatus()
	{
		return producerStatusBean;
	}
	
	
	/**
	 * Checks if the required parameters are set. If not, aggregates an exception to be thrown
	 * @throws CommandException
	 * @see com.ibm.wps.command.Command#checkParameters()
	 */
	 protected void checkParameters() throws CommandException
  	 {
		if (objectId == null)
		{
	      addMissingParameter( "ObjectID" );
		  throwMissingParameterException(); 
		}
    }

	
	/**
	 * Determines if the command execution is authorized.
	 * @return true, if the command execution is authorized
	 * @see com.ibm.wps.command.wsrp.AuthorizedCommand#isAuthorized()
	 */
	 protected boolean isAuthorized() throws AuthorizationDataException
	 {
		AccessControl ac = ACManager.getAccessControl();
	 	acPrincipal = ac.createPrincipal( user );
	 	// Needs only the view permission on this one producer, so objectId must already be set.
	 	PermissionCollection checkProducerPermissions = ac.getWSRPConsumerPermissionFactory().getViewProducerPermissions( objectId );
	 	boolean isAuthorized = ac.hasPermission( acPrincipal, checkProducerPermissions ); 
	 	return isAuthorized;
	 }

	
	/**
	 * checks if the producerWsrpWSDL is in valid state
	 * @throws CommandException
	 * @see com.ibm.wps.command.Command#internalExecute()
	 */
  	protected void internalExecute() throws CommandException
	{
		try
		{
            Producer producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer( objectId );
		
			// Order matters: each check reads fields set by the one before. getStatusIfWSDLIsValid
			// reads wsdlURL, and getStatusIfExistsURLInWSDL reads the port URLs. All three checks
			// run even when an earlier one fails.
			statusExistsWSDL = getStatusIfWSDLExists( producer );
			statusValidWSDL = getStatusIfWSDLIsValid();
			statusExistsURLInWSDL = getStatusIfExistsURLInWSDL();
		
			producerStatusBean = new ProducerStatusBean();
			producerStatusBean.setStatusExistsWSDL(statusExistsWSDL);
			producerStatusBean.setStatusValidWSDL(statusValidWSDL);
			producerStatusBean.setStatusExistsURLInWSDL(statusExistsURLInWSDL);
		}
		catch(WSRPException e)
		{
  			// A WSRPException from the registry lookup is reported as a missing producer, whatever
  			// its cause.
  			throwCommandFailedException( WsrpCommandMessages.PRODUCER_DOESNT_EXIST_0, e );
		}
	}

	
	/**
	 * Checks if the producer's WSDL URL exists and is a valid URL
	 * @return <code>Status</code> object that represents the check result
	 */
  	private Status getStatusIfWSDLExists( Producer producer )
	{
	    try
	    {
    		// Any Throwable from the endpoint lookup is logged and reported as a missing WSDL, not
    		// as a failed command.
    		wsdlURL = producer.getWsdlEndpoint();
    	}
    	catch( Throwable t )
    	{
    		if( logger.isLogging( 111 ) )
    		{
                logger.text( 111, "CheckProducerStatusCommand.getStatusIfWSDLExists()", " " , t );
    		}
    		return new Status( false, WsrpCommandMessages.PRODUCER_WSDL_DOESNT_EXIST_0 );		
        }
		// The checks go from null to empty to malformed, and each has its own message. Only the
		// malformed case passes the URL as an argument; the _1 key suffix matches one argument, _0
		// matches none.
		if (wsdlURL == null)
		{
			return new Status( false, WsrpCommandMessages.URL_OF_PRODUCER_WSDL_IS_NULL_0 );
		}
		if (ParameterChecker.isEmptyString(wsdlURL))
		{
			return new Status( false, WsrpCommandMessages.URL_OF_PRODUCER_WSDL_IS_EMPTY_0);
		}
		if (ParameterChecker.isInvalidUrl( wsdlURL ))
		{
			return new Status( false, WsrpCommandMessages.URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1, new Object[] { wsdlURL } );
		}
		return new Status( true, WsrpCommandMessages.PRODUCER_WSDL_EXISTS_0 );
	}

	/**
	 * Checks if the producerWsrpWSDL is in valid state
	 * @return <code>Status</code> object that represents the check result
	 */
  	private Status getStatusIfWSDLIsValid()
	{
		try
		{
			// Get the wsdl
			Definition wsdlDefinition = WsdlAccess.readWsdl(wsdlURL);
			Map wsdlPorts = null;
			if (wsdlDefinition == null)
			{
				return new Status( false, WsrpCommandMessages.WSDL_SERVICE_DESCR_NOT_FOUND_0 );
			}
			else
			{
				wsdlPorts = WsdlAccess.getWsrpPorts(wsdlDefinition);
				if (wsdlPorts == null)
				{
					return new Status( false, WsrpCommandMessages.WSDL_PORT_INFO_NOT_FOUND_0 );
				}
				else
				{
					// Service description and markup lookups sit outside the inner try. If they
					// throw anything other than WSDLException or NullPointerException, the
					// exception leaves this method.
					serviceDescriptionUrl = WsdlAccess.getSoapAddress(wsdlPorts,WsdlAccess.WSRP_SERVICE_DESCRIPTION_PORT_NAME);
					markupUrl = WsdlAccess.getSoapAddress(wsdlPorts,WsdlAccess.WSRP_MARKUP_PORT_NAME);
					try
					{
						// Each optional lookup has its own try, so a failing registration lookup
						// does not skip the portlet management lookup.
						registrationUrl = WsdlAccess.getSoapAddress(wsdlPorts,WsdlAccess.WSRP_REGISTRATION_PORT_NAME);
					}
					catch(Throwable t)
					{
						// registrationUrl is optional
					}
					try
					{
						portletManagementUrl = WsdlAccess.getSoapAddress(wsdlPorts,WsdlAccess.WSRP_PORTLET_MANAGEMENT_PORT_NAME);
					}
					catch(Throwable t)
					{
						// portletManagementUrl is optional
					}
				}
			}			
		}
		catch( WSDLException wsdle )
		{
			if( logger.isLogging( 111 ) )
			{
				logger.text(111,"CheckProducerStatusCommand.getStatusIfWSDLIsValid()","The producer's WSDL is not valid.",wsdle);
			}

			return new Status( false, WsrpCommandMessages.PRODUCER_WSDL_IS_NOT_VALID_0 );
		}
		catch( NullPointerException npe )
		{
			if( logger.isLogging( 111 ) )
			{
				logger.text(111,"CheckProducerStatusCommand.getStatusIfWSDLIsValid()","The producer's WSDL is not valid.",npe);
			}

			return new Status( false, WsrpCommandMessages.PRODUCER_WSDL_IS_NOT_VALID_0 );
		}

		// Reached only when both a definition and WSRP ports were found; it does not depend on
		// which port URLs were resolved.
		return new Status( true, WsrpCommandMessages.PRODUCER_WSDL_IS_VALID_0 );
	}
	
	/**
	 * Checks if the service URLs found in the WSDL exist and are valid
	 * @return <code>Status</code> object that represents the check result
	 */
  	private Status getStatusIfExistsURLInWSDL()
	{
		// The service description and markup URLs are mandatory and checked first, in that order.
		// Registration and portlet management are validated only when present.
		if (serviceDescriptionUrl != null)
		{
			if (ParameterChecker.isInvalidUrl(serviceDescriptionUrl))
			{
				return new Status( false, WsrpCommandMessages.SERVICE_DESCR_URL_INVALID_1, new Object[] { serviceDescriptionUrl } );
			}
			if (markupUrl != null)
			{
				if (ParameterChecker.isInvalidUrl(markupUrl))
				{
					return new Status( false, WsrpCommandMessages.MARKUP_URL_INVALID_1, new Object[] { markupUrl } );
				}
				if (registrationUrl != null &&
					ParameterChecker.isInvalidUrl(registrationUrl))
				{
					return new Status( false, WsrpCommandMessages.REGISTRATION_URL_INVALID_1, new Object[] { registrationUrl } );
				}
				if (portletManagementUrl != null &&
					ParameterChecker.isInvalidUrl(portletManagementUrl))
				{
					return new Status( false, WsrpCommandMessages.PORTLET_MANAGEMENT_URL_INVALID_1, new Object[] { portletManagementUrl } );
				}
			}
			else
			{
				return new Status( false, WsrpCommandMessages.MARKUP_URL_NOT_FOUND_0 );
			}
		}
		else
		{
			return new Status( false, WsrpCommandMessages.SERVICE_DESCR_URL_NOT_FOUND_0 );
		}
		// Returned even when the optional registration or portlet management URLs are null.
		return new Status( true, WsrpCommandMessages.PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0 );
	}
	
        
}
