package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.wsrp.cmd.ProducerStubImpl;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.exception.WSRPException;

/**
 * The GetProducerCommand calls the getProducer() method of Producer Registry
 * and wrap the returned Producer in a ProducerStub object
 */
public class GetProducerCommand extends AuthorizedCommand {
    private ObjectID objectId = null;

    private AccessControl ac = null;

    private ProducerStub producerStub = null;//the stub wraps the producer object


    /**
     * Checks if all needed parameters are set
     * 
     * @return
     *         boolean true if all needed parameters are set, false otherwise
     */
    public boolean isReadyToCallExecute() {
        boolean requiredParametersSet = (objectId != null);
        return requiredParametersSet && super.isReadyToCallExecute();
    }

    /**
     * Reset the parameters
     */
    public void reset() {
        super.reset();
        producerStub = null;
    }

    /**
     * Returns the stub of the Producer
     * 
     * @return ProducerStub the Producer subject of this command
     */
    public ProducerStub getProducer() {
        return producerStub;
    }

    /**
     * Set the objectID of the Producer that we want to obtain
     * 
     * @param objectId the Id of the Producer
     */
    public void setProducerObjectId(ObjectID objectId) {
        this.objectId=objectId;
    }

    /**
     * Checks, if the command has been configured correct and is ready to run.
     * 
     * @throws CommandException If a required parameter is missing.
     */
    protected void checkParameters() throws com.ibm.wps.command.CommandException {
        if (objectId == null) {
            addMissingParameter("ObjectID");
            throwMissingParameterException();
        }
    }

    /**
     * Checks, if the current user is allowed to view the Producer.
     * Preferrably this method is called by execute().
     * 
     * @return True, if the user has the view permission on the Producer,
     *         false otherwise.
     */
    protected boolean isAuthorized() throws AuthorizationDataException {
        boolean isAuthorized=false;
        // get the accessControl object
        this.ac = ACManager.getAccessControl();

        // get principal to check rights for
        this.acPrincipal = ac.createPrincipal(user);
        PermissionCollection permissions=null;
        permissions = ac.getWSRPConsumerPermissionFactory()
        .getViewProducerPermissions(objectId);
        if (permissions != null) {
            isAuthorized=ac.hasPermission(acPrincipal, permissions);
        }

        return isAuthorized;
    }

    /**
     * Executes this command. Looks up the Producer in the Producer registry
     * and wraps it in a ProducerStub.
     * 
     * @throws CommandException
     *             if an error occurs during the execution
     */
    protected void internalExecute() throws com.ibm.wps.command.CommandException {
        if (logger.isLogging(110)) {
            logger.entry(110,
                    "GetProducerCommand: internalExecute: entry");
        }


        Producer producer = null;
        try{
        	producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(objectId);

        }catch(WSRPException we){
            logger.message(100, "GetProducerCommand: internalExecute: ",
                    WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1);
            throwCommandFailedException(WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1, we);
        }
        producerStub= new ProducerStubImpl(producer);

        if (logger.isLogging(110)) {
            logger.entry(110, "GetProducerCommand: internalExecute: exit");
        }

    }
}
