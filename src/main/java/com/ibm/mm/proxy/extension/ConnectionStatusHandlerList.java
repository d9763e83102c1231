/*
 * Keeps one ordered list of ErrorStatusHandler instances per Context, stored as a context
 * parameter and created lazily by getList with the built-in default handler as its only entry.
 * register inserts new handlers just ahead of the default, so the default always runs last.
 * Callers walk the list with getFirst and then getNext, which share a cursor and the completed
 * flag; the default handler sets the error on FlowControl and marks the list completed.
 */
package com.ibm.mm.proxy.extension;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.ext.ConnectionStatusEvent;
import com.ibm.mashups.proxy.ext.FlowControl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is a list of ErrorStatusHandler - instances
 *
 */
public class ConnectionStatusHandlerList extends ArrayList<ErrorStatusHandler> {

	private static final long serialVersionUID = 4932637843168948708L;

	// copyright output in JAR
	@SuppressWarnings("unused")
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, , (C) 5724-U69 Copyright Example Vendor 2008, 2010, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
	
	// logging
	private static final String LOG_CLASS = ConnectionStatusHandlerList.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS, "com.ibm.mm.proxy.resources.Messages");
	private static final String KEY_STATUS_HANDLER_LIST = ConnectionStatusHandlerList.class.getName();

	private boolean isCompleted = false;
	/**
	 * Cursor for getNext; getFirst resets it to 1.
	 */
	int iteratorIndex = 0;
	
	/**
	 * get Default status info
	 */
	public static ErrorStatusHandler getDefault() {
		return _default;
	}
	
	
	/**
	 * Fallback handler that resolves the event ID against the event's bundle and formats the
	 * parameters into it, so "Failed {0}" with {"x"} gives "Failed x"; a null ID leaves the
	 * message null.
	 */
	private static ErrorStatusHandler _default = new ErrorStatusHandler() {

		@Override
		public void handleError(ConnectionStatusEvent evt, FlowControl ctrl) {
			boolean bLog = LOGGER.isLoggable(LOG_LEVEL);
			if(bLog) {
				LOGGER.entering(LOG_CLASS,"handleHttpStatus(evt,ctrl)",new Object[] {evt });
			}
			int sc = evt.getHttpStatus();
			String msg = null;
			if(evt.getID() != null) {
				try {
					//the Locale of the request
					Locale locale = evt.getLocale();
					if(locale == null) {
						locale = Locale.getDefault();
					}
					ResourceBundle rb = ResourceBundleProvider.getResourceBundle(locale, evt.getBundle()); 
					String s = rb.getString(evt.getID());
					if(evt.getParams() != null) {
						msg = new MessageFormat(s).format(evt.getParams());
					} else {
						msg = s;
					}
				}
				catch(MissingResourceException mre) {
					// A missing bundle or key uses the raw ID as the message.
					msg = evt.getID();
				} 
			}
			ctrl.setError(sc, msg);
			if(bLog) {
				LOGGER.exiting(LOG_CLASS,"handleHttpStatus(evt,ctrl)","sc="+sc+",msg="+msg);
			}
			//mark this one as complete
			getList(evt.getContext()).setCompleted();
		}

	};	
	
	
	public boolean register(ErrorStatusHandler info) {
		boolean rtn = true;
		Iterator<ErrorStatusHandler> iter = this.iterator();
		while(iter.hasNext()) {
			ErrorStatusHandler si = iter.next();
			// Duplicates are detected by hashCode alone, so a distinct handler with an equal hash
			// is rejected and false is returned.
			if(si.hashCode() == info.hashCode()) {
				rtn = false;
				break;
			}
		}
		//The default must be added in the end
		if(rtn) {
			// Index size()-1 keeps the default last: [default] becomes [h1, default], then [h1,
			// h2, default]. The list must not be empty, so it must come from getList.
			add(size()-1,info);
		}
		return rtn;
	}

	
	public static ConnectionStatusHandlerList getList(Context context) {
		ConnectionStatusHandlerList list = (ConnectionStatusHandlerList) context.getParameter(KEY_STATUS_HANDLER_LIST);
		if(list == null) {
			list = new ConnectionStatusHandlerList();
			context.setParameter(KEY_STATUS_HANDLER_LIST,list);
			//first thing to do, register the default handler!
			//must be in list 
			list.add(_default);
		} 
		return list;
	}

	public ErrorStatusHandler getFirst() {
		// Throws IndexOutOfBoundsException on an empty list; this call also clears the completed
		// flag for a new pass.
		ErrorStatusHandler si = get(0);
		iteratorIndex = 1;
		isCompleted = false;
		return si;
	}
	
	/**
	 * Returns the next ErrorStatusHandler
	 */
	public ErrorStatusHandler getNext() {
		if(iteratorIndex >= size()) {
			throw new IllegalStateException();
		}
		ErrorStatusHandler si = get(iteratorIndex);
		iteratorIndex++;
		return si;
	}

	public void setCompleted() {
		isCompleted = true;
	}

	public boolean isCompleted() {
		return isCompleted;
	}

}
