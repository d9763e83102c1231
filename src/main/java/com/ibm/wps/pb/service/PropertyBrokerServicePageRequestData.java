/*
 * Stores a counter and a lazily created map of named objects. Every public method is synchronized
 * on the instance, so counter changes and map access from several threads run one at a time, even
 * though HashMap itself is not thread-safe. The set, get and remove methods write entry and exit
 * traces through the class-wide logger at level 111 when that level is enabled.
 */
package com.ibm.wps.pb.service;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;

import java.util.HashMap;

public class PropertyBrokerServicePageRequestData
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";



    private static Logger log = LogManager.getLogManager().getLogger(PropertyBrokerServicePageRequestData.class);

    private int count = 0;

    private HashMap map = null;


    /**
    * Getter for count variable
    */
    public synchronized int getPageCount()
    {
        return this.count;
    }


    /**
    *
    * @return int
    */
    public synchronized int incrementPageCount()
    {
        this.count++;


        return this.count;
    }


    /**
    *
    * @return int
    */
    public synchronized int decrementPageCount() throws PropertyBrokerServiceException
    {
        if (count == 0)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.ILLEGAL_STATE_0);
        }

        this.count--;


        return this.count;
    }


    public synchronized void setAttribute(String name, Object value)
    {
        if (log.isLogging(111))
        {
            log.entry(111, "setAttribute", new Object[] {name, value});
        }

        if (this.map == null)
        {
            this.map = new HashMap();
        }

        this.map.put(name, value);

        if (log.isLogging(111))
        {
            log.exit(111, "setAttribute");
        }
    }


    /**
    *
    * @param name
    * @return Object
    */
    public synchronized Object getAttribute(String name)
    {
        if (log.isLogging(111))
        {
            log.entry(111, "getAttribute", name);
        }

        // Before the first setAttribute, this returns null right away and writes no exit trace.
        if (this.map == null)
        {
            return null;
        }

        Object obj = this.map.get(name);

        if (log.isLogging(111))
        {
            log.exit(111, "getAttribute", obj);
        }


        return obj;
    }


    public synchronized void removeAttribute(String name)
    {
        if (log.isLogging(111))
        {
            log.entry(111, "removeAttribute", name);
        }

        // With no map yet there is nothing to remove, and the exit trace is skipped.
        if (this.map == null)
        {
            return;
        }

        this.map.remove(name);

        if (log.isLogging(111))
        {
            log.exit(111, "removeAttribute");
        }
    }


    /**
     * Empties the map but keeps it allocated, and writes no trace.
     */
    public synchronized void clearAttributes()
    {
        if (this.map == null)
        {
            return;
        }

        this.map.clear();
    }
}
