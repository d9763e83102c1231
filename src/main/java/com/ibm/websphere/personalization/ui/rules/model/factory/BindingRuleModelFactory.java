/*
 * Creates a BindingRule model whose implementor is the PznXMLBindingInterpreter class name. If the
 * resource has no content, or only whitespace, it is given a BindingRule template with an empty
 * bindingParams element.
 */
package com.ibm.websphere.personalization.ui.rules.model.factory;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.rules.IRuleModelFactory;
import com.ibm.websphere.personalization.ui.rules.model.BindingRule;
import com.ibm.websphere.personalization.ui.rules.model.Rule;

public class
BindingRuleModelFactory
implements IRuleModelFactory
{
public Rule getRuleModel(Resource resource, PznContext context) {

	BindingRule model = new BindingRule(resource, context);
	model.setImplementor(PznXMLBindingInterpreter.class.getName());
	
	String content = model.getContents();
	// Only blank content is replaced; non-blank content is left untouched, so an existing rule is
	// never overwritten.
	if ((content == null) || (content.trim().length() == 0)) {
		content = XML_TEMPLATE;
		model.setContents(content);
	}

	return model;
}
private static final String XML_TEMPLATE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rule type=\"BindingRule\" contextId=\"\"><bindingParams/></rule>";
}
