// Stand-in for the IDE's XSD editor (com.ibm.xsdeditor), a host program: only the members the
// project calls. Labels a schema component by its name; it shows no images.
package com.ibm.xsdeditor.internal.provider;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.xsd.XSDNamedComponent;

public class XSDAdapterFactoryLabelProvider extends LabelProvider {

	public XSDAdapterFactoryLabelProvider(XSDModelAdapterFactoryImpl factory) {
	}

	public String getText(Object element) {
		return element instanceof XSDNamedComponent ? ((XSDNamedComponent) element).getName() : super.getText(element);
	}
}
