// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: the data
// of a table part, its rows and the rows selected.
package com.ibm.etools.attrview.sdk;

public interface AVTableComponent extends AVComponent {

	Object[] getItems();

	int[] getRowSelectionIndex();
}
