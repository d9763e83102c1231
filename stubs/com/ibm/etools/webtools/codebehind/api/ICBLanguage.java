// Stand-in for the IDE's code-behind framework (com.ibm.etools.webtools.codebehind.api): the adapter of a
// page document that tells where the page's code-behind class is.
package com.ibm.etools.webtools.codebehind.api;

import com.ibm.sse.model.INodeAdapter;

public interface ICBLanguage extends INodeAdapter {
	CBInfo getCBInfo();
}
