package com.ibm.etools.webtools.eis.sap;

import com.ibm.etools.webedit.palette.ActionContributor;
import com.ibm.etools.webtools.eis.sap.actions.InsertBAPIAction;
import com.ibm.etools.webtools.eis.sap.actions.InsertRFMAction;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

public class SAPActionContributor implements ActionContributor
{
  public void setEditor( IEditorPart editor )
  {
    //  Don't need to save the editor away
  }

  /**
   * Given an id, return the action for that id.
   * 
   * @param actionId
   */
  public IAction getAction(String actionId)
  {
    // Any id other than the two palette ids gives null; a null actionId throws
    // NullPointerException because equals is called on it.
    IAction action = null;
    if (actionId.equals(ISAPConstants.PALETTE_ACTION__BAPI))
    {
      // A new action instance is created on every call.
      action = new InsertBAPIAction();
    }
    else if (actionId.equals(ISAPConstants.PALETTE_ACTION__RFM))
    {
      action = new InsertRFMAction();
    }
    return action;
  }
}
