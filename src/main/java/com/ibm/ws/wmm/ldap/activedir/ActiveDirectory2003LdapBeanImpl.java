/*
 * Creates directory entries for the 2003 variant in two steps. userAccountControl is taken out of
 * the attribute set, the entry is created without it, and the value is then written with a replace
 * update. Not-found and already-exists errors from either step are rethrown as new exceptions that
 * carry this class's message keys, with the parent DN or the member DN as the parameter.
 */
package com.ibm.ws.wmm.ldap.activedir;

import com.ibm.websphere.wmm.exception.MemberAlreadyExistsException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.ldap.LdapFactory;
import com.ibm.ws.wmm.ras.WMMMessageHelper;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * The active directory service 2003 support implementation of the LdapBean interface.
 */
public class ActiveDirectory2003LdapBeanImpl extends ActiveDirectoryLdapBeanImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.activedir.ActiveDirectory2003LdapBeanImpl";
    
    /**
     * The attribute ID that create removes before creating the entry and applies afterwards in its
     * own update.
     */
    public final static String AD_ATTR_USER_ACCOUNT_CONTROL = "userAccountControl";
    
    /**
     * @param ldapFactory
     */
    public ActiveDirectory2003LdapBeanImpl(LdapFactory ldapFactory) {
        super(ldapFactory);
    }

    /**
     * @param ldapFactory
     * @param undo
     */
    public ActiveDirectory2003LdapBeanImpl(LdapFactory ldapFactory, boolean undo) {
        super(ldapFactory, undo); 
    }

    /* (non-Javadoc)
     * @see com.ibm.ws.wmm.ldap.activedir.ActiveDirectoryLdapBeanImpl#create(java.lang.String, javax.naming.directory.Attributes)
     */
    protected void create(String DN, Attributes attributes)
            throws WMMException
    {
        final String METHODNAME = "void create(String DN, javax.naming.directory.Attributes attributes)";
        // The remove changes the caller's Attributes, so once create has run the passed set no
        // longer holds userAccountControl. The result is null when the attribute was not supplied.
        Attribute accCtrl = attributes.remove(ActiveDirectory2003LdapBeanImpl.AD_ATTR_USER_ACCOUNT_CONTROL);
         
        try
        {
            getLdapRepository().create(DN, attributes);
            
            // The second request is only made when the caller supplied userAccountControl.
            if(accCtrl!=null) {
                Attributes accCtrlAttrs = new BasicAttributes();
                accCtrlAttrs.put(accCtrl);
                // REPLACE_ATTRIBUTE overwrites whatever value the entry received at creation.
                // Exceptions from this update reach the same catch blocks as the create call.
                getLdapRepository().update(DN, DirContext.REPLACE_ATTRIBUTE, accCtrlAttrs);
            }
        }
        catch(MemberNotFoundException mnf)
        {
            // The message parameter is the parent of getMemberDN(), not the DN argument.
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 
                                              CLASSNAME, 
                                              METHODNAME,
                                              WMMMessageHelper.generateMsgParms(getLdapRepository().getParentDN(getMemberDN())));
        }
        catch(MemberAlreadyExistsException maee)
        {
            // A duplicate is reported with getMemberDN() as the parameter. Other WMMExceptions
            // pass through unchanged.
            throw new MemberAlreadyExistsException("_ERR_MEMBER_ALREADY_EXISTS", 
                                                   CLASSNAME, 
                                                   METHODNAME,
                                                   WMMMessageHelper.generateMsgParms(getMemberDN()));
        }

    }
}
