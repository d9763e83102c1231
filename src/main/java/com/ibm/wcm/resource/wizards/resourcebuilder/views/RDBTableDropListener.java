/*
 * Acts as an SWT drop-target listener for a viewer bound to a resource model. The constructor
 * stores both and brackets itself with entry and exit trace calls. Every drop it receives ends
 * with no operation.
 */
package com.ibm.wcm.resource.wizards.resourcebuilder.views;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IResourceModel;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * RDBTable DropTargetListener
 */
public class RDBTableDropListener extends DropTargetAdapter {
  protected Viewer viewer;
  protected IResourceModel resourceModel;

  /**
   * Neither argument is checked for null; both are stored as given.
   */
  public RDBTableDropListener(Viewer viewer, IResourceModel resourceModel) {
    WizardEnvironment.traceEntry(RDBTableDropListener.class,
        "RDBTableDropListener"); //$NON-NLS-1$ 
    
    this.viewer = viewer;
    this.resourceModel = resourceModel;

    WizardEnvironment.traceExit(RDBTableDropListener.class,
        "RDBTableDropListener"); //$NON-NLS-1$ 
  }

  /**
   * Leaves the drop operation unchanged
   */
  public void dropAccept(DropTargetEvent event) {
  }

  /**
   * Rejects the drop
   */
  public void drop(DropTargetEvent event) {
    if (event.data == null) {
      // A drop carrying no data is marked DND.DROP_NONE and returns early.
      event.detail = DND.DROP_NONE;
      return;
    }

    // Drops that do carry data also end as DND.DROP_NONE.
    event.detail = DND.DROP_NONE;
  }

  /**
   * Return the shell to use for dialogs
   * 
   * @return Shell
   */
  private Shell getShell() {
    WizardEnvironment.traceEntry(RDBTableDropListener.class,
        "getShell"); //$NON-NLS-1$
    WizardEnvironment.traceExit(RDBTableDropListener.class,
        "getShell"); //$NON-NLS-1$
    // Takes the active workbench window at call time; the exit trace is logged before this lookup
    // runs.
    return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
  }
}
