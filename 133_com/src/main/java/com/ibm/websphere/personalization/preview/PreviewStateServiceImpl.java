/*
 * Turns a URL-encoded preview cookie into a PreviewState. getPreviewState decodes the value as
 * UTF-8 and splits it on colons into exactly five fields: user name, workspace, repository,
 * comma-separated profile uuids and preview time. It then builds a context for that user with the
 * request locale and the default configuration, and hands the uuids and time string to
 * createPreviewState, which picks the PreviewState constructor that fits the usable inputs. If
 * decoding, splitting, context creation or both inputs fail, the result is null.
 */
package com.ibm.websphere.personalization.preview;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.service.preview.IPreviewStateService;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.PznUiConfiguration;
import com.ibm.websphere.personalization.ui.PznUser;
import com.ibm.websphere.personalization.ui.utils.PznUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds a PreviewState from the preview cookie value.
 */
public class PreviewStateServiceImpl implements IPreviewStateService {

	private static final com.ibm.websphere.personalization.log.Logger log = com.ibm.websphere.personalization.log.LogFactory.getLog(com.ibm.websphere.personalization.preview.PreviewStateServiceImpl.class);
	
	/**
	 * Hyphen-joined year, month, day, hour, minute and second fields, parsed in the default time
	 * zone.
	 */
	public static final String DATE_FORMAT_STRING_KEY = "yyyy-MM-dd-HH-mm-ss";

	public static PreviewState createPreviewState(String[] previewProfileUuids, String previewTimeStr, PznContext pznContext) {
		final String methodName = "createPreviewState";
		// SimpleDateFormat is not thread-safe, so each call makes its own formatter.
		SimpleDateFormat dateFormatter = new SimpleDateFormat(DATE_FORMAT_STRING_KEY);
		PreviewState previewState = null;
		// A null, empty or whitespace-only string counts as no time.
		boolean validTime = (previewTimeStr != null && previewTimeStr.trim().length() > 0) ? true : false; 
		if (previewProfileUuids != null) {
			if (validTime) {
				try {
					Date previewTime = dateFormatter.parse(previewTimeStr);
					previewState = new PreviewState(previewProfileUuids, previewTime, pznContext);
				} catch (ParseException e) {
					if (log.isDebugEnabled()) {
			    		log.debug(methodName, "Could not parse date, so using only PreviewProfile uuid to create PreviewState");
					}
					previewState = new PreviewState(previewProfileUuids, pznContext);
				}
			} else {
				previewState = new PreviewState(previewProfileUuids, pznContext);
			}
		} else {
			// Without uuids a state exists only if the time parses; otherwise null is returned.
			if (validTime) {
				try {
					Date previewTime = dateFormatter.parse(previewTimeStr);
					previewState = new PreviewState(previewTime, pznContext);
				} catch (ParseException e) {
					if (log.isDebugEnabled()) {
			    		log.debug(methodName, "Could not parse Date for PreviewState");
					}
				}
			}
		}
		return previewState;
	}
	
	public IPreviewState getPreviewState(RequestContext requestContext, String cookieValue) {
		final String methodName = "getPreviewState";
		if (log.isEntryExitEnabled()) {
    		log.entering(PreviewStateServiceImpl.class.getName(), methodName, cookieValue);
		}
		final int numTokens = 5;
		final String delimiter = ":";
		final String profileDelimiter = ",";
		
		PreviewState previewState = null;
		String[] cookieValueTokens = null;
				
        if (log.isDebugEnabled()) {
			log.debug(methodName, new StringBuffer().append("Cookie Value: ").append(cookieValue).toString());
		}
		try {
			cookieValue = URLDecoder.decode(cookieValue, "UTF-8");
			// The limit of five keeps any later colons in the last field, e.g. "u:w:r:a,b:x:y"
			// gives time "x:y", which then fails to parse.
			cookieValueTokens = cookieValue.split(":", 5);
		} catch (UnsupportedEncodingException e) {
			if (log.isDebugEnabled()) {
				log.debug(methodName, "Error decoding preview cookie value", e);
			}
		}
		
		if (log.isDebugEnabled()) {
			log.debug(methodName, new StringBuffer().append("Decoded Cookie Value: ").append(cookieValue).toString());
		}
		
		// Null tokens after a decoding failure, or fewer than five fields such as "u:w:r:a", give
		// a null result.
		if (cookieValueTokens != null && cookieValueTokens.length == numTokens) {
			
			// Parse cookie
			String userName = cookieValueTokens[0];
			String workspaceName = cookieValueTokens[1];
			String repositoryName = cookieValueTokens[2];
			// An empty uuid field still gives a one-element array holding an empty string, so
			// createPreviewState takes the profile branch.
			String[] previewProfileUuids = cookieValueTokens[3].split(profileDelimiter);
			String previewTimeStr = cookieValueTokens[4];
			
			if (log.isDebugEnabled()) {
				log.debug(methodName, new StringBuffer().append("Parsed cookie:").append(userName).append("/").append(repositoryName).append("/").append(workspaceName).append("/").append(previewProfileUuids).append("/").append(previewTimeStr).toString());
			}
				
			PznUser user = new PznUser(userName);
			Locale locale = requestContext.getLocale();
			PznUiConfiguration config = PznUiConfiguration.getDefaultConfiguration();
			try {
				PznContext pznContext = 
					PznUtility.createPznContext(user, locale, workspaceName, repositoryName, config);
				if (log.isDebugEnabled()) {
					log.debug(methodName, new StringBuffer().append("PznContext: ").append(pznContext).toString());
				}
				previewState = PreviewStateServiceImpl.createPreviewState(previewProfileUuids, previewTimeStr, pznContext);
			} catch (PersonalizationAuthoringException e) {
				if (log.isDebugEnabled()) {
					log.debug(methodName, "Could not get PznContext to create PreviewState", e);
				}
			}
		}
		if (log.isEntryExitEnabled()) {
    		log.exiting(PreviewStateServiceImpl.class.getName(), methodName, previewState);
		}
    	return previewState;
	
	}
}
