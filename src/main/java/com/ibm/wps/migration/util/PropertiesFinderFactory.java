package com.ibm.wps.migration.util;

/*
 * A Factory method that creates the correct PropertiesFinder object for
 * the version of WebSphere Portal needing to be found to migrate.
 */
public class PropertiesFinderFactory
{
	public PropertiesFinder createFinder(String versionNum)
	{
    	// Matches on prefix only, so "510" selects the 5.1 finder while "5.1" matches nothing and
    	// returns null. A null versionNum throws NullPointerException.
    	if (versionNum.startsWith("41"))
    		return new PropertiesFinder41();
    	else if (versionNum.startsWith("42"))
    		return new PropertiesFinder42();
    	else if (versionNum.startsWith("50"))
       		return new PropertiesFinder50();
       	else if (versionNum.startsWith("51"))
    			return new PropertiesFinder51();
    	else
    		return null;
	}
}
