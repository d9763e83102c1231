// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedatamodel.impl): the page data
// of one open page, with the page's file and its structured model, and the listeners of that model.
package com.ibm.etools.webtools.pagedatamodel.impl;

import com.ibm.etools.webtools.pagedatamodel.api.IDOMModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.sse.model.xml.document.XMLModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class PageDataModel implements IPageDataModel {
	private final XMLModel xmlModel;
	private final IFile resource;
	private final List listeners = new ArrayList();
	private IPageDataNode root;

	public PageDataModel(XMLModel xmlModel, IFile resource) {
		this.xmlModel = xmlModel;
		this.resource = resource;
	}

	public IPageDataNode getRoot() {
		return root;
	}

	/** Set by the page data view when it builds the page's tree. */
	public void setRoot(IPageDataNode root) {
		this.root = root;
	}

	public XMLModel getXMLModel() {
		return xmlModel;
	}

	public IFile getResource() {
		return resource;
	}

	public void addDomModelListener(IDOMModelLifeCycleListener listener) {
		listeners.add(listener);
	}

	public void removeDomModelListener(IDOMModelLifeCycleListener listener) {
		listeners.remove(listener);
	}
}
