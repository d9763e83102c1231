// Stand-in for the IDE's EIS tools page data (com.ibm.etools.webtools.eis.pagedata), a host
// framework: the page data view's node for a data object getter of the page code (only the members
// the connectors use); it adapts to nothing of its own.
package com.ibm.etools.webtools.eis.pagedata;

import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IMethod;

public class EISMediatorBeanPageDataNode implements ICBDataNode {
	private final IMethod method;
	private final IPageDataModel model;
	private final List children = new ArrayList();
	private XMLNode domNode;

	public EISMediatorBeanPageDataNode(IMethod method, IPageDataModel model, String propertyName) {
		this.method = method;
		this.model = model;
	}

	public IMethod getCodeBehindMethod() {
		return method;
	}

	/** The getter's javadoc: the IDE reads it from the page code's source, which is not here. */
	public String getJavadoc() {
		return null;
	}

	public XMLNode getDOMNode() {
		return domNode;
	}

	public void setDOMNode(XMLNode domNode) {
		this.domNode = domNode;
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	public IPageDataModel getPageDataModel() {
		return model;
	}

	public IPageDataNode getParent() {
		return null;
	}

	public List getChildren() {
		return children;
	}

	public void addChild(IPageDataNode child) {
		children.add(child);
	}

	public void removeChild(IPageDataNode child) {
		children.remove(child);
	}

	public IPageDataNode copy() {
		return new EISMediatorBeanPageDataNode(method, model, null);
	}
}
