/*
 * Holds environment flag strings that can be added, removed and iterated.
 */
package com.ibm.wps.pdm.ui;

import java.util.Iterator;

public interface EnvironmentConfigurable
{
    public void addEnvironmentFlag(String flag);
    public Iterator getEnvironmentFlagIterator();
    public void removeEnvironmentFlag(String flag);
}
