/*
 * Checks how ProfilerRuleParams and its condition classes read profiler rules from XML, check them
 * and write them back to a DOM. Each test builds XML from the CONDITION template, wrapped by rule
 * into an Adult statement with a Child otherwise statement. It parses the XML with the JDK DOM
 * parser and hands the root element to initializeFromDOM. The writing tests serialize the
 * generated DOM with an identity Transformer and search the text. Other tests cover grouping
 * conditions, indented input and resetting invalid values on a condition with an arithmetic
 * operand.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * A profiler rule's parameters as the rule editor's model reads, checks and writes them:
 * "Adult when user.age >= 18, otherwise Child".
 */
public class ProfilerRuleParamsTest {

    /**
     * One condition, user.age isGreaterThanOrEqualTo a right operand; %s is filled with the
     * right-hand value element.
     */
    private static final String CONDITION = "<profilerCondition><operands arithmetic=\"none\">"
            + "<value beanName=\"user\" propertyName=\"age\" propertyType=\"number\" propertyTypeJava=\"java.lang.Integer\"/>"
            + "</operands><operation operation=\"isGreaterThanOrEqualTo\"/><operands arithmetic=\"none\">%s</operands>"
            + "</profilerCondition>";

    /**
     * Puts one condition into an Adult statement joined by and, followed by an otherwise statement
     * for Child.
     */
    private static String rule(String rightValue) {
        return "<profilerParams><profilerParamsStatement profile=\"Adult\"><profilerStatements operation=\"and\">"
                + String.format(CONDITION, rightValue)
                + "</profilerStatements></profilerParamsStatement><otherwiseProfilerParamsStatement profile=\"Child\"/>"
                + "</profilerParams>";
    }

    private static ProfilerRuleParams read(String xml) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        ProfilerRuleParams params = new ProfilerRuleParams();
        params.initializeFromDOM(doc.getDocumentElement());
        return params;
    }

    @Test
    public void readsChecksAndWritesARule() throws Exception {
        // The right value is the fixed number 18, so the rule reads as "Adult when user.age >= 18,
        // otherwise Child".
        ProfilerRuleParams params = read(rule("<value propertyType=\"fixed\">18</value>"));
        assertTrue(params.isValid());
        String[] profiles = params.getProfiles();
        // Sorted so the check does not depend on the order getProfiles returns.
        Arrays.sort(profiles);
        assertEquals(Arrays.asList("Adult", "Child"), Arrays.asList(profiles));
        // Child is already taken by the otherwise statement, so the name is not unique.
        assertFalse(params.isProfileNameUnique("Child"));

        Document out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // Writes the rule into an empty document.
        params.generateToDOMParent(out);
        StringWriter xml = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(out), new StreamResult(xml));
        String written = xml.toString();
        assertTrue(written, written.contains("<operation operation=\"isGreaterThanOrEqualTo\"/>"));
        // A fixed value is written as a bare value element with only its text.
        assertTrue(written, written.contains("<value>18</value>"));
        assertTrue(written, written.contains("<otherwiseProfilerParamsStatement profile=\"Child\"/>"));
    }

    @Test
    public void aFixedTextValueOfADateJavaTypeIsWrittenBackAsItsText() throws Exception {
        // The fixed text is kept as written even though its Java type is a date.
        ProfilerRuleParams params = read(rule("<value propertyType=\"fixed\" propertyTypeJava=\"java.util.Date\">2005-01-31</value>"));
        Document out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        params.generateToDOMParent(out);
        StringWriter xml = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(out), new StreamResult(xml));
        assertTrue(xml.toString(), xml.toString().contains("<value>2005-01-31</value>"));
    }

    @Test
    public void aConditionWithoutAValueToCompareIsInvalid() throws Exception {
        // The fixed value element is empty, so the condition has nothing to compare with.
        assertFalse(read(rule("<value propertyType=\"fixed\"></value>")).isValid());
    }

    @Test
    public void groupingAroundTheLastConditionKeepsTheOthersInOneGroup() throws Exception {
        // Three conditions joined by and, with the right values 18, 21 and 65.
        String conditions = "<profilerStatements operation=\"and\">"
                + String.format(CONDITION, "<value propertyType=\"fixed\">18</value>")
                + String.format(CONDITION, "<value propertyType=\"fixed\">21</value>")
                + String.format(CONDITION, "<value propertyType=\"fixed\">65</value>")
                + "</profilerStatements>";
        ProfilerStatementGroup group = new ProfilerStatementGroup();
        group.initializeFromDOM(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(conditions.getBytes("UTF-8"))).getDocumentElement());
        Object last = group.getIConditionStatements().lastElement();

        // Groups the others around the last condition with or: [c18 and c21 and c65] becomes [(c18
        // and c21) or c65].
        group.groupOther((RuleArtifact) last, "or");

        assertEquals("or", group.getOperation());
        // Two top-level statements: the new inner group and the last condition.
        assertEquals(2, group.getIConditionStatements().size());
        RuleConditionGroup others = (RuleConditionGroup) group.getIConditionStatements().firstElement();
        assertEquals("and", others.getOperation());
        // The inner group keeps the old and and holds the first two conditions.
        assertEquals(2, others.getIConditionStatements().size());
        // The condition grouped around stays last.
        assertEquals(last, group.getIConditionStatements().lastElement());
    }

    @Test
    public void anIndentedRuleIsRead() throws Exception {
        // Every pair of adjacent tags is split by a newline and two spaces; the 18 between value
        // tags is untouched, since it does not sit between two tags.
        String indented = rule("<value propertyType=\"fixed\">18</value>")
                .replace("><", ">\n  <");
        assertTrue(read(indented).isValid());
    }

    @Test
    public void aLiteralBesideAnArithmeticOperandIsKeptOnce() throws Exception {
        // isBetween with two right operands: user.age plus the literal 8 as an add operand, and
        // the literal 65.
        String condition = "<profilerCondition><operands arithmetic=\"none\">"
                + "<value beanName=\"user\" propertyName=\"age\" propertyType=\"number\" propertyTypeJava=\"java.lang.Integer\"/>"
                + "</operands><operation operation=\"isBetween\"/>"
                + "<operands arithmetic=\"add\"><value beanName=\"user\" propertyName=\"age\" propertyType=\"number\" propertyTypeJava=\"java.lang.Integer\"/><value propertyType=\"fixed\">8</value></operands>"
                + "<operands arithmetic=\"none\"><value propertyType=\"fixed\">65</value></operands>"
                + "</profilerCondition>";
        ProfilerCondition c = new ProfilerCondition();
        c.initializeFromDOM(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(condition.getBytes("UTF-8"))).getDocumentElement());

        // Resetting invalid values must leave the literal inside the add operand in place and not
        // add a copy of it.
        c.resetInvalidValues();

        // Still two right operands, the add operand and 65.
        assertEquals(2, c.getRightOperands().size());
    }
}
