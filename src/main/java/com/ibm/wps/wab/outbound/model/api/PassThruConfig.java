package com.ibm.wps.wab.outbound.model.api;

import java.util.SortedSet;

/**
 * Which headers, cookies or filters pass the proxy in one direction: those that the allowed
 * selection takes (or, when it is not selected, the exceptions of the blocked one), and the
 * name-value pairs that the policy sets.
 */
public class PassThruConfig
{
    private final SelectConfig allowed;

    private final SelectConfig blocked;

    private final SortedSet<NameValuePair> nameValuePairs;

    public PassThruConfig(SelectConfig allowed, SelectConfig blocked, SortedSet<NameValuePair> nameValuePairs)
    {
        this.allowed = allowed;
        this.blocked = blocked;
        this.nameValuePairs = nameValuePairs;
    }

    public SelectConfig getAllowed()
    {
        return allowed;
    }

    public SelectConfig getBlocked()
    {
        return blocked;
    }

    public SortedSet<NameValuePair> getNameValuePairs()
    {
        return nameValuePairs;
    }
}
