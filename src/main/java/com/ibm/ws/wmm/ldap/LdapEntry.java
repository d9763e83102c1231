package com.ibm.ws.wmm.ldap;

import com.ibm.ws.wmm.plugin.PluginEntry;
import com.ibm.ws.wmm.plugin.PluginHelper;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttribute;

/**
 * <p>
 * Name: LdapEntry
 * </p>
 * 
 * <p>
 * Description: This holds the LDAP settings of one member type.
 * </p>
 * 
 * @ibm-api
 *
 */
public class LdapEntry extends PluginEntry
{
    /**
     * The name of this class.
     */
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.LdapEntry";

    /**
     * Set of attribute types used for RDN naming.
     */
    private String[] iRDNAttrTypes = null;
    
    /**
     * List of all required obejct classes for this ldap entry.
     */
    private List iObjectClass = new ArrayList();

    /**
     * List of all optional(auxiliary) object classes for this ldap entry.
     */
    private List iAuxObjectClass = new ArrayList();

    /**
     * List of all define object classes for this ldap entry.
     */
    private List iDefineObjectClass = new ArrayList();

    /**
     * Jndi attribute objec storing all create time object classes.
     */
    private Attribute iCreateObjectClass = null;
    
    /**
     * Bases for searching.
     */
    private String[] iSearchBases = null;

    /**
     * Search filter for this ldap entry.
     */
    private String iSearchFilter = null;
    
    /**
     * Constructor.
     * @param aiMemberType short
     */
    public LdapEntry(short aiMemberType)
    {
        // The entry starts with no RDN types, no search bases and empty object class lists.
        super(aiMemberType);
    }

    /**
     * Adds one auxiliary object class for this entry type.
     * @param aObjectClass java.lang.String
     * @return java.lang.boolean
     */
    public boolean addAuxObjectClass(String aObjectClass)
    {
        // Null or blank input adds nothing but still returns true. addObjectClass(String) returns
        // false for the same input.
        if ((aObjectClass == null) || (aObjectClass.trim().length() <= 0))
        {
            return true;
        }
        // Converts the entry's object classes to small letter.
        String auxObjCls = aObjectClass.toLowerCase();

        // An auxiliary class also goes into the main list, so getCreateClasses and
        // getCreateObjectClass include it. Duplicates are not filtered out.
        iObjectClass.add(auxObjCls);
        return iAuxObjectClass.add(auxObjCls);
    }

    /**
     * Adds a list of auxiliary object class for this entry type.
     * @param auxObjectClasses java.util.List
     * @return java.lang.boolean
     */
    public boolean addAuxObjectClass(List auxObjectClasses)
    {
        // Null or empty input returns false. Each element must be a non-null String, or the cast
        // or toLowerCase throws.
        if ((auxObjectClasses != null) && (auxObjectClasses.size() > 0))
        {
            for (int i = 0; i < auxObjectClasses.size(); i++)
            {
                String auxObjCls = ((String) auxObjectClasses.get(i)).toLowerCase();
                iAuxObjectClass.add(auxObjCls);
                iObjectClass.add(auxObjCls);
            }

            return true;
        }

        return false;
    }

    /**
     * Adds one or more ';'-separated define object classes for this entry type.
     * @param aObjectClass java.lang.String
     * @return java.lang.boolean, always true
     */
    public boolean addDefineObjectClass(String aObjectClass)
    {
        // Ignore null or blank input
        if ((aObjectClass != null) && (aObjectClass.trim().length() > 0))
        {
            // StringTokenizer skips empty tokens, so "a;;b" yields "a" and "b". Lowercasing
            // happens before the split.
            StringTokenizer stObjCls = new StringTokenizer(
                aObjectClass.toLowerCase(), LdapConstants.LDAP_MULTI_VALUE_SEPARATOR);

            while (stObjCls.hasMoreTokens())
            {
                String objectClass = stObjCls.nextToken();
                if (objectClass != null)
                {
                    objectClass = objectClass.trim();
                    if (objectClass.length() > 0)
                    {
                        iDefineObjectClass.add(objectClass);
                    }
                }
            }
            // The filter is rebuilt on every addition. Any filter set earlier through
            // setSearchFilter is replaced.
            initializeSearchFilter();
        }

        return true;
    }

    /**
     * Adds a list of define object classes for this entry type.
     * @param defineObjectClasses java.util.List
     * @return java.lang.boolean
     */
    public boolean addDefineObjectClass(List defineObjectClasses)
    {
        if ((defineObjectClasses != null) && (defineObjectClasses.size() > 0))
        {
            for (int i = 0; i < defineObjectClasses.size(); i++)
            {
                // Unlike the String overload, elements are neither split on ";" nor trimmed.
                iDefineObjectClass.add(((String) defineObjectClasses.get(i)).toLowerCase());
            }

            initializeSearchFilter();
            return true;
        }

        return false;
    }

    /**
     * Adds a single object class.
     * @param aObjectClass java.lang.String
     * @return java.lang.boolean
     */
    public boolean addObjectClass(String aObjectClass)
    {
        if ((aObjectClass != null) && (aObjectClass.trim().length() > 0))
        {
            // Converts the entry's object classes to small letter.
            return iObjectClass.add(aObjectClass.toLowerCase());
        }

        return false;
    }

    /**
     * Adds a list of object class.
     * @param objectClass java.util.List
     * @return java.lang.boolean
     */
    public boolean addObjectClass(List objectClass)
    {
        if ((objectClass != null) && (objectClass.size() > 0))
        {
            for (int i = 0; i < objectClass.size(); i++)
            {
                iObjectClass.add(((String) objectClass.get(i)).toLowerCase());
            }

            return true;
        }

        return false;
    }

    /**
     * Gets all auxiliary object classes for this entry type.
     * @return java.util.List
     */
    public List getAuxObjectClasses()
    {
        return iAuxObjectClass;
    }

    /**
     * Gets all object class attribute for later use in creating entry.
     * @return javax.naming.directory.Attribute
     */
    public Attribute getCreateObjectClass()
    {
        // Built once on first call and cached. Object classes added later never appear in the
        // returned attribute.
        if (iCreateObjectClass == null)
        {
            iCreateObjectClass = new BasicAttribute(LdapConstants.LDAP_ATTR_OBJECTCLASS);
            for (int i = 0; i < iObjectClass.size(); i++)
            {
                iCreateObjectClass.add(iObjectClass.get(i));
            }
        }

        return iCreateObjectClass;
    }

    /**
     * Get all object classes for creating an entry. Both auxiliary and
     * structural object classes are included.
     * @return java.util.List
     */    
    public List getCreateClasses()
    {
        // Returns the live list, not a copy, so changes made by the caller change this entry.
        return iObjectClass;    
    }

    /**
     * Gets all define object classes for this entry type.
     * @return java.util.List
     */
    public List getDefineObjectClasses()
    {
        return iDefineObjectClass;
    }

    /**
     * Gets all required object class for this entry type.
     * @return java.util.List
     */
    public List getObjectClass()
    {
        return iObjectClass;
    }

    /**
     * Gets the attribute types used for RDN naming.
     * @return java.lang.String[]
     */
    public String[] getRDNAttrTypes()
    {
        return iRDNAttrTypes;
    }

    /**
     * Sets the attribute types used for RDN naming.
     *
     * @param aszRDNAttrTypes java.lang.String[]
     */
    public void setRDNAttrTypes(String[] aszRDNAttrTypes)
    {
        iRDNAttrTypes = aszRDNAttrTypes;
    }

    /**
     * Sets the search base DNs for this ldap entry.
     * @param searchBases java.lang.String[]
     */    
    public void setSearchBases(String[] searchBases)
    {
        iSearchBases = PluginHelper.getSuperNodes(searchBases);
    }

    /**
     * Gets the search base DNs for this ldap entry.
     * @return java.lang.String[]
     */    
    public String[] getSearchBases()
    {
        return iSearchBases;
    }
    
    /**
     * Sets the search filter for entry type.
     * @param filter java.lang.String
     */    
    public void setSearchFilter(String filter)
    {
        final String METHODNAME = "setSearchFilter(String filter)";
        if (filter != null)
        {
            filter = filter.trim();
            if (filter.length() > 0)
            {
                // Adds parentheses unless the filter already starts with '(' and ends with ')'.
                // "objectclass=person" becomes "(objectclass=person)". Null or blank input leaves
                // the current filter as it is.
                if ((filter.charAt(0) != '(')
                                             || (filter.charAt((filter.length() - 1)) != ')'))
                {
                    filter = new StringBuffer().append("(").append(filter).append(")").toString();
                }
                iSearchFilter = filter;
            }
        }
        
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.trace(4L,
                           CLASSNAME, METHODNAME, new StringBuffer().append("Search fitler for member type ").append(getMemberType()).append(": ").append(iSearchFilter).toString());    
            
        }
    }
    
    /**
     * Gets the search filter for entry type.
     * @return java.lang.String 
     */    
    public String getSearchFilter()
    {
        // Only null triggers a build. An empty result is stored as "", so later calls return it
        // without rebuilding.
        if (iSearchFilter == null)
        {
            initializeSearchFilter();
        }
        return iSearchFilter;
    }
    
    
    /**
     * Initialize the search filter with define object classes
     */
    private void initializeSearchFilter()
    {
        final String METHODNAME = "initializeSearchFilter()";
        
        // No define classes gives "", never null, so getSearchFilter does not rebuild on every
        // call.
        if (iDefineObjectClass == null || iDefineObjectClass.size() == 0)
        {
            iSearchFilter = "";
            return;
        }

        int n = iDefineObjectClass.size();
        StringBuffer filterBuffer = new StringBuffer(n * LdapConstants.LDAP_OBJCLS_FILTER_ESTIMATED_SIZE);
        // One class gives "(objectClass=person)". Two give
        // "(|(objectClass=person)(objectClass=group))". Class names go in without escaping.
        if (n > 1)
        {
            filterBuffer.append("(|");
        }
        
        for (int i = 0; i < n; i++)
        {
            filterBuffer.append("(").
                    append(LdapConstants.LDAP_ATTR_OBJECTCLASS).
                    append(LdapConstants.LDAP_DN_EQUAL).
                    append(iDefineObjectClass.get(i)).
                    append(")");
        }
        
        if (n > 1)
        {
            filterBuffer.append(")");
        }
        iSearchFilter = filterBuffer.toString();        
    }
    
    public String toString()
    {
        StringBuffer result = new StringBuffer();
        result.append(super.toString()).append("\n");
        
        if (iRDNAttrTypes != null) {
            for (int i = 0; i < iRDNAttrTypes.length; i++) {
            	result.append("RDNAttrTypes:").append(iRDNAttrTypes[i]).append(", ");
            }
        }
        result.append("objectClass:").append(iObjectClass).append(", ");
        result.append("auxObjectClass:").append(iAuxObjectClass).append(", ");
        result.append("defineObjectClass:").append(iDefineObjectClass);
        
        return result.toString();        
    }
}
