/*
 * Extends the EIS SDO enable operation so that, after the inherited classpath work, two SAP jars
 * from this plugin's lib folder join the web project's Java classpath. addClasspathEntries points
 * the SAP_JARS_PATH variable at that folder, adds variable entries only for jars not already
 * listed, and writes them ahead of the existing entries, with contains doing the duplicate check.
 */
package com.ibm.etools.webtools.eis.sap.operations;

import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.operations.EISSDOEnableOperation;
import com.ibm.etools.webtools.eis.sap.SAPPlugin;
import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Shell;

public class SAPSDODynamicFeatureOperation extends EISSDOEnableOperation {
	/**
	 * The constructor for SAPSDODynamicFeatureOperation.
	 *
	 * @param webNature A valid Web Nature Runtime object
	 * @param shell The shell to perform work in
	 */
	public SAPSDODynamicFeatureOperation(J2EEWebNatureRuntime webNature, Shell shell) {
		super(webNature, shell);
	}
	
	protected void addClasspathEntries(IProgressMonitor monitor) throws JavaModelException {
		super.addClasspathEntries(monitor);
		// Takes one unit of the caller's monitor and splits it into three steps; two are reported
		// after the jar checks, and monitor2 is then handed to setRawClasspath.
		IProgressMonitor monitor2 = new SubProgressMonitor(monitor, 1);
		monitor2.beginTask(UIResourceHandler.getString("SAPSDOFeatureOperation.UI_creating"), 3);
		
		List classpathList = new ArrayList();
		J2EEWebNatureRuntime webNature = getWebNature();
		// This snapshot is used only for the duplicate checks; the entries appended later are read
		// again from the project.
		IClasspathEntry[] cachedClasspathEntries = webNature.getJ2EEJavaProject().getRawClasspath();
		String filesPathVariable = "SAP_JARS_PATH";
		String pluginInstallPath = EISToolsPlugin.getPluginInstallLocation(SAPPlugin.getDefault().getBundle().getSymbolicName());
		JavaCore.setClasspathVariable(filesPathVariable,
				new Path(pluginInstallPath).append("lib"), //$NON-NLS-1$
				new SubProgressMonitor(monitor, 1));
		
		IClasspathEntry wpai_version_cpEntry = JavaCore.newVariableEntry(new Path(filesPathVariable).append("wpai.sap.jar"), null, null);
		// For example, if the project already lists SAP_JARS_PATH/wpai.sap.jar as a variable
		// entry, only the mediators jar is added.
		if (!contains(cachedClasspathEntries, wpai_version_cpEntry)) {
			classpathList.add(wpai_version_cpEntry);
		}
		monitor2.worked(1);
		
		IClasspathEntry wpai_mediators_version_cpEntry = JavaCore.newVariableEntry(new Path(filesPathVariable).append("wpai.mediators.sap.jar"), null, null);
		if (!contains(cachedClasspathEntries, wpai_mediators_version_cpEntry)) {
			classpathList.add(wpai_mediators_version_cpEntry);
		}
		monitor2.worked(1);
		
		// Existing entries go after the new ones, so the SAP jars come first on the written
		// classpath.
		classpathList.addAll(Arrays.asList(webNature.getJ2EEJavaProject().getRawClasspath()));
		
		webNature.getJ2EEJavaProject().setRawClasspath((IClasspathEntry[])classpathList.toArray(new IClasspathEntry[0]), monitor2);
		monitor2.done();
		
	}
	
	private boolean contains(IClasspathEntry[] entries, IClasspathEntry entry) {
		for (int i = 0; i < entries.length; i++) {
			// Both path and kind must match, so a library entry with the same path as a variable
			// entry does not count as present.
			if (entries[i].getPath().equals(entry.getPath()) &&
					entries[i].getEntryKind() == entry.getEntryKind()) {
				return true;
			}
		}
		return false;
	}
}
