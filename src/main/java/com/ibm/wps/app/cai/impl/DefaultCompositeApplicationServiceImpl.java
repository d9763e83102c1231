/*
 * Keeps composite applications in memory in a map keyed by each application's GUID. Lookup by GUID
 * is a direct map get. Lookup by description URL scans every stored application and returns the
 * first one whose id appears in the URL or whose URL matches.
 */
package com.ibm.wps.app.cai.impl;

import com.ibm.portal.app.Messages;
import com.ibm.wps.app.cai.CompositeApplication;
import com.ibm.wps.app.cai.CompositeApplicationService;
import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.exceptions.CompositeApplicationException;
import com.ibm.wps.app.internal.util.NormalizeURL;

import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DefaultCompositeApplicationServiceImpl implements
		CompositeApplicationService {
	/**
	 * Keyed by the id the application reports when it is put; putting another application with the
	 * same id replaces the earlier one.
	 */
	private Map/*<GUID,CompositeApplication>*/ applications = new HashMap(1);
	
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.app.cai.CompositeApplicationService#getApplication(com.ibm.wps.app.cai.guid.GUID)
	 */
	public CompositeApplication getApplication(GUID id) {
		return (CompositeApplication)applications.get(id);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.app.cai.CompositeApplicationService#getApplications()
	 */
	public Collection getApplications() {
		return applications.values();
	}

	/*
	 * (non-Javadoc)
	 *  @see com.ibm.wps.app.cai.CompositeApplicationService#putApplication(com.ibm.wps.app.cai.CompositeApplication)
	 * 
	 */
	public void putApplication(CompositeApplication app)
			throws CompositeApplicationException {
		applications.put(app.getId(), app);		
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.app.cai.CompositeApplicationService#removeApplication(com.ibm.wps.app.cai.guid.GUID)
	 */
	public CompositeApplication removeApplication(GUID id) {		
		return (CompositeApplication)applications.remove(id);
	}




	public CompositeApplication getApplication(
			URL applicationDescriptionUri) {
		if ( applicationDescriptionUri == null ) {
			throw new IllegalArgumentException( Messages.err_appplugin_url_is_null );
		}
		// Scan order follows the HashMap, so when several applications match, which one is
		// returned is unspecified.
		for ( Iterator itor = applications.values().iterator(); itor.hasNext(); ) {
			CompositeApplication app = (CompositeApplication)itor.next();
			GUID id = app.getId();
			URL url = app.getURL();
			// An application matches when its non-blank id text appears anywhere in the URL text;
			// for example, id "abc" matches a URL ending in "?app=abc". If the id does not match,
			// the URL checks below apply.
			if ( id.toString().trim().length() >0  &&  ((applicationDescriptionUri.toExternalForm()).indexOf(id.toString()))>=0) {
				return app;
			}
			else if ( url != null ) {							
				// Compares the full URL text ignoring case, then the NormalizeURL forms of both
				// URLs ignoring case. An application with a blank id and a null URL never matches.
				if (( applicationDescriptionUri.toExternalForm()).equalsIgnoreCase(url.toExternalForm())) {
						return app;
				}
				else {
					if ((   NormalizeURL.getNormalizedURL(url)).toExternalForm().equalsIgnoreCase(NormalizeURL.getNormalizedURL(applicationDescriptionUri).toExternalForm() ) ) {
						return app;
					}
				}
			}
		}	

		// Also the result when no applications are stored.
		return null;
	}

}
