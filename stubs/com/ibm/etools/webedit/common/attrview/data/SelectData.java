// Stand-in for the IDE page designer's attribute data (com.ibm.etools.webedit.common.attrview.data), a host framework:
// an attribute chosen from items.
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;

public class SelectData extends AttributeData implements AVSelectComponent {
	private AVValueItem[] items;

	public SelectData(AVPage page, String[] tagNames, String attributeName, AVValueItem[] items) {
		super(page, tagNames, attributeName);
		this.items = items;
	}

	public AVValueItem[] getItems() {
		return items;
	}

	public void setItems(AVValueItem[] items) {
		this.items = items;
	}

	public int getItemCount() {
		return items == null ? 0 : items.length;
	}

	/** The index of the item of the value, or -1. */
	public int getSelectionIndex() {
		return AVValueItemUtil.getItemIndexByValue(items, getValue());
	}
}
