// Stand-in for EMF's SDO binding (org.eclipse.emf.ecore.sdo, not served by any registry):
// an SDO data graph, itself an EMF object (so a resource can hold it), whose root object lives
// in an EMF resource, with its change summary.
package org.eclipse.emf.ecore.sdo;

import commonj.sdo.DataGraph;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.sdo.impl.EChangeSummaryImpl;

public interface EDataGraph extends DataGraph, EObject {
	EObject getERootObject();

	void setERootObject(EObject root);

	EChangeSummaryImpl getEChangeSummary();

	void setEChangeSummary(EChangeSummaryImpl changeSummary);

	ResourceSet getResourceSet();

	Resource getRootResource();
}
