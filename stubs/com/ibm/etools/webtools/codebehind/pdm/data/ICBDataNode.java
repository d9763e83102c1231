// Stand-in for the IDE's code-behind page data (com.ibm.etools.webtools.codebehind.pdm.data): a node of
// the page data view for a getter of the page code.
package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.jdt.core.IMethod;

public interface ICBDataNode extends IPageDataNode {

	IMethod getCodeBehindMethod();

	String getJavadoc();
}
