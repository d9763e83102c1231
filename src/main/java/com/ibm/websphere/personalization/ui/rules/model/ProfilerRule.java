package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.ui.PznContext;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A rule whose parameters are always a ProfilerRuleParams, read from a single "profilerParams"
 * element.
 */
public class ProfilerRule extends Rule  {
   
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
    /**
     * Constructor for ProfilerRule
     */
    public ProfilerRule(com.ibm.websphere.personalization.resources.Resource rs, PznContext settings) {
        super(rs, settings);
    }

    /**
     * Constructor for ProfilerRule
     */
    public ProfilerRule(String id, PznContext settings) {
        super(id, settings);
    }

    /**
     * Returns whether this rule contains any meaningful elements.
     *
     * @return boolean
     */
    public boolean hasData() {
        // This cast requires the rule parameters to be a ProfilerRuleParams, as initializeFromDOM
        // creates them. Any other type throws ClassCastException.
        return ((ProfilerRuleParams) getRuleParams()).hasData();
    }

    /**
     * Returns the profiler rule parameters.
     *
     * @return the rule parameters as ProfilerRuleParams
     */
    public ProfilerRuleParams getProfilerRuleParams() {
        return (ProfilerRuleParams) getRuleParams();
    }

    /**
     * Returns whether the name of the profile being validated is unique in the model.
     *
     * @param profileID the profile ID being checked.
     * @return boolean
     */
    public boolean isProfileNameUnique(String profileID) {
        return getProfilerRuleParams().isProfileNameUnique(profileID);
    }

    /**
     * Returns whether the current state is valid.
     *
     * @return boolean
     */
    public boolean isValid() {
        return getProfilerRuleParams().isValid();
    }

    /**
     * Returns names of profiles associated with this rule.
     *
     * @return String[]
     */
    public String[] getProfiles() {
        return getProfilerRuleParams().getProfiles();
    }

    /*
     * @see Rule#initializeFromDOM(Element)
     */
    protected void initializeFromDOM(Element element) {
        // getElementsByTagName searches all descendants, not only direct children.
        NodeList profilerParamsList =
            element.getElementsByTagName("profilerParams");

        // Exactly one element is required. Zero or several throw before _ruleParams is replaced,
        // so the earlier parameters are kept.
        if (profilerParamsList.getLength() != 1)
            throw new IllegalStateException("The XML does not match that expected for profilers");

        // Fresh parameters replace any previous ones rather than merging with them.
        _ruleParams = new ProfilerRuleParams();
        Element profilerParamsElement = (Element) profilerParamsList.item(0);
        _ruleParams.initializeFromDOM(profilerParamsElement);
    }
}
