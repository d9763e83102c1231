/*
 * Defines the local drag-and-drop transfer type for portlet-data nodes. The type id is registered
 * once when the class initializes. getTransferInstance creates the shared instance on first use
 * and fills the one-element id and name arrays that getTypeIds and getTypeNames return.
 */
package com.ibm.etools.portal.pagedataview.portletdata;

import com.ibm.etools.webedit.transfers.LocalTransfer;

/**
 * PortletData Page Data Nodes
 *
 */
public class PortletDataTransfer extends LocalTransfer {
    private static PortletDataTransfer instance = null;
    private static final String LOCAL_NAME = "PortletData Page Data Node"; //$NON-NLS-1$
    private static final int LOCAL_TYPE = registerType(LOCAL_NAME);
    private static String[] names = null;
    private static int[] types = null;

    public static PortletDataTransfer getTransferInstance() {
        // Until this runs once, names and types are null, so an instance built directly before
        // then reports null ids and names.
        if (instance == null) {
            instance = new PortletDataTransfer();
            init();
        }
        return instance;
    }

    private static void init() {
        types = new int[] { LOCAL_TYPE };
        names = new String[] { LOCAL_NAME };
    }

    protected int[] getTypeIds() {
        return types;
    }

    public String[] getTypeNames() {
        return names;
    }

}
