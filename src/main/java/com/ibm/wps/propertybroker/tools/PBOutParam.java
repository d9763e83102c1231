package com.ibm.wps.propertybroker.tools;

import java.io.PrintStream;

/**
 * represents an out parameter of an action.
 */
public class PBOutParam
{
	/** the name of the action parameter */
	private String iParamName;
	/** the name of the action the parameter is from.*/	
	private String iActionName;
	/** the matching data type of the parameter these two
	* properties together determine which output properties
	* can be connected to this parameter */
	private  PBMatchingDataType iMatchDataType;	

	/**
	 * The action name is kept so the report can show where the value comes from. The matching type
	 * is the same instance as the one given to the PBOutProp built for this parameter.
	 */
	public PBOutParam( String paramName, String actionName, PBMatchingDataType matchingDataType )
	{			
		iParamName = paramName;
		iActionName = actionName;
		iMatchDataType = matchingDataType;	
	}	
	
	/**
	 * @return Returns the actionName.
	 */
	protected String getActionName()
	{
		return iActionName;
	}
	/**
	 * @return Returns the matchDataType.
	 */
	protected PBMatchingDataType getMatchDataType()
	{
		return iMatchDataType;
	}
	/**
	 * @return Returns the name of the action parameter.
	 */
	protected String getParamName()
	{
		return iParamName;
	}
	
	
	/**
	 * This method dumps human readable information about the output parameter to the printstream.
	 */
	public void dumpInformation(PrintStream stream, int indentLevel)
	{
		printTabPrefixed(stream,indentLevel,"Output parameter : " + iParamName);
		printTabPrefixed(stream,indentLevel+1,"from action : "+ iActionName );
		
		// Type details go one level deeper than the parameter name. iMatchDataType must be
		// non-null here.
		iMatchDataType.dumpInformation( stream, indentLevel+1 );
		stream.println();
	}

	/**
	* prints the string to the printstream with numTabs tabs prefixed.
	*/
	private void printTabPrefixed(PrintStream stream, int numTabs, String s)
	{
		stream.println();
		for(int i=0;i<numTabs;i++) stream.print("\t");
		stream.print(s);
	}



}
