/*
 * Builds the right-click menu for a graph view of the tables and joins in a resource model.
 * buildContextMenu first points the provider at the model of the first selected ISQLEditPart. It
 * then adds actions for the first selected edit part: for a table, a create-join action and a
 * remove-table action; for a join, define-join-type and remove-join actions. initActions, called
 * from the constructor, creates the action objects, and each menu build re-targets them through
 * setters before adding them. The two nested remove actions hold the provider and read its current
 * model when run.
 */
package com.ibm.wcm.resource.wizards.resourcebuilder.views.graph;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.resourcebuilder.actions.CreateJoinAction;
import com.ibm.wcm.resource.wizards.resourcebuilder.actions.DefineJoinTypeAction;
import com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.editparts.ISQLEditPart;
import com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.editparts.JoinEditPart;
import com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.editparts.TableEditPart;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class GraphContextMenuProvider extends ContextMenuProvider {
  RemoveSelectedTableAction removeTable;
  CreateJoinAction createJoin;
  DefineJoinTypeAction defineJoinType;
  RemoveJoinAction removeJoin;
  /**
   * Current model, replaced by setCurrentStatement whenever the selection yields an ISQLEditPart;
   * the nested remove-table action reads it at run time.
   */
  IResourceModel resourceModel;

  public GraphContextMenuProvider(
    EditPartViewer viewer,IResourceModel model) {
    super(viewer);
    initActions(model);
  }

  /**
   * The two nested remove actions receive the provider itself, so they see later model changes,
   * while createJoin and defineJoinType receive the model object directly.
   */
  public void initActions(IResourceModel resourceModel) {
    WizardEnvironment.traceEntry(GraphContextMenuProvider.class,"initActions");
    this.resourceModel = resourceModel;
    removeTable = new RemoveSelectedTableAction(this);
    createJoin = new CreateJoinAction(resourceModel);
    defineJoinType = new DefineJoinTypeAction(resourceModel);
    removeJoin = new RemoveJoinAction(this);
    WizardEnvironment.traceExit(GraphContextMenuProvider.class,"initActions");

  }

  /**
   * This method should be overridden to add any well-known IActions that
   * should appear in all context menus.
   *
   * @param menu a non-null reference to the menu
   */
  protected void addGlobalActions(IMenuManager menu) {
    // Adds no actions here; only trace entry and exit are recorded.
    WizardEnvironment.traceEntry(GraphContextMenuProvider.class,"addGlobalActions");

    WizardEnvironment.traceExit(GraphContextMenuProvider.class,"addGlobalActions");

  }

  /**
   * Adds the IActions for the first selected EditPart to the ContextMenu.
   * @param menu a non-null reference to the context menu
   * @param editParts the selected EditParts, may be null
   */
  protected void addContextActions(IMenuManager menu,List editParts) {
    WizardEnvironment.traceEntry(GraphContextMenuProvider.class,"addContextActions");

    EditPart editPart = null;

    // Only the first selected part counts; a null or empty list leaves editPart null, so neither
    // branch below matches and no context actions are added.
    if ((editParts != null) && (editParts.iterator().hasNext())) {
      editPart = (EditPart)editParts.iterator().next();
    }

    if (editPart instanceof TableEditPart) {

      Object unusedAction = null;
      IResourceTable table = ((TableEditPart)editPart).getTable();

      // Create-join is offered only when the model holds more than one table; with exactly one
      // table the menu contains just remove-table.
      if (resourceModel.getResourceTables().length > 1) {
        createJoin.setSourceTable(table);
        menu.add(createJoin);
      }

      // The same action instance is reused for every menu, so the table must be set before adding
      // it; run acts on whichever table was set last.
      removeTable.setTable(table);
      menu.add(removeTable);

    } else if (editPart instanceof JoinEditPart) {
      JoinEditPart jep = (JoinEditPart)editPart;

      // Both join actions are pointed at the selected join part before they are added, for the
      // same reuse reason as the table actions.
      defineJoinType.setSQLJoin(jep.getSQLJoin());
      defineJoinType.setJoinEditPart(jep);
      removeJoin.setJoinPart(jep);

      menu.add(defineJoinType);
      menu.add(removeJoin);
    }

    WizardEnvironment.traceExit(GraphContextMenuProvider.class,"addContextActions");
  }

  /**
   * Returns the model field as it stands; the only other work is tracing.
   */
  protected IResourceModel getCurrentStatement() {
    WizardEnvironment.traceEntry(GraphContextMenuProvider.class,"getCurrentStatement");

    WizardEnvironment.traceExit(GraphContextMenuProvider.class,"getCurrentStatement");

    return resourceModel;
  }

  /**
   * Updates both the field read by the remove-table action and the create-join action, keeping
   * them on the same model.
   */
  protected void setCurrentStatement(IResourceModel resourceModel) {
    this.resourceModel = resourceModel;
    createJoin.setStatement(resourceModel);
  }

  /**
   * Updates the current statement, based on the current selection. The statement of the first selected
   * ISQLEditPart is used as the current statement; if none is selected, no update takes place.
   * 
   * @param viewer 
   */
  protected void updateCurrentStatement(EditPartViewer viewer) {
    // Walks the selection in order and stops at the first ISQLEditPart; when none is selected the
    // current model is left unchanged.
    List selectedObjects = viewer.getSelectedEditParts();
    Iterator iter = selectedObjects.iterator();

    while (iter.hasNext()) {
      Object entry = iter.next();

      if (entry instanceof ISQLEditPart)
      {
        ISQLEditPart part = (ISQLEditPart)entry;
        setCurrentStatement(part.getStatement());
        return;
      }
    }
  }

  /**
   * Called when the context menu is about to show. Fills it with the global
   * actions and the actions for the current selection. Subclasses should override:
   * <UL>
   *   <LI>addGlobalActions()</LI>
   *   <LI>addContextActions()</LI>
   * </UL>
   */
  public void buildContextMenu(IMenuManager menu) {
    WizardEnvironment.traceEntry(GraphContextMenuProvider.class,"buildContextMenu");

    // Runs before the actions are added so that the table-count check and create-join use the
    // model of the current selection.
    updateCurrentStatement(getViewer());

    addGlobalActions(menu);
    addContextActions(menu,getViewer().getSelectedEditParts());

    WizardEnvironment.traceExit(GraphContextMenuProvider.class,"buildContextMenu");

  }

  /**
   * Removes the table last passed to setTable from the provider's current model, then calls
   * notify(null) on that model.
   */
  static class RemoveSelectedTableAction extends Action {

    IResourceTable table;
    private final GraphContextMenuProvider provider;

    public RemoveSelectedTableAction(GraphContextMenuProvider provider) {
      // The menu label is looked up from SQLBuilderPlugin's GUI strings by key.
      super(SQLBuilderPlugin.getGUIString("_UI_ACTION_REMOVE_TABLE_EDIT"));
      this.provider = provider;
      WizardEnvironment.traceEntry(GraphContextMenuProvider.class,"RemoveSelectedTableAction");
      WizardEnvironment.traceExit(GraphContextMenuProvider.class,"RemoveSelectedTableAction");

    }

    public void setTable (IResourceTable table) {
      WizardEnvironment.traceEntry(GraphContextMenuProvider.class,"setTable");
      this.table = table;
      WizardEnvironment.traceExit(GraphContextMenuProvider.class,"setTable");

    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run() {
      WizardEnvironment.traceEntry(GraphContextMenuProvider.class,"run");
      // Nothing happens if no table has been set or the provider has no model.
      if ((table != null) && (provider.resourceModel != null)) {
        provider.resourceModel.removeResourceTable(table);
        provider.resourceModel.notify(null);
      }
      WizardEnvironment.traceExit(GraphContextMenuProvider.class,"run");
    }
  }

  /**
   * Removes the join last passed to setJoinPart by delegating to that edit part's removeJoin;
   * addContextActions sets the part before adding this action to a menu.
   */
  static class RemoveJoinAction extends Action {
    JoinEditPart joinPart;
    private final GraphContextMenuProvider provider;

    public RemoveJoinAction(GraphContextMenuProvider provider) {
      // Label is looked up by key from SQLBuilderPlugin's GUI strings, like the remove-table
      // action.
      super(SQLBuilderPlugin.getGUIString("_UI_ACTION_REMOVE_JOIN"));
      this.provider = provider;
      WizardEnvironment.traceEntry(GraphContextMenuProvider.class,"RemoveJoinAction");
      WizardEnvironment.traceExit(GraphContextMenuProvider.class,"RemoveJoinAction");

    }

    public void setJoinPart (JoinEditPart joinPart) {
      WizardEnvironment.traceEntry(GraphContextMenuProvider.class,"setJoinPart");
      this.joinPart = joinPart;
      WizardEnvironment.traceExit(GraphContextMenuProvider.class,"setJoinPart");

    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run() {
      WizardEnvironment.traceEntry(GraphContextMenuProvider.class,"run");
      // The model change is left to the join edit part; unlike the remove-table action, no notify
      // call is made here.
      joinPart.removeJoin();
      WizardEnvironment.traceExit(GraphContextMenuProvider.class,"run");
    }
  }
}
