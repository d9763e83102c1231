/*
 * Attribute-view component contract for a list with multiple selection: it reports its item count,
 * its value items and the indexes of the selected items.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.components;

import com.ibm.etools.attrview.sdk.AVComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;

public interface MultiSelectComponent extends AVComponent {

	public int getItemCount();

	public AVValueItem[] getItems();

	public int[] getSelectIndexes();

}
