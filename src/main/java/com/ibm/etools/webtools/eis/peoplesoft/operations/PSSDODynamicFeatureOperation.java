/*
 * Extends the EIS SDO enable operation so that, after the inherited classpath entries are added,
 * the web project's Java project also gets two PeopleSoft jars. It points the PEOPLESOFT_JARS_PATH
 * classpath variable at the lib folder of the PeopleSoft plugin's install location. It then adds
 * variable entries under that variable, skipping any that are already on the raw classpath with
 * the same path and kind. The web nature, given to the constructor or set later, supplies the
 * project.
 */
package com.ibm.etools.webtools.eis.peoplesoft.operations;

import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.operations.EISSDOEnableOperation;
import com.ibm.etools.webtools.eis.peoplesoft.PeoplesoftPlugin;
import com.ibm.etools.webtools.eis.peoplesoft.nls.UIResourceHandler;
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

public class PSSDODynamicFeatureOperation extends EISSDOEnableOperation {
	public PSSDODynamicFeatureOperation(J2EEWebNatureRuntime fWebNature, Shell fShell) {
		super(fWebNature,fShell);
	}

	/**
	 * Adds the jars needed for Peoplesoft
	 */
	protected void addClasspathEntries(IProgressMonitor monitor) throws JavaModelException {
		super.addClasspathEntries(monitor);
		
		// Takes one unit of the caller's monitor and splits it into three. One unit is reported
		// after each jar check, and done() closes the subtask at the end.
		IProgressMonitor subMonitor = new SubProgressMonitor(monitor, 1);
		subMonitor.beginTask(UIResourceHandler.getString("PSSDOFeatureOperation.UI.creating"), 3);
		List toAdd = new ArrayList();
		J2EEWebNatureRuntime nature = getWebNature();
		// This snapshot is taken before any change, and the duplicate checks compare against it.
		IClasspathEntry[] entries = nature.getJ2EEJavaProject().getRawClasspath();
		
//		create the Peoplesoft variable
//		the PEOPLESOFT_JARS_PATH variable will point to the lib directory of the Peoplesoft plugin
		String path = "PEOPLESOFT_JARS_PATH";
		String pluginLocation = EISToolsPlugin.getPluginInstallLocation(PeoplesoftPlugin.getDefault().getBundle().getSymbolicName());
		JavaCore.setClasspathVariable(path,new Path(pluginLocation).append("lib"),new SubProgressMonitor(monitor, 1));
		
//		add the wpai.peoplesoft.jar
		IClasspathEntry entry = JavaCore.newVariableEntry(new Path(path).append("wpai.peoplesoft.jar"),null,null); 
		if(!contains(entries,entry))
			toAdd.add(entry);
		subMonitor.worked(1);
		
//		add the wpai.mediators.peoplesoft.jar
		entry = JavaCore.newVariableEntry(new Path(path).append("wpai.mediators.peoplesoft.jar"),null,null); 
		if(!contains(entries,entry))
			toAdd.add(entry);
		subMonitor.worked(1);
		
		// The new entries go in first and the project's current entries follow, so the PeopleSoft
		// jars come ahead of the existing entries in the classpath that is set.
		toAdd.addAll(Arrays.asList(nature.getJ2EEJavaProject().getRawClasspath()));
		
		nature.getJ2EEJavaProject().setRawClasspath((IClasspathEntry[]) toAdd.toArray(new IClasspathEntry[0]),subMonitor);
		subMonitor.done();	
	}
	
	private boolean contains(IClasspathEntry[] classpath, IClasspathEntry entry) {
		boolean contains = false;
		for (int i=0;i<classpath.length;i++) {
			// Entries match only when both path and entry kind are equal. An empty classpath gives
			// false.
			if (classpath[i].getPath().equals(entry.getPath()) && classpath[i].getEntryKind()==entry.getEntryKind())
				return true;
		}
		return contains;
	}
	
}
