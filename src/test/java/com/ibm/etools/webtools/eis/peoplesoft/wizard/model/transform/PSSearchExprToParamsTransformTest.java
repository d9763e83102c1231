package com.ibm.etools.webtools.eis.peoplesoft.wizard.model.transform;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.webtools.eis.metadata.SearchExpression;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/**
 * The PeopleSoft wizard turns a search expression into component interface keys without their
 * quotes, and keys back into an expression of equality tests.
 */
public class PSSearchExprToParamsTransformTest {

	@Test
	public void searchExpressionBecomesKeysAndBack() {
		PSSearchExprToParamsTransform transform = new PSSearchExprToParamsTransform();

		Map keys = transform.assembleParametersMap(new SearchExpression("[EMPLID] = 'K0G001' AND [NAME] LIKE 'Sm"), null);
		assertEquals("K0G001", keys.get("EMPLID"));
		assertEquals("'Sm", keys.get("NAME"));

		SearchExpression back = transform.assembleSearchExpression(Collections.singletonMap("EMPLID", "K0G001"), null);
		assertEquals("[EMPLID] = ?", back.getSearchExpressionInSQL());
		assertEquals("K0G001", back.getValueExpressions().get(0));
	}
}
