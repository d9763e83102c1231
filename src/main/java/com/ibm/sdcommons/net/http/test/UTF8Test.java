/*
 * A standalone program that prints five fixed bytes to standard error, each as a char and as an
 * unsigned value. It then decodes the same bytes as UTF-8 through an InputStreamReader and prints
 * each decoded character.
 */
package com.ibm.sdcommons.net.http.test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UTF8Test {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	private static final Log Debug = LogFactory.getLog(UTF8Test.class);
	
	public static void main(String[] args) throws IOException {
		byte[] data = new byte[] { 32, 32, (byte) 232, 32, 32 };
		int dataLength = 5;
		
		for (int ii = 0; ii < dataLength; ii += 1) {
			// Casting 232 to byte gives -24. Masking with 255 restores 232, while the char cast
			// sign-extends the negative byte.
			System.err.println((char) data[ii] + "," + (data[ii] & 255));
		}
		if (dataLength > 0) {
		    String ianaEncodingName = "UTF-8";
		    Reader reader = new InputStreamReader(new ByteArrayInputStream(data, 0, dataLength), ianaEncodingName);
		    int ii;
		    while ((ii = reader.read()) != -1) {
		    	System.err.print((char) ii);
			}
		}
	}

}
