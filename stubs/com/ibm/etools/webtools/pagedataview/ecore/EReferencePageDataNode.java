// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedataview.ecore): a page data
// node for one EReference of an EMF class, below the node of the object that holds it.
package com.ibm.etools.webtools.pagedataview.ecore;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;

import org.eclipse.emf.ecore.EReference;

public class EReferencePageDataNode extends PageDataNode {
	private final EReference eReference;

	public EReferencePageDataNode(IPageDataNode parent, EReference eReference) {
		super(parent.getPageDataModel(), parent);
		this.eReference = eReference;
	}

	public EReference getEReference() {
		return eReference;
	}

	public IPageDataNode copy() {
		return new EReferencePageDataNode(getParent(), eReference);
	}
}
