/*
 * Implements HttpClient on top of a JdkHttpClientImpl that each instance owns. go builds a
 * JdkHttpClientCommand for one call, attaches the interceptors through the inherited
 * configureInterceptors, runs the command and returns its result, turning NetKitException into
 * HttpClientException. The release methods free either the connection behind one result or the
 * whole client, and translate TCPConnectionException the same way.
 */
package com.ibm.sdcommons.net.http.impl.client.adapter;

import com.ibm.sdcommons.net.http.HttpClient;
import com.ibm.sdcommons.net.http.HttpClientException;
import com.ibm.sdcommons.net.http.HttpClientInterceptor;
import com.ibm.sdcommons.net.http.impl.client.HttpClientContext;
import com.ibm.sdcommons.net.http.impl.client.HttpClientResult;
import com.ibm.sdcommons.net.http.impl.client.jdk.JdkHttpClientCommand;
import com.ibm.sdcommons.net.http.impl.client.jdk.JdkHttpClientImpl;
import com.ibm.sdcommons.net.http.impl.client.jdk.JdkHttpClientResult;
import com.ibm.sdcommons.net.impl.NetKitException;
import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;
import com.ibm.sdcommons.net.impl.tcp.TCPConnectionException;

import java.net.InetSocketAddress;
import java.net.URI;

public class JdkHttpClientImplAdapter extends AbstractHttpClientAdapter implements HttpClient {
	
	/**
	 * Shared by every go and release call on this adapter.
	 */
	private JdkHttpClientImpl client; 
	
	JdkHttpClientImplAdapter(){
		super();
		client=new JdkHttpClientImpl();
	}
	JdkHttpClientImplAdapter(boolean sslOnly){
		super();
		// 10000 is passed for both the connect and the read timeout positions.
		client=new JdkHttpClientImpl(10000,10000,sslOnly);
	}
	
	JdkHttpClientImplAdapter(int connectTimeout,int readTimeout){
		super();
		client=new JdkHttpClientImpl(connectTimeout,readTimeout);
	}
	
	
	JdkHttpClientImplAdapter(InetSocketAddress proxy,int proxyType){
		super();
		client=new JdkHttpClientImpl(proxy,mapProxyType(proxyType));
	}
	
	JdkHttpClientImplAdapter(int connectTimeout,int readTimeout,InetSocketAddress proxy,int proxyType){
		super();
		// true is passed in the sslOnly position. This differs from the five-argument constructor,
		// where the caller chooses.
		client=new JdkHttpClientImpl(proxy,mapProxyType(proxyType),connectTimeout, readTimeout,true);
	}

	JdkHttpClientImplAdapter(int connectTimeout,int readTimeout,InetSocketAddress proxy,int proxyType,boolean sslOnly){
		super();
		client=new JdkHttpClientImpl(proxy,mapProxyType(proxyType),connectTimeout, readTimeout,sslOnly);
	}

	
	
	protected HttpClientResult go(String method,URI uri,MimeBody body,MimeHeaders headers,HttpClientContext context,HttpClientInterceptor[] interceptors)throws HttpClientException {
		try {
			JdkHttpClientCommand command = new JdkHttpClientCommand(client,method,uri,body,headers,context);
			// Interceptors must be attached before run, since the command runs the whole request
			// during that call.
			configureInterceptors(command, interceptors);
			command.run();
			return command.getResult();
		} catch (NetKitException e) {
			throw new HttpClientException(e);
		}
	}

	public void release(com.ibm.sdcommons.net.http.HttpClientResult httpResult)throws HttpClientException {
		// Results of any other type are ignored without error. Adapter results are unwrapped to
		// the JdkHttpClientResult they were built from, so the underlying client can free that
		// connection.
		if(httpResult instanceof HttpClientResultAdapter){
			try {
				client.release(((JdkHttpClientResult)((HttpClientResultAdapter)httpResult).getResult()));
			} catch (TCPConnectionException e) {
				// Unlike release(), this keeps the TCP exception's message explicitly.
				throw new HttpClientException(e.getMessage(),e);
			}
		}
	}
	
	public void release()throws HttpClientException {
		try {
			client.release();
		} catch (TCPConnectionException e) {
			throw new HttpClientException(e);
		}
	}
	
}
