package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.LocalizedSetter;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.wsrp.cmd.ParameterChecker;
import com.ibm.wps.wsrp.cmd.ProducerStubImpl;
import com.ibm.wps.wsrp.cmd.WsdlAccess;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.ProducerRegistry;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.util.IteratorHelper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;

/**
 * This command modifies the given producer,
 * according to the given parameters.
 */
public class ModifyProducerCommand extends AuthorizedCommand implements LocalizedSetter
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	// Parameters. 
	// Order is the same as in parameterSet-array.
	private final static int		PARAM_UNIQUE_NAME			= 0;
	/**
	 * Indexes into parameterSet. Its seven entries match these seven constants, so a new parameter
	 * needs both.
	 */
	private final static int		PARAM_WSDL_URL				= 1;
	private final static int		PARAM_REG_REQUIRED			= 2;
	private final static int		PARAM_LOCAL_INFO			= 3;
	private final static int		PARAM_REG_KEY				= 4;
	private final static int		PARAM_REG_PROPERTY			= 5;
	private final static int		PARAM_USER_ATTR				= 6;
		
	private ProducerStub		producerStub				= null;
	private String				uniqueName					= null;
	private String				wsdlUrl						= null;
	private boolean				registrationRequired		= false;
	private Localized			localized					= null;
	private ProducerStubImpl 	modifiedProducerStubImpl 	= null;
	/**
	 * Records which setters were called, so an explicit null or false is told apart from an unset
	 * value.
	 */
	private boolean[] 			parameterSet			= { false, false, false, false, false, false, false };
	private boolean 			registrationRequiredSet 	= false;
	private boolean				resetWsdlUrl 				= false;
	private ProducerStubImpl	producerStubImpl 			= null;
	private AccessControl ac = null;

	private String serviceDescriptionUrl = null;
	private String markupUrl = null;
	private String registrationUrl= null;
	private List registrationProperties = null;
	private String portletManagementUrl = null;
	private Set userAttributes = null;
	private String registrationKey = null;
	/**
	 * Looked up once at class load and shared by all instances.
	 */
	private static ProducerRegistry producerRegistry = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry();


	/**
	 * Signature: 
	 * 		@ return boolean true if the command is ready to be executed,
	 * 			if all required parameters are set, false otherwise.
	 */
	public boolean isReadyToCallExecute()
	{
		boolean requiredParametersSet = producerStub != null;
		return requiredParametersSet && super.isReadyToCallExecute();
	}


	/**
	 * Signature: 
	 * 		@ return void
	 */
	public void reset()
	{
		//not resetting the producer stub; the wsdl url if resetWsdlUrl is set or it was not set
		modifiedProducerStubImpl = null;
		// parameterSet flags are not cleared, so setters called before a reset still count as set.
		if( resetWsdlUrl || !parameterSet[ PARAM_WSDL_URL ] )
			wsdlUrl = null;
		super.reset();
	}


	/**
	 * The ProducerStub to modify.
	 * This parameter is required.
	 * Signature: 
	 * 		@parameter ProducerStub aProducer
	 * 		@ return void
	 */
	public void setProducer( ProducerStub aProducer )
	{
		producerStub = aProducer;
	}

	/**
	 * The ProducerStub's ObjectID.
	 * Signature: 
	 * 		@parameter ObjectID oid
	 * 		@ return void
	 */
	public void setProducer( ObjectID oid )
	{
		// A failed lookup leaves the stub null, which checkParameters then reports as a missing
		// ProducerStub.
		try
		{
			Producer producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(oid);
			producerStub = new ProducerStubImpl(producer);
		} catch (WSRPException e)
		{
			producerStub = null;
		}
	}

	
 	/**
 	 * Sets the producer's unique name.
 	 * @param aName the unique name
 	 * @return void
 	 */
	public void setUniqueName( String aName )
	{
		uniqueName = aName;
		parameterSet[ PARAM_UNIQUE_NAME ] = true;
	}
	

	/**
	 * Sets the WSDL endpoint.
	 * @param producerWsdlUrl URL to the WSDL.
	 * Signature:	 
	 * 		@parameter String producerWsdlUrl
	 * 		@return void
	 */
	public void setWsdlUrl( String producerWsdlUrl )
	{
		wsdlUrl = producerWsdlUrl;
		parameterSet[ PARAM_WSDL_URL ] = true;
	}

	
	/**
	 * Indicates wether a registration is required at the producer.
	 * This parameter is optional, if not specified, then its
	 * current value is used.
	 * Signature:
	 * 		@parameter boolean required
	 * 		@return void	
	 */
	public void setIsRegistrationRequired( boolean required )
	{
		registrationRequired = required;
		registrationRequiredSet = true;
		parameterSet[ PARAM_REG_REQUIRED ] = true;
	}

	
	/**
	 * The localized information for this producer.
	 * This parameter is optional. If this parameter is not specified
	 * this the existing localized information is used.
	 * Signature: 
	 * 		@parameter Localized aLocalized
	 * 		@return void
	 */
	public void setLocalizedInformation( Localized aLocalized )
	{
		localized = aLocalized;
		parameterSet[ PARAM_LOCAL_INFO ] = true;
	}

	
	/**
	 * The registration key.
	 * This parameter is optional.
	 * Signature: 
	 * 		@parameter String aRegistrationKey
	 * 		@return void
	 */
	public void setRegistrationKey(String aRegistrationKey)
	{
		registrationKey = aRegistrationKey;
		parameterSet[ PARAM_REG_KEY ] = true;
	}
	
 	/**
	 * List of RegistrationProperty objects used for the registration
	 * This parameter is optional.
	 * Signature: 
	 * 		@parameter List aRegistrationProperties
	 * 		@return void
	 */
	public void setRegistrationProperties(List aRegistrationProperties)
	{
		parameterSet[ PARAM_REG_PROPERTY ] = true;
		registrationProperties = aRegistrationProperties;
	}


	/**
	 * Sets the UserAttribute set
	 * This is optional.
	 * Signature: 
	 * 		@parameter Set of UserAttribute
	 * 		@return void
	 */
	public void setUserAttributes(Set aUserAttributes)
	{
		parameterSet[ PARAM_USER_ATTR ] = true;
		userAttributes = aUserAttributes;
	}


	/**
	 * Return the modified ProducerStub, i.e. a stub representing the 
	 * newly created or modified producer.
	 * Signature: 
	 * 		@return the newly created or modified producer
	 * 		@parameter none
	 */
	public ProducerStub getProducer()
	{
		return modifiedProducerStubImpl;
	}

	
	/**
	 * Checks the parameter.
	 * Signature: 
	 * 		@parameter none
	 * 		@return void
	 * 		@throws CommandException if a parameter is missing or constraint is violated
	 */
	protected void checkParameters() throws CommandException
	{
		if (producerStub==null)
		{
			addMissingParameter("ProducerStub");
		} 
		else 
		{
			try
			{
				// Only ProducerStubImpl is accepted; any other implementation is reported as an
				// invalid parameter.
				producerStubImpl = (ProducerStubImpl)producerStub;
			} catch( ClassCastException cce ) 
			{
				addInvalidParameter( "ProducerStub" );
			}
		}
		// Only a non-null name is checked; an empty one is reported as missing.
		if (uniqueName != null && ParameterChecker.isEmptyAndNotNull(uniqueName))
		{
			addMissingParameter("UniqueName");
		}
		if (wsdlUrl != null && ParameterChecker.isInvalidUrl(wsdlUrl))
		{
			addInvalidParameter("WSDLUrl");
		}
		// Missing parameters are reported before invalid ones.
		throwMissingParameterException();
		throwInvalidParameterException();
	}

    protected boolean isAuthorized() throws AuthorizationDataException
    {
       //return false -> the command must not execute, return true ->
       //the command can execute
       ac = ACManager.getAccessControl();
       acPrincipal = ac.createPrincipal( user );
       // Dereferences producerStub, so it must be set before this runs.
       PermissionCollection modifyProducerPermissions = ac.getWSRPConsumerPermissionFactory().getEditProducerPermissions(producerStub.getObjectID());
       boolean isAuthorized = ac.hasPermission(acPrincipal, modifyProducerPermissions);
       
       return isAuthorized;
   }

	/**
	 * Execution begins here.
	 * Default behaviour is as follows:
	 * 1. Validate and get WSRP URLs from WSDL URL, or take them from the current producer.
	 * 2. Take unspecified parameters from the current producer.
	 * 3. Modify the producer in the producer registry.
	 * Signature: 
	 * 		@return void
	 * 		@parameter none
	 * 		@throws CommandException if execution failed
	 */
	protected void internalExecute() throws CommandException, WSRPException
	{
		//if parameters WSDL-URL is set then determine _all_ WSRP urls
		if(wsdlUrl != null)
		{
			// If not specified in parameters, registrationRequired takes the producer's current
			// value before the ports are read, so the registration port is read when it is needed.
			if(!parameterSet[PARAM_REG_REQUIRED])
				registrationRequired = producerStub.isRegistrationRequired();
			determineWsrpUrls();
			checkWsrpUrls();
		}
		else
		{

			// With the flag set and the value null, the caller cleared the URL explicitly and null
			// is passed on. The four endpoints are still taken from the current producer.
			if (!parameterSet[PARAM_WSDL_URL])
			{ 
				wsdlUrl = producerStub.getWsdlEndPoint();
			}
			
			serviceDescriptionUrl = producerStub.getServiceDescriptionInterfaceEndPoint();
			registrationUrl = producerStub.getRegistrationInterfaceEndPoint();
			markupUrl = producerStub.getMarkupInterfaceEndPoint();
			portletManagementUrl = producerStub.getPortletManagementInterfaceEndPoint();
		}

		// Leave current value if not specified in parameters.
		if(!parameterSet[PARAM_REG_REQUIRED])
			registrationRequired = producerStub.isRegistrationRequired();
		
		// Leave current value if not specified in parameters.
		if (!parameterSet[PARAM_LOCAL_INFO])
			localized = producerStub;
		
		// Leave current value if not specified in parameters.
		if(!parameterSet[PARAM_USER_ATTR])
			userAttributes = IteratorHelper.convertToSet(producerStub.getInternalProducer().getUserAttributes());

		// registrationProperties is passed as given, null if never set.
		producerRegistry.modify( producerStub.getObjectID(), localized, wsdlUrl, 
									serviceDescriptionUrl, registrationUrl, markupUrl, 
									portletManagementUrl, userAttributes,
									registrationProperties );
		modifiedProducerStubImpl = new ProducerStubImpl( producerRegistry.getProducer( producerStub.getObjectID() ) );
	}


	
	/* 
	 * Getting URLs from Producer WSDL
	 * Signature: 
	 * 		@return void
	 * 		@parameter none
	 * 		@throws CommandException if URL check fails.
	 */
	private void determineWsrpUrls() throws CommandException
	{
		try
		{
			// A null definition fails with a service-description-not-found message.
			Definition wsdlDefinition = WsdlAccess.readWsdl( wsdlUrl );
			Map wsdlPorts = null;
			if ( wsdlDefinition != null )
			{ 
				wsdlPorts = WsdlAccess.getWsrpPorts( wsdlDefinition );
			} else {
				throwCommandFailedException( WsrpCommandMessages.WSDL_SERVICE_DESCR_NOT_FOUND_0 );
			}

			if ( wsdlPorts != null )
			{
				serviceDescriptionUrl = WsdlAccess.getSoapAddress( wsdlPorts, WsdlAccess.WSRP_SERVICE_DESCRIPTION_PORT_NAME );
				markupUrl = WsdlAccess.getSoapAddress( wsdlPorts, WsdlAccess.WSRP_MARKUP_PORT_NAME );
				if ( registrationRequired )
					registrationUrl = WsdlAccess.getSoapAddress( wsdlPorts, WsdlAccess.WSRP_REGISTRATION_PORT_NAME );
				// Any failure leaves portletManagementUrl null.
				try {
					portletManagementUrl = WsdlAccess.getSoapAddress( wsdlPorts, WsdlAccess.WSRP_PORTLET_MANAGEMENT_PORT_NAME );
				} catch (Throwable t) {} // the portlet management port is optional
			} else {
				throwCommandFailedException( WsrpCommandMessages.WSDL_PORT_INFO_NOT_FOUND_0 );
			}
		}
		catch ( WSDLException wsdle ) 
		{
			throwCommandFailedException( WsrpCommandMessages.ERROR_READING_WSDL_2, new Object[] { wsdlUrl, wsdle.getMessage() }, wsdle );
		}
	}
	
	
	/* 
	 * Checking the WSRP Urls (the registration url only if registration is required).
	 * Signature: 
	 * 		@return void
	 * 		@parameter none
	 * 		@throws CommandException if URL check fails.
	 */
	private void checkWsrpUrls() throws CommandException
	{
		// checking of URLs
		if ( serviceDescriptionUrl != null )
		{
			// Service description and markup URLs are required. The registration URL is required
			// only when registration is required, and the portlet management URL is not checked.
			if ( ParameterChecker.isInvalidUrl( serviceDescriptionUrl ))
			{
				throwCommandFailedException( WsrpCommandMessages.SERVICE_DESCR_URL_INVALID_1, new Object []{ serviceDescriptionUrl });
			}
		} else {
			throwCommandFailedException( WsrpCommandMessages.SERVICE_DESCR_URL_NOT_FOUND_0 );
		}
		if ( markupUrl != null )
		{
			if ( ParameterChecker.isInvalidUrl( markupUrl ) )
			{
				throwCommandFailedException( WsrpCommandMessages.MARKUP_URL_INVALID_1, new Object []{ markupUrl });
			}
		} else {
			throwCommandFailedException( WsrpCommandMessages.MARKUP_URL_NOT_FOUND_0 );
		}
		if ( registrationRequired )
		{
			if ( registrationUrl != null )
			{
				if ( ParameterChecker.isInvalidUrl( registrationUrl ) )
				{
					throwCommandFailedException( WsrpCommandMessages.REGISTRATION_URL_INVALID_1, new Object []{ registrationUrl });
				}
			} else {
				throwCommandFailedException( WsrpCommandMessages.REGISTRATION_URL_NOT_FOUND_0 );
			}
		}
	}
}
