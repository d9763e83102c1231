package com.ibm.wps.favorites.commands;

import com.ibm.isc.extensions.Constants;
import com.ibm.portal.ObjectID;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.RunData;

import java.io.IOException;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;

/**
 * FavoritesHelper
 * <p>A helper class to aid other code in constructing URIs including
 * instructions for the Engine to execute
 * <code>RestoreFavoritePageCommand</code> against these object IDs. Also
 * able to construct the save URI from
 * <code>SavePageAsFavoriteCommand</code>.
 */
public final class FavoritesHelper {

    private static final String COPYRIGHT
      = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
      + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Make the constructor unavailable.
     */
    private FavoritesHelper () { }

    /**
     * Get a URI for saving the current request state as a
     * favorite.
     *
     * @param req the incoming request
     * @return the URI
     */
    public static final String getSaveURI (HttpServletRequest req)
        throws StateException, IOException {
	// Resolves the RunData for this request and delegates, so both overloads build the same URL.
	return getSaveURI (RunData.from (req));
    }

    /**
     * Get a URI for saving the current request state as a
     * favorite.
     *
     * @param rd the incoming rundata
     * @return the URI
     */
    public static final String getSaveURI (RunData rd)
    throws StateException, IOException
    {
	EngineURL eurl = SavePageAsFavoriteCommand.getURL (rd);
	// The URL text is written into a fresh StringWriter, and that writer's contents become the
	// result. eurl is not used after this call.
	return eurl.writeDispose (new StringWriter()).toString();
    }

    /**
     * Get a URI for restoring a favorite page.
     *
     * @param req the incoming request
     * @param pageid the page ID
     * @param xpoint the target extension point, or <code>null</code> for default
     * @param select whether to mark the restored favorite to be selected
     * @return the URI
     */
    public static final String getRestoreURI (HttpServletRequest req, 
					      ObjectID pageid,
					      ObjectID xpoint, 
					      boolean select)
	throws StateException, IOException
    {
	// Same as the RunData overload, including the default applied to a null xpoint.
	return getRestoreURI (RunData.from (req), pageid, xpoint, select);
    }

    /**
     * Get a URI for restoring a favorite page.
     *
     * @param rd the incoming rundata
     * @param pageid the page ID
     * @param xpoint the target extension point, or <code>null</code> for default
     * @param select whether to mark the restored favorite to be selected
     * @return the URI
     */
    public static final String getRestoreURI (RunData rd, 
					      ObjectID pageid,
					      ObjectID xpoint, 
					      boolean select)
    throws StateException, IOException
    {
	// A null xpoint is replaced with the default extension point. This means addTo always writes
	// rfp.xp, and execute rejects a request that lacks it.
	if (xpoint == null)
	    xpoint = Constants.EXTENSION_POINT_ID;
	EngineURL eurl = RestoreFavoritePageCommand.getURL (rd, pageid, xpoint, select);
	return eurl.writeDispose (new StringWriter()).toString();
    }
}
