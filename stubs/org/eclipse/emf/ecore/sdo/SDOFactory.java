// Stand-in for EMF's SDO binding (org.eclipse.emf.ecore.sdo, not served by any registry):
// the factory of data graphs.
package org.eclipse.emf.ecore.sdo;

import org.eclipse.emf.ecore.sdo.impl.EDataGraphImpl;

public class SDOFactory {
	public static final SDOFactory eINSTANCE = new SDOFactory();

	public EDataGraph createEDataGraph() {
		return new EDataGraphImpl();
	}
}
