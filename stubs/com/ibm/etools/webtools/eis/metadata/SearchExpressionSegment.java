// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.metadata.SearchExpressionSegment):
// one "field operator value" test of a search expression.
package com.ibm.etools.webtools.eis.metadata;

public class SearchExpressionSegment {
	public String field;
	public String operator;
	public String value;
}
