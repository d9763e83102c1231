package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.MemberTypeNotSupportedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;

/**
 * Bean that fills itself from LDAP. Each find method writes its results into this instance and
 * returns this, so one bean holds one member's identity and attributes.
 */
public class LdapBeanImpl extends LdapFactoryUserImpl implements LdapBean {

    /**
     * Raw LDAP attributes from the last lookup that stored them. The plain findByExtId and
     * findGroupByDN only set this field, and findByMemberDN(String) leaves it unchanged on its
     * direct findByDN path.
     */
    private Attributes iLdapAttributes = null;
    /**
     * WMM view of the attributes, built from iLdapAttributes. Only the lookups given
     * wmmAttributeNames set it, and only on paths that reach getWmmAttributes.
     */
    private com.ibm.websphere.wmm.datatype.Attributes iWmmAttributes = null;

    /**
     * Looks up a member by DN. DN and member DN are written only when still null, so a value set
     * by the caller beforehand wins over the one derived here.
     */
    public LdapBean findByDN(String DN, StringSet wmmAttributeNames, boolean retrieveMbrAttrs, boolean retrieveMbrshipAttr)
        throws WMMException {
        final String METHODNAME = "LdapBean findByDN(String DN, StringSet wmmAttributeNames)";
        // Trace calls are guarded so the message parameters are built only when level 4 is
        // loggable.
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(DN, wmmAttributeNames));

        getLdapConfigManager().getExtIdName();
        //get the attributes to retrieve
        String[] attributesToReturn = getLdapRepository().getAttributeNames(getMemberType(), wmmAttributeNames, true, true, retrieveMbrAttrs, retrieveMbrshipAttr);
        //get attributes from member
        Attributes retrievedAttrs = getLdapRepository().getAttributes(DN, attributesToReturn);

        //set object class
        setObjectClassAttribute(LdapHelper.getObjectClassAttribute(retrievedAttrs));
        //set member type
        short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
        // The member type given to getAttributeNames above was the bean's earlier one. It is now
        // replaced by the type derived from the entry's object class.
        setMemberType(memberType);
        //set DN, External ID, and memberDN
        DN = LdapHelper.formatDN(DN);
        setExtId(getLdapRepository().getExtId(DN, retrievedAttrs));
        if (getMemberDN() == null) {
            setMemberDN(getLdapRepository().getMemberDN(memberType, DN, retrievedAttrs));
        }
        if (getDN() == null) {
            setDN(DN);
        }
        iLdapAttributes = retrievedAttrs;
        iWmmAttributes = getLdapRepository().getWmmAttributes(DN, memberType, retrievedAttrs, wmmAttributeNames);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(this));
        return this;
    }


    /**
     * Looks up a member by external ID and fills only the identity fields. The attribute fields
     * keep whatever they held before.
     */
    public LdapBean findByExtId(String extId) throws WMMException {
        final String METHODNAME = "LdapBean findByExtId(String extId)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(extId));

        //optimization if external ID is DN.  do a findByDN instead
        if (getLdapConfigManager().isExtIdDN()) {
            // && binds tighter than ||, so this reads (member DN set and RDN types equal) or
            // translation off. A DN set here is kept by findByDN's only-if-null rule.
            if (getMemberDN() != null && getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() || !getLdapConfigManager().isTranslateRDN()) { 
                setDN(getLdapRepository().getDN(getMemberDN())); //translate it
            }
            // The external ID is itself the DN, so the DN lookup is used directly.
            return findByDN(extId);            
        } else {
            Attributes attrs = null;
            // An empty name set means only the attributes the flags add are requested.
            String attributesToReturn[] = getLdapRepository().getAttributeNames(getMemberType(), StringSet.Factory.getInstance(), false, true, false, false);
            try {
                attrs = getLdapConnection().getAttributesByExtId(extId, attributesToReturn);
                // A null result means no entry has this external ID. The MemberNotFoundException
                // is not a NamingException, so the catch below lets it pass.
                if (attrs == null) {
                    MemberNotFoundException ex = new MemberNotFoundException("_ERR_EXT_ID_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(extId));
                    throw ex;
                }

                //set object class and member type
                setObjectClassAttribute(LdapHelper.getObjectClassAttribute(attrs));
                short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
                setMemberType(memberType);
                // This local DN comes from the entry itself. The trace reports it even when
                // getDN() kept an earlier value.
                String DN = LdapHelper.getDNFromAttributes(attrs);
                if (getDN() == null) {                  
                    setDN(DN);
                }
                setExtId(extId);
                // The member DN is derived from getDN(), which may be a DN set before this call
                // rather than the one just found.
                if (getMemberDN() == null)                
                  setMemberDN(getLdapRepository().getMemberDN(memberType, getDN(), attrs));
                if (WMMTrace.isLoggable(4L))
                    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(DN, new Short(memberType)));
                return this;
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }
    }


    /**
     * Same as findByExtId(String), but it also stores the requested attributes in both attribute
     * fields.
     */
    public LdapBean findByExtId(String extId, StringSet wmmAttributeNames, boolean retrieveMbrAttrs, boolean retrieveMbrshipAttr)
        throws WMMException {
        final String METHODNAME = "LdapBean findByExtId(String extId, StringSet wmmAttributeNames)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(extId, wmmAttributeNames));

        //optimization if external ID is DN.  do a findByDN instead
        if (getLdapConfigManager().isExtIdDN()) {
            // Same precedence as in findByExtId(String): (member DN set and RDN types equal) or
            // translation off.
            if (getMemberDN() != null && getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() || !getLdapConfigManager().isTranslateRDN()) { 
                setDN(getLdapRepository().getDN(getMemberDN())); //translate it
            }
            return findByDN(extId, wmmAttributeNames, retrieveMbrAttrs, retrieveMbrshipAttr);            
        } else {
            Attributes attrs = null;
            String attributesToReturn[] = getLdapRepository().getAttributeNames(getMemberType(), wmmAttributeNames, false, true, retrieveMbrAttrs, retrieveMbrshipAttr);
            try {
                attrs = getLdapConnection().getAttributesByExtId(extId, attributesToReturn);
                if (attrs == null) {
                    MemberNotFoundException ex = new MemberNotFoundException("_ERR_EXT_ID_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(extId));
                    throw ex;
                }

                //set object class and member type
                setObjectClassAttribute(LdapHelper.getObjectClassAttribute(attrs));
                short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
                setMemberType(memberType);
                String DN = LdapHelper.getDNFromAttributes(attrs);
                if (getDN() == null) {
                    setDN(DN);
                }
                setExtId(extId);
                if (getMemberDN() == null)
                  setMemberDN(getLdapRepository().getMemberDN(memberType, getDN(), attrs));   
                iLdapAttributes = attrs;
                // WMM attributes are built from the entry's own DN, not from getDN().
                iWmmAttributes = getLdapRepository().getWmmAttributes(DN, memberType, attrs, wmmAttributeNames);
                if (WMMTrace.isLoggable(4L))
                    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(DN, new Short(memberType)));
                return this;
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }
    }

    /**
     * Looks up a member by member DN. When RDN types match or translation is off, the mapped DN
     * names the entry directly. Otherwise the directory is searched by it.
     */
    public LdapBean findByMemberDN(String memberDN) throws WMMException {
        final String METHODNAME = "LdapBean findByMemberDN(String memberDN)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberDN));
        //get DN from Member DN
        String tempDN = getLdapRepository().getDN(memberDN);
        if (getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() || !getLdapConfigManager().isTranslateRDN()) {
            return findByDN(tempDN);
        } else {
            Attributes attrs = null;
            // The name set is empty, so only flag-driven attributes come back.
            String attributesToReturn[] = getLdapRepository().getAttributeNames(getMemberType(), StringSet.Factory.getInstance(0), true, true, false, false);
            try {
                //search ldap by memberDN
                attrs = getLdapConnection().getAttributesByMemberDN(tempDN, attributesToReturn);
                if (attrs == null) {
                    MemberNotFoundException ex = new MemberNotFoundException("_ERR_MEMBER_DN_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberDN));
                    throw ex;
                }

                //set object class and member type
                setObjectClassAttribute(LdapHelper.getObjectClassAttribute(attrs));
                short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
                setMemberType(memberType);
                String DN = LdapHelper.getDNFromAttributes(attrs);
                // Unlike the external-ID path, DN and member DN are overwritten unconditionally
                // here.
                setDN(DN);
                setExtId(getLdapRepository().getExtId(DN, attrs));
                // The caller's member DN is kept as given, not the mapped tempDN.
                setMemberDN(memberDN);
                // Only the raw attributes are stored. iWmmAttributes is not touched on this path.
                iLdapAttributes = attrs;
                if (WMMTrace.isLoggable(4L))
                    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(DN, new Short(memberType)));
                return this;
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }
    }


    /**
     * Same as findByMemberDN(String), but it requests wmmAttributeNames and also builds
     * iWmmAttributes.
     */
    public LdapBean findByMemberDN(String memberDN, StringSet wmmAttributeNames, boolean retrieveMbrAttrs, boolean retrieveMbrshipAttr)
        throws WMMException {
        final String METHODNAME = "findByMemberDN(String memberDN, StringSet wmmAttributeNames)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberDN, wmmAttributeNames));

        //get DN from Member DN
        String tempDN = getLdapRepository().getDN(memberDN);
        //If translate is false or the attributes are same for rdn and wmm....
        if (getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() || !getLdapConfigManager().isTranslateRDN()) {
            return findByDN(tempDN, wmmAttributeNames, retrieveMbrAttrs, retrieveMbrshipAttr);
        } else {
            String attributesToReturn[] = getLdapRepository().getAttributeNames(getMemberType(), wmmAttributeNames, true, true, retrieveMbrAttrs, retrieveMbrshipAttr);
            try {
                //search ldap by memberDN
                Attributes attrs = getLdapConnection().getAttributesByMemberDN(tempDN, attributesToReturn);
                if (attrs == null) {
                    MemberNotFoundException ex = new MemberNotFoundException("_ERR_MEMBER_DN_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberDN));
                    throw ex;
                }

                //set object class and member type
                setObjectClassAttribute(LdapHelper.getObjectClassAttribute(attrs));
                short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
                setMemberType(memberType);
                String DN = LdapHelper.getDNFromAttributes(attrs);
                setDN(DN);
                setExtId(getLdapRepository().getExtId(DN, attrs));
                setMemberDN(memberDN);
                iLdapAttributes = attrs;
                iWmmAttributes = getLdapRepository().getWmmAttributes(DN, memberType, attrs, wmmAttributeNames);
                if (WMMTrace.isLoggable(4L))
                    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(DN, new Short(memberType)));
                return this;
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }

    }

    /**
     * The external ID takes precedence over the member DN. The identifier is stored before either
     * lookup runs.
     */
    public LdapBean findByMemberId(ExternalMemberIdentifier memberId) throws WMMException, InvalidArgumentException {
        final String METHODNAME = "LdapBean findByMemberId(ExternalMemberIdentifier memberId)";
        //memberId can be ext ID or member DN
        setMemberId(memberId);
        // Any not-found from either path, including _ERR_EXT_ID_NOT_FOUND and
        // _ERR_MEMBER_DN_NOT_FOUND, is rethrown as _ERR_MEMBER_NOT_FOUND carrying the whole
        // identifier. The original exception is not chained.
        try {
            if (memberId.getMemberExtId() != null) {
                return findByExtId(memberId.getMemberExtId());
            } else if (memberId.getMemberDN() != null) {
                return findByMemberDN(memberId.getMemberDN());                
            } else {
                //user not found
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberId));
            }
        } catch (MemberNotFoundException e) {
            //user not found
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberId));
        }
    }

    /**
     * Same precedence and not-found mapping as findByMemberId(ExternalMemberIdentifier), passing
     * the attribute request through.
     */
    public LdapBean findByMemberId(ExternalMemberIdentifier memberId, StringSet wmmAttributeNames, boolean retrieveMbrAttrs, boolean retrieveMbrshipAttr) throws WMMException, InvalidArgumentException {
        final String METHODNAME = "LdapBean findByMemberId(ExternalMemberIdentifier memberId, StringSet wmmAttributeNames)";
        //memberId can be ext ID or member DN
        setMemberId(memberId);
        try {
            if (memberId.getMemberExtId() != null) {
                return findByExtId(memberId.getMemberExtId(), wmmAttributeNames, retrieveMbrAttrs, retrieveMbrshipAttr);
            } else if (memberId.getMemberDN() != null) {
                return findByMemberDN(memberId.getMemberDN(), wmmAttributeNames, retrieveMbrAttrs, retrieveMbrshipAttr);                
            } else {
                //user not found
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberId));
            }
        } catch (MemberNotFoundException e) {
            //user not found
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberId));
        }
    }

    /**
     * Looks up a group by DN, either from the group cache or from the directory. A non-group entry
     * raises MemberTypeNotSupportedException.
     */
    public LdapBean findGroupByDN(String DN, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs) throws MemberNotFoundException, MemberTypeNotSupportedException, WMMException {
        final String METHODNAME = "LdapBean findGroupByDN(String DN, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(DN, wmmAttributeNames, new Boolean(returnGroupMemberAttrs)));

        Attributes attrs = null;
        if (getLdapConfigManager().isCacheGroups()) {
            // The last flag to getGroupAttributes is true only when the bean has no member DN yet.
            String[] attrNames = getLdapRepository().getAttributeNames(getMemberType(), wmmAttributeNames, false, true, returnGroupMemberAttrs, false);
            //now retrieve the cached group attributes
            attrs = getGroupCache().getGroupAttributes(DN, attrNames, false, true, getMemberDN() == null);

            //no group attributes: the operation is not supported for this member
            if (attrs == null) {
                MemberTypeNotSupportedException ex = new MemberTypeNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED", "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(METHODNAME, new Short(getMemberType())));
                throw ex;
            }
            //set object class, member type (group), external id, DN and member DN
            setObjectClassAttribute(LdapHelper.getObjectClassAttribute(attrs));
            // The type is set to group without checking object class. It is the same value the
            // uncached branch requires.
            setMemberType((short) 1);
            setExtId(getLdapRepository().getExtId(DN, attrs));        

            if (getDN() == null) {
                setDN(DN);
            }
            if (getMemberDN() == null)
                setMemberDN(LdapHelper.getMemberDNFromAttributes(attrs));
            iLdapAttributes = attrs;
        } else {
            getLdapConfigManager().getExtIdName();

            //get attributes to retrieve
            String[] attributesToReturn = getLdapRepository().getAttributeNames(getMemberType(), wmmAttributeNames, true, true, returnGroupMemberAttrs, false);
            //get attributes from member 
            attrs = getLdapRepository().getAttributes(DN, attributesToReturn);
            //set objectClass
            setObjectClassAttribute(LdapHelper.getObjectClassAttribute(attrs));
            //set member type; only groups are supported here
            short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
            // The check runs before setMemberType, so the exception reports the bean's earlier
            // type. The object class has already been overwritten by then.
            if (memberType != 1) {
                MemberTypeNotSupportedException ex = new MemberTypeNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED", "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(METHODNAME, new Short(getMemberType())));
                throw ex;
            }
            setMemberType(memberType);

            // Only this branch formats the DN. The cached branch uses the DN as passed.
            DN = LdapHelper.formatDN(DN);
            //set external id
            setExtId(getLdapRepository().getExtId(DN, attrs));
            //set member DN.
            if (getMemberDN() == null) {
                setMemberDN(getLdapRepository().getMemberDN(memberType, DN, attrs));
            }
            if (getDN() == null) {
                setDN(DN);
            }
            iLdapAttributes = attrs;
        }
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(this));
        return this;
    }
}
