package com.ibm.etools.portaledit.internal.editmodel;

import com.ibm.etools.portaledit.internal.project.ValidateEditUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.swt.widgets.Shell;

/**
 * The command stack for the Portal topology.
 */
public class PortalEditCommandStack extends BasicCommandStack
{
   private PortalEditModel editModel;
   private Shell shell;
   
   /**
    * Creates a new command stack for the specified model.
    * @param editModel the edit model
    */
   public PortalEditCommandStack(PortalEditModel editModel)
   {
      this.editModel = editModel;
   }
   
   /**
    * Sets the parent UI shell.
    * @param shell the parent UI shell
    */
   public void setShell(Shell shell)
   {
      this.shell = shell;
   }
   
   /**
    * Executes the command only if the topology resource may be edited.
    */
   public void execute(Command command)
   {
      // Without a shell no edit check is made, so commands run unchecked until setShell has been
      // called.
      if (shell != null)
      {
         IStatus status = ValidateEditUtil.validateEdit(editModel.getPortalXmiResource(), shell, true);
         // A non-OK status drops the command silently: it is neither executed nor added to the
         // undo history.
         if (!status.isOK())
            return; // read only, don't allow the execution
      }
      
      super.execute(command);
   }
}
