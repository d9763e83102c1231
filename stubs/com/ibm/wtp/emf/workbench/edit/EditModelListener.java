// Stand-in for the IDE's edit model listener (com.ibm.wtp.emf.workbench.edit, a host framework):
// only the members the project calls.
package com.ibm.wtp.emf.workbench.edit;

public interface EditModelListener {
  void editModelChanged(EditModelEvent event);
}
