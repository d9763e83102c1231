/*
 * Holds one search criterion as a data type code, an attribute id and an optional value. The
 * no-argument constructor fills these with -1, -1 and null.
 */
package com.ibm.ws.wmm.util;

public class SearchParameter
{

	public short dataType;
	public int attributeId;
	public Object paramValue;
	public SearchParameter()
	{
		dataType = -1;
		attributeId = -1;
		paramValue = null;
	}

	public SearchParameter(short dataType, int attributeId)
	{
		this.dataType = dataType;
		this.attributeId = attributeId;
		this.paramValue = null;
	}

	public SearchParameter(short dataType, int attributeId, Object paramValue)
	{
		this.dataType = dataType;
		this.attributeId = attributeId;
		this.paramValue = paramValue;
	}
	

}
