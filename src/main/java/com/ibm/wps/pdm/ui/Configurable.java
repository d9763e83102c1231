/*
 * Holds feature strings that can be added, removed and iterated.
 */
package com.ibm.wps.pdm.ui;

import java.util.Iterator;

public interface Configurable
{
    public void addFeature(String feature);
    public Iterator getFeatureIterator();
    public void removeFeature(String feature);
}
