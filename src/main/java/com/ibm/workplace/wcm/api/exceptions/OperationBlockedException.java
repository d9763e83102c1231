/*
 * Access-control failure carrying a list of Localized messages. The first message becomes the
 * exception's own localized message, and getMessages returns the list as it was given.
 */
package com.ibm.workplace.wcm.api.exceptions;

import com.ibm.portal.Localized;

import java.util.List;

public class OperationBlockedException extends AuthorizationException
{
    private static final long serialVersionUID = 1L;
    List<Localized> messages = null;

    public OperationBlockedException(List<Localized> messages)
    {
        super(messages != null ? messages.get(0) : null);
        this.messages = messages;
    }

    public List<Localized> getMessages()
    {
        return messages;
    }

}
