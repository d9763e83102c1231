/*
 * Turns launch configurations into argument arrays with XSLLaunchConfigurationDelegate and runs
 * them through InvokeTransformation.main, checking both the arguments and the files written.
 * Configurations are proxies backed by a map. Files live in a temporary folder made fresh for each
 * test. Covered are a single transform with a parameter, a batch over two inputs, overridden
 * output method and indent with a URI base, and the CoreException messages for missing settings.
 */
package com.ibm.xsl.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.xsl.launch.plugin.XSLLaunchPlugin;
import com.ibm.xsl.transform.InvokeTransformation;

public class XSLLaunchConfigurationDelegateTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	static {
		// The plugin is created once, when the class loads, before any test reaches the delegate.
		new XSLLaunchPlugin();
	}

	/** A launch configuration that answers from a map, else with the asked default. */
	private static ILaunchConfiguration configuration(final Map attributes) {
		// Only getAttribute is answered: a mapped key gives its value, else the second argument,
		// the caller's default. Any other method throws UnsupportedOperationException, so a
		// delegate call to one fails the test.
		return (ILaunchConfiguration) Proxy.newProxyInstance(ILaunchConfiguration.class.getClassLoader(),
			new Class[] { ILaunchConfiguration.class }, (proxy, method, args) -> {
				if (method.getName().equals("getAttribute")) {
					return attributes.containsKey(args[0]) ? attributes.get(args[0]) : args[1];
				}
				throw new UnsupportedOperationException(method.getName());
			});
	}

	/**
	 * Writes UTF-8 text into a new file in the temporary folder; newFile throws if that name
	 * already exists there.
	 */
	private File write(String name, String text) throws Exception {
		File file = dir.newFile(name);
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	@Test
	public void launchArgumentsRunTheTransform() throws Exception {
		File xsl = write("style.xsl", "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
			+ "<xsl:output method='text'/><xsl:param name='greeting'/>"
			+ "<xsl:template match='/'><xsl:value-of select='$greeting'/>, <xsl:value-of select='/name'/></xsl:template>"
			+ "</xsl:stylesheet>");
		File xml = write("in.xml", "<name>world</name>");
		File out = new File(dir.getRoot(), "out.txt");
		Map attributes = new HashMap();
		attributes.put("com.ibm.xsl.launch.attr_source_xsl", xsl.getPath());
		attributes.put("com.ibm.xsl.launch.attr_input_xml", xml.getPath());
		attributes.put("com.ibm.xsl.launch.attr_output_file", out.getPath());
		attributes.put("com.ibm.xsl.launch.attr_parameter_names", Arrays.asList("greeting"));
		attributes.put("com.ibm.xsl.launch.attr_parameter_values", Arrays.asList("hello"));
		// The arguments come as -XSL, -IN, -OUT, then -PARAM followed by name and value.
		String[] args = new XSLLaunchConfigurationDelegate().getTransformArguments(configuration(attributes));

		List list = Arrays.asList(args);
		assertEquals(Arrays.asList("-XSL", xsl.getPath(), "-IN", xml.getPath(), "-OUT", out.getPath(),
			"-PARAM", "greeting", "hello"), list);
		InvokeTransformation.main(args);
		assertEquals("hello, world", new String(Files.readAllBytes(out.toPath()), "UTF-8"));
		// The stylesheet's xsl:output method is reported as text.
		assertEquals("text", XSLLaunchUtils.determineOutputType(xsl.getPath()));
	}

	@Test
	public void batchTransformWritesEachInputIntoTheOutputFolder() throws Exception {
		File xsl = write("copy.xsl", "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
			+ "<xsl:template match='/'><r><xsl:value-of select='/a'/></r></xsl:template></xsl:stylesheet>");
		File a = write("a.xml", "<a>1</a>");
		File b = write("b.xml", "<a>2</a>");
		File outDir = dir.newFolder("out");
		Map attributes = new HashMap();
		attributes.put("com.ibm.xsl.launch.attr_source_xsl", xsl.getPath());
		// Transform 1 is batch mode: inputs come from the list, and an output folder takes the
		// place of a single output file.
		attributes.put("com.ibm.xsl.launch.attr_transform", Integer.valueOf(1));
		attributes.put("com.ibm.xsl.launch.attr_input_xmls", Arrays.asList(a.getPath(), b.getPath()));
		attributes.put("com.ibm.xsl.launch.attr_output_folder", outDir.getPath());
		InvokeTransformation.main(new XSLLaunchConfigurationDelegate().getTransformArguments(configuration(attributes)));
		// Each output is named underscore, input base name, then _transform.xml, so a.xml gives
		// _a_transform.xml. endsWith allows for an XML declaration before the result element.
		assertTrue(new String(Files.readAllBytes(new File(outDir, "_a_transform.xml").toPath()), "UTF-8").endsWith("<r>1</r>"));
		assertTrue(new File(outDir, "_b_transform.xml").exists());
	}

	@Test
	public void overriddenOutputSettingsAndUriBaseReachTheTransform() throws Exception {
		File xsl = write("page.xsl", "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
			+ "<xsl:output method='xml'/><xsl:param name='p' select=\"'none'\"/><xsl:template match='/'>"
			+ "<p><xsl:value-of select='$p'/>-<xsl:value-of select=\"document('lookup.xml')/v\"/></p></xsl:template></xsl:stylesheet>");
		File xml = write("in.xml", "<a/>");
		File base = dir.newFolder("base");
		Files.write(new File(base, "lookup.xml").toPath(), "<v>found</v>".getBytes("UTF-8"));
		File out = new File(dir.getRoot(), "out.html");
		Map attributes = new HashMap();
		attributes.put("com.ibm.xsl.launch.attr_source_xsl", xsl.getPath());
		attributes.put("com.ibm.xsl.launch.attr_input_xml", xml.getPath());
		attributes.put("com.ibm.xsl.launch.attr_output_file", out.getPath());
		attributes.put("com.ibm.xsl.launch.attr_output_method_override_default", Boolean.TRUE);
		// Method 1 with its override on gives -HTML and the html extension; indent 1 with its
		// override gives -INDENT no.
		attributes.put("com.ibm.xsl.launch.attr_output_method", Integer.valueOf(1));
		attributes.put("com.ibm.xsl.launch.attr_indent_override_default", Boolean.TRUE);
		attributes.put("com.ibm.xsl.launch.attr_indent", Integer.valueOf(1));
		// Two names but one value: no -PARAM appears in the arguments at all, so p keeps its
		// default, none.
		attributes.put("com.ibm.xsl.launch.attr_parameter_names", Arrays.asList("p", "q"));
		attributes.put("com.ibm.xsl.launch.attr_parameter_values", Arrays.asList("x"));
		// The URI base becomes -CONTEXT, and document('lookup.xml') resolves against it, reading
		// the file in the base folder.
		attributes.put("com.ibm.xsl.launch.attr_uri_base", new File(base, "page.xsl").toURI().toString());
		String[] args = new XSLLaunchConfigurationDelegate().getTransformArguments(configuration(attributes));

		assertEquals(Arrays.asList("-XSL", xsl.getPath(), "-HTML", "-OUTPUT_EXT", "html", "-IN", xml.getPath(), "-OUT", out.getPath(),
			"-INDENT", "no", "-CONTEXT", new File(base, "page.xsl").toURI().toString()), Arrays.asList(args));
		InvokeTransformation.main(args);
		assertEquals("<p>none-found</p>", new String(Files.readAllBytes(out.toPath()), "UTF-8").trim());
	}

	@Test
	public void missingSourcesAbortTheLaunch() throws Exception {
		Map attributes = new HashMap();
		// Checked in order: stylesheet first, then input XML. Once transform is 1, the missing
		// output folder is reported instead of the missing single input XML.
		assertAborts(attributes, "No XSL stylesheet is set");
		attributes.put("com.ibm.xsl.launch.attr_source_xsl", write("s.xsl", "<x/>").getPath());
		assertAborts(attributes, "No input XML is set");
		attributes.put("com.ibm.xsl.launch.attr_transform", Integer.valueOf(1));
		assertAborts(attributes, "No output folder is set for the batch transform");
	}

	private static void assertAborts(Map attributes, String message) {
		// The expected message is read from the exception's status. A normal return reaches fail,
		// and any other exception fails the test.
		try {
			new XSLLaunchConfigurationDelegate().getTransformArguments(configuration(attributes));
			fail("launch not aborted");
		} catch (CoreException e) {
			assertEquals(message, e.getStatus().getMessage());
		}
	}
}
