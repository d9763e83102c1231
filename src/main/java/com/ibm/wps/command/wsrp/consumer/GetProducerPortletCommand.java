package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.wsrp.cmd.ProducerPortletStubImpl;
import com.ibm.wps.wsrp.cmd.ProducerStubImpl;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.ArrayList;
import java.util.List;

import oasis.names.tc.wsrp.v1.types.PortletDescription;

/**
 * The GetProducerPortletCommand looks up the description of a portlet offered
 * by a Producer and wraps it in a ProducerPortletStub object
 */
public class GetProducerPortletCommand extends AuthorizedCommand {
    private ObjectID objectId = null;

    private String portletHandle = null;

    //the stub wraps the producer portlet object
    private ProducerPortletStub serviceStub = null;
   
    private ProducerStub producerStub=null;
    
    private Producer producer = null;
    
    private AccessControl ac = null;


    /**
     * Checks if all needed parameters are set
     * 
     * @return
     *         boolean true if all needed parameters are set, false otherwise
     */
    public boolean isReadyToCallExecute() {
        return ((objectId != null || producerStub != null) && portletHandle != null);
    }

    /**
     * Resets the parameters
     */
    public void reset() {
        super.reset();
        serviceStub = null;
        producerStub = null;
    }

    /**
     * Returns the ProducerPortletStub 
     * 
     * @return ProducerPortletStub
     */
    public ProducerPortletStub getProducerPortletStub() {
        return this.serviceStub;
    }

    /**
     * Set the Producer that offers the portlet
     * 
     * @param aProducerStub the stub of the Producer
     */
    public void setProducer(ProducerStub aProducerStub) {
        this.producerStub=aProducerStub;
         
    }
    
    /**
     * Set the objectID of the producer that is requiring ProducerPortletStub
     * 
     * @param objectId the Id of the Producer
     */
    public void setProducerObjectId(ObjectID objectId) {
        this.objectId=objectId;
    }
    
    /**
     * Set the handle of the portlet that we are interested of
     * 
     * @param aPortletHandle the handle of the portlet
     */
    public void setPortletHandle(String aPortletHandle) {
        this.portletHandle = aPortletHandle;
    }

    /**
     * Checks, if the command has been configured correct and is ready to run.
     * 
     * @throws CommandException If a required parameter is missing.
     */
    protected void checkParameters() throws CommandException {
        if (this.producerStub==null && this.objectId==null) {
           this.addMissingParameter("Producer ObjectID");
        } else if (producerStub != null && (producerStub instanceof ProducerStubImpl) ==false ){
           addInvalidParameter("ProducerStub");
        }
        
        this.throwMissingParameterException();
        this.throwInvalidParameterException();
    }

    /**
     * Checks, if the current user is allowed to view the portlets offered by
     * the Producer. Preferrably this method is called by execute().
     * 
     * @return True, if the user has the view permission, false otherwise.
     */
    protected boolean isAuthorized() throws AuthorizationDataException {
        boolean isAuthorized=true;
        // get the accessControl object
        this.ac = ACManager.getAccessControl();

        // get principal to check rights for
        this.acPrincipal = ac.createPrincipal(user);
        PermissionCollection permissions=null;
        if (objectId!=null)
            permissions = ac.getWSRPConsumerPermissionFactory()
                .getViewProducerOfferedPortletPermissions(objectId);
        else 
            permissions = ac.getWSRPConsumerPermissionFactory()
            .getViewProducerOfferedPortletPermissions(this.producerStub.getObjectID());
            
        
        if (permissions != null)
        	if (!ac.hasPermission(acPrincipal, permissions))
        		isAuthorized=false;

        return isAuthorized;
    }

    /**
     * Executes this command. Looks up the portlet description of the given
     * handle at the Producer and wraps it in a ProducerPortletStub.
     * 
     * @throws CommandException
     *             if an error occurs during the execution
     */
    protected void internalExecute() throws CommandException {
        if(logger.isLogging(110)){
        	logger.entry(110, "internalExecute");
        }
        
        List providerList = new ArrayList();

        Producer producer = null;
        //obtain the producer object from the stub
        if (this.producerStub != null)
            producer = this.producerStub.getInternalProducer();
        
        if (producer == null)
            try{
                producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(objectId);
                if (producer == null) {
                    logger.message(100, "internalExecute",
                            WsrpCommandMessages.PRODUCER_DOESNT_EXIST_0);
                    throwCommandFailedException(
                            WsrpCommandMessages.PRODUCER_DOESNT_EXIST_0);
                }
            }catch(WSRPException we){
                logger.message(100, "internalExecute",
                        WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1);
                throwCommandFailedException(
                        WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1, we);
            }

        try {
            PortletDescription portletDesc=producer.getPortletDescription(this.portletHandle);
            if (portletDesc==null){
                producer.clearServiceDescription();
                portletDesc=producer.getPortletDescription(this.portletHandle);
            }
            if (portletDesc==null)
                throwParameterException(WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1, new Object[]{portletHandle});
            
            ProducerStub stub = this.producerStub;
            if (stub==null)
                stub= new ProducerStubImpl(producer);                

            this.serviceStub = new ProducerPortletStubImpl(portletDesc ,stub, producer.getServiceDescription());
        } catch (WSRPException we1) {
            logger.message(100, "internalExecute",
                    WsrpCommandMessages.CMD_UNKNOWN_ERROR_0);
            throwCommandFailedException(
                    WsrpCommandMessages.CMD_UNKNOWN_ERROR_0, we1);
        }

        if(logger.isLogging(110)){
        	logger.exit(110, "internalExecute");
        }
    }
}
