package com.ibm.wps.services.queryservice;

public interface QueryContext
{
    /**
     * Keys and values are implementation specific; clear removes every entry.
     */
    public Object get(String key);

    public void put(String key, Object value);
    
    /**
     * Clears all data stored in this query context instance.
     */
    public void clear();
}
