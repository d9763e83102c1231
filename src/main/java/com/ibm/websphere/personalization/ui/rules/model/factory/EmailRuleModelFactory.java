/*
 * Creates an EmailRule model whose implementor is the PznXMLEmailInterpreter class name. If the
 * resource has no content, or only whitespace, it is seeded with an EmailAction template
 * containing an empty emailParams element.
 */
package com.ibm.websphere.personalization.ui.rules.model.factory;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.rules.PznXMLEmailInterpreter;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.rules.IRuleModelFactory;
import com.ibm.websphere.personalization.ui.rules.model.EmailRule;
import com.ibm.websphere.personalization.ui.rules.model.Rule;

public class
EmailRuleModelFactory
implements IRuleModelFactory
{
public Rule getRuleModel(Resource resource, PznContext context) {

	EmailRule model = new EmailRule(resource, context);
	model.setImplementor(PznXMLEmailInterpreter.class.getName());
	String content = model.getContents();
	// setContents runs only when the template is needed, so existing non-blank content stays
	// exactly as loaded.
	if ((content == null) || (content.trim().length() == 0)) {
		content = XML_TEMPLATE;
		model.setContents(content);
	}

	return model;
}
private static final String XML_TEMPLATE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rule type=\"EmailAction\" contextId=\"\"><emailParams/></rule>";
}
