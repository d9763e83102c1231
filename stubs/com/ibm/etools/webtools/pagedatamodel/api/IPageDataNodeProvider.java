// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedatamodel.api): the extension that
// creates the root page data node of one type.
package com.ibm.etools.webtools.pagedatamodel.api;

import com.ibm.sse.model.xml.document.XMLNode;

public interface IPageDataNodeProvider {

	IPageDataNode createPageDataNode(XMLNode parentNode);

	String getTypeID();

	boolean isStaticProvider();
}
