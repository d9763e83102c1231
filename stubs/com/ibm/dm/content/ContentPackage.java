/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the model package of the content items; touching its instance registers it.
 */
package com.ibm.dm.content;

public interface ContentPackage {
    ContentPackage eINSTANCE = new ContentPackage() {};
}
