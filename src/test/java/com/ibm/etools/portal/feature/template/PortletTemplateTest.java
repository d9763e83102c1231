/*
 * Checks PortletTemplate as read from a template file through a proxied bundle: its label and
 * description, the #if/#elseif/#else and #replace macros, replace elements filled with {name}
 * values, imports and missing message bundles. Once per class, a standalone extension registry
 * declares the addins that templates call by name (markup info, JSR and legacy type info
 * providers) and three markups, and is installed as the default registry. The type info tests
 * evaluate an addin call, take the provider from the template's user object, set its defaults and
 * read the resulting portlet type info.
 */
package com.ibm.etools.portal.feature.template;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.etools.portal.feature.IPortletTypeInfoProvider;
import com.ibm.etools.portal.feature.PortletProjectFeature;
import com.ibm.etools.portal.model.helper.shared.JSRPortletTypeInfo;
import com.ibm.etools.portal.model.helper.shared.LegacyPortletTypeInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryStrategy;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * A portlet template read from its plug-in: its macros and replaces, and the type info provider
 * that it calls by name, which hands the wizard's values on to the JSR 168 or legacy portlet type
 * info.
 */
public class PortletTemplateTest {

	/**
	 * Adds one plug-in's XML under a contributor of that name; the token must be the one the
	 * registry was created with for the contribution to be accepted.
	 */
	private static void contribute(IExtensionRegistry registry, Object token, String plugin, String xml) throws Exception {
		registry.addContribution(new ByteArrayInputStream(xml.getBytes("UTF-8")), ContributorFactorySimple.createContributor(plugin), false, plugin, null, token);
	}

	/**
	 * Builds one MarkupInformation extension; more is extra content such as a config-param whose
	 * escaped text holds a param-name and param-value pair.
	 */
	private static String markup(String name, String type, String more) {
		return "<extension point='com.ibm.etools.portal.markupinfo.MarkupInformation'><markup><name>" + name + "</name><content-type>" + type + "</content-type>" + more + "</markup></extension>";
	}

	@BeforeClass
	public static void declareTheAddinsAndMarkups() throws Exception {
		Object token = new Object();
		final IExtensionRegistry registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), token, null);
		// Declares the PortletTemplateAddin point and three addins by name and implementing class.
		contribute(registry, token, "com.ibm.etools.portal.feature", "<plugin><extension-point id='PortletTemplateAddin' name='a'/>"
			+ "<extension point='com.ibm.etools.portal.feature.PortletTemplateAddin'><addin name='MarkupInfo' class='com.ibm.etools.portal.feature.builtin.GetMarkupInfo'/>"
			+ "<addin name='PortletTypeInfo' class='com.ibm.etools.portal.feature.builtin.JSRPortletTypeInfoProvider'/>"
			+ "<addin name='LegacyPortletTypeInfo' class='com.ibm.etools.portal.feature.builtin.LegacyPortletTypeInfoProvider'/></extension></plugin>");
		// Three markups: html (text/html, with config parameter a=b), wml, and chtml, which shares
		// the text/html content type.
		contribute(registry, token, "com.ibm.etools.portal.markupinfo", "<plugin><extension-point id='MarkupInformation' name='m'/>"
			+ markup("html", "text/html", "<config-param>&lt;param-name>a&lt;/param-name>&lt;param-value>b&lt;/param-value></config-param>")
			+ markup("wml", "text/vnd.wap.wml", "") + markup("chtml", "text/html", "") + "</plugin>");
		// Installing the registry as the default lets code that asks RegistryFactory for the
		// registry find these extensions.
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
	}

	/** The template file basic.xml of a plug-in. */
	private static PortletTemplate template() throws Exception {
		final File folder = Files.createTempDirectory("template").toFile();
		// The description depends on VIEW_ONLY, and the replace element maps the sample class name
		// to the package and class values.
		Files.write(new File(folder, "basic.xml").toPath(), ("<portlet-template label='Basic portlet' portlet-type='JSR168'>"
			+ "#if(VIEW_ONLY)<description>View</description>#else<description>Basic</description>#endif"
			+ "<replace from='com.acme.MyPortlet' to='{packageName}.{className}'/></portlet-template>").getBytes(StandardCharsets.UTF_8));
		// The bundle answers every getEntry call with the folder's URL and every other call with
		// null.
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class[] {Bundle.class},
			(p, m, a) -> m.getName().equals("getEntry") ? folder.toURI().toURL() : null);
		return new PortletTemplate(new PortletProjectFeature(), bundle, "basic.xml");
	}

	@Test
	public void theTemplatesTypeInfoProviderGivesTheWizardsPortlet() throws Exception {
		PortletTemplate template = template();
		assertEquals("Basic portlet", template.getLabel());
		// VIEW_ONLY is never set, so the #else branch gives "Basic".
		assertEquals("Basic", template.getDescription());

		template.setValue("portletName", "Hello");
		template.setValue("packageName", "org.example");
		template.setValue("className", "HelloPortlet");
		template.setValue("EDIT", "true");
		template.setValue("MARKUP/chtml", "true");
		// Trace: #replace repeats its body once for each of 1 and 2, and the body prints X because
		// EDIT is set and HELP is not, giving "12"; HELP is unset, so #elseif(EDIT) gives "e"; the
		// replace element then turns the slash form com/acme/MyPortlet into
		// org/example/HelloPortlet.
		assertEquals("org/example/HelloPortlet.java;12;e", template.replaceStrings(template.applyMacros(
			"com/acme/MyPortlet.java;#replace(X=1,2)#if(EDIT && !HELP)X#endif#endreplace;#if(HELP)h#elseif(EDIT)e#else-#endif")));

		// Calling the PortletTypeInfo addin with init returns "true" and leaves its provider as
		// the template's user object.
		assertEquals("true", template.evaluateStringValue("PortletTypeInfo[init]"));
		IPortletTypeInfoProvider provider = (IPortletTypeInfoProvider) template.getUserObject();
		provider.setDefaultValues();
		JSRPortletTypeInfo info = (JSRPortletTypeInfo) provider.getPortletTypeInfo();
		assertEquals("Hello", info.getPortletName());
		assertEquals("org.example.HelloPortlet", info.getPortletClass());
		// html appears although MARKUP/html was never set, chtml comes from MARKUP/chtml, and wml
		// is left out; both markups share text/html, so one MIME type remains, and its modes are
		// view plus edit from EDIT.
		assertArrayEquals(new String[] {"html", "chtml"}, info.getSupportedMarkups());
		assertArrayEquals(new String[] {"text/html"}, info.getSupportedMimeTypes());
		assertArrayEquals(new String[] {"view", "edit"}, info.getSupportedModesForMimeType("text/html"));
	}

	@Test
	public void theLegacyTypeInfoProviderReadsTheFirstConfigParameterOfEachMarkup() throws Exception {
		PortletTemplate template = template();
		template.setValue("applicationName", "Hellos");
		// The addin's return value is not needed here, only the provider it stores.
		template.evaluateStringValue("LegacyPortletTypeInfo[init]");
		IPortletTypeInfoProvider provider = (IPortletTypeInfoProvider) template.getUserObject();
		provider.setDefaultValues();
		LegacyPortletTypeInfo info = (LegacyPortletTypeInfo) provider.getPortletTypeInfo();
		assertEquals("Hellos", info.getApplicationName());
		// Only html has a config-param, and the legacy info takes a=b from it.
		assertArrayEquals(new String[] {"html"}, info.getSupportedMarkups());
		assertEquals("b", info.getPortletConfigParameterValue("a"));
	}

	@Test
	public void nestedMacrosComparisonsAndLeftToRightOperators() throws Exception {
		PortletTemplate template = template();
		template.setValue("EDIT", "true");
		template.setValue("type", "JSR168");
		// Trace: the nested #if gives "e!"; quoted and unquoted comparisons both match JSR168,
		// giving "j"; "EDIT || HELP && VIEW" is read left to right as (EDIT || HELP) && VIEW,
		// which is false, while the grouped form gives "y"; nested replaces give every pair,
		// "a1a2b1b2"; the unclosed #if is left as literal text.
		assertEquals("e!|j|y|a1a2b1b2|#if(EDIT)open", template.applyMacros("#if(EDIT)#if(HELP)h#elsee#endif!#endif|"
			+ "#if(type=='JSR168')j#endif#if(type != JSR168)l#endif|#if(EDIT || HELP && VIEW)x#endif#if(EDIT || (HELP && VIEW))y#endif|"
			+ "#replace(X=a,b)#replace(Y=1,2)XY#endreplace#endreplace|#if(EDIT)open"));
	}

	@Test
	public void anImportOfAMissingFileIsSkippedAndTheNextImportIsStillResolved() throws Exception {
		File folder = Files.createTempDirectory("template").toFile();
		Files.write(new File(folder, "parts.xml").toPath(), "<export><description>Imported</description></export>".getBytes(StandardCharsets.UTF_8));
		// The first import names a file that is never written.
		Files.write(new File(folder, "imports.xml").toPath(), ("<portlet-template label='Imports'><import ref='missing.xml'/><import ref='parts.xml'/>"
			+ "</portlet-template>").getBytes(StandardCharsets.UTF_8));
		// The missing import is skipped, and the description still comes from parts.xml.
		assertEquals("Imported", template(folder, "imports.xml").getDescription());
	}

	@Test
	public void aTemplateWhoseBundleIsMissingKeepsItsKeysAsText() throws Exception {
		File folder = Files.createTempDirectory("template").toFile();
		// The template refers to a message bundle that does not exist, and its label is a %key.
		Files.write(new File(folder, "nls.xml").toPath(), ("<portlet-template label='%label' bundle='nls/missing'><description>Basic</description>"
			+ "</portlet-template>").getBytes(StandardCharsets.UTF_8));
		PortletTemplate template = template(folder, "nls.xml");
		// With no bundle found, the key is returned as it stands.
		assertEquals("%label", template.getLabel());
		assertEquals("Basic", template.getDescription());
	}

	/** The template file of a plug-in whose files are in that folder. */
	private static PortletTemplate template(final File folder, String file) {
		// Like the bundle in the earlier helper, every getEntry call returns the folder's URL.
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class[] {Bundle.class},
			(p, m, a) -> m.getName().equals("getEntry") ? folder.toURI().toURL() : null);
		return new PortletTemplate(new PortletProjectFeature(), bundle, file);
	}
}
