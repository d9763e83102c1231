/*
 * Supplies an AbstractSelectWidget with its labels, sample items, WAR path and default index, and
 * receives the index the user chooses.
 */
package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.portaledit.internal.PortalSampleItem;

import org.eclipse.core.runtime.IPath;

public interface AbstractSelectWidgetContainer {
	public String getTextLabel();
	public String getThumbnailLabel();
	public PortalSampleItem[] getSampleItems();
	public IPath getWarPath();
	public int getDefaultItem();
	public void itemSelected(int i);
}
