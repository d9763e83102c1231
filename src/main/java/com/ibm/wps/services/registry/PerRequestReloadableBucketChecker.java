package com.ibm.wps.services.registry;

import com.ibm.portal.events.RequestEventListener;

import javax.servlet.http.HttpServletRequest;

/**
 * This class checks if a reload of the bucket is necessary and triggers this reloadCheck.
 * 
 */
public class PerRequestReloadableBucketChecker implements RequestEventListener {


	         private final static String COPYRIGHT =
	            "Licensed Materials - Property of Sample Vendor, "
	            + "5724-E76, 5655-R17, and 5655-M44, "
	            + "(C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. "
	            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted"
	            + " by GSA ADP Schedule Contract with Sample Vendor.";


	
	/**
	 * Each request asks this one bucket to check whether it needs a reload. A null bucket fails in
	 * beginRequest.
	 */
	private ReloadableBucket relBuck;
	private static com.ibm.wps.logging.Logger logger = com.ibm.wps.logging.LogManager.getLogManager().getLogger(PerRequestReloadableBucketChecker.class);
	

	/**
	 * @param aBucket the bucket to check on each request
	 */
	public PerRequestReloadableBucketChecker(ReloadableBucket aBucket) {
		this.relBuck = aBucket;
	 }

	/* (non-Javadoc)
	 * @see com.ibm.portal.events.RequestEventListener#beginRequest(javax.servlet.http.HttpServletRequest)
	 */
	public void beginRequest(HttpServletRequest arg0) {
		
		if (logger.isLogging(112)) {
			logger.text(112, "beginRequest", "check reload for: " + relBuck);
		}
		// Runs at the start of every request. Whether a reload actually happens is up to
		// ReloadableBucket.reloadCheck.
		relBuck.reloadCheck();

	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.events.RequestEventListener#endRequest(javax.servlet.http.HttpServletRequest)
	 */
	public void endRequest(HttpServletRequest arg0) {

	}

}
