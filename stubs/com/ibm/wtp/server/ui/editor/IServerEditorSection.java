/* Stand-in for the IDE's server editor framework, a host framework (com.ibm.wtp.server.ui.editor.IServerEditorSection):
 * a section on the editor's general page; only the members the project calls. */
package com.ibm.wtp.server.ui.editor;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;

public interface IServerEditorSection {
	void init(IEditorSite site, IEditorInput input);

	void createSection(Composite parent);

	void dispose();
}
