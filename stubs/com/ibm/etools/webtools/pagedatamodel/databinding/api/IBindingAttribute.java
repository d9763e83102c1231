// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedatamodel.databinding.api): how a
// node is bound into the page (its name, reference expression and type).
package com.ibm.etools.webtools.pagedatamodel.databinding.api;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

public interface IBindingAttribute {

	Class ADAPTER_KEY = IBindingAttribute.class;

	String getName(IPageDataNode node);

	String getReferenceString(IPageDataNode node);

	String getRuntimeType(IPageDataNode node);

	String getTypeAsString(IPageDataNode node);

	int getCollectionType(IPageDataNode node);

	boolean isArrayType(IPageDataNode node);

	String getRelativeReferenceString(IPageDataNode relativeToNode, IPageDataNode node);
}
