package com.ibm.websphere.personalization.ui.rules.model;

import java.util.Vector;

/**
 * The collection parameters of a select action rule: action conditions under the
 * "collectionParams" tag, which the action interpreter joins with "and" to choose the
 * collection's parameterized resource domain.
 */
public class CollectionParamsGroup extends ActionStatementGroup
{
    protected IConditionStatement createIConditionStatement(String tagName)
    {
        return new ActionCondition();
    }

    public RuleConditionGroup createRuleConditionGroup()
    {
        return new CollectionParamsGroup();
    }

    protected Vector getIConditionStatementNames()
    {
        Vector v = new Vector();
        v.addElement("actionCondition");
        return v;
    }

    public String getDefaultTagName()
    {
        return "collectionParams";
    }
}
