package com.ibm.wps.propertybroker.core.type;

/**
 * Placeholder for type information.
 * 
 */
public interface Type
{
}
