/*
 * Builds a ProfilerRule model with the PznXMLProfilerInterpreter implementor, the same pairing
 * ProfilerRuleModelFactory uses. Only the starting template differs: blank content becomes a
 * NavigationalRule with one statement set to profile "show" and an otherwise branch set to "hide".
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
NavigationalRuleModelFactory
implements IRuleModelFactory
{
private static final Logger log = LogFactory.getLog(NavigationalRuleModelFactory.class);

public Rule getRuleModel(Resource resource, PznContext context) {

	ProfilerRule model = new ProfilerRule(resource, context);
	model.setImplementor(PznXMLProfilerInterpreter.class.getName());
	
	String content = model.getContents();
	// Null, empty and whitespace-only content all take the template; anything else is kept without
	// being checked.
	if ((content == null) || (content.trim().length() == 0)) {
		content = XML_TEMPLATE;
		model.setContents(content);
	}

	return model;
}
/**
 * Public, so other code can read this default; it starts the rule with both a show case and a hide
 * fallback, not with empty parameters.
 */
public static final String XML_TEMPLATE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rule type=\"NavigationalRule\" contextId=\"\"><profilerParams><profilerParamsStatement profile=\"show\"/><otherwiseProfilerParamsStatement profile=\"hide\"></otherwiseProfilerParamsStatement></profilerParams></rule>";
}
