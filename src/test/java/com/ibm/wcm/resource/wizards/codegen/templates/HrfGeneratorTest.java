/*
 * Generates the hrf document for one table and parses it as XML to check the collection
 * registration and where the model's own content goes. The model proxy's generateContentsToDOM
 * appends a marker element to the node it is given, so the test can see where the generator lets
 * the model write.
 */
package com.ibm.wcm.resource.wizards.codegen.templates;

import static org.junit.Assert.assertEquals;

import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceProperty;
import com.ibm.wcm.resource.wizards.model.IResourceTable;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class HrfGeneratorTest {

    /** A model element answering the given getters; equal only to itself. */
    private static <T> T element(Class<T> type, final Map<String, Object> answers) {
        // generateContentsToDOM casts its first argument to both Node and Document, so it only
        // works when it is handed the document itself. It returns the appended marker, and every
        // other method answers from the map.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
            (proxy, method, args) -> method.getName().equals("equals") ? proxy == args[0]
                : method.getName().equals("generateContentsToDOM")
                    ? ((Node) args[0]).appendChild(((Document) args[0]).createElement("ResourceCollectionDefinition"))
                    : answers.get(method.getName())));
    }

    @Test
    public void writesTheCollectionRegistrationAndTheModelAsOneXmlFile() throws Exception {
        Map<String, Object> table = new HashMap<>();
        table.put("getJoinedProperties", new IResourceProperty[0]);
        table.put("getCollectionName", "Person");
        table.put("getBeanName", "Person");
        table.put("getManagerName", "PersonManager");
        Map<String, Object> model = new HashMap<>();
        model.put("getPackageName", "com.x");
        // This string is expected back as the text of the ResourceType element.
        model.put("getResourceTypeString", "USER");
        model.put("isAuthoringEnabled", Boolean.FALSE);
        IResourceTable person = element(IResourceTable.class, table);

        String hrf = new HrfGenerator().generate(element(IResourceModel.class, model), person);

        DocumentBuilder parser = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        // Any external entity, such as a DTD named in a DOCTYPE, resolves to empty input, so
        // parsing needs no such file to be present.
        parser.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        Document doc = parser.parse(new ByteArrayInputStream(hrf.getBytes(StandardCharsets.UTF_8)));
        Element collection = (Element) doc.getElementsByTagName("ResourceCollection").item(0);
        assertEquals("USER", collection.getElementsByTagName("ResourceType").item(0).getTextContent());
        // The manager class is the package name, a dot and the manager name: com.x and
        // PersonManager give com.x.PersonManager.
        assertEquals("com.x.PersonManager",
            collection.getElementsByTagName("ResourceManagerClass").item(0).getTextContent());
        // The marker's parent must be the root element, so the model's content sits directly under
        // the document root.
        assertEquals(doc.getDocumentElement(),
            doc.getElementsByTagName("ResourceCollectionDefinition").item(0).getParentNode());
    }
}
