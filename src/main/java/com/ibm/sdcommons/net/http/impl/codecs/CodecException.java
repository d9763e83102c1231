/*
 * Exception raised by codecs for encoding or decoding failures, carrying a message, a nested cause
 * and the EncodingModel that was active, which getModel returns to handlers.
 */
package com.ibm.sdcommons.net.http.impl.codecs;

import com.ibm.sdcommons.net.http.impl.models.EncodingModel;
import com.ibm.sdcommons.net.impl.DataMarshallException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CodecException extends DataMarshallException	{
	
	private EncodingModel fModel;
	
	// ==> Copyright Information <==========================================================
	
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 "+
			"and 5655-Y16, " +
			"(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	// ==> Class Variable <=================================================================
				
	/** Debug */
	private static final Log Debug =
		LogFactory.getLog(CodecException.class);
    
	// ==> Constructor <=====================================================================
	
	public CodecException(String message, EncodingModel model, Throwable nested)
	{
		// Message and cause go to DataMarshallException, so handlers catching that type also catch
		// codec failures.
		super(message, nested);
		fModel = model;
	}

	/**
	 * Return the encoding model for this exception
	 * @return EncodingModel
	 */
	public EncodingModel getModel()
	{
		return fModel;
	}
}
