/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the model package of the views; touching its instance registers it.
 */
package com.ibm.dm.view;

public interface ViewPackage {
    ViewPackage eINSTANCE = new ViewPackage() {};
}
