package com.ibm.workplace.people.workspace;

/**
 * The settings of the people services (cache sizes, search limits, attribute names, ...), read
 * and set by key.
 */
public interface PeopleSettings
{
	public Object getProperty(String key);

	public void setProperty(String key, Object value);
}
