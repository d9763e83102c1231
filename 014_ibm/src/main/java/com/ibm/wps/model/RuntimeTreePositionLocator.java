/*
 * Names the inherited runtime tree position locator interface in this package without adding
 * members.
 */
package com.ibm.wps.model;

import com.ibm.portal.Identifiable;

public interface RuntimeTreePositionLocator<E extends java.lang.Object & Identifiable> extends com.ibm.portal.runtime.RuntimeTreePositionLocator<E>
{

}
