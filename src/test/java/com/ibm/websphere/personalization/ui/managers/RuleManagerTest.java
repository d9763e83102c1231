/*
 * Checks that getAllReturnContentRules picks out rules by action type. One rule is saved with
 * RecommendationAction and one with EmailAction, and only the recommendation rule is expected
 * back, found by its resource path.
 */
package com.ibm.websphere.personalization.ui.managers;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.PznUser;
import com.ibm.websphere.personalization.ui.rules.model.Rule;
import com.ibm.websphere.personalization.ui.utils.PznUtility;

import java.util.Locale;

import org.junit.Test;

/**
 * Rules saved through the authoring manager and listed by what they return.
 */
public class RuleManagerTest {

	@Test
	public void aRecommendationActionIsListedAmongTheRulesThatReturnContent() throws Exception {
		PznContext context = PznUtility.createPznContext(new PznUser("ann"), Locale.ENGLISH, (String) null, null, null);
		// Gives both rule paths below a parent node under the workspace root.
		context.getWorkspace().getRootNode().addNode("rules");
		RuleManager manager = ManagerProvider.getRuleManager(context);
		manager.save(manager.createNewRule("/rules/Suggestions", "RecommendationAction", context), true, context);
		manager.save(manager.createNewRule("/rules/Mail", "EmailAction", context), true, context);

		Rule[] rules = manager.getAllReturnContentRules(context);
		// Exactly one result: the EmailAction rule must not be listed.
		assertEquals(1, rules.length);
		assertEquals("/rules/Suggestions", rules[0].getResourcePath());
	}
}
