/*
 * Exposes the name by which an object is looked up.
 */
package com.ibm.wps.pdm.ui;

public interface Referenceable
{
    public String getName();
}
