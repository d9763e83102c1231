/*
 * Holds a rule whose parameters describe an action, built either from a stored resource or from a
 * title. initializeFromDOM picks the parameter class from the XML and stores it in _ruleParams.
 * The accessors read the parameters back through getRuleParams and cast them to ActionTypeParams.
 * hasData and isValid both report false while no parameters exist.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.PznContext;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActionRule extends Rule
{
    private static final String COPYRIGHT = "" + "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved."
                                            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger log = LogFactory.getLog(com.ibm.websphere.personalization.ui.rules.model.ActionRule.class);

    public ActionRule(com.ibm.websphere.personalization.resources.Resource rule, PznContext context)
	{
        super(rule, context);
    }

	public ActionRule(String title, PznContext context)
	{
        super(title, context);
	}

    /**
     * The cast throws ClassCastException if the rule parameters are not action parameters. It
     * returns null when no parameters have been set.
     */
    public ActionTypeParams getAction()
    {
        return (ActionTypeParams)getRuleParams();
    }

	/**
	 * Returns null rather than failing when the rule has no parameters yet, for example before
	 * initializeFromDOM has run.
	 */
	public String getActionType()
	{
        if ( log.isEntryExitEnabled() )
            log.entering(com.ibm.websphere.personalization.ui.rules.model.ActionRule.class.getName(), "getActionType");

		ActionTypeParams p = (ActionTypeParams)getRuleParams();
		String actionType = null;
		if(p != null)
			actionType = p.getActionType();

        if ( log.isEntryExitEnabled() )
            log.exiting(com.ibm.websphere.personalization.ui.rules.model.ActionRule.class.getName(), "getActionType", actionType);
		return actionType;
	}

    public boolean hasData ()
    {
        if ( log.isEntryExitEnabled() )
            log.entering(ActionRule.class.getName(), "hasData");

        // As in isValid, a rule with no parameters yet has no data rather than failing.
        ActionTypeParams p = (ActionTypeParams)getRuleParams();
        boolean hasData = (p != null) && p.hasData();

        if ( log.isEntryExitEnabled() )
            log.exiting(ActionRule.class.getName(), "hasData", new Boolean(hasData));
        return hasData;
    }

    public boolean isValid()
    {
        if ( log.isEntryExitEnabled() )
            log.entering(ActionRule.class.getName(), "isValid");

        ActionTypeParams p = (ActionTypeParams)getRuleParams();
        // A rule with no parameters counts as invalid. Otherwise the verdict comes entirely from
        // the parameters' own isValid.
        boolean valid = (p != null) && p.isValid();

        if ( log.isEntryExitEnabled() )
            log.exiting(ActionRule.class.getName(), "isValid", new Boolean(valid));

        return valid;
    }

	/**
	 * getElementsByTagName searches every descendant, not just direct children, so a nested
	 * occurrence also counts toward the match. The select form is chosen only when exactly one
	 * selectActionParams exists, and it wins even if an update element is also present. Example:
	 * zero select and one update gives UpdateActionParams. Two select elements fall through to the
	 * update test, and with no update element an IllegalStateException is thrown. No parameters
	 * are assigned when that happens.
	 */
	protected void initializeFromDOM(Element element)
	{
        if ( log.isDebugEnabled() )
            log.debug("initializeFromDOM", "first element", element.getFirstChild());

        // Check if this is an "update" record or a "select" record
        NodeList actionNodeList = element.getElementsByTagName("selectActionParams");
        if ( actionNodeList.getLength() != 1 )
        {
            actionNodeList = element.getElementsByTagName("updateActionParams");
            if ( actionNodeList.getLength() == 1 )
                _ruleParams = new UpdateActionParams();
            else
                throw new IllegalStateException("The XML does not match that expected for actions");
        }
        else
            _ruleParams = new SelectActionParams();

        // Exactly one match is guaranteed here. That single element is passed to the new
        // parameters' own initializeFromDOM to read its contents.
        Element actionElement = (Element)actionNodeList.item(0);
        _ruleParams.initializeFromDOM(actionElement);
	}
}
