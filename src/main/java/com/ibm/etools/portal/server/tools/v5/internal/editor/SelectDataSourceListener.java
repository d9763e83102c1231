package com.ibm.etools.portal.server.tools.v5.internal.editor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listener for selection of a data source
 */
class SelectDataSourceListener extends SelectionAdapter 
{
	/** The editor page */
	private final ConfigurationDataSourceEditorPage editorPage;

	/**
	 * Constructor
	 * @param editorPage the editor page
	 */
	SelectDataSourceListener(ConfigurationDataSourceEditorPage editorPage)
	{
		super();
		this.editorPage = editorPage;
	}
	
	public void widgetSelected(SelectionEvent e)
	{
		// Selection events that arrive while the page is updating are dropped, so selectDataSource
		// is not re-entered from its own changes.
		if (editorPage.updating)
			return;

		editorPage.updating = true;
		editorPage.selectDataSource();
		editorPage.updating = false;
	}
}
