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
import com.ibm.wps.wsrp.util.IteratorHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * query user attributes of remote producer
 */
public class QueryProducerUserAttributesCommand extends AuthorizedCommand
{
    private static final String COPYRIGHT = "" +
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** object id of the producer */
    private ObjectID objectID = null;

    /** creates result-parameter */
    private Set userAttributesSet = new HashSet();

    /** producer for which this command executes */
    private ProducerStubImpl producerStubImpl = null;

    /** plattform access control */
    private AccessControl ac = null;

    /**
     * This implements an additional check that
     * all mandatory parameters needed for execution of the command have been
     * populated. The mandatory parameters are then stored in local private
     * fields and are used when the internalExecute() method is invoked. Since
     * many commands should share these parameters, the internal execute() method
     * should be shared between them to avoid code redundancy.
     *
     * @return true if all check pass, false otherwise
     */
    public boolean isReadyToCallExecute()
    {
        // Always true, so readiness depends only on the superclass. The producer id is checked in
        // checkParameters instead.
        boolean requiredParametersSet = true;
        return requiredParametersSet && super.isReadyToCallExecute();
    }

    /**
     * Reset void of command.
     */
    public void reset()
    {
        super.reset();
        // Clears the results so a reused command does not return attributes from an earlier run.
        // objectID is not reset, so the last producer stays set.
        userAttributesSet.clear();
    }

    /**
     * Sets the ProducerStub for which the user attributes should be returned.
     *
     * @param aProducer ProducerStub for which the user attributes should be returned
     */
    public void setProducer(ProducerStub aProducer)
    {
        // Only the stub's object id is kept. A null stub fails here with a NullPointerException.
        objectID = (aProducer).getObjectID();
    }
    
    /**
     * Sets the ObjectID of the Producer for which the user attributes should be returned.
     *
     * @param oid Object ID of the producer.
     */
    public void setProducer(ObjectID oid){
        objectID = oid;
    }

    /**
     * Returns the set of user attributes.
     *
     * @return The user attributes in a Set
     * @see java.util.Set
     */
    public Set getUserAttributes()
    {
        // Returns the field itself, not a copy. After internalExecute this is the set built from
        // the producer, not the initial HashSet.
        return userAttributesSet;
    }

    /**
     * Check whether the parameters of the command are correctly filled. Has to be implemented by the
     * extending classes in order to run correctly.
     *
     * @throws CommandException
     */
    protected void checkParameters() throws CommandException
    {
        if (objectID == null)
        {
            addMissingParameter("Producer");
        }

        throwMissingParameterException();
    }

    protected boolean isAuthorized() throws AuthorizationDataException {
		// Access control and the principal are stored in fields for this check.
		ac = ACManager.getAccessControl();
  		acPrincipal = ac.createPrincipal(user);

		// Reading a producer's user attributes needs only view permission on that producer.
		PermissionCollection createProducerPermissions = ac.getWSRPConsumerPermissionFactory().getViewProducerPermissions(objectID);
		boolean isAuthorized = ac.hasPermission(acPrincipal, createProducerPermissions);
		return isAuthorized;
	}
    /**
     * Looks up the producer with the given object id in the current producer
     * registry and collects the user attributes it offers.
     */
    protected void internalExecute() throws CommandException
    {
        try
        {
            Producer producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(objectID);

            
            // Replaces the set instead of filling it, so a set obtained from an earlier
            // getUserAttributes call does not see these results.
            userAttributesSet = IteratorHelper.convertToSet(producer.getUserAttributes());
        }
        catch (WSRPException exc)
        {
            // A WSRPException from the registry lookup or the attribute query becomes a generic
            // command failure, with the cause attached.
            throwCommandFailedException(WsrpCommandMessages.CMD_UNKNOWN_ERROR_0, exc);
        }
    }

}
