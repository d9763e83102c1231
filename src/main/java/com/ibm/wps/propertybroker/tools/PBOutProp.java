package com.ibm.wps.propertybroker.tools;

import java.io.PrintStream;

/**
 * represents an output property of a portlet.
 */
public class PBOutProp
{
	/** the name of the property */
	private String iPropertyName;
	
	/** the matching data type of the property these two 
	* properties together determine which action parameters
	* can be connected to this output property */
	private  PBMatchingDataType iMatchDataType; 
  
  	
  	public PBOutProp( String propertyName, PBMatchingDataType matchingDataType )
	{
  		iPropertyName = propertyName;
  		iMatchDataType = matchingDataType;
	}
  	
 	public PBMatchingDataType getMatchDataType()
  	{
  		return iMatchDataType;
  	}  	
  	public String getPropertyName()
  	{
  		return iPropertyName;
  	}  	  	
  	
 
	/**
	 * Two properties are equal when the name and the matching type (class name and type) agree.
	 * This lets the set in PBPortletDefinition keep a single entry when several actions output the
	 * same property.
	 */
	public boolean equals( Object o )
	{
		if(this == o) return true;
		
		if(o instanceof PBOutProp)
		{
			PBOutProp pboutprop = (PBOutProp)o;
			if( this.getPropertyName().equals(pboutprop.getPropertyName())
			&&  this.getMatchDataType().equals(pboutprop.getMatchDataType())) return true;
		}
		return false;		
	}


	public int hashCode()
	{
		// Name and type must be non-null. The hash XORs both parts, matching the two fields that
		// equals compares.
		return iPropertyName.hashCode() ^ iMatchDataType.hashCode();
	}
	
	
	/**
	 * This method dumps human readable information about the output property to the printstream.
	 */
	public void dumpInformation(PrintStream stream, int indentLevel)
	{
		printTabPrefixed(stream,indentLevel,"output property : "+ iPropertyName );		
		// The type is printed at the same indent as the property name, whereas PBOutParam and
		// PBTargetAction indent it one level.
		iMatchDataType.dumpInformation(stream,indentLevel);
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
