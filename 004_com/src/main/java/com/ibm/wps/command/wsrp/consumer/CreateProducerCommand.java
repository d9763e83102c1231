package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.LocalizedSetter;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;

import oasis.names.tc.wsrp.v1.types.ModelDescription;
import oasis.names.tc.wsrp.v1.types.PropertyDescription;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

/** Command-class for adding a producer.
 *
 */
public class CreateProducerCommand extends AuthorizedCommand implements LocalizedSetter {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	/** Name of this producer (unique local name) */
	private String uniqueName = null;

	/** URL of the producers WSDL */
	private String wsdlUrl = null;

	/** Is registration with this producer required? */
	private boolean registrationRequired  = false;
    
    /** This object contains the name, title, description and other texts describing this producer */
    private Localized localized = null;

    /**
     * Should the producer be created even we cannot determine all endpoints from the wsdl?
     */
    private boolean iForceCreation = false;
    
    /** Service description url entered by user. */
	private String tp_serviceDescriptionUrl = null;

    /** Registration url entered by user. */
	private String tp_registrationUrl = null;
    
    /** Markup url entered by user. */
	private String tp_markupUrl = null;
    
    /** Portlet management url entered by user. */
	private String tp_portletManagementUrl = null;
	
    /** 
     * Set of additional producer attributes. Entries are
     * Attribute objects. May be null.
     */
    private Set userAttributes = null;
    
	/** ProducerStub of created procuder after calling execute() */
	private ProducerStub producerStub = null;
    
    /** Has the registration parameter been set? */
    private boolean registrationParameterSet = false;
    
    /** The AccessControl service. */
    private AccessControl ac = null;

    /** Service description URL of producer */
    private String serviceDescriptionUrl = null;

    /** Registration service URL of producer */
    private String registrationUrl = null;
    
    /** Markup service URL of producer */
    private String markupUrl = null;

    /** Portlet management service URL of producer */
    private String portletManagementUrl = null;

	/** 
     * List containing the names of the registration properties of the producer. 
     * All entries are of type <code>String</code>. 
     */
	private ArrayList registrationProperties = null;
	
    /** Reference to the ProducerRegistry */    
    private static ProducerRegistry producerRegistry = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry();
    
	/** 
     * Checks if the execute-method may be called.
     * @return true, if the command is ready to call execute
     * @see Command#isReadyToCallExecute()
     */
	 public boolean isReadyToCallExecute() {
		// uniqueName is not required; a null name skips its check in checkParameters.
		boolean requiredParametersSet = (wsdlUrl != null && localized != null);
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
		// Only these output and derived fields are cleared here, so input parameters set before can
		// carry over into the next execution.
		producerStub = null;
		registrationProperties = null;
		serviceDescriptionUrl = null;
		registrationUrl = null;
		markupUrl = null;
		portletManagementUrl = null;
	}
	
	
	/** 
     * Sets the name of the producer.
     * @param aName Name of the producer.
     */
	 public void setUniqueName(String aName)
	 { 
		uniqueName = aName; 
	}
	
	/**
     * Setter-methode for ObjectID -- not used for this command
     * @see com.ibm.wps.command.LocalizedSetter#setObjectID(ObjectID)
     */
	public void setObjectID(ObjectID oid)
	 {
		// Only for LocalizedSetter; does nothing
	}
	
	/** 
     * Sets the wsdl url used for creation.
     * @param producerWsdlUrl WSDL url of the new producer.
     */
	 public void setWsdlUrl(String producerWsdlUrl)
	 { 
		wsdlUrl = producerWsdlUrl; 
	}
	 
     /**
      * Sets the required registration property.
      * @param required True, if registration with the producer is required.
      */
	 public void setRegistrationRequired( boolean required )
	 {
		registrationRequired = required;
		// Records that the caller set the flag explicitly, as distinct from the default false.
		registrationParameterSet = true;
	 }
	 
	/**
	 * Set information about this producer that can be displayed 
	 * to end users.
     * @param aLocalized Localized information of the producer.
	 */
	 public void setLocalizedInformation(Localized aLocalized) 
	 { 
		localized = aLocalized; 
	}
	 
	 
    /**
     * Sets the forceCreation property. This property 
     * allows to create the producer even when we cannot 
     * determine all necessary endpoints from the wsdl.
     * 
     * @param enforce Skip the check for endpoints if true.
     */
	 
	 public void setForceCreation(boolean enforce) {
		iForceCreation = enforce;
	}
	
    /**
     * Sets the additional producer attributes.
     * Is optional.
     * @param userAttributes Set of Attribute objects.
     */
	 public void setUserAttributes(Set userAttributes) {
		this.userAttributes = userAttributes;
	}
    
    /** 
     * Sets the registration key; ignored by this command.
     * @param registrationKey Registration key. May be null.
     */
    public void setRegistrationHandle(String registrationKey) {}
    
    
    /**
     * Sets the registration properties; ignored by this command.
     * @param registrationProperties Registration properties.
     */
    public void setRegistrationProperties(Map registrationProperties) {}
	
	 
    
    /**
     * Returns the names of the registration properties of the producer. 
     * @return Registration property names, or null if there are none.
     * Entries are of type <code>String</code>.
     */
    public List getRegistrationProperties() {
		return registrationProperties;
	}
	
	

    /** 
     * Returns the ProducerStub object of the created producer
     * if the execute-method has been called before.
     * @return ProducerStub
     * @see ProducerStubImpl
     * @see #execute
     */
	 public ProducerStub getProducer() { 
		return producerStub; 
	}
  
    
	 /** Checks if the required parameters are set. */
	 protected void checkParameters() throws CommandException {
        
		// Check if parameters are valid:     
		if( uniqueName != null ) {
			// A null parameter is left unchecked. Only a non-null value that is empty counts as
			// missing, and only a non-empty one is tested as a URL.
			if( ParameterChecker.isEmptyString(uniqueName) )
				addMissingParameter( "UniqueName" );
		}
        
		if( wsdlUrl != null ) {
			if( ParameterChecker.isEmptyString(wsdlUrl) )
				addMissingParameter( "WSDLUrl" );
			else
				if( ParameterChecker.isInvalidUrl(wsdlUrl) )
					addInvalidParameter( "WSDLUrl" );
		}
		
		if( tp_serviceDescriptionUrl != null ) {
			if( ParameterChecker.isEmptyString(tp_serviceDescriptionUrl) )
				addMissingParameter( "ServiceDescriptionUrl" );
			else
				if( ParameterChecker.isInvalidUrl(tp_serviceDescriptionUrl) )
					addInvalidParameter( "ServiceDescriptionUrl" );
		}
		
		// Missing parameters are raised before invalid ones.
		throwMissingParameterException();
		
		throwInvalidParameterException();
	 }
    
	 
	 /**
	  * Determines if the command execution is authorized for this principal.
	  * @return true, if the command execution is authorized
	  * @see com.ibm.wps.command.wsrp.AuthorizedCommand#isAuthorized()
	  */
	  protected boolean isAuthorized() throws AuthorizationDataException
	  {
		ac = ACManager.getAccessControl();
	  	acPrincipal = ac.createPrincipal( user );
        PermissionCollection createProducerPermissions = ac.getWSRPConsumerPermissionFactory().getAddProducerPermissions();
        boolean isAuthorized = ac.hasPermission( acPrincipal, createProducerPermissions ); 
        return isAuthorized;
	  }
	  

	 /** Calls WSRP producer creation command. */
	 protected void internalExecute() throws CommandException {
		// Check if we need to determine the producers Url:
		if ( (wsdlUrl == null)
		||   ((tp_markupUrl == null && tp_serviceDescriptionUrl == null)) ) {

			// The WSDL is read only when the user gave neither a markup nor a service description
			// URL. checkWsrpUrls therefore sees only the values taken from the WSDL.
			determineWsrpUrls(); 
			checkWsrpUrls();
		} 
		// User-entered URLs override the WSDL-derived ones one by one. A null user entry keeps the
		// WSDL value, which may itself be null.
		if( tp_serviceDescriptionUrl != null ) serviceDescriptionUrl = tp_serviceDescriptionUrl;
		if( tp_registrationUrl != null ) registrationUrl = tp_registrationUrl;
		if( tp_markupUrl != null ) markupUrl = tp_markupUrl;
		if( tp_portletManagementUrl != null ) portletManagementUrl = tp_portletManagementUrl;
		try {
            
			// Create new producer and retrieve the service description from the producer:
			Producer producer = producerRegistry.create(localized, wsdlUrl, serviceDescriptionUrl, 
                                                                            registrationUrl, markupUrl, portletManagementUrl,
                                                                            userAttributes, null);
			// Create a protected resource for the producer owned by the current user
			CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
			// Runs after the producer is already in the registry, so a failure here leaves the
			// created producer in place.
			cprc.setResource( producer.getObjectID() );
			cprc.setUser(user);
			cprc.execute();
			
			// Wrap producer in a ProducerStub before we return it:
			producerStub = new ProducerStubImpl(producer);
			
			// Determine the names of the registration properties of the producer:
			producer.clearServiceDescription();
			// The description is cleared before and after this read, so the read does not reuse a
			// stored copy and this command leaves none stored.
			ServiceDescription serviceDesc = producer.getServiceDescription( false );
			producer.clearServiceDescription();
			registrationProperties = new ArrayList();
			// Names are collected only when the producer supports registration and its description
			// has a registration model.
			if( producer.supportsRegistration() && serviceDesc.getRegistrationPropertyDescription() != null ){
				ModelDescription descr = serviceDesc.getRegistrationPropertyDescription();
				PropertyDescription[] propDescr = descr.getPropertyDescriptions(); 
				for( int i=0; propDescr != null && i<propDescr.length; i++ ){
					registrationProperties.add(propDescr[i].getName());
				}
			}
			// Turns an empty result into null, so getRegistrationProperties returns null when
			// there are no properties.
			if( registrationProperties.isEmpty() ){
				registrationProperties = null;
			}
            
		} 
		catch( WSRPException exc ) {
			// Covers failures both from creating the producer and from reading its service
			// description.
			throwCommandFailedException(exc);
		}
	 }

	 
    /** Retrieves the urls from the wsrp producer's WSDL. */
	 private void determineWsrpUrls() throws CommandException {
		try {
			// Get the wsdl
			Definition wsdlDefinition = WsdlAccess.readWsdl(wsdlUrl);
			Map wsdlPorts = null;
			if (wsdlDefinition != null) {
				wsdlPorts = WsdlAccess.getWsrpPorts(wsdlDefinition);
			} else if (!iForceCreation) {
				// With force creation, a missing definition is tolerated. wsdlPorts then stays
				// null and the else branch below skips its failure too.
				throwCommandFailedException(WsrpCommandMessages.WSDL_SERVICE_DESCR_NOT_FOUND_0);
			}
			if (wsdlPorts != null) {
				serviceDescriptionUrl = WsdlAccess.getSoapAddress(
										wsdlPorts,
										WsdlAccess.WSRP_SERVICE_DESCRIPTION_PORT_NAME);
				markupUrl = WsdlAccess.getSoapAddress(
										wsdlPorts,
										WsdlAccess.WSRP_MARKUP_PORT_NAME);
				
				// Unlike the status check, each optional port is looked up in its own try. A
				// failed registration lookup therefore still lets the portlet management lookup
				// run.
				try {
					registrationUrl = WsdlAccess.getSoapAddress(
										wsdlPorts,
										WsdlAccess.WSRP_REGISTRATION_PORT_NAME);
				}
				catch (Throwable t) {
					// registrationUrl is optional
				}
				
				try {
					portletManagementUrl = WsdlAccess.getSoapAddress(
										wsdlPorts,
										WsdlAccess.WSRP_PORTLET_MANAGEMENT_PORT_NAME);
				}
				catch (Throwable t) {
					// portletManagementUrl is optional
				}
			}
			else {
                // Under force creation, the URLs not found in the WSDL keep their prior values,
                // null on a first run.
                if (!iForceCreation) {
                    throwCommandFailedException(WsrpCommandMessages.WSDL_PORT_INFO_NOT_FOUND_0);
                }
			}	
		
		} catch (WSDLException wsdle) {
			// A WSDL read or parse error fails the command even under force creation. The message
			// gets the WSDL URL and the parser message as its two arguments.
			throwCommandFailedException(
						WsrpCommandMessages.ERROR_READING_WSDL_2,
						new Object[] {wsdlUrl, wsdle.getMessage()},
						wsdle
			);
		}
	}
	
    
    /** Check for all endpoints that we want to add for a wsrp producers. */
	  private void checkWsrpUrls() throws CommandException {
        // Force creation skips every endpoint check, including the mandatory service description
        // and markup URLs.
        if( !iForceCreation ) {
            if( serviceDescriptionUrl != null ) {
                if( ParameterChecker.isInvalidUrl(serviceDescriptionUrl) )
                    throwCommandFailedException( WsrpCommandMessages.SERVICE_DESCR_URL_INVALID_1, new Object[] { serviceDescriptionUrl } );
            }
            else {
                throwCommandFailedException( WsrpCommandMessages.SERVICE_DESCR_URL_NOT_FOUND_0 );
            }

            if( markupUrl != null ) {
                if( ParameterChecker.isInvalidUrl(markupUrl) )
                    throwCommandFailedException( WsrpCommandMessages.MARKUP_URL_INVALID_1, new Object[] { markupUrl } );
            }
            else {
                throwCommandFailedException( WsrpCommandMessages.MARKUP_URL_NOT_FOUND_0 );
            }

            // The registration URL is mandatory only when registration is required. Otherwise a
            // null value passes.
            if( registrationRequired ) {
                if( registrationUrl != null ) {
                    if( ParameterChecker.isInvalidUrl(registrationUrl) )
                        throwCommandFailedException( WsrpCommandMessages.REGISTRATION_URL_INVALID_1, new Object[] { registrationUrl } );
                }
                else {
                    throwCommandFailedException( WsrpCommandMessages.REGISTRATION_URL_NOT_FOUND_0 );
                }
            }			

            // The portlet management URL is optional and is validated only when present.
            if( portletManagementUrl != null ) {
                if( ParameterChecker.isInvalidUrl(portletManagementUrl) )
                        throwCommandFailedException( WsrpCommandMessages.PORTLET_MANAGEMENT_URL_INVALID_1, new Object[] { portletManagementUrl } );
            }	
		}
	}
}
