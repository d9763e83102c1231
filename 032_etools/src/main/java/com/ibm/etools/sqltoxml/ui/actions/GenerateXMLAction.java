package com.ibm.etools.sqltoxml.ui.actions;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.wizards.NewConnectionWizard;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqltoxml.ui.SQLToXMLPlugin;
import com.ibm.etools.sqltoxml.ui.wizards.GenerateXMLFromSQLWizard;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * For a selected SELECT statement, finds or creates a database connection, then opens the XML
 * generation wizard.
 */
public class GenerateXMLAction implements IActionDelegate {

	// copyright string
	public static final String copyright = "(c) Copyright Sample Vendor Inc. 2000, 2002.";

	SQLSelectStatement sqlQuery;
	RDBDatabase database;
	RDBConnection rdbConnect;

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		// generate runs inside a workspace-modifying operation so that resource changes are
		// batched. Failures are only printed.
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor pm) {
				generate(this);
			}
		};

		try {
			op.run(new NullProgressMonitor());
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Get the first object in the selection; it stays null
		// when the selection is empty or not structured
		Object obj = null;
		// selection must not be empty and it must 
		// be of type IStructuredSelection
		if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			obj = structuredSelection.getFirstElement();
		}

		// Make sure the object is of type SQLSelectStatement
		if (obj instanceof SQLSelectStatement) {
			sqlQuery = (SQLSelectStatement) obj;
			// the action is only enabled when the statement has a database
			if (sqlQuery.getDatabase() == null) {
				action.setEnabled(false);
			} else {
				action.setEnabled(true);
			}
		} else {
			// Any other selection clears the query so that generate does nothing. The action's
			// enablement is left as it was.
			sqlQuery = null;
		}
	}

	/**
	 * Does nothing without a query or a database. Uses the database's first connection, or asks
	 * the user to create one and stores it before opening the wizard.
	 */
	final void generate(IRunnableWithProgress runnable) {
		if (sqlQuery == null) {
			return;
		}

		// get the database on which the user has to perform the action
		database = ((SQLStatement) sqlQuery).getDatabase();
		if (database == null) {
			return;
		}
		
		rdbConnect = null;
		Iterator iterator = database.getConnection().iterator();
		// rc stays 0 when an existing connection is used. Otherwise it holds the dialog's return
		// code, and the wizard opens only for 0 (Window.OK).
		int rc = 0;
		if (iterator.hasNext())
			rdbConnect = (RDBConnection) iterator.next();
		else {
			NewConnectionWizard wizard = new NewConnectionWizard(1);
			wizard.setLoadMetadata(false);
			wizard.init(PlatformUI.getWorkbench(), null);
			wizard.setNeedsProgressMonitor(true);
			WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
			dialog.create();
			dialog.getShell().setText(SQLToXMLPlugin.getString("_UI_DIALOG_CONNECTION_TITLE"));
			rc = dialog.open();
			rdbConnect = wizard.getConnection();
			//
			// Add the newly created connection to the Database
			// 
			if (rdbConnect != null) {
				try {
					RDBConnectionAPI rdbConnectAPI = new RDBConnectionAPI();
					// The new connection is added to the database model before saving. If the save
					// fails, the error is only printed and the wizard still opens.
					database.getConnection().add(rdbConnect);
					rdbConnectAPI.saveDatabaseConnections(database);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Reports an error only when the dialog was confirmed but produced no connection. A
			// cancel returns silently through the rc check below.
			if (rdbConnect == null && rc == 0) {
				MessageDialog.openError(Display.getCurrent().getActiveShell(), SQLToXMLPlugin.getString("_UI_DIALOG_OP_FAILED_TITLE"), SQLToXMLPlugin.getString("_ERROR_NO_CONNECTION"));
				return;
			}
		}

		if (rc == 0) {
			try {
				invokeWizard();
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Invoke the wizard
	 */
	private void invokeWizard() {
		GenerateXMLFromSQLWizard wizard = new GenerateXMLFromSQLWizard(sqlQuery, rdbConnect, database);
		WizardDialog wizardDialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
		wizardDialog.open();
	}

	/**
	 * Reloads the cached statement from its resource.
	 */
	private void refreshCachedSelectionObject() throws Exception {

		// get the resource first
		Path stmtPath = new Path(sqlQuery.eResource().getURI().toString());
		IResource r = ResourcesPlugin.getWorkspace().getRoot().findMember(stmtPath);

		// get a new SQLDomain model
		SQLDomainModel sqlDomainModel = new SQLDomainModel();
		sqlDomainModel.openXMIFile((IFile) r);
		sqlQuery = (SQLSelectStatement) sqlDomainModel.getSQLStatement();

	}

}
