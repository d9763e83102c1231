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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;

import oasis.names.tc.wsrp.v1.types.Property;

/**
 * This Command can be used to modify the properties of an already
 * existing WSRPProducerDescriptor. 
 * This commands provides setter methods for all properties to modify. 
 * This way the developer can set new property values. However, the producer
 * must be set before the command is executed. If no new 
 * property value is set, then the previous one is kept.
 */
public class ModifyProducerCommand extends AuthorizedCommand implements LocalizedSetter
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * These are indexes into parameterSet. Each must be unique and below its length of 7.
	 */
	private static final int PARAM_UNIQUE_NAME = 0;
	private static final int PARAM_WSDL_URL = 1;
	private static final int PARAM_REG_REQUIRED = 2;
	private static final int PARAM_LOCAL_INFO = 3;
	private static final int PARAM_REG_KEY = 4;
	private static final int PARAM_REG_PROPERTY = 5;
	private static final int PARAM_USER_ATTR = 6;
	
	private ProducerStub producerStub = null;
	private String uniqueName = null;
	private String wsdlUrl = null;
	private boolean registrationRequired = false;
	private Localized localized = null;
	private ProducerStubImpl modifiedProducerStubImpl = null;
	/**
	 * Records which setters were called, so internalExecute falls back to the producer's current
	 * value only for the parameters not set.
	 */
	private boolean[] parameterSet = { false, false, false, false, false, false, false };
	private boolean registrationRequiredSet = false;
	private boolean resetWsdlUrl = false;
	
	// internal variables
	
	private ProducerStubImpl producerStubImpl = null;
	private AccessControl ac = null;
	private String serviceDescriptionUrl = null;
	private String markupUrl = null;
	private String registrationUrl = null;
	
	private List registrationProperties = null;
	private String portletManagementUrl = null;
    
	private Set userAttributes = null;
	private String registrationKey = null;
		
	/**
	 * The registry is looked up once when the class loads and is shared by all instances.
	 */
	private static ProducerRegistry producerRegistry = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry();

    /**
     * Checks that this command is ready for execution.
     * @return True if all required parameters are set; false otherwise.
     */
	public boolean isReadyToCallExecute()
	{
		final boolean requiredParametersSet = producerStub != null;
		return requiredParametersSet && super.isReadyToCallExecute();
	}

    /**
     * Resets the result of this command.
     */
	public void reset() 
	{
		modifiedProducerStubImpl = null;
		// Parameters and their parameterSet flags survive reset, so another execute applies the
		// same changes. wsdlUrl is cleared when resetWsdlUrl is true or when it was not set.
		if (resetWsdlUrl || parameterSet[PARAM_WSDL_URL] == false) wsdlUrl = null;
		super.reset();
	}
	
	/**
	 * Sets the producer that will be modified in this command.
	 * @param aProducer The producer
	 */
	public void setProducer(ProducerStub aProducer)
	{
		producerStub = aProducer;
	}
    
    /**
     * Sets producer by ID.
     * @param oid The ObjectID of the producer.
     */
    public void setProducer( ObjectID oid )
    {
        // If the lookup fails, producerStub becomes null instead of the setter throwing, and
        // checkParameters then reports it as missing.
        try
        {
            Producer producer = 
                ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer( oid );
            // Wrapping the producer in ProducerStubImpl satisfies the cast in checkParameters.
            producerStub = new ProducerStubImpl( producer );
        }
        catch( WSRPException wsrpe )
        {
            // producer could not be retrieved
            producerStub = null;
        }
    }

	/** 
	 * Sets producer name to the one passed in.
	 * 
     * @param aName Presentation label for the producer.
	 */
    public void setUniqueName(String aName) 
    {
    	uniqueName = aName;
    	parameterSet[PARAM_UNIQUE_NAME] = true;
	}

	/** 
	 * Sets URL for WSDL description file for producer.
     * @param producerWsdlUrl WSDL URL
     */
    public void setWsdlUrl(String producerWsdlUrl)
    {
    	wsdlUrl = producerWsdlUrl;
		parameterSet[PARAM_WSDL_URL] = true;
    }

    /** 
     * 
     * Sets registrationRequired variable.
     * @param required The new value for isRegistrationRequired
     */
    public void setIsRegistrationRequired(boolean required)
    {
    	registrationRequired = required;
    	registrationRequiredSet = true;
    	parameterSet[PARAM_REG_REQUIRED] = true;
    }

	/**
	 * Sets the localized for this producer.
	 * @param aLocalized The Localized object.
	 */
	public void setLocalizedInformation( Localized aLocalized )
    {		
    	localized = aLocalized;
    	parameterSet[PARAM_LOCAL_INFO] = true;
	}
	
	/**
	 * @param aRegistrationKey the registration key for this producer
	 */
	public void setRegistrationKey( String aRegistrationKey )
	{
		registrationKey = aRegistrationKey;
		parameterSet[PARAM_REG_KEY] = true;
	}

	/** 
	 * 
	 * Sets this Producer's registration properties.
     * 
	 * @param aRegistrationProperties 
	 *  A List of WSRP 1.0 Property objects which represent the
	 *  registration properties.
	 */
    public void setRegistrationProperties( List aRegistrationProperties )
    {
    	parameterSet[PARAM_REG_PROPERTY] = true;
    	registrationProperties = aRegistrationProperties;
    }

	 /** 
	 * Adds a registration property with the given name and string value.
	 * @param key the property name
	 * @param value the property value
	 */
    public void setRegistrationProperty( String key, String value )
    {
        // The first call starts a new list and later calls append to it. Duplicate keys are all
        // kept. A list passed to setRegistrationProperties is appended to, and a later call to
        // that setter replaces everything.
        if ( registrationProperties == null ) 
        {
            parameterSet[PARAM_REG_PROPERTY] = true;
            registrationProperties = new ArrayList();
        }
        Property prop = new Property();
        prop.setName( key );
        prop.setStringValue( value );
        registrationProperties.add( prop );
    }

	/** 
	 * Sets the user attributes.
	 * @param aUserAttributes 
	 */
	public void setUserAttributes( Set aUserAttributes )
	{
		parameterSet[PARAM_USER_ATTR] = true;
		userAttributes = aUserAttributes;
	}

	/** 
	 * Adds a user attribute.
	 * @param attribute
	 */
	public void setUserAttribute( String attribute )
	{
		// The HashSet drops duplicate attributes. A set given earlier through setUserAttributes is
		// added to directly.
		if ( userAttributes == null ) 
		{
			parameterSet[PARAM_USER_ATTR] = true;
			userAttributes = new HashSet();
		}
		userAttributes.add( attribute );
	}

	/**
	 * @return The modified producer stub, if any.
	 */
	public ProducerStub getProducer()
	{
		return modifiedProducerStubImpl;
	}
	
	/**
	 * Check the parameters.
	 * @throws CommandException
	 * @see com.ibm.wps.command.wsrp.AuthorizedCommand#checkParameters()
	 */
    protected void checkParameters() throws CommandException
	{
		if (producerStub == null)
		{
			addMissingParameter("ProducerStub");
		}
		else
		{
			try
			{
				// Only ProducerStubImpl is accepted. Any other stub type is reported as invalid,
				// not missing.
				producerStubImpl = (ProducerStubImpl) producerStub;
			}
			catch (ClassCastException cce)
			{
				addInvalidParameter("ProducerStub");
			}
		}	
		 
		// A null name means "keep the current name". Only a non-null empty name is rejected.
		if ( ( uniqueName != null ) && ParameterChecker.isEmptyAndNotNull( uniqueName ) )
		{
			addMissingParameter("UniqueName");
		}
		
        if ( wsdlUrl != null )
        {
        	if ( ParameterChecker.isInvalidUrl( wsdlUrl ) )
			{
				addInvalidParameter( "WSDLUrl" );
			}
        }
        // Missing parameters are raised before invalid ones.
        throwMissingParameterException();
        throwInvalidParameterException();
	}
    
	/**
	 * 
	 * The user is authorized if he has edit-producer permissions
	 * on the producer.
	 * 
	 * @return true if execution is authorized, false otherwise
	 * @throws AuthorizationDataException if the current user could not be
	 *  	   authorized due to errors when retrieving the authorization data.
     * @see com.ibm.wps.command.wsrp.AuthorizedCommand#isAuthorized()
	 */
	protected boolean isAuthorized() throws AuthorizationDataException
	{
        // Authorization check.
    	ac = ACManager.getAccessControl();
        acPrincipal = ac.createPrincipal(user);
        
        PermissionCollection modifyProducerPermissions = ac.getWSRPConsumerPermissionFactory().getEditProducerPermissions(producerStub.getObjectID());
        final boolean isAuthorized = ac.hasPermission(acPrincipal, modifyProducerPermissions);
        return isAuthorized;
    }

	/**
     * 
     * @throws CommandException Value that this either could not contact
     * 								the producer using the given WSDL url or 
     * 								the all URLs retreived from the WSDL were not
     * 								accepted by the producer.
     */
	protected void internalExecute() throws CommandException, WSRPException
	{		
		if ( parameterSet[PARAM_REG_REQUIRED] == false ) registrationRequired = producerStub.isRegistrationRequired();

		// A new WSDL URL causes every endpoint to be re-read from the WSDL and validated.
		// Otherwise the producer's stored endpoints are reused unchanged.
		if ( wsdlUrl != null )
		{
			// Just reget services if wsdl url is modified
			determineWsrpUrls();
			checkWsrpUrls();
		}
		else
		{
			 // wsdl Url not modified, use same urls as before
			if ( parameterSet[PARAM_WSDL_URL] == false ) wsdlUrl = producerStub.getWsdlEndPoint();
			serviceDescriptionUrl = producerStub.getServiceDescriptionInterfaceEndPoint();
			registrationUrl = producerStub.getRegistrationInterfaceEndPoint();
			markupUrl = producerStub.getMarkupInterfaceEndPoint();
			portletManagementUrl = producerStub.getPortletManagementInterfaceEndPoint();
		}
		
		// When no new localized information is given, the stub itself serves as the Localized
		// source.
		if ( parameterSet[PARAM_LOCAL_INFO] == false ) 	localized = producerStub;

		if ( parameterSet[PARAM_USER_ATTR] == false ) userAttributes = 
            IteratorHelper.convertToSet( producerStub.getInternalProducer().getUserAttributes() );
                
		// Modify producer of producer registry
		producerRegistry.modify( 
            producerStub.getObjectID(), 
            localized,
			wsdlUrl,
			serviceDescriptionUrl, 
            registrationUrl, 
            markupUrl, 
			portletManagementUrl, 
			userAttributes,
            registrationProperties
        );
		modifiedProducerStubImpl = new ProducerStubImpl( producerRegistry.getProducer( producerStub.getObjectID() ) );
	}


	/**
	 * This method retrieves the url for the serviceDescriptionUrl
	 * interface, the markupUrl interface, and possibly the 
	 * registrationUrl interface. It throws a CommandException if the 
	 * either the WSDL could not be read or the required service URLs 
	 * are not available in the WSDL. 
	 * @throws CommandException
	 */
    private void determineWsrpUrls() throws CommandException
    {
    	try
		{
			Definition wsdlDefinition = WsdlAccess.readWsdl(wsdlUrl);
			Map wsdlPorts = null;
			// A null definition is reported as the service description not being found.
			if (wsdlDefinition != null)
			{
				wsdlPorts = WsdlAccess.getWsrpPorts(wsdlDefinition);
			}
			else
			{
				throwCommandFailedException(WsrpCommandMessages.WSDL_SERVICE_DESCR_NOT_FOUND_0);
			}

			if (wsdlPorts != null)
			{
				serviceDescriptionUrl = WsdlAccess.getSoapAddress(wsdlPorts, WsdlAccess.WSRP_SERVICE_DESCRIPTION_PORT_NAME);
				markupUrl = WsdlAccess.getSoapAddress(wsdlPorts, WsdlAccess.WSRP_MARKUP_PORT_NAME);
 
				// The registration port is looked up only when registration is flagged as
				// required.
				if (registrationRequired)
				{
					registrationUrl = WsdlAccess.getSoapAddress(wsdlPorts, WsdlAccess.WSRP_REGISTRATION_PORT_NAME);
				}
				
				// Any failure here is ignored and leaves portletManagementUrl unchanged.
				try
				{
					portletManagementUrl = WsdlAccess.getSoapAddress( wsdlPorts, WsdlAccess.WSRP_PORTLET_MANAGEMENT_PORT_NAME );
				}
				catch ( Throwable t )
				{
					// the portlet management port is optional
				}
			}
			else
			{
				throwCommandFailedException(WsrpCommandMessages.WSDL_PORT_INFO_NOT_FOUND_0);
			}
		}
		catch (WSDLException wsdle)
		{
			throwCommandFailedException(WsrpCommandMessages.ERROR_READING_WSDL_2,
				new Object[] { wsdlUrl, wsdle.getMessage() }, wsdle);
		}
    }
    
    
	/**
	 * This method checks the urls for the serviceDescriptionUrl
	 * interface, the markupUrl interface, and possibly the 
	 * registrationUrl interface. It throws a CommandException if the 
	 * the required service URLs are not available or not well formed. 
	 * @throws CommandException
	 */
    private void checkWsrpUrls() throws CommandException
    {
		// Service description and markup URLs are always required. The registration URL is
		// required only when registration is required.
		if (serviceDescriptionUrl != null)
		{
			if ( ParameterChecker.isInvalidUrl( serviceDescriptionUrl ) )
			{
				throwCommandFailedException(WsrpCommandMessages.SERVICE_DESCR_URL_INVALID_1,
					new Object[] { serviceDescriptionUrl });
			}
		}
		else
		{
			throwCommandFailedException(WsrpCommandMessages.SERVICE_DESCR_URL_NOT_FOUND_0);
		}

		if (markupUrl != null)
		{
			if ( ParameterChecker.isInvalidUrl( markupUrl ) )
			{
				throwCommandFailedException(WsrpCommandMessages.MARKUP_URL_INVALID_1,
					new Object[] { markupUrl });
			}
		}
		else
		{
			throwCommandFailedException(WsrpCommandMessages.MARKUP_URL_NOT_FOUND_0);
		}

		if (registrationRequired)
		{
			if (registrationUrl != null)
			{
				if ( ParameterChecker.isInvalidUrl( registrationUrl ) )
				{
					throwCommandFailedException(WsrpCommandMessages.REGISTRATION_URL_INVALID_1,
						new Object[] { registrationUrl });
				}
			}
			else
			{
				throwCommandFailedException(WsrpCommandMessages.REGISTRATION_URL_NOT_FOUND_0);
			}
		}    	
    }
}
