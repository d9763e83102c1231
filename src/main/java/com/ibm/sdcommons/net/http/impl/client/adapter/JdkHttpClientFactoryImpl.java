/*
 * Backs the public HTTP client factory with JDK-based implementations. Cookie managers are
 * HttpCookieManagerImpl and headers are MimeHeadersAdapter. Each createHttpClient overload maps to
 * the JdkHttpClientImplAdapter constructor with the same parameters.
 */
package com.ibm.sdcommons.net.http.impl.client.adapter;

import com.ibm.sdcommons.net.http.HttpClient;
import com.ibm.sdcommons.net.http.HttpClientFactory;
import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.sdcommons.net.http.HttpHeaders;
import com.ibm.sdcommons.net.http.impl.client.HttpCookieManagerImpl;

import java.net.InetSocketAddress;
import java.util.Map;

public class JdkHttpClientFactoryImpl extends HttpClientFactory {
    public HttpCookieManager createCookieManager(){
    	return new HttpCookieManagerImpl();
    }
    /**
     * The three limits are passed to HttpCookieManagerImpl unchanged.
     */
    public HttpCookieManager createCookieManager(int maxSimpleMappedPropertySize,int maxOneSequencePropertySize,int maxPropertySequencCount){
    	return new HttpCookieManagerImpl(maxSimpleMappedPropertySize,maxOneSequencePropertySize,maxPropertySequencCount);
    }
    public HttpHeaders createHttpHeaders(){
    	return new MimeHeadersAdapter();
    }

    public HttpHeaders createHttpHeaders(Map mappedHeaders){
    	return new MimeHeadersAdapter(mappedHeaders);
    }
	/**
	 * Whatever defaults JdkHttpClientImpl's no-argument constructor has apply here.
	 */
	public HttpClient createHttpClient(){
		return new JdkHttpClientImplAdapter();
	}
	    	    	    
	public HttpClient createHttpClient(int connectTimeout,int readTimeout){
		return new JdkHttpClientImplAdapter(connectTimeout,readTimeout);
	}
	public HttpClient createHttpClient(InetSocketAddress proxy,int proxyType){
		return new JdkHttpClientImplAdapter(proxy,proxyType);
	}
	
	/**
	 * The matching adapter constructor passes true for sslOnly. Calling the five-argument overload
	 * with sslOnly false therefore gives a different client.
	 */
	public HttpClient createHttpClient(int connectTimeout,int readTimeout,InetSocketAddress proxy,int proxyType){
		return new JdkHttpClientImplAdapter(connectTimeout,readTimeout,proxy,proxyType);
	}
	/**
	 * The adapter supplies 10000 for both timeout arguments, so this overload cannot set timeouts.
	 */
	public HttpClient createHttpClient(boolean sslOnly){
		return new JdkHttpClientImplAdapter(sslOnly);
	}
	public HttpClient createHttpClient(int connectTimeout,int readTimeout,InetSocketAddress proxy,int proxyType,boolean sslOnly){
		return new JdkHttpClientImplAdapter(connectTimeout,readTimeout,proxy,proxyType,sslOnly);
	}
}
