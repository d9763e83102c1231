// Stand-in for EMF edit UI's EditingDomainActionBarContributor (org.eclipse.emf.edit.ui, which no
// registry serves): only the members the project calls. It holds the editor's edit actions and
// hands them the active editor's editing domain.
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

public class EditingDomainActionBarContributor extends MultiPageEditorActionBarContributor implements IMenuListener {
  protected IEditorPart activeEditor;
  protected DeleteAction deleteAction;
  protected CutAction cutAction;
  protected CopyAction copyAction;
  protected PasteAction pasteAction;

  public void setActiveEditor(IEditorPart part) {
    super.setActiveEditor(part);
    activeEditor = part;
    if (part instanceof IEditingDomainProvider) {
      CommandActionHandler[] actions = {deleteAction, cutAction, copyAction, pasteAction};
      for (CommandActionHandler a : actions) {
        if (a != null) a.setEditingDomain(((IEditingDomainProvider) part).getEditingDomain());
      }
    }
  }

  public void setActivePage(IEditorPart part) {}

  /** Enables the edit actions for the selection of the active editor. */
  public void update() {
    if (activeEditor == null || activeEditor.getSite().getSelectionProvider() == null) return;
    org.eclipse.jface.viewers.ISelection s = activeEditor.getSite().getSelectionProvider().getSelection();
    if (!(s instanceof org.eclipse.jface.viewers.IStructuredSelection)) return;
    CommandActionHandler[] actions = {deleteAction, cutAction, copyAction, pasteAction};
    for (CommandActionHandler a : actions) {
      if (a != null) a.setEnabled(a.updateSelection((org.eclipse.jface.viewers.IStructuredSelection) s));
    }
  }

  /** Lets a page of another view (an outline) use this editor's edit actions. */
  public void shareGlobalActions(IPage page, IActionBars actionBars) {
    actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
    actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(), cutAction);
    actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), copyAction);
    actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), pasteAction);
  }

  public IEditorPart getActiveEditor() { return activeEditor; }

  public void menuAboutToShow(IMenuManager menuManager) {}
}
