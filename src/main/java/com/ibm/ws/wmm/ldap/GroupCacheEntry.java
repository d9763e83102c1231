/*
 * Caches one LDAP group: its DN, external id, a member DN, a scope, its attributes, its member set
 * and its group set. Members, groups and attributes each carry their own refresh time in
 * milliseconds. Each data setter replaces its value only when given non-null, but it always stamps
 * the current time, so a null lookup result still counts as a fresh refresh. The setRefresh...Now
 * methods reset a time to zero, the oldest possible value. The modify timestamp is not a separate
 * field; it is stored inside the attribute set under "modifyTimestamp". Getters hand out the
 * stored references themselves, not copies.
 */
package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.io.Serializable;
import java.util.Set;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * Data structure in cache that represents a group.
 * 
 * ToDo:	we may want to separate these entries 
 * 			into diffrent distinct caches (ie. groupToMemeber, memeberToGrops, Atributes)
 */
public class GroupCacheEntry implements Serializable
{
	/**
	 * Used as the class-name argument for every trace call in this class.
	 */
	final static String CLASSNAME = "GroupCacheEntry";

	/**
	 * Constructor
	 * 
	 * @param extId the external id; an empty string is stored as null
	 * @param dn
	 */
	public GroupCacheEntry(String extId, String dn)
	{
		// Calling equals on the literal means a null extId causes no exception; null is stored as
		// null, just like the empty string.
		if ( "".equals( extId ) )
		{
			iExtId = null;
		}
		else
		{
			iExtId = extId;
		}
		iDN = dn;
	}

	/* ******************************
	 * Getters 
	 * *****************************/

	public String getDN()
	{
		return iDN;
	}

	public String getExtId()
	{
		return iExtId;
	}

	public short getScope()
	{
		return iScope;
	}

	public String getMemberDN()
	{
		return iMemberDN;
	}

	public Attributes getAttributes() throws WMMException
	{
		return iAttributes;
	}

	public Set getMembers() throws WMMException
	{
		return iMembers;
	}

	public Set getGroups() throws WMMException
	{
		return iGroups;
	}

	public long getAttributesRefreshTime()
	{
		return iAttrsRefreshTime;
	}

	public long getGroupsRefreshTime()
	{
		return iGroupsRefreshTime;
	}

	public long getMembersRefreshTime()
	{
		return iMembersRefreshTime;
	}

	/**
	 * Returns null when no attributes are cached yet, and also when the cached set has no
	 * "modifyTimestamp" attribute.
	 */
	public Attribute getLastModifyTimestamp()
	{
		if ( iAttributes != null )
		{
			return iAttributes.get( "modifyTimestamp" );
		}
		else
		{
			return null;
		}
	}

	/**
	 * If no attributes are cached, an empty case-insensitive set is created first, even when
	 * timestamp is null, so getAttributes stops returning null after this call. put replaces any
	 * existing attribute with the same id.
	 */
	public void setLastModifyTimestamp( Attribute timestamp )
	{
		if ( iAttributes == null )
		{
			iAttributes = new BasicAttributes( true );
		}
		if ( timestamp != null )
		{
			iAttributes.put( timestamp );
		}
	}

	/* ***************************************
	 * Setters. Each data setter also records 
	 * the refresh time, even when given null.
	 * **************************************/

	public void setMembers( Set members )
	{
		if ( members != null )
		{
			iMembers = members;
			// The check comes before the trace call, so the message string (which includes the
			// whole set) is built only when tracing is enabled.
			if ( WMMTrace.isLoggable( 4L ) )
			{
				WMMTrace.trace( 2048L, CLASSNAME, "setMembers(Set members) ", "Member groups of group " + iDN + " refreshed: " + iMembers );
			}
		}
		// This stays outside the null check, so a null argument still marks the members as just
		// refreshed.
		iMembersRefreshTime = System.currentTimeMillis();
	}

	public void setAttributes( Attributes attrs )
	{
		if ( attrs != null )
		{
			iAttributes = attrs;
			if ( WMMTrace.isLoggable( 4L ) )
			{
				WMMTrace.trace( 2048L, CLASSNAME, "setAttributes(Attributes attrs)", "Attributes of group " + iDN + " refreshed: " + iAttributes );
			}
		}
		iAttrsRefreshTime = System.currentTimeMillis();
	}

	public void setGroups( Set groups )
	{
		if ( groups != null )
		{
			iGroups = groups;
			if ( WMMTrace.isLoggable( 4L ) )
			{
				WMMTrace.trace( 2048L, CLASSNAME, "setGroups(Set groups)", "Groups of group " + iDN + " refreshed: " + iGroups );
			}
		}
		iGroupsRefreshTime = System.currentTimeMillis();
	}

	public void setRefreshGroupsNow()
	{
		// Zero is the epoch, so this time now reads as older than any real refresh.
		iGroupsRefreshTime = 0;
	}

	public void setRefreshMembersNow()
	{
		iMembersRefreshTime = 0;
	}

	public void setRefreshAttributesNow()
	{
		iAttrsRefreshTime = 0;
	}

	public void setScope( short scope )
	{
		iScope = scope;
	}

	public void setMemberDN( String memberDN )
	{
		iMemberDN = memberDN;
	}

	// * Data members *
	private String iExtId = null;
	private String iDN = null;
	private String iMemberDN = null;
	private Attributes iAttributes = null;
	private long iGroupsRefreshTime = 0;
	private long iMembersRefreshTime = 0;
	private long iAttrsRefreshTime = 0;
	private Set iMembers = null;
	private Set iGroups = null;
	private short iScope = 0;

	/**
	 * Scope is the one field not printed. The modify timestamp is printed through
	 * getLastModifyTimestamp, so it shows null when no attributes are cached.
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer();

		result.append( "DN: " ).append( iDN ).append( ", " );
		result.append( "MemberDN: " ).append( iMemberDN ).append( ", " );
		result.append( "ExtId: " ).append( iExtId ).append( ", " );
		result.append( "LastAttributesRefreshTime: " ).append( iAttrsRefreshTime ).append( ", " );
		result.append( "LastGroupsRefreshTime: " ).append( iGroupsRefreshTime ).append( ", " );
		result.append( "LastMembersRefreshTime: " ).append( iMembersRefreshTime ).append( ", " );
		result.append( "LastModifyTimestamp: " ).append( getLastModifyTimestamp() ).append( "\n" );
		result.append( "Members: " ).append( iMembers ).append( "\n" );
		result.append( "Groups: " ).append( iGroups ).append( "\n" );
		result.append( "Attributes: " ).append( iAttributes );

		return result.toString();
	}

} // End GroupCacheEntry class
