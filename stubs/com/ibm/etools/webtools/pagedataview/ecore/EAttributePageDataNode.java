// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedataview.ecore): a page data
// node for one EAttribute of an EMF class, below the node of the object that holds it.
package com.ibm.etools.webtools.pagedataview.ecore;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;

import org.eclipse.emf.ecore.EAttribute;

public class EAttributePageDataNode extends PageDataNode {
	private final EAttribute eAttribute;

	public EAttributePageDataNode(IPageDataNode parent, EAttribute eAttribute) {
		super(parent.getPageDataModel(), parent);
		this.eAttribute = eAttribute;
	}

	public EAttribute getEAttribute() {
		return eAttribute;
	}

	public IPageDataNode copy() {
		return new EAttributePageDataNode(getParent(), eAttribute);
	}
}
