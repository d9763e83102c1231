// Stand-in for the IDE's code-behind page data (com.ibm.etools.webtools.codebehind.pdm.data): a plug-in's
// maker of page data nodes for the getters of a page's code-behind class; it answers null for a getter
// that is not its own.
package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.jdt.core.IMethod;

public interface ICBDataNodeProvider {
	ICBDataNode createPageDataNode(IPageDataModel pageDataModel, IMethod method, IPageDataNode codeBehindFolderNode);
}
