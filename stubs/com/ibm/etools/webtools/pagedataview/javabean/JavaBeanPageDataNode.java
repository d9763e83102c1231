// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedataview.javabean): a page data
// node for a Java bean variable of a page, with its class name, instance id and children.
package com.ibm.etools.webtools.pagedataview.javabean;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;

public abstract class JavaBeanPageDataNode implements IPageDataNode {
	private final IPageDataModel pageDataModel;
	private final IPageDataNode parent;
	private XMLNode domNode;
	private String className;
	private String typeName;
	private String instanceID;
	private int groupingType;
	protected List children;
	protected boolean populatedChildren;

	public JavaBeanPageDataNode(IPageDataModel pageDataModel, IPageDataNode parent) {
		this.pageDataModel = pageDataModel;
		this.parent = parent;
	}

	public IPageDataModel getPageDataModel() {
		return pageDataModel;
	}

	public IPageDataNode getParent() {
		return parent;
	}

	/** The DOM node of the page this node is bound to; a child has its parent's. */
	public XMLNode getDOMNode() {
		if (domNode == null && parent instanceof JavaBeanPageDataNode) {
			return ((JavaBeanPageDataNode) parent).getDOMNode();
		}
		return domNode;
	}

	public void setDOMNode(XMLNode domNode) {
		this.domNode = domNode;
	}

	public IProject getProject() {
		if (pageDataModel == null || pageDataModel.getResource() == null) {
			return null;
		}
		return pageDataModel.getResource().getProject();
	}

	public List getChildren() {
		if (shouldPopulateChildren()) {
			populateChildren();
		}
		return children == null ? Collections.EMPTY_LIST : children;
	}

	protected boolean shouldPopulateChildren() {
		return !populatedChildren;
	}

	public void populateChildren() {
		populatedChildren = true;
		if (children == null) {
			children = new ArrayList();
		}
	}

	public void addChild(IPageDataNode child) {
		addChildWithoutNotification(child);
	}

	public void addChildWithoutNotification(IPageDataNode child) {
		if (children == null) {
			children = new ArrayList();
		}
		children.add(child);
	}

	public void removeChild(IPageDataNode child) {
		if (children != null) {
			children.remove(child);
		}
	}

	/** Sets up node as a bean of className with the given instance id. */
	protected void initializeJavaBeanPageDataNode(String className, JavaBeanPageDataNode node, String instanceID) {
		node.setClassName(className);
		node.setInstanceID(instanceID);
	}

	/** The bean this node stands for, or null while it has no class. */
	public JavaBeanPageDataNode getJavaBeanNode() {
		return className == null || className.length() == 0 ? null : this;
	}

	/** Filters hide members of a bean in the view; the stand-in shows them all. */
	protected void addDefaultFilters(JavaBeanPageDataNode node) {
	}

	public Object getAdapter(Class key) {
		return null;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getInstanceID() {
		return instanceID;
	}

	public void setInstanceID(String instanceID) {
		this.instanceID = instanceID;
	}

	public int getGroupingType() {
		return groupingType;
	}

	public void setGroupingType(int groupingType) {
		this.groupingType = groupingType;
	}
}
