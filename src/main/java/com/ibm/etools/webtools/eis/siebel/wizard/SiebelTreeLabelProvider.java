/*
 * Labels the Siebel discovery tree: each node shows its name, and its icon is chosen from the type
 * string that the discovery agents set. The listener methods do nothing and isLabelProperty always
 * returns false, so labels never refresh because of a property change.
 */
package com.ibm.etools.webtools.eis.siebel.wizard;

import com.ibm.etools.webtools.eis.siebel.SiebelPlugin;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public final class SiebelTreeLabelProvider implements ILabelProvider {

	public SiebelTreeLabelProvider() {
		super();
	}

	public void addListener(ILabelProviderListener listener) {

	}

	public void dispose() {

	}

	public Image getImage(Object element) {
		// The element must be a DiscoveryObject with a non-null type. The three types map to the
		// business object, business component and field icons; any other type gets no image.
		String type = ((DiscoveryObject) element).getType();
		if (type.equals("busObj")) {
			return (SiebelPlugin.getDefault().getImage("obj16/sblbizobj_obj"));
		} else if (type.equals("discovery.object")) {
			return (SiebelPlugin.getDefault().getImage("obj16/sblbizcomp_obj"));
		} else if (type.equals("discovery.field")) {
			return (SiebelPlugin.getDefault().getImage("obj16/sblbizcompfld_obj"));
		} else {
			return null;
		}
	}

	public String getText(Object element) {
		return ((DiscoveryObject) element).getName();
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {

	}

}
