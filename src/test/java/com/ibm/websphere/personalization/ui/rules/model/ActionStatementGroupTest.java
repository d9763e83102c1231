/*
 * Checks that ActionStatementGroup reads an action condition written with newlines and indentation
 * just as it reads one without. The XML holds one condition comparing Product.price with the fixed
 * value 10 by greaterThan. The test parses it with the JDK DOM parser, hands the root element to
 * initializeFromDOM, and then counts operands in each part and checks the group is valid.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

/**
 * The action conditions of a select action rule as the rule editor's model reads them:
 * "Product.price is greater than 10".
 */
public class ActionStatementGroupTest {

    @Test
    public void anIndentedConditionIsReadLikeACompactOne() throws Exception {
        // The line breaks and spaces between elements become whitespace text nodes in the DOM,
        // which the reader has to skip.
        String xml = "<actionStatements operation=\"and\">\n"
                + "  <actionCondition>\n"
                + "    <actionOperands arithmetic=\"none\">\n"
                + "      <resource beanName=\"Product\" propertyName=\"price\" propertyType=\"number\" propertyTypeJava=\"java.lang.Integer\"/>\n"
                + "    </actionOperands>\n"
                + "    <operation operation=\"greaterThan\"/>\n"
                + "    <operands arithmetic=\"none\">\n"
                + "      <value propertyType=\"fixed\">10</value>\n"
                + "    </operands>\n"
                + "  </actionCondition>\n"
                + "</actionStatements>";
        ActionStatementGroup group = new ActionStatementGroup();
        group.initializeFromDOM(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement());

        // The first statement of the group is expected to be the one actionCondition.
        ActionCondition condition = (ActionCondition) group.getIConditionStatements().firstElement();
        // One operand on each side despite the text nodes around the resource and value elements.
        assertEquals(1, condition.getActionOperands().getOperands().size());
        assertEquals("greaterThan", condition.getOperation().getOperation());
        assertEquals(1, condition.getOperandsList().size());
        assertEquals(1, ((Operands) condition.getOperandsList().get(0)).getOperands().size());
        // Whitespace must not make the read group incomplete.
        assertTrue(group.isValid());
    }
}
