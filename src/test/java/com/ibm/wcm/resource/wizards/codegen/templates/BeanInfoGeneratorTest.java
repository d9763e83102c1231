/*
 * Generates a bean and its BeanInfo from a one-table model, compiles both into a temporary folder
 * with the system Java compiler, and loads the BeanInfo from there to check the descriptor values
 * it reports. Compilation must return 0 before any class is loaded. The loader reads the folder
 * first and falls back to the test's own class loader.
 */
package com.ibm.wcm.resource.wizards.codegen.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceProperty;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.impl.ResourceColumnImpl;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BeanInfoGeneratorTest {

    /**
     * TemporaryFolder gives each test a fresh root and deletes it afterwards, so generated sources
     * and classes never carry over between runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A model element answering the given getters; equal only to itself. */
    private static <T> T element(Class<T> type, final Map<String, Object> answers) {
        // Any method not in the map returns null, so every boolean getter the generators call
        // needs an explicit Boolean in the map.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
            (proxy, method, args) -> method.getName().equals("equals") ? Boolean.valueOf(proxy == args[0])
                : answers.get(method.getName())));
    }

    private File write(String name, String source) throws Exception {
        // Sources are written under com/x to mirror the package com.x that the model supplies.
        File file = new File(folder.getRoot(), "com/x/" + name + ".java");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), source.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void theBeanAndItsBeanInfoCompileAndDescribeTheColumns() throws Exception {
        Map<String, Object> tableAnswers = new HashMap<>();
        IResourceTable person = element(IResourceTable.class, tableAnswers);
        ResourceColumnImpl id = new ResourceColumnImpl("PERSONID", person);
        id.setSQLType(Types.INTEGER);
        ResourceColumnImpl name = new ResourceColumnImpl("NAME", person);
        name.setSQLType(Types.VARCHAR);
        // The length is set as a string; the BeanInfo is expected to report it as the Integer 40.
        name.setLength("40");
        tableAnswers.put("getBeanName", "Person");
        tableAnswers.put("getManagerName", "PersonManager");
        tableAnswers.put("getCollectionName", "Person");
        tableAnswers.put("getDisplayName", "Person");
        tableAnswers.put("getName", "PERSON");
        tableAnswers.put("getResourceColumns", new IResourceColumn[] { id, name });
        tableAnswers.put("getResourcePrimaryKeyColumns", new IResourceColumn[] { id });
        tableAnswers.put("getJoinedProperties", new IResourceProperty[0]);
        // Set explicitly because an unanswered getter would return null here, not false.
        tableAnswers.put("isNestedResourceEnabled", Boolean.FALSE);
        tableAnswers.put("supportsRuntimeMetadata", Boolean.FALSE);
        Map<String, Object> modelAnswers = new HashMap<>();
        modelAnswers.put("getPackageName", "com.x");
        modelAnswers.put("getPrimaryTable", person);
        modelAnswers.put("isGenerateSchemaNamesEnabled", Boolean.FALSE);
        IResourceModel model = element(IResourceModel.class, modelAnswers);

        File bean = write("Person", new ResourceBeanGenerator().generate(model, person));
        File beanInfo = write("PersonBeanInfo", new BeanInfoGenerator().generate(model, person));
        // Null streams make the compiler use standard input, output and error. The test's class
        // path is passed so the generated sources can resolve classes visible to the test, and 0
        // means both files compiled.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-cp",
            System.getProperty("java.class.path"), "-d", folder.getRoot().getPath(),
            bean.getPath(), beanInfo.getPath()));

        // Try-with-resources closes the loader once the checks are done.
        try (URLClassLoader loader = new URLClassLoader(new URL[] { folder.getRoot().toURI().toURL() },
            getClass().getClassLoader())) {
            // newInstance needs the generated BeanInfo to have a public no-argument constructor.
            BeanInfo info = (BeanInfo) loader.loadClass("com.x.PersonBeanInfo").newInstance();
            assertEquals("PERSON", info.getBeanDescriptor().getValue("ibmwcp.tableName"));
            // The id property name is the key column's name in lower case: PERSONID becomes
            // personid.
            assertEquals("personid", info.getBeanDescriptor().getValue("resourceIdPropertyName"));
            Map<String, PropertyDescriptor> properties = new HashMap<>();
            // Descriptors are indexed by name, so each assertion looks up a single property.
            for (PropertyDescriptor p : info.getPropertyDescriptors())
                properties.put(p.getName(), p);
            assertEquals(Boolean.TRUE, properties.get("personid").getValue("ibm-ws-studio-primary-key"));
            assertEquals(Boolean.FALSE, properties.get("name").getValue("ibm-ws-studio-primary-key"));
            assertEquals(Integer.valueOf(40), properties.get("name").getValue("ibmwcp.length"));
            // The name property must come with a setter.
            assertTrue(properties.get("name").getWriteMethod() != null);
        }
    }
}
