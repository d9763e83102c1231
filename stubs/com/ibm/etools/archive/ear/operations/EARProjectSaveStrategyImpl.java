/* Stand-in for the IDE's save strategy of an application archive into its project
 * (com.ibm.etools.archive.ear.operations.EARProjectSaveStrategyImpl), a host framework: which entries
 * are saved (the import's filter, and the project's meta files when asked); only the members the
 * project calls. */
package com.ibm.etools.archive.ear.operations;

import com.ibm.etools.application.operations.EARImportDataModel;
import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.strategy.SaveFilter;
import com.ibm.etools.j2ee.commonarchivecore.strategy.SaveStrategy;

import org.eclipse.core.runtime.IProgressMonitor;

public class EARProjectSaveStrategyImpl implements SaveStrategy {
	protected boolean includeProjectMetaFiles;
	private final EARImportDataModel model;
	private IProgressMonitor monitor;

	public EARProjectSaveStrategyImpl(EARImportDataModel model) {
		this.model = model;
	}

	/** Whether the entry is one of the project's own files (.project, .classpath, .runtime...). */
	protected boolean isProjectMetaFile(String uri) {
		return uri.equals(".project") || uri.equals(".classpath") || uri.equals(".websettings") || uri.equals(".serverPreference"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	protected boolean shouldSave(String uri) {
		return isProjectMetaFile(uri) ? includeProjectMetaFiles : getFilter().shouldSave(uri, getArchive());
	}

	/** The import's filter: it saves each entry. */
	public SaveFilter getFilter() {
		return new SaveFilter() {
			public boolean shouldSave(String uri, Archive archive) {
				return true;
			}
		};
	}

	public Archive getArchive() {
		return model.getEARFile();
	}

	public void setMonitor(IProgressMonitor monitor) {
		this.monitor = monitor;
	}
}
