// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a
// component whose value is chosen from items.
package com.ibm.etools.attrview.sdk;

public interface AVSelectComponent extends AVComponent {

	int getItemCount();

	AVValueItem[] getItems();

	int getSelectionIndex();
}
