package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.ac.DeleteProtectedResourceCommand;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.DeletePortletApplicationCommand;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.consumer.PortletDriver;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.WSRPPortlet;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.consumer.impl.PortletDriverImpl;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oasis.names.tc.wsrp.v1.types.DestroyFailed;
import oasis.names.tc.wsrp.v1.types.DestroyPortletsResponse;

/**
 * Command for deleting a WSRP Producer including its configured Portlets.
 */
public class DeleteProducerCommand extends AuthorizedCommand {
    // Home services
	private static final WSRPProducerDescriptorHome prodDescHome 
		= (WSRPProducerDescriptorHome)ResourceHomeFactory
				.getResourceHome(WSRPProducerDescriptorHome.class, null);  
	
	private static final PortletInstanceHome pInstanceHome 
		= (PortletInstanceHome)ResourceHomeFactory
				.getResourceHome(PortletInstanceHome.class, null);
	
	private static final PortletDescriptorHome pDescHome 
		= (PortletDescriptorHome)ResourceHomeFactory
				.getResourceHome(PortletDescriptorHome.class, null);
		
	private static final ApplicationDescriptorHome appDescHome 
		= (ApplicationDescriptorHome)ResourceHomeFactory
				.getResourceHome(ApplicationDescriptorHome.class, null);
	
	private static final WebModuleDescriptorHome webModDescHome 
		= (WebModuleDescriptorHome)ResourceHomeFactory
				.getResourceHome(WebModuleDescriptorHome.class, null);
    
    // Portlet administration event
    private PortletAdministrationEventListener portletAdminEvent = (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);
    
    private Producer           producer        = null;

    private AccessControl      ac              = null;

    private boolean		       iForceDeletion  = false;
    
    /**
     * Checks, if the required parameters are set. This method is called by
     * execute() before internalExecute() is called.
     * 
     * @return True, if the required parameter is correctly set, false
     *         otherwise.
     */
    public boolean isReadyToCallExecute() {
        return (producer != null);
    }

    /**
     * Resets the command
     */
    public void reset() {
        super.reset();
        producer = null;
        iForceDeletion = false;
    }

    /**
     * Sets the Producer
     * 
     * @param aProducerStub ProducerStub to deregister
     */
    public void setProducer(ProducerStub aProducerStub){
        this.producer=aProducerStub.getInternalProducer();
    }

    /**
     * Sets the Producer objectID
     * 
     * @param oid The <code>ObjectID</code> representing the Producer that has to be deleted
     */
    public void setProducer(ObjectID oid) {
    	try {
			this.producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(oid);
		} catch (WSRPException e) {
			this.producer = null;
		}
    }
    
    /**
     * Enforces the deletion of a producer regardless if the configured portlets can be deleted on the producer side.
     * 
     * @param enforce true to force the deletion
     */
    public void setEnForceDeletion(boolean enforce) {
    	this.iForceDeletion = enforce;
    }
    
    /**
     * Checks the existence of required parameters.
     * 
     * @throws CommandException If at least one required parameter is missing.
     */
    protected void checkParameters() throws CommandException {
        if (producer == null) {
            addMissingParameter("Producer");
            throwMissingParameterException();
        }
    }

    /**
     * Checks if the current user has the permission to delete a producer.
     * 
     * @return True, if the user has the required permission, false otherwise.
     */
    protected boolean isAuthorized() throws AuthorizationDataException {
        // get the accessControl object
        AccessControl ac = ACManager.getAccessControl();

        // get principal to check rights for
        acPrincipal = ac.createPrincipal(user);

        // get the required permissions for deletion the producer
        PermissionCollection perCol = ac.getWSRPConsumerPermissionFactory()
                .getDeleteProducerPermissions(producer.getObjectID());
        // do the authorization check
        return ac.hasPermission(acPrincipal, perCol);
    }

    /**
     * Executes this command. Destroys the cloned portlets at the Producer,
     * deregisters the Producer, deletes its portlet application and protected
     * resource and removes it from the Producer registry.
     * 
     * @throws CommandException if an error occurs during the execution
     */
    protected void internalExecute() throws com.ibm.wps.command.CommandException,
            WSRPException {

        WSRPProducerDescriptor prodDesc = null;
        ObjectID portletID = null;
        List cloneHandles = new ArrayList();
        List ccPortletInstances = new ArrayList();
        List appDesc = new ArrayList();
        List portletDesc = new ArrayList();
        ApplicationDescriptor appDescr = null;
        Set pSet = new HashSet();
        List portletInst = new ArrayList();
        
        /* Find cloned portlets for deletion at the producer */
        try {
        	// Find Producer Descriptor for the given Producer
			prodDesc = prodDescHome.find(producer.getObjectID());

			if (prodDesc != null) {
				// The first application belonging to the Producer Descriptor is the one to delete later
				ApplicationDescriptor[] apps = appDescHome.findByWSRPProducer(prodDesc).toArray(new ApplicationDescriptor[0]);
				
				if (apps != null && apps.length > 0)
					appDescr = apps[0];
				
				// Go through the Application Descriptors and find their corresponding Portlets
				for (int as = 0; as < apps.length; as++) {
					// Collect Application Object Ids
					appDesc.add(apps[as].getObjectID());
					
					// Find Portlets for Application 
					PortletDescriptor[] portlets = (PortletDescriptor[])pDescHome.findByApplicationDescriptor(apps[as]).
													toArray(new PortletDescriptor[0]);
					
					// Go through the Portlets and find their related instances
					for (int pd = 0; pd < portlets.length; pd++) {
						// Collect Portlet Object Ids
						portletDesc.add(portlets[pd].getObjectID());
						
						// Find Instances related to Portlet
						PortletInstance[] instances = (PortletInstance[])pInstanceHome.findByPortletDescriptor(portlets[pd]).
														toArray(new PortletInstance[0]);
						
						// Collect Portlet Instance Object Ids, for later cache invalidation
						for (int pi = 0; pi < instances.length; pi++) {
							// Collect instance Object Ids
							portletInst.add(instances[pi].getObjectID());
							
							// Find out if there are cloned instances residing on the producer and collect their handles
							String popHandle = portlets[pd].getWscHandle();
							String instHandle = instances[pi].getWscInstanceHandle();
							
							if (popHandle != null && instHandle != null) {								
								if (!popHandle.equals(instHandle)) { // Handle and wsc instance handle not equal
									// Collect clone's instance handle
									cloneHandles.add(instHandle);
								
									// Collect portlet instances to be corrected
									ccPortletInstances.add(instances[pi]);
								}
							}							
						}
					} // end of portlets loop
					
				} // end of applications loop
			} else 
            throwCommandException(WSRPMessages.PRODUCER_NOT_AVAILABLE_0,new Object[0]);
			
		} catch (DataBackendException e) {
            throwCommandException(WSRPMessages.DATA_BACKEND_ERROR_0, e);
		}

		if (!portletInst.isEmpty()) {
			// For the PortletDriver (necessary for executing destroyPortlets) any configured portlet will do
			portletID = (ObjectID)portletInst.get(0);
		} 		
		
		boolean isDestroyed = false;
		// Destroy portlets remotely only if non-vanilla cloned portlets exist
		if (cloneHandles.isEmpty()) 
			isDestroyed = true; // Treat this just like the destruction has been successful
		else {
			try {
				DestroyPortletsResponse resp = null;
				
				if (portletID != null) {
					// Look up the first configured portlet in order to create the PortletDriver and call destroyPortlets
					WSRPPortlet wsrpPortlet = ConsumerEnvironmentManager.getConsumerEnvironment().getPortletRegistry().getPortlet(portletID);
					PortletDriver driver = new PortletDriverImpl(wsrpPortlet, producer);
				
					resp = driver.destroyPortlets((String[]) cloneHandles.toArray(new String[cloneHandles.size()]));

					if (resp != null) {
						if (resp.getDestroyFailed() == null) {						
							if (logger.isLogging(112))
								logger.text(112, "internalExecute()", 
											"Received delete response, failedhandles is empty.");

							isDestroyed = true;
						} else {
							isDestroyed = true;
							// Check the values of the failedhandles
							for (int x = 0; x < resp.getDestroyFailed().length; x++) {
								DestroyFailed failed = resp.getDestroyFailed(x);
								
								// the value is Invalid handle 
								// this means the portletHandle is not known on the PRODUCER side, but we will remove it!
								if (failed.getReason().equalsIgnoreCase("InvalidHandle")) {
									if (logger.isLogging(110))
										logger.text(110, "internalExecute()", 
												"Warning! Portlet handle "+failed.getPortletHandle() + " not found on Producer side. Local resources will be cleaned up anyway.");
								
								} else {
								    // there are other failure types --> uhuh, something bad happened!   
									isDestroyed = false;
									if (logger.isLogging(112)) {
										logger.text(112, "internalExecute()"
											, "Failed to delete Portlet with handle = " + failed.getPortletHandle() + " . Reason was = " + failed.getReason());
									}								
								}
							}
						}
					} else {
						isDestroyed = true;
						if (logger.isLogging(112))
							logger.text(112, "internalExecute()", 
										"DestroyPortletRespone is null. Delete successfully.");
					}
				} else 
					if (logger.isLogging(112))
						logger.text(112, "internalExecute()", 
								"Cannot instantiate PortletDriver: portletID == null");
			} catch (WSRPException wsrpEx) {
				// Something wrong when calling the destroy operation, log error
				logger.message(101, "internalExecute()",
					WsrpCommandMessages.ERROR_DESTROY_PORTLET_0, wsrpEx);

				if (logger.isLogging(112))
					logger.text(112, "internalExecute()",
						"Error occured while trying to destroy portlets.", wsrpEx);
			}
		}
		
		// Error occured and enforced deletion was not set --> stop here and do not deregister producer.
		if (!iForceDeletion && !isDestroyed) {
			this.throwCommandFailedException(
			    WsrpCommandMessages.ERROR_DESTROY_PORTLET_0);
		} 
		
		// Deregister the producer. If this fails, the deletion is abandoned unless it is forced.
        try {
        	// Deregister producer only if registration handle is present.
        	if (producer.getRegistrationContext() != null) {
        		this.producer.deregister();
        	}
        } catch (WSRPException wsrpEx) {
            // Something wrong when calling the deregister operation,
            // log error and abort
            logger.message(101, "internalExecute()",
                    WsrpCommandMessages.ERROR_DEREGISTER_PRODUCER_0, wsrpEx);
            if (logger.isLogging(112))
            	logger.text(112, "internalExecute()",
                "Error occured while trying to deregister at the producer.", wsrpEx);
            
            // Abort only if we do not have to force deletion
            if (!iForceDeletion)
	            this.throwCommandFailedException(
	            	WsrpCommandMessages.ERROR_DEREGISTER_PRODUCER_0);
        }
        
        
		// Mark the destruction as done on the cloned portlet instances
		if (isDestroyed || iForceDeletion) {			
			try {		
				Iterator it = ccPortletInstances.iterator();
				while (it.hasNext()) {
					PortletInstance instance = (PortletInstance) it.next();
					if (instance != null) {
						// Set the destroy preference to an empty list
						instance.setPreference("wsrp.destroy.done", Collections.EMPTY_LIST);
						
						// Persist instance
						instance.store();
					}
				}								
			} catch (DataBackendException e) {
				if (logger.isLogging(112))
					logger.text(112, "internalExecute()", "Error occured while setting preference for consumer configured portlet instance.");
			} catch (ConcurrentModificationException e) {
				if (logger.isLogging(112))
					logger.text(112, "internalExecute()", "Error occured while setting preference for consumer configured portlet instance.");
			}
		}
		
		if (appDescr != null) { // null if no application belongs to the producer
			//Remove Application for Producer *
			//	0) find WebModuleDescriptor for Application
			WebModuleDescriptor webModule = null;
			try {
				webModule = webModDescHome.findByApplicationDescriptor(appDescr);
			} catch(DataBackendException e) {
				this.throwCommandException(WSRPMessages.DATA_BACKEND_ERROR_0, e);
			}
			//	1) delete web app/security config of application using DeletePortletApplicationCommand
			if (webModule != null) {
				DeletePortletApplicationCommand cmd = new DeletePortletApplicationCommand();
				ApplicationDescriptorStub appDescStub = new ApplicationDescriptorStub(ObjectKey.getObjectKey(webModule.getObjectID()));
				cmd.setUser(this.user);
				cmd.setApplicationStub(appDescStub);
				cmd.execute();
			}			
		}
        
        // delete secured resource
		DeleteProtectedResourceCommand dprc = new DeleteProtectedResourceCommand();
		dprc.setResource(this.producer.getObjectID());   	
        dprc.setUser(user);
		dprc.execute(); // security info is deleted
		
        try {
        	// Finally delete the Producer information from the registration table.
	        ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().remove(this.producer.getObjectID());
        } catch (WSRPException e) {
            this.throwCommandException(
                WsrpCommandMessages.ERROR_DELETING_PRODUCER_1, 
                new Object[]{this.producer.getObjectID()}, e);
        }

	    // flush the configured portlet instances of the producer from the cache
	    for (int k=0;k<portletInst.size();k++) {
		    CacheManager.getCacheFactory().getCache("wsrp.cache.portlet.instance").invalidate((ObjectID) portletInst.get(k));
	    }

    }
}
