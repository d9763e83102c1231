/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the items that a read returned, by their paths; an SDO data object held by its data view
 * container.
 */
package com.ibm.dm.view;

import commonj.sdo.DataObject;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.emf.ecore.sdo.impl.DynamicEDataObjectImpl;

public class DataView extends DynamicEDataObjectImpl {
    private final Map uriToBase = new LinkedHashMap();
    private final DataViewContainer container;

    DataView(DataViewContainer container) { this.container = container; }

    public Map getURIToBaseMap() { return uriToBase; }

    /** the container of the read */
    public DataObject getContainer() { return container; }
}
