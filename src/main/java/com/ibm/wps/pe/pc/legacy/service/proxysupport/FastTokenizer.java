package com.ibm.wps.pe.pc.legacy.service.proxysupport;

/**
 * FastTokenizer is a class similar to java.util.StringTokenizer.
 */
public class FastTokenizer implements Cloneable {

	/**
	 * Constructs a FastTokenizer.
	 * @param s String to be tokenized.
	 * @param d delimiter to tokenize on.
	 */
	public FastTokenizer(String s, int d) {
		this.s = s;
		// The delimiter is a single char held as an int, matching String.indexOf(int, int).
		this.d = d;
		this.len = s.length();
	}

	/** Clones this object */
	public Object clone () {
		// A field-by-field copy. The clone keeps its own position and can tokenize independently.
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}

	/**
	 * Gets the next token, regardless if it is a blank token.
	 * @return next token.
	 */
	public String nextToken() {
		// For "a,,b" with ',' this yields "a", "", "b" and then null. A trailing delimiter yields
		// no final empty token.
		j = s.indexOf(d, i);

		if (j < 0 && i < len)
			j = len;

		String t = null;

		if (j >= 0) {
			t = s.substring(i, j);
			i = j + 1;
		}

		return t;
	}

	/**
	 * Gets the next token, discarding any blank tokens.
	 * @return next non-blank token.
	 */
	public String nextRealToken() {
		j = s.indexOf(d, i);

		// Skips runs of delimiters, so "a,,b" yields "a" and then "b".
		while (j == i) {
			i++;
			j = s.indexOf(d, i);
		}

		if (j < 0 && i < len)
			j = len;

		String t = null;

		if (j >= 0) {
			t = s.substring(i, j);
			i = j + 1;
		}

		return t;
	}

	/**
	 * Sets a new String to be tokenized.
	 * @param s new String to be tokenized.
	 */
	public void update(String s) {
		this.s = s;
		this.len = s.length();
		// Resetting i restarts from the beginning. j is recomputed on every call.
		this.i = 0;
	}

	/**
	 * Sets a new String to be tokenized, and new delimiter.
	 * @param s new String to be tokenized.
	 * @param d new delimiter.
	 */
	public void update(String s, int d) {
		this.s = s;
		this.len = s.length();
		this.d = d;
		this.i = 0;
	}

	/**
	 * main method for testing purposes.
	 */
	public static void main(String[] argv) {
		try {
			// Arguments are the string, the delimiter (its first char) and a repeat count.
			FastTokenizer ft = new FastTokenizer(argv[0], argv[1].charAt(0));
			int num = Integer.parseInt(argv[2]);
			long time = System.currentTimeMillis();

			for (int i = 0; i < num; i++) {
				String t;

				while ((t = ft.nextToken()) != null) {
				}
			}

			System.
				out.
					println(System.currentTimeMillis() - time);

			java.util.StringTokenizer st = new java.util.StringTokenizer(argv[0], argv[1]);
			time = System.currentTimeMillis();

			for (int i = 0; i < num; i++) {
				try {
					String t;

					while ((t = st.nextToken()) != null) {
					}
				} catch (java.util.NoSuchElementException nse) {
				}
			}

			System.
				out.
					println(System.currentTimeMillis() - time);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected String s = null;
	protected int len;
	protected int d;
	protected int i = 0;
	protected int j;

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted " + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
