package com.ibm.wps.state.accessors.url;

import java.nio.charset.Charset;

/**
 * Factory contract for UrlEncoder instances.
 * 
 *
 */
public interface UrlEncoderFactory
{
    /**
	 * Answer a UrlEncoder appropriate for the specified Character Set.
	 * 
	 * @param aCharSet Target Character Set whose unsafe URL characters are to be
	 *        encoded.
	 * @return UrlEncoder appropriate for the specified Character Set.
	 */
	public UrlEncoder getUrlEncoder(Charset aCharSet);
}
