package com.ibm.wps.msg;

import com.ibm.portal.msg.Message;
import com.ibm.portal.msg.MessageList;
import com.ibm.portal.msg.MessageProvider;
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.stl.Functional;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageProviderImpl<T> implements MessageProvider<T>
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Holds messages in insert order. count is the array length that serialize will need.
	 */
	private class MessageListImpl<S> implements MessageList<S>
	{
		private int count;
		
		/**
		 * List of messages in insert order.
		 */
		private final List<Message<S>> messages = Collections.newList();

		@SuppressWarnings("unchecked")
		public void add(S key, String... value) throws IOException
		{
			//The value of the key is a pair of <key, param count>
			Map.Entry<String, Integer> strgKey = keys.get(key);
			
			//Validating for message params count
			if(strgKey.getValue() > 0) {
				// A message registered with params must get exactly that many. A message with zero
				// params accepts any value, including null.
				if(value == null || value.length != strgKey.getValue()) {
					throw new IOException();
				}
			}
			
			messages.add(new MessageImpl<S>(key, strgKey.getKey(), value));
			// Adds one slot for the string key plus one per param, e.g. a message with 2 params
			// adds 3.
			count += strgKey.getValue() + 1;
		}

		/* (non-Javadoc)
		 * @see java.lang.Iterable#iterator()
		 */
		public Iterator<Message<S>> iterator()
		{
			return messages.iterator();
		}

		/* (non-Javadoc)
		 * @see com.ibm.portal.msg.MessageList#serialize()
		 */
		public String[] serialize()
		{
		    // The layout is each message's string key followed by its params, e.g.
		    // ["0","a","b","1"] for a 2-param message and then a 0-param one.
		    String[] result = new String[count];
		    int i = 0;
		    for (Message<S> message : messages) {
		    	MessageImpl<S> msgImpl = (MessageImpl<S>) message;
		        result[i++] = msgImpl.getStringKey();
		        String[] value = message.getValue();
		        // Only the registered param count is written, so deserialize stays in step.
		        int n = keys.get(values.get(msgImpl.getStringKey())).getValue();
		        if (n > 0) {
		            System.arraycopy(value, 0, result, i, n);
		        }
		        i += n;
		    }
		    return result;
		}
	}

	public MessageList<T> createMessageList()
	{
		return new MessageListImpl<T>();
	}
	
	/**
	 * Shared empty array for all deserialized messages without params.
	 */
	private static final String[] EMPTY_ARRAY = new String[0];
	
	public MessageList<T> deserialize(String... data) throws IOException
	{
		MessageListImpl<T> msgList = new MessageListImpl<T>();
	    int i = 0;
        while (i < data.length) {		    
            // Reads a string key, then exactly as many params as were registered for it, which
            // keeps the read in step with serialize.
            T key = values.get(data[i++]);
		    
		    int count = keys.get(key).getValue();
		    String[] params;
            if (count > 0)
            {
                params = new String[count];
                System.arraycopy(data, i, params, 0, count);
                i += count;
            } 
            else 
            	params = EMPTY_ARRAY;
		    // add checks the param count again.
		    msgList.add(key, params);
		}
	    return msgList;
	}

	/**
	 * keys maps a message key to its (string key, param count) pair. values is the reverse map,
	 * used by deserialize.
	 */
	private final Map<T, Map.Entry<String, Integer>> keys = Collections.newHashMap();
	private final Map<String, T> values = Collections.newHashMap();
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.msg.MessageProvider#registerMessage(java.lang.Object,int)
	 */
	public void registerMessage(T msgKeyValue, int count)
	{
		// Registering a key a second time keeps its first string key and param count.
		if(!keys.containsKey(msgKeyValue)) {
			
			// The number of params, associated with a message key, are passed at the time
			// of registration.
			
			String val = Integer.toString(keys.size(), 36);
		    // The string key is the registration index in base 36, e.g. the 37th key registered
		    // gets "10". keys and values must stay mirrored.
		    keys.put(msgKeyValue, Functional.pair(val, count));
		    values.put(val, msgKeyValue);
		}
	}
}
