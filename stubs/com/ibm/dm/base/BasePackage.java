/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the model package of the base items; touching its instance registers it.
 */
package com.ibm.dm.base;

public interface BasePackage {
    BasePackage eINSTANCE = new BasePackage() {};
}
