package com.ibm.wps;

/**
 * ReferencedWPCredentialEntry encapsulates a reference name and its referenced slot and
 * a WPCredential stored in that slot.
 * <p>
 * The reference name is an opaque name that is mapped to a slot name.
 * 
 */
public class ReferencedWPCredentialEntry
{	
	private String referenceName;
	private String slotName;
	private WPCredential credential;
	
	public WPCredential getCredential()
	{
		return credential;
	}
	public void setCredential(WPCredential credential)
	{
		this.credential = credential;
	}
	public String getSlotName()
	{
		return slotName;
	}
	public void setSlotName(String slotName)
	{
		this.slotName = slotName;
	}
	public String getReferenceName()
	{
		return referenceName;
	}
	public void setReferenceName(String referenceName)
	{
		this.referenceName = referenceName;
	}
}
