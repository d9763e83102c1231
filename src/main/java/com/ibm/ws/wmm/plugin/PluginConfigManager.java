package com.ibm.ws.wmm.plugin;

import com.ibm.websphere.wmm.configuration.ProfileRepository;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InitializationException;

import java.util.List;
import java.util.Set;

/**
 * Plugin configuration manager is the internal representation of Repository attribute mapping configuration
 * It contains supported datatypes, repository supported member type, plugin supported attributes and member reference attributes
 */
public interface PluginConfigManager extends PluginConstants {

    /**
     * Add the member reference attribute
     * 
     * @param attsName String The attribute name
     */
    public void addMemberReferenceAttribute(String attsName);

    /**
     * Add the plugin attribute
     * 
     * @param att PluginAttribute The plugin attribute which need to add to configuration
     */
    public void addPluginAttribute(PluginAttribute att);

    /**
     * Add support WMM datatype
     * 
     * @param datatype WMM datatype
     */
    public void addSupportedDataType(String datatype);

    /**
     * Add rdn attribute types
     * 
     * @param memberType member type, @see com.ibm.websphere.wmm.configuration.MemberType#name
     * @param RDNAttrTypes rdn attributes
     * @return true if successfully, false means the non valid member type
     */
    public boolean addRDNAttrTypes(short memberType, String[] RDNAttrTypes);

    /**
     * Get all WMM supported attribute name
     * 
     * @return Set An set of WMM attribute name(String)
     */
    public Set getAllWmmAttributeNames();

    /**
     * Get the plugin "extId" attribute
     * 
     * @return PluginAttribute The instance represents plugin "extId"
     */
    public PluginAttribute getExtIdAttribute();

    /**
     * Get plugin "extId" attribute name
     * 
     * @return String The name of plugin "extId" attribute
     */
    public String getExtIdName();

    /**
     * Get plugin reference attribute names
     * 
     * @return StringSet An set of plugin reference attribute names
     */
    public StringSet getMemberReferenceAttributes();

    /**
     * Get plugin supported member types
     * 
     * @return short[] Member type, types @see com.ibm.websphere.wmm.configuration.MemberType#name
     */
    public short[] getMemberTypes();

    /**
     * Get the plugin attribute
     * 
     * @param attName String The WMM attribute name
     * @return PluginAttribute The plugin attribute which mapping to the WMM attribute
     */
    public PluginAttribute getPluginAttribute(String attName);

    /**
     * Get the name of plugin attribute, which mapping WMM attribute
     * 
     * @param wmmAttName WMM attribute name
     * @return String Plugin attribute name
     */
    public String getPluginAttributeName(String wmmAttName);

    /**
     * Get the name of plugin UN_CASE_SENSTIVE attribute, which mapping WMM attribute
     * 
     * @param wmmAttName WMM attribute name
     * @return String Plugin attribute name
     */
    public String getPluginAttributeNameByIgnoreCase(String wmmAttName);

    /**
     * Get plugin entry
     * 
     * @param memberType member type, @see com.ibm.websphere.wmm.configuration.MemberType#name
     * @return PluginEntry Plugin entry container contains all attributes applicable to the member type
     */
    public PluginEntry getPluginEntry(short memberType);

    /**
     * Get plugin against WMM node mapping in configuration file
     * 
     * @return List A list of <code>PluginNodeMap</code>
     */
    public List getPluginNodeMaps();

    /**
     * Get plugin nodes
     * 
     * @return String[] An array of plugin node
     */
    public String[] getPluginNodes();

    /**
     * Get plugin super nodes
     * 
     * @return String[]
     */
    public String[] getSuperPluginNodes();

    /**
     * Get plugin nodes for comparison
     * the nodes are all lower case
     * 
     * @return String[] An array of plugin node
     */
    public String[] getPluginNodesForComparison();

    /**
     * Get supported WMM datatypes
     * 
     * @return StringSet An set of supported WMM datatypes
     */
    public StringSet getSupportedDataTypes();

    /**
     * Get WMM nodes
     * 
     * @return String[] An array of WMM node
     */
    public String[] getWmmNodes();

    /**
     * Get WMM nodes for comparison
     * the nodes are all lower case
     * 
     * @return String[] An array of WMM node
     */
    public String[] getWmmNodesForComparison();

    /**
     * Get rdn attributes for member type
     * 
     * @param memberType member type, @see com.ibm.websphere.wmm.configuration.MemberType#name
     * @return String[]
     */
    public String[] getRDNAttrTypes(short memberType);

    /**
     * Get all the rdn attributes
     * 
     * @return String[][]
     */
    public String[][] getRDNAttrTypes();

    /**
     * Test if the plugin attribute map file is loaded and configuration is created
     * 
     * @return boolean True if plugin configuration exists, otherwise, false
     */
    public boolean isInitialized();

    /**
     * Test if the repository generate "extId" or not
     * 
     * @return boolean True if repository generate "extId".
     */
    public boolean isWmmGenerateExtId();

    /**
     * Initializing the configuration manager
     * 
     * @param repositoryConfiguration ProfileRepositoryConfiguration configured in the config file
     * @param supportedMemberTypes The member type list, memberType is @see com.ibm.websphere.wmm.configuration.MemberType
     * @throws InitializationException
     */
    public void initialize(ProfileRepository repositoryConfiguration, List supportedMemberTypes) throws InitializationException;

    /**
     * Test if the supported member type
     * 
     * @param memberType member type, @see com.ibm.websphere.wmm.configuration.MemberType#name
     * @return boolean True if the supported member type
     */
    public boolean isValidMemberType(short memberType);

    /**
     * Test whether translate RDN attribute
     * 
     * @return boolean
     */
    public boolean isTranslateRDN();

    /**
     * Set plugin "extId" attribute
     * 
     * @param att
     */
    public void setExtIdAttribute(PluginAttribute att);

    /**
     * Set the member types for this repository
     * 
     * @param memberTypes
     */
    public void setMemberTypes(short[] memberTypes);

    /**
     * Set plugin entry for the member type
     * 
     * @param memberType member type, @see com.ibm.websphere.wmm.configuration.MemberType#name
     * @param entry PluginEntry
     * @return boolean True if successful
     */
    public boolean setPluginEntry(short memberType, PluginEntry entry);

    /**
     * Set plugin against WMM node mapping
     * 
     * @param pluginNodeMaps List of <code>NodeMap</code>, @see <code>com.ibm.websphere.wmm.configuration.NodeMap</code>
     * @throws InitializationException
     */
    public void setPluginNodeMaps(List pluginNodeMaps) throws InitializationException;

    /**
     * Set if WMM repository generate "extId"
     * 
     * @param create
     */
    public void setWmmGenerateExtId(boolean create);

    /**
     * Set repository UUID
     * 
     * @param repositoryUUID
     */
    public void setRepositoryUUID(String repositoryUUID);

    /**
     * get repository UUID
     * 
     * @return repositoryUUID
     */
    public String getRepositoryUUID();
}
