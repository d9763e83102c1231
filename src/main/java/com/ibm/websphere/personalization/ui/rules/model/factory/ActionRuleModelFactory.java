/*
 * Creates an ActionRule model whose implementor is the PznXMLActionInterpreter class name. If the
 * resource's content is null, empty or only whitespace, it is replaced by a SelectAction template.
 */
package com.ibm.websphere.personalization.ui.rules.model.factory;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.rules.PznXMLActionInterpreter;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.rules.IRuleModelFactory;
import com.ibm.websphere.personalization.ui.rules.model.ActionRule;
import com.ibm.websphere.personalization.ui.rules.model.Rule;

public class
ActionRuleModelFactory
implements IRuleModelFactory
{
public Rule getRuleModel(Resource resource, PznContext context) {

	ActionRule model = new ActionRule(resource, context);
	model.setImplementor(PznXMLActionInterpreter.class.getName());
	
	String content = model.getContents();
	// Trimming makes whitespace-only content count as empty; any other existing content is kept as
	// it is and not checked.
	if ((content == null) || (content.trim().length() == 0)) {
		content = XML_TEMPLATE;
		model.setContents(content);
	}

	return model;
}
private static final String XML_TEMPLATE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rule type=\"SelectAction\" contextId=\"\"><selectActionParams/></rule>";
}
