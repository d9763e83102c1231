/*
 * Checks that a node mapper records a model object's node, and that clearing that node through the
 * root-node adapter removes the mapping and reports the node once to the listener's mapCleared.
 */
package com.ibm.etools.portaledit.internal.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** The designer's mapper between model objects and dom nodes tells its listeners when a node's mapping is cleared. */
public class TopologyNodeMapperTest {

	@Test
	public void clearingANodesMappingRemovesItAndTellsTheListeners() throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Node handle = document.createElement("page");
		EObject page = EcoreFactory.eINSTANCE.createEObject();
		TopologyNodeMapper mapper = new TopologyNodeMapper();
		final List cleared = new ArrayList();
		mapper.addTopologyNodeMapperListener(new TopologyNodeMapperListener() {
			public void modelChanged(EObject eObject) { }
			public void mapCleared(Node node) { cleared.add(node); }
		});
		// The same element serves as both node arguments of setMapInfo.
		mapper.setMapInfo(page, handle, handle);
		assertSame(handle, mapper.getNodeFor(page));

		// The clear is made through an adapter wrapping the mapper, yet it reaches the mapper's
		// map and its listener.
		new TopologyRootNodeMapperAdapter(mapper).clearMapInfo(handle);
		assertNull(mapper.getNodeFor(page));
		assertEquals(1, cleared.size());
		assertSame(handle, cleared.get(0));
	}
}
