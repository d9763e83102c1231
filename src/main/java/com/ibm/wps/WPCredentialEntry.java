package com.ibm.wps;

/**
 * WPCredentialEntry encapsulates a slot name associated with a WPCredential stored in that slot
 * 
 */
public class WPCredentialEntry
{	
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
}
