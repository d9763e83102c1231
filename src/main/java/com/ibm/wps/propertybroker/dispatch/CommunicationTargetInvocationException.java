/*
 * Wraps a failure raised while a communication target is being looked up or invoked as a
 * CommunicationException. The original throwable is kept as its cause, so callers that only handle
 * CommunicationException still receive it.
 */
package com.ibm.wps.propertybroker.dispatch;

import com.ibm.portal.communication.CommunicationException;

public class CommunicationTargetInvocationException extends CommunicationException
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Contoso Ltd., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Contoso Ltd. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Ltd.";
    
    private static final long serialVersionUID = -8463014116125928757L;

    public CommunicationTargetInvocationException(Throwable cause)
    {
        super(cause);
    }
}
