// Stand-in for the IDE's WSDL editor (com.ibm.etools.wsdleditor), a host program: only the members
// the project calls. The XSD content of a tree: an element declaration's children are those of its type.
package com.ibm.etools.wsdleditor.xsd;

import com.ibm.xsdeditor.internal.graph.XSDChildUtility;
import com.ibm.xsdeditor.internal.provider.XSDModelAdapterFactoryImpl;

import org.eclipse.xsd.XSDElementDeclaration;

public class XSDModelAdapterContentProvider {

	public XSDModelAdapterContentProvider(XSDModelAdapterFactoryImpl factory) {
	}

	public Object[] getChildren(Object parentElement) {
		if (!(parentElement instanceof XSDElementDeclaration))
			return new Object[0];
		return XSDChildUtility.getModelChildren(((XSDElementDeclaration) parentElement).getTypeDefinition()).toArray();
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}
}
