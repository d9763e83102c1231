package com.ibm.mm.proxy.extension;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.ext.ConnectionStatusEvent;

import java.net.URL;
import java.util.Locale;

/**
 * Event information, corresponding to a given
 * ConnectionStatus   
 * 
 */
public class ConnectionStatusEventImpl implements ConnectionStatusEvent {

	private final static String UI_RESOURCE_BUNDLE = "com.ibm.mm.proxy.resources.Messages";

	protected final String id;
	protected final String bundle;
	protected final int httpStatus;
	protected final Locale locale;
	protected final Context runtimeCtx;
	protected final URL url;
	protected final String[] params;
	protected URL redirectionURL;

	public ConnectionStatusEventImpl(String id,Locale locale,int http_status,URL url,Context ctx,String[] params) {
		this.id = id;
		this.locale = locale;
		this.bundle = UI_RESOURCE_BUNDLE;
		this.httpStatus = http_status;
		this.runtimeCtx = ctx;
		this.url = url;
		this.params = params;
	}
	
	public ConnectionStatusEventImpl(int http_status,URL url,Context ctx,String param) {
		this("id",Locale.getDefault(),http_status,url,ctx,new String[] {param});
	}
	
	/* (non-Javadoc)
	 * Returns the bundle name.
	 */
	@Override
	public String getBundle() {
		return bundle;
	}
	
	/* (non-Javadoc)
	 * Returns the locale for which the event has been
	 * generated.
	 */
	@Override
	public Locale getLocale() {
		return locale;
	}
	
	/* (non-Javadoc)
	 * Returns the http status code.
	 */
	@Override
	public int getHttpStatus() {
		return httpStatus;
	}
	
	/* 
	 * Returns the ID.
	 */
	@Override
	public String getID() {
		return id;
	}

	/* (non-Javadoc)
	 * Returns the runtime context for which the event has been
	 * generated.
	 */
	@Override
	public Context getContext() {
		return runtimeCtx;
	}
	
	/* (non-Javadoc)
	 * Returns the url that was requested.
	 */
	@Override
	public URL getUrl() {
		return url;
	}
	
	/* (non-Javadoc)
	 * Return the parameter array. This may be required
	 * in order to expand exception messages.
	 */
	@Override
	public String[] getParams() {
		return params;
	}
	
	/* (non-Javadoc)
	 * Returns a string representation of the event.
	 */
	@Override
	public String toString() {   
		StringBuffer s = new StringBuffer();
		s.append("http="+httpStatus);
		s.append(",url="+url);
		s.append(",id="+id+",bundle="+bundle);
		s.append(",locale="+locale);
		if(params != null) {
			s.append(",params={");
			for(int i = 0; i < params.length; i++) {
				if(i > 0) {
					s.append(",");
				}
				s.append(params[i]);
			}
			s.append("}");
		}
		return s.toString();   
	}
	   	
}
