package com.ibm.wps.config.db;

/**
 * A table may be read under one name and written under another. With no target name, the source
 * name is used for both.
 */
public class Table {
		
	private String sourceName;
	private String targetName;

	// performance-helping properties
	private int commitFrequency = 250;
	private int executeBatchSize = 50;
	private int fetchSize = 0;

	// names of custom handlers for the table and its rows
	private String tableHandlerName = null;
	private String rowHandlerName = null;
	
	// Flag used to determine if Oracle Target is using lobs
	private boolean targetContainsOracleLobs =  false;
	
	
	public Table(){;}
	
	/**
	 * Initialize a table object which can be manipulated from other
	 * classes in the database API.
	 * 
	 * @param name
	 */
	public Table(String name){
		
		// Both names start out equal; setTargetName renames only the destination.
		setSourceName(name);
		setTargetName(name);
	}
	
	/***************************************************************/
	/*************** Getters and Setters ***************************/
	/***************************************************************/
	
	public String getSourceName () {
		return sourceName;
	}
	public void setSourceName (String s) {
		sourceName = s;
	}
	
	public void setExecuteBatchSize(int i){ 
		executeBatchSize = i; 
	}
	public int getExecuteBatchSize(){ 
		return executeBatchSize; 
	}	
	
	public void setFetchSize(int i){ 
		fetchSize = i; 
	}
	public int getFetchSize(){
		return fetchSize; 
	}	
	
	public void setCommitFrequency(int i){ 
		commitFrequency = i; 
	}
	public int getCommitFrequency(){ 
		return commitFrequency; 
	}
	
	public void setTargetName (String s) {
		targetName = s;
	}
	public String getTargetName () {
		// A null target name means the table keeps its source name on the destination.
		if(targetName!=null){
			return targetName;
		}else{
			return sourceName;
		}
	}
	
	public void setRowHandlerName(String s) {
	  rowHandlerName = s;
	}	
	
	public void setTableHandlerName(String s) {
	  tableHandlerName = s;
	}
	
	public String getRowHandlerName(){ 
	  return rowHandlerName; 
	}	
	
	public String getTableHandlerName() {
	  return tableHandlerName;
	}
	
	public boolean targetContainsOracleLobs() {
		return targetContainsOracleLobs;
	}
	
	public void setTargetContainsOracleLobs(boolean containsOracleLobs) {
		targetContainsOracleLobs = containsOracleLobs;
	}
}
