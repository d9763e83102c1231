package com.ibm.wps.propertybroker.tools;

import com.ibm.wps.pb.property.Action;

import java.io.PrintStream;

/**
 * Class that holds the PropertyBroker related informations of actions. Each action
 * contained in the wsdl file is checked against the signature:
 * input  (parametermode="41") : one mandatory input parameter of any pb datatype (PBMatchingDataType)
 * output (parametermode="42") : zero, one or multiple output parameters of any pb datatype
 * 
 */
public class PBTargetAction
{
	private Action iAction;
	/**
	 * the name of the target input parameter.
	 * Note: a target action can only have one such parameter.
	 */
	private String iInputParameterName;
	  
	/**
	 * the PBMatchingDataType of the target input parameter.
	 * Note: a target action can only have one such parameter.
	 */	
	private  PBMatchingDataType iMatchDataType;
	
	/**
	 * Holds the action itself, not its name. getActionName and dumpInformation call through to it,
	 * so action must be non-null.
	 */
	public PBTargetAction( Action action, String inputParamName, PBMatchingDataType matchingDataType )
	{
		iAction = action;
		iMatchDataType = matchingDataType;
		iInputParameterName = inputParamName;
	}
	
	public String getActionName()
	{
        return iAction.getName();
	}
	
	/**
	 * This is the key under which PBPortletDefinition groups this action. Equality uses class name
	 * and type only.
	 */
	public PBMatchingDataType getMatchDataType()
	{
		return iMatchDataType;
	}
	
	
	/**
	 * Note: a target action can only have one such parameter.
	 */
	public String getInputParameterName()
	{
		return iInputParameterName;
	}
	
	/**
	 * This method dumps human readable information about the target action to the printstream.
	 */
	public void dumpInformation( PrintStream stream, int indentLevel)
	{
		 printTabPrefixed(stream,indentLevel,"Action : " + iAction.getName());
		 printTabPrefixed( stream, indentLevel+1, "input parameter : "+ iInputParameterName);
		 
		 // Type details are indented one level under the action, level with the input parameter
		 // line.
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
