package com.ibm.portal.msg;

import java.util.Map;

/**
 * A <code>Message</code> represents a displayable
 * message that is associated to one or more
 * named properties. 
 *
 * Messages are implemented as Map.Entry, mapping the message key
 * to the message properties.
 * Messages should mainly be for displaying. 
 * If an algorithm depends on the message from the message object, 
 * this algorithm can be misled if the messages changes format, layout or something else.
 * <br><br>
 * Don't implement this interface, it will be implemented by the 
 * message provider to return message objects.
 * 
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface Message<T> extends Map.Entry<T,String[]> 
{
    // tagging interface only
}
