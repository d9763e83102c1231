package com.ibm.wps.ac;

/**
 * Marker interface for domain role data.
 */
public interface DomainRoleData
{
}
