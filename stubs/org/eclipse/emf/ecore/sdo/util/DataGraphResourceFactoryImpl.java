// Stand-in for EMF's SDO binding (org.eclipse.emf.ecore.sdo, not served by any registry): the
// factory of data graph resources. A data graph resource holds one data graph; it is saved as the
// XMI of the graph's root resource, and loading it makes a new graph whose root resource holds
// what was read (the root object's types are found by namespace URI in the package registry).
package org.eclipse.emf.ecore.sdo.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.sdo.EDataGraph;
import org.eclipse.emf.ecore.sdo.SDOFactory;

public class DataGraphResourceFactoryImpl extends ResourceFactoryImpl {
	public Resource createResource(URI uri) {
		return new DataGraphResourceImpl(uri);
	}

	public static class DataGraphResourceImpl extends ResourceImpl {
		public DataGraphResourceImpl(URI uri) {
			super(uri);
		}

		protected void doSave(OutputStream outputStream, Map options) throws IOException {
			EDataGraph graph = (EDataGraph) getContents().get(0);
			graph.getRootResource().save(outputStream, options);
		}

		protected void doLoad(InputStream inputStream, Map options) throws IOException {
			EDataGraph graph = SDOFactory.eINSTANCE.createEDataGraph();
			graph.getRootResource().load(inputStream, options);
			graph.setERootObject(graph.getRootResource().getContents().get(0));
			getContents().add(graph);
		}
	}
}
