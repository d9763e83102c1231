package com.ibm.wps.config;

/** just contains two methods on how to tokenize the SQL statement */
public interface ISqlStatementTokenizer
{
	public String nextToken();
	public boolean hasMoreTokens();
}
