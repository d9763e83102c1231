// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.metadata.SearchExpression): only
// the members the project calls. A list of segments joined by AND, read from and written as
// "[field] operator value", its SQL form having a ? in place of each value.
package com.ibm.etools.webtools.eis.metadata;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchExpression {
	private static final Pattern SEGMENT = Pattern.compile("\\[([^\\]]*)\\]\\s*(NOT LIKE|LIKE|<>|>=|<=|=|>|<)\\s*(.*?)\\s*(?:\\bAND\\b|$)");
	private final List segments = new ArrayList();

	public SearchExpression() {
	}

	public SearchExpression(String expression) {
		Matcher m = SEGMENT.matcher(expression);
		while (m.find()) {
			SearchExpressionSegment s = new SearchExpressionSegment();
			s.field = m.group(1);
			s.operator = m.group(2);
			s.value = m.group(3);
			segments.add(s);
		}
	}

	public List getExpressionSegments() {
		return segments;
	}

	public List getValueExpressions() {
		List values = new ArrayList();
		for (int i = 0; i < segments.size(); i++)
			values.add(((SearchExpressionSegment) segments.get(i)).value);
		return values;
	}

	public String getSearchExpressionInSQL() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < segments.size(); i++) {
			SearchExpressionSegment s = (SearchExpressionSegment) segments.get(i);
			sb.append(i == 0 ? "" : " AND ").append('[').append(s.field).append("] ").append(s.operator).append(" ?");
		}
		return sb.toString();
	}
}
