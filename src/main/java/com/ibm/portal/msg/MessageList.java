package com.ibm.portal.msg;

import com.ibm.portal.IterableListModel;

import java.io.IOException;

/**
 * A <code>MessageList</code> represents a list of 
 * {@link Message messages} to be displayed by
 * certain administration UIs such as wizards and
 * input validations.
 * 
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface MessageList<T> extends IterableListModel<Message<T>>
{
    /**
     * Add a <code>Message</code> with the given key and arguments
     * to the list.
     *
     * @param key
     *            the message key to add to the collection
     * @param params
     *            the message properties as a string array or null
     * @throws java.lang.IllegalArgumentException
     *             if the given parameter are not valid
     * @throws IOException
     *             if some low level exception happened.
     */
    public void add(T key, String... params) throws IOException;
    
    /**
     * Called to close this MessageList and return a string array
     * representing this list in text format. A {@link MessageProvider#deserialize(String...)} call
     * should be able to reconstruct this MessageList.
     * @return the textual message list representation
     */
    public String[] serialize();
}
