/*
 * Reads a member-manager XML configuration file with DOM and builds a MemberManagerImpl from it.
 * It also offers static helpers that bind such objects into JNDI or look them up there.
 * convertXMLConfigurationToWMMConfiguration parses the file and copies the root attributes into
 * the MemberManager. It then walks the root's children, passing supportedMemberTypes to the
 * member-type parser and repositories to the repository parser, which creates a repository per tag
 * name and fills it from attributes and child elements. Every parsing method writes into the
 * instance field memberManagerConfiguration, and repository parsing resolves member type names
 * only against types already added, so a document's supportedMemberTypes element must come before
 * its repositories.
 */
package com.ibm.ws.wmm.xml.configuration;

import com.ibm.websphere.wmm.configuration.MemberManager;
import com.ibm.websphere.wmm.configuration.MemberRepository;
import com.ibm.websphere.wmm.configuration.MemberType;
import com.ibm.websphere.wmm.configuration.NodeMap;
import com.ibm.websphere.wmm.configuration.ProfileRepository;
import com.ibm.ws.wmm.common.PasswordEncryptionUtil;
import com.ibm.ws.wmm.configuration.impl.FederationRepositoryImpl;
import com.ibm.ws.wmm.configuration.impl.LookAsideRepositoryImpl;
import com.ibm.ws.wmm.configuration.impl.MemberManagerImpl;
import com.ibm.ws.wmm.configuration.impl.MemberTypeImpl;
import com.ibm.ws.wmm.configuration.impl.NodeMapImpl;
import com.ibm.ws.wmm.configuration.impl.ProfileEntryTypeImpl;
import com.ibm.ws.wmm.configuration.impl.ProfileRepositoryImpl;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.NotSerializableException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * This class is used to convert the WMMConfiguration xml to a MemberManager
 * which is the result of converting the wmm.WMMConfig.xml to an object.
 * 
 */
public class XML2WMMConfiguration
{
    /**
     * Fully qualified class name passed to WMMTrace as the source class of trace records.
     */
    public static final String CLASSNAME = "com.ibm.ws.wmm.xml.configuration.XML2WMMConfiguration";

    // whether or not using extended federation
    private boolean lookAside = false;
    /**
     * Both flags are copied from the parsed root element before its children are walked;
     * returnRepository reads them to decide whether federationRepository and lookAsideRepository
     * tags produce a repository at all.
     */
    private boolean federation = false;

    // MemberManage object to conver
    private MemberManager memberManagerConfiguration = null;

    /**
     * Holds the path to the WMMConfiguration File.
     */
    private String iWMMConfigPath = null;

    /**
     * Name of the file used by the WMMConfig.
     */
    private String iWMMConfigFile = null;

    /**
     * 
     * @param wmmConfigPath
     *            String
     * @param wmmConfigFile
     *            String
     */
    public MemberManager convertXMLConfigurationToWMMConfiguration(
                                                                   String wmmConfigPath,
                                                                   String wmmConfigFile)
    {
        String METHODNAME = "convertXMLConfigurationToWMMConfiguration()";
        iWMMConfigPath = wmmConfigPath;
        iWMMConfigFile = wmmConfigFile;
        // A fresh MemberManagerImpl is created on every call, so state from an earlier conversion
        // on the same instance is discarded; the path fields set just above are what
        // getAbsolutePath uses later in this call.
        memberManagerConfiguration = new MemberManagerImpl();
        try
        {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory
                            .newInstance();
            docFactory.setValidating(false);
            // do not resolve external entities
            try
            {
                // Turning off external general and parameter entities keeps the parser from
                // pulling in entity content from outside the document; a parser that rejects
                // either feature throws ParserConfigurationException, which is swallowed so
                // parsing continues with that parser's defaults.
                docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (ParserConfigurationException e)
            {
                // the parser does not support these features
            }
            DocumentBuilder builder = docFactory.newDocumentBuilder();
            // DocumentBuilder.parse(String) treats its argument as a URI, and the two parts are
            // joined with no separator, so wmmConfigPath must end with one, for example
            // "/opt/wmm/" plus "wmm.xml".
            Document document = builder.parse(wmmConfigPath + wmmConfigFile);
            Element element = document.getDocumentElement();

            // Element.getAttribute returns an empty string, not null, for an absent attribute, so
            // missing root attributes arrive at these setters as "" rather than being skipped.
            memberManagerConfiguration.setDefaultRealmName(element.getAttribute("defaultRealmName"));

            memberManagerConfiguration.setUniqueIdGeneratorClassName(element.getAttribute("uniqueIdGeneratorClassName"));
            memberManagerConfiguration.setSoftGroupAdderClassName(element.getAttribute("softGroupAdderClassName"));

            // new Boolean(String) yields true only for "true" in any letter case; an absent
            // attribute or any other text gives false.
            memberManagerConfiguration.setLookAside(new Boolean(element.getAttribute("lookAside")));
            memberManagerConfiguration.setHorizontalPartitioning(new Boolean(element.getAttribute("horizontalPartitioning")));

            // Resolved through getAbsolutePath, which depends on iWMMConfigPath having been set at
            // the top of this method.
            String configFile = element.getAttribute("configurationFile");

            // we may have to concatinate the configfile path and name to the wmmconfigpath.
            memberManagerConfiguration.setConfigurationFile(getAbsolutePath(configFile));

            // Integer.valueOf throws NumberFormatException for an absent or non-numeric attribute;
            // none of the catch blocks below handle it, so it leaves this method rather than being
            // printed.
            memberManagerConfiguration.setMaximumSearchResults(Integer.valueOf(element.getAttribute("maximumSearchResults")));
            memberManagerConfiguration.setSearchTimeout(Integer.valueOf(element.getAttribute("searchTimeOut")));
            memberManagerConfiguration.setMaximumSearchResultsForSortingAndPaging(Integer.valueOf(
                                                                                                  element.getAttribute("maximumSearchResultsForSortingAndPaging")));
            memberManagerConfiguration.setMaximumTotalSearchResultsForSortingAndPaging(Integer.valueOf(
                                                                                                        element.getAttribute("maximumTotalSearchResultsForSortingAndPaging")));
            memberManagerConfiguration.setPagingMemberObject(new Boolean(element.getAttribute("pagingMemberObject")));
            memberManagerConfiguration.setTimeToRemovePagedCacheEntry(Integer.valueOf(
                                                                                      element.getAttribute("timeToRemovePagedCacheEntry")));

            String userSecurityName = element.getAttribute("userSecurityNameAttribute");
            // Skipped when the attribute is absent or empty, so the MemberManagerImpl keeps
            // whatever value it already holds for this setting; the password and certificate
            // filter below follow the same rule.
            if (userSecurityName != null && userSecurityName.length() > 0)
                memberManagerConfiguration.setUserSecurityNameAttribute(userSecurityName);

            String password = element.getAttribute("passwordAttribute");
            if (password != null && password.length() > 0)
                memberManagerConfiguration.setPasswordAttribute(password);

            String certificateFilter = element.getAttribute("certificateFilter");
            if (certificateFilter != null && certificateFilter.length() > 0)
                memberManagerConfiguration.setCertificateFilter(certificateFilter);

            // These must be set before the child loop, because returnRepository consults them
            // while repositories are parsed.
            lookAside = memberManagerConfiguration.isLookAside();
            federation = memberManagerConfiguration.isHorizontalPartitioning();

            // Only children named supportedMemberTypes or repositories, in any letter case, are
            // handled; text, comment and other element nodes fall through both tests.
            Node node = document.getDocumentElement().getFirstChild();
            // walk the child nodes of the root element and process the
            // supported member types and the repositories

            for (; node != null; node = node.getNextSibling())
            {

                String nodeName = node.getNodeName();

                if ("supportedMemberTypes".equalsIgnoreCase(nodeName))
                {
                    parseSupportedMemberTypes(node);
                }

                else if ("repositories".equalsIgnoreCase(nodeName))
                {
                    // Each repositories element is handled as it is met, so member type names
                    // inside it resolve only against types parsed before this point.
                    parseRepositories(node);
                }
            }

        }
        catch (IOException e)
        {
            // On an I/O, SAX or parser-setup failure the stack trace is printed and the method
            // still returns the MemberManager, holding whatever was set before the failure.
            e.printStackTrace();
        }
        catch (SAXException e)
        {
            e.printStackTrace();
        }
        catch (ParserConfigurationException e)
        {
            e.printStackTrace();
        }

        return memberManagerConfiguration;
    }

    /**
     * Method that is used to parse and process the supported member types of
     * the configuration object.
     * 
     * @param node
     *            The highest level node of the supported member type xml tag
     */
    private void parseSupportedMemberTypes(
                                            Node node)
    {
        Node mbrNode = node.getFirstChild();
        // Ids are handed out from 0 in document order, counting only supportedMemberType children:
        // Person then Group become 0 and 1. The counter is local, so numbering restarts at 0 on
        // each call.
        short memberTypeShort = 0;

        // node is the supportedMemberTypes node.. this is a  node not an Element
        for (; mbrNode != null; mbrNode = mbrNode.getNextSibling())
        {

            // Text and comment nodes have names such as #text, so only elements named
            // supportedMemberType reach the Element cast below.
            if ("supportedMemberType".equalsIgnoreCase(mbrNode.getNodeName()))
            {
                // supportedMemberType has some attributes asscoiated with it.
                Element element = (Element) mbrNode;
                MemberTypeImpl memberType = new MemberTypeImpl();

                // description : Name of the of the entity, corresponding search filter can be used to
                // filter based on the MemberType
                memberType.setName(new Short(memberTypeShort));
                // description : This is the string form of the short name
                memberType.setStringName(element.getAttribute("name"));
                // description : The properties used to construct the distingushedName
                memberType.setRDNAttrTypes(element.getAttribute("rdnAttrTypes"));
                // description : The default parent Member for this entityType
                memberType.setDefaultParentMember(element.getAttribute("defaultParentMember"));
                // description : default profileRepostiory for this entity Type, the user or default Repository.
                memberType.setDefaultProfileRepository(element.getAttribute("defaultProfileRepository"));
                // add the memberType
                memberManagerConfiguration.addSupportedMemberType(memberType);
                // Incremented only after a type is added, so ids stay contiguous; getMemberType
                // later maps names back to these ids.
                memberTypeShort++;
            }

        }
    }

    /**
     * Walks the element children of a repositories element, creates a repository for each
     * recognised tag, fills it from the element and registers it; tags that returnRepository maps
     * to null are dropped without any trace.
     */
    private void parseRepositories(
                                    Node node)
    {
        Node repNode = node.getFirstChild();

        for (; repNode != null; repNode = repNode.getNextSibling())
        {
            // type 1 is the Element node type which we want to process
            if (Node.ELEMENT_NODE == repNode.getNodeType())
            {

                MemberRepository repository = returnRepository(repNode.getNodeName());

                if (repository != null)
                {
                    // Initialised before it is added, so the MemberManager only receives a
                    // repository whose attributes and children have already been read.
                    initializeRepository(repository, (Element) repNode);
                    memberManagerConfiguration.addMemberRepository(repository);

                }
            }
        }

    } // end initialze Repositories method.

    /**
     * This method will return the initial repository based on the xml tag
     * name. This is then initilaized with the incoming xml elements for that
     * repository when a repository is returned.
     * 
     * @param repositoryNode
     * @return repository registered with the Member Manager Configuration object
     */
    private MemberRepository returnRepository(
                                               String repositoryNode)
    {
        // Tag names are matched case-insensitively. A federationRepository or lookAsideRepository
        // tag yields a repository only when horizontalPartitioning or lookAside was true on the
        // root; otherwise control falls through to the final return null.
        if ("federationRepository".equalsIgnoreCase(repositoryNode))
        {
            if (federation)
                return new FederationRepositoryImpl();
        }
        else if ("ldapRepository".equalsIgnoreCase(repositoryNode))
        {
            return new ProfileRepositoryImpl();
        }
        else if ("databaseRepository".equalsIgnoreCase(repositoryNode))
        {
            // A database repository marks the whole MemberManager as using a data source as a side
            // effect, before the repository itself is initialised.
            memberManagerConfiguration.setUsingDataSource(true);
            return new ProfileRepositoryImpl();
        }
        else if ("lookAsideRepository".equalsIgnoreCase(repositoryNode))
        {
            if (lookAside)
            {
                // sets the datasource to true for a lookaside repository because the lookaside supports the datasource
                memberManagerConfiguration.setUsingDataSource(true);
                return new LookAsideRepositoryImpl();
            }
        }
        else if ("profileRepository".equalsIgnoreCase(repositoryNode))
        {
            return new ProfileRepositoryImpl();
        }

        // else - we will return a null repository
        return null;

    }

    /**
     * Copies every attribute of the repository element onto the repository: known names go to
     * typed setters, a few names apply only to ProfileRepository instances, and everything else
     * becomes a generic property. For a ProfileRepository it then reads the child elements too.
     */
    private void initializeRepository(
                                       MemberRepository repository,
                                       Element repNode)
    {
        final String METHODNAME = "initializeRepository(MemberRepository repository, Element repNode)";

        NamedNodeMap nodeMap = repNode.getAttributes();
        // Attribute order in a NamedNodeMap is not defined, so no branch here may rely on another
        // attribute having been seen first.
        for (int i = 0; i < nodeMap.getLength(); i++)
        {
            Node configItem = nodeMap.item(i);

            String key_name = configItem.getNodeName();
            // For an attribute node, getNodeValue gives the attribute's text value.
            String key_value = configItem.getNodeValue();

            if ("adapterClassName".equalsIgnoreCase(key_name))
            {
                repository.setAdapterClassName(key_value);
            }
            else if ("adapterVersion".equalsIgnoreCase(key_name))
            {
                repository.setAdapterVersion(key_value);
            }
            else if ("UUID".equalsIgnoreCase(key_name))
            {
                repository.setRepositoryUUID(key_value);
            }
            else if ("configurationFile".equalsIgnoreCase(key_name))
            {
                repository.setConfigurationFile(getAbsolutePath(key_value));
            }
            else if ("specVersion".equalsIgnoreCase(key_name))
            {
                repository.setSpecVersion(key_value);
            }
            else if ("vendor".equalsIgnoreCase(key_name))
            {
                repository.setVendor(key_value);
            }
            else if ("supportTransactions".equalsIgnoreCase(key_name))
            {
                // As on the root element, only "true" in any letter case makes this true.
                repository.setSupportTransactions(new Boolean(key_value));
            }
            else if (repository instanceof ProfileRepository
                     && "wmmGenerateExtId".equalsIgnoreCase(key_name))
            {
                ((ProfileRepository) repository).setGenerateExtId(new Boolean(
                                                                               key_value));
            }
            else if (repository instanceof ProfileRepository
                     && "translateRDN".equalsIgnoreCase(key_name))
            {
                ((ProfileRepository) repository).setTranslateRDN(new Boolean(
                                                                              key_value));
            }
            else if (repository instanceof ProfileRepository
                     && "supportDynamicAttributes".equalsIgnoreCase(key_name))
            {
                ((ProfileRepository) repository).setSupportDynamicAttributes(new Boolean(
                                                                                         key_value));
            }
            else if (repository instanceof ProfileRepository
                     && "supportGetPersonByAccountName".equalsIgnoreCase(key_name))
            {
                ((ProfileRepository) repository).setSupportGetPersonByAccountName(new Boolean(
                                                                                              key_value));
            }
            else if (repository instanceof ProfileRepository
                     && "profileRepositoryForGroups".equalsIgnoreCase(key_name))
            {
                // Splits a ;-separated list and skips empty pieces: "ldap1;;db1" gives [ldap1,
                // db1], and an empty attribute gives an empty list.
                StringTokenizer strToken = new StringTokenizer(key_value, ";");
                List lst = new ArrayList();
                while (strToken.hasMoreTokens())
                    lst.add(strToken.nextToken());
                ((ProfileRepository) repository).setProfileRepositoryForGroups(lst);
            }
            else
            {
                if (repository instanceof ProfileRepository
                    && "adminPassword".equalsIgnoreCase(key_name))
                {
                    try
                    {
                        // The value is trimmed before and after decrypt. A NullPointerException
                        // from decrypt is taken to mean the value was not encrypted, as the trace
                        // message says, and key_value then keeps the raw, untrimmed attribute
                        // text.
                        key_value = PasswordEncryptionUtil.decrypt(key_value.trim(),
                                                                   null).trim();
                    }
                    catch (NullPointerException e)
                    {
                        if (WMMTrace.isLoggable(2048L))
                            WMMTrace.trace(4L, CLASSNAME,
                                           METHODNAME, "The adminPassword is unencrypted");
                    }

                    // Stored under the attribute name as written in the document, so the key keeps
                    // its original case even though the match above ignores case.
                    repository.setProperty(key_name, key_value);
                }
                else
                {
                    // this will assume that if the value  of the property is an integer
                    // that you want it to be an integer
                    // if an exception is thrown treat it as a String
                    try
                    {
                        // Whole numbers are stored as Integer and anything else as String: "389"
                        // becomes Integer 389, while "cn=admin", or " 389" with a leading space,
                        // throws NumberFormatException and is stored as the text itself.
                        repository.setProperty(key_name, Integer.valueOf(key_value));
                    }
                    catch (NumberFormatException e)
                    {
                        repository.setProperty(key_name, key_value);
                    }
                }
            }
        }

        // check if the repository is a Profile Repository
        if (repository instanceof ProfileRepository)
        {
            // Only ProfileRepository instances take node maps, entry types and member actions, so
            // only their child elements are read; other repository kinds ignore their children.
            ProfileRepository profRep = (ProfileRepository) repository; // cast to a profile repository
            initializeProfileRepository(profRep, repNode);
        }
    }

    private void initializeProfileRepository(
                                              ProfileRepository repository,
                                              Element element)
    {
        // Any element child other than nodeMaps or supportedLdapEntryTypes goes to
        // initializeRepositoryMemberActions, which ignores names it does not know.
        if (element.hasChildNodes())
        {
            Node node = element.getFirstChild();
            for (; node != null; node = node.getNextSibling())
            {
                if (Node.ELEMENT_NODE == node.getNodeType())
                {
                    // the child of the profile repository can either be a nodeMap, SupportedLdapEntryTypes
                    // or a Member action such as createMemberType.

                    if ("nodeMaps".equalsIgnoreCase(node.getNodeName()))
                    {
                        initializeRepositoryNodeMaps(repository, (Element) node);
                    }
                    else if ("supportedLdapEntryTypes".equalsIgnoreCase(node.getNodeName()))
                    {
                        initializeSupportedLdapTypes(repository, (Element) node);
                    }
                    else
                        initializeRepositoryMemberActions(repository, (Element) node);
                }
            }
        }
    }

    private void initializeRepositoryNodeMaps(
                                               ProfileRepository repository,
                                               Element element)
    {

        // Every element child becomes a NodeMap whatever its tag name; absent node or pluginNode
        // attributes are stored as empty strings.
        if (element.hasChildNodes())
        {
            Node node = element.getFirstChild();

            for (; node != null; node = node.getNextSibling())
            {
                if (Node.ELEMENT_NODE == node.getNodeType())
                {
                    NodeMap nodeMap = new NodeMapImpl();

                    nodeMap.setNode(((Element) node).getAttribute("node"));
                    nodeMap.setPluginNode(((Element) node).getAttribute("pluginNode"));

                    repository.addNodeMap(nodeMap);

                }
            }
        }
    }

    private void initializeRepositoryMemberActions(
                                                    ProfileRepository repository,
                                                    Element element)
    {

        // Each action tag maps to the setter of the same action with the list of member type ids
        // found under it; the tag deleteMemberType feeds setRemoveMemberType.
        if ("readMemberType".equalsIgnoreCase(element.getNodeName()))
        {
            repository.setReadMemberType(getMemberTypes(element));
        }
        else if ("createMemberType".equalsIgnoreCase(element.getNodeName()))
        {
            repository.setCreateMemberType(getMemberTypes(element));
        }
        else if ("deleteMemberType".equalsIgnoreCase(element.getNodeName()))
        {
            repository.setRemoveMemberType(getMemberTypes(element));
        }
        else if ("moveMemberType".equalsIgnoreCase(element.getNodeName()))
        {
            repository.setMoveMemberType(getMemberTypes(element));
        }
        else if ("renameMemberType".equalsIgnoreCase(element.getNodeName()))
        {
            repository.setRenameMemberType(getMemberTypes(element));
        }
        else if ("updateMemberType".equalsIgnoreCase(element.getNodeName()))
        {
            repository.setUpdateMemberType(getMemberTypes(element));
        }

    }

    /**
     * 
     * @param node
     * @return List of MemberTypes
     */
    private List getMemberTypes(Node node)
    {
        // this method will return a list of MemberTypes from the xml DOM ie
        // <memberTypes>
        //   <memberType name="Person"/>
        //   <memberType name="Group"/>
        // </memberTypes>
        // We will return a List of the Short ids of the Member Types to process.
        List elist = new ArrayList();
        Node membersTypes;

        if (node.hasChildNodes())
        {
            for (membersTypes = node.getFirstChild(); membersTypes != null; membersTypes = membersTypes.getNextSibling())
            {
                // The Element cast is reached only for nodes named memberType, which text and
                // comment nodes never are.
                if ("memberType".equalsIgnoreCase(membersTypes.getNodeName()))
                {
                    String memberType = ((Element) membersTypes).getAttribute("name");
                    // Names that match no supported member type add a null entry rather than being
                    // skipped, so the list length equals the number of memberType children: Person
                    // and an unknown name give [0, null] when Person has id 0.
                    elist.add(getMemberType(memberType));
                }
            }
        }
        return elist;
    }

    private Short getMemberType(
                                 String memberTypeName)
    {
        // Linear, case-insensitive search of the supported member types already added to
        // memberManagerConfiguration, returning the id of the first match or null. Because it
        // reads that field, it sees only types parsed earlier in the same conversion.
        List supportedMemberTypeList = memberManagerConfiguration.getSupportedMemberTypes();
        for (int i = 0; i < supportedMemberTypeList.size(); i++)
        {
            MemberType wccmSupportedMemberType = (MemberType) supportedMemberTypeList.get(i);
            if (wccmSupportedMemberType.getStringName().equalsIgnoreCase(
                                                                         memberTypeName))
                return wccmSupportedMemberType.getName();
        }
        return null;
    }

    /**
     * Method used to intialize all of the supported LdapTypes from the
     * configuration xml file
     * 
     * @param repository
     * @param element
     */
    private void initializeSupportedLdapTypes(
                                               ProfileRepository repository,
                                               Element element)
    {
        if (element.hasChildNodes())
        {
            Node node = element.getFirstChild();
            for (; node != null; node = node.getNextSibling())
            {
                if (Node.ELEMENT_NODE == node.getNodeType())
                {
                    ProfileEntryTypeImpl entry = new ProfileEntryTypeImpl();
                    // Uses the same name-to-id lookup as the member actions, so an entry type
                    // whose name is not a supported member type gets a null name.
                    entry.setName(getMemberType(((Element) node).getAttribute("name")));
                    entry.setRDNAttrTypes(((Element) node).getAttribute("rdnAttrTypes"));
                    // The read classes are stored as one unsplit string, while the write and
                    // auxiliary class lists below are split on semicolons.
                    entry.setDefiningObjectClass(((Element) node).getAttribute("objectClassesForRead"));

                    String objectClass = ((Element) node).getAttribute("objectClassesForWrite");

                    // StringTokenizer drops empty pieces, so "person;;inetOrgPerson" adds two
                    // object classes and an absent attribute adds none.
                    StringTokenizer objectClasses = new StringTokenizer(
                                    objectClass, ";");
                    while (objectClasses.hasMoreTokens())
                        entry.addObjectClass(objectClasses.nextToken());

                    String searchBases = ((Element) node).getAttribute("searchBases");
                    // Search bases are passed on as the raw attribute text, with no splitting.
                    entry.setSearchBases(searchBases);

                    String auxilaryClass = ((Element) node).getAttribute("auxilaryClasses");
                    StringTokenizer auxilaryClasses = new StringTokenizer(
                                    auxilaryClass, ";");
                    while (auxilaryClasses.hasMoreTokens())
                        entry.addAuxiliaryObjectClass(auxilaryClasses.nextToken());

                    String searchFilter = ((Element) node).getAttribute("searchFilter");
                    entry.setSearchFilter(searchFilter);
                    repository.addSupportedProfileEntryType(entry);
                }
            }
        }
    }

    private ClassLoader getClassLoader()
    {
        // Class.getClassLoader returns null when the class was loaded by the bootstrap loader; the
        // system class loader is used in that case.
        ClassLoader cl = getClass().getClassLoader();
        if (cl == null)
        {
            cl = ClassLoader.getSystemClassLoader();
        }
        return cl;

    }

    /**
     * Loads the named configuration resource and returns a stream.
     * 
     * @param configFileName
     *            String
     * @return InputStream
     */
    private InputStream returnMainXml(String configFileName)
    {
        InputStream stream = null;
        // The name is resolved as a classpath resource through the chosen loader, and the stream
        // is null when no such resource exists; the caller owns the returned stream and must close
        // it.
        ClassLoader loader = this.getClassLoader();
        if (loader != null)
            stream = loader.getResourceAsStream(configFileName);
        else
            stream = ClassLoader.getSystemResourceAsStream(configFileName);

        return stream;
    }

    // //////////////////////////////////////////////
    // static helper methods
    // ////////////////////////////////////////////////
    /**
     * Static method that can be used by other services or code to get the
     * MemberManagerConfiguration object bound under the given name in the
     * naming context.
     * 
     * @param name
     * @return MemberManager - or null
     */

    public static MemberManager getMemberManagerConfiguration(
                                                               String name)
    {
        MemberManager result = null;

        try
        {
            // Uses a default InitialContext built from the environment's JNDI settings; a lookup
            // failure, or a bound object that is not a MemberManager, prints a stack trace and
            // gives null instead of throwing.
            Context ctx = new InitialContext();

            result = (MemberManager) ctx.lookup(name);
        }
        catch (NamingException e)
        {
            e.printStackTrace();
            result = null;

        }
        catch (ClassCastException e)
        {

            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * Static, so shared by every caller using this class: it counts how often the extra
     * MembershipProvider binding was made, and once it is non-zero storeMemberManagerConfiguration
     * binds no new names.
     */
    static private int wmmConfig = 0;

    /**
     * This method will store the incomming member Manager configuration under
     * the name passed to the method.
     * 
     * @param name
     * @param memberManagerConfig
     */
    public static void storeMemberManagerConfiguration(
                                                        String name,
                                                        MemberManager memberManagerConfig)
    {
        try
        {
            Context ctx = new InitialContext();
            try
            {
                // The lookup only tests whether the name is already bound: if it is, rebind
                // replaces the existing object; if not, NameNotFoundException sends control to the
                // first-bind branch.
                ctx.lookup(name);
                ctx.rebind(name, memberManagerConfig);
            }
            catch (NameNotFoundException nameNotFound)
            {
                // A new name is bound only while wmmConfig is 0. When that name is not
                // MembershipProvider, the same object is also bound under MembershipProvider and
                // the counter becomes 1, so a later call with a different unbound name binds
                // nothing; storing directly under MembershipProvider leaves the counter at 0.
                if (wmmConfig == 0)
                {
                    ctx.bind(name, memberManagerConfig);
                    if (!"MembershipProvider".equals(name))
                    {
                        ctx.bind("MembershipProvider", memberManagerConfig);
                        wmmConfig++;
                    }
                }
            }

        }
        catch (NamingException e)
        {
            // Any other naming failure, including one from bind or rebind, is printed and not
            // rethrown, so callers cannot tell whether the store took place.
            e.printStackTrace();
        }

    }

    // test the serializability of the member manager object.
    private static void testMemberManagerSerialization(
                                                        MemberManager mmc)
    {
        // Tries each supported member type, each repository and, for ProfileRepository instances,
        // each node map and supported entry type, then the MemberManager itself, so a failing part
        // is reported before the whole object graph is tried.
        List repos = mmc.getMemberRepositories();
        List supportedMbrTyptes = mmc.getSupportedMemberTypes();

        Iterator itrMemb = supportedMbrTyptes.iterator();
        while (itrMemb.hasNext())
        {
            Object mbr = itrMemb.next();
            testSerialization(mbr);
        }

        Iterator itrRep = repos.iterator();

        while (itrRep.hasNext())
        {
            Object rep = itrRep.next();
            testSerialization(rep);

            // if it is a profile repository go into the node map
            if (rep instanceof ProfileRepository)
            {
                ProfileRepository pr = (ProfileRepository) rep;

                Iterator nm = pr.getNodeMap().iterator();
                while (nm.hasNext())
                {
                    Object obj = nm.next();
                    testSerialization(obj);
                }

                nm = pr.getSupportedProfileEntryType().iterator();
                while (nm.hasNext())
                {
                    Object obj = nm.next();
                    testSerialization(obj);
                }
            }

        }

        testSerialization(mmc);

    }

    /**
     * @param obj
     */
    private static void testSerialization(
                                           Object obj)
    {
        String text = null;
        try
        {
            // Serialises into an in-memory buffer only to see whether writing succeeds; the bytes
            // are discarded.
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bOut);
            out.writeObject(obj);
            out.close();
            text = obj.getClass().getName() + " is  serializable !!!";
        }
        catch (NotSerializableException e)
        {
            // NotSerializableException is a subclass of IOException, so it must be caught first to
            // get its own message.
            text = obj.getClass().getName() + " is not serializable :(";
        }
        catch (IOException e)
        {
            text = "an IO exception when serializing " + obj.getClass().getName();
        }

        // The outcome and the object's toString are written to standard output whatever happened;
        // an exception other than IOException, such as one thrown by toString, is not caught here.
        System.out.println("\n\n---------------------------\n " + text
                           + "\n\n" + obj.toString() + " \n\n-------------------\n");

    }

    public String getWMMConfigPath()
    {
        // Returns the value saved by the last convertXMLConfigurationToWMMConfiguration call, or
        // null before the first; the same holds for getWMMConfigFile.
        return iWMMConfigPath;
    }

    public String getWMMConfigFile()
    {
        return iWMMConfigFile;
    }

    /**
     * @param path
     *            String
     * @return String
     */
    public String getAbsolutePath(String path)
    {
        if (path == null)
        {
            return null;
        }

        // A path that exists as given, absolute or relative to the process working directory, is
        // returned unchanged. Otherwise it is prefixed with the configuration path by plain
        // concatenation: "ldap.xml" with a configuration path of "/opt/wmm/" becomes
        // "/opt/wmm/ldap.xml", and the result is not checked for existence.
        File file = new File(path);
        if (file.exists())
        {
            return path;
        }
        else
        {
            return getWMMConfigPath() + path;
        }
    }
}
