/*
 * Declares FactoryProvider, a marker interface that adds no methods to implement.
 */
package com.ibm.wps.state.xml;

public interface FactoryProvider {
}
