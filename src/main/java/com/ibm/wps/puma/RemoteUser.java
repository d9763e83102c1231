/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package com.ibm.wps.puma;

public interface RemoteUser
{
}
