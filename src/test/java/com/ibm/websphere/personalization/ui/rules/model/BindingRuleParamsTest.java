/*
 * Checks that a binding rule's inline profiler counts as valid only when its operand names a bean
 * and property, and not when the operand element is empty.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

/**
 * A binding rule's parameters as the rule editor's model reads and checks them before saving.
 */
public class BindingRuleParamsTest {

    /**
     * Parses a bindingParams document whose inline profiler holds the given operand followed by an
     * empty inlineBinding, and reads it through initializeFromDOM.
     */
    private static BindingRuleParams read(String operand) throws Exception {
        String xml = "<bindingParams><inlineProfiler>" + operand + "<inlineBinding/></inlineProfiler></bindingParams>";
        BindingRuleParams params = new BindingRuleParams();
        params.initializeFromDOM(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement());
        return params;
    }

    @Test
    public void anInlineProfilerIsCompleteOnlyOnceItsPropertyIsChosen() throws Exception {
        assertTrue(read("<operand beanName=\"user\" propertyName=\"age\" propertyTypeJava=\"java.lang.Integer\"/>").isValid());
        // The empty operand has no bean or property name.
        assertFalse(read("<operand/>").isValid());
    }
}
