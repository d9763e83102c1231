/* Stand-in for the application server's virtual member manager API (com.ibm.websphere.wim.util.SDOHelper):
 * creates the member manager's data graphs (a document root holding the Root data object) and
 * their controls. */
package com.ibm.websphere.wim.util;

import com.ibm.wsspi.wim.SchemaHelper;

import commonj.sdo.DataObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.sdo.EDataGraph;
import org.eclipse.emf.ecore.sdo.SDOFactory;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class SDOHelper {
    public static DataObject createRootDataObject() {
        EDataGraph graph = SDOFactory.eINSTANCE.createEDataGraph();
        return graph.createRootObject(SchemaHelper.WIM.getNsURI(), "DocumentRoot").createDataObject("Root");
    }

    public static DataObject createControlDataObject(DataObject root, String nsPrefix, String controlType) {
        return root.createDataObject("controls", SchemaHelper.WIM_NS_URI, controlType);
    }

    /** A copy of the Root data object in a data graph of its own. */
    public static DataObject deepCloneRootDataObject(DataObject root) {
        DataObject document = createRootDataObject().getContainer();
        document.set("Root", EcoreUtil.copy((EObject) root));
        return document.getDataObject("Root");
    }
}
