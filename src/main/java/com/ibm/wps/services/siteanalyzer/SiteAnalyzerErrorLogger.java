/*
 * Turns portal failure events into site analytics records with status code "500". Page and portlet
 * render failures are logged at once. Administration failures are collected per thread and logged
 * when that thread's request ends, each with URI /Error/<resource type>/<serialized ID>, followed
 * by /<unique name> when one exists. When an exception carries a message, the record's query
 * string is "Error=" plus that message. The remaining listener callbacks are empty.
 */
package com.ibm.wps.services.siteanalyzer;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.PageRenderEventListener;
import com.ibm.portal.events.PortletRenderEventListener;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.puma.User;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class SiteAnalyzerErrorLogger extends SiteAnalyzerLogger implements 
		AdministrationEventListener, PageRenderEventListener, PortletRenderEventListener,
		RequestEventListener {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
	
	/**
	 * Status code set on every record this logger writes.
	 */
	private static final String SERVER_ERROR = "500";
	private static final String URI_ERROR_PORTLET = "/Error/Portlet";
	private static final String URI_ERROR_PAGE = "/Error/Page";
	private static final String URI_ERROR = "/Error/";
	/**
	 * Prefix for the query string that carries an exception message.
	 */
	private static final String KEY_ERROR = "Error=";
	
	public SiteAnalyzerErrorLogger() {
		super();
	}
	
	public SiteAnalyzerErrorLogger(String name) {
		this();
		setName(name);
	}

	public SiteAnalyzerErrorLogger(String name, String description) {
		this(name);
		setDescription(description);
	}
	
	//
	// AdministrationEventListener
	//
	public void administrationFailed(User user, ObjectID objectID, WpsException wpse) {
		
		// Records are kept per thread so concurrent requests don't mix. The set is created on the
		// first failure, and since the inner record class doesn't override equals, every failure
		// is kept even when its values repeat.
		Set failedAdminRecordsForRequest = (Set) failedAdministrationRecords.get(Thread.currentThread());
		if (failedAdminRecordsForRequest == null)
			failedAdminRecordsForRequest = new HashSet();
		failedAdminRecordsForRequest.add(new FailedAdministrationRecord(user, objectID, wpse));
		failedAdministrationRecords.put(Thread.currentThread(), failedAdminRecordsForRequest);
	}

	/**
	 * Successful administration changes produce no records.
	 */
	public void created(User user, ObjectID objectID) {}
	public void deleted(User user, ObjectID objectID) {}
	public void modified(User user, ObjectID objectID) {}

	//
	// PageRenderEventListener
	//
	public void renderFailed(HttpServletRequest request,
			ContentNode contentNode, Throwable throwable) {
	
		// Example: a throwable with message "timeout" gives query string "Error=timeout"; a null
		// message leaves the query string unset.
		SiteAnalyzerLogRecord record = new SiteAnalyzerLogRecord(request);
		record.setRequestUri(SiteAnalyzerPageLogger.getRequestUri(contentNode, request));
		record.setStatusCode(SERVER_ERROR);
		
		if (throwable.getMessage() != null)
			record.setQueryString(KEY_ERROR + throwable.getMessage());
		
		log(record);	
	}

	public void beginRender(HttpServletRequest request, ContentNode contentNode) {}
	public void endRender(HttpServletRequest request, ContentNode contentNode) {}
	
	//
	// PortletRenderEventListener
	//
	public void renderFailed(HttpServletRequest request, ObjectID portletObjectID,
			String portletName, Object actionRequest, Object actionResponse,
			ContentNode contentNode, Throwable throwable) {

		// Unlike page failures, portlet failures also carry a referrer derived from the page's
		// content node.
		SiteAnalyzerLogRecord record = new SiteAnalyzerLogRecord(request);
		record.setRequestUri(SiteAnalyzerPortletLogger.getRequestUri(request, serialize(portletObjectID), 
								portletName));
		record.setReferrer(SiteAnalyzerPortletLogger.getReferrer(contentNode, request));
		record.setStatusCode(SERVER_ERROR);
		
		if (throwable.getMessage() != null)
			record.setQueryString(KEY_ERROR + throwable.getMessage());
		
		log(record);
	}
	
	public void beginRender(HttpServletRequest request,
			ObjectID portletObjectID, String portletName, Object actionRequest,
			Object actionResponse, ContentNode contentNode) {}
	
	public void endRender(HttpServletRequest request, ObjectID portletObjectID,
			String portletName, Object actionRequest, Object actionResponse,
			ContentNode contentNode) {}
	
	
	//
	// RequestEventListener
	//
	public void beginRequest(HttpServletRequest request) {}

	/**
	 * remove both fetches the thread's failures and clears its entry, so they are logged once and
	 * not carried into a later request on the same thread.
	 */
	public void endRequest(HttpServletRequest request) {
		Set failedAdminRecordsForRequest = (Set) failedAdministrationRecords.remove(Thread.currentThread());

		if (failedAdminRecordsForRequest != null) {
			FailedAdministrationRecord failedAdminRecord;
			for (Iterator iter = failedAdminRecordsForRequest.iterator(); iter.hasNext(); ) {
				failedAdminRecord = (FailedAdministrationRecord) iter.next();
				
				ObjectID oid = failedAdminRecord.getObjectID();
				Exception exception = failedAdminRecord.getException();
				
				SiteAnalyzerLogRecord record = new SiteAnalyzerLogRecord(request);

				// Example: resource type T, serialized ID i and unique name u give "/Error/T/i/u";
				// without a unique name the URI ends after the ID.
				StringBuffer uri = new StringBuffer("/Error/");
				uri.append(oid.getResourceType().toString());
				uri.append("/");
				uri.append(serialize(oid));
				if (oid.getUniqueName() != null) {
					uri.append("/").append(oid.getUniqueName());
				}
				
				record.setRequestUri(uri.toString());
				record.setStatusCode(SERVER_ERROR);
				
				if (exception.getMessage() != null)
					record.setQueryString(KEY_ERROR + exception.getMessage());

				log(record);
			}
		}
	}

	
	//
	// inner class
	//
	private class FailedAdministrationRecord {
	
		/**
		 * Holds one failed administration call until endRequest logs it.
		 */
		public FailedAdministrationRecord(User u, ObjectID oid, WpsException e) {
			user = u; this.oid = oid; exception = e; 
		}
		
		public User getUser() { 
			return user; 
		}
		
		public ObjectID getObjectID() {
			return oid;
		}
		
		public Exception getException() {
			return exception;
		}
		
		private ObjectID oid = null;
		private User user = null;
		private Exception exception = null;
	}
	
	/**
	 * Maps each thread to the set of administration failures collected during its current request;
	 * emptied per thread by endRequest.
	 */
	private Map failedAdministrationRecords = new Hashtable();
}
