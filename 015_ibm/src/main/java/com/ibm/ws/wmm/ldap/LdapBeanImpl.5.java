package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;
import java.util.HashSet;
import java.util.Set;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;

public class LdapBeanImpl extends LdapFactoryUserImpl implements LdapBean
{
	
    /**
     * Returns identifiers only. With group caching on, the cache answers just the request whose
     * sole member type is 1; every other request goes to the LDAP server.
     */
    public ExternalMemberIdentifierSet getGroupMemberIdentifiers(GroupScope scope,
                                                                 short returnedIdType,
                                                                 short[] returnedMemberTypes)
                                                                 throws WMMException
    {        	
    	final String METHODNAME = "ExternalMemberIdentifierSet getGroupMemberIdentifiers(GroupScope scope, short returnedIdType, short[] returnedMemberTypes)";
    	
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(scope, new Short(returnedIdType),
                                                             WMMTraceHelper.printShortArray(returnedMemberTypes)));
        }

        ExternalMemberIdentifierSet groupMemberIds = null;

        boolean nested = LdapHelper.isNested(scope);

        if (getLdapConfigManager().isCacheGroups())
        {
        	// if only member group identifiers are required, load them from the cache,
        	// otherwise get all members from LDAP server  
        	if (returnedMemberTypes != null && returnedMemberTypes.length == 1 && returnedMemberTypes[0] == 1)
        	{
        		groupMemberIds = getGroupCache().getMemberGroupIdentifiers(this.getDN(), nested);
        	}
        	else
        	{
        		if (getLdapConfigManager().useMembershipAttributeToGetGroupMembers())
        		{
        			// The false flag asks for identifiers, so the result is cast to
        			// ExternalMemberIdentifierSet; the flag and the cast must change together.
        			groupMemberIds = (ExternalMemberIdentifierSet)getGroupMembersByMemberOfAttributes(false, nested, returnedMemberTypes, null);
        		}
        		else
        		{
        			groupMemberIds = (ExternalMemberIdentifierSet)getGroupMembers(false, nested, returnedMemberTypes, null);
        		}
        	}
        }
        else
        {
    		if (getLdapConfigManager().useMembershipAttributeToGetGroupMembers())
    		{
    			groupMemberIds = (ExternalMemberIdentifierSet)getGroupMembersByMemberOfAttributes(false, nested, returnedMemberTypes, null);
    		}
    		else
    		{
    			// Without group caching, getGroupMembersWithoutCache is called instead of
    			// getGroupMembers.
    			groupMemberIds = (ExternalMemberIdentifierSet)getGroupMembersWithoutCache(false, nested, returnedMemberTypes, null);
    		}
        }

        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
        }

        return groupMemberIds;
    }
    
    /**
     * Returns full members with attributes. Caching is handled as in getGroupMemberIdentifiers,
     * keyed on a sole member type of 1.
     */
    public ExternalMemberSet getGroupMembers(GroupScope scope,
                                             MemberTypeAttributeMap returnedMemberTypesAndAttributes)
                                             throws WMMException
    {
        final String METHODNAME = "ExternalMemberSet getGroupMembers(GroupScope scope, MemberTypeAttributeMap returnedMemberTypesAndAttributes)";
                    
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(scope, returnedMemberTypesAndAttributes));
        }
        
        ExternalMemberSet groupMemberSet = null;

        boolean nested = LdapHelper.isNested(scope);

        if (getLdapConfigManager().isCacheGroups())
        {        	
        	// if only member groups are required, load them from the cache,
        	// otherwise get all members from LDAP server  
        	boolean onlyReturnGroups = false;
        	if (returnedMemberTypesAndAttributes != null)
        	{
        		short[] memberTypes = returnedMemberTypesAndAttributes.getMemberTypes();
        		if (memberTypes != null && memberTypes.length == 1 && memberTypes[0] == 1)
        		{
        			onlyReturnGroups = true;
        		}
        	}
        	// onlyReturnGroups is true only when the map is non-null, so the lookup below cannot
        	// hit a null map.
        	if (onlyReturnGroups)
        	{        	
                StringSet wmmAttrNames = returnedMemberTypesAndAttributes.getAttributeNames((short) 1);
        		groupMemberSet = getGroupCache().getMemberGroups(this.getDN(), nested, wmmAttrNames);
        	}
        	else
        	{
        		if (getLdapConfigManager().useMembershipAttributeToGetGroupMembers())
        		{
        			// The true flag asks for full members, so the result is cast to
        			// ExternalMemberSet.
        			groupMemberSet = (ExternalMemberSet)getGroupMembersByMemberOfAttributes(true, nested, null, returnedMemberTypesAndAttributes);
        		}
        		else
        		{
        			groupMemberSet = (ExternalMemberSet)getGroupMembers(true, nested, null, returnedMemberTypesAndAttributes);
        		}		
        	}
        }
        else
        {
    		if (getLdapConfigManager().useMembershipAttributeToGetGroupMembers())
    		{
    			groupMemberSet = (ExternalMemberSet)getGroupMembersByMemberOfAttributes(true, nested, null, returnedMemberTypesAndAttributes);
    		}
    		else
    		{
    			groupMemberSet = (ExternalMemberSet)getGroupMembersWithoutCache(true, nested, null, returnedMemberTypesAndAttributes);
    		}		
        }

        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
        }

        return groupMemberSet;
    }

    /**
     * Get attributes for group members if exist.
     */
    protected Attribute getGroupMemberAttrs(Attributes attrs, Attribute objClsAttr) throws WMMException
    {
    	Attribute memberAttr = null;
    	String mbrAttrName = null;
    	if (objClsAttr == null)  // no objectClass attribute
    	{
    		// try to get any group member attribute
    		String[] mbrAttrs = getLdapConfigManager().getAllMemberAttributes();
    		for (int i = 0; i < mbrAttrs.length; i++)
    		{
    			// The member attribute is removed from attrs, not just read, so the caller's attrs
    			// no longer hold it. The first configured attribute that is present wins; if none
    			// is present, both stay null.
    			memberAttr = attrs.remove(mbrAttrs[i]);
    			if (memberAttr != null)
    			{
    				mbrAttrName = mbrAttrs[i];
    				break;
    			}
    		}    		
    	}
    	else
    	{
    		// With an objectClass, only the member attribute configured for it is looked up and
    		// removed.
    		mbrAttrName = getLdapConfigManager().getMemberAttribute(objClsAttr);
    		memberAttr = attrs.remove(mbrAttrName);
    	}
        
        if (getLdapConfigManager().isDynamicGroupSupported())
		{
        	// add the members resolved from the dynamic member URL query
    		String dynaMbrAttr = getLdapConfigManager().getDynamicMemberAttribute(getObjectClassAttribute());
    		// The dynamic member attribute is also removed from attrs before its URL query is
    		// resolved.
    		StringSet dynaMemberDNs = getLdapRepository().getMemberURLQueryResult(attrs.remove(dynaMbrAttr));
    		// An empty query result leaves the static member attribute as it was, which may be
    		// null.
    		if (dynaMemberDNs.size() > 0)
    		{
    			// Dynamic member DNs are appended to the static ones, so one attribute carries
    			// both.
    			if (memberAttr == null)
    			{
    				memberAttr = new BasicAttribute(mbrAttrName);
    			}
    			StringIterator iter = dynaMemberDNs.iterator();
    			while (iter.hasNext())
    			{
    				memberAttr.add(iter.next());
    			}
    			return memberAttr;
    		}
		}
        
        return memberAttr;
    }
    
    /**
     * Get ExternalMember object based on DN and the member type
     * 
     * @param -- memberType
     * @param -- DN
     * @param -- ExtId
     * @param -- Ldap attributes
     * @param -- returnedMemberTypesAndAttributes   
     * @return ExternalMember object
     * @throws WMMException
     */
    private ExternalMember getExternalMember(short memberType, String DN, String extId, Attributes attrs,
            MemberTypeAttributeMap returnedMemberTypesAndAttributes)
            throws WMMException
    {
        ExternalMember member = ExternalMember.Factory.getInstance(memberType);

        StringSet wmmAttrNames = null;

        // A caller-supplied extId is kept; only a null one is looked up from the DN and
        // attributes.
        if (extId == null) {
            extId = getLdapRepository().getExtId(DN, attrs);
        }

        // Get the WMM attribute names from the member types and
        // attributes map for the member type
        if (returnedMemberTypesAndAttributes != null) {
            wmmAttrNames = returnedMemberTypesAndAttributes.getAttributeNames(memberType);
        }

        // Map the LDAP attributes to WMM attributes
        com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository().getWmmAttributes(DN, memberType, attrs, wmmAttrNames);

        String memberDN = getLdapRepository().getMemberDN(memberType, DN, attrs);

        // Assemble the ExternalMember object
        member.setExternalMemberIdentifier(ExternalMemberIdentifier.Factory.getInstance(memberDN, extId, this.getRepositoryUUID()));
        member.setAttributes(wmmAttributes);

        return member;
    }

    /**
     * Get ExternalMemberIdentifier object based on DN and the member type
     * 
     * @param -- memberType
     * @param -- DN
     * @param -- attrs
     * @return ExternalMemberIdentifier object
     */
    private ExternalMemberIdentifier getExternalMemberIdentifier(short memberType, String DN, Attributes attrs)
            throws WMMException
    {
        String extId = getLdapRepository().getExtId(DN, attrs);
        return ExternalMemberIdentifier.Factory.getInstance(getLdapRepository().getMemberDN(memberType, DN, attrs), extId, this
            .getRepositoryUUID());
    }

    /**
     * Check if the DN starts with any of the member types' RDN attribute types
     * 
     * @param -- DN
     * @param -- MemberTypesList 
     * @param -- boolean is nested
     * @return true or false
     */
    private boolean startWithSameRDN(String DN, short[] memberTypes, boolean nested)
    {
        DN = DN.toLowerCase();
        String[] RDNTypes = null;
        boolean containGrp = false;
        for (int i = 0; i < memberTypes.length; i++)
        {
        	if (memberTypes[i] == 1)
        		containGrp = true;
            RDNTypes = getLdapConfigManager().getLdapEntry(memberTypes[i]).getRDNAttrTypes();

            for (int j = 0; j < RDNTypes.length; j++)
            {
                if (DN.startsWith(RDNTypes[j].toLowerCase()))
                {
                    return true;
                }
            }
        }
        
        // In a nested search, group RDN types also count, even when type 1 was not requested, so
        // that nested groups are still recognised.
        if (nested && !containGrp)
        {
            RDNTypes = getLdapConfigManager().getLdapEntry((short) 1).getRDNAttrTypes();

            for (int j = 0; j < RDNTypes.length; j++)
            {
                if (DN.startsWith(RDNTypes[j].toLowerCase()))
                {
                    return true;
                }
            }        	
        }

        return false;
    }
    
    /**
     * Builds the union of LDAP attribute names for all requested member types. memberTypes must
     * not be null. The HashSet drops duplicates, and the order of the result is not defined.
     */
    private String[] getRetrieveAttributeNames(boolean returnMember, boolean nested, short[] memberTypes, MemberTypeAttributeMap returnedMemberTypesAndAttributes, boolean retrieveGrpMbrAttrs) throws WMMException
    {
    	Set allAttrsSet = new HashSet();
    	String[] allAttrs = new String[0];
    	StringSet attrs = null;
    	String[] eachAttrs = null;
        boolean returnGroups = false;
        if (returnMember)
        {
            short memberType;
            for (int i = 0; i < memberTypes.length; i++)
            {
            	memberType = memberTypes[i];
				attrs = null;
            	if (returnedMemberTypesAndAttributes != null)
            	{
            		attrs = returnedMemberTypesAndAttributes.getAttributeNames(memberType);			
            	}
               	eachAttrs = null;
                // Only for type 1 in a nested search is retrieveGrpMbrAttrs passed on, so group
                // member attributes are fetched just where nesting needs them.
                if (nested && memberType == 1)
                {
                	eachAttrs = getLdapRepository().getAttributeNames(memberType, attrs, true, true, retrieveGrpMbrAttrs, false);
                	returnGroups = true;
                }
                else
                {
                	eachAttrs = getLdapRepository().getAttributeNames(memberType, attrs, true, true, false, false);
                }
                if (eachAttrs != null)
                {
                	for (int j = 0; j < eachAttrs.length; j++)
                	{
                		allAttrsSet.add(eachAttrs[j]);
                	}
                }
            }
        }
        else
        {
            short memberType;
            for (int i = 0; i < memberTypes.length; i++)
            {
            	memberType = memberTypes[i];
            	eachAttrs = null;
            	// When identifiers only are wanted, an empty set is passed, so only the names that
            	// getAttributeNames adds itself are requested.
            	attrs = StringSet.Factory.getInstance();
                if (nested && memberType == 1)
                {
                	eachAttrs = getLdapRepository().getAttributeNames(memberType, attrs, true, true, retrieveGrpMbrAttrs, false);
                	returnGroups = true;
                }
                else
                {
                	eachAttrs = getLdapRepository().getAttributeNames(memberType, attrs, true, true, false, false);
                }
                if (eachAttrs != null)
                {
                	for (int j = 0; j < eachAttrs.length; j++)
                	{
                		allAttrsSet.add(eachAttrs[j]);
                	}
                }
            }        	
        }
        // In a nested search with no type 1 requested, every configured member attribute is added
        // so that membership can still be followed.
        if (nested && retrieveGrpMbrAttrs && !returnGroups) // if group member attributes are needed but no group attributes were added, add all group member attributes
        {
        	eachAttrs = getLdapConfigManager().getAllMemberAttributes();
        	if (eachAttrs != null)
        	{
        		for (int j = 0; j < eachAttrs.length; j++)
        		{
        			allAttrsSet.add(eachAttrs[j]);
        		}
        	}
        }
        // toArray with the empty array yields a new array sized to the set; an empty set gives a
        // zero-length array.
        allAttrs = (String[])allAttrsSet.toArray(allAttrs);
        return allAttrs;
    }
}
