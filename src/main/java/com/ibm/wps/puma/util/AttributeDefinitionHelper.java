package com.ibm.wps.puma.util;

import com.ibm.portal.um.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionIterator;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class abstracts attribute definition specifics.
 */
public class AttributeDefinitionHelper
{

    /** Copyright statement */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and "
            + "5655-M44, (C) Copyright Example Vendor 2001, 2006 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * All state is loaded once by the private constructor and replaced only by reload. Callers
     * reach the single instance through getInstance.
     */
    private static final Logger cLogger =
        LogManager.getLogManager().getLogger(AttributeDefinitionHelper.class);

    /** Map storing the attribute definitions for users */
    private Map iUserDefinitions = new HashMap();

    /** Map storing the attribute definitions for groups */
    private Map iGroupDefinitions = new HashMap();

    /** List of User Attributes */
    private List iUserAttributes = null;

    /** List of group attributes */
    private List iGroupAttributes = null;

    /** List of required user attributes */
    private List iRequiredUserAttributes = new ArrayList();

    /** List of required group attributes */
    private List iRequiredGroupAttributes = new ArrayList();
    
    /** List of user attributes which are member identifiers */
    private List iUserMemberAttributes = new ArrayList();

    /** List of grooup attributes which are member identifiers */
    private List iGroupMemberAttributes = new ArrayList();

    /** The instantiated instance of ourselves as a singleton. */
    private static AttributeDefinitionHelper cInstance = null;

    /** Whether the constructor loaded all definitions */
    private boolean iLoaded = false;
    
    /** Used for synchronising */
    private static String initialized = new String();

    /**
     * Answers whether a particular attribute exists for the Person (User)
     * class.
     *
     * @param aName  The name of the attribute to be checked.
     *
     * @return True if exists, false otherwise.
     */
    public boolean existsForUser(String aName)
    {
        return iUserDefinitions.containsKey(aName);
    }

    /**
     * Answers whether a particular attribute exists for the Group
     * class.
     *
     * @param aName  The name of the attribute to be checked.
     *
     * @return True if exists, false otherwise.
     */
    public boolean existsForGroup(String aName)
    {
        return iGroupDefinitions.containsKey(aName);
    }

    /**
     * Gets list of Requred Users attributes
     *
     * @return A List containing the required user attributes.
     */
    public List getRequiredUserAttributes()
    {
        // Returns a copy so callers cannot alter the cached list. Reload replaces the field rather
        // than mutating it, so copies handed out earlier keep the old names.
        return (List) ((ArrayList) iRequiredUserAttributes).clone();
    }

    /**
     * Gets list of Requred Group attributes
     *
     * @return A List containing the required group attributes.
     */
    public List getRequiredGroupAttributes() 
    {
        return (List) ((ArrayList) iRequiredGroupAttributes).clone();
    }

    /**
     * Answers all attributes names for PERSON.
     *
     * @return A List of all names for PERSON.
     */
    public List getUserAttributes()
    {
        // The name list is built from the map's keys on the first call and then cached. Reload
        // sets it back to null, so the next call rebuilds it from the new map. Its order follows
        // HashMap iteration and is not stable between loads.
        if (iUserAttributes == null)
        {
            iUserAttributes = new ArrayList(iUserDefinitions.keySet());
        }
        return (List) ((ArrayList) iUserAttributes).clone();
    }

    /**
     * Answers all attributes for GROUP.
     *
     * @return A List of all definitions for GROUP.
     */
    public List getGroupAttributeDefinitions()
    {
        // A fresh list on each call, but the AttributeWrapper elements are the same objects held
        // in the map.
        return new ArrayList(iGroupDefinitions.values());
    }

    /**
     * Answers all attributes for USER.
     *
     * @return A List of all definitions for USER.
     */
    public List getUserAttributeDefinitions()
    {
        return new ArrayList(iUserDefinitions.values());
    }
    
    /**
     * Answers all attributes names for GROUP.
     *
     * @return A List of all names for GROUP.
     */
    public List getGroupAttributes()
    {
        if (iGroupAttributes == null)
        {
            iGroupAttributes = new ArrayList(iGroupDefinitions.keySet());
        }
        return (List) ((ArrayList) iGroupAttributes).clone();
    }

    /**
     * Answers whether a group attribute is a member identifier.
     *
     * @param aName  The name of the attribute to be checked.
     *
     * @return True if member attribute, False otherwise.
     */
    public boolean isGroupAttributeMemberIdentifier(String aName)
    {
        // A linear scan of the list using String equality, so the lookup is case-sensitive and
        // matches names exactly as the definitions supplied them.
        return iGroupMemberAttributes.contains(aName);
    }

    /**
     * Answers whether a user attribute is a member identifier.
     *
     * @param aName  The name of the attribute to be checked.
     *
     * @return True if member attribute, False otherwise.
     */
    public boolean isUserAttributeMemberIdentifier(String aName)
    {
        return iUserMemberAttributes.contains(aName);
    }

    /**
     * Answers whether a particular user attribute is multi-valued.
     *
     * @param aName  The name of the attribute to be checked.
     *
     * @return True if is multi-valued, False otherwise.
     */
    public boolean isUserAttributeMultiValued(String aName)
    {
        return isAttributeMultiValued(aName, iUserDefinitions);
    }

    /**
     * Answers whether a particular group attribute is multi-valued.
     *
     * @param aName  The name of the attribute to be checked.
     *
     * @return True if is multi-valued, False otherwise.
     */
    public boolean isGroupAttributeMultiValued(String aName)
    {
        return isAttributeMultiValued(aName, iGroupDefinitions);
    }

    /**
     * Answers whether a particular user attribute is read-only.
     *
     * @param aName  The name of the attribute to be checked.
     *
     * @return True if is read-only, False otherwise.
     */
    public boolean isUserAttributeReadOnly(String aName)
    {
        return isAttributeReadOnly(aName, iUserDefinitions);
    }

    /**
     * Answers whether a particular group attribute is read-only.
     *
     * @param aName  The name of the attribute to be checked.
     *
     * @return True if is read-only, False otherwise.
     */
    public boolean isGroupAttributeReadOnly(String aName)
    {
        return isAttributeReadOnly(aName, iGroupDefinitions);
    }

    /**
     * Answers whether a particular attribute is multi-valued.
     *
     * @param aName  The name of the attribute to be checked.
     * @param aMap    The Map to check against.
     *
     * @return True if is multi-valued, False otherwise.
     */
    private boolean isAttributeMultiValued(String aName, Map aMap)
    {
        // Unknown names answer false rather than throwing.
        Object attributeDefinition = aMap.get(aName);
        if (attributeDefinition == null)
        {
            return false;
        }
        return ((AttributeDefinition) attributeDefinition).isMultiValued();
    }

    /**
     * Answers whether a particular attribute is read-only.
     *
     * @param aName  The name of the attribute to be checked.
     * @param aMap    The Map to check against.
     *
     * @return True if is read-only, False otherwise.
     */
    private boolean isAttributeReadOnly(String aName, Map aMap)
    {
        Object attributeDefinition = aMap.get(aName);
        if (attributeDefinition == null)
        {
            return false;
        }
        return ((AttributeDefinition) attributeDefinition).isReadOnly();
    }
    
    /**
     * Answers the current instance of AttributeDefinitionHelper. This does
     * not need to be cloned.
     *
     * @return The current instance of AttributeDefinitionHelper.
     */ 
    public static AttributeDefinitionHelper getInstance()
    {
        // The lock is a String created with new String(), so interning cannot share it with other
        // code. Only the first caller that loads fully keeps the instance. Because the constructor
        // calls PumaService while the lock is held, concurrent first callers wait for that load.
        synchronized (initialized)
        {
            if (cInstance == null)
            {
                AttributeDefinitionHelper helper = new AttributeDefinitionHelper();
                if (!helper.iLoaded)
                    return helper;
                cInstance = helper;
            }
        }

        return cInstance;
    }

    /**
     * Default Ctr
     */
    private AttributeDefinitionHelper()
    {
        if (cLogger.isLogging(110))
        {
            cLogger.entry(110, "AttributeDefinitionHelper");
        }

        // This one service supplies both the user and group definition sets. Each set is fetched
        // twice below, once for the map and once for the required names.
        PumaService ps =
        (PumaService)ServiceManager.getService(PumaService.class, true);
        try
        {
            // Code 1 is passed for every group call and 0 for every user call. Each wrapper keeps
            // its code for isRequired, so processing and required-assembly for the same kind must
            // use the same value.
            processAttributeDefinitions(iGroupDefinitions, iGroupMemberAttributes, 
                ps.getGroupAttributeDefinitions(),
                    (short) 1);
            processAttributeDefinitions(iUserDefinitions, iUserMemberAttributes,
                ps.getUserAttributeDefinitions(),
                    (short) 0);
            this.assembleRequiredAttributes(
                iRequiredUserAttributes,
                ps.getUserAttributeDefinitions(),
                (short) 0);
            this.assembleRequiredAttributes(
                iRequiredGroupAttributes,
                ps.getGroupAttributeDefinitions(),
                    (short) 1);
            iLoaded = true;
        }
        catch (DataBackendException dbe)
        {
            // On a DataBackendException the instance is still created, but getInstance does not
            // keep it. The maps and lists keep whatever entries were added before the failure,
            // possibly none.
            if (cLogger.isLogging(110))
            {
                cLogger.text(
                    110,
                    "AttributeDefinitionHelper",
                    "Exception occurred during attribute retrieval"
                        + dbe.getLocalizedMessage());
                cLogger.exit(110, "AttributeDefinitionHelper");
            }
        }

        if (cLogger.isLogging(110))
        {
            cLogger.exit(110, "AttributeDefinitionHelper");
        }
    }

    /**
     * Wraps the passed in attribute definitions, adding them to the passed in
     *         Map and collecting the names of the member identifiers.
     *
     * @param aDefinitions          A Map to add the Attribute definitions to.
     * @param aMemberAttributeList  A List to add the member identifiers to.
     * @param aDefinitionsSet       The Set to build the Map
     * @param aMemberType           The member type
     */
    private void processAttributeDefinitions(Map aDefinitions, 
                                             List aMemberAttributeList, 
                                             AttributeDefinitionSet aDefinitionsSet,
                                             short aMemberType)
    {
        // Entries are keyed by attribute name. A repeated name replaces the earlier wrapper in the
        // map, but the member list gets that name once per occurrence.
        AttributeDefinitionIterator attrIter = aDefinitionsSet.iterator();

        while (attrIter.hasNext())
        {
            com.ibm.websphere.wmm.datatype.AttributeDefinition ad =
                attrIter.next();

            AttributeWrapper attribute =
                new AttributeWrapper(ad, aMemberType);
            aDefinitions.put(attribute.getName(), attribute);
            // Every definition must carry datatype meta data, since the result of getType is
            // dereferenced here.
            if (attribute.getType().equals(
                            "MEMBERIDENTIFIER"))
            {
                aMemberAttributeList.add(attribute.getName());
            }
        }
    }

    /**
     * Assembles the names of the attributes whose "requiredForMemberTypes"
     *         meta data contains the passed in member type.
     *
     * @param aRequiredAttributes  The List of required attributes.
     * @param aDefinitions         The Set to examine.
     * @param aMemberType          The member type.
     */
    private void assembleRequiredAttributes(
        List aRequiredAttributes,
        AttributeDefinitionSet aDefinitions,
        short aMemberType)
    {
        // Where present, requiredForMemberTypes must be a short[], or the cast below throws
        // ClassCastException. Definitions without it are never listed as required.
        AttributeDefinitionIterator attrIter = aDefinitions.iterator();
        while (attrIter.hasNext())
        {
            com.ibm.websphere.wmm.datatype.AttributeDefinition ad =
                attrIter.next();

            Object metaData =
                ad.getMetaData().get("requiredForMemberTypes");
            if (metaData != null)
            {
                short[] types = (short[]) metaData;
                for (int i = 0; i < types.length; i++)
                {
                    if (types[i] == aMemberType)
                    {
                        aRequiredAttributes.add(ad.getName());
                        // Stops at the first match, so a name is added once even if the code
                        // repeats in the array.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Answers with a String representation for the passed in Attribute.
     *
     * @param aAttributeName  The name of the attribute to get the String
     * representation of.
     *
     * @return The String representaion of the Attribute.
     */
    public String dumpForUser(String aAttributeName)
    {
        return dump(iUserDefinitions, aAttributeName);
    }

    /**
     * Answers with a String representatino for the passed in Attribute.
     *
     * @param aAttributeName  The name of the attribute to get the String
     * representation of.
     *
     * @return The String representaion of the Attribute.
     */
    public String dumpForGroup(String aAttributeName)
    {
        return dump(iGroupDefinitions, aAttributeName);
    }

    /**
     * Answers the String representation of the Attribute.
     *
     * @param aMap             The Map to read the attribute from.
     * @param aAttributeName  The name of the attribute.
     *
     * @return The toString of the Attribute
     */
    private String dump(Map aMap, String aAttributeName)
    {
        StringBuffer buffer = new StringBuffer(255);
        // A name not in the map appends the text null; for example, dumpForUser("x") with no such
        // attribute gives "x->null".
        buffer.append(aAttributeName).append("->").append(
            (AttributeWrapper) aMap.get(aAttributeName));

        return buffer.toString();
    }

    /**
     * This method reloads the instance. Namely it ensures the attribute
     * caches are in-line with the contents of the underlying repository.
     * This method is intentionally marked as protected.
     * 
     * <p>
     * This implementation does a co-ordinated amount of loading,
     * and if all works replaces the current cache and then nulls the members
     * ensuring their assembly will work.</p>
     * 
     */
    protected void reload()
    {
        // All four loads go into new local collections. The fields are swapped only after every
        // call has succeeded, so a DataBackendException leaves the previous caches in use. The
        // current sizes serve only as initial capacities.
        if (cLogger.isLogging(110))
        {
            cLogger.entry(110, "reload");
        }

        PumaService ps =
            (PumaService)ServiceManager.getService(PumaService.class, true);
        try
        {
            List rua = 
                new ArrayList(iRequiredUserAttributes.size());
            List rga = 
                new ArrayList(iRequiredGroupAttributes.size());
            List uma = 
                new ArrayList(iUserMemberAttributes.size());
            List gma = 
                new ArrayList(iGroupMemberAttributes.size());
            Map ud = 
                new HashMap(iUserDefinitions.size());
            Map gd = 
                new HashMap(iGroupDefinitions.size());
            this.processAttributeDefinitions(gd, gma,
                ps.getGroupAttributeDefinitions(), 
                    (short) 1);
            this.processAttributeDefinitions(ud, uma,
                ps.getUserAttributeDefinitions(), 
                    (short) 0);
            this.assembleRequiredAttributes(rua,
                ps.getUserAttributeDefinitions(), 
                (short) 0);
            this.assembleRequiredAttributes(rga,
                ps.getGroupAttributeDefinitions(), 
                (short) 1);
            // Each field is replaced by reference, not mutated, so maps and lists already handed
            // out keep their old contents.
            iUserDefinitions = ud;
            iGroupDefinitions = gd;
            iRequiredUserAttributes = rua;
            iRequiredGroupAttributes = rga;
            iUserMemberAttributes = uma;
            iGroupMemberAttributes = gma;
            // now force re-assembly 
            iUserAttributes = null;
            iGroupAttributes = null;
        }
        catch (DataBackendException dbe)
        {
            if (cLogger.isLogging(110))
            {
                cLogger
                    .text(
                          110,
                          "reload",
                          "Exception occurred during attribute retrieval"
                              + dbe.getLocalizedMessage());
                cLogger.exit(110, "reload");
            }
        }

        if (cLogger.isLogging(110))
        {
            cLogger.exit(110, "reload");
        }
    }

    /**
     * Private class to wrap the IBM AttributeDefinition and provides other
     * additional methods.
     */
    static class AttributeWrapper
        implements com.ibm.portal.um.AttributeDefinition
    {

        /** Logger for this class */
        private static final Logger cLogger =
            LogManager.getLogManager().getLogger(AttributeDefinitionHelper.AttributeWrapper.class);

        /** The IBM AttributeDefinition to be wrapped */
        private com.ibm.websphere.wmm.datatype.AttributeDefinition iDefinition = null;

        /** The member type */
        private short iMemberType = 4;

        /** Default ctr */
        protected AttributeWrapper()
        {
            // This constructor leaves the definition null and the member type at its default of 4.
            // Every accessor except toString then throws NullPointerException until setDefinition
            // is called.
            if (cLogger.isLogging(112))
            {
                cLogger.text(112, "default ctr", "");
            }
        }

        /**
         * Value ctr.
         *
         * @param aDefinition  The definition to wrap
         * @param aMemberType  The member type
         */
        protected AttributeWrapper(
            com.ibm.websphere.wmm.datatype.AttributeDefinition aDefinition,
            short aMemberType)
        {
            if (cLogger.isLogging(112))
            {
                cLogger.text(
                    112,
                    "ctr1",
                    "Definition =" + aDefinition
                        + " aMemberType=" + aMemberType);
            }
            // Keeps a reference to the definition rather than a copy, so every answer reads its
            // current meta data.
            iDefinition = aDefinition;
            iMemberType = aMemberType;
        }

        /**
         * Sets the IBM AttributeDefinition
         *
         * @param aDefinition
         */
        protected void setDefinition(
            com.ibm.websphere.wmm.datatype.AttributeDefinition aDefinition)
        {
            iDefinition = aDefinition;
        }

        /**
         * String representation of the AttributeWrapper
         *
         * @return The String representation of the AttributeWrapper
         */
        public String toString()
        {
            // With a null definition the first accessor throws. The catch then appends the raw
            // fields instead, so toString always returns some text.
            StringBuffer buffer = new StringBuffer(255);
            try
            {
                buffer
                .append("Name-->")
                .append(getName())
                .append(StringUtils.lineSeparator);
                buffer
                    .append("  Type       -->")
                    .append(getType())
                    .append(StringUtils.lineSeparator);
                buffer
                    .append("  readOnly   -->")
                    .append(isReadOnly())
                    .append(StringUtils.lineSeparator);
                buffer
                    .append("  multivalued-->")
                    .append(isMultiValued())
                    .append(StringUtils.lineSeparator);
                buffer
                    .append("  isRequired -->")
                    .append(isRequired())
                    .append(StringUtils.lineSeparator);
            }
            catch (NullPointerException npe)
            {
                buffer.append(
                    "Exception occured Definition may be null" + npe);
                buffer
                    .append("iDefinition ")
                    .append(iDefinition)
                    .append("  iMemberType ")
                    .append(iMemberType);
            }
            return buffer.toString();
        }

        /**
         * Answers whether the wrapped attribute is read-only.
         *
         * @return boolean
         */
        public boolean isReadOnly()
        {
            boolean ourReturn = false;
            if (cLogger.isLogging(112))
            {
                cLogger.entry(112, "isReadOnly");
            }
            ourReturn = checkWMMMetaDateForConstant("readOnly"); //$NON-NLS-1$
            if (cLogger.isLogging(112))
            {
                cLogger.exit(112, "isReadOnly->" + ourReturn);
            }
            return ourReturn;
        }

        /**
         * Answers whether the wrapped attribute is multi-valued.
         *
         * @return boolean
         */
        public boolean isMultiValued()
        {
            boolean ourReturn = false;
            if (cLogger.isLogging(112))
            {
                cLogger.entry(112, "isMultiValued");
            }
            ourReturn = checkWMMMetaDateForConstant("multiValued"); //$NON-NLS-1$
            if (cLogger.isLogging(112))
            {
                cLogger.exit(
                    112,
                    "isMultiValued->" + ourReturn);
            }
            return ourReturn;
        }

        /**
         * Answers the name of the wrapped attribute.
         *
         * @return String
         */
        public String getName()
        {
            // When level 112 logging is on, the name is read twice, once for the exit message.
            if (cLogger.isLogging(112))
            {
                cLogger.entry(112, "getName");
                cLogger.exit(
                    112,
                    "getName->" + iDefinition.getName());
            }
            return iDefinition.getName();
        }

        /**
         * Answers the data type of the wrapped attribute.
         *
         * @return String
         */
        public String getType()
        {
            if (cLogger.isLogging(112))
            {
                cLogger.entry(112, "getType");
            }
            // Returns null when the definition has no datatype meta data.
            String ourReturn =
                (String) iDefinition.getMetaData().get("datatype");
            if (cLogger.isLogging(112))
            {
                cLogger.exit(112, "getType->" + ourReturn);
            }
            return ourReturn;
        }

        /**
         * Answers whether the wrapped attribute is required for the member type.
         *
         * @return boolean
         */
        public boolean isRequired()
        {
            boolean ourReturn = false;
            if (cLogger.isLogging(112))
            {
                cLogger.entry(112, "isRequired");
            }
            // True only if the member code given at construction appears in the array. Unlike
            // assembleRequiredAttributes this loop does not stop at a match, but the result is the
            // same.
            Object metaData =
                iDefinition.getMetaData().get(
                                              "requiredForMemberTypes");
            if (metaData != null)
            {
                short[] types = (short[]) metaData;
                for (int i = 0; i < types.length; i++)
                {
                    if (types[i] == iMemberType)
                    {
                        ourReturn = true;
                    }
                }
            }
            if (cLogger.isLogging(112))
            {
                cLogger.exit(112, "isRequired->" + ourReturn);
            }
            return ourReturn;
        }

        /**
         * Code added to encapsule in a common mehtod checking the meta data stored
         * in the wmm for the constant value of 1
         *
         * @param aString The key to lookup
         * @return true if the meta data value is "1", false otherwise
         */
        private boolean checkWMMMetaDateForConstant(String aString)
        {
            boolean ourReturn = false;
            // Only the exact String "1" counts as true, so absent meta data, "0" or "true" all
            // give false. A value that is not a String fails the cast.
            Object metaData = iDefinition.getMetaData().get(aString);
            if (metaData != null
                && ((String) metaData).equals("1"))
            {
                ourReturn = true;
            }
            return ourReturn;
        }

    } // AttributeWrapper		

} // AttributeDefinitionHelper
