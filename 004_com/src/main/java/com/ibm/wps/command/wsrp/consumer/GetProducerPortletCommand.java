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
import com.ibm.wps.wsrp.util.HandleUtils;

import java.util.ArrayList;

import oasis.names.tc.wsrp.v1.types.PortletDescription;

/**
 * Return Producer portlet
 */
public class GetProducerPortletCommand extends AuthorizedCommand
{
  private final static String COPYRIGHT = "Licensed Materials - Property of IBM, " +
      "5724-E76 and 5724-E77, " +
      "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Required: isReadyToCallExecute reports ready only when this producer object ID is set. It is
   * also the key for both the permission check and the registry lookup.
   */
  private com.ibm.portal.ObjectID objectId = null;
  private String portletHandle = null;

  // The portlet stub built by this command
  private ProducerPortletStub serviceStub = null;

  // Instance of ProducerStub
  private ProducerStub producerStub = null;

  // The consumer representation of this producer
  private Producer producer = null;

  // Instance of Access Control Service
  private AccessControl ac = null;

  /**
   * A method to determine if a command is ready to be executed
   * Subclasses should use this method to declare if they are ready
   * to execute. If they are not ready to execute (their parameters
   * have not been set) then check parameters will be called. This method
   * exists so that check parameters only needs to be called in the right
   * context.
   * @return boolean Indicates whether the parameters have been set,
   *  and the command is ready to execute
   */
  public boolean isReadyToCallExecute()
  {
      boolean requiredParametersSet = true;

      // Check the required parameters are set
      requiredParametersSet = (objectId != null);
      // Readiness depends on objectId alone; portletHandle and producerStub are not considered
      // here.
      return requiredParametersSet;
  }

  /**
   * Resets the command to its default state.
   */
  public void reset()
  {
      // the Command interface specifies this call must also reset the parent object
      super.reset();

      // set the object "properties" to their default values
      serviceStub = null;
  }

  /**
   * Returns the serviceStub.
   * @return ProducerPortletStub
   */
  public ProducerPortletStub getProducerPortletStub()
  {
    // Null until internalExecute has built a stub, and null again after reset. reset clears only
    // this field, so objectId, portletHandle and producerStub carry over to the next run.
    return serviceStub;
  }

  /**
   * Sets the producer.
   * @param aProducerStub The producer stub to set
   */
  public void setProducer(ProducerStub aProducerStub)
  {
    producerStub = aProducerStub;
  }

  /**
   * Sets the producer's object id.
   * @param objectId The producer object id to set
   */
  public void setProducerObjectId(ObjectID objectId)
  {
      this.objectId = objectId;
  }

  /**
   * Sets the portletHandle.
   * @param aPortletHandle The portletHandle to set
   */
  public void setPortletHandle(String aPortletHandle)
  {
    portletHandle = aPortletHandle;
  }

  /**
   * This method validates the required parameters are set, and
   * additionally may perform other validations, such as that the strings
   * are of a suitable length. (Not required if database tables already
   * use constrants to enforce length.)
   */
  protected void checkParameters() throws CommandException
  {
    // A producer stub is required and must be a ProducerStubImpl. The cast below exists only to
    // raise ClassCastException for any other implementation, and its result is not kept.
    if (objectId == null)
    {
      addMissingParameter("ProducerObjectId");
    }

    if(producerStub == null)
    {
      addMissingParameter("ProducerStub");
    }
    else
    {
      try
      {
        ProducerStubImpl producerStubImpl = (ProducerStubImpl)producerStub;
      }
      catch (ClassCastException cce)
      {
        addInvalidParameter("ProducerStub");
      }
    }

    throwMissingParameterException();
    throwInvalidParameterException();
  }

  /**
   * This method is used to test if the user is authorized to execute
   * @return boolean Indicates whether the user is allowed to execute
   */
  protected boolean isAuthorized() throws AuthorizationDataException
  {
      boolean isAuthorized = true;

      // Get the Access Control service
      ac = ACManager.getAccessControl();

      acPrincipal = ac.createPrincipal(user);

      // Check if the producer permission exists
      PermissionCollection permissions = null;

      // Check user may view the portlets offered by the producer
      permissions = ac.getWSRPConsumerPermissionFactory().getViewProducerOfferedPortletPermissions(objectId);

      // A null permission collection means the user is not allowed.
      if (permissions != null)
      {
        if (!ac.hasPermission(acPrincipal, permissions))
        {
          isAuthorized = false;
        }
      }
      else
      {
        isAuthorized = false;
      }

      return isAuthorized;
  }

  /**
   * This is the primary method to perform the command.  After the parent's
   * execute() method checks parameters, user authorization, the execute()
   * method calls this method to actually perform the command.
   */
  protected void internalExecute() throws CommandException
  {
    if (logger.isLogging(102))
    {
      logger.entry(102,
                   "GetProducerPortletCommand: internalExecute: entry");
    }

    // Create list to hold any errors
    ArrayList errors = new ArrayList();

    // check if the producer exists
    try
    {
      // The producer must already exist in the consumer's registry. A lookup failure is reported
      // as an illegal parameter value, not as an unknown error.
      this.producer = ConsumerEnvironmentManager.getConsumerEnvironment().
                                                 getProducerRegistry().
                                                 getProducer( objectId );
    }
    catch (WSRPException we)
    {
      final String textKey = WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1;
      logger.message(100,
                    "GetProducerPortletCommand: internalExecute: ",
                    textKey);
      throwCommandFailedException(textKey, we);
    }

    // get the portlet description
    try
    {
      ObjectID producerOid = HandleUtils.makeOidFromHandle(portletHandle);
      // Any WSRPException from fetching the description or building the stubs is reported as an
      // unknown error.
      PortletDescription portletDesc = producer.getPortletDescription(portletHandle);

      // Populate the producer stub with the producer information
      ProducerStub stub = producerStub;
      if (stub == null)
      {
        // A stub supplied by the caller is used as given; only when none was set is one built from
        // the producer just looked up.
        stub = new ProducerStubImpl(producer);
      }

      // create a new PortletStubImpl with the producerStub and portletDescription
      serviceStub = new ProducerPortletStubImpl( portletDesc, stub );
    }
    catch (WSRPException we)
    {
      final String textKey = WsrpCommandMessages.CMD_UNKNOWN_ERROR_0;
      logger.message(100,
                    "GetProducerPortletCommand: internalExecute: ",
                    textKey);
      throwCommandFailedException(textKey, we);
    }

    if (logger.isLogging(102))
    {
      logger.entry(102,
                   "GetProducerPortletCommand: internalExecute: exit");
    }
  }
}
