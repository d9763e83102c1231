/*
 * Runs the item-affinity accumulator as a command-line app. LMMain reads the verbose option, then
 * creates a PrefAppLock with this object as its listener, which reports back through lockFailed or
 * lockAcquired. lockAcquired checks the database connection, splits the configured comma-separated
 * source list, then builds, initialises and runs one MarketBasket per source in list order. It
 * releases the lock on both the failed-connection path and the normal path.
 */
package com.ibm.wcp.runtime.feedback.lm.tools.mrkbasket;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.AppLockListener;
import com.ibm.wcp.runtime.feedback.lm.util.LMApp;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.wcp.runtime.feedback.lm.util.PrefAppLock;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

public class lpsIAA extends LMApp implements AppLockListener {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

	boolean g_boolVerbose;

	public lpsIAA() {
		g_boolVerbose = false;
	}

	PrefAppLock appLock;

	/**
	 * Static so that shutdown_signal, itself static, can set it without an instance.
	 */
	public static boolean shuttingdown = false;

	/**
	 * Handles the shutdown signal.
	 */
	public static void shutdown_signal() {
		Logger.getLogger("MarketBasket").debug("\nAccumulator shutdown-signal received...");
		shuttingdown = true;
	}

	public void processCmdLineArgs() {
		if (g_prop.getProperty("verbose") != null)
			g_boolVerbose = true;
	}

	public void printUsage() {
		Logger.getLogger("MarketBasket").error(
			LMStrings.getText(LMStrings.IDS_MRKBASKET_PRINTUSAGE));
	}

	public int LMMain() {
		Logger.getLogger("MarketBasket").debug("Starting Accumulator at " + new Date());

		processCmdLineArgs();

		appLock = new PrefAppLock(2, this);

		// Returns 0 as soon as the lock exists; the database work happens in lockAcquired, not
		// here.
		return 0;
	}

	public void lockFailed() {
		Logger.getLogger("MarketBasket").debug(
			"Accumulator run completed on another node at " + new Date());
	}

	public void lockAcquired() {
		PrefDB pDB = PrefDB.getDB();

		if (pDB == null || !pDB.isConnected()) {
			Logger.getLogger("MarketBasket").error(
				LMStrings.getText(LMStrings.IDS_MRKBASKET_DB_CONNECT_FAILED));
			// Release the lock
			appLock.releaseLock();
			// Returns right after releasing the lock, so no MarketBasket is built on an unusable
			// connection.
			return;
		}

		// At least one source type must be defined.
		String strValue = pDB.getStringConfigValue("db.applic.item_affinity.source");

		ArrayList mbSource = new ArrayList();
		// A value of "a,b" yields sources "a" and "b"; StringTokenizer skips empty tokens, so
		// "a,,b" gives the same two.
		StringTokenizer tokenizer = new StringTokenizer(strValue, ",");

		while (tokenizer.hasMoreTokens()) {
			mbSource.add(tokenizer.nextToken());
		}

		Iterator iter = mbSource.iterator();
		while (iter.hasNext()) {
			MarketBasket bskTracker = new MarketBasket((String) iter.next(), pDB, g_prop);
			// A source whose init returns false is skipped and the loop goes on to the next one.
			if (bskTracker.init()) {
				bskTracker.run();
			}
		}

		// Release it back to the pool
		appLock.releaseLock();
	}

	public static void main(String[] args) {
		lpsIAA instance = new lpsIAA();
		instance.main.run(args);
	}
}
