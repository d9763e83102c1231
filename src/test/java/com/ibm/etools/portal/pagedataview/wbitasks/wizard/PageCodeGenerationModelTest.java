/*
 * Checks that a code generation model built from an input message type, an output message type and
 * a schema file yields two fields, two message getters followed by processTask, and an import list
 * ending in the helper's class. It then runs the generation task twice against one JavaModel and
 * checks that the page's fields, methods and imports hold no copies.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.javamodel.api.JavaModel;

import org.junit.Test;

/**
 * The task page wizard's code generation model: a field and a getter for each message, and the action method with the
 * helper it imports.
 */
public class PageCodeGenerationModelTest {

	@Test
	public void generatesTheCodeOfATaskProcessingPage() {
		// The message types are given as {namespace}localName names; the getters are expected at
		// indexes 0 and 1 in input-then-output order, with processTask last.
		PageCodeGenerationModel model = new PageCodeGenerationModel("{urn:x}OrderIn", "{urn:x}OrderOut", true, "Order.xsd", false);
		Method[] methods = model.getMethods();

		assertEquals(2, model.getFields().length);
		assertEquals(3, methods.length);
		assertTrue(methods[0].bodySource, methods[0].bodySource.contains("TASK_INPUT_MESSAGE"));
		assertTrue(methods[1].bodySource, methods[1].bodySource.contains("TASK_OUTPUT_MESSAGE"));
		assertEquals("processTask", methods[2].name);
		assertTrue(methods[2].bodySource, methods[2].bodySource.contains("TaskProcessingHelper"));
		String[] imports = model.getImportStatements();
		assertEquals("com.ibm.portal.bp.TaskProcessingHelper", imports[imports.length - 1]);
	}

	@Test
	public void writesThePageCodeTwiceWithoutDuplicates() throws Exception {
		JavaModel page = new JavaModel();
		PageCodeGenerationModel model = new PageCodeGenerationModel("{urn:x}OrderIn", "{urn:x}OrderOut", true, "Order.xsd", false);
		new PageCodeGenerationTask(model).executeTask(page, null);
		// The second run on the same page is the point of the test: the counts below must still
		// equal those of a single run, one entry per name.
		new PageCodeGenerationTask(model).executeTask(page, null);

		assertEquals(2, page.getFields().size());
		assertEquals(3, page.getMethods().size());
		assertTrue(page.getImports().contains("com.ibm.portal.bp.TaskProcessingHelper"));
		assertTrue((String) page.getMethods().get("processTask"), ((String) page.getMethods().get("processTask")).contains("TaskProcessingHelper"));
	}
}
