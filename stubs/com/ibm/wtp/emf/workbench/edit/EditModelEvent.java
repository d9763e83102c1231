// Stand-in for the IDE's edit model event (com.ibm.wtp.emf.workbench.edit, a host framework): only
// the members the project calls. Code 1: the model was saved.
package com.ibm.wtp.emf.workbench.edit;

public class EditModelEvent {
  public static final int SAVE = 1;
  private final int eventCode;
  private final EditModel editModel;

  public EditModelEvent(int eventCode, EditModel editModel) {
    this.eventCode = eventCode;
    this.editModel = editModel;
  }

  public int getEventCode() { return eventCode; }

  public EditModel getEditModel() { return editModel; }
}
