package com.ibm.etools.portal.server.tools.v5.internal.editor.j2c;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.BaseContentProvider;

import java.util.List;

public class ResourceAdapterContentProvider extends BaseContentProvider {
	private int levelKey;

	/**
	 * ResourceAdapterContentProvider constructor comment.
	 *
	 * @param page the J2C editor page
	 * @param levelKey the configuration level to read resource adapters from
	 */
	public ResourceAdapterContentProvider(J2CEditorPage page, int levelKey) {
		// levelKey selects which configuration level getElements reads resource adapters from.
		this.levelKey = levelKey;
	}

	/**
	 * Returns the elements for the input. An empty array is returned in
	 * all error conditions (such as if the given input is null).
	 *
	 * @param inputElement Object
	 * @return Object[]
	 */
	public Object[] getElements(Object inputElement) {
		// Any input that is not a portal configuration working copy yields an empty array.
		if (inputElement == null || !(inputElement instanceof WPServerConfigurationWorkingCopy))
			return new Object[0];

		List j2cResourceAdapters = ((WPServerConfigurationWorkingCopy)inputElement).getConfigModel().getJ2CResourceAdapters(levelKey);
		// A missing list is treated like an empty one, so the viewer shows no rows.
		if (j2cResourceAdapters == null) {
			return new Object[0];
		}
		return j2cResourceAdapters.toArray();
	}
}
