package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.LocalizedSetter;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.Property;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.Identification;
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
import com.ibm.wps.wsrp.util.IteratorHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;

import oasis.names.tc.wsrp.v1.types.RegistrationContext;

/**
 * Changes an existing producer's localized information, WSRP endpoints, user attributes,
 * registration properties and registration key, and optionally its unique name. Only the producer
 * is required; most optional parameters that were never set fall back to the producer's current
 * values.
 */
public class ModifyProducerCommand extends AuthorizedCommand implements LocalizedSetter {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    // positions in parameterSet array
    private static final int PARAM_UNIQUE_NAME = 0;
    /**
     * Indexes into parameterSet; each must stay below that array's length of 7.
     */
    private static final int PARAM_WSDL_URL = 1;
    private static final int PARAM_REG_REQUIRED = 2;
    private static final int PARAM_LOCAL_INFO = 3;
    private static final int PARAM_REG_HANDLE= 4;
    private static final int PARAM_REG_PROPERTY = 5;
    private static final int PARAM_USER_ATTR = 6;    

    private ProducerStub producerStub = null;
    
    private String uniqueName = null;
    private String wsdlUrl = null;
    private boolean registrationRequired = false;
    private Localized localized = null;
    private ProducerStub modifiedProducerStub = null;
    
    /**
     * One flag per PARAM_ index. A flag means the setter was called, even with null, so an
     * explicit null is kept apart from "not set" in internalExecute.
     */
    private boolean[] parameterSet = new boolean[] {
    	false, false, false, false, false, false, false
    };
    
    private boolean registrationRequiredSet = false;
    
    // Whether the WSDL url is cleared on reset().
    private boolean resetWsdlUrl = false;
    
    private ProducerStubImpl producerStubImpl = null;
    
    private AccessControl ac = null;
    
    private String serviceDescriptionUrl = null;
    private String markupUrl = null;
    private String registrationUrl = null;
    private String portletManagementUrl = null;    
    private List registrationProperties = null;
    private Set userAttributes = null;    
    private String registrationKey = null;
    /**
     * Static, so it is fetched once when the class is loaded and the consumer environment must
     * already be available then; setProducer(ObjectID) looks the registry up again on each call.
     */
    private static ProducerRegistry producerRegistry = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry();
    
    /**
     * Determines if all required input parameters have been set.
     * @see com.ibm.wps.command.Command#isReadyToCallExecute()
     */	
    public boolean isReadyToCallExecute() {
        // Only the producer is required; every other parameter is optional.
        boolean requiredParametersSet = (producerStub != null);
        return requiredParametersSet && super.isReadyToCallExecute();
    }

    
	/**
	 * Reset command state.
	 *
	 * @see com.ibm.wps.command.Command#reset()
	 */
	public void reset() {
        // The result is always cleared, but parameters and parameterSet flags are not cleared
        // here. A wsdlUrl filled from the producer during execute is cleared, as is any wsdlUrl
        // when resetWsdlUrl is true.
        modifiedProducerStub = null;
        if (resetWsdlUrl || parameterSet[PARAM_WSDL_URL] == false) {
        	wsdlUrl = null;
        }
		super.reset();
	}
	
    /**
     * Set the producer whose specific parameters should be modified.
     * If not set or if set to null, command fails.
     * @param aProducer
     */
	public void setProducer(ProducerStub aProducer) {
        producerStub = aProducer;
    }

    
    /**
     * Set the producer whose specific parameters should be modified.
     * If not set or if the producer cannot be found, command fails.
     * @param oid
     */
    public void setProducer(ObjectID oid) {
        try {
            Producer producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(oid);
            producerStub = new ProducerStubImpl(producer);
        }
        catch (WSRPException e) {
            // A failed lookup leaves the producer unset, so checkParameters reports ProducerStub
            // as missing.
            producerStub = null;
        }
    }
    
    
    /**
     * Set the unique name of the producer.  
     * If not set or if set to null, the unique name is not changed.
     * If set to an empty string, command fails.
     * @param aName
     */
    public void setUniqueName(String aName) {
        uniqueName = aName;
        // The flag is set even for null, but only a non-null name is applied. An empty name is
        // rejected in checkParameters.
        parameterSet[PARAM_UNIQUE_NAME] = true;
    }
    
    
    /**
     * Set the WSDL url of the producer. WSDL must conform to WSRP spec.
     * If this parameter is not set, it obtains the existing value from producerStub.
     * @param producerWsdlUrl
     */
    public void setWsdlUrl(String producerWsdlUrl) {
        wsdlUrl = producerWsdlUrl;
        // An explicit null keeps the existing endpoints, but null rather than the producer's WSDL
        // url is then passed to modify, because the flag is already set.
        parameterSet[PARAM_WSDL_URL] = true;
    }
    
    
    /**
     * Set the localized information of the producer.
     * If this parameter is not set, it obtains the existing value from producerStub.
     * @param aLocalized
     */
    public void setLocalizedInformation(Localized aLocalized) {
        localized = aLocalized;
        parameterSet[PARAM_LOCAL_INFO] = true;
    }
    
    
    /**
     * Set the registration handle value that must be used with the producer.
     * If this parameter is not set, the existing value in producerStub will not be modified.
     * Same as {@link #setRegistrationKey(String)}.
     * @param aRegistrationHandle
     */
    public void setRegistrationHandle(String aRegistrationHandle) {
        // Shares the field and flag with setRegistrationKey; the last call wins.
        registrationKey = aRegistrationHandle;
        parameterSet[PARAM_REG_HANDLE] = true;
    }

    
    /**
     * Set the registration key value that must be used with the producer.
     * If this parameter is not set, the existing value in producerStub will not be modified.
     * @param aRegistrationKey
     */
    public void setRegistrationKey(String aRegistrationKey) {
        // Shares the field and flag with setRegistrationHandle; the last call wins.
        registrationKey = aRegistrationKey;
        parameterSet[PARAM_REG_HANDLE] = true;
    }

    
    /**
     * Set all required registration properties.
     * @param aRegistrationProperties Collection of Property objects.
     * @see Property  
     */
    public void setRegistrationProperties(List aRegistrationProperties) {
        // The list is stored by reference. Unlike most parameters, registration properties are
        // never filled from the producer: if unset, null is passed to modify.
        parameterSet[PARAM_REG_PROPERTY] = true;
        registrationProperties = aRegistrationProperties;
    }

    
    /**
     * Set all required registration properties.
     * @param aRegistrationProperties Collection of Property objects.
     * @see Property
     */
    public void setRegistrationProperties(ListModel aRegistrationProperties) {
        parameterSet[PARAM_REG_PROPERTY] = true;
        // Discards any properties added earlier before copying the model. A null model leaves the
        // list null with the flag set.
        registrationProperties = null;
        
        if (aRegistrationProperties != null) {
            try {
                Iterator i = aRegistrationProperties.iterator();
                while(i.hasNext()) {
                    addRegistrationProperty((Property)i.next());
                }
            }
            catch (ModelException me) {
                if (logger.isLogging(101)) {
                    logger.message(101, "setRegistrationProperties", WsrpCommandMessages.PARAM_ERORR_0, me);
                }
                // Properties added before the failure stay in the list.
                addInvalidParameter("aRegistrationProperties"); //$NON-NLS-1$
            }
        }
    }

    
    /**
     * Allows a single registration property to be added. All properties must be added before execute is called. 
     * @param property Property to be appended to the list of registration properties that will be set 
     * for this producer.
     * @see Property 
     */
    public void addRegistrationProperty(Property property) {
        // A null property is ignored and does not set the flag.
        if (property != null) {
            if (registrationProperties == null) {
                registrationProperties = new ArrayList(10);
            }
            parameterSet[PARAM_REG_PROPERTY] = true;
            registrationProperties.add(property);
        }
    }

    
    /**
     * Set all required user attributes.
     * If this parameter is not set, the existing user attributes of the producer are used.
     * @param aUserAttributes Collection of strings for the attributes.
     */
    public void setUserAttributes(Set aUserAttributes) {
        parameterSet[PARAM_USER_ATTR] = true;
        userAttributes = aUserAttributes;
    }

      
    /**
     * Allows a single user attributes to be added. All user attributes must be added before execute is called.
     * @param attribute String value for a single user attribute that is to be appended to the collection 
     * of user attributes.
     */
    public void setUserAttribute(String attribute) {
        // Adds into the same Set passed to setUserAttributes, if one was given. The flag is only
        // set when a new set has to be created.
        if (userAttributes == null) {
            parameterSet[PARAM_USER_ATTR] = true;
            userAttributes = new HashSet();
        }
        userAttributes.add(attribute);
    }
    
    
    /**
     * Get the instance of the modified producer.
     * @return the modified producer instance or null if producer was not modified for some reason.
     */
    public ProducerStub getProducer() {
        // Null until execute succeeds, and again after reset.
        return modifiedProducerStub;
    }

    
    /**
     * Verify command context is safe for execution.  E.g., verify required parameters are set.
     */
    protected void checkParameters() throws CommandException {
        if (producerStub == null) {
            // A missing or id-less producer is recorded here rather than failing later in
            // isAuthorized or internalExecute.
            addMissingParameter("ProducerStub"); //$NON-NLS-1$
        }
        else if (producerStub.getObjectID() == null) {
            addInvalidParameter("ProducerStub"); //$NON-NLS-1$
        }
        
        // An empty name is reported as missing, not invalid; a null name means "keep the current
        // name".
        if ((uniqueName != null) && (uniqueName.length() < 1)) {
            addMissingParameter("UniqueName"); //$NON-NLS-1$
        }
        
        // A null WSDL url skips validation and keeps the existing endpoints.
        if ( (wsdlUrl != null) && 
             ParameterChecker.isInvalidUrl(wsdlUrl) ) {
            addInvalidParameter( "WSDLUrl"); //$NON-NLS-1$
        }
        
        // Missing parameters are reported before invalid ones.
        throwMissingParameterException();
        throwInvalidParameterException();
    }

    
    /**
     * Is user authorized to edit the producer.
     */
    protected boolean isAuthorized() throws AuthorizationDataException {
        // Stores the access control and principal in fields as a side effect.
        ac = ACManager.getAccessControl();
        acPrincipal = ac.createPrincipal(user);
        PermissionCollection modifyProducerPermissions = ac.getWSRPConsumerPermissionFactory().getEditProducerPermissions(producerStub.getObjectID());
        return ac.hasPermission(acPrincipal, modifyProducerPermissions);
    }

    /**
     * Modify the producer's parameters and, if set, its unique name.
     */
    protected void internalExecute() throws CommandException, WSRPException {
        if (logger.isLogging(111)) {
            logger.entry(111, "internalExecute()"); //$NON-NLS-1$
        }

        // Note: If wsdlUrl was set, the WSRP urls of the producer are obtained from the WSDL.
        registrationRequired = producerStub.isRegistrationRequired();
        
        // registrationRequired is read from the producer first, because it decides whether
        // determineWsrpUrls fetches the registration endpoint and whether checkWsrpUrls requires
        // it. With a new WSDL url, every endpoint comes from that WSDL.
        if (wsdlUrl != null) {
            determineWsrpUrls();
            checkWsrpUrls();
        }
        else {
            // Keep the existing WSRP urls of the producer.
        	if (parameterSet[PARAM_WSDL_URL] == false) {
            	// WSDL url not passed in, get from producerStub.
            	wsdlUrl = producerStub.getWsdlEndPoint();
        	}
            
            // No new WSDL: all four endpoints are kept as the producer has them.
            serviceDescriptionUrl = producerStub.getServiceDescriptionInterfaceEndPoint();
            registrationUrl = producerStub.getRegistrationInterfaceEndPoint();
            markupUrl = producerStub.getMarkupInterfaceEndPoint();
            portletManagementUrl = producerStub.getPortletManagementInterfaceEndPoint();           
        }
        
        if (parameterSet[PARAM_LOCAL_INFO] == false) {
            // The stub itself is Localized, so it supplies the current localized information.
            localized = producerStub;
        }
        if (parameterSet[PARAM_USER_ATTR] == false) {
            userAttributes = IteratorHelper.convertToSet(producerStub.getInternalProducer().getUserAttributes());
        } 
        // If no key was set and the producer has no registration context, the key stays null.
        if (parameterSet[PARAM_REG_HANDLE] == false) {
            RegistrationContext regCtx = producerStub.getInternalProducer().getRegistrationContext();
            if (regCtx != null) {
                registrationKey = regCtx.getRegistrationHandle();
            }
        }
        
        // Now modify the producer to set its specific parameters.
        producerRegistry.modify(
            producerStub.getObjectID(), 
            localized, 
            wsdlUrl,
            serviceDescriptionUrl, 
            registrationUrl, 
            markupUrl, 
            portletManagementUrl, 
            userAttributes, 
            PropertyConverter.fromPortalProperties(registrationProperties),
            registrationKey
        );
        
        // Now set the unique name
        if (uniqueName != null) {
            // The name is set after modify has already run, so a duplicate-name or database
            // failure leaves the other changes applied.
            Identification id = IdentificationMgr.getIdentification();
            try {
                // This operation will check for duplicate names
                id.setUniqueName(producerStub.getObjectID(), uniqueName);
            }
            catch (DuplicateNameException dne) {
                throwCommandFailedException(WsrpCommandMessages.UNIQUE_NAME_ALREADY_EXISTS_1, new Object[]{uniqueName}, dne);
            }
            catch (DataBackendException dbe) {
                throwCommandFailedException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[]{uniqueName}, dbe);
            }
        }
        
    	// Re-read from the registry so the result reflects the stored state, not the stub as it
    	// was before modify.
    	modifiedProducerStub = new ProducerStubImpl(producerRegistry.getProducer(producerStub.getObjectID()));

    	if(logger.isLogging(111)) {
            logger.exit(111, "internalExecute()"); //$NON-NLS-1$
        }
    }

	/**
     * Gets the various urls needed to access the WSRP producer.  E.g., markup url, reg url, etc...
     */
    private void determineWsrpUrls() throws CommandException {
        // Parse WSDL for producer information.
        try {
            Definition wsdlDefinition = WsdlAccess.readWsdl(wsdlUrl);
            Map wsdlPorts = null;
            if(wsdlDefinition != null) {
                wsdlPorts = WsdlAccess.getWsrpPorts(wsdlDefinition);
            }
            else {
                throwCommandFailedException(WsrpCommandMessages.WSDL_SERVICE_DESCR_NOT_FOUND_0);
            }
            
            if(wsdlPorts != null) {
                serviceDescriptionUrl = WsdlAccess.getSoapAddress(
                    wsdlPorts,
                    WsdlAccess.WSRP_SERVICE_DESCRIPTION_PORT_NAME
                );
                markupUrl = WsdlAccess.getSoapAddress(wsdlPorts, WsdlAccess.WSRP_MARKUP_PORT_NAME);
                // If registration is not required, registrationUrl keeps its previous value, which
                // is null on the first execution.
                if (registrationRequired) {
                    registrationUrl = WsdlAccess.getSoapAddress(wsdlPorts, WsdlAccess.WSRP_REGISTRATION_PORT_NAME);
                }
                try {
                	// Any failure here is swallowed and leaves portletManagementUrl at its
                	// previous value; checkWsrpUrls never checks it.
                	portletManagementUrl = WsdlAccess.getSoapAddress(wsdlPorts, WsdlAccess.WSRP_PORTLET_MANAGEMENT_PORT_NAME);
                }
                catch (Throwable pe) {
                	// The portlet management interface is optional
                }
            }
            else {
                // WSDL document does not have port binding information.
                throwCommandFailedException(WsrpCommandMessages.WSDL_PORT_INFO_NOT_FOUND_0);
            }
        }
        catch(WSDLException wsdle) {
            throwCommandFailedException( 
                WsrpCommandMessages.ERROR_READING_WSDL_2, 
                new Object[]{wsdlUrl, wsdle.getMessage()},
                wsdle
            );
        }
    }

    
    /**
     * Ensure that all existing WSRP urls are valid.
     * @throws CommandException
     */
    private void checkWsrpUrls() throws CommandException
    {
        // Service description and markup endpoints are mandatory; the registration endpoint is
        // mandatory only when registrationRequired is true.
        if(serviceDescriptionUrl != null) {
            if( ParameterChecker.isInvalidUrl(serviceDescriptionUrl) ) {
                throwCommandFailedException(WsrpCommandMessages.SERVICE_DESCR_URL_INVALID_1, 
                                            new Object[]{serviceDescriptionUrl});
            }
        }
        else {
            throwCommandFailedException(WsrpCommandMessages.SERVICE_DESCR_URL_NOT_FOUND_0);
        }
        
        if(markupUrl != null) {
            if( ParameterChecker.isInvalidUrl(markupUrl) ) {
                throwCommandFailedException(WsrpCommandMessages.MARKUP_URL_INVALID_1, 
                                            new Object[]{markupUrl});
            }
        }
        else {
            throwCommandFailedException(WsrpCommandMessages.MARKUP_URL_NOT_FOUND_0);            
        }
        
        if(registrationRequired)
        {
            if(registrationUrl != null) {
                if( ParameterChecker.isInvalidUrl(registrationUrl) ) {
                    throwCommandFailedException(WsrpCommandMessages.REGISTRATION_URL_INVALID_1, 
                                                new Object[]{registrationUrl});
                }
            }
            else {
                throwCommandFailedException(WsrpCommandMessages.REGISTRATION_URL_NOT_FOUND_0);                                            
            }
        }
    }
}
