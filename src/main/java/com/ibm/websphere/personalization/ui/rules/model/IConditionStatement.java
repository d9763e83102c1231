package com.ibm.websphere.personalization.ui.rules.model;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One condition of a rule, or a group of conditions, read from and written to the rule's XML.
 */
public interface IConditionStatement {

    void generateToDOMParent(Node parent);

    String getContentName();

    boolean hasData();

    boolean hasMoreThanOneConditionStatement();

    void initializeFromDOM(Element element);

    boolean isConditionGroup();

    boolean isValid();
}
