/*
 * Wraps an input stream and counts the bytes its read methods hand out, throwing an IOException
 * once the running total passes a limit. The limit is read once, in the constructor, from the
 * "rulesEngine.maxImportSize" setting in megabytes, or defaults to 50 MB.
 */
package com.ibm.websphere.personalization.publish.task.content;

import com.ibm.websphere.personalization.PersConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CmSizeLimitInputStreamWrapper  extends InputStream {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
             "5724-E76 and 5724-E77, " +
             "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	
	
			private static final String LOG_CLASS = CmSizeLimitInputStreamWrapper.class.getName();
		    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
		    
	        private InputStream is = null;	        
		    private int readCount = 0;
		    private int readMax;
		    
		    public CmSizeLimitInputStreamWrapper(InputStream is) {
		    	this.is = is;
		    	readMax = getSizeLimit();
		    }		    
		    
		    public static int getSizeLimit() {
		    	final int defaultSizeLimit = 50*1024*1024;
		    	int sizeLimit = defaultSizeLimit;
		    	final String maxRulesSizeProperty = PersConfig.getString("rulesEngine.maxImportSize");
		    	if (maxRulesSizeProperty != null) {
		    		// A value that is not a whole number makes parseInt throw
		    		// NumberFormatException, so the constructor fails.
		    		int megabyteLimit = Integer.parseInt(maxRulesSizeProperty);
		    		// Widening to long before multiplying avoids int overflow: 100 gives 104857600
		    		// bytes, while 4096 gives 4294967296, which is capped to 2147483647.
		    		sizeLimit = (int) Math.min((long) megabyteLimit * 1024 * 1024, Integer.MAX_VALUE);
		    		LOGGER.log(Level.FINE, "Personalisation import size limit set to " + megabyteLimit + "mb");
		    	}
		    	LOGGER.log(Level.FINE, "Personalisation import size limit is " + sizeLimit + " bytes");
		    	return sizeLimit;
		    }		    
		    
		    /**
		     * End of stream (-1) is passed through uncounted, and c is returned unchanged so the
		     * read methods can return it directly. The check runs after the bytes are already in
		     * the caller's buffer, so the read that crosses the limit throws.
		     */
		    private int incrementReadCount(int c) throws IOException {
		    	if (c > -1) {
		    		readCount += c;
		    		if (readCount > readMax) {	
		    			final StringBuffer sb = new StringBuffer();
		    			sb.append("Rule import exceeded maximum allowed size of ").append(readMax)
		    				.append(" bytes. Allowed size can be adjusted to desired megabyte value with a ")
		    				.append("rulesEngine.maxImportSize").append(" setting in PersonalizationService.properties");
		    			throw new IOException(sb.toString());
		    	    }		    		
		    	}
		    	return c;
		    }		    
		    
			public int read() throws IOException {
				final int c = is.read();
				if (c > -1) {
					// Counts one byte, not the byte value that read() returned.
					incrementReadCount(1);
				}
				return c;
			}

			public int read(byte[] b) throws IOException {
				return incrementReadCount(is.read(b));
			}

			public int read(byte[] b, int off, int len) throws IOException {
				return incrementReadCount(is.read(b, off, len));
			}
}
