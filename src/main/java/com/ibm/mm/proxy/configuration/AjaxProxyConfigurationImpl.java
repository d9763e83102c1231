/*
 * Holds the proxy's mapping table, built once from a URI matcher and never replaced. The
 * constructor wraps the matcher in a MappingTable. getMappings hands out that table,
 * getRootMapping looks up the fixed key that names the default mapping in it, and toString walks
 * it to render one tab-indented line per mapping.
 */
package com.ibm.mm.proxy.configuration;

import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.Mapping;
import com.ibm.mashups.proxy.util.SimpleMap;
import com.ibm.mm.proxy.mapping.MappingTable;
import com.ibm.mm.proxy.util.matcher.URIMatcher;

import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings("deprecation")
public class AjaxProxyConfigurationImpl implements AjaxProxyConfiguration
{
	protected static final String COPYRIGHT =
		  "Licensed Materials - Property of Example Vendor, "
		+ ", "
		+ "(C) 5724-U69 Copyright Example Vendor Corp. 2008, 2010, 2012"
		+ " - All Rights reserved. US Government Users Restricted Rights"
		+ " - Use, duplication or disclosure restricted by"
		+ " GSA ADP Schedule Contract with Example Vendor Corp.";

	private static final String LOG_CLASS = AjaxProxyConfigurationImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Assigned only in the constructor. getMappings returns this same instance rather than a copy,
	 * so every caller shares one table with getRootMapping and toString.
	 */
	private final SimpleMap<String, Mapping> mappings;

	public AjaxProxyConfigurationImpl(URIMatcher matcher)
	{
        final boolean trace = LOGGER.isLoggable(LOG_LEVEL);
		if (trace)
		{
			LOGGER.entering(LOG_CLASS, "AjaxProxyConfigurationImpl()", new Object[] {});
		}

		this.mappings = new MappingTable(matcher);

		if (trace)
		{
			LOGGER.exiting(LOG_CLASS, "AjaxProxyConfigurationImpl()");
		}
	}
    
    
    public SimpleMap<String, Mapping> getMappings()
    {
        if (LOGGER.isLoggable(LOG_LEVEL))
        {
            // The whole table is written to the log on each call, but only when FINER logging is
            // enabled.
            LOGGER.log(LOG_LEVEL, "{0}", mappings);
        }
        return this.mappings;
    }


	public Mapping getRootMapping()
	{
        final boolean trace = LOGGER.isLoggable(LOG_LEVEL);

		// The result is passed back unchanged, so callers must handle whatever the table's get
		// yields when no mapping is stored under this fixed key.
		final Mapping mapping = this.mappings.get("/com.ibm.mashups.proxy.defaultmapping");
		
		if (trace)
		{
			LOGGER.exiting(LOG_CLASS, "getRootMapping()", mapping);
		}
		
		return mapping;
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder();
		
		sb.append("AjaxProxyConfiguration:\n");
		
		for (final Mapping m : this.mappings)
		{
			sb.append("\t").append(m.toString()).append("\n");
		}
		
		return sb.toString();
	}
}
