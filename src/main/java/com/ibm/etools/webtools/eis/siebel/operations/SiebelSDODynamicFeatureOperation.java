package com.ibm.etools.webtools.eis.siebel.operations;

import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.operations.EISSDOEnableOperation;
import com.ibm.etools.webtools.eis.siebel.SiebelPlugin;
import com.ibm.etools.webtools.eis.siebel.nls.UIResourceHandler;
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

/**
 * Run-time operation to add the SDO feature to Siebel projects
 *
 */
public class SiebelSDODynamicFeatureOperation extends EISSDOEnableOperation {
	public SiebelSDODynamicFeatureOperation(J2EEWebNatureRuntime webNature, Shell shell) {
		super(webNature, shell);
	}

	/**
	 * @see com.ibm.etools.webtools.eis.operations.EISSDOEnableOperation#addClasspathEntries(IProgressMonitor)
	 */
	protected void addClasspathEntries(IProgressMonitor monitor)
		throws JavaModelException {
			
		// The superclass entries are added first. The Siebel entries below are computed against
		// the classpath as it stands after that call.
		super.addClasspathEntries(monitor);
		
		// This takes one unit of the caller's monitor and splits it into 3 sub-steps: one per jar
		// entry, then the classpath update.
		IProgressMonitor subMon = new SubProgressMonitor(monitor, 1);
		subMon.beginTask(UIResourceHandler.getString("SiebelSDOFeatureOperation.UI.creating"), 3); //$NON-NLS-1$
		
		// Prepare a list of classpath entries to add
		List entriesToAdd = new ArrayList();
		
		J2EEWebNatureRuntime webNature = getWebNature();
		
		// Get the current classpath of the J2EEWebNature
		IClasspathEntry[] currentEntries = webNature.getJ2EEJavaProject().getRawClasspath();
		
		// Create the Variable entry for the Siebel jar and add it to classpath list
		String name = "SIEBEL_JARS_PATH"; //$NON-NLS-1$
		// Set the value of the path variable to the plugin lib directory for Siebel JARs
		String location = EISToolsPlugin.getPluginInstallLocation(SiebelPlugin.getDefault().getBundle().getSymbolicName());
		JavaCore.setClasspathVariable(name, new Path(location).append("lib"), new SubProgressMonitor(monitor, 1)); //$NON-NLS-1$
		// The entry points at the variable, not an absolute path, so the project classpath stays
		// portable.
		IClasspathEntry newEntry = JavaCore.newVariableEntry(new Path(name).append("wpai.siebel.jar"), null, null); //$NON-NLS-1$
		// The duplicate test uses the snapshot taken above. Repeated runs therefore add no second
		// copy of either jar.
		if (!contains(currentEntries, newEntry))
			entriesToAdd.add(newEntry);
		subMon.worked(1);
		
		// Create the Variable entry for the Siebel mediators and add it to classpath list
		newEntry = JavaCore.newVariableEntry(new Path(name).append("wpai.mediators.siebel.jar"), null, null); //$NON-NLS-1$
		if (!contains(currentEntries, newEntry))
			entriesToAdd.add(newEntry);
		subMon.worked(1);

		// Add the original classpath entries to the new list
		entriesToAdd.addAll(Arrays.asList(webNature.getJ2EEJavaProject().getRawClasspath()));
        
		// Set the J2EEWebNature to have the new classpath
		webNature.getJ2EEJavaProject().setRawClasspath((IClasspathEntry[]) entriesToAdd.toArray(new IClasspathEntry[0]), subMon);
		subMon.done();
	}
	
	private boolean contains(IClasspathEntry[] entries, IClasspathEntry newEntry) {
		for (int i = 0; i < entries.length; i++) {
			// Only path and entry kind are compared. An existing entry with other attachments or
			// attributes still counts as present.
			if (entries[i].getPath().equals(newEntry.getPath()) && entries[i].getEntryKind() == newEntry.getEntryKind())
				return true;
		}
		return false;
	}
}
