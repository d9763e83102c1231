package com.ibm.etools.portal.server.tools.v5.internal.editor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listener for the selection of a server resource property
 */
class SelectServerResourcePropertyListener extends SelectionAdapter
{
	/** The editor page */
	private final ConfigurationDataSourceEditorPage editorPage;

	/**
	 * Constructor
	 * @param editorPage the editor page
	 */
	SelectServerResourcePropertyListener(ConfigurationDataSourceEditorPage editorPage)
	{
		super();
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent event)
	{
		// Ignore the event while the page's updating flag is set. Holding the flag around the call
		// keeps any nested selection event from re-entering this handler.
		if (editorPage.updating)
			return;
		editorPage.updating = true;
		editorPage.selectServerResourceProperty();
		editorPage.updating = false;
	}
}
