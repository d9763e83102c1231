/*
 * Builds and holds the in-memory mapping between WMM attributes and a repository plugin's
 * attributes, nodes, member types and RDN attribute types. initialize drives setup in a fixed
 * order: it records the repository UUID, turns the configured node maps into parallel WMM and
 * plugin node arrays, and stores RDN attribute types for each supported member type. It then
 * parses the attribute map XML file into PluginAttribute objects, indexes them by WMM name and
 * groups them into one PluginEntry per applicable member type. The lookup methods only read fields
 * filled by that process, so most return null or empty results until initialize has run.
 */
package com.ibm.ws.wmm.plugin;

import com.ibm.websphere.wmm.configuration.MemberType;
import com.ibm.websphere.wmm.configuration.NodeMap;
import com.ibm.websphere.wmm.configuration.ProfileRepository;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InitializationException;
import com.ibm.websphere.wmm.exception.InvalidInitPropertyException;
import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import com.ibm.ws.wmm.common.DataTypeHelper;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;
import com.ibm.ws.wmm.util.StringLengthComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Plugin configuration manager is the internal representation of Repository attribute mapping configuration
 * It contains supported datatypes, repository supported member type, plugin supported attributes and member reference attributes
 */
public class PluginConfigManagerImpl implements PluginConfigManager {
    /**
     * Class name passed as the source class to trace calls and to the exceptions thrown here.
     */
    public static final String CLASSNAME = "com.ibm.ws.wmm.plugin.PluginConfigManagerImpl";
    private String iRepositoryUUID = null;
    private boolean iInitialized = false;

    /**
     * Filled by initialize from MemberTypeHelper.getMemberTypes(). isValidMemberType loops over
     * it, so that method needs setMemberTypes to have run first.
     */
    private short[] iMemberTypes = null;
    /**
     * These three maps are keyed by WMM attribute name and are always written together by
     * addPluginAttribute: the full attribute objects, the plugin names, and the plugin names under
     * a lower-cased key.
     */
    private Map iPluginAttrMap = new HashMap();
    private Map iWmmToPluginMap = new HashMap();
    private Map iWmmToPluginMapIgnoreCase = new HashMap();

    private StringSet iMemberReferenceAttrs = StringSetFactory.getInstance();
    /**
     * Indexed directly by member type value and sized to the helper's member type count. A slot
     * stays null until an attribute applicable to that type is read.
     */
    private PluginEntry[] iPluginEntries = new PluginEntry[MemberTypeHelper.getNumberOfMemberTypes()];

    /**
     * The node arrays below are rebuilt together by setPluginNodeMaps and share one index order,
     * so index i in each refers to the same node map.
     */
    private List iPluginNodeMap = null;
    private String[] iPluginNodes = null;
    private String[] iSuperPlguinNodes = null;
    private String[] iPluginNodesForComparison = null;
    private String[] iWmmNodes = null;
    private String[] iWmmNodesForComparison = null;

    /**
     * Indexed by member type like iPluginEntries. Each row is the RDN attribute type list for that
     * type, or null if none was given.
     */
    private String[][] iWMMRDNAttrTypes = new String[MemberTypeHelper.getNumberOfMemberTypes()][];
    private boolean iWmmGenerateExtId = false;
    private boolean iTranslateRDN = false;
    /**
     * Kept apart from the attribute maps; the extId mapping read from the file is not added to
     * them or to any plugin entry.
     */
    private PluginAttribute iExtIdAttribute = null;

    private StringSet iSupportedDatatypes = StringSetFactory.getInstance();

    /**
     * Constructor
     */
    public PluginConfigManagerImpl() {
    }

    public void addMemberReferenceAttribute(String attsName) {
        iMemberReferenceAttrs.add(attsName);
    }

    /**
     * A later attribute with the same WMM name replaces the earlier one in all three maps. In the
     * ignore-case map, names differing only in case also collide: "Mail" then "mail" both go under
     * key "mail", and the second plugin name wins.
     */
    public void addPluginAttribute(PluginAttribute att) {
        iPluginAttrMap.put(att.getWmmAttributeName(), att);
        iWmmToPluginMap.put(att.getWmmAttributeName(), att.getPluginAttributeName());
        iWmmToPluginMapIgnoreCase.put(att.getWmmAttributeName().toLowerCase(), att.getPluginAttributeName());
    }

    public void addSupportedDataType(String datatype) {
        iSupportedDatatypes.add(datatype);
    }

    /**
     * Validity is checked with MemberTypeHelper rather than this instance's iMemberTypes, so this
     * works before setMemberTypes. The array is stored as given and replaces any earlier entry.
     */
    public boolean addRDNAttrTypes(short memberType, String[] RDNAttrTypes) {
        if (!MemberTypeHelper.isValidMemberType(memberType)) {
            return false;
        }

        iWMMRDNAttrTypes[memberType] = RDNAttrTypes;
        return true;
    }

    /**
     * Create Plugin attribute
     * 
     * @param pluginAttrName the plugin attribute name
     * @param wmmAttrName the WMM attribute name
     * @return the instance of <code>PluginAttribute</code>
     */
    protected PluginAttribute createPluginAttribute(String pluginAttrName, String wmmAttrName) {
        // Protected factory so a subclass can supply its own PluginAttribute type;
        // readPluginAttributeMapFile creates every attribute through it.
        return new PluginAttribute(pluginAttrName, wmmAttrName);
    }

    /**
     * Create Plugin entry
     * 
     * @param memberType
     * @return the instance of <code>PluginEntry</code>
     */
    protected PluginEntry createPluginEntry(short memberType) {
        // Protected factory for entries; readPluginAttributeMapFile calls it the first time a
        // member type has no entry yet.
        return new PluginEntry(memberType);
    }

    public Set getAllWmmAttributeNames() {
        // Returns the HashMap's key view, so later addPluginAttribute calls show up in it. extId
        // is not included because it is stored separately.
        return iWmmToPluginMap.keySet();
    }

    public PluginAttribute getExtIdAttribute() {
        return iExtIdAttribute;
    }

    public String getExtIdName() {
        // Requires an extId mapping to have been read or set first. iExtIdAttribute is null
        // otherwise, and this call then throws NullPointerException.
        return iExtIdAttribute.getPluginAttributeName();
    }

    public StringSet getMemberReferenceAttributes() {
        return iMemberReferenceAttrs;
    }

    public short[] getMemberTypes() {
        return iMemberTypes;
    }

    public PluginAttribute getPluginAttribute(String wmmAttributeName) {
        if (wmmAttributeName == null) {
            return null;
        }

        // Lookup is case-sensitive on the WMM name; getPluginAttributeNameByIgnoreCase gives a
        // case-insensitive name lookup.
        return (PluginAttribute) iPluginAttrMap.get(wmmAttributeName);
    }

    public String getPluginAttributeName(String wmmAttributeName) {
        if (wmmAttributeName == null) {
            return null;
        }
        return (String) iWmmToPluginMap.get(wmmAttributeName);
    }

    public String getPluginAttributeNameByIgnoreCase(String wmmAttributeName) {
        if (wmmAttributeName == null) {
            return null;
        }
        // The argument is lower-cased to match the keys written by addPluginAttribute, so "MAIL"
        // finds the plugin name stored for "mail" or "Mail".
        return (String) iWmmToPluginMapIgnoreCase.get(wmmAttributeName.toLowerCase());
    }

    public PluginEntry getPluginEntry(short memberType) {
        // Negative values are rejected before indexing iPluginEntries. Other invalid values are
        // rejected by the helper check below, and both cases give null.
        if (memberType < 0) {
            return null;
        }

        if (MemberTypeHelper.isValidMemberType(memberType)) {
            return iPluginEntries[memberType];
        } else {
            return null;
        }
    }

    public List getPluginNodeMaps() {
        return iPluginNodeMap;
    }

    public String[] getPluginNodes() {
        return iPluginNodes;
    }

    /**
     * Get plugin super nodes
     * 
     * @return String[]
     */
    public String[] getSuperPluginNodes() {
        return iSuperPlguinNodes;
    }

    public String[] getPluginNodesForComparison() {
        return iPluginNodesForComparison;
    }

    public StringSet getSupportedDataTypes() {
        return iSupportedDatatypes;
    }

    public String[] getWmmNodes() {
        return iWmmNodes;
    }

    public String[] getWmmNodesForComparison() {
        return iWmmNodesForComparison;
    }

    public String[] getRDNAttrTypes(short memberType) {
        // Unlike addRDNAttrTypes, this checks against iMemberTypes. It therefore needs
        // setMemberTypes to have run, and it only answers for types listed there.
        if (!isValidMemberType(memberType)) {
            return null;
        }
        return iWMMRDNAttrTypes[memberType];
    }

    public String[][] getRDNAttrTypes() {
        // Returns the internal array itself, indexed by member type.
        return iWMMRDNAttrTypes;
    }

    public void initialize(ProfileRepository repositoryConfig, List supportedMemberTypes) throws InitializationException {
        final String METHODNAME = "initialize";

        repositoryConfig.getProperties();

        this.setRepositoryUUID(repositoryConfig.getRepositoryUUID());
        List pluginNodeMap = repositoryConfig.getNodeMap();
        // A missing or empty node map list is rejected before any node data is built.
        if ((pluginNodeMap == null) || (pluginNodeMap.size() == 0)) {
            throw new InvalidInitPropertyException("_ERR_INVALID_INIT_PROPERTY", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms("nodeMap"));
        } else {
            setPluginNodeMaps(pluginNodeMap);
        }

        // Each supported member type's RDN attribute types overwrite the slot for its id. An
        // invalid id aborts initialization, and the types before it stay stored.
        for (Iterator iterSupportedMemberTypes = supportedMemberTypes.iterator(); iterSupportedMemberTypes.hasNext();) {
            MemberType memberType = (MemberType) iterSupportedMemberTypes.next();
            short memberTypeId = memberType.getName();

            if (!MemberTypeHelper.isValidMemberType(memberTypeId)) {
                throw new InvalidInitPropertyException("_ERR_INVALID_INIT_PROPERTY", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms("rdnMap"));
            }
            String[] RDNAttrTypes = memberType.getRDNAttrTypes();
            iWMMRDNAttrTypes[memberTypeId] = RDNAttrTypes;
        }

        iWmmGenerateExtId = repositoryConfig.isGenerateExtId();

        // Member types come from the helper's full list, not from supportedMemberTypes. This must
        // precede any isValidMemberType call.
        setMemberTypes(MemberTypeHelper.getMemberTypes());

        // Parsing the attribute map file fills the attribute maps, plugin entries, data types and
        // extId. A failure here throws and leaves iInitialized false.
        readPluginAttributeMapFile(repositoryConfig.getConfigurationFile());
        iTranslateRDN = repositoryConfig.isTranslateRDN();

        // Set last, so isInitialized is true only after every step above has succeeded.
        iInitialized = true;
    }

    public boolean isInitialized() {
        return iInitialized;
    }

    public boolean isWmmGenerateExtId() {
        return iWmmGenerateExtId;
    }

    public boolean isTranslateRDN() {
        return iTranslateRDN;
    }

    /**
     * Read the configuration file, create master configuration. 
     *
     * @param mapFileName the configuration file name
     * @throws InitializationException
     */
    protected void readPluginAttributeMapFile(String mapFileName) throws InitializationException {
        final String METHODNAME = "readPluginAttributeMapFile(String mapFileName)";

        if ((WMMTrace.isLoggable(4L))) {
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(mapFileName));
        }

        // Checked before the try block, so this exception reaches the caller as-is and is not
        // wrapped by the generic InitializationException below.
        if ((mapFileName == null) || (mapFileName.trim().length() == 0)) {
            throw new InvalidInitPropertyException("_ERR_INVALID_INIT_PROPERTY", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(WMM_PLUGIN_ATTRMAP_FILE));
        }

        try {

            // A new non-validating factory is built on each call. If the parser does not accept
            // one of the features below, setFeature throws and the catch below wraps the error.
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            docFactory.setValidating(false);
            // Do not resolve external entities or external DTDs
            docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder builder = docFactory.newDocumentBuilder(); //throws ParserConfigurationException

            Document document = builder.parse(mapFileName); //throws SAXException, IOException

            Element attributeMaps = document.getDocumentElement();
            // Collects every attributeMap element under the root, at any depth, in document order.
            // A later element with the same WMM name replaces an earlier one.
            NodeList attributeMapList = attributeMaps.getElementsByTagName("attributeMap");
            int n = attributeMapList.getLength();
            for (int i = 0; i < n; i++) {
                Element attributeMap = (Element) attributeMapList.item(i); // throws DOMException
                String wmmAttrName = attributeMap.getAttribute("wmmAttributeName");
                String pluginAttrName = attributeMap.getAttribute("pluginAttributeName");
                // DOM getAttribute returns an empty string for an absent attribute, so the length
                // checks are what skip incomplete maps. Such elements are ignored without any
                // error.
                if ((wmmAttrName == null) || (pluginAttrName == null) || (wmmAttrName.length() == 0) || (pluginAttrName.length() == 0)) {
                    continue;
                }

                PluginAttribute pluginAttr = createPluginAttribute(pluginAttrName, wmmAttrName);
                NamedNodeMap attributes = attributeMap.getAttributes();
                int m = attributes.getLength();
                // Each XML attribute is matched by name ignoring case. The two name attributes
                // were already used; known names set typed properties, and any other non-blank
                // name is kept as an extended property.
                for (int j = 0; j < m; j++) {
                    Node attribute = attributes.item(j);
                    String nodeName = attribute.getNodeName();
                    String nodeValue = attribute.getNodeValue();

                    if (XML_ATTRIBUTE_WMM_ATTRIBUTE_NAME.equalsIgnoreCase(nodeName) || XML_ATTRIBUTE_PLUGIN_ATTRIBUTE_NAME.equalsIgnoreCase(nodeName)) {
                        continue;

                    } else if (XML_ATTRIBUTE_APPLICABLE_MEMBER_TYPES.equalsIgnoreCase(nodeName)) {
                        // The helper parses the value into member type ids. These ids later decide
                        // which plugin entries receive the attribute.
                        pluginAttr.setApplicableMemberTypes(MemberTypeHelper.getMemberTypes(nodeValue));

                    } else if (XML_ATTRIBUTE_REQUIRED_MEMBER_TYPES.equalsIgnoreCase(nodeName)) {
                        pluginAttr.setRequiredMemberTypes(MemberTypeHelper.getMemberTypes(nodeValue));

                    } else if (XML_ATTRIBUTE_DATATYPE.equalsIgnoreCase(nodeName)) {
                        pluginAttr.setDataType(nodeValue);

                    } else if (XML_ATTRIBUTE_PLUGIN_DATATYPE.equalsIgnoreCase(nodeName)) {
                        pluginAttr.setPluginDataType(nodeValue);

                    } else if (XML_ATTRIBUTE_VALUELENGTH.equalsIgnoreCase(nodeName)) {
                        pluginAttr.setValueLength(nodeValue);

                    } else if (XML_ATTRIBUTE_MULTI_VALUED.equalsIgnoreCase(nodeName)) {
                        pluginAttr.setMultiValued(nodeValue);

                    } else if (XML_ATTRIBUTE_READ_ONLY.equalsIgnoreCase(nodeName)) {
                        pluginAttr.setReadOnly(nodeValue);

                    } else if (XML_ATTRIBUTE_CASE_EXACTLY_MATCH.equalsIgnoreCase(nodeName)) {
                        pluginAttr.setCaseExactlyMatch(nodeValue);

                    } else if (XML_ATTRIBUTE_DEFAULT_VALUE.equalsIgnoreCase(nodeName)) {
                        pluginAttr.setDefaultValue(nodeValue);

                    } else if (XML_ATTRIBUTE_DEFAULT_ATTRIBUTE.equalsIgnoreCase(nodeName)) {
                        pluginAttr.setDefaultAttribute(nodeValue);

                    } else if (XML_ATTRIBUTE_DESCRIPTION.equalsIgnoreCase(nodeName)) {
                        pluginAttr.setDescription(nodeValue);

                    } else if (XML_ATTRIBUTE_CLASSNAME.equalsIgnoreCase(nodeName)) {
                        pluginAttr.setClassName(nodeValue);
                    } else {
                        String name = attribute.getNodeName();
                        if ((name != null) && (name.trim().length() > 0)) { // Some mapping definition does
                            // not has extendAttributes
                            pluginAttr.addExtendProperties(attribute.getNodeName(), nodeValue);
                        }
                    }
                }

                // The extId mapping, matched ignoring case, is only stored as the extId attribute.
                // It is not registered in the maps, the entries or the data type set.
                if ("extId".equalsIgnoreCase(wmmAttrName)) {
                    if ((WMMTrace.isLoggable(2048L))) {
                        WMMTrace.exit(4L, CLASSNAME, METHODNAME, "extId attribute: " + pluginAttr);
                    }
                    setExtIdAttribute(pluginAttr);
                } else {
                    addPluginAttribute(pluginAttr);
                    // Register the attribute with the entry of each applicable member type
                    short[] applicableMemberTypes = pluginAttr.getApplicableMemberTypes();
                    // Entries are created on first use and written back, so one attribute can join
                    // several entries. For example, applicable types {0, 2} add it to the entries
                    // at index 0 and 2.
                    for (int j = 0; j < applicableMemberTypes.length; j++) {
                        short memberType = applicableMemberTypes[j];
                        PluginEntry pluginEntry = getPluginEntry(memberType);
                        // For plugin entries which haven't initialized
                        if (pluginEntry == null) {
                            pluginEntry = createPluginEntry(memberType);
                        }

                        pluginEntry.addPluginAttribute(pluginAttr);

                        setPluginEntry(memberType, pluginEntry);
                    }

                    // Record the supported data type and member reference attributes
                    addSupportedDataType(DataTypeHelper.getDataTypeName(pluginAttr.getDataType()));
                    if (pluginAttr.getDataType() == 6) {
                        addMemberReferenceAttribute(wmmAttrName);
                    }
                }
            }
        } catch (Exception e) {
            // Parse, I/O, DOM and runtime failures are wrapped, with their text as a message
            // parameter. Attributes read before the failure stay registered.
            throw new InitializationException("_ERR_INITIALIZATION_EXCEPTION", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(e.toString()), e);
        }

        if ((WMMTrace.isLoggable(4L))) {
            WMMTrace.exit(4L, CLASSNAME, METHODNAME, iPluginAttrMap);
        }
    }

    public void setExtIdAttribute(PluginAttribute att) {
        iExtIdAttribute = att;
    }

    public void setMemberTypes(short[] memberTypes) {
        iMemberTypes = memberTypes;
    }

    public boolean setPluginEntry(short memberType, PluginEntry entry) {
        // Mirrors getPluginEntry: it returns false without storing for negative or invalid member
        // types.
        if (memberType < 0) {
            return false;
        }

        if (MemberTypeHelper.isValidMemberType(memberType)) {
            iPluginEntries[memberType] = entry;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Set plugin against WMM node mapping, 
     * The method creates plugin nodes and plugin nodes for comparison, WMM nodes and WMM nodes for comparison
     * 
     * @param pluginNodeMaps List of <code>NodeMap</code>, @see <code>com.ibm.websphere.wmm.configuration.NodeMap</code>
     * @throws InitializationException
     */
    public void setPluginNodeMaps(List pluginNodeMaps) throws InitializationException {
        final String METHODNAME = "setPluginNodeMaps(List pluginNodeMaps)";

        if ((WMMTrace.isLoggable(4L))) {
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(pluginNodeMaps));
        }

        // nodeNumber sizes the temporary maps and orignPluginNodes. orignPluginNodes keeps list
        // positions, so a skipped map leaves its slot null.
        int nodeNumber = pluginNodeMaps.size();
        Map tempWmmNodeMap = new HashMap(nodeNumber);

        Map tempPluginNodeMap = new HashMap(nodeNumber);
        String[] orignPluginNodes = new String[nodeNumber];
        try {
            for (int i = 0; i < nodeNumber; i++) {
                NodeMap nodeMap = (NodeMap) pluginNodeMaps.get(i);
                String pluginNode = nodeMap.getPluginNode();
                String wmmNode = nodeMap.getNode();

                // Skip node maps with a missing WMM node or plugin node
                if (pluginNode == null || wmmNode == null) {
                    continue;
                }

                // Plugin node may contain special character
                pluginNode = MemberDNHelper.formatDN(pluginNode);
                orignPluginNodes[i] = pluginNode;
                // Both nodes are normalised by MemberDNHelper.formatDN, which can throw
                // InvalidMemberDNException; the catch below rethrows that as an initialization
                // error.
                wmmNode = MemberDNHelper.formatDN(wmmNode);

                // Use lower case node as the keys
                tempPluginNodeMap.put(wmmNode.toLowerCase(), pluginNode);
                tempWmmNodeMap.put(wmmNode.toLowerCase(), wmmNode);
            }
            // Counting keys rather than list entries drops skipped maps and merges WMM nodes that
            // are equal ignoring case. For example, "cn=Users" then "CN=USERS" leave one entry
            // holding the second map's plugin node.
            int nodeSize = tempPluginNodeMap.size();
            String[] wmmNodes = (String[]) tempPluginNodeMap.keySet().toArray(new String[0]);
            // Sorting with StringLengthComparator fixes the one order shared by all four node
            // arrays and iPluginNodeMap.
            Arrays.sort(wmmNodes, new StringLengthComparator());

            iPluginNodeMap = new ArrayList(nodeSize);
            iPluginNodes = new String[nodeSize];
            iPluginNodesForComparison = new String[nodeSize];
            iWmmNodes = new String[nodeSize];
            iWmmNodesForComparison = new String[nodeSize];
            // At each position every array is filled from the same lower-cased WMM key, which
            // keeps the arrays aligned.
            for (int i = 0; i < nodeSize; i++) {
                // WMM nodes are now in lower case
                String wmmNodeForComparsion = wmmNodes[i];
                String wmmNode = (String) tempWmmNodeMap.get(wmmNodeForComparsion);
                String pluginNode = (String) tempPluginNodeMap.get(wmmNodeForComparsion);
                String pluginNodeForComparsion = pluginNode.toLowerCase();

                iPluginNodes[i] = pluginNode;
                // The entries in iPluginNodesForComparison follows the order as iPluginNodes
                iPluginNodesForComparison[i] = pluginNodeForComparsion;

                iWmmNodes[i] = wmmNode;
                iWmmNodesForComparison[i] = wmmNodeForComparsion;

                PluginNodeMap pluginNodeMap = new PluginNodeMap(); // The node must be in lowercase
                pluginNodeMap.setPluginNode(pluginNodeForComparsion);
                pluginNodeMap.setNode(wmmNodeForComparsion);
                iPluginNodeMap.add(pluginNodeMap);
            }

            // Super nodes are computed from the formatted plugin nodes in original list order and
            // case, not from the sorted and merged arrays.
            iSuperPlguinNodes = PluginHelper.getSuperNodes(orignPluginNodes);

            if ((WMMTrace.isLoggable(4L))) {
                WMMTrace.exit(4L, CLASSNAME, METHODNAME, "NodeMaps: " + iPluginNodeMap + ", SuperNodes: " + WMMTraceHelper.printObjectArray(iSuperPlguinNodes));
            }

        } catch (InvalidMemberDNException e) {
            // Only DN formatting errors are caught here; other exceptions reach the caller
            // unwrapped.
            throw new InitializationException("_ERR_INVALID_INIT_PROPERTY", CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms("nodeMap"), e);
        }
    }

    public void setWmmGenerateExtId(boolean create) {
        iWmmGenerateExtId = create;
    }

    public boolean isValidMemberType(short memberType) {
        // Linear scan of iMemberTypes. That field is null until setMemberTypes runs, so this must
        // not be called before then.
        for (int i = 0; i < iMemberTypes.length; i++) {
            if (memberType == iMemberTypes[i]) {
                return true;
            }
        }

        return false;
    }

    public void setRepositoryUUID(String repositoryUUNID) {
        iRepositoryUUID = repositoryUUNID;
    }

    public String getRepositoryUUID() {
        return iRepositoryUUID;
    }
}
