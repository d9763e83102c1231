/*
 * Fetches the user attributes a registered WSRP producer reports and exposes them as a set. The
 * caller must name the producer, and the current user needs view permission on that producer.
 * internalExecute looks the producer up in the consumer registry and replaces the held set with
 * one built from the producer's attribute iterator.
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
import com.ibm.wps.wsrp.util.IteratorHelper;

import java.util.HashSet;
import java.util.Set;

public class QueryProducerUserAttributesCommand extends AuthorizedCommand
{
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
      "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " + 
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Corp.";

  private ObjectID objectID = null;

  /**
   * Empty until a run replaces it, so reading the attributes before execution gives an empty set.
   */
  private Set userAttributesSet = new HashSet();

  private ProducerStubImpl producerStubImpl = null;
  
  private AccessControl ac = null;

  @Override
public void reset()
  {
    super.reset();
    // The current set is cleared in place, so a set handed out earlier by getUserAttributes
    // empties as well.
    userAttributesSet.clear();
  }

  public void setProducer(ProducerStub aProducer)
  {
    // The stub must be non-null; a null stub throws a NullPointerException here.
    this.objectID = aProducer.getObjectID();
  }

  public void setProducer(ObjectID oid)
  {
    this.objectID = oid;
  }

  public Set getUserAttributes()
  {
    // The live set is returned, not a copy.
    return (userAttributesSet);
  }

  
    @Override
protected void checkParameters() throws CommandException
  {
      
      // validate the parameters
    if (objectID == null)
    {
      addMissingParameter("Producer");
    }
    throwMissingParameterException();
  }



  @Override
protected boolean isAuthorized() throws AuthorizationDataException
  {
    ac = ACManager.getAccessControl();
    acPrincipal = ac.createPrincipal(user);
    PermissionCollection createProducerPermissions = null;

    createProducerPermissions = ac.getWSRPConsumerPermissionFactory().getViewProducerPermissions(this.objectID);

    // The permission collection goes straight to hasPermission, with no null check.
    boolean isAuthorized = ac.hasPermission(acPrincipal, createProducerPermissions);

    return (isAuthorized);
  }

  @Override
protected void internalExecute() throws CommandException
  {
    if (logger.isLogging(111))
          logger.entry(111,
              "internalExecute");
	
    try
    {
    	Producer producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(objectID);
    	this.userAttributesSet = IteratorHelper.convertToSet(producer.getUserAttributes());
    }
    catch (WSRPException exc)
    {
      // Only WSRPException is converted here; any other exception propagates unchanged.
      throwCommandFailedException(WsrpCommandMessages.CMD_UNKNOWN_ERROR_0, exc);
    }

    if (logger.isLogging(111))
          logger.exit(111,
              "internalExecute");
  }
}
