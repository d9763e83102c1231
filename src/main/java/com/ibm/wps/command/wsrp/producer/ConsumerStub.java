/*
 * Declares read-only accessors for a consumer record: activation state, administrative reference,
 * registration handle, name, agent, GET support and unique name. It also inherits localized and
 * identifier data from its two super-interfaces.
 */
package com.ibm.wps.command.wsrp.producer;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;

public interface ConsumerStub extends Localized, Identifiable
{
   String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   boolean isActivated();
   String getAdministrativeReference();
   String getRegistrationHandle();
   String getConsumerName();
   String getConsumerAgent();
   boolean isMethodGetSupported();
   String getUniqueName();
}
