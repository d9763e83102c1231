/*
 * Parses a profiler in the JSON form the rule editor sends, with one profile whose predicate nests
 * an "or" group inside an "and" group. It checks the plain name, uuid and description fields, then
 * looks for fragments of the generated ruleXML. The extension registry is bound once before any
 * parse, because the parser needs it to find its JSON reader.
 */
package com.ibm.websphere.personalization.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A profiler as the rule editor sends it, read into the profiler rule XML.
 */
public class JsonParserTest {

    @BeforeClass
    public static void bindTheExtensionRegistry() throws Exception {
        GlobalExtensionRegistry.bind(); // the parser loads its JSON reader factory from plugin.xml
    }

    @Test
    public void readsAProfilerWithItsNameAndNestedPredicates() throws Exception {
        ProfilerConfigData config = JsonParser.parseProfilerConfigData("{\"name\":\"Visitors\","
                + "\"uuid\":\"u-1\",\"description\":\"by age\",\"profiles\":[{\"name\":\"Young\","
                + "\"predicate\":{\"operator\":\"and\",\"predicates\":[{\"operator\":\"or\",\"conditions\":"
                + "[{\"left\":{\"name\":\"18\"},\"operator\":\"<\",\"right\":{\"name\":\"30\"}}]}]}}],"
                + "\"otherwise\":\"Others\"}");

        assertEquals("Visitors", config.name);
        assertEquals("u-1", config.uuid);
        assertEquals("by age", config.description);
        // Whitespace between tags is removed so the contains checks match regardless of how the
        // XML is indented.
        String xml = config.ruleXML.replaceAll(">\\s+<", "><");
        // The "and" statement must enclose the "or" statement, in the same order as the JSON
        // nesting; the whole XML is the failure message.
        assertTrue(xml, xml.contains("<profilerParamsStatement profile=\"Young\"><profilerStatements operation=\"and\">"
                + "<profilerStatements operation=\"or\"><profilerCondition>"));
        // The JSON's otherwise value becomes the profile of the otherwise statement.
        assertTrue(xml, xml.contains("<otherwiseProfilerParamsStatement profile=\"Others\""));
    }
}
