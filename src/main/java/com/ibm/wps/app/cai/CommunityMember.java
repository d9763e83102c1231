/*
 * Read-only view of a community member's identity, role and display name.
 */
package com.ibm.wps.app.cai;

public interface CommunityMember
	{
	public String getRoleId( );
	
	public String getId( );
	
	public String getIdType( );
	
	public String getDisplayName( );
	}
