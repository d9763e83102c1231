// Stand-in for the IDE's EMF-to-DOM renderer (com.ibm.wtp.emf.xml), a host framework: the adapter that
// ties a model object read from an XML file to its DOM node (types only, as its callers read it).
package com.ibm.wtp.emf.xml;

import org.eclipse.emf.common.notify.Adapter;
import org.w3c.dom.Node;

public interface EMF2DOMAdapter extends Adapter {
	/** The adapter type that EcoreUtil.getAdapter looks for. */
	Class ADAPTER_CLASS = EMF2DOMAdapter.class;

	Node getNode();
}
