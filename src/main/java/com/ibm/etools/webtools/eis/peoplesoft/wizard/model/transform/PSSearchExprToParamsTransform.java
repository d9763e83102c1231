/*
 * Adapts the default conversion between search expressions and parameter maps to PeopleSoft.
 * Outgoing parameter values lose one pair of surrounding single quotes, and incoming parameters
 * become equality-only search segments.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard.model.transform;

import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.etools.webtools.eis.metadata.SearchExpression;
import com.ibm.etools.webtools.eis.metadata.SearchExpressionSegment;
import com.ibm.etools.webtools.eis.peoplesoft.PSSDOToolsFactory;
import com.ibm.etools.webtools.eis.wizard.model.transform.DefaultSearchExprToParamsTransform;
import com.ibm.wps.mediator.CommandMediatorMetaData;

import java.util.Iterator;
import java.util.Map;

public class PSSearchExprToParamsTransform extends DefaultSearchExprToParamsTransform {

	public Map assembleParametersMap(
			SearchExpression searchExp,
			CommandMediatorMetaData cmd) {
		
		// The superclass builds the map, and its entries are then rewritten in place through
		// Map.Entry.setValue, so the same map object is returned. Each value must be a non-null
		// String.
		Map psParamsMap = super.assembleParametersMap(searchExp, cmd);
		if (psParamsMap != null && psParamsMap.size() > 0) {
			// strip enclosing single quotes from the values
			
			for (Iterator psParamIter = psParamsMap.entrySet().iterator(); psParamIter.hasNext();) {
				Map.Entry paramEntry = (Map.Entry) psParamIter.next();

				String paramValue = (String)paramEntry.getValue();
				// The length check leaves a lone "'" untouched. "'ABC'" becomes "ABC", and "''"
				// becomes an empty string.
				if (paramValue.length() > 1 && paramValue.startsWith("'") && paramValue.endsWith("'")) { //$NON-NLS-1$ //$NON-NLS-2$
					paramEntry.setValue(paramValue.substring(1, paramValue.length() -1));
				}
			}
		}
		
		return psParamsMap;
	}
	
	public SearchExpression assembleSearchExpression(
			Map params,
			CommandMediatorMetaData cmd) {
		
		// Each key becomes a field compared with "=" to its value, in map iteration order. A null
		// or empty map yields null rather than an empty expression.
		if (params != null && params.size() > 0) {
			SearchExpression search = new SearchExpression();
			for (Iterator paramIter = params.entrySet().iterator(); paramIter.hasNext();) {
				Map.Entry paramEntry = (Map.Entry) paramIter.next();
				
				SearchExpressionSegment segment = new SearchExpressionSegment();
				segment.field = (String)paramEntry.getKey();
				segment.value = (String)paramEntry.getValue();
				segment.operator = "="; //$NON-NLS-1$
				search.getExpressionSegments().add(segment);
			}
			
			return search;
		}
		
		return null;
	}
	
	protected EISSDOToolsFactory getEISSDOToolsFactory() {
		return new PSSDOToolsFactory();
	}
}
