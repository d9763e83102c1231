// Stand-in for the IDE page designer's attribute data (com.ibm.etools.webedit.common.attrview.data), a host framework:
// an attribute that is on or off.
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;

public class OnOffData extends AttributeData {

	public OnOffData(AVPage page, String[] tagNames, String attributeName) {
		super(page, tagNames, attributeName);
	}
}
