package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.util.Enumeration;

/**
 * HeaderField is a class used to represent a header field, such as
 * Content-Type, with parameters.  This class facilitates parsing and
 * getting values of the parameters.
 */
public class HeaderField implements Cloneable {

	/**
	 * Constructs a HeaderField with the specified String, which is the entire
	 * string that requires parsing, and its value and parameters will be
	 * determined.
	 */
	public HeaderField(String v) {
		super();
		if (v != null) {
			int i;
			// A ';' at index 0 is not > 0, so such a string is kept whole as the value with no
			// parameters. Example: "text/html; charset=UTF-8; q" gives value "text/html", charset
			// = "UTF-8" and q = "".
			if ((i = v.indexOf(';')) > 0) {
				val = v.substring(0, i).trim();
				params = new CIHashtable();
				boolean end = false;
				while(!end) {
					int e = v.indexOf(';', i + 1);
					if (e < 0) {
						end = true;
						e = v.length();
					}
					int q;
					// The '=' counts only if it lies inside the current segment. Otherwise the
					// segment becomes a key with an empty value.
					if ((q = v.indexOf('=', i + 1)) > i && q < e) {
						params.put(v.substring(i + 1, q).trim(), v.substring(q + 1, e).trim());
					} else {
						params.put(v.substring(i + 1, e).trim(), "");
					}
					// i moves to the next ';', and after the last segment it reaches v.length().
					i = e;
				}
			} else {
				val = v.trim();
			}
		}
	}

	/**
	 * Constructs an empty HeaderField.
	 */
	public HeaderField() {
		super();
	}

	/** Clones this object */
	public Object clone() {
		HeaderField c = new HeaderField();
		c.val = this.val;
		// The table is cloned rather than shared with the copy.
		c.params = this.params == null ? null : (CIHashtable)this.params.clone();
		return c;
	}

	/**
	 * Returns the String representation of this object.
	 */
	public String toString() {
		// This is null when there are no parameters, so only the bare value is printed.
		String hfa = getParameters();
		StringBuffer s = new StringBuffer();
		if (val != null) {
			s.append(val);
		}
		if(hfa != null) {
			s.append("; " + hfa);
		}
		return s.toString();
	}

	/**
	 * Gets the value of the HeaderField.
	 */
	public String getValue() {
		return val;
	}

	/**
	 * Sets the value of the HeaderField.
	 */
	public void setValue(String v) {
		val = v;
	}

	/**
	 * Gets the value of the specified parameter key.
	 * Note: This is case-insensitive.
	 */
	public String getParam(String param) {
		return (params == null ? null : (String)params.get(param));
	}

	/**
	 * Sets the value for the specified parameter.
	 * Note: This is case-insensitive.
	 */
	public void setParam(String param, String value) {
		if (params == null)
				params = new CIHashtable();
		params.put(param, value);
	}

	/**
	 * Removes the specified parameter from the HeaderField, if it is present.
	 * Note: This is case-insensitive.
	 */
	public String removeParam(String param) {
		return (params == null ? null : (String)params.remove(param));
	}

	/**
	 * Gets the value of the entire parameter string, delimited by ";".
	 */
	public String getParameters() {
		if (params != null) {
			StringBuffer s = new StringBuffer(80);
			String param;
			String pval;
			Enumeration e = params.keys();
			while (e.hasMoreElements()) {
				param = (String)e.nextElement();
				// Order follows params.keys(), not the order in the parsed string.
				pval = (String)params.get(param);
				s.append(param);
				// Empty-valued parameters print as bare names, the form in which the constructor
				// stores them.
				if (pval.length() > 0) {
					s.append("=");
					s.append(pval);
				}

				if (e.hasMoreElements())
					s.append("; ");
			}

			return s.toString();
		}
		else
			return null;
	}

	public void removeParameters() {
			// Afterwards getParam returns null and toString prints only the value.
			params = null;
	}

	/**
	 * main method for testing purposes
	 */
	public static void main(String[] args) throws Exception {
		HeaderField hf = new HeaderField(args[0]);
		System.out.println(hf);
		System.out.println(hf.getValue());
		for (int i = 1; i < args.length; i++) {
			System.out.println("\"" + args[i] + "\" = \"" + hf.getParam(args[i]) + "\"");
		}

	}

	protected String val = null;
	protected CIHashtable params = null;

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted " + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
