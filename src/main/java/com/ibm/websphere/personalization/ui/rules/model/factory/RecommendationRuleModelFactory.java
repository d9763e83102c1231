/*
 * Creates a RecommendationRule model whose implementor is the PznXMLRecommendationInterpreter
 * class name. If the resource has no content, or only whitespace, it gets a RecommendationAction
 * template whose parameters element preset engineType to "clickStream".
 */
package com.ibm.websphere.personalization.ui.rules.model.factory;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.rules.PznXMLRecommendationInterpreter;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.rules.IRuleModelFactory;
import com.ibm.websphere.personalization.ui.rules.model.RecommendationRule;
import com.ibm.websphere.personalization.ui.rules.model.Rule;

public class
RecommendationRuleModelFactory
implements IRuleModelFactory
{
public Rule getRuleModel(Resource resource, PznContext context) {

	RecommendationRule model = new RecommendationRule(resource, context);
	model.setImplementor(PznXMLRecommendationInterpreter.class.getName());
	
	String content = model.getContents();
	// Existing non-blank content keeps its own engineType; the clickStream preset applies only to
	// blank resources.
	if ((content == null) || (content.trim().length() == 0)) {
		content = XML_TEMPLATE;
		model.setContents(content);
	}

	return model;
}
private static final String XML_TEMPLATE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rule type=\"RecommendationAction\" contextId=\"\"><recommendationActionParams engineType=\"clickStream\"/></rule>";
}
