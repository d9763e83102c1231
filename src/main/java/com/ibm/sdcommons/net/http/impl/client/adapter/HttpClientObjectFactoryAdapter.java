/*
 * Supplies the adapter-package objects the client loop builds on: loop cycles become
 * HttpClientLoopCycleAdapter, and every header object is a MimeHeadersAdapter. Headers created
 * here therefore already implement HttpHeaders and pass through the loop interceptor adapter
 * without being wrapped again.
 */
package com.ibm.sdcommons.net.http.impl.client.adapter;

import com.ibm.sdcommons.net.http.impl.client.HttpClientLoopCycle;
import com.ibm.sdcommons.net.http.impl.client.HttpClientObjectFactory;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;

import java.net.URI;
import java.util.Map;

public class HttpClientObjectFactoryAdapter extends HttpClientObjectFactory  {

	public HttpClientLoopCycle createHttpClientCycle(String method,URI requestUri,int requestCount,String redirectedMethod,URI redirectedLocation){
		return new HttpClientLoopCycleAdapter(method,requestUri,requestCount,redirectedMethod,redirectedLocation);
	}

	public MimeHeaders createHttpHeaders(){
		return new MimeHeadersAdapter();
	}
	
	public MimeHeaders createHttpHeaders(Map mappedHeaders){
		return new MimeHeadersAdapter(mappedHeaders);
	}

	public MimeHeaders createHttpHeaders(MimeHeaders headers){
		return new MimeHeadersAdapter(headers);
	}

}
