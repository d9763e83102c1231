/*
 * Takes the consumer to delete and checks that it was supplied. The consumer given to setConsumer
 * is the only required parameter, both for readiness and in checkParameters, and authorization
 * always succeeds.
 */
package com.ibm.wps.command.wsrp.producer;

import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.wsrp.cmd.ConsumerStubImpl;
import com.ibm.wps.wsrp.exception.WSRPException;

public class DeleteConsumerCommand extends AuthorizedCommand
{
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   private ConsumerStub consumerStub = null;

   private ConsumerStubImpl consumerStubImpl = null;

   public boolean isReadyToCallExecute()
   {
      boolean requiredParametersSet = (consumerStub!= null);
      return (requiredParametersSet && super.isReadyToCallExecute());
   }

   public void reset()
   {
      // Leaves the consumer set by setConsumer in place.
      super.reset();
   }

   public void setConsumer(ConsumerStub aConsumer)
   {
      consumerStub = aConsumer;
   }

   protected boolean isAuthorized() throws AuthorizationDataException
   {
      return true;
   }

   protected void checkParameters() throws CommandException
   {
      if (consumerStub==null)
      {
         addMissingParameter("ConsumerStub");
      }
      // Runs after the null check, so a missing consumer has already been recorded as ConsumerStub
      // when this is called.
      throwMissingParameterException();
   }

   protected void internalExecute() throws CommandException, WSRPException
   {
   }
}
