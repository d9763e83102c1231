/*
 * Collects Controls whose instance has a portlet instance object ID, passing each accepted one to
 * Collector.visit so it lands in the shared collection. With no compare ID, every such Control is
 * taken. With one, the portlet holder's instance ID or descriptor ID must equal it, depending on
 * the flag.
 */
package com.ibm.wps.composition.visitors;

import com.ibm.portal.ObjectID;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Control;

import java.util.Collection;

/**
 * A visitor collecting all controls bound to a portlet instance, optionally restricted
 * to a given portlet instance ID or portlet descriptor ID.
 */
public class ControlCollector extends Collector {

    private final ObjectID iCompareID;
    /**
     * True compares iCompareID with the holder's portlet instance ID, false with its portlet
     * descriptor ID; it is ignored while iCompareID is null.
     */
    private final boolean  fLookingForPIID;

    public ControlCollector(final Collection aCollection) {
        super(aCollection);
        iCompareID = null;
        fLookingForPIID = true;
    }

    public ControlCollector(final Collection aCollection,
                            final ObjectID anObjectID,
                            final boolean fLookForPIID) {
        super(aCollection);
        iCompareID = anObjectID;
        fLookingForPIID = fLookForPIID;
    }

    public boolean
    visit(Component aComponent) {
        boolean result = true;
        if (aComponent instanceof Control) {
            Control c = (Control) aComponent;
            // Controls whose instance lacks a portlet instance object ID are skipped in both
            // modes, and any component not collected returns true so the search continues.
            if (c.getInstance().getPortletInstanceObjectID() != null) {
                if (iCompareID == null) {
                    result = super.visit(aComponent);
                }
                else{
                    Control ctrl= (Control) aComponent;
                    PortletHolder holder = ctrl.getPortletHolder();
                    if (holder != null) {
                        if (fLookingForPIID) {
                            if (iCompareID.equals(holder.getPortletInstanceID())) {
                                result = super.visit(aComponent);
                            }
                        }
                        else {
                            if (iCompareID.equals(holder.getPortletDescriptorID())) {
                                result = super.visit(aComponent);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
}
