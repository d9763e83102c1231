/*
 * Holds a counter and a lazily created map from names to objects. The counter cannot drop below
 * zero through these methods, because decrementCount throws at zero and leaves it there. None of
 * the methods is synchronized, so an instance shared between threads needs outside locking.
 */
package com.ibm.wps.pb.service;

import com.ibm.wps.pb.PropertyBrokerMessages;

import java.util.HashMap;

public class PropertyBrokerServiceContext
{
    private static final String 
        COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private int count = 0;

    private HashMap map = null;


    /**
    * Getter for count variable
    */
    public int getCount() 
    {
        return this.count;
    }


    public void incrementCount() 
    {
        this.count++;
    }


    /**
     * Example: after two incrementCount calls, two decrements bring the count back to 0, and a
     * third throws ILLEGAL_STATE_0.
     */
    public void decrementCount() throws PropertyBrokerServiceException
    {
        if (count == 0)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.ILLEGAL_STATE_0);
        }

        this.count--;
    }


    public void setAttribute(String name, Object value)
    {
        if (this.map == null)
        {
            this.map = new HashMap();
        }

        this.map.put(name, value);
    }


    /**
    * 
    * @param name
    * @return Object
    */
    public Object getAttribute(String name)
    {
        if (this.map == null)
        {
            return null;
        }

        // A null result cannot tell an absent name apart from a stored null, because HashMap
        // accepts null values.
        return this.map.get(name);
    }


    public void removeAttribute(String name)
    {
        if (this.map == null)
        {
            return;
        }

        this.map.remove(name);
    }


    public void clearAttributes()
    {
        if (this.map == null)
        {
            return;
        }

        this.map.clear();
    }
}
