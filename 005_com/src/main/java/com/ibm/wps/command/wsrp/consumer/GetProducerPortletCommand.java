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

import oasis.names.tc.wsrp.v1.types.PortletDescription;

/**
 * This command retrieves a ProducerPortletStub for the portlet
 * with the given portlet handle offered by a WSRP Producer.
 *
 */
public class GetProducerPortletCommand extends AuthorizedCommand
{
    private final static String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";

    private ObjectID objectId           = null;
    private String portletHandle        = null;
    private ProducerPortletStub serviceStub = null;
    private ProducerStub    producerStub  = null;
    private Producer        producer      = null;
    private AccessControl ac              = null;

    /**
     * @see com.ibm.wps.command.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute()
    {
        // Either a producer ObjectID or an already retrieved ProducerStub identifies the producer;
        // the portlet handle is always required.
        final boolean requiredParametersSet =
            ( ( objectId != null || producerStub != null ) &&
                portletHandle != null );
        return requiredParametersSet;
    }

    /**
     * Clears the retrieved stub.
     * @see com.ibm.wps.command.wsrp.AuthorizedCommand#reset()
     */
    public void reset()
    {
        super.reset ();
        // Only the result is cleared; objectId, portletHandle and producerStub survive a reset, so
        // a reused command keeps its producer.
        serviceStub = null;
    }

    /**
     * Returns the ProducerPortletStub retrieved by this command.
     * @return the ProducerPortletStub retrieved.
     */
    public ProducerPortletStub getProducerPortletStub ()
    {
        return serviceStub;
    }

    /**
     * If you have already retrieved a stub (or stubs), you can pass
     * it or them to this command so that it can avoid looking them up
     * again.
     *
     * @param aProducerStub a ProducerStub that this command can use during
     * its execution, to avoid looking it up again.
     */
    public void setProducer ( ProducerStub aProducerStub )
    {
        this.producerStub = aProducerStub;
    }

    /**
     * Sets the ObjectID of the WSRP Producer whose PortletDescritpion
     * is retrieved.
     *
     */
    public void setProducerObjectId ( ObjectID objectId )
    {
        this.objectId = objectId;
    }

    /**
     * Sets the portlet handle of the PortletDesctiption to be retrieved.
     * @param aPortletHandle the portlet handle.
     */
    public void setPortletHandle (String aPortletHandle)
    {
        this.portletHandle = aPortletHandle;
    }

    /**
     * @see com.ibm.wps.command.wsrp.AuthorizedCommand#checkParameters()
     */
    protected void checkParameters() throws CommandException
    {
        // The stub type is checked only when a stub was given, because the execute path builds
        // ProducerPortletStubImpl instances around it. Missing parameters are reported before
        // invalid ones.
        if ( producerStub == null && objectId == null)
            addMissingParameter( "Producer ObjectID" );
        else
            if ( producerStub != null &&
                 !( producerStub instanceof ProducerStubImpl ) )
                     addInvalidParameter( "ProducerStub" );

        throwMissingParameterException();
        throwInvalidParameterException();
    }

    /**
     * @see com.ibm.wps.command.wsrp.AuthorizedCommand#isAuthorized()
     */
    protected boolean isAuthorized() throws AuthorizationDataException
    {
        boolean isAuthorized = true;
        ac = ACManager.getAccessControl();
        acPrincipal = ac.createPrincipal(user);
        PermissionCollection permissions = null;

        // When both are set, the explicit ObjectID decides which producer's permissions are
        // checked, not the stub's ID.
        if ( objectId != null )
            permissions = ac.getWSRPConsumerPermissionFactory().getViewProducerOfferedPortletPermissions( objectId );
        else
            permissions = ac.getWSRPConsumerPermissionFactory().getViewProducerOfferedPortletPermissions( producerStub.getObjectID() );

        // A null permission collection means no check is made, and access is granted.
        if ( permissions != null )
            if (!ac.hasPermission(acPrincipal, permissions ))
                isAuthorized = false;

        return isAuthorized;
    }

    /**
     * Executes the command.
     *
     * Note: This expects that command::checkParameters has been run first.
     */
    protected void internalExecute() throws CommandException
    {
        if (logger.isLogging (102))
            logger.entry (102, "GetProducerPortletCommand: internalExecute: entry");

        new ArrayList();
        Producer producer = null;

        // A supplied stub lets the command reuse its producer and skip the registry lookup.
        if ( producerStub != null )
            producer = producerStub.getInternalProducer();

        // Check if we are using the same resource or if we have to get it, i.e.,
        //  find it from the Consumer Factory Registry
        //
        if ( producer == null )
        {
            try
            {
                producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry ().getProducer( objectId );
                if ( producer == null )
                {
                    logger.message (100, "GetProducerPortletCommand: internalExecute: ",
                                                WsrpCommandMessages.PRODUCER_DOESNT_EXIST_0 );
                    throwCommandFailedException( WsrpCommandMessages.PRODUCER_DOESNT_EXIST_0);
                }
            }
            catch (WSRPException we)
            {
               logger.message (100, "GetProducerPortletCommand: internalExecute: ",
                                                WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1 );
                throwCommandFailedException( WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1, we );
            }
        }

        //
        // look up the portlet description and build the stubs
        //
        PortletDescription portletDesc = null;
        try
        {
            portletDesc = producer.getPortletDescription( portletHandle );

           // A null description means the producer offers no portlet with this handle.
           if ( portletDesc == null )
                throwParameterException( WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1, new Object[]{ portletHandle } );

           // A new stub is built for this run only when none was supplied.
           ProducerStub stub = producerStub;
           if ( stub == null )
                stub = new ProducerStubImpl( producer );

           serviceStub = new ProducerPortletStubImpl( portletDesc, stub );
        }
        catch (WSRPException we)
        {
           logger.message (100, "GetProducerPortletCommand: internalExecute: ",
                                                WsrpCommandMessages.CMD_UNKNOWN_ERROR_0 );
            throwCommandFailedException( WsrpCommandMessages.CMD_UNKNOWN_ERROR_0, we );
        }

        if (logger.isLogging (102))
            logger.entry (102, "GetProducerPortletCommand: internalExecute: exit");
    }
}
