/*
 * Palette action that inserts a single Siebel record. It carries a localized label, tooltip and
 * icon, and when run it supplies a wizard command that uses the record model.
 */
package com.ibm.etools.webtools.eis.siebel.actions;

import com.ibm.etools.webtools.eis.actions.EISSDOInsertAction;
import com.ibm.etools.webtools.eis.siebel.ISiebelConstants;
import com.ibm.etools.webtools.eis.siebel.SiebelPlugin;
import com.ibm.etools.webtools.eis.siebel.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.wizard.EISSDOWizardCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class InsertDataObjectAction extends EISSDOInsertAction {
  public InsertDataObjectAction()
  {
    // The icon resolves to icons/ctool16/recsbl_obj.gif in the plugin bundle. The plugin must
    // already be constructed for getDefault to succeed.
    this ( UIResourceHandler.getString("InsertDataObjectAction.Siebel_Record"),  SiebelPlugin.getDefault().getImageDescriptor("ctool16/recsbl_obj"));      //$NON-NLS-1$ //$NON-NLS-2$
  }
  /**
   * @param actionText
   * @param actionIcon
   */
  public InsertDataObjectAction(String actionText, ImageDescriptor actionIcon) {
    // Registered under its own action ID, which is separate from the palette ID
    // siebel.record.create.
    super("siebel.dataobject.Insert", actionText, actionIcon, null, null); //$NON-NLS-1$
    setToolTipText(UIResourceHandler.getString("InsertDataObjectAction.ToolTip_Record")); //$NON-NLS-1$
  }

  /**
   * Opens the record wizard for the current target.
   */
  protected Command getCommand()
  {
    // A new command is built for each call. Unlike the list action, it passes false as the second
    // flag and the short values 1 through 4.
    return new EISSDOWizardCommand(getTarget(),ISiebelConstants.WIZARD_MODEL_ID__DO, ISiebelConstants.EIS_TYPE, true, false, new short[]{1, 2, 3, 4});              
  } 
}
