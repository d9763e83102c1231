/*
 * Builds a ProfilerRule model whose implementor is the PznXMLProfilerInterpreter class name. If
 * the resource's content is null or only whitespace, it is replaced by a ProfilerRule template
 * with an empty profilerParams element.
 */
package com.ibm.websphere.personalization.ui.rules.model.factory;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.rules.IRuleModelFactory;
import com.ibm.websphere.personalization.ui.rules.model.ProfilerRule;
import com.ibm.websphere.personalization.ui.rules.model.Rule;

public class
ProfilerRuleModelFactory
implements IRuleModelFactory
{
private static final Logger log = LogFactory.getLog(ProfilerRuleModelFactory.class);

public Rule getRuleModel(Resource resource, PznContext context) {

	ProfilerRule model = new ProfilerRule(resource, context);
	model.setImplementor(PznXMLProfilerInterpreter.class.getName());
	
	String content = model.getContents();
	// Trimming treats whitespace-only content as empty; non-blank content is kept as loaded.
	if ((content == null) || (content.trim().length() == 0)) {
		content = XML_TEMPLATE;
		model.setContents(content);
	}

	return model;
}
/**
 * Public default; unlike the navigational template, it starts with no statements.
 */
public static final String XML_TEMPLATE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rule type=\"ProfilerRule\" contextId=\"\"><profilerParams/></rule>";
}
