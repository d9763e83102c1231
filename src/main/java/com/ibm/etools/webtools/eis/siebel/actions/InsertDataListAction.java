/*
 * Palette action that inserts a Siebel record list. It carries a localized label, tooltip and
 * icon, and when run it supplies a wizard command that uses the record list model.
 */
package com.ibm.etools.webtools.eis.siebel.actions;

import com.ibm.etools.webtools.eis.actions.EISSDOInsertAction;
import com.ibm.etools.webtools.eis.siebel.ISiebelConstants;
import com.ibm.etools.webtools.eis.siebel.SiebelPlugin;
import com.ibm.etools.webtools.eis.siebel.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.wizard.EISSDOWizardCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class InsertDataListAction extends EISSDOInsertAction {
  public InsertDataListAction()
  {
    // The icon name is relative to the plugin's icons folder and has no .gif extension. The plugin
    // must already be constructed, or getDefault returns null and this call throws.
    this ( UIResourceHandler.getString("InsertDataListAction.Siebel_Record_List"), SiebelPlugin.getDefault().getImageDescriptor("ctool16/reclstsbl_obj"));              //$NON-NLS-1$ //$NON-NLS-2$
  }
  /**
   * @param actionText
   * @param actionIcon
   */
  public InsertDataListAction(String actionText, ImageDescriptor actionIcon) {
    // The action ID passed here differs from the palette ID that SiebelActionContributor matches.
    super("siebel.datalist.Insert", actionText, actionIcon, null, null); //$NON-NLS-1$
    setToolTipText(UIResourceHandler.getString("InsertDataListAction.ToolTip_RecordList")); //$NON-NLS-1$
  }
  
  /**
   * Opens the record list wizard for the current target.
   */  
  protected Command getCommand()
  {
    // A new command is built on every call for the current target. The list action passes one
    // short value, 2, where the record action passes 1 through 4.
    return new EISSDOWizardCommand(getTarget(),ISiebelConstants.WIZARD_MODEL_ID__DL, ISiebelConstants.EIS_TYPE, true, true, new short[] {2});                        
  }
}
