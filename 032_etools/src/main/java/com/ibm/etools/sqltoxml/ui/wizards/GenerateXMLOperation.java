/*
 * Runs XML generation for an XMLFromSQLPage as a workspace-modifying operation, calling the page
 * in a fixed order: connect, resolve the output directory, substitute parameter markers, read
 * parameter types, generate artifacts, then optionally write a query file. Each step uses page
 * state set by the steps before it. A CoreException reaches the caller, while any other exception
 * is stored on the page through setOpException.
 */
package com.ibm.etools.sqltoxml.ui.wizards;

import com.ibm.etools.rsc.core.ui.query.execute.ParameterMarkers;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqltoxml.ui.SQLToXMLPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class GenerateXMLOperation extends WorkspaceModifyOperation {

	// copyright string
	public static final String copyright = "(c) Copyright Sample Vendor Inc. 2000, 2002.";

	XMLFromSQLPage sqlPage;

	/**
	 * Set only when the parameter step stops execution, so callers can tell a cancel apart from a
	 * finished run.
	 */
	private boolean paramWizardCanceled = false;

	public GenerateXMLOperation(XMLFromSQLPage aPage) {
		super();
		sqlPage = aPage;
	}

	public boolean isParamWizardCanceled() {
		return paramWizardCanceled;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(IProgressMonitor)*/
	public void execute(IProgressMonitor pm) throws CoreException {
		try {
			// The worked() increments add up to 100: 40, 5, 5, 5, 40 and 5.
			pm.beginTask("", 100);
			pm.subTask(SQLToXMLPlugin.getString("_UI_WIZARD_XML_FROM_SQL_PM"));
			// first build the connection
			sqlPage.connect();
			pm.worked(40);

			// get the outputDirectory
			sqlPage.outputDirectory = sqlPage.getOutputDirectory();
			pm.worked(5);
			// handle any parameters of the query
			ParameterMarkers pms = new ParameterMarkers((SQLStatement) sqlPage.getSqlQuery());
			sqlPage.setStatement(pms.substituteParameters());
			if (!pms.getContinueExecution()) {
				// we dont want to continue
				paramWizardCanceled = true;
				pm.done();
				return;
			}
			pm.worked(5);
			// get the parameter types
			sqlPage.retrieveParametersTypes();
			pm.worked(5);

			// Now we can generate the artifacts
			sqlPage.generateAllArtifacts();
			pm.worked(40);

			if (sqlPage.getSaveQuery().getSelection()) {
				sqlPage.generateQueryFile();
			}
			pm.worked(5);

			pm.done();
		}
		catch (CoreException ce) {
			throw ce;
		}
		catch (Exception e) {
			sqlPage.setOpException(e);
		}
	}

}
