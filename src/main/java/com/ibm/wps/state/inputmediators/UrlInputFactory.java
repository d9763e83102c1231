package com.ibm.wps.state.inputmediators;

import com.ibm.portal.Disposable;
import com.ibm.portal.Identifiable;

import java.io.IOException;
import java.io.Reader;

import org.xml.sax.XMLReader;

/**
 * Imterface through which XMLReaders and Reder withiin UrlInputMediators can be created.
 *
 */
public interface UrlInputFactory extends Disposable, Identifiable {
	
	public XMLReader getReader() throws IOException;
	
	/**
	 * Callback through which getToken reports the reader for a token and how many characters that
	 * token consumed.
	 */
	interface Token {
		public void setResult( Reader aRdr, int aTokenLen );
	}
	
	public void getToken( Token aDst, String aStr, int aOffset, int aLen ) throws IOException;

}
