/*
 * Holds one table row index that several listeners share and change; -1 means no row is selected.
 */
package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

class SelectionHolder
{

  int selection;
  private final StringSharedLibEntryUI owner;
  
  SelectionHolder( StringSharedLibEntryUI parent )
  {
  	owner = parent;
  	selection = -1;
  }
  
}
