// Stand-in for the IDE page designer's attribute data (com.ibm.etools.webedit.common.attrview.data), a host framework:
// an attribute typed as text.
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;

public class StringData extends AttributeData {

	public StringData(AVPage page, String[] tagNames, String attributeName) {
		super(page, tagNames, attributeName);
	}
}
