/*
 * Models a recommendation rule. Construction is passed to Rule, either from a resource or from a
 * path. initializeFromDOM fills the inherited _ruleParams from the rule's XML with one
 * RecommendationActionParams object. getAction, hasData and isValid then all work through that
 * object, and the last two return false while it is absent.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.PznContext;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RecommendationRule extends Rule
{
    /**
     * RecommendationRule constructor for a resource-based rule
     */
    public RecommendationRule(com.ibm.websphere.personalization.resources.Resource resource,
            PznContext pznContext)
    {
        super(resource, pznContext);
    }

    /**
     * RecommendationRule constructor for a rule identified by its path
     */
    public RecommendationRule(String path, PznContext pznContext)
    {
        super(path, pznContext);
    }

    /**
     * The cast relies on _ruleParams having been set by initializeFromDOM below. It returns null
     * while no parameters exist, and throws ClassCastException if some other params type was
     * stored.
     */
    public RecommendationActionParams getAction()
    {
        return (RecommendationActionParams) getRuleParams();
    }

    public boolean hasData()
    {
        if(log.isEntryExitEnabled())
            log.entering(RecommendationRule.class.getName(), "hasData");
        // Short-circuits, so hasData is never called on missing parameters; the result is false
        // rather than an exception.
        boolean result = getRuleParams() != null && getRuleParams().hasData();
        if(log.isEntryExitEnabled())
            log.exiting(RecommendationRule.class.getName(), "hasData", new Boolean(result));
        return result;
    }

    public boolean isValid()
    {
        if(log.isEntryExitEnabled())
            log.entering(RecommendationRule.class.getName(), "isValid");
        boolean result = getAction() != null && getAction().isValid();
        if(log.isEntryExitEnabled())
            log.exiting(RecommendationRule.class.getName(), "isValid", new Boolean(result));
        return result;
    }

    // read the rule parameters from the XML structure of the rule
    protected void initializeFromDOM(Element rule)
    {
        // getElementsByTagName searches all descendants of the rule element, not only its direct
        // children.
        NodeList nodes = rule.getElementsByTagName("recommendationActionParams");
        // Exactly one match is required: zero or two or more matches both end in the exception,
        // and _ruleParams is left unchanged.
        if(nodes.getLength() == 1)
        {
            _ruleParams = new RecommendationActionParams();
            Element actionElement = (Element) nodes.item(0);
            _ruleParams.initializeFromDOM(actionElement);
        } else
        {
            throw new IllegalStateException("The XML does not match that expected for recommendation rules");
        }
    }

    private static final Logger log;
    static {
        // One logger shared by all instances; the entry and exit calls above run only when that
        // level is enabled.
        log = LogFactory.getLog(RecommendationRule.class);
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. " +
                                                 "(C) Copyright Example Corp. - All Rights reserved.";

}
