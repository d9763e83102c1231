// Stand-in for the IDE's WSDL editor outline (com.ibm.etools.wsdleditor), a host program: only the
// members the project calls. A definition's outline holds its messages group; a group's children are
// its members.
package com.ibm.etools.wsdleditor.outline;

import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdleditor.model.WSDLGroupObject;
import com.ibm.etools.wsdleditor.model.WSDLModelAdapterFactory;

public class ModelAdapterContentProvider {

	public ModelAdapterContentProvider(WSDLModelAdapterFactory factory) {
	}

	public Object[] getElements(Object inputElement) {
		if (!(inputElement instanceof Definition))
			return new Object[0];
		return new Object[] {new WSDLGroupObject(WSDLGroupObject.MESSAGES, ((Definition) inputElement).getEMessages())};
	}

	public Object[] getChildren(Object parentElement) {
		return parentElement instanceof WSDLGroupObject ? ((WSDLGroupObject) parentElement).getChildren().toArray() : new Object[0];
	}
}
