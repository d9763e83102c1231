// Stand-in for the IDE's EIS tools API
// (com.ibm.etools.webtools.eis.wizard.model.transform.DefaultSearchExprToParamsTransform): only the
// members the project calls. By default each segment's field is a parameter holding its value.
package com.ibm.etools.webtools.eis.wizard.model.transform;

import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.etools.webtools.eis.metadata.SearchExpression;
import com.ibm.etools.webtools.eis.metadata.SearchExpressionSegment;
import com.ibm.wps.mediator.CommandMediatorMetaData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DefaultSearchExprToParamsTransform {

	public Map assembleParametersMap(SearchExpression searchExpression, CommandMediatorMetaData metaData) {
		if (searchExpression == null)
			return null;
		Map params = new HashMap();
		List segs = searchExpression.getExpressionSegments();
		for (int i = 0; i < segs.size(); i++) {
			SearchExpressionSegment s = (SearchExpressionSegment) segs.get(i);
			params.put(s.field, s.value);
		}
		return params;
	}

	public abstract SearchExpression assembleSearchExpression(Map params, CommandMediatorMetaData metaData);

	protected abstract EISSDOToolsFactory getEISSDOToolsFactory();
}
