package com.ibm.wcm.resource.wizards;

import com.ibm.wcm.resource.wizards.dialogs.ResourceColumnDialog;
import com.ibm.wcm.resource.wizards.dialogs.ResourceTableDialog;
import com.ibm.wcm.resource.wizards.model.AbstractModelObject;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.impl.ResourceColumnImpl;
import com.ibm.wcm.resource.wizards.model.impl.ResourceTableImpl;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Controller class that provides context menu management for
 * the resource export wizard trees.
 */
public class ResourceModelController implements MouseListener {

	private static final String copyright = "Licensed Materials - Property of Sample Company\n"
		+ "\n" + "5724-B88\n" + "\n"
		+ "© Copyright Sample Company  2001, 2002";

	/**
	 * Resolved once per controller from the plugin descriptor. Every menu label, tooltip and
	 * dialog title reads from it, and ResourceBundle.getString throws MissingResourceException for
	 * an absent key, so a missing key fails while the menu is being built.
	 */
	final ResourceBundle messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();

	/** Indicates the resource model contains only resource tables */
	public final static int TABLES = 1;
	/** Indicates the resource model contains only resource columns */
	public final static int COLUMNS = 2;
	/** Indicates the resource model contains only resource tables (cannot add) */
	public final static int TABLES_EDIT_ONLY = 3;
	/** Indicates the resource model contains only resource columns (cannot add) */
	public final static int COLUMNS_EDIT_ONLY = 4;

	/**
	 * Chooses which menu entries mouseDown offers. The constructor accepts any int. A value other
	 * than the four constants yields a menu with no entries.
	 */
	private int type;
	/**
	 * Stays null until setInput is called. createTable and every confirmed dialog dereference it,
	 * so setInput must come before the user can open a menu.
	 */
	protected IResourceModel resourceModel;
	/** Menu manager of the most recent context menu, disposed when the next one is built. */
	private MenuManager contextMenuManager;

	/**
	 * Constructor for the ResourceModel Controller class, which includes
	 * context menu management for the resource export wizards.
	 * 
	 * @param type model type (TABLES or COLUMNS)
	 */
	public ResourceModelController(int type) {
		this.type = type;
	}

	/**
	 * Sets the resource model for this instance of the controller.
	 * 
	 * @param resourceModel the resource model
	 */
	public void setInput(IResourceModel resourceModel) {
		this.resourceModel = resourceModel;
	}

	/* javadoc copied from interface */
	public void mouseDoubleClick(MouseEvent e) {
WizardEnvironment.traceEntry(ResourceModelController.class,"mouseDoubleClick");
WizardEnvironment.trace("event=" + e, WizardEnvironment.TRACE_LEVEL_FINE);

		// Double-click ignores type. A table always opens the table dialog and a column the column
		// dialog, including in the EDIT_ONLY modes and for a column in TABLES mode.
		if (e.getSource() instanceof Control) {
			Control control = (Control)e.getSource();
			AbstractModelObject modelObject = getSelectedModelObject(e);
			if (modelObject != null) {
				if (modelObject  instanceof ResourceTableImpl) {
					editTable((ResourceTableImpl)modelObject,control.getShell());
				} else if (modelObject instanceof ResourceColumnImpl) {
					editColumn((ResourceColumnImpl)modelObject,control.getShell());
				}
			}
		}

WizardEnvironment.traceExit(ResourceModelController.class,"mouseDoubleClick");
	}

	/* javadoc copied from interface */
	public void mouseDown(MouseEvent e) {
WizardEnvironment.traceEntry(ResourceModelController.class,"mouseDown");

		// Button 1 is the primary button. Any other button builds a fresh context menu on each
		// press, based on the selection at that moment.
		if (e.button != 1) {
WizardEnvironment.trace("event=" + e,WizardEnvironment.TRACE_LEVEL_FINE);

			final Control control = (e.getSource() instanceof Control) ? (Control)e.getSource() : null;
			if (control != null) {
				if (contextMenuManager != null) {
					contextMenuManager.dispose();
				}
				MenuManager menuMgr = new MenuManager();
				contextMenuManager = menuMgr;

				// Offered in TABLES mode even when nothing is selected, so clicking empty space
				// can still add a table.
				if (type == TABLES) {
					menuMgr.add(new Action(messages.getString("CREATE_TABLE_ACTION")) {
						public void run() {
							createTable(control.getShell());
						}
						public String getToolTipText() {
							return messages.getString("CREATE_TABLE_ACTION_TOOLTIP");
						}
					});
				}
				// Null unless exactly one item is selected and its data is an AbstractModelObject,
				// so multi-selection gets only the create-table entry.
				AbstractModelObject modelObject = getSelectedModelObject(e);				
				if (modelObject != null) {
					if (modelObject  instanceof ResourceTableImpl) {
						if (type == TABLES || type == TABLES_EDIT_ONLY) {
							menuMgr.add(createEditTableAction(
								(ResourceTableImpl)modelObject,control.getShell()));
						}
						// In COLUMNS mode a selected table offers only adding a column to it.
						// Editing the table itself is left to the TABLES modes.
						if (type == COLUMNS) menuMgr.add(createCreateColumnAction(
							(ResourceTableImpl)modelObject,control.getShell()));
					} else if (modelObject instanceof ResourceColumnImpl) {
						ResourceColumnImpl column = (ResourceColumnImpl)modelObject;
						if (type == COLUMNS) {
							// A selected column also offers adding a sibling to its owning table.
							// That entry appears only when the owner is a ResourceTableImpl,
							// because the action needs that type.
							IResourceTable table = ((ResourceColumnImpl)modelObject).getOwningTable();
							if (table instanceof ResourceTableImpl) {
								menuMgr.add(createCreateColumnAction(
									(ResourceTableImpl)table,control.getShell()));
							}
							menuMgr.add(createEditColumnAction(column,control.getShell()));
							menuMgr.add(createDeleteColumnAction(column,control.getShell()));
						} else if (type == COLUMNS_EDIT_ONLY) {
							menuMgr.add(createEditColumnAction(column,control.getShell()));
							menuMgr.add(createDeleteColumnAction(column,control.getShell()));
						} else if (type == TABLES || type == TABLES_EDIT_ONLY) {
							// In the table modes a selected column stands in for its owning table,
							// which is the object these modes edit.
							IResourceTable table = column.getOwningTable();
							if (table instanceof ResourceTableImpl) {
								menuMgr.add(createEditTableAction(
									(ResourceTableImpl)table,control.getShell()));
							}
						}
					}
				}

				// Shown even when no action was added, which gives an empty menu, for example in
				// COLUMNS mode with nothing selected.
				Menu menu = menuMgr.createContextMenu(control);
				menu.setVisible(true);
			}
		}

WizardEnvironment.traceExit(ResourceModelController.class,"mouseDown");
	}

	/* javadoc copied from interface */
	public void mouseUp(MouseEvent e) {
	}
	
	/**
	 * Creates the edit table action.
	 * @param resourceTable resource table
	 * @param shell parent shell
	 * @return the edit table action
	 */
	public Action createEditTableAction(final ResourceTableImpl resourceTable, final Shell shell) {
		return new Action(messages.getString("EDIT_TABLE_ACTION")) {
			public void run() {
				editTable(resourceTable,shell);
			}
			public String getToolTipText() {
				return messages.getString("EDIT_TABLE_ACTION_TOOLTIP");
			}
		};
	}
	
	/**
	 * Creates the create column action.
	 * @param resourceTable resource table
	 * @param shell parent shell
	 * @return the create column action
	 */
	public Action createCreateColumnAction(final ResourceTableImpl resourceTable, final Shell shell) {
		return new Action(messages.getString("CREATE_COLUMN_ACTION")) {
			public void run() {
				createColumn(resourceTable,shell);
			}
			public String getToolTipText() {
				return messages.getString("CREATE_COLUMN_ACTION_TOOLTIP");
			}
		};
	}
	
	/**
	 * Creates the edit column action.
	 * @param resourceColumn resource column
	 * @param shell parent shell
	 * @return the edit column action
	 */
	public Action createEditColumnAction(final ResourceColumnImpl resourceColumn, final Shell shell) {
		return new Action(messages.getString("EDIT_COLUMN_ACTION")) {
			public void run() {
				editColumn(resourceColumn,shell);
			}
			public String getToolTipText() {
				return messages.getString("EDIT_COLUMN_ACTION_TOOLTIP");
			}
		};
	}
	
	/**
	 * Creates the delete column action.
	 * @param resourceColumn resource column
	 * @param shell parent shell
	 * @return the delete column action
	 */
	public Action createDeleteColumnAction(final ResourceColumnImpl resourceColumn, final Shell shell) {
		return new Action(messages.getString("DELETE_COLUMN_ACTION")) {
			public void run() {
				deleteColumn(resourceColumn,shell);
			}
			public String getToolTipText() {
				return messages.getString("DELETE_COLUMN_ACTION_TOOLTIP");
			}
		};
	}
	
	/**
	 * Gets the selected model object from the tables or tree control.
	 * 
	 * @param me the mouse event that opens a context menu
	 * @return the selected object
	 */
	public AbstractModelObject getSelectedModelObject(MouseEvent me) {
		Object result = null;

		// Only Tree and Table sources are inspected. Any other control yields null.
		if (me.getSource() instanceof Tree) {
			Tree tree = (Tree)me.getSource();
			TreeItem[] selection = tree.getSelection();
			if (selection.length == 1) {
				result = selection[0].getData();
			}
		} else if (me.getSource() instanceof Table) {
			Table table = (Table)me.getSource();
			TableItem[] selection = table.getSelection();
			if (selection.length == 1) {
				result = selection[0].getData();
			}
		}
		return (result != null && result instanceof AbstractModelObject)
			? (AbstractModelObject)result : null;
	}
	
	//
	// Action methods
	//
	
	/**
	 * Add a resource table.
	 * 
	 * @param shell parent shell
	 */
	public void createTable(Shell shell) {
		// Built against the model before the dialog opens. It is added to the domain and the model
		// only on OK, and a cancelled table is simply dropped.
		ResourceTableImpl resourceTable = new ResourceTableImpl(resourceModel);

		ResourceTableDialog resourceTableDialog = new ResourceTableDialog(
			shell,resourceTable,resourceModel,messages.getString("CREATE_TABLE_ACTION"));
		// Blocking makes open() return only after the dialog closes, so the return code read next
		// is final.
		resourceTableDialog.setBlockOnOpen(true);
		resourceTableDialog.open();
		if (resourceTableDialog.getReturnCode() == IDialogConstants.OK_ID) {
			// Registered in the domain first, then in the model. notify(null) then tells model
			// listeners to refresh.
			resourceModel.getDomain().addDomainTable(resourceTable);
			resourceModel.addResourceTable(resourceTable);
			resourceModel.notify(null);
		}
	}

	/**
	 * Edit a resource table.
	 * 
	 * @param resourceTable resource table to edit
	 * @param shell parent shell
	 */
	public void editTable(ResourceTableImpl resourceTable, Shell shell) {
		ResourceTableDialog resourceTableDialog = new ResourceTableDialog(
			shell,resourceTable,resourceModel,messages.getString("EDIT_TABLE_ACTION"));
		resourceTableDialog.setBlockOnOpen(true);
		resourceTableDialog.open();
		// Only OK triggers notify. Cancel leaves listeners unnotified.
		if (resourceTableDialog.getReturnCode() == IDialogConstants.OK_ID) {
			resourceModel.notify(null);
		}
	}

	/**
	 * Add a resource column.
	 * 
	 * @param resourceTable owning resource table
	 * @param shell parent shell
	 */
	public void createColumn(ResourceTableImpl resourceTable, Shell shell) {
		// Unlike createTable, this method adds nothing to the model itself. It only notifies on
		// OK.
		ResourceColumnDialog resourceColumnDialog = new ResourceColumnDialog(shell,resourceTable);
		resourceColumnDialog.setBlockOnOpen(true);
		resourceColumnDialog.open();
		if (resourceColumnDialog.getReturnCode() == IDialogConstants.OK_ID) {
			resourceModel.notify(null);
		}
	}

	/**
	 * Edit a resource column.
	 * 
	 * @param resourceColumn resource column
	 * @param shell parent shell
	 */
	public void editColumn(ResourceColumnImpl resourceColumn, Shell shell) {
		ResourceColumnDialog resourceColumnDialog = new ResourceColumnDialog(shell,resourceColumn);
		resourceColumnDialog.setBlockOnOpen(true);
		resourceColumnDialog.open();
		if (resourceColumnDialog.getReturnCode() == IDialogConstants.OK_ID) {
			resourceModel.notify(null);
		}
	}

	/**
	 * Delete a resource column.
	 * 
	 * @param resourceColumn resource column
	 * @param shell parent shell
	 */
	public void deleteColumn(ResourceColumnImpl resourceColumn, Shell shell) {
		// The column name fills placeholder {0} of the confirmation question.
		boolean confirmed = MessageDialog.openConfirm(shell,
			messages.getString("DELETE_COLUMN_CONFIRM_TITLE"),
			MessageFormat.format(
				messages.getString("DELETE_COLUMN_CONFIRM_QUESTION"),
				new String[] {resourceColumn.getName(true,true)}));

		if (confirmed) {
			// The column must have an owning table or this throws. It is removed from both the
			// resource column and domain column lists before listeners are notified.
			IResourceTable table = resourceColumn.getOwningTable();
			table.removeResourceColumn(resourceColumn);
			table.removeDomainColumn(resourceColumn);
			resourceModel.notify(null);
		}
	}
}
