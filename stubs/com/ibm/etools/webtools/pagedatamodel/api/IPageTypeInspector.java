// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedatamodel.api): names the type of
// a page from its DOM, or null.
package com.ibm.etools.webtools.pagedatamodel.api;

import org.w3c.dom.Document;

public interface IPageTypeInspector {

	String getPageType(Document document);

	boolean isExclusive(short partMode);
}
