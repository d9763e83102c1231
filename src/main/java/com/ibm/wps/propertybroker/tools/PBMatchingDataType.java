package com.ibm.wps.propertybroker.tools;

import java.io.PrintStream;

import javax.xml.namespace.QName;

/**
* represents both the datatype of an output property as well as the input parameter
* of an action
*/
public class PBMatchingDataType  {


	/** the pb class name of the parameter class */
    	private String iClassName;
	/** the qname of the type, used by web services with ser/deser types */
	private QName iQname;
	/** the type of the parameter */
	private String iType;

	/**
	 * The namespace is only printed by dumpInformation and takes no part in equality.
	 */
	private String iNameSpace;
  	
  	public PBMatchingDataType( String type, String className )
  	{
  		iType = type;
  		iClassName = className;
  	}
  	
	
	public PBMatchingDataType( String type, QName qname )
	{
		iType = type;	
		iQname = qname;
	}	

	/**
	 * This is the form used for both input and output parameters read from the WSDL.
	 */
	public PBMatchingDataType( String type, String className, String nameSpace )
	{
		iType = type;
		iClassName = className;
		iNameSpace = nameSpace;
	}


	public PBMatchingDataType( String type, String className, QName qname )
	{
		iType = type;
		iClassName = className;
		iQname = qname;
	}

	protected String getClassName()
	{
		return iClassName;	
	}

	protected QName getQname()
	{
		return iQname;
	}

	protected String getType()
	{
		return iType;
	}
	
	protected String getNameSpace()
	{
		return iNameSpace;
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals( Object o )
	{
		if(this == o) return true;
		
		// Only class name and type are compared. Namespace and qname are ignored.
		if(o instanceof PBMatchingDataType)
		{
			PBMatchingDataType pbmdt = (PBMatchingDataType)o;
			if( this.getClassName().equals(pbmdt.getClassName())
			&&  this.getType().equals(pbmdt.getType())) return true;
		}
		return false;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Both iClassName and iType must be non-null. Types that differ only in namespace or qname
		// give the same hash and count as the same map key.
		return iClassName.hashCode() ^ iType.hashCode();
	}
	
	/**
	 * This method dumps human readable information about the matching datatype to the printstream.
	 */
	public void dumpInformation( PrintStream stream, int indentLevel )
	{
		printTabPrefixed(stream,indentLevel,"Matching Type : ");
		printTabPrefixed(stream,indentLevel+1,"type : "+ iType );
		printTabPrefixed(stream,indentLevel+1,"classname : " + iClassName );
		printTabPrefixed(stream,indentLevel+1,"namespace : " + iNameSpace );		
	} 

	/**
	* prints the string to the printstream with numTabs tabs prefixed.
	*/
	private void printTabPrefixed(PrintStream stream, int numTabs, String s)
	{
		// Each line starts with a newline instead of ending with one, so callers add a final
		// println to close the last line.
		stream.println();
		for(int i=0;i<numTabs;i++) stream.print("\t");
		stream.print(s);
	}
}
