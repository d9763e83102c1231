package com.ibm.portal.msg;

import java.io.IOException;

/**
 * A service interface to create internationalized message lists for
 * various purposes. The typical use case is to collect error
 * messages that occurs during some operations of your code.
 * 
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface MessageProvider<T>
{    
    /**
     * Creates a new MessageList.
     * @return a MessageList instance.
     */
    public MessageList<T> createMessageList();
    
    /**
     * Registers a message template.
     * @param key
     *            the message key to added to the message register.
     * @param messageId the id of the message template.
     * @throws IllegalArgumentException
     *             if key is null.
     */
    public void registerMessage(T key, int messageId);
    
    /**
     * Deserializes a MessageList
     * @param serializedMessageList
     * @return message list instance
     * @throws IOException 
     * @see MessageList#serialize()
     */
    public MessageList<T> deserialize(String... serializedMessageList) throws IOException;
}
