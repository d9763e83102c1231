// Stand-in for the IDE's code-behind page data (com.ibm.etools.webtools.codebehind.pdm.data): a node of
// the page data view for a getter of the page code.
package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.sse.model.xml.document.XMLNode;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;

public interface ICBDataNode extends IPageDataNode {

	IMethod getCodeBehindMethod();

	/** Binds the node to the page's DOM node. */
	void setDOMNode(XMLNode domNode);

	/** The getter's javadoc comment, or null. */
	default String getJavadoc() {
		try {
			String source = getCodeBehindMethod().getSource();
			int start = source == null ? -1 : source.indexOf("/**");
			int end = start < 0 ? -1 : source.indexOf("*/", start);
			return end < 0 ? null : source.substring(start, end + 2);
		} catch (JavaModelException e) {
			return null;
		}
	}
}
