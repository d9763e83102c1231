/*
 * Takes an existing consumer plus the attributes to change on it and checks that the request is
 * complete. Readiness and checkParameters need the consumer from setConsumer and at least one call
 * to any attribute setter. Every attribute setter turns on the shared parametersSet flag.
 * Authorization always succeeds, and getConsumer returns modifiedConsumerStubImpl, which reset
 * sets to null.
 */
package com.ibm.wps.command.wsrp.producer;

import com.ibm.portal.Localized;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.LocalizedSetter;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.wsrp.cmd.ConsumerStubImpl;
import com.ibm.wps.wsrp.exception.WSRPException;

public class ModifyConsumerCommand extends AuthorizedCommand implements LocalizedSetter
{
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   private ConsumerStub consumerStub = null;
   private String uniqueName = null;
   private boolean isActive = false;
   private Localized localized = null;
   private String administrativeReference = null;
   private String consumerName = null;
   private String consumerAgent = null;
   private boolean isMethodGetSupported = false;
   private ConsumerStubImpl modifiedConsumerStubImpl = null;
   private ConsumerStubImpl consumerStubImpl = null;

   /**
    * True once any attribute setter has run, whatever value it was given. It cannot tell which
    * attribute was given, and setConsumer does not change it. Example: setConsumer(c) followed by
    * setConsumerAgent(null) makes the command ready.
    */
   private boolean parametersSet = false;

   public boolean isReadyToCallExecute()
   {
      boolean requiredParametersSet = (consumerStub!=null && parametersSet);
      return (requiredParametersSet && super.isReadyToCallExecute());
   }

   public void reset()
   {
      // Only the result is cleared. The consumer, the attribute values and parametersSet all
      // survive a reset.
      modifiedConsumerStubImpl = null;
      super.reset();
   }

   public void setConsumer(ConsumerStub aConsumer)
   {
      consumerStub = aConsumer;
   }

   public void setUniqueName(String aName)
   {
      this.uniqueName = aName;
      parametersSet = true;
   }

   public void setLocalizedInformation(Localized aLocalized)
   {
      this.localized = aLocalized;
      parametersSet = true;
   }

   public void setAdministrativeReference(String anAdministrativeReference)
   {
      this.administrativeReference = anAdministrativeReference;
      parametersSet = true;
   }

   public void setIsActivated(boolean active)
   {
      this.isActive = active;
      parametersSet = true;
   }

   public void setConsumerName(String aName)
   {
      this.consumerName = aName;
      parametersSet = true;
   }

   public void setConsumerAgent(String anAgent)
   {
      this.consumerAgent = anAgent;
      parametersSet = true;
   }

   public void setIsMethodGetSupported(boolean supported)
   {
      this.isMethodGetSupported = supported;
      parametersSet = true;
   }

   public ConsumerStub getConsumer()
   {
      return modifiedConsumerStubImpl;
   }

   protected boolean isAuthorized() throws AuthorizationDataException
   {
      return true;
   }

   protected void checkParameters() throws CommandException
   {
      if (!parametersSet)
      {
         addMissingParameter("UniqueName or Localized or IsActivated or ConsumerName or ConsumerAgent");
      }
      if (consumerStub==null)
      {
         addMissingParameter("ConsumerStub");
      }
      // Both checks record their gap before this call, so a command with neither a consumer nor
      // any attribute has both recorded.
      throwMissingParameterException();
   }

   protected void internalExecute() throws CommandException, WSRPException
   {
   }
}
