// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedatamodel.impl): the base of a
// page data node, with its page data model, its parent, its children (null until a subclass builds them)
// and the page's DOM node it is bound to (a child is bound to its parent's).
package com.ibm.etools.webtools.pagedatamodel.impl;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.List;

public abstract class PageDataNode implements IPageDataNode {
	private final IPageDataModel pageDataModel;
	private IPageDataNode parent;
	protected List children;
	private XMLNode domNode;

	public PageDataNode(IPageDataModel pageDataModel, IPageDataNode parent) {
		this.pageDataModel = pageDataModel;
		this.parent = parent;
	}

	public IPageDataModel getPageDataModel() {
		return pageDataModel;
	}

	public IPageDataNode getParent() {
		return parent;
	}

	public void setParent(IPageDataNode parent) {
		this.parent = parent;
	}

	public List getChildren() {
		return children;
	}

	public void addChild(IPageDataNode child) {
		if (children == null)
			children = new ArrayList();
		children.add(child);
	}

	public void removeChild(IPageDataNode child) {
		if (children != null)
			children.remove(child);
	}

	public XMLNode getDOMNode() {
		return domNode == null && parent != null ? parent.getDOMNode() : domNode;
	}

	public void setDOMNode(XMLNode domNode) {
		this.domNode = domNode;
	}

	public Object getAdapter(Class key) {
		return null;
	}
}
