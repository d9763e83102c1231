package com.ibm.wps.state.information.latebinding;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharData;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

/**
 *  <p>Class used for holding a Servlet-style query parameter.  Servlet query
 *  parameters are Map instances with string keys and the values being arrays of
 *  strings.</p>
 *
 *  <p>This class is serializable as all elements can be represented as strings.</p>
 */
public class QueryParameter implements CharData, Serializable, Map.Entry<String, String[]>,
		LateBindingPortletUrlConstants
{
	/** The logger. */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(QueryParameter.class);


	/** Serial UID. */
	private static final long serialVersionUID = 7000L;


	/** This is the key of the entry. */
	private final String key;

	/** This is the holder for the values. */
	private final String [] values;

	/** Key and values, each terminated by a '\0' character. */
	private final char[] data;


	/**
	 *  <p>Constructor</p>
	 *
	 *  @param entry The entry
	 *  @param lenTc The combined length of the key and the values.
	 */
	public QueryParameter(Map.Entry<String, String[]> entry,
            int         lenTc)
	{
		// lenTc must be the summed length of the key and all non-null values, as the
		// three-argument constructor requires.
		this(entry.getKey(), entry.getValue(), lenTc);
	}

	/**
	 * Parses the layout written by the three-argument constructor. The array is kept, not copied,
	 * and getData returns it as is.
	 */
	public QueryParameter(char[] data) {
		this.data=data;
		// instantiate bits and pieces
		String attr = null;
		int from=0;
		// n separators give n+1 chunks, and text after the last separator is no value, so n-1
		// values. Example: a\0x\0y\0 has three separators, four chunks, two values. Data without
		// '\0' gives -2 and a NegativeArraySizeException.
		values=new String[numberOfChunks(this.data, '\0')-2];
		int i2=0;

		for (int i=0; i<this.data.length; i++) {
			if ('\0'==this.data[i]) {
				if (attr==null) {
					attr = new String(this.data, from, i-from).intern();
				} else {
					// A null value written by the other constructor reads back as an empty string.
					values[i2++]=new String(this.data, from, i-from).intern();
				}
				from = i+1;
			}
		}
		key = attr;
	}

	/**
	 *  <p>Constructor</p>
	 *
	 *  @param key The value key
	 *  @param values The values
	 *  @param lenTc The combined length of the key and the values
	 */
	public QueryParameter(String key, String[] values, int lenTc)
	{
		this.key = key;
		this.values = values;
		// One terminator for the key and one per value. Example: key a, values {xy, null}, lenTc 3
		// give six chars, a\0xy\0\0. A smaller lenTc overruns the array; a larger one leaves extra
		// '\0' chars that parse back as empty values.
		this.data=new char[lenTc+(1+values.length)];

		System.arraycopy(key.toCharArray(), 0, data, 0, key.length());
		int offset=key.length();
		data[offset++]='\0';

		for (int i=0; i<values.length; i++) {
			final String element = values[i];
			if (element==null) {
				data[offset++]='\0';
			} else {
				System.arraycopy(element.toCharArray(), 0, data, offset, element.length());
				offset+=element.length();
				data[offset++]='\0';
			}
		}

		if (LOGGER.isLogging(112)) {
			LOGGER.text(112, "QueryParameter", "data: [{0}]", new Object[] { Arrays.toString(data)});
		}
	}

	private static int numberOfChunks(final char[] data, final char split) {
		int j = 0;
		for (int i = 0; i < data.length; i++) {
			if (split == data[i]) {
				j++;
			}
		}
		if (j > 0) {
			j++; // if j>0 the chunks are one more than the splitting characters
		}

		return j;
	}


	/**
	 *  @see com.ibm.wps.state.utils.CharData#getBegin()
	 */
	public int getBegin()
	{
		return 0;
	}


	/**
	 *  @see com.ibm.wps.state.utils.CharData#getSize()
	 */
	public int getSize()
	{
		return data.length;
	}


	/**
	 *  @see com.ibm.wps.state.utils.CharData#getData()
	 */
	public char[] getData()
	{
		return data;
	}


	/**
	 *  @see java.util.Map.Entry#getKey()
	 */
	public String getKey()
	{
		return key;
	}


	/**
	 *  @see java.util.Map.Entry#getValue()
	 */
	public String[] getValue()
	{
		return values;
	}


	/**
	 *  @see java.util.Map.Entry#setValue(java.lang.Object)
	 */
	public String[] setValue(String[] value)
	{
		throw new UnsupportedOperationException("This entry is read-only") ;
	}
}
