/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the root of an item's data graph: the read's data view and the parameters of the request
 * (the sandbox a change goes to); an SDO data object.
 */
package com.ibm.dm.view;

import com.ibm.dm.base.Sandbox;

import org.eclipse.emf.ecore.sdo.impl.DynamicEDataObjectImpl;

public class DataViewContainer extends DynamicEDataObjectImpl {
    private final DataView dataView = new DataView(this);
    private final Parameters parameters = new Parameters();

    public static class Parameters {
        private Sandbox sandbox;
        public Sandbox getSandbox() { return sandbox; }
        public void setSandbox(Sandbox sandbox) { this.sandbox = sandbox; }
    }
    public DataView getDataView() { return dataView; }
    public Parameters getParameters() { return parameters; }
}
