/*
 * Presents a metadata map as both composition and layout metrics. The constructor turns the string
 * stored under "ScriptOrientation" into an Orientation constant stored under "ORIENTATION". The
 * lookup methods then read directly from that same map.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.LayoutMetrics;
import com.ibm.portal.content.Orientation;

import java.util.Iterator;
import java.util.Map;

/**
 * the metrics of a composition node, backed by a metadata map.
 */
final class ClientCompositionMetrics implements MetaData, CompositionMetrics, LayoutMetrics {

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	private final Map metaData;

	/**
	 * creates a new ClientCompositionMetrics from the supplied Map.
	 */
	public ClientCompositionMetrics(Map meta) {
		// The constructor writes into the supplied map itself, so any holder of that map sees the
		// added ORIENTATION entry. The map must not be null.
		metaData= meta;
		String ori = (String)metaData.get("ScriptOrientation");
		if(ori != null)
		{
			// Only exact matches of the two constants' string forms add an entry; any other string
			// leaves the map unchanged.
			if(ori.equals(Orientation.VERTICAL.toString()))
				metaData.put("ORIENTATION",Orientation.VERTICAL);
			if(ori.equals(Orientation.HORIZONTAL.toString()))
				metaData.put("ORIENTATION",Orientation.HORIZONTAL);
		}
	}

	/** @see MetaData#getNames() */
	public ListModel getNames() {
		// The names include ORIENTATION whenever the constructor added it.
		return new ListModelImpl(metaData.keySet());
	}

	/** @see MetaData#getValue(String) */
	public Object getValue(String name) {
		return metaData.get(name);
	}

	public Iterator iterator() {
		throw new UnsupportedOperationException("ClientCompositionMetrics.iterator");
	}
}
