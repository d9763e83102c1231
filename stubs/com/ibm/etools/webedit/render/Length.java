// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.Length): a CSS length, its value
// and its unit code (0 px, 1 %, 2 em, 3 ex, 7 pt), also read from an HTML attribute.
package com.ibm.etools.webedit.render;

public class Length implements Cloneable {
	public float value;
	public int unit;

	public Length(float value, int unit) {
		this.value = value;
		this.unit = unit;
	}

	/** Reads "120", "50%", "2em"...; a number with no known unit takes the given unit. */
	public Length(String text, int defaultUnit) {
		String t = text.trim().toLowerCase();
		int end = 0;
		while (end < t.length() && ("0123456789.-+".indexOf(t.charAt(end)) >= 0))
			end++;
		try {
			value = end == 0 ? 0f : Float.parseFloat(t.substring(0, end));
		} catch (NumberFormatException e) {
			value = 0f;
		}
		String suffix = t.substring(end).trim();
		String[] units = {"px", "%", "em", "ex", "", "", "", "pt"};
		unit = defaultUnit;
		for (int i = 0; i < units.length; i++) {
			if (units[i].length() > 0 && units[i].equals(suffix))
				unit = i;
		}
	}

	public Object clone() {
		return new Length(value, unit);
	}
}
