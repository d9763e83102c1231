/*
 * Models a group of action statements that can nest inside one another. When children are created
 * from XML, an actionStatements tag yields another group and any other tag yields an
 * ActionCondition. isValid walks the direct children and tolerates children that are both invalid
 * and empty. A nested group judges its own children by the same rule through its own isValid.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Enumeration;
import java.util.Vector;

public class ActionStatementGroup extends RuleConditionGroup
{
    private static final String COPYRIGHT = "" + "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved."
                                            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger log = LogFactory.getLog(ActionStatementGroup.class);

    private static final String copyright = "Licensed Materials - Property of IBM\n\n" + "5724-B88\n\n" + "© Copyright IBM Corp.  2001, 2002";

    /**
     * Any tag other than actionStatements, including an unrecognised one, produces an
     * ActionCondition.
     */
    protected IConditionStatement createIConditionStatement(String tagName)
    {
        if ( "actionStatements".equals(tagName) )
            return new ActionStatementGroup();
        else
            return new ActionCondition();
    }

    /**
     * New groups made from this group are of the same action type, so nesting keeps the action
     * behaviour.
     */
    public RuleConditionGroup createRuleConditionGroup()
    {
        return new ActionStatementGroup();
    }

    /**
     * Lists the two child tag names that createIConditionStatement tells apart. A new Vector is
     * built on every call, so callers may change it without affecting the group.
     */
    protected Vector getIConditionStatementNames()
    {
        if ( log.isEntryExitEnabled() )
            log.entering(com.ibm.websphere.personalization.ui.rules.model.ActionStatementGroup.class.getName(), "getIConditionStatementNames");

        Vector v = new Vector();
        v.addElement("actionCondition");
        v.addElement("actionStatements");

        if ( log.isEntryExitEnabled() )
            log.exiting(com.ibm.websphere.personalization.ui.rules.model.ActionStatementGroup.class.getName(), "getIConditionStatementNames", v);
        return v;
    }

    public String getDefaultTagName()
    {
        return "actionStatements";
    }

    /**
     * Returns a flag indicating if the group is valid.
     *
     * @return A boolean flag indicating if the group is valid.
     */
    public boolean isValid()
    {
        if ( log.isEntryExitEnabled() )
            log.entering(com.ibm.websphere.personalization.ui.rules.model.ActionStatementGroup.class.getName(), "isValid");

        // An empty group is valid.
        if ( getIConditionStatements().isEmpty() )
        {
            if ( log.isEntryExitEnabled() )
                log.exiting(com.ibm.websphere.personalization.ui.rules.model.ActionStatementGroup.class.getName(), "isValid", Boolean.valueOf(true));

            return true;
        }

        Enumeration conditionStatements = getIConditionStatements().elements();
        IConditionStatement conditionStatement;

        while ( conditionStatements.hasMoreElements() )
        {
            conditionStatement = (IConditionStatement)conditionStatements.nextElement();
            // Only a child that is invalid and also holds data makes the group invalid. A blank,
            // unfinished child is skipped. Example: with three children, one invalid with no data
            // and two valid, the result is true. If any child is invalid and has data, false is
            // returned at the first such child.
            if ( !conditionStatement.isValid() )
            {
                if ( conditionStatement.hasData() )
                {
                    if ( log.isEntryExitEnabled() )
                        log.exiting(com.ibm.websphere.personalization.ui.rules.model.ActionStatementGroup.class.getName(), "isValid", Boolean.valueOf(false));

                    return false;
                }
            }
        }

        if ( log.isEntryExitEnabled() )
            log.exiting(com.ibm.websphere.personalization.ui.rules.model.ActionStatementGroup.class.getName(), "isValid", new Boolean(true));

        return true;
    }
}
