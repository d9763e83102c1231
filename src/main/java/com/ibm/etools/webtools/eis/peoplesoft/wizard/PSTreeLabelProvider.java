/*
 * Supplies text and icons for discovery-tree nodes. Every element is cast to DiscoveryObject,
 * labelled with its name, and given an icon chosen by its type string. Listener registration and
 * disposal do nothing.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard;

import com.ibm.etools.webtools.eis.peoplesoft.PeoplesoftPlugin;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * Peoplesoft tree label provider.
 */
public final class PSTreeLabelProvider implements ILabelProvider {
    public void addListener(ILabelProviderListener listener) {
    }

    public void dispose() {
    }

    public Image getImage(Object element) {
        String type = ((DiscoveryObject)element).getType();
        // Only the two type strings below get an icon; any other type yields null, so the node
        // shows text only. The type must be non-null or equals throws.
        if (type.equals("discovery.object")) {
            return PeoplesoftPlugin.getDefault().getImage(
                "cview16/ppsbizcomp_obj");
        } else if (type.equals("discovery.field")) {
            return PeoplesoftPlugin.getDefault().getImage(
                "cview16/ppsbizcompfld_obj");
        }
        return null;
    }

    public String getText(Object element) {
        return ((DiscoveryObject)element).getName();
    }

    public boolean isLabelProperty(Object element, String property) {
        return false;
    }

    public void removeListener(ILabelProviderListener listener) {
    }
}
