/*
 * Dialog that shows the model's cells, nodes and servers as a three-level tree, preselects the
 * model's current default scope, and reports the picked scope through getCell, getNode and
 * getServer after it closes. Clicking a tree item fills those three values, taking the first child
 * node and server when a cell or node is clicked. A nested rename dialog lets the user rename the
 * selected server: the new name flows back through modifiedServerName and is applied at once with
 * SetWasConfigServerNameCommand through the command manager, while the scope itself is saved by
 * the caller.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetWasConfigServerNameCommand;
import com.ibm.etools.websphere.tools.internal.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.wtp.server.ui.editor.ICommandManager;

import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * A dialog for scope selection.
 */
public class ScopeDialog extends Dialog implements SelectionListener {
	WPServerConfigurationWorkingCopy config;

	/**
	 * Stored as each TreeItem's data so widgetSelected can tell which tree level was clicked.
	 */
	private final int CELL = 1;
	private final int NODE = 2;
	private final int SERVER = 3;

	/**
	 * Filled only by widgetSelected and, for server, by a rename; a preselected item does not fill
	 * them, so pressing OK without clicking leaves all three null.
	 */
	private String cell;
	private String node;
	String  server;

	private int type;

	boolean cancelled = false;
	Tree tree;
	/**
	 * configCM may be null; renames then change the tree label without running a command.
	 */
	protected ScopeDialog(Shell shell, WPServerConfigurationWorkingCopy config, ICommandManager configCM) {
		super(shell);
		this.config = config;

		serverConfigCommandManager=configCM;
	}

	protected Control createDialogArea(Composite parent) {
		// create a composite with standard margins and spacing
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 20;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL));

		WorkbenchHelp.setHelp(composite, "com.ibm.etools.websphere.tools.v5.common.cesd0000");

		// SWT.SINGLE keeps at most one item selected, which is why the code reads only index 0 of
		// the selection.
		tree = new Tree(composite, SWT.SINGLE | SWT.BORDER);
		tree.addSelectionListener(this);

		GridData data = new GridData();
		data.heightHint = 150;
		data.widthHint = 200;
		tree.setLayoutData(data);
		WorkbenchHelp.setHelp(tree, "com.ibm.etools.websphere.tools.v5.common.cesd0000");

		WASConfigurationModel model = config.getConfigModel();

		// Empty default names are treated like null so they never match a tree item.
		String _tempServer=null;
		String _tempNode=null;
		String _tempCell=null;
		if (config.getConfigModel().getDefaultServerName() != null && !config.getConfigModel().getDefaultServerName().equals("")) {
			_tempServer = config.getConfigModel().getDefaultServerName();
		}
		if (config.getConfigModel().getDefaultNodeName() != null && !config.getConfigModel().getDefaultNodeName().equals("")) {
			_tempNode = config.getConfigModel().getDefaultNodeName();
		}

		if (config.getConfigModel().getDefaultCellName() != null && !config.getConfigModel().getDefaultCellName().equals("")) {
			_tempCell = config.getConfigModel().getDefaultCellName();
		}
		// populate the Tree
		Iterator iter = model.getCellNames().iterator();
		while (iter.hasNext()) {
			TreeItem cellItem = new TreeItem(tree, 0);
			cellItem.setText((String)iter.next());
			cellItem.setImage(WebSpherePluginGraphicResources.getImage("configCell"));
			cellItem.setData(new Integer(CELL));
			// setSelection replaces the selection, and a cell is visited before its nodes and a
			// node before its servers, so the deepest match wins: with defaults C, N, S the server
			// S ends up selected.
			if (_tempCell != null) {
				if (_tempCell.equals(cellItem.getText())) {
					TreeItem[] items = new TreeItem[1];
					items[0] = cellItem;
					tree.setSelection(items);
				}
			}
			// Nodes are looked up by the cell item's text, just as servers are looked up below by
			// the node item's text alone.
			Iterator ni = model.getNodeNames(cellItem.getText()).iterator();

			while (ni.hasNext()) {
				TreeItem nodeItem = new TreeItem(cellItem, 0);
				nodeItem.setText((String)ni.next());
				nodeItem.setImage(WebSpherePluginGraphicResources.getImage("configNode"));
				nodeItem.setData(new Integer(NODE));

				if (_tempNode != null) {
					if (_tempCell != null) {
						if (_tempNode.equals(nodeItem.getText()) && _tempCell.equals(cellItem.getText())) {
							TreeItem[] items = new TreeItem[1];
							items[0] = nodeItem;
							tree.setSelection(items);
						}
					}
				}
				Iterator si = model.getServerNames(nodeItem.getText()).iterator();
				while (si.hasNext()) {
					TreeItem serverItem = new TreeItem(nodeItem, 0);
					serverItem.setText((String)si.next());
					serverItem.setImage(WebSpherePluginGraphicResources.getImage("configServer"));
					serverItem.setData(new Integer(SERVER));

					if (_tempServer != null) {
						if (_tempCell != null) { 
							if (_tempNode != null) {
								// A server is only preselected when cell, node and server names
								// all match.
								if (_tempServer.equals(serverItem.getText())  && _tempNode.equals(nodeItem.getText()) && _tempCell.equals(cellItem.getText())) {
									TreeItem[] items = new TreeItem[1];
									items[0] = serverItem;
									tree.setSelection(items);
									// Remembering the preselected server is what enables the
									// rename button below.
									oldServerName = _tempServer;
								}
							}
						}
					}
				}
			}
		}

		renameButton = new Button(composite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		renameButton.setLayoutData(data);
		renameButton.setText(WebSpherePluginV5.getResourceStr("L-Rename"));
		renameButton.setEnabled(oldServerName != null);
		renameButton.addSelectionListener(new SelectionAdapter() {
			/*
			* @see SelectionListener#widgetSelected(SelectionEvent)
			*/
			public void widgetSelected(SelectionEvent e) {
				// The rename dialog starts from the model's default server name, which may differ
				// from the item that is selected.
				String defaultServerName=config.getConfigModel().getDefaultServerName();
				RenameDialog dialog = new RenameDialog(ScopeDialog.this, getShell(), defaultServerName);
				// Cleared so a name left from an earlier rename is not applied again; RenameDialog
				// sets it while the user types.
				modifiedServerName = null;
				dialog.open();
				if (!dialog.wasCancelled()) {
					// A name left unedited or typed back unchanged skips the rename; for example
					// renaming S to S runs no command.
					if (modifiedServerName != null && !modifiedServerName.equals(oldServerName)){
						if(tree.getSelectionCount()>0){
							
							TreeItem[] item=tree.getSelection();
							item[0].setText(modifiedServerName);
							// The command renames from the tracked old name, and afterwards server
							// and oldServerName take the new name so getServer reports it and a
							// second rename starts from it.
							SetWasConfigServerNameCommand cmd = new SetWasConfigServerNameCommand(config,oldServerName,modifiedServerName);
							if(serverConfigCommandManager!=null){
								serverConfigCommandManager.executeCommand(cmd);
								server=modifiedServerName;
								oldServerName=modifiedServerName;
							}
							
						}
						
					}
					else
						modifiedServerName = null;

				}
			}
		});

		applyDialogFont(composite);

		return composite;
	}

	/**
	 * The flag is set after the superclass has closed the dialog; wasCancelled also checks the
	 * return code, so either one marks the dialog as cancelled.
	 */
	protected void cancelPressed() {
		super.cancelPressed();
		cancelled = true;
	}

	/**
	 * Kept static with an explicit reference to its owner, into whose modifiedServerName it writes
	 * each non-empty edit.
	 */
	static class RenameDialog extends Dialog {

		final ScopeDialog scopeDialog;
		String name;

		RenameDialog(ScopeDialog scopeDialog, Shell shell, String name) {
			super(shell);
			this.scopeDialog = scopeDialog;
			this.name = name;
		}

		protected void configureShell(Shell shell) {
			super.configureShell(shell);
			String title = WebSpherePluginV5.getResourceStr("L-RenameLevel");
			shell.setText(title);
		}

		protected Control createDialogArea(Composite parent) {
			// create a composite with standard margins and spacing
			Composite composite = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginHeight = 20;
			layout.marginWidth = 10;
			layout.verticalSpacing = 5;
			layout.horizontalSpacing = 5;
			composite.setLayout(layout);
			composite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL));
			WorkbenchHelp.setHelp(composite, "com.ibm.etools.websphere.tools.v5.common.cerd0000");

			Label enterLabel = new Label(composite, SWT.NULL);
			enterLabel.setText(WebSpherePluginV5.getResourceStr("L-EnterNewLevelName"));
			
			final Text text = new Text(composite, SWT.SINGLE | SWT.BORDER);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.widthHint = 150;
			text.setLayoutData(data);

			// The text is set before the modify listener is attached, so the starting name is not
			// counted as an edit and modifiedServerName stays null until the user types.
			if (name != null)
				text.setText(name);

			// Empty text disables OK but leaves name and modifiedServerName at their last
			// non-empty value.
			text.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					String text1 = text.getText();
					if (text1 == null || text1.length() <= 0) {
						getButton(IDialogConstants.OK_ID).setEnabled(false);
					} else {
						name = text.getText();
						scopeDialog.modifiedServerName = name;
						getButton(IDialogConstants.OK_ID).setEnabled(true);
					}
				}
			});
			return composite;
		}
		public String getName() {
			return name;
		}
		public boolean wasCancelled() {
			// cancelled unless this dialog was closed with OK
			return getReturnCode() != OK;
		}
	}
	/**
	 * Renames only execute a command when this is set.
	 */
	ICommandManager serverConfigCommandManager=null;
	/**
	 * Enabled only while a server item is selected or was preselected.
	 */
	private Button renameButton;
	/**
	 * Name of the selected server, used as the source name of a rename command.
	 */
	String oldServerName=null;
	/**
	 * Written by RenameDialog as the user edits and read by the rename button handler.
	 */
	String modifiedServerName=null;

	protected void okPressed() {
		super.okPressed();
	}
	/**
	 * True after Cancel or whenever the dialog did not close with OK.
	 */
	public boolean wasCancelled() {
		return cancelled || getReturnCode() != OK;
	}

	//Return the cell selected by the user.
	public String getCell() {
		return cell;
	}
	public String getNode() {
		return node;
	}
	public String getServer() {
		return server;
	}
	/**
	 * Default selection, such as a double click, is ignored.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	public void widgetSelected(SelectionEvent e) {
		
		// Cleared first so values from a previous selection never linger.
		cell = node = server = null;
		
		if (tree.getSelectionCount() > 0) {
			getButton(IDialogConstants.OK_ID).setEnabled(true);
			// The level comes from the Integer stored on the item when the tree was built.
			type = ((Integer) tree.getSelection()[0].getData()).intValue();
			TreeItem item = tree.getSelection()[0];
			switch (type) {
				// Clicking cell C whose first node N1 holds server S1 yields C, N1, S1; a cell
				// with no nodes yields C with null node and server.
				case CELL :
					cell = item.getText();
					if (item.getItemCount() > 0) {
						node = item.getItems()[0].getText();
					}
					if (node != null)
						if (item.getItems()[0].getItemCount() > 0)
							server = item.getItems()[0].getItems()[0].getText();
					renameButton.setEnabled(false);
					break;
				case NODE :
					node = item.getText();
					cell = item.getParentItem().getText();
					if (item.getItemCount() > 0) {
						server = item.getItems()[0].getText();
					}
					renameButton.setEnabled(false);
					break;
				// The parent chain gives node and cell, since servers are always two levels below
				// a cell.
				case SERVER :
					server = item.getText();
					node = item.getParentItem().getText();
					cell = item.getParentItem().getParentItem().getText();
					renameButton.setEnabled(true);
					// Tracked so the rename button targets the server that was just clicked.
					oldServerName=server;
					break;
			}
		} else {
			// With no selection OK is disabled, so the dialog cannot be confirmed empty.
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}
	}

	/**
	 * Configure new the dialog's box overall look
	 */
	protected void configureShell(Shell shell) {
		// Uses the same label key as the action's tooltip.
		super.configureShell(shell);
		String title = WebSpherePluginV5.getResourceStr("L-ChangeScope");
		shell.setText(title);
	}

}
