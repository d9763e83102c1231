package com.ibm.wps.util;

import com.ibm.utilities.collections.maps.MapAccessor;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;

/**
 * Looks keys up in a NameValuePairs instance and passes any key without a usable value on to a
 * fallback operator.
 */
public class UnaryOperatorOnNameValuePairs implements Functional.UnaryOperator<Object, String>, MapAccessor<String>
{


	/**
     * Constructs a new <code>UnaryOperatorOnNameValuePairs</code> instance
     * with the given parameter(s).
     * 
     * @param aPairs {@link NameValuePairs} instance to use
     * when searching for {@link String} values.
     * @param aDelegate in the event this instance
     * fails to return a valid {@link String} value.
     */
    public UnaryOperatorOnNameValuePairs(NameValuePairs aPairs, Functional.UnaryOperator<? super Object, ? extends String> aDelegate)
	{
		assert aPairs != null;
		this.nameValuePairs = aPairs;
		// The delegate is not checked here, but it is called whenever no value is found, so it
		// must be non-null by then.
		this.delegate = aDelegate;
	}

	/**
     * Delegates a call to {@link #unFct(Object)} after converting
     * a non-{@code null} <code>aKey</code> to a {@link String}
     * --by way of an invocation of {@link Object#toString()}--.
	 */
	public String get(Object aKey)
	{
		return this.unFct(aKey != null ? aKey.toString() : null);
	}

	public String unFct(Object key) throws StlException
	{
		String result = key != null ? this.nameValuePairs.getString(key.toString()) : null;
		// The delegate receives the original key object, not its string form. A result rejected by
		// isStringNonEmpty is treated as missing, not returned.
		return StringUtils.isStringNonEmpty(result) ? result : this.delegate.unFct(key);
	}

	/** Fallback operator used when no non-empty value is found in the name/value pairs. */
	private final Functional.UnaryOperator<? super Object, ? extends String> delegate;
	
    /** Internal reference to the <code>NameValuePairs</code> parameter provided in the constructor. */
	private final NameValuePairs nameValuePairs;
}
