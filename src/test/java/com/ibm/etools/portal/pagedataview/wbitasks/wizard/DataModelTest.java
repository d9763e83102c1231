/*
 * Checks the task wizard's data model, its tree content and label providers, the message loader
 * and the page data node provider, all against one small WSDL file. writeTaskWsdl writes an Order
 * type with id and amount, an input message OrderIn with one part of that type, an empty output
 * message OrderOut, and one approve operation; it then maps the platform path /tasks onto the
 * temporary folder. Setting the schema file property loads that WSDL into the model's internal
 * definition property, and validation checks both the path and the chosen message references.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.pagedataview.wbitasks.MessageLoader;
import com.ibm.etools.portal.pagedataview.wbitasks.UIResourceHandler;
import com.ibm.etools.portal.pagedataview.wbitasks.MessageURI;
import com.ibm.etools.portal.pagedataview.wbitasks.pagedata.MessagePartPageDataNode;
import com.ibm.etools.portal.pagedataview.wbitasks.pagedata.WBIMessageDataNodeProvider;
import com.ibm.etools.webtools.codebehind.api.CBInfo;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedataview.ecore.EAttributePageDataNode;
import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.MessageReference;
import com.ibm.etools.wsdl.Operation;
import com.ibm.etools.wsdl.PortType;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.jdt.core.IMethod;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The task wizard's data model reads a task's input and output messages from the chosen WSDL file; the page data view
 * loads the message that a getter's javadoc names.
 */
public class DataModelTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private void writeTaskWsdl() throws Exception {
		File wsdl = new File(folder.getRoot(), "task.wsdl");
		Files.write(wsdl.toPath(), ("<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:t='urn:t' targetNamespace='urn:t'>"
				+ "<types><schema xmlns='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:t'><complexType name='Order'><sequence>"
				+ "<element name='id' type='string'/><element name='amount' type='int'/></sequence></complexType></schema></types>"
				+ "<message name='OrderIn'><part name='order' type='t:Order'/></message><message name='OrderOut'/><portType name='Task'><operation name='approve'>"
				+ "<input message='t:OrderIn'/><output message='t:OrderOut'/></operation></portType></definitions>").getBytes("UTF-8"));
		// The trailing slash makes the folder a base to which task.wsdl is appended.
		EcorePlugin.getPlatformResourceMap().put("tasks", URI.createFileURI(folder.getRoot().getPath() + "/"));
	}

	@Test
	public void readsTheTaskMessagesOfTheSchemaFile() throws Exception {
		writeTaskWsdl();
		DataModel model = new DataModel();

		// No schema file is set yet, so validation fails.
		assertFalse(model.validateProperty(DataModel.SCHEMA_FILE).isOK());
		model.setProperty(DataModel.SCHEMA_FILE, "/tasks/task.wsdl");
		Definition definition = (Definition) model.getProperty(DataModel.INTERNAL_WSDL_DEFINITION);
		Operation operation = (Operation) ((PortType) definition.getEPortTypes().get(0)).getEOperations().get(0);
		// Message QNames print as the namespace in braces followed by the local name.
		assertEquals("{urn:t}OrderIn", operation.getEInput().getEMessage().getQName().toString());
		assertEquals("{urn:t}OrderOut", operation.getEOutput().getEMessage().getQName().toString());

		model.setProperty(DataModel.MESSAGE_REFERENCES, new Object[] {operation.getEInput(), operation.getEOutput()});
		assertTrue(model.validateProperty(DataModel.MESSAGE_REFERENCES).isOK());
		// An operation is not a message reference, so this selection is refused.
		model.setProperty(DataModel.MESSAGE_REFERENCES, new Object[] {operation});
		assertFalse(model.validateProperty(DataModel.MESSAGE_REFERENCES).isOK());
	}

	@Test
	public void theSelectionPageTreesShowTheMessageReferencesAndTheMessagesParts() throws Exception {
		writeTaskWsdl();
		DataModel model = new DataModel();
		model.setProperty(DataModel.SCHEMA_FILE, "/tasks/task.wsdl");
		PortTypesContentProvider portTypes = new PortTypesContentProvider();
		// The root elements are the port types; below Task is its operation, and below that its
		// input and output references.
		Object task = portTypes.getElements(model.getProperty(DataModel.INTERNAL_WSDL_DEFINITION))[0];
		Object[] references = portTypes.getChildren(portTypes.getChildren(task)[0]);
		assertEquals(2, references.length);
		// Message references are leaves in the port type tree.
		assertFalse(portTypes.hasChildren(references[0]));

		MessageDefinitionContentProvider details = new MessageDefinitionContentProvider();
		MessageDefinitionLabelProvider labels = new MessageDefinitionLabelProvider();
		// The details tree starts from a reference's message, labelled with its local name, then
		// lists its parts and then the fields of the part's complex type, in schema order.
		Object message = details.getElements(references[0])[0];
		assertEquals("OrderIn", labels.getText(message));
		Object part = details.getChildren(message)[0];
		assertEquals("order", labels.getText(part));
		Object[] fields = details.getChildren(part);
		assertEquals("id", labels.getText(fields[0]));
		assertEquals("amount", labels.getText(fields[1]));
		assertTrue(details.hasChildren(part));
		// OrderOut has no parts, so it has no children.
		assertEquals(0, details.getChildren(details.getElements(references[1])[0]).length);
	}

	private IMethod getter(String message) {
		// The javadoc tag gives the WSDL's platform path and, after #, the message QName; the
		// getter's name ends with the message name.
		final String source = "/**\n * @com.ibm.etools.portal.wbitasks messageSchema=/tasks/task.wsdl#{urn:t}" + message + "\n */\npublic Object get" + message + "() {}";
		return (IMethod) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {IMethod.class},
				(proxy, method, args) -> "getSource".equals(method.getName()) ? source : "getReturnType".equals(method.getName()) ? "QObject;" : null);
	}

	@Test
	public void loadsTheMessageNamedInAGettersJavadoc() throws Exception {
		writeTaskWsdl();
		MessageURI uri = MessageLoader.parseMethodJavadoc(getter("OrderOut"));

		assertEquals("{urn:t}OrderOut", new MessageLoader(uri).loadMessage().getQName().toString());
	}

	@Test
	public void thePageDataViewShowsTheMessagesPartsAndTheirFields() throws Exception {
		writeTaskWsdl();
		ClassLoader loader = getClass().getClassLoader();
		// Each proxy answers every call with the next object down: the page model gives the
		// document, the document gives the code-behind language, and the language gives info for
		// the code-behind Java file.
		final ICBLanguage language = (ICBLanguage) Proxy.newProxyInstance(loader, new Class[] {ICBLanguage.class}, (p, m, a) -> new CBInfo("/tasks/src/pagecode/Task.java"));
		final XMLDocument document = (XMLDocument) Proxy.newProxyInstance(loader, new Class[] {XMLDocument.class}, (p, m, a) -> language);
		XMLModel page = (XMLModel) Proxy.newProxyInstance(loader, new Class[] {XMLModel.class}, (p, m, a) -> document);
		final PageDataModel pageData = new PageDataModel(page, (IFile) Proxy.newProxyInstance(loader, new Class[] {IFile.class}, (p, m, a) -> null));
		// Every call on the folder node returns the page data model.
		IPageDataNode folder = (IPageDataNode) Proxy.newProxyInstance(loader, new Class[] {IPageDataNode.class}, (p, m, a) -> pageData);
		ICBDataNode node = new WBIMessageDataNodeProvider().createPageDataNode(pageData, getter("OrderIn"), folder);
		assertSame(document, node.getDOMNode());
		IBindingAttribute binding = (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
		// The reference is the code-behind class name Task followed by the getter name without
		// "get" and with a lowercase first letter; the message itself is bound as a Map.
		assertEquals("Task.orderIn", binding.getReferenceString(node));
		assertEquals("java.util.Map", binding.getRuntimeType(node));

		MessagePartPageDataNode part = (MessagePartPageDataNode) node.getChildren().get(0);
		// A part's reference appends the part name to its message's reference.
		assertEquals("Task.orderIn.order", binding.getReferenceString(part));
		assertEquals("id", ((EAttributePageDataNode) part.getChildren().get(0)).getEAttribute().getName());
		assertEquals("amount", ((EAttributePageDataNode) part.getChildren().get(1)).getEAttribute().getName());
	}

	@Test
	public void refusesAMissingSchemaFileAndMissingOrForeignMessageReferences() {
		DataModel model = new DataModel();
		// No schema file is set, so the path message is reported.
		assertEquals(UIResourceHandler.getString("DataModel.invalidSchemaFilePath"), model.validateProperty(DataModel.SCHEMA_FILE).getMessage());
		model.setProperty(DataModel.MESSAGE_REFERENCES, new Object[0]);
		// An empty selection is reported as having no target messages.
		assertEquals(UIResourceHandler.getString("DataModel.noTargetMessages"), model.validateProperty(DataModel.MESSAGE_REFERENCES).getMessage());
		model.setProperty(DataModel.MESSAGE_REFERENCES, new Object[] {new MessageReference(null), "input"});
		// One element that is not a message reference makes the whole selection invalid.
		assertEquals(UIResourceHandler.getString("DataModel.invalidMessageReference"), model.validateProperty(DataModel.MESSAGE_REFERENCES).getMessage());
		model.setProperty(DataModel.MESSAGE_REFERENCES, new Object[] {new MessageReference(null)});
		// A lone message reference passes even though no schema file is set.
		assertTrue(model.validateProperty(DataModel.MESSAGE_REFERENCES).isOK());
	}
}
