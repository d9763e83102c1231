package com.ibm.websphere.personalization.ui.rules;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.rules.model.Rule;

/**
 * Builds the authoring model of one type of rule over the rule's stored resource.
 */
public interface IRuleModelFactory {

	public Rule getRuleModel(Resource resource, PznContext context);
}
