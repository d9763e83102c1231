/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the items that a read returned, by their paths.
 */
package com.ibm.dm.view;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataView {
    private final Map uriToBase = new LinkedHashMap();
    public Map getURIToBaseMap() { return uriToBase; }
}
