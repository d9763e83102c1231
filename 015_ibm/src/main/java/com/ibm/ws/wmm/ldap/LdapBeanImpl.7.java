package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.common.SecurityHelper;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * LDAP-backed member whose identifier, directory entry and attributes are held per instance. Group
 * membership is resolved through the group cache and the repository.
 */
public class LdapBeanImpl extends LdapFactoryUserImpl implements LdapBean
{
    ////////////////// Instance Variables ///////////////////
    private ExternalMemberIdentifier iMemberId = null;
    private LdapEntry iLdapEntry = null;
    private Attributes iLdapAttributes = null;
    private com.ibm.websphere.wmm.datatype.Attributes iWmmAttributes = null;

    ////////////////// LdapBean Implementation  ///////////////////

    /**
     * Collects the members of this group, either as external members or as
     * external member identifiers, optionally following nested groups.
     */
    protected Object getGroupMembers(final boolean returnMember, final boolean nested,
            final short[] returnedMemberTypes,
            final MemberTypeAttributeMap returnedMemberTypesAndAttributes) throws WMMException
    {
        final String METHODNAME = "Object getGroupMembers(boolean returnMember, GroupScope scope, short[] returnedMemberTypes, MemberTypeAttributeMap returnedMemberTypesAndAttributes)";

		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
					.generateMsgParms(new Boolean(returnMember), new Boolean(nested), 
					   WMMTraceHelper.printShortArray(returnedMemberTypes), returnedMemberTypesAndAttributes));
		}
		
        ExternalMemberSet groupMembers = null;//MUST be null::: do not move
        ExternalMemberIdentifierSet groupMemberIds = null;//MUST be null::: do not move
        short [] memberTypes = null;
        boolean onlyReturnGroups = false;
        String [] groupAttrNames = null;
        StringSet groupWmmAttrNames = null;
		boolean returnGroups = false;

        if (returnMember)//return external_member set
        {
            groupMembers = ExternalMemberSet.Factory.getInstance();
            if (returnedMemberTypesAndAttributes != null)
            {
                memberTypes = returnedMemberTypesAndAttributes.getMemberTypes();
                // An empty type list means no member is wanted, so the empty set is returned
                // before any directory read.
                if (memberTypes == null || memberTypes.length == 0)
                {//return empty set if not supposed to return attributes for any members
					if (WMMTrace.isLoggable(4L))
					{
						WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(groupMembers));
					}
                    return groupMembers;
                }
                // A request for groups alone lets the loop skip the per-DN lookups for every
                // non-group member.
                if(memberTypes.length == 1 && memberTypes[0] == 1){
                    onlyReturnGroups = true;
                }
                groupWmmAttrNames = returnedMemberTypesAndAttributes.getAttributeNames((short) 1);
            }
            else
            {
                memberTypes = getLdapConfigManager().getMemberTypes();
            }

			returnGroups = MemberTypeHelper.contains(memberTypes, (short) 1);
            if (returnGroups)
            {
                if (nested)
                    groupAttrNames = getLdapRepository().getAttributeNames(
                            (short) 1, groupWmmAttrNames, false, false, true, false);
                else
                    groupAttrNames = getLdapRepository().getAttributeNames(
                            (short) 1, groupWmmAttrNames, false, false, false, false);
            }
            else
            {
                // Group attributes are still read so that group DNs can be recognized and, when
                // nested, expanded.
                groupAttrNames = getLdapConfigManager().getAllMemberAttributes();
            }
        }
        else
        //return external_member_identifier set
        {
            groupMemberIds = ExternalMemberIdentifierSet.Factory.getInstance();
            if (returnedMemberTypes == null)
            {
            	memberTypes = getLdapConfigManager().getMemberTypes();
            }
            else 
            {
                if (returnedMemberTypes.length == 1 && returnedMemberTypes[0] == 1){
                    onlyReturnGroups = true;
                }
                memberTypes = returnedMemberTypes;
            }
        
            returnGroups = MemberTypeHelper.contains(memberTypes, (short) 1);
            // Identifiers need no group attributes beyond those used to recognize groups.
            groupAttrNames = getLdapConfigManager().getAllMemberAttributes();
        }

		Map grpDNAttrs = new HashMap();
		Attribute memberAttr = null;
		LdapBean ldapBean=null;

		// The default value of the groupMember attribute marks a placeholder member value.
		String dummyMemberValue = getLdapConfigManager().getPluginAttribute("groupMember").getDefaultValue();
        try
        {
            memberAttr = getGroupMemberAttrs(iLdapAttributes, getObjectClassAttribute());
        
	        // A group with no member values yields an empty set of the requested kind.
	        if (memberAttr == null || memberAttr.size() == 0){
            	if (WMMTrace.isLoggable(4L))
            	{
            		WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
            	}
				if(returnMember){
					return groupMembers;
				}else{
					return groupMemberIds;
				}
			}
			
			Set nextGroups = null;
			Attributes grpMbrAttrs = null;
			Iterator iter=null;
			NamingEnumeration e;
			String key, grpMbrDN, grpMbrkey, DN, extId, memberDN;
			Attributes groupAttrs;
			short memberType;
			
			e=memberAttr.getAll();

			while(e.hasMoreElements()){
				DN = (String)e.next();
				// Values equal to the configured placeholder member are not real members and are
				// never returned.
				if(DN.equalsIgnoreCase(dummyMemberValue)){
					continue;
				}
				// Lowercasing makes the grpDNAttrs lookups ignore DN case, matching the
				// equalsIgnoreCase checks.
				key = DN.toLowerCase();
				
				memberType = 4;
				groupAttrs = null;
				//don't need to get attributes if the returnPropNames is [] or
				//returning the group member ids
				if (!nested && !returnMember){
					// With neither nested nor full members requested, only whether the DN is a
					// cached group matters, so no attributes are asked for.
					groupAttrs = getGroupCache().getGroupAttributes(DN, new String[0], false, true, true);
				}
				else{
					groupAttrs = getGroupCache().getGroupAttributes(DN, groupAttrNames, false, true, true);
				}
				
				// A non-null result means the DN is a group. That avoids a separate lookup to
				// learn its type.
				if (groupAttrs != null){
					extId = getLdapRepository().getExtId(DN, groupAttrs);
					// When nested, a group is still recorded for expansion below even if groups
					// are not among the returned types.
					if (!nested && !returnGroups){
						continue;
					}
					memberType = 1;
					// The identifier uses the DN read from the entry's attributes, not the raw
					// member value.
					memberDN = LdapHelper.getMemberDNFromAttributes(groupAttrs);
					//nested is true
					if (nested){
						grpDNAttrs.put(key, getGroupMemberAttrs(groupAttrs, null));
					}
					// An empty external id is passed on as null.
					if ("".equals(extId)){
						extId = null;
					}
					if (returnGroups){
						if (returnMember){
							ExternalMember member = ExternalMember.Factory.getInstance(memberType);
							com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository().getWmmAttributes(DN, 
								memberType, groupAttrs, groupWmmAttrNames);
							member.setExternalMemberIdentifier(ExternalMemberIdentifier.Factory.getInstance(memberDN, extId));
							member.setAttributes(wmmAttributes);
							groupMembers.add(member);
							continue;
						}else{
							groupMemberIds.add(ExternalMemberIdentifier.Factory.getInstance(memberDN, extId));
							continue;
						}	
					}
					continue;
				}
				else{
					// Not a cached group. When only groups were requested, such DNs are dropped
					// without any directory lookup.
					if (!onlyReturnGroups){
						//we don't know the type, so try looking up the user
						ldapBean = null;
						try
						{
							if (returnMember)
							{
								ldapBean = getLdapBean().findByDN(DN, null, false, false);
							}
							else
							{
								ldapBean = getLdapBean().findByDN(DN);
							}
						}
						catch (MemberNotFoundException ex)
						{
							//this group member is not found in the directory, ignore
							if (WMMTrace.isLoggable(2048L))
							{
								WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
									"Group member '" + DN + "' is not found");
							}
							// A dangling member reference is skipped instead of failing the whole
							// call.
							continue;
						}
						memberType = ldapBean.getMemberType();
									
						// Entries whose type is not a known member type are skipped.
						if (!MemberTypeHelper.isValidMemberType(memberType)){
							if (WMMTrace.isLoggable(2048L))
							{
								WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
									"Group member '" + DN + "' is ignored since it is not a valid WMM member type.");
							}
							continue;
						}
	
						ExternalMember member = null;
						
						// Members whose type was not requested are dropped here.
						if (MemberTypeHelper.contains(memberTypes, memberType))
						{
							if (returnMember){
								if(returnedMemberTypesAndAttributes == null){
									member = ldapBean.getExternalMember(null);
								}else{
									member = ldapBean.getExternalMember(returnedMemberTypesAndAttributes.getAttributeNames(memberType));
								}
								groupMembers.add(member);
								continue;
							}
							else
							{
								groupMemberIds.add(ldapBean.getMemberId());
							}
						}
					}
				}
			}
			
			// Breadth-first expansion of nested groups. grpDNAttrs holds every group found so far,
			// keyed by lowercased DN, and also serves as the visited set. So a group reached twice
			// is returned once, and cycles end. Example: A has B and u1, B has C and u2, C has B.
			// The first pass returns B and u1. The next level adds C and u2. C's member B is
			// already known, so nextGroups is empty and the loop stops.
			if(nested){
				//Copy the keys of the groups found so far.
				//This is done to keep track of the groupsToDo list. Each
				//iteration processes only the groups found in the previous one.
				Set groupsToDo = new HashSet(grpDNAttrs.keySet());
				// Ends when a level finds no group that was not already in grpDNAttrs.
				while (groupsToDo.size() > 0) {
					// Reset the set of groups to process for this iteration.
					nextGroups = new HashSet();
					iter = groupsToDo.iterator();
					while (iter.hasNext()) {
						key = ((String) iter.next()).toLowerCase();
						memberAttr = (Attribute) grpDNAttrs.get(key);
						if (memberAttr != null) {
							if (memberAttr != null && memberAttr.size() != 0) {
								e = memberAttr.getAll();
								while (e.hasMoreElements()) {

									grpMbrDN = (String) e.next();
									grpMbrkey = grpMbrDN.toLowerCase();
									if (grpMbrDN.equalsIgnoreCase(dummyMemberValue)
										|| grpDNAttrs.containsKey(grpMbrkey)) {
										continue;
									}

									memberType = 4;
									
									grpMbrAttrs = getGroupCache().getGroupAttributes(grpMbrDN, groupAttrNames, false, true, true);
				
									if (grpMbrAttrs != null) {
										memberType = 1;
										extId = getLdapRepository().getExtId(grpMbrDN, grpMbrAttrs);
										memberDN = LdapHelper.getMemberDNFromAttributes(grpMbrAttrs);
										// Recording the group before its own members are read
										// marks it visited for the rest of the traversal.
										grpDNAttrs.put(grpMbrkey, getGroupMemberAttrs(grpMbrAttrs, null));
										if (!groupsToDo.contains(grpMbrkey)) {
											nextGroups.add(grpMbrkey);
										}
										if ("".equals(extId)) {
											extId = null;
										}
										
										if (returnGroups){
											if (returnMember){
												ExternalMember member = ExternalMember.Factory.getInstance(memberType);
												com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository().getWmmAttributes(grpMbrDN, memberType, grpMbrAttrs, groupWmmAttrNames);
												member.setExternalMemberIdentifier(ExternalMemberIdentifier.Factory.getInstance(memberDN, extId));
												member.setAttributes(wmmAttributes);
												groupMembers.add(member);
											}else{
												groupMemberIds.add(ExternalMemberIdentifier.Factory.getInstance(memberDN, extId));
											}
										}
										continue;
									}
									else{
										if (!onlyReturnGroups){
											//we don't know the type so try looking up the user
											ldapBean = null;
											try
											{
												if (returnMember)
												{
													ldapBean = getLdapBean().findByDN(grpMbrDN, null, false, false);
												}
												else
												{
													ldapBean = getLdapBean().findByDN(grpMbrDN);
												}
											}
											catch (MemberNotFoundException ex)
											{
												//this group member is not found in the directory, ignore
												if (WMMTrace.isLoggable(2048L))
												{
													WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
														"Group member '" + grpMbrDN + "' is not found");
												}
												continue;
											}
											memberType = ldapBean.getMemberType();
						
											if (!MemberTypeHelper.isValidMemberType(memberType)){
												if (WMMTrace.isLoggable(2048L))
												{
													WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
														"Group member '" + grpMbrDN + "' is ignored since it is not a valid WMM member type.");
												}
												continue;
											}
	
											ExternalMember member = null;
											
											if (MemberTypeHelper.contains(memberTypes, memberType))
											{
												if (returnMember){
													if(returnedMemberTypesAndAttributes == null){
														member = ldapBean.getExternalMember(null);
													}else{
														member = ldapBean.getExternalMember(returnedMemberTypesAndAttributes.getAttributeNames(memberType));
													}
													groupMembers.add(member);
													continue;
												}
												else
												{
													groupMemberIds.add(ldapBean.getMemberId());
												}
											}
										}
									}
								}
							}
						}
					}

					// place the next set of groups as the work to do in the next iteration.
					groupsToDo = nextGroups;
				}
			}
        }
        catch (NamingException e)
        {
            // Any directory failure during resolution surfaces as a WMMSystemException carrying
            // the naming error text.
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
            							WMMMessageHelper.generateMsgParms(e.toString(true)));
        }
       

		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
		}
        
        // Only one of the two sets was created, chosen by returnMember. The other is still null.
        if(returnMember){
        	return groupMembers;
        }else{
        	return groupMemberIds;
        }
    }


    /**
     * Without an entry of its own, the configured entry for this member type is used.
     */
    public LdapEntry getLdapEntry() {
        if (iLdapEntry != null)
            return iLdapEntry;
        else
            return getLdapConfigManager().getLdapEntry(this.getMemberType());
    }

    public String getUserSecurityName()
    {
        // Returns null unless attributes are loaded and the member type is 0.
        if ((iWmmAttributes != null) && (getMemberType() == 0))
        {
            com.ibm.websphere.wmm.datatype.Attribute attr = iWmmAttributes.getAttribute(SecurityHelper
                    .getUserSecurityNameAttribute());
            if (attr != null)
                return (String) attr.getValue();
        }
        return null;
    }

    /**
     * A member id must be set before this is called.
     */
    public String getMemberDN()
    {
        return iMemberId.getMemberDN();
    }
        
    public void setMemberDN(String memberDN)
    {
       // The id is created lazily with this repository's UUID and no DN or external id. The DN is
       // set on the next line.
       if (getMemberId() == null) 
		{
       		this.setMemberId(ExternalMemberIdentifier.Factory.getInstance(null, null, 
						this.getRepositoryUUID()));
		}
       	this.getMemberId().setMemberDN(memberDN);
    }

    public ExternalMemberIdentifier getMemberId()
    {
        return iMemberId;
    }

    public void setMemberId(ExternalMemberIdentifier memberId)
    {
        iMemberId = memberId;
    }
}
