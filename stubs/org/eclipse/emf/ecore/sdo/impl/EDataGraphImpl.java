// Stand-in for EMF's SDO binding (org.eclipse.emf.ecore.sdo, not served by any registry): a data
// graph. Its root object lives in a resource of the graph's own resource set, which carries the
// graph as an adapter (so a data object finds its graph); the graph is an EMF object, so a data
// graph resource can hold it; root types are found by namespace URI
// in the global package registry; the change summary records changes under the root resource.
// A graph is serialized as the XMI of its root resource and whether its summary was logging.
package org.eclipse.emf.ecore.sdo.impl;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataObject;
import commonj.sdo.Type;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectStreamException;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.sdo.EDataGraph;
import org.eclipse.emf.ecore.sdo.EType;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class EDataGraphImpl extends EObjectImpl implements EDataGraph, Adapter {
	protected Notifier target;
	protected ResourceSet resourceSet;
	protected Resource rootResource;
	protected EObject rootObject;
	protected EChangeSummaryImpl changeSummary;

	public ResourceSet getResourceSet() {
		if (resourceSet == null) {
			resourceSet = new ResourceSetImpl();
			resourceSet.eAdapters().add(this);
		}
		return resourceSet;
	}

	public Resource getRootResource() {
		if (rootResource == null) {
			rootResource = new XMIResourceImpl(URI.createURI("datagraph.xmi"));
			getResourceSet().getResources().add(rootResource);
		}
		return rootResource;
	}

	public Notifier getTarget() {
		return target;
	}

	public void setTarget(Notifier newTarget) {
		target = newTarget;
	}

	public boolean isAdapterForType(Object type) {
		return false;
	}

	public void notifyChanged(Notification notification) {
	}

	public EObject getERootObject() {
		return rootObject;
	}

	public void setERootObject(EObject root) {
		rootObject = root;
		getRootResource().getContents().clear();
		getRootResource().getContents().add(root);
	}

	public EChangeSummaryImpl getEChangeSummary() {
		if (changeSummary == null) {
			changeSummary = new EChangeSummaryImpl();
			changeSummary.eDataGraph = this;
		}
		return changeSummary;
	}

	public void setEChangeSummary(EChangeSummaryImpl summary) {
		changeSummary = summary;
		summary.eDataGraph = this;
	}

	public DataObject getRootObject() {
		return (DataObject) rootObject;
	}

	public ChangeSummary getChangeSummary() {
		return getEChangeSummary();
	}

	public Type getType(String uri, String typeName) {
		EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(uri);
		return ePackage == null ? null : ETypeImpl.adapt(ePackage.getEClassifier(typeName));
	}

	public DataObject createRootObject(String namespaceURI, String typeName) {
		return createRootObject(getType(namespaceURI, typeName));
	}

	public DataObject createRootObject(Type type) {
		setERootObject(EcoreUtil.create((EClass) ((EType) type).getEClassifier()));
		return getRootObject();
	}

	protected EDataGraphExternalizable createEDataGraphExternalizable() {
		return new EDataGraphExternalizable(this);
	}

	protected Object writeReplace() throws ObjectStreamException {
		return createEDataGraphExternalizable();
	}

	public static class EDataGraphExternalizable implements Externalizable {
		protected EDataGraph eDataGraph;

		public EDataGraphExternalizable() {
		}

		public EDataGraphExternalizable(EDataGraph eDataGraph) {
			this.eDataGraph = eDataGraph;
		}

		public void writeExternal(ObjectOutput out) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			eDataGraph.getRootResource().save(bytes, null);
			out.writeInt(bytes.size());
			out.write(bytes.toByteArray());
		}

		public void readExternal(ObjectInput in) throws IOException {
			byte[] bytes = new byte[in.readInt()];
			in.readFully(bytes);
			EDataGraphImpl graph = new EDataGraphImpl();
			graph.getRootResource().load(new ByteArrayInputStream(bytes), null);
			graph.rootObject = graph.getRootResource().getContents().get(0);
			eDataGraph = graph;
		}

		protected Object readResolve() throws ObjectStreamException {
			return eDataGraph;
		}
	}
}
