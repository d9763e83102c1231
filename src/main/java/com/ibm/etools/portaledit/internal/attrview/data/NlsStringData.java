/*
 * Shows the localized title string of the owner for the locale chosen in a companion locale data
 * object. Update reads the locale from that object and looks up the matching string. The watcher
 * covers the owner, its title and each of the title's localized string entries, so a change to any
 * of them is noticed.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.Title;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NlsStringData extends AVEMFData {
	/**
	 * Stays null unless the constructor receives a LocaleData; update reads its value on every
	 * matching selection.
	 */
	protected LocaleData localeData = null;

	public NlsStringData(AVPage page, AVData localeData) {
		super(page);
		if (localeData instanceof LocaleData) {
			this.localeData = (LocaleData)localeData;
		}
	}

	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher editorWatcher = page.getEditorContext().getEditorWatcher();
		if (editorWatcher instanceof ContentModelWatcher) {
			List list = new ArrayList();
			list.add(owner);
			Title title = ModelUtil.getTitle(owner);
			// Without a title, only the owner is watched.
			if (title != null) {
				list.add(title);
				for (Iterator iter = title.getNlsString().iterator(); iter.hasNext();) {
					Object element = iter.next();
					list.add(element);
				}
			}
			((ContentModelWatcher)editorWatcher).watch(list);
		}
	}

	protected void update(AVSelection selection) {
		super.update(selection);
		if (selection != null & selection instanceof AVEMFSelection) {
			String locale = localeData.getValue();
			setValue(ModelUtil.getNlsString(owner, locale));
			setValueSpecified(true);
			setValueUnique(true);
			setWatcher((AVEMFSelection)selection);
		}
	}
}
