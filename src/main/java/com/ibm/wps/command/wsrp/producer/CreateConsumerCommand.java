/*
 * Collects the attributes of a consumer to be created and checks that the required ones are
 * present. Readiness and checkParameters agree on five required values: the activation flag, the
 * GET-support flag, the consumer name, the agent and the localized information. Unique name and
 * administrative reference are optional. Authorization always succeeds, and getConsumer returns
 * whatever consumerStubImpl holds, which reset sets to null.
 */
package com.ibm.wps.command.wsrp.producer;

import com.ibm.portal.Localized;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.LocalizedSetter;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.wsrp.cmd.ConsumerStubImpl;
import com.ibm.wps.wsrp.exception.WSRPException;

public class CreateConsumerCommand extends AuthorizedCommand implements LocalizedSetter
{
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   private String uniqueName = null;
   private boolean isActive = false;
   private Localized localized = null;
   private String administrativeReference = null;
   private String consumerName = null;
   private String consumerAgent = null;
   private boolean isMethodGetSupported = false;

   private ConsumerStubImpl consumerStubImpl = null;

   /**
    * Booleans cannot be null, so these flags record whether setIsActivated and
    * setIsMethodGetSupported were called at all. A call with false still counts as set.
    */
   private boolean isActiveSet = false;
   private boolean isMethodGetSupportedSet = false;

   public boolean isReadyToCallExecute()
   {
      boolean requiredParametersSet = (isActiveSet && consumerName!=null && consumerAgent!=null && localized!=null && isMethodGetSupportedSet);
      return (requiredParametersSet && super.isReadyToCallExecute());
   }

   public void reset()
   {
      // Only the result is cleared. The parameters and the two set-flags keep their values, so a
      // reused command stays ready.
      consumerStubImpl = null;
      super.reset();
   }

   public void setUniqueName(String aName)
   {
      this.uniqueName = aName;
   }

   public void setIsActivated(boolean active)
   {
      this.isActive = active;
      isActiveSet = true;
   }

   public void setConsumerName(String aName)
   {
      this.consumerName = aName;
   }

   public void setConsumerAgent(String anAgent)
   {
      this.consumerAgent = anAgent;
   }

   public void setIsMethodGetSupported(boolean supported)
   {
      this.isMethodGetSupported = supported;
      isMethodGetSupportedSet = true;
   }

   public void setLocalizedInformation(Localized aLocalized)
   {
      this.localized = aLocalized;
   }

   public void setAdministrativeReference(String anAdministrativeReference)
   {
      this.administrativeReference = anAdministrativeReference;
   }

   public ConsumerStub getConsumer()
   {
      return consumerStubImpl;
   }

   protected boolean isAuthorized() throws AuthorizationDataException
   {
      return true;
   }

   protected void checkParameters() throws CommandException
   {
      if(!isActiveSet)
      {
         addMissingParameter("isActive");
      }
      if(consumerName==null)
      {
         addMissingParameter("consumerName");
      }
      if(consumerAgent==null)
      {
         addMissingParameter("consumerAgent");
      }
      if(localized==null)
      {
         addMissingParameter("Localized");
      }
      if(!isMethodGetSupportedSet)
      {
         addMissingParameter("isMethodGetSupported");
      }
      // All five checks run before throwMissingParameterException, so every missing value is
      // recorded first. For example, with only consumerName set, isActive, consumerAgent,
      // Localized and isMethodGetSupported are recorded.
      throwMissingParameterException();
   }

   protected void internalExecute() throws CommandException, WSRPException
   {
   }
}
