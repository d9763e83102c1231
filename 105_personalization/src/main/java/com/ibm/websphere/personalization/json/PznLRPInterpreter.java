/*
 * Evaluates one LRP rule per request and turns its outcome into content resources or a hidden
 * marker. A preview content ID on the request wins outright. Otherwise the JSON descriptor is
 * parsed once and each referenced profiler is fired. Their results are published as targeted
 * segments on the request, and a profiler built from the descriptor's configProfiler XML then
 * picks content IDs from them. Failures fall back to the descriptor's otherwise profile, and
 * getResourcesFromIDs resolves IDs of the form ITEM:<uuid> against the collection at
 * WCM_RESOURCE_COLLECTION.
 */
package com.ibm.websphere.personalization.json;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.applicationObjects.RequestApplicationObject;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.ResourceDomainWrapper;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry;
import com.ibm.websphere.personalization.rules.PznXMLInterpreter;
import com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter;
import com.ibm.websphere.personalization.rules.RuntimeRuleExecutor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;

public class PznLRPInterpreter extends PznXMLInterpreter {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String className = PznLRPInterpreter.class.getName();

	private static final Logger log = LogFactory.getLog(PznLRPInterpreter.className);
	private static final Logger profLog = LogFactory.getProfilingLog();
	
	/**
	 * Registry path of the collection whose resource domain resolves ITEM: IDs; if the collection
	 * is missing, getResourcesFromIDs throws.
	 */
	private static final String WCM_RESOURCE_COLLECTION = "/.personalization/collections/ibmpzn:wcmWebContentCollection";
	/**
	 * Resource property matched against the UUID part of an ITEM: ID.
	 */
	private static final String PROPERTY_UUID = "jcr:uuid";
	/**
	 * Single-element result returned whenever the first content ID is missing or blank, which the
	 * debug log describes as hiding the portlet.
	 */
	private static final String[] LRP_HIDDEN = {"LRP:HIDDEN"};
	
	/**
	 * Request attribute that carries the qualified segment names from the user profilers to the
	 * item profiler.
	 */
	private static final String MATCHED_PROFILES = "pzn.targeted.segments";
	/**
	 * Joins a profiler ID and one of its results, e.g. profiler abc returning Gold gives abc.Gold.
	 */
	private static final String SEP = ".";
	
	private static final String REQUEST_APP_OBJ_CLASS = RequestApplicationObject.class.getName();
	/**
	 * The request application object is looked up under its own class name, used both as key and
	 * as expected type.
	 */
	private static final String REQUEST_APP_OBJ_KEY = REQUEST_APP_OBJ_CLASS;
	/**
	 * Key inside the request application object whose value, when present, bypasses rule
	 * evaluation.
	 */
	private static final String PREVIEW_CONTENT_KEY = "pzn.preview.contentID";

	/**
	 * Static, so one resource domain is shared by every instance; it is fetched on the first ID
	 * lookup and reused afterwards.
	 */
	private static ResourceDomainWrapper resourceManager;
	
	/*
	 * the JSON descriptor for this rule, parsed lazily on first evaluation
	 */
	protected String ruleJSON;
	
	/**
	 * the parsed JSON descriptor
	 */
	protected LRPConfigData configData;
	
	/**
	 * this rule consumes the pzn.targeted.segments property and
	 * returns the IDs of the content items to show
	 */
	protected PznXMLProfilerInterpreter itemProfiler;
	
	/**
	 * interpreters for the profiler rules referenced by the descriptor;
	 * their results fill the targeted segments property
	 */
	ArrayList userProfilerInterpreters;
		
	/**
	 * Read outside the lock in evaluateXML; set only after parsing and interpreter setup both
	 * succeed, so a setup that throws is retried on the next request.
	 */
	volatile boolean initted = false;
	
	/**
	 * Only records the name and the raw JSON; parsing and interpreter creation wait for the first
	 * evaluateXML call.
	 */
	public void init(String ruleName, String rule) throws PersonalizationException {

		final String methodName = "init";
		if(log.isEntryExitEnabled())
			log.entering(className, methodName, new Object[] {ruleXML});
		
		this.ruleName = ruleName;
		ruleJSON = rule;

		if(log.isEntryExitEnabled())
			log.exiting(className, methodName);

	}
	
	public Object[] evaluateXML(RequestContext requestContext, Map attributes, Map outputMap) throws com.ibm.websphere.personalization.PersonalizationException {
		final String METHODNAME = "evaluateXML";
		if (profLog.isEntryExitEnabled())
			profLog.entering(className, METHODNAME);
		if(log.isEntryExitEnabled())
			log.entering(className,METHODNAME);
		Object[] contentIDs = null;

		// A preview ID skips the rule entirely and is passed on as the sole content ID.
		final String previewId = getPreviewContentId(requestContext);
		if (previewId != null) {
			
			if (log.isDebugEnabled()) {
				log.debug(METHODNAME, "Found preview content " + previewId);
			}
			
			contentIDs = new Object[] {previewId};
		} else {
			try {
				if (log.isDebugEnabled())
					log.debug(METHODNAME, "No preview content - attempting to parse rule JSON");
				
				// Double-checked setup: the volatile flag avoids locking once set, and the null
				// checks inside the lock keep work from an earlier attempt that threw part way,
				// such as configData parsed before an interpreter lookup failed.
				if (!initted) {
					synchronized(this) {
						if (configData == null) {
							configData = JsonParser.parseLrpConfigData(ruleJSON, requestContext);
							// Points the inherited ruleXML at the descriptor's configProfiler XML.
							ruleXML = configData.configProfiler;
						}
						if (userProfilerInterpreters == null) {
							ArrayList interpreters = new ArrayList();
							PznXMLInterpreter eval = null;
							ProfileReference item = null;
							// Interpreters are added in profileList order; the firing loop below
							// relies on the same index in both lists to find each profiler's ID.
							for (int i = 0; i < configData.profileList.size(); i++) {
								item = (ProfileReference)configData.profileList.get(i);
								eval = RuntimeRuleExecutor.getInterpreter(item.profilerId, null, attributes, requestContext, false);
								interpreters.add(eval);
							}
							PznXMLProfilerInterpreter profiler = new PznXMLProfilerInterpreter();
							profiler.init(null, configData.configProfiler);
							itemProfiler = profiler;
							// Assigned last, so the null check above still sees null if anything
							// in this block threw.
							userProfilerInterpreters = interpreters;
						}
						initted = true;
					}
				}
				ArrayList profileNames = new ArrayList();
				//fire off each configured profiler - each of them should generate a single value,
				//this is just in case (because of scoping) they end up generating multiple values
				for (int i = 0; i < userProfilerInterpreters.size(); i++) {
					//fire the profiler identified by the UUID in the descriptor
					Object[] oProfileNamesForProfiler = (Object[])((PznXMLInterpreter)userProfilerInterpreters.get(i)).fire(requestContext, attributes);
					// Each value is qualified with its profiler ID. A null array from fire throws
					// here and ends in the NullPointerException fallback.
					for (int ii = 0; ii < oProfileNamesForProfiler.length; ii++ ) {						
						profileNames.add( 
								((ProfileReference)configData.profileList.get(i)).profilerId 
								+ SEP 
								+ oProfileNamesForProfiler[ii].toString() );
					}
				}
				// Must be set before itemProfiler fires, since that profiler reads the segments
				// from this attribute.
				requestContext.setRequestAttribute(MATCHED_PROFILES, profileNames);
				contentIDs = (Object[])itemProfiler.fire(requestContext, attributes);
			} catch (PersonalizationException e) {
				// Fallback to the otherwise profile in configProfiler. If configData was never
				// parsed or has no otherwise statement, the array holds null and
				// getResourcesFromIDs returns LRP_HIDDEN.
				final String otherwiseDescriptor = configData != null ? configData.getRuleDataOtherwiseFromConfigProfiler() : null;
				contentIDs = new Object[] { otherwiseDescriptor };
			} catch (NullPointerException e) {
				final String otherwiseDescriptor = configData != null ? configData.getRuleDataOtherwiseFromConfigProfiler() : null;
				contentIDs = new Object[] { otherwiseDescriptor };
				// Unlike the PersonalizationException branch, this one logs the error before
				// falling back.
				log.error(className, METHODNAME, "Possible cause: a segment group or profiler rule no longer exists or is not accessible anymore", e);
			}
		}

		// Runs outside the try, so a PersonalizationException raised while resolving IDs reaches
		// the caller.
		final Object[] returnValue = getResourcesFromIDs(requestContext, contentIDs);
		
		if(log.isEntryExitEnabled())
			log.exiting(className, METHODNAME, returnValue);
		if (profLog.isEntryExitEnabled())
			profLog.exiting(className, METHODNAME, returnValue);
		return returnValue; 
	}
	
	/**
	 * Returns the preview content ID stored on the request application object, or null when the
	 * object or its entry is absent.
	 */
	private String getPreviewContentId(RequestContext requestContext) {

		final String METHODNAME = "getPreviewContentId";
		
		if (log.isEntryExitEnabled())
			log.entering(className, METHODNAME);
		
		String contentID = null;
		
		final RequestApplicationObject requestAppObj = 
			(RequestApplicationObject) requestContext.getApplicationObject(REQUEST_APP_OBJ_KEY, REQUEST_APP_OBJ_CLASS);
		
		if ( requestAppObj != null ) {
			contentID = (String) requestAppObj.get(PREVIEW_CONTENT_KEY);
		} else if ( log.isDebugEnabled() ) {
			log.debug(METHODNAME, "Could not retrieve request application object");
		}

		if (log.isEntryExitEnabled())
			log.exiting(className, METHODNAME, contentID);
		
		return contentID;
	}
	
	/**
	 * Only the first element chooses the case: blank gives LRP_HIDDEN, a leading LRP returns the
	 * array unchanged, and anything else is resolved entry by entry.
	 */
	private Object[] getResourcesFromIDs(RequestContext requestContext, Object[] contentIDs) throws PersonalizationException {
		
		final String METHODNAME = "getResourcesFromIDs";
		
		if (log.isEntryExitEnabled())
			log.entering(className, METHODNAME, contentIDs);
		
		Object[] returnVal = null;
		
		if ( contentIDs == null || contentIDs.length == 0 || contentIDs[0] == null || contentIDs[0].toString().equals("")) {
			if (log.isDebugEnabled()) {
				log.debug(METHODNAME, "No content item ID returned from rule - hide portlet");
			}
			returnVal = LRP_HIDDEN;
		}
		else {
			// Case-sensitive prefix test on the first ID only; later IDs are not inspected in this
			// branch.
			if ((contentIDs[0].toString()).startsWith("LRP")) {
				if (log.isDebugEnabled())
					log.debug(METHODNAME, "Content item ID starts with 'LRP' - return unchanged");
				returnVal = contentIDs;
			}
			else {
				//we need to have the resource manager
				if (resourceManager == null) {
					// Lazy lookup of the shared resource domain, resolved with the current request
					// context.
					final ResourceCollection col = ResourceCollectionRegistry.getResourceCollection(WCM_RESOURCE_COLLECTION, requestContext);
					
					//should never be null
					if (col == null) {
						throw new PersonalizationException("ResourceCollection not found for " + WCM_RESOURCE_COLLECTION);
					} 
					
					else {
						resourceManager = col.getResourceDomain(requestContext); 
					}
				}
				
				/*
				 * Fill the array. If there is more than one resource match for a
				 * content id we use the first one. However, a content id is
				 * unique.
				 */
				returnVal = new Object[contentIDs.length];
				// The result keeps input positions; an entry stays null when its ID lacks the
				// ITEM: prefix or no resource matches.
				for ( int i = 0; i < contentIDs.length; i++ ) {
					final String contentID = contentIDs[i].toString();
					if (contentID != null && contentID.startsWith("ITEM:")) {
						// Strips the five-character ITEM: prefix, e.g. ITEM:1234 becomes 1234.
						final String uuid = contentID.substring(5);
						final Enumeration resources = 
							resourceManager.findResourcesByProperty(PROPERTY_UUID, uuid, requestContext);
						// Only the first match is used.
						if ( resources.hasMoreElements() ) {
							returnVal[i] = (Object) resources.nextElement();
						}
					} else {
						log.warning(METHODNAME, "Invalid format for resource ID: " + contentIDs[i]);
					}
				}
			}
		}
		
		if ( log.isEntryExitEnabled() )
			log.exiting(className, METHODNAME, returnVal);
		
		return returnVal;
	}
}
