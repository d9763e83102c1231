/*
 * Deletes a WSRP consumer's producer and everything stored under it. internalExecute first walks
 * the producer's applications, portlet descriptors and portlet instances, collecting their object
 * IDs and the remote clone handles. It then destroys those clones at the remote producer and
 * deregisters from it. The local records are removed only if deregistration succeeds or deletion
 * is enforced: protected resources, the registry entry and the web module, then the registry and
 * cache entries for the collected IDs. A producer must be set through one of the setProducer
 * overloads before execution.
 */
package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.DeleteProtectedResourceCommand;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.services.registry.WebModuleRegistry;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * DeleteProducerCommand is used to delete an existing producer.
 */

public class DeleteProducerCommand extends AuthorizedCommand  {

   private PortletAdministrationEventListener portletAdminEvent = 
   	(PortletAdministrationEventListener) EventBroker.getTrigger(
   			PortletAdministrationEventListener.class);	
   
   
    /** field : The internal producer instance that is used to delete*/
    private Producer producer =null;
    private AccessControl ac = null;
    private boolean iForceDeletion = false;

    /**
     * Returns whether the producer to be deleted has been set.
     *
     * @return boolean
     */
    public boolean isReadyToCallExecute() {
		// Ready only when a producer is set; setProducer(ObjectID) leaves it null when the lookup
		// fails, so an unknown ID makes the command not ready.
		boolean requiredParametersSet = (producer != null);
		return requiredParametersSet;
	}           

    /**
     * Clears state.
     */
    public void reset() {
        super.reset();
    }     
    
    /**
     * Sets the producer associated with producer remote
     * @param aProducerStub the producer stub
     */
    public void setProducer(ProducerStub aProducerStub) {
    	producer = aProducerStub.getInternalProducer();
    }
    
    /**
     * Sets the producer associated with producer ObjectID
     * @param oid the producer ObjectID
     */
    public void setProducer(ObjectID oid){
    	try {
			producer = ConsumerEnvironmentManager.getConsumerEnvironment()
					.getProducerRegistry().getProducer(oid);
		} catch (WSRPException e) {
			// A failed lookup is not reported here; it surfaces later as the missing "Producer"
			// parameter in checkParameters.
			producer=null;
		}
    }
    
    /**
     * Sets whether the producer is deleted even if the remote clean-up fails
     * @param enforce <code>true</code> to enforce the deletion
     */
    public void setEnForceDeletion(boolean enforce){
    	// When true, the local deletion runs even if deregistering at the remote producer threw.
    	iForceDeletion=enforce;
    }
    /**
     * Checks that the producer instance is set.
     *
     * @exception CommandException
     */
    protected void checkParameters() throws CommandException {
		if (producer == null) {
			addMissingParameter("Producer");
			throwMissingParameterException();
		} 
    }

    /**
     * The delete permission is scoped to this producer's object ID, so a producer must already be
     * set when authorization runs.
     */
    protected boolean isAuthorized() throws AuthorizationDataException {
    	AccessControl ac=ACManager.getAccessControl();
        acPrincipal = ac.createPrincipal(user);
        PermissionCollection perCol =ac.getWSRPConsumerPermissionFactory()
        				.getDeleteProducerPermissions(producer.getObjectID());
	    return ac.hasPermission(acPrincipal, perCol);
	}
    /**
     * Deletes the producer with the corresponding object id.
     *  The registration with the remote producer is removed.
     *
     * @exception CommandException
     */
    protected void internalExecute() throws CommandException, WSRPException {

    	// The destroy step sets this to true and the deregister step then overwrites it, so its
    	// final value reflects only the deregistration outcome. A failed destroy is logged but
    	// does not by itself block the deletion.
    	boolean remoteOk = false; 
    	ApplicationDescriptor appDescr = null; 
    	ObjectID portletID = null;
        // Holds the consumer instance handles of portlet instances whose application instance is
        // not offered by a WSP producer; only these are destroyed remotely.
        List cloneHandles = new ArrayList();
        //for cache clean-up
        List appDesc = new ArrayList();
        List portletDesc = new ArrayList();
        // A set, because several portlet instances can share one application instance; two
        // instances in the same application instance add its ID only once.
        Set appInsts = new HashSet();
        List portletInst = new ArrayList();

        try {
        	WSRPProducerDescriptor prodDesc = WSRPProducerDescriptor.find(producer.getObjectID());
            if (prodDesc != null) {
                ApplicationDescriptor[] apps = ApplicationDescriptor.findAll(prodDesc);
                if (apps != null && apps.length > 0) {
                    // Only the first application is kept, and it is used later to locate the web
                    // module to delete.
                    appDescr = apps[0];
                }
               	// The null check sits in the loop condition, so a null result from findAll just
               	// skips the walk.
               	for (int as = 0; apps != null && as < apps.length; as++) { 
               		appDesc.add(apps[as].getObjectID());
                	PortletDescriptor[] portlets = PortletDescriptor.findAll(apps[as]);
                	for (int pd = 0; pd < portlets.length; pd++) {
                		portletDesc.add(portlets[pd].getObjectID());
                		PortletInstance[] instances = PortletInstance.findAll(portlets[pd]);
                		for (int pi = 0; pi < instances.length; pi++) {
                			portletInst.add(instances[pi].getObjectID());
                            ApplicationInstance appInst = ApplicationInstance.find(instances[pi]); 
                            if (appInst != null) {
                            	appInsts.add(appInst.getObjectID());
	                			if (!appInst.isWspProducerOffered()) {
	                				if (instances[pi].getWscInstanceHandle() != null)
	                					cloneHandles.add(instances[pi].getWscInstanceHandle());
	                			}
                            }
                    	} 
                	}
                }
            }
            else {
                // With no stored descriptor for this producer the command fails as "producer not
                // available" instead of deleting anything.
                throwCommandException(WSRPMessages.PRODUCER_NOT_AVAILABLE, new Object[0]);
            }
        }
        catch(DataBackendException e)
        {
            throwCommandException(WSRPMessages.DATA_BACKEND_ERROR, e);
        }
        
        // The first collected portlet instance serves only to build a portlet driver; the handles
        // of all instances are passed to destroyPortlets in a single call.
        if (!portletInst.isEmpty())
        	portletID = (ObjectID)portletInst.get(0);
        
        try {
            // First, we need to destroy all remote cloned portlets
            if (portletID != null && !cloneHandles.isEmpty()){
            	WSRPPortlet wsrpPortlet = ConsumerEnvironmentManager
						.getConsumerEnvironment().getPortletRegistry().getPortlet(portletID);
	            PortletDriver driver = new PortletDriverImpl(wsrpPortlet, producer);
	            driver.destroyPortlets((String[])cloneHandles.toArray(new String[cloneHandles.size()]));
            }
            remoteOk = true;            
        }
        catch (WSRPException  wsrpEx) {
            logger.text(101, "internalExecute()","Error occured while trying to destroy portlets.", wsrpEx);
        }

        try {
            // Then, we need to deregister the producer remotely
            if (producer.getRegistrationContext() != null) {
                producer.deregister();
            }
            remoteOk = true;
        } catch (WSRPException wsrpEx) {
        	remoteOk = false;
            logger.text(101, "internalExecute()", "Error occured while trying to deregister at the producer.", wsrpEx);
        }
        
        //Delete the producer if the remote deregistration succeeded or the deletion is enforced
        if (remoteOk || iForceDeletion) {
            //Delete the protected resources which are belongs to this producer first
            DeleteProtectedResourceCommand dprc = new DeleteProtectedResourceCommand();
            // The producer's protected resources are deleted only when the producer itself is
            // removed below.
            dprc.setResource(producer.getObjectID());
            // The producer's protected resources are removed under the current user's identity
            // before the producer leaves the registry.
            dprc.setUser(user);
            dprc.execute();
            try {
                // A failure here is reported with the producer's object ID as the message
                // argument.
                ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().remove(
                        producer.getObjectID());
            } catch (WSRPException e) {
                throwCommandException(WsrpCommandMessages.ERROR_DELETING_PRODUCER, new Object[] { producer
                        .getObjectID()});
            }
            
            try {
                // The web module is deleted first, then the deletion event is fired and the web
                // module registry entry refreshed for its object ID.
                if (appDescr != null) {
                    WebModuleDescriptor webModule = WebModuleDescriptor.find(appDescr);
                    if (webModule != null) {
                        webModule.delete();
                        portletAdminEvent.deleted(user, webModule.getObjectID());
                        WebModuleRegistry.getInstance().refreshWebModule(webModule.getObjectID());
                    }
                }
            } catch (DataBackendException e) {
                throwCommandException(WSRPMessages.DATA_BACKEND_ERROR, e);
            } catch (ConcurrentModificationException e) {
                throwCommandException(WSRPMessages.DATA_BACKEND_ERROR, e);
            }
            
            //---- cleaning cache
            for (int i = 0; i < appDesc.size(); i++) {
            	// Each collected application and portlet descriptor ID is refreshed in its
            	// registry, so stale entries for the deleted data are reloaded.
            	ApplicationRegistry.getInstance().refreshApplication(((ObjectID)appDesc.get(i)));
            }
            for (int j = 0; j < portletDesc.size(); j++) {
            	PortletRegistry.getInstance().refreshPortlet(((ObjectID)portletDesc.get(j)));
            }

            
            // Application instance and portlet instance IDs are invalidated in their named WSRP
            // caches.
            Iterator appInstances = appInsts.iterator();
            while(appInstances.hasNext())
                CacheManager.getCacheFactory().getCache("wsrp.cache.portlet.app.instance").
                    invalidate((ObjectID)appInstances.next());
            
            for(int k = 0; k < portletInst.size(); k++)
                CacheManager.getCacheFactory().getCache("wsrp.cache.portlet.instance").
                    invalidate((ObjectID)portletInst.get(k));
            //----
        }
        
    }
}
