// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.wizard.model.AbstractCodeGenContrib),
// a host framework: only the members the connectors' code generation contributions use. The IDE's
// wizard hands in its data and runs the hooks at finish; no wizard runs here.
package com.ibm.etools.webtools.eis.wizard.model;

import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.etools.webtools.eis.codebehind.model.IEISAccessModel;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wps.mediator.CommandMediatorMetaData;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Shell;

/**
 * Holds the wizard's region data contribution and shell for the connectors' code generation hooks;
 * getRegionData reads through rContrib, so rContrib must be set first, and getSDODataFieldType
 * gives "DataObject" unless a subclass overrides it.
 */
public abstract class AbstractCodeGenContrib {
	protected RegionDataContrib rContrib;
	protected Shell shell;

	public EISRegionData getRegionData() {
		return rContrib.regiondata;
	}

	public RegionDataContrib getRContrib() {
		return rContrib;
	}

	public Shell getShell() {
		return shell;
	}

	protected String getSDODataFieldType() {
		return "DataObject";
	}

	protected abstract void enableWPAISDOFeature(IProgressMonitor monitor, J2EEWebNatureRuntime webRuntime) throws InvocationTargetException, InterruptedException;

	protected abstract IEISAccessModel createNewSDOAccessModel(short action, String a, String b, String c, String d, Map map, JavaModel javaModel, Map properties) throws CoreException, IOException;

	protected abstract IEISAccessModel createNewSDOAccessModel(short action, String a, String b, String c, String d, String e, String f, JavaModel javaModel, Map properties) throws CoreException, IOException;

	protected abstract IEISAccessModel retrieveExistingSDOAccessModel(String name, JavaModel javaModel, Map properties) throws JavaModelException, IOException, CoreException;

	protected abstract IEISAccessModel createNewAuxiliarySDOAccessModel(CommandMediatorMetaData cmd, String a, String b, String c, Map map, JavaModel javaModel, Map properties) throws IOException, CoreException;

	protected abstract IEISAccessModel retrieveExistingAuxiliarySDOAccessModel(CommandMediatorMetaData cmd, String name, JavaModel javaModel, Map properties) throws JavaModelException, IOException, CoreException;

	protected abstract EISSDOToolsFactory getSDOToolsFactory();
}
