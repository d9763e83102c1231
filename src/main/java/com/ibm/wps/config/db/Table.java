package com.ibm.wps.config.db;

/**
 * Built from list-file lines and from metadata rows alike. A table may be read under one name
 * (its name, the source name) and written under another; with no target name, the source name is
 * used for both.
 */
public class Table
{
	private static final String COPYRIGHT = DatabaseConstants.COPYRIGHT;
	private String name;
	private String targetName;

	// performance-helping properties
	private int commitFrequency = 250;
	private int executeBatchSize = 50;
	private int fetchSize = 0;

	// names of custom handlers for the table and its rows
	private String tableHandlerName = null;
	private String rowHandlerName = null;

	// Flag used to determine if Oracle Target is using lobs
	private boolean targetContainsOracleLobs = false;

	public Table()
	{
	}

	public Table(String name)
	{
		// Both names start out equal; setSourceName and setTargetName then change only their side.
		setName(name);
		setTargetName(name);
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getSourceName()
	{
		return name;
	}

	public void setSourceName(String s)
	{
		name = s;
	}

	public void setTargetName(String s)
	{
		targetName = s;
	}

	public String getTargetName()
	{
		// A null target name means the table keeps its source name on the destination.
		if (targetName != null) {
			return targetName;
		}
		return name;
	}

	public void setExecuteBatchSize(int i)
	{
		executeBatchSize = i;
	}

	public int getExecuteBatchSize()
	{
		return executeBatchSize;
	}

	public void setFetchSize(int i)
	{
		fetchSize = i;
	}

	public void setCommitFrequency(int i)
	{
		commitFrequency = i;
	}

	public int getCommitFrequency()
	{
		return commitFrequency;
	}

	public void setRowHandlerName(String s)
	{
		rowHandlerName = s;
	}

	public void setTableHandlerName(String s)
	{
		tableHandlerName = s;
	}

	public String getRowHandlerName()
	{
		return rowHandlerName;
	}

	public String getTableHandlerName()
	{
		return tableHandlerName;
	}

	public boolean targetContainsOracleLobs()
	{
		return targetContainsOracleLobs;
	}

	public void setTargetContainsOracleLobs(boolean containsOracleLobs)
	{
		targetContainsOracleLobs = containsOracleLobs;
	}
}
