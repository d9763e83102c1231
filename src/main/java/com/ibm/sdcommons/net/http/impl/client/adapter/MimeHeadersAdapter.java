/*
 * Lets MimeHeaders be used wherever HttpHeaders is required, with each constructor deferring to
 * the matching MimeHeaders constructor.
 */
package com.ibm.sdcommons.net.http.impl.client.adapter;

import com.ibm.sdcommons.net.http.HttpHeaders;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;

import java.util.Map;

public class MimeHeadersAdapter extends MimeHeaders implements HttpHeaders {

	public MimeHeadersAdapter(){
		super();
	}

	public MimeHeadersAdapter(MimeHeaders headers){
		super(headers);
	}
	
	public MimeHeadersAdapter(Map mappedHeaders){
		super(mappedHeaders);
	}

}
