/*
 * Narrows java.lang.Cloneable so implementers expose a public clone that throws no checked
 * exception.
 */
package com.ibm.wps.datastore;

public interface Cloneable extends java.lang.Cloneable {

    public Object clone ();

}
