/*
 * Carries a composition reference as an Element, using compRef as the hash key and counter for the
 * node id, plus a flag for whether the component sits in the root and an element name.
 */
package com.ibm.wps.migration.xforms.elements;

import org.xml.sax.Attributes;

public class CompositionRefElement extends Element {

    private boolean m_componentInRoot = false;

    private String m_elementName;

    public CompositionRefElement(String compRef, Attributes attrs, int counter) {
        super(attrs, compRef, counter);

    }

    public boolean getCompInRoot() {
        return m_componentInRoot;
    }

    public String getElementName() {
        return m_elementName;
    }

    public void setCompInRoot(boolean val) {
        m_componentInRoot = val;
    }

    public void setElementName(String name) {
        m_elementName = name;
    }

}
