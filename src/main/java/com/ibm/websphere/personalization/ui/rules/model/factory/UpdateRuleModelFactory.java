/*
 * Creates an ActionRule model, the same class ActionRuleModelFactory uses, but with the
 * PznXMLUpdateInterpreter class name as its implementor. If the resource has no content, or only
 * whitespace, it is given an UpdateAction template with an empty updateActionParams element.
 */
package com.ibm.websphere.personalization.ui.rules.model.factory;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.rules.PznXMLUpdateInterpreter;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.rules.IRuleModelFactory;
import com.ibm.websphere.personalization.ui.rules.model.ActionRule;
import com.ibm.websphere.personalization.ui.rules.model.Rule;

public class
UpdateRuleModelFactory
implements IRuleModelFactory
{
public Rule getRuleModel(Resource resource, PznContext context) {

	ActionRule model = new ActionRule(resource, context);
	model.setImplementor(PznXMLUpdateInterpreter.class.getName());
	
	String content = model.getContents();
	// Only blank content takes the template; anything else is kept as loaded.
	if ((content == null) || (content.trim().length() == 0)) {
		content = XML_TEMPLATE;
		model.setContents(content);
	}

	return model;
}
public static final String XML_TEMPLATE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rule type=\"UpdateAction\" contextId=\"\"><updateActionParams/></rule>";
}
