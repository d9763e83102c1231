package com.ibm.wps.portlets.shipping;

/**
 * A data object of the shipping sample that prints its fields, and those of the objects it holds,
 * to standard output.
 */
public interface Dumpable {

    public void dump();
}
