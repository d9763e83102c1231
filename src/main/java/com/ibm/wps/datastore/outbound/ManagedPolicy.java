package com.ibm.wps.datastore.outbound;

import com.ibm.wps.datastore.Resource;

/**
 * Implemented by interfaces that represent managed policy data
 */
public interface ManagedPolicy extends Resource
{
}
