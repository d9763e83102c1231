package com.ibm.etools.portal.feature.template;

/**
 * One macro of a portlet template, such as "#if(" ... ")": where find last saw it in a text (start
 * of the macro, end after it) and the parameters between its opening and its closing text. A
 * closing ")" is matched with the parentheses nested in the parameters.
 */
public class Macros {
	private final String open;
	private final String close;
	public int start = 0;
	public int end = 0;
	public String parameters = ""; //$NON-NLS-1$

	/**
	 * @param macro the opening and the closing text, e.g. {"#if(", ")"}; the closing text may be empty.
	 */
	public Macros(String[] macro) {
		this.open = macro[0];
		this.close = macro[1];
	}

	public Macros copy() {
		Macros copy = new Macros(new String[] {open, close});
		copy.start = start;
		copy.end = end;
		copy.parameters = parameters;
		return copy;
	}

	/**
	 * Finds the macro in the content from the offset on, or, for a negative offset, the last one
	 * that starts before -offset. Returns false when there is none or it is not closed.
	 */
	public boolean find(String content, int offset) {
		int at = offset < 0 ? content.lastIndexOf(open, -offset - 1) : content.indexOf(open, offset);
		if (at < 0) {
			return false;
		}
		int from = at + open.length();
		int to = from;
		if (close.length() > 0) {
			int depth = 0;
			for (; to < content.length(); to++) {
				if (content.startsWith(close, to) && depth == 0) {
					break;
				}
				char c = content.charAt(to);
				if (c == '(') {
					depth++;
				} else if (c == ')') {
					depth--;
				}
			}
			if (to >= content.length()) {
				return false;
			}
		}
		start = at;
		parameters = content.substring(from, to);
		end = to + close.length();
		return true;
	}
}
