/*
 * Abstract service that resolves resource names within named naming contexts.
 */
package com.ibm.wps.services.naming;

import com.ibm.wps.services.Service;

public abstract class NamingService extends Service
{
abstract public Object lookup(String aContextName, String aResourceName);
}
