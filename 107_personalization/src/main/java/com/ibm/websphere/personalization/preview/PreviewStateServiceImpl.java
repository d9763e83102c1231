/*
 * Turns a URL-encoded preview cookie into a PreviewState. getPreviewState decodes the cookie,
 * splits it into user name, workspace, repository, profile ids and time, and builds a PznContext
 * from those values. It then hands the ids, the time string and the context to createPreviewState,
 * which parses the time with the fixed pattern and picks the matching PreviewState constructor.
 * Every failure along the way is logged at debug level only, and the caller gets null instead of
 * an exception.
 */
package com.ibm.websphere.personalization.preview;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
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
 *
 * This class implements the IPreviewStateService interface.
 * It is used to do services for PreviewState, such as create PreviewState.
 */

public class PreviewStateServiceImpl implements IPreviewStateService 
{

    // Initialise the date format string key 
    public static final String DATE_FORMAT_STRING_KEY = "yyyy-MM-dd-HH-mm-ss";

    private static final Logger log = LogFactory.getLog(PreviewStateServiceImpl.class);


    /**
     * Chooses a constructor by which inputs are present: ids with a parseable time give an
     * id-and-time state, and ids with a missing or unparseable time give an id-only state.
     */
    public static PreviewState createPreviewState(String [] previewProfileUuids, String previewTimeStr, PznContext pznContext)
    {
        final String methodName = "createPreviewState";
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state while
        // parsing, so one instance must not be shared across threads. For example,
        // "2004-03-15-09-30-00" parses to 15 March 2004, 09:30:00.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(DATE_FORMAT_STRING_KEY);
        PreviewState previewState = null;
        // Null, empty and whitespace-only strings all count as no time, so "   " skips parsing
        // entirely.
        boolean validTime = previewTimeStr != null && previewTimeStr.trim().length() > 0;

        if (previewProfileUuids !=null) {
            if (validTime) {
                try
                {
                    // Convert the time String into a Date
                    Date previewTime = dateFormatter.parse(previewTimeStr);
                    previewState = new PreviewState(previewProfileUuids, previewTime, pznContext);
                }
                catch (ParseException e)
                {
                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "Could not parse date, so using only PreviewProfile uuid to create PreviewState");
                    }
                    // A bad time string does not discard the profile ids; the state is still
                    // built, just without a preview time.
                    previewState = new PreviewState(previewProfileUuids, pznContext);
                }
            } else {
                previewState = new PreviewState(previewProfileUuids, pznContext);
            }
        } else {
            // Without profile ids, a state is attempted only when a time string is present and
            // parses. Otherwise previewState stays null.
            if (validTime) {
                try
                {
                    Date previewTime = dateFormatter.parse(previewTimeStr);
                    previewState = new PreviewState(previewProfileUuids, previewTime, pznContext);
                }
                catch (ParseException e)
                {
                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "Could not parse Date for PreviewState");
                    }
                }
            }
        }

        // May be null, so callers must check before use.
        return previewState;
    }

    /**
	 * Returns the PreviewState
	 */
    public IPreviewState getPreviewState(RequestContext requestContext, String cookieValue) 
	{
        final String methodName = "getPreviewState";
	
		if (log.isEntryExitEnabled())
		{
			log.entering(PreviewStateServiceImpl.class.getName(), methodName, cookieValue);
		}

        // A limit of 5 caps the split at five tokens, so any further colons stay inside the last
        // one. Fewer than four colons yields fewer tokens, and the check below rejects those.
        final int numTokens = 5;
        final String delimiter = ":";
        final String profileDelimiter = ",";
        PreviewState previewState = null;

        //cookie value contains : userName, workspaceName, repositoryName, PreviewProfile IDs, PreviewTime
        String [] cookieValueTokens = null;
        if (log.isDebugEnabled()) {
            log.debug(methodName, "Cookie Value: " + cookieValue);
        }
        try
        {
            // Decoding happens before splitting, so an encoded colon such as %3A also acts as a
            // field delimiter. If decoding throws, the tokens stay null and no state is built.
            cookieValue = URLDecoder.decode(cookieValue, "UTF-8");
            cookieValueTokens = cookieValue.split(delimiter, numTokens);
        }
        catch (UnsupportedEncodingException e)
        {
            if (log.isDebugEnabled()) {
                log.debug(methodName, "Error decoding preview cookie value", e);
            }
        }
        if (log.isDebugEnabled()) {
            log.debug(methodName, "Decoded Cookie Value: " + cookieValue);
        }

		// Only a cookie with exactly five fields is used. For example,
		// "alice:ws1:repo1:p1,p2:2004-03-15-09-30-00" gives user "alice" and profile ids p1 and
		// p2.
		if ((cookieValueTokens != null) && (cookieValueTokens.length == numTokens))
		{
            String userName = cookieValueTokens[0];
            String workspaceName = cookieValueTokens[1];
            String repositoryName = cookieValueTokens[2];
            // An empty id field splits to a one-element array holding an empty string, not to an
            // empty array.
            String[] previewProfileUuids = cookieValueTokens[3].split(profileDelimiter);
            String previewTimeStr = cookieValueTokens[4];

            if (log.isDebugEnabled()) {
                log.debug(methodName, "Parsed cookie:" + userName + "/" + repositoryName + "/" + workspaceName + "/" + previewProfileUuids + "/" + previewTimeStr);
                log.debug(methodName, "Repository Name:" + requestContext.get("ibmpersonalization:repositoryName"));
                log.debug(methodName, "Workspace Name:" + requestContext.get("ibmpersonalization:workspaceName"));
                log.debug(methodName, "Workspace:" + requestContext.get("ibmpersonalization:workspace"));
            }

            PznUser user = new PznUser(userName);
            Locale locale = requestContext.getLocale();
            PznUiConfiguration config = PznUiConfiguration.getDefaultConfiguration();

            try
            {
				// The context comes only from the cookie's user, workspace and repository. The
				// request context values above are logged but not used.
				PznContext pznContext = PznUtility.createPznContext(user, locale, workspaceName, repositoryName, config);
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "PznContext: " + pznContext);
                }
                previewState = createPreviewState(previewProfileUuids, previewTimeStr, pznContext);
            }
            catch (PersonalizationAuthoringException e)
            {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "Could not get PznContext to create PreviewState", e);
                }
            }
        }

		if (log.isEntryExitEnabled())
		{
			log.exiting(PreviewStateServiceImpl.class.getName(), methodName, previewState);
		}
		
		// Null when the cookie is malformed, context creation fails, or createPreviewState builds
		// nothing.
		return previewState;
        }
}
