package com.ibm.wps.wab.outbound.model.api;

/**
 * The identity of a host or policy of the model and whether it is in use.
 */
public class IdConfig
{
    private final String oid;

    private final boolean active;

    public IdConfig(String oid, boolean active)
    {
        this.oid = oid;
        this.active = active;
    }

    public String getOID()
    {
        return oid;
    }

    public boolean isActive()
    {
        return active;
    }
}
