/*
 * Makes EMF SDO data graphs Java-serializable while keeping whether the change summary was
 * logging. createEDataGraphExternalizable supplies the nested externalizable, which writes the
 * base graph data followed by one logging flag. On read, the base data is restored first and the
 * flag is read. The rebuilt root and change summary are then moved into a fresh
 * SerializableDataGraph, and logging is restarted if it was on at write time.
 */
package com.ibm.wps.mediator.util;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.eclipse.emf.ecore.sdo.EDataGraph;
import org.eclipse.emf.ecore.sdo.EDataObject;
import org.eclipse.emf.ecore.sdo.impl.ChangeSummaryHelper;
import org.eclipse.emf.ecore.sdo.impl.EChangeSummaryImpl;
import org.eclipse.emf.ecore.sdo.impl.EDataGraphImpl;

/**
 * Use this subclass of EDataGraphImpl to serialize data graph to store them in subjects and in cache.
 */
public class SerializableDataGraph extends EDataGraphImpl {
	/**
	 * Private, so instances come only from newInstance or from the deserialization step below.
	 */
	private SerializableDataGraph() {
	}

	public static EDataGraph newInstance() {
		return new SerializableDataGraph();
	}

	public static class SerializableDataGraphExternalizable extends EDataGraphImpl.EDataGraphExternalizable {
		public SerializableDataGraphExternalizable() { }
		
		public SerializableDataGraphExternalizable(EDataGraph eDataGraph) {
			super(eDataGraph);
		}

		public void readExternal(ObjectInput in) throws IOException {
			super.readExternal(in);
			
			// Read after super.readExternal because writeExternal writes the flag after the base
			// data; the two orders must match or the stream is misread.
			boolean loggingBefore = in.readBoolean();
			EDataObject root = (EDataObject)eDataGraph.getERootObject(); 
			// Removes the graph built by the base read from the resource set's adapters before the
			// replacement graph takes over the root.
			root.eResource().getResourceSet().eAdapters().remove(eDataGraph);
			SerializableDataGraph sdo = new SerializableDataGraph();
			sdo.setERootObject(root);
			sdo.setEChangeSummary(eDataGraph.getEChangeSummary());
			// The replacement graph is again a SerializableDataGraph, so serializing it later also
			// goes through this class and carries the flag.
			eDataGraph = sdo;
			
			//since we are skip open() we lost the chance to open logging for EChangeSummary
			if (loggingBefore) ChangeSummaryHelper.restartLogging((EChangeSummaryImpl)eDataGraph.getChangeSummary());
		}

		public void writeExternal(ObjectOutput out) throws IOException {
			super.writeExternal(out);
			out.writeBoolean(eDataGraph.getChangeSummary().isLogging());
		}
	}

	/**
	 * Overrides the base hook so the logging flag is written with the graph.
	 */
	protected EDataGraphImpl.EDataGraphExternalizable createEDataGraphExternalizable() {
		return new SerializableDataGraphExternalizable(this);
	}
}
