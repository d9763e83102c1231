package com.ibm.wps.wab.outbound.model.api;

/**
 * A header or cookie that a policy sets to a value, or a filter that it adds (name and class).
 */
public class NameValuePair implements Comparable<NameValuePair>
{
    private final String name;

    private final String value;

    public NameValuePair(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    /** Sorted by name, then by value. */
    public int compareTo(NameValuePair other)
    {
        int byName = name.compareTo(other.name);
        return byName != 0 ? byName : value.compareTo(other.value);
    }
}
