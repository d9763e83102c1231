/*
 * Looks up a WSRP producer by its object ID in the consumer environment's producer registry and
 * wraps it in a ProducerStubImpl. Callers set the ID, execute the command, and then read the stub
 * through getProducer. Before the lookup, isAuthorized requires view permission on that producer
 * for the current user.
 */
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
 * Gets the producer
 *
 * <h4>Example:
 * <code>
 * <pre>
 *    //code sample for getting a producer
 *    GetProducerCommand getProdCmd = new GetProducerCommand();
 *
 *    //set the object id of the producer to be retrieved
 *    getProdCmd.setProducerObjectId( objectId);
 *
 * </pre>
 * </code>
 */
public class GetProducerCommand extends AuthorizedCommand  {

    private ObjectID objectId= null;
    private AccessControl ac =null;
    private ProducerStub producerStub = null;
    /**
     * Evaluated once when the command is constructed, so later changes to the logging level do not
     * affect this instance.
     */
    private boolean isLoggingInfo = logger.isLogging(102);
     /**
     * @see com.ibm.wps.command.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() 
    {
        boolean requiredParametersSet = ( objectId != null);
        // Requires the producer object ID in addition to whatever the superclass checks.
        return requiredParametersSet && super.isReadyToCallExecute();
    }

    /**
     * @see com.ibm.wps.command.Command#reset()
     */
    public void reset()
    {
        super.reset();
        // Only the result is cleared; the object ID set earlier stays in place for the next run.
        producerStub = null;
    }

    /**
     * Returns the producer retrieved by this command.
     * 
     * @return the producer stub
     */
    public ProducerStub getProducer()
    {
        // Returns null until internalExecute completes and again after reset.
        return producerStub;
    }

    /**
     * Sets the object id of the producer to be retrieved.
     * 
     * @param objectId  the producer object id
     */
    public void setProducerObjectId(ObjectID objectId)
    {
        this.objectId = objectId;
    }

    /**
     * @see com.ibm.wps.command.Command#checkParameters()
     */
    protected void checkParameters() throws CommandException
    {

        if ( objectId == null) 
        {
            addMissingParameter("ObjectID");
            throwMissingParameterException();
        }

    }

    protected boolean isAuthorized() throws AuthorizationDataException {
        boolean isAuthorized = false;      
 
        ac = ACManager.getAccessControl();
        acPrincipal = ac.createPrincipal(user);
 
        PermissionCollection permissions = null;
        // If the factory returns no permission collection, isAuthorized stays false and access is
        // denied.
        permissions = ac.getWSRPConsumerPermissionFactory().getViewProducerPermissions(objectId);
        if ( permissions != null)
            isAuthorized = ac.hasPermission(acPrincipal,permissions);

        return isAuthorized;
    }    

    protected void internalExecute() throws CommandException
    {
        if ( isLoggingInfo )
            logger.entry(102, "GetProducerCommand: internalExecute: entry");
        
        Producer producer = null;
        try
        {
            // A lookup failure is logged and rethrown as an illegal-parameter command failure
            // wrapping the WSRPException.
            producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(objectId);
        }
        catch (WSRPException we)
        {
            logger.message(100, "GetProducerCommand: internalExecute: ", WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1);
            throwCommandFailedException(WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1, we);
        }

        // The stub wraps the producer found in the registry and is what getProducer hands back.
        producerStub = new ProducerStubImpl(producer);  
        
        if ( isLoggingInfo )
            logger.entry(102, "GetProducerCommand: internalExecute: exit");
    }

}
