/*
 * Maps palette action IDs to new Siebel record or record-list insert actions.
 */
package com.ibm.etools.webtools.eis.siebel;

import com.ibm.etools.webedit.palette.ActionContributor;
import com.ibm.etools.webtools.eis.siebel.actions.InsertDataListAction;
import com.ibm.etools.webtools.eis.siebel.actions.InsertDataObjectAction;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

public class SiebelActionContributor implements ActionContributor {

  /**
   * Creates a new action on every call. An unknown ID returns null, and a null ID throws
   * NullPointerException because equals is called on it.
   */
  public IAction getAction(String actionId) {
    if (actionId.equals(ISiebelConstants.PALETTE_ACTION__RECORD)) {
      return new InsertDataObjectAction();      
    } else if (actionId.equals(ISiebelConstants.PALETTE_ACTION__RECORDLIST)) {
      return new InsertDataListAction();
    } 
    return null;
  }

  /**
   * The editor is ignored, and neither action created here receives it.
   */
  public void setEditor(IEditorPart editor) {
    // Do nothing.
  }

}
