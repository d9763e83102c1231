/*
 * Merges the given interceptors and cookie listeners into one array, interceptors first, and runs
 * them in that order for each phase of an HTTP dialog: dialog start, each request, redirects,
 * authentication challenges, responses and dialog end. Each phase method presents its MimeHeaders
 * as HttpHeaders and builds a new HttpClientStateImpl for every interceptor call. It stops at the
 * first interceptor that does not return 0. An HttpClientException from an interceptor is rethrown
 * as NetKitException, while a return code other than 0 or 1 ends the phase with
 * IllegalArgumentException from mapRc.
 */
package com.ibm.sdcommons.net.http.impl.client.adapter;

import com.ibm.sdcommons.net.http.HttpClientException;
import com.ibm.sdcommons.net.http.HttpClientInterceptor;
import com.ibm.sdcommons.net.http.HttpHeaders;
import com.ibm.sdcommons.net.http.impl.client.HttpClientContext;
import com.ibm.sdcommons.net.http.impl.client.HttpClientResult;
import com.ibm.sdcommons.net.http.impl.client.HttpRequestContext;
import com.ibm.sdcommons.net.impl.NetKitException;
import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;

import java.net.URI;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class HttpClientLoopInterceptorAdapter implements com.ibm.sdcommons.net.http.impl.client.HttpClientLoopInterceptor  {

	/**
	 * Combined list, fixed at construction. When both inputs are null or empty it is an empty
	 * array, and every phase method then returns 0 without calling anything.
	 */
	private HttpClientInterceptor[] interceptors;
	
	public HttpClientLoopInterceptorAdapter(HttpClientInterceptor[] httpInterceptors,HttpClientInterceptor[] cookieListeners){
		List<HttpClientInterceptor> interceptorsList=new LinkedList<HttpClientInterceptor>();
		if(httpInterceptors!=null&&httpInterceptors.length>0){
			interceptorsList.addAll(Arrays.asList(httpInterceptors));
		}
		if(cookieListeners!=null&&cookieListeners.length>0){
			interceptorsList.addAll(Arrays.asList(cookieListeners));
		}
		// The array is presized so toArray can fill it in place; its return value is assigned back
		// because that is the array that was filled.
		interceptors=new  HttpClientInterceptor[interceptorsList.size()];
		interceptors=interceptorsList.toArray(interceptors);
	}
    
	// Translates an interceptor return code into the loop interceptor's code (0 = continue, 1 = repeat).
	private int mapRc(int rc){
		switch(rc){
			case 0:{
				return 0;
			}
			case 1:{
				return 1;
			}
			default:throw new IllegalArgumentException();
		}
	}
	
	
	public int startDialog(String method,URI uri,MimeHeaders headers,MimeBody body,HttpClientContext context)throws NetKitException{
		int result=0;
		// Headers that already implement HttpHeaders are passed through as the same object, so
		// interceptors act on the caller's headers; any other headers go through
		// MimeHeadersAdapter's copy constructor.
		HttpHeaders httpHeaders=(headers instanceof HttpHeaders?(HttpHeaders)headers:new MimeHeadersAdapter(headers));
		// The counter is advanced inside the call, and the result==0 test ends the loop at the
		// first non-zero code. For example, with three interceptors returning 0, 1 and 0, the
		// third is never called and the method returns 1.
		for(int i=0;result==0&&i<interceptors.length;){
			try {
				// The body is passed as raw data, or null when there is no body. The state is
				// built with a null history, so getHistory returns null to interceptors during
				// this phase.
				result=mapRc(interceptors[i++].startDialog(method,uri,httpHeaders,(body!=null?body.getData():null), new HttpClientStateImpl(uri,context,null)));
			} catch (HttpClientException e) {
				throw new NetKitException(e);
			}
		}
		return result;
	}

	public int startRequest(String method,URI uri,MimeHeaders headers,MimeBody body,HttpRequestContext requestContext,HttpClientContext context,Stack history)throws NetKitException{
		int result=0;
		HttpHeaders httpHeaders=(headers instanceof HttpHeaders?(HttpHeaders)headers:new MimeHeadersAdapter(headers));
		
		for(int i=0;result==0&&i<interceptors.length;){
			try {
				// Unlike startDialog, the state carries the history stack. requestContext is not
				// forwarded to interceptors.
				result=mapRc(interceptors[i++].startRequest(method,uri,httpHeaders,(body!=null?body.getData():null), new HttpClientStateImpl(uri,context,history)));
			} catch (HttpClientException e) {
				throw new NetKitException(e);
			}
		}
		return result;
	}
	
	public int redirectReceived(String httpMethod,URI requestUri,MimeHeaders requestHeaders,HttpRequestContext requestContext,HttpClientResult response,URI redirectedLocation,HttpClientContext context,Stack history)throws NetKitException{
		int result=0;
		
		// Response headers may be null-free MimeHeaders of any kind; they are adapted in the same
		// way as the request headers before the loop.
		MimeHeaders responseMimeHeaders=response.getHeaders();
		HttpHeaders requestHttpHeaders=(requestHeaders instanceof HttpHeaders?(HttpHeaders)requestHeaders:new MimeHeadersAdapter(requestHeaders));
		HttpHeaders responseHttpHeaders=(responseMimeHeaders instanceof HttpHeaders?(HttpHeaders)responseMimeHeaders:new MimeHeadersAdapter(responseMimeHeaders));
		
		for(int i=0;result==0&&i<interceptors.length;){
			try {
				// Interceptors get the response code rather than the whole result. The state is
				// built from requestUri, not from redirectedLocation.
				result=mapRc(interceptors[i++].redirectionReceived(httpMethod,requestUri,requestHttpHeaders,response.getResponseCode(),responseHttpHeaders,redirectedLocation, new HttpClientStateImpl(requestUri,context,history)));
			} catch (HttpClientException e) {
				throw new NetKitException(e);
			}
		}
		return result;
	}

	public int challengeReceived(String httpMethod,URI requestUri,MimeHeaders requestHeaders,HttpRequestContext requestContext,HttpClientResult response,String authenticationScheme,Map authenticationParameters,HttpClientContext context,Stack history)throws NetKitException{
		int result=0;
		
		MimeHeaders responseMimeHeaders=response.getHeaders();
		
		HttpHeaders requestHttpHeaders=(requestHeaders instanceof HttpHeaders?(HttpHeaders)requestHeaders:new MimeHeadersAdapter(requestHeaders));
		HttpHeaders responseHttpHeaders=(responseMimeHeaders instanceof HttpHeaders?(HttpHeaders)responseMimeHeaders:new MimeHeadersAdapter(responseMimeHeaders));
		
		for(int i=0;result==0&&i<interceptors.length;){
			try {
				// The authentication scheme and parameter map are handed to every interceptor
				// unchanged, so a change one interceptor makes to the map is visible to the ones
				// after it.
				result=mapRc(interceptors[i++].challengeReceived(httpMethod,requestUri,requestHttpHeaders,response.getResponseCode(),responseHttpHeaders,authenticationScheme,authenticationParameters, new HttpClientStateImpl(requestUri,context,history)));
			} catch (HttpClientException e) {
				throw new NetKitException(e);
			}
		}
		return result;
	}

	public int responseReceived(String httpMethod,URI requestUri,MimeHeaders requestHeaders,HttpRequestContext requestContext,HttpClientResult response,HttpClientContext context,Stack history)throws NetKitException{
		int result=0;
		
		MimeHeaders responseMimeHeaders=response.getHeaders();
		HttpHeaders requestHttpHeaders=(requestHeaders instanceof HttpHeaders?(HttpHeaders)requestHeaders:new MimeHeadersAdapter(requestHeaders));
		HttpHeaders responseHttpHeaders=(responseMimeHeaders instanceof HttpHeaders?(HttpHeaders)responseMimeHeaders:new MimeHeadersAdapter(responseMimeHeaders));
		
		for(int i=0;result==0&&i<interceptors.length;){
			try {
				// Only the status code and the adapted response headers reach interceptors; the
				// response stream in the result is not passed on.
				result=mapRc(interceptors[i++].responseReceived(httpMethod,requestUri,requestHttpHeaders,response.getResponseCode(),responseHttpHeaders, new HttpClientStateImpl(requestUri,context,history)));
			} catch (HttpClientException e) {
				throw new NetKitException(e);
			}
		}
		return result;
	}
	
	public int endDialog(String httpMethod,URI requestUri,String startType,URI startUri,HttpClientResult lastResponse,HttpClientContext loopContext,Stack history)throws NetKitException{
		int result=0;
		// Only the last response's headers are adapted here, because this phase receives no
		// request headers.
		MimeHeaders responseMimeHeaders=lastResponse.getHeaders();
		HttpHeaders responseHttpHeaders=(responseMimeHeaders instanceof HttpHeaders?(HttpHeaders)responseMimeHeaders:new MimeHeadersAdapter(responseMimeHeaders));
		
		for(int i=0;result==0&&i<interceptors.length;){
			try {
				// Interceptors receive both requestUri and startUri, but the state is built from
				// startUri and loopContext.
				result=mapRc(interceptors[i++].endDialog(httpMethod,requestUri,startType,startUri,lastResponse.getResponseCode(),responseHttpHeaders, new HttpClientStateImpl(startUri,loopContext,history)));
			} catch (HttpClientException e) {
				throw new NetKitException(e);
			}
		}
		return result;
	}
}
