/*
 * Translates between the JSON used to edit personalization rules and the XML rule documents, in
 * both directions. Reading uses a pull-style JsonParserReader made by a shared factory created
 * once at class load. The top-level parsers walk the token stream and hand nested arrays and
 * objects to helper methods, and each helper must leave the reader on the exact token its caller
 * consumes next. Conditions that refer to application objects look up a context id and bean name
 * in the rules workspace and cache them in two static maps shared by every call. Writing goes the
 * other way: rule XML from repository nodes or managed rule beans is emitted as JSON members
 * through a DefaultJsonContentHandler, between the caller's startContentHandler and
 * endRuleContentHandler calls.
 */
package com.ibm.websphere.personalization.json;

import com.ibm.portal.pzn.wcm.managedrules.ManagedRuleBean;
import com.ibm.portal.resolver.helper.eclipse.Platform;
import com.ibm.portal.streaming.json.DefaultJsonContentHandler;
import com.ibm.portal.streaming.json.JSONHandlerFactory;
import com.ibm.portal.streaming.json.JsonParserReader;
import com.ibm.portal.streaming.json.JsonParserReader.Entry;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.PznConstants;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.personalization.xml.PznDOMWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Every member is static, so the reader factory and the two application-object caches are shared
 * by all callers in the class loader.
 */
public class JsonParser
{
    private static final Logger log = LogFactory.getLog(JsonParser.class);
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) " +
        "Copyright Examplesoft 2001, 2004 - All Rights reserved. US " +
        "Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Generic message for structural errors; several throws below use the same text literally and
     * append the offending token or member name.
     */
    static final String ERR_CONFIG_DATA =
        "Error parsing config data";

    /**
     * Set once by the static block below; it stays null when creation fails, because that failure
     * is only logged. The string-based parsers create their readers through it.
     */
    static JSONHandlerFactory fct = null;

    /**
     * Catching every exception here lets class initialisation finish even when the factory cannot
     * be created, so the class still loads and its XML-to-JSON methods stay usable.
     */
    static
    {
    	try
    	{
    		fct = (JSONHandlerFactory)Platform.createInstance(
    				"com.ibm.portal.streaming.json.JSONHandlerFactory",
    				"com.ibm.wps.streaming.json.JSONHandlerFactory",
    		"class");
    	}
    	catch (Exception e)
    	{
    		log.error(JsonParser.class.getName(), "init", "Could not load JSONHadlerFactory", e);
    	}
    }

    /**
     * Returns the shared factory, or null if the static block could not create it.
     */
    public static JSONHandlerFactory getJsonHandlerFactory()
    {
    	return fct;
    }

    /**
     * Precondition: the caller has already consumed the array's START_ARRAY. Each START_STRING
     * value is added in order, END_STRING is skipped, and the method returns once END_ARRAY is
     * consumed. For ["a","b"] the tokens are START_STRING a, END_STRING, START_STRING b,
     * END_STRING, END_ARRAY, giving [a, b]. An empty array gives an empty list, and any non-string
     * element such as an object, number or null throws.
     */
    private static ArrayList parseStringArray(JsonParserReader jsonReader)
    throws PersonalizationException
    {
        ArrayList result = new ArrayList();
        try
        {
            // getNextEntry yields null when the stream ends, and that ends the loop only through
            // the throw after it.
            for (Entry entry=jsonReader.getNextEntry(); entry!=null; entry=jsonReader.getNextEntry())
            {
            	if (log.isDebugEnabled())
            	{
            		log.debug("parseStringArray", "tag type", entry.getType());
            	}
                switch (entry.getType())
                {
                    case START_STRING:
                    {

                        result.add(entry.readString());
                        break;
                    }
                    case END_STRING:
                    {
                        break;
                    }
                    case END_ARRAY:
                    {
                        return result;
                    }
                    default:
                    {
                        throw new PersonalizationException("Error parsing config data");
                    }
                }
            }

            // Reached only when the input ends before the closing END_ARRAY.
            throw new PersonalizationException(ERR_CONFIG_DATA);
        }
        catch (IOException e)
        {
            // I/O failures from the reader are wrapped so callers only handle
            // PersonalizationException.
            throw new PersonalizationException(e);
        }
    }

    /**
     * Precondition: the caller has consumed the START_ARRAY of the profileList value. Each object
     * of the form {"profiler": id, "referencedProfiles": [..]} becomes one ProfileReference, which
     * is added to configData.profileList when its END_OBJECT arrives. The method returns after
     * consuming END_ARRAY. If the stream ends first, it returns quietly with the references read
     * so far rather than throwing.
     */
    private static void parseProfileList(JsonParserReader jsonReader,
        LRPConfigData configData)
        throws PersonalizationException
    {
        try
        {
            ProfileReference profileReference = null;

            Entry entry = jsonReader.getNextEntry();
            while (entry!=null)
            {
            	if (log.isDebugEnabled())
            	{
            		log.debug("parseProfileList", "tag type", entry.getType());
            	}
                switch (entry.getType())
                {
                    case START_STRING:
                    {

                        String str = entry.readString();
                        // Whitespace-only strings between elements are tolerated; any string with
                        // other text is an error and is reported in the message.
                        if (!str.trim().equals(""))
                        {
                            throw new PersonalizationException("Error parsing config data "+str);
                        }
                        break;
                    }
                    // These closing tokens carry no data, and the END_STRING and END_MEMBER after
                    // a member's value also arrive here through the loop's own getNextEntry.
                    case END_STRING:
                    case END_MEMBER:
                    {

                        break;
                    }
                    case END_ARRAY:
                    {

                        return;
                    }
                    case START_OBJECT:
                    {

                        // A new reference is started on each object; the members that follow fill
                        // it until END_OBJECT.
                        profileReference = new ProfileReference();
                        break;
                    }

                    case START_MEMBER:
                    {
                        String memberName = entry.readString();
                        Entry memberValueEntry = null;
                        if (log.isDebugEnabled())
                        {
                        	log.debug("parseProfileList", "member name", memberName);
                        }
                        // Only the value's START_STRING is read here; its END_STRING and
                        // END_MEMBER are left for the loop and skipped by the cases above.
                        if (memberName.equals("profiler"))
                        {
                            /* After reading the member name,
                             * get the next token for the value
                             */
                            memberValueEntry = jsonReader.getNextEntry();

                            profileReference.profilerId = memberValueEntry.readString();

                        }
                        else if (memberName.equals("referencedProfiles"))
                        {
                            /* After reading the member name,
                             * get the next token for START_ARRAY
                             */
                            Entry arrayElement = jsonReader.getNextEntry();
                            // The entry read just before is the value's START_ARRAY;
                            // parseStringArray then reads through END_ARRAY, leaving END_MEMBER
                            // for the loop.
                            profileReference.referencedProfiles = parseStringArray(jsonReader);

                        }
                        else
                        {
                            throw new PersonalizationException("Error parsing config data: " + memberName);
                        }
                        break;
                    }
                    case END_OBJECT:
                    {
                        // The finished reference is stored and the slot cleared, so the next
                        // object starts from a fresh instance.
                        configData.profileList.add(profileReference);
                        profileReference = null;

                        break;
                    }
                    default:
                    {
                        throw new PersonalizationException("Error parsing config data: " + entry.getType());
                    }
                }
                entry=jsonReader.getNextEntry();
            }
            // Input ended without the closing END_ARRAY; the references collected so far remain in
            // configData.
            return;
        }
        catch (IOException e)
        {
            throw new PersonalizationException(e);
        }
    }

    public    static final String TYPE_VECTOR = "TYPE_VECTOR";
    public    static final String TYPE_BOOLEAN = "TYPE_BOOLEAN";

    public    static final String TYPE_STRING = "TYPE_STRING";
    public    static final String TYPE_INTEGER = "TYPE_INTEGER";
    public    static final String TYPE_FLOAT = "TYPE_FLOAT";
    public    static final String TYPE_DATETIME = "TYPE_DATETIME";

    public    static final String TYPE_DATE = "TYPE_DATE";
    public    static final String TYPE_MONTH = "TYPE_MONTH";
    public    static final String TYPE_DAY = "TYPE_DAY";
    public    static final String TYPE_TIME = "TYPE_TIME";
    public    static final String TYPE_PDM_TIME = "TYPE_PDM_TIME";
    public    static final String TYPE_WEEKDAY = "TYPE_WEEKDAY";
    public    static final String TYPE_YEAR = "TYPE_YEAR";

    public    static final String TYPE_OBJECT = "TYPE_OBJECT";
    public    static final String TYPE_DATA = "TYPE_DATA";

    public    static final String TYPE_REFERENCE = "TYPE_REFERENCE";

    public static final String TYPE_PERSON = "TYPE_PERSON";
    public static final String TYPE_GROUP = "TYPE_GROUP";


    /**
     * Maps the short operand type names found in condition JSON to the Java class names written to
     * propertyTypeJava. For example "int" maps to java.lang.Integer and "list" maps to
     * java.util.Vector.
     */
    private static Hashtable TYPE_MAP_JAVA
        = new Hashtable();
    static
    {
        TYPE_MAP_JAVA.put("date", "java.util.Date");
        TYPE_MAP_JAVA.put("day", "com.ibm.websphere.personalization.ui.beanmr.Day");
        TYPE_MAP_JAVA.put("month", "com.ibm.websphere.personalization.ui.beanmr.Month");
        TYPE_MAP_JAVA.put("year", "com.ibm.websphere.personalization.ui.beanmr.Year");
        TYPE_MAP_JAVA.put("time", "java.sql.Time");
        TYPE_MAP_JAVA.put("timestamp", "java.sql.Timestamp");
        TYPE_MAP_JAVA.put("weekday", "com.ibm.websphere.personalization.ui.beanmr.Weekday");

        TYPE_MAP_JAVA.put("int", "java.lang.Integer");
        TYPE_MAP_JAVA.put("float", "java.lang.Float");
        TYPE_MAP_JAVA.put("string", "java.lang.String");
        TYPE_MAP_JAVA.put("boolean", "java.lang.Boolean");
        TYPE_MAP_JAVA.put("list", "java.util.Vector");
        TYPE_MAP_JAVA.put("object", "java.lang.Object");
        TYPE_MAP_JAVA.put("person", "com.ibm.websphere.personalization.ui.beanmr.Person");
        TYPE_MAP_JAVA.put("group", "com.ibm.websphere.personalization.ui.beanmr.Group");

    }

    /**
     * Caches keyed by the application object's repository path, holding the "pzn.ss."-prefixed
     * context id and the bean class name. fetchObjectInfo fills both together, the entries live
     * for the life of the class, and nothing in this class removes them.
     */
    private static Hashtable OBJECT_ID_MAP = new Hashtable();
    private static Hashtable OBJECT_BEAN_MAP = new Hashtable();
    /**
     * Names of the repository node properties that fetchObjectInfo reads for the context id and
     * the bean name.
     */
    private static String OBJ_CONTEXT_LOCATION ="ibmpersonalization:name";
    private static String OBJ_BEAN_NAME_LOCATION ="ibmpersonalization:class";

    /**
     * Gives "dynamic" only when isDynamic equals "true" in any letter case, and "fixed" otherwise.
     * For example "TRUE" gives dynamic, while "false" or null gives fixed.
     */
    private static String getPropertyType(String isDynamic, String source)
    {
        if (isDynamic == null && source == null)
            return "fixed" ;

        return "true".equalsIgnoreCase(isDynamic) ? "dynamic" : "fixed";

    }

    /**
     * A known short name is translated through TYPE_MAP_JAVA and any other name is passed through
     * unchanged. For example "int" becomes java.lang.Integer, while a full class name such as
     * com.x.Foo stays com.x.Foo.
     */
    private static String getPropertyTypeJava(String builtin)
    {
        String result = (String) TYPE_MAP_JAVA.get(builtin);
        if (result != null)
            return result;
        return builtin;
    }

    /**
     * Loads the node at aPath from the rules workspace of the current personalization context and
     * caches both values. The context id is "pzn.ss." plus the name property, so a name of "cart"
     * gives "pzn.ss.cart". Both puts happen only after both properties are read, so a failure
     * caches nothing; it is logged and the getters below then return null. Because nothing is
     * cached on failure, the next lookup of that path tries again.
     */
    private static void fetchObjectInfo(String aPath)
    {
    	Workspace workspace = CmUtility.getInstance().getRulesWorkspace( PersonalizationContext.getCurrentContext() );
        Node theNode = null;
        String contextId = null;
        try
        {
        	theNode = workspace.getNodeByAbsPath(aPath);
            Property name_property  = theNode.getProperty(OBJ_CONTEXT_LOCATION);
            contextId = "pzn.ss." + name_property.getString();
            Property class_property = theNode.getProperty(OBJ_BEAN_NAME_LOCATION);
            String beanName = class_property.getString();

            OBJECT_ID_MAP.put(aPath, contextId);
            OBJECT_BEAN_MAP.put(aPath, beanName);
        }
        catch ( Exception e )
        {
            log.error(JsonParser.class.getName(), "getContextId", "Error retrieving application object " + aPath, e );
        }
    }

    /**
     * Cache first; on a miss the node is loaded and the cache read again, which yields null if
     * loading failed.
     */
    private static String getContextId(String aPath)
    {
        String contextId = (String)OBJECT_ID_MAP.get(aPath);
        if(contextId == null)
        {
            fetchObjectInfo(aPath);
            return (String)OBJECT_ID_MAP.get(aPath);
        }
        return contextId;
    }

    /**
     * Because fetchObjectInfo fills both maps, a path already resolved by getContextId is normally
     * served from cache here without touching the repository.
     */
    private static String getBeanName(String aPath)
    {
        String beanName = (String)OBJECT_BEAN_MAP.get(aPath);
        if(beanName == null)
        {
            fetchObjectInfo(aPath);
            return (String)OBJECT_BEAN_MAP.get(aPath);
        }
        return beanName;
    }

    /**
     * Called for a "conditions" member. The leading START_ARRAY, each operator's END_MEMBER and
     * any other unhandled token fall into the default branch and are skipped. Each condition
     * object {left, operator, right} becomes an opType+"Condition" element, such as
     * profilerCondition, and the list is returned once the closing END_ARRAY has been consumed.
     */
    private static ArrayList parseConditions(JsonParserReader jsonReader,
        Document doc, String opType)
        throws PersonalizationException
    {
        try
        {
            Element op = null;

            Element child = null;

            ArrayList result = new ArrayList();

            Element left = null;
            Element right = null;
            Element v = null;

            String name = null;
            String type = null;

            String isDynamic = null;
            String source = null;

            Entry entry = jsonReader.getNextEntry();
            while(entry.getType() != JsonParserReader.TYPE.END_ARRAY)
            {
            	if (log.isDebugEnabled())
            	{
            		log.debug("parseConditions", "tag type", entry.getType());
            	}
                switch (entry.getType())
                {

                    // A new condition starts with no operator, operands or name carried over from
                    // the previous one.
                    case START_OBJECT:
                    {
                        op = null;
                        right = null;
                        left = null;
                        v = null;
                        name = null;
                        type = null;

                        break;
                    }

                    case START_MEMBER:
                    {
                        String tag = entry.readString();
                        if (tag.equals("left") || tag.equals("right"))
                        {
                            // Each operand must itself be an object of string members.
                            if (jsonReader.getNextEntry().getType()
                                != JsonParserReader.TYPE.START_OBJECT)
                            {
                                throw new PersonalizationException(ERR_CONFIG_DATA);
                            }
                            // each operand starts without values of the previous one
                            source = null;
                            isDynamic = null;
                            name = null;
                            type = null;
                            entry = jsonReader.getNextEntry();
                            // Every operand member is consumed as exactly four tokens: the member
                            // name, the value string, END_STRING and END_MEMBER. Members with
                            // non-string values therefore do not fit this loop.
                            while (entry.getType()
                                != JsonParserReader.TYPE.END_OBJECT)
                            {
                                String memberName = entry.readString();

                                /* After reading the member name,
                                 * get the next token for the value
                                 */
                                Entry memberValueEntry = jsonReader.getNextEntry();
                                String memberValue = memberValueEntry.readString();

                                if (memberName.equals("source"))
                                {
                                    source = memberValue;
                                }
                                else if (memberName.equals("name"))
                                {
                                    name = memberValue;
                                }
                                else if (memberName.equals("type"))
                                {
                                    type = memberValue;
                                }
                                else if (memberName.equals("isDynamic"))
                                {
                                    isDynamic = memberValue;
                                }
                                else
                                {
                                    throw new PersonalizationException(ERR_CONFIG_DATA);
                                }
                                jsonReader.getNextEntry(); // consume end_string
                                jsonReader.getNextEntry(); // consume end_member
                                entry = jsonReader.getNextEntry(); // read next
                            }

                            // With a source, the value refers to an application-object property
                            // through attributes. Without one, the name is stored as literal text.
                            // For example, source "/apps/cust", name "tier", type "string" and
                            // isDynamic "true" give propertyType dynamic, propertyTypeJava
                            // java.lang.String and propertyName tier. {"name":"gold"} alone gives
                            // a value element with the text gold.
                            v = doc.createElement("value");

                            if (log.isDebugEnabled())
                            {
                                log.debug("parseConditions",
                                "Read attribute tag "+tag+" name "+name+" source "+source+" type "+type);
                            }
                            if (source != null)
                            {
                            	v.setAttribute("propertyType", getPropertyType(isDynamic, source));
                            	v.setAttribute("propertyTypeJava", getPropertyTypeJava(type));
                            	// These two lookups may reach the repository on a cache miss and
                            	// give null if the object cannot be read.
                            	v.setAttribute("pznContextId" , getContextId( source ));
                            	v.setAttribute("beanName",  getBeanName( source ));
                            	v.setAttribute("resourceCollection", source);
                            	v.setAttribute("propertyName", name);
                            }
                            else
                            {

                                Text t = doc.createTextNode(name);
                                v.appendChild(t);
                            }

                            // Every operand is wrapped in an operands element with arithmetic
                            // none.
                            child = doc.createElement("operands");
                            child.setAttribute("arithmetic","none");
                            child.appendChild(v);
                            if (tag.equals("left"))
                            {
                                left = child;
                            }
                            else
                            {
                                right = child;
                            }

                            // Consumes the END_MEMBER that closes the "left" or "right" member,
                            // after its inner END_OBJECT.
                            jsonReader.getNextEntry(); // consume end_member
                            break;
                        }
                        else if (tag.equals("operator"))
                        {
                            /* After reading the member name,
                             * get the next token for the value
                             */
                            entry = jsonReader.getNextEntry();

                            // Only the START_STRING is read here. The END_STRING is consumed next,
                            // and the member's END_MEMBER reaches the default branch on the
                            // following loop pass.
                            op = doc.createElement("operation");
                            op.setAttribute("operation", entry.readString());

                            jsonReader.getNextEntry(); // consume END_STRING
                            break;
                        }
                        else
                        {
                            throw new PersonalizationException("Error parsing config data: " + tag);
                        }
                    }
                    case END_OBJECT:
                    {

                        // Children are always appended as left, operation, right, whatever order
                        // the members had in the JSON.
                        child = doc.createElement(opType+"Condition");
                        child.appendChild(left);
                        child.appendChild(op);
                        child.appendChild(right);
                        result.add(child);

                        break;
                    }
                    default:
                    {

                        break;
                    }
                }
                entry = jsonReader.getNextEntry();
            }

            return result;
        }
        catch (IOException e)
        {
            throw new PersonalizationException(e);
        }
    }

    /**
     * Expects the next token to be START_ARRAY, otherwise it throws. It then collects one element
     * per array item by calling parsePredicate until that method reports the closing END_ARRAY by
     * returning null. Together with parsePredicate, this recurses for nested predicate groups.
     */
    private static ArrayList parsePredicates(JsonParserReader jsonReader,
                                            Document doc, String opType)
        throws PersonalizationException
    {
        try
        {
            ArrayList result = new ArrayList();

            Entry entry = jsonReader.getNextEntry();
        	if (log.isDebugEnabled())
        	{
        		log.debug("parsePredicates", "tag type", entry.getType());
        	}

            // Anything other than an array here is a structural error.
            if (entry.getType() == JsonParserReader.TYPE.START_ARRAY)
            {
                // Building the predicate array here
                while (true)
                {
                    Element pred = parsePredicate(jsonReader, doc, opType);

                    if (pred != null)
                    {
                        result.add(pred);
                    }
                    else
                    {
                        break;
                    }
                }
                return result;
            }
            // ERROR
            throw new PersonalizationException(ERR_CONFIG_DATA);
        }
        catch (IOException e)
        {
            throw new PersonalizationException(e);
        }
    }

    /**
     * Reads one predicate object into an opType+"Statements" element, such as profilerStatements,
     * with an operation attribute. It returns null instead when the next token is END_ARRAY, which
     * is how parsePredicates detects the end of its list. A member name other than the three
     * handled leaves its value unread, so that value's token reaches the default branch and
     * throws.
     */
    private static Element parsePredicate(JsonParserReader jsonReader,
                                         Document doc, String opType)
        throws PersonalizationException
    {
        try
        {
            Element result = doc.createElement(opType+"Statements");

            ArrayList predicateList = null;
            ArrayList conditionList = new ArrayList();
            String operationString = null;

            Entry entry = jsonReader.getNextEntry();
            if (log.isDebugEnabled())
            {
            	log.debug("parsePredicate", "tag type", entry.getType());
            }
            if (entry.getType() == JsonParserReader.TYPE.END_ARRAY)
            {

                return null;
            }
            else if (entry.getType() == JsonParserReader.TYPE.START_OBJECT)
            {

                predicateList = new ArrayList();

                while(true)
                {
                    entry = jsonReader.getNextEntry();
                    if (log.isDebugEnabled())
                    {
                    	log.debug("parsePredicate", "tag type", entry.getType());
                    }
                    switch ( entry.getType() )
                    {
                        case START_MEMBER:
                        {
                            String memberName = entry.readString();

                            if (log.isDebugEnabled()) log.debug("parsePredicate", "handling member", memberName);

                            if (memberName.equals("operator"))
                            {
                                // Reads the value, then consumes END_STRING and END_MEMBER, so the
                                // next pass sees the next START_MEMBER or END_OBJECT.
                                operationString = jsonReader.getNextEntry().readString();
                                jsonReader.getNextEntry(); // consume END_STRING
                                jsonReader.getNextEntry(); // consume END_MEMBER
                            }
                            else if (memberName.equals("predicates"))
                            {
                                // Nested groups recurse through parsePredicates, which consumes
                                // from START_ARRAY through END_ARRAY; only the END_MEMBER remains,
                                // and it is consumed here.
                                predicateList.addAll(parsePredicates(jsonReader, doc, opType));
                                jsonReader.getNextEntry(); // consume end_member
                            }
                            else if (memberName.equals("conditions"))
                            {
                                // Assignment rather than addAll, so if a second "conditions"
                                // member appears, only the last one is kept.
                                conditionList = parseConditions(jsonReader, doc, opType);
                                jsonReader.getNextEntry(); // consume end_member
                            }
                            break;
                        }
                        case END_OBJECT:
                        {
                            // Nested statements are appended before conditions, regardless of
                            // where they appeared in the JSON object.
                            result.setAttribute("operation", operationString);
                            for (int i=0; i < predicateList.size(); i++)
                            {
                                Element predicate = (Element) predicateList.get(i);
                                result.appendChild(predicate);
                            }
                            for (int i=0; i < conditionList.size(); i++)
                            {
                                Element condition = (Element) conditionList.get(i);
                                result.appendChild(condition);
                            }
                            // Nothing after END_OBJECT is read here. When called for a profile's
                            // "predicate" member, the caller next sees the member's END_MEMBER.
                            return result;
                        }
                        default:
                        {
                            throw new PersonalizationException("Error parsing config data " + entry.getType());
                        }
                    }
                }
            }
            // ERROR
            throw new PersonalizationException(ERR_CONFIG_DATA);

        }
        catch (IOException e)
        {
            throw new PersonalizationException(e);
        }
    }

    /**
     * Reads the rule-contents property of a repository node as an XML string and returns the
     * parsed document's root element. A missing property or malformed XML surfaces as the declared
     * repository or SAX exception.
     */
    private static Element getRuleElement(Node profiler)
        throws PathNotFoundException, RepositoryException, SAXException, IOException
    {
        Property ruleContents = profiler.getProperty(PznConstants.RULE_PROP_RULECONTENTS);
        String sRuleContents = ruleContents.getString();
        DOMParser parser = new DOMParser();
        // With deferred node expansion off, Xerces builds the whole DOM tree during parse instead
        // of expanding nodes lazily when they are first accessed.
        parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion",false);
        // no external entities or DTDs are resolved while parsing rule contents
        parser.setFeature("http://xml.org/sax/features/external-general-entities",false);
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
        parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
        parser.parse(new InputSource(new StringReader(sRuleContents)));
        Document ruleDocument = parser.getDocument();
        return ruleDocument.getDocumentElement();
    }

    /**
     * Same parsing as the Node overload, but the XML text comes from the managed rule bean's
     * getRuleXML.
     */
    private static Element getRuleElement(ManagedRuleBean profiler)
        throws PathNotFoundException, RepositoryException, SAXException, IOException
    {
        String sRuleContents = profiler.getRuleXML();

        DOMParser parser = new DOMParser();
        parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion",false);
        // no external entities or DTDs are resolved while parsing rule contents
        parser.setFeature("http://xml.org/sax/features/external-general-entities",false);
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
        parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
        parser.parse(new InputSource(new StringReader(sRuleContents)));
        Document ruleDocument = parser.getDocument();
        return ruleDocument.getDocumentElement();
    }

    /**
     * Closes the top-level JSON object opened by startContentHandler; it must be called once after
     * all members have been written.
     */
    public static void endRuleContentHandler(DefaultJsonContentHandler handler) throws IOException {
    	handler.endObject();
    }

    /**
     * Opens the top-level JSON object. Call it before parseProfilersXML or parseSegmentsXML so
     * that their members land inside an object.
     */
    public static void startContentHandler(DefaultJsonContentHandler handler) throws IOException {
    	handler.startObject();
    }

    /**
     * Writes a "legacy" member holding one profiler object per node, in list order; an empty list
     * gives an empty array.
     */
    public static void parseProfilersXML(DefaultJsonContentHandler handler,
    									 List<Node> legacyProfilers)
    	throws PathNotFoundException, RepositoryException, SAXException, IOException {
    	handler.startMember("legacy");
        handler.startArray();
        Element rootElement = null;
    	for (Node profiler: legacyProfilers) {
    		parseProfilerXML(handler, profiler);
        }
    	handler.endArray();
    	handler.endMember();
    }

    /**
     * Writes one profiler as {name, uuid, description, profiles}. Profile names come from the
     * "profile" attribute of each child of the rule root's first child. For
     * <rule><profilerParams><profilerParamsStatement
     * profile="A"/><otherwiseProfilerParamsStatement profile="B"/></profilerParams></rule>, which
     * is the shape parseProfilerConfigData builds, this yields profiles [{name:A},{name:B}].
     */
    public static void parseProfilerXML(DefaultJsonContentHandler handler,
    										Node profiler)
        throws PathNotFoundException, RepositoryException, SAXException, IOException
    {
    	Element rootElement = getRuleElement(profiler);

    	handler.startObject();
    	String profilerName = profiler.getName();
    	Property description = profiler.getProperty(PznConstants.RULE_PROP_DESCRIPTION);
        String profilerDescription =  description.getString();
    	handler.jsonMember("name", profilerName);
    	handler.jsonMember("uuid", profiler.getUUID());
    	handler.jsonMember("description", profilerDescription);
    	handler.startMember("profiles");
        handler.startArray();

        // The walk casts first children and siblings to Element, so the stored XML must have no
        // text nodes, such as indentation, between these elements.
        Element current = (Element) rootElement.getFirstChild();
        Element params = (Element) current.getFirstChild();

        while (params != null) {
        	// DOM getAttribute returns an empty string, not null, when the attribute is absent, so
        	// such an element still yields a profile entry with an empty name.
        	String profileName = params.getAttribute("profile");
        	handler.startObject();
        	handler.jsonMember("name", profileName);
        	handler.endObject();
        	params = (Element) params.getNextSibling();
        }

        handler.endArray();
        handler.endMember();
        handler.endObject();
    }

    /**
     * Writes a "managed" member holding one object per map key, treated as a library name. Each
     * object carries the library title and uuid and a "rules" array of that library's segments.
     * The title and uuid come from the first bean of the list, so every list must hold at least
     * one bean. Libraries appear in the order of the map's keySet.
     */
    public static void parseSegmentsXML(DefaultJsonContentHandler handler,
    										Map<String, List<ManagedRuleBean>> managedSegmentsMap)
        throws PathNotFoundException, RepositoryException, SAXException, IOException
    {
    	handler.startMember("managed");
    	handler.startArray();

    	String              libtitlename           = null;
    	String              libuuid                = null;
    	Iterator<ManagedRuleBean>           iter                   = null;
    	ManagedRuleBean						segment                = null;
    	List<ManagedRuleBean>               segList                = null;
    	Set<String>         keyset                 = managedSegmentsMap.keySet();

    	for ( String key:keyset ) {
    		segList = managedSegmentsMap.get(key);
            iter = segList.iterator();

            handler.startObject();
            handler.jsonMember("libname", key);
            handler.jsonMember("libtitle", segList.get(0).getLibraryTitle());
            handler.jsonMember("libuuid", segList.get(0).getLibraryUuid());

            handler.startMember("rules");
            handler.startArray();
            while ( iter.hasNext() ) {
            	segment = iter.next();
            	parseSegmentXML(handler, segment);
            }

            handler.endArray();
            handler.endMember();
            handler.endObject();
    	}
    	handler.endArray();
        handler.endMember();
    }

    /**
     * Writes one managed rule as an object with its path, uuid, name, description, title, draft
     * flag, titlepath string array and the profile names. The profile names are taken from the
     * rule XML by the same root-first-child walk and the same element-only precondition as
     * parseProfilerXML.
     */
    public static void parseSegmentXML(DefaultJsonContentHandler handler,
    									   ManagedRuleBean segment)
            throws PathNotFoundException, RepositoryException, SAXException, IOException
        {
            Element rootElement = getRuleElement(segment);

            handler.startObject();
            handler.jsonMember("executionpath", segment.getPath());
            handler.jsonMember("uuid", segment.getUuid());
            handler.jsonMember("name", segment.getName());
            handler.jsonMember("description", segment.getDescription());
            handler.jsonMember("title", segment.getTitle());
         handler.jsonMember("draft", segment.isDraft());
            handler.startMember("titlepath");
            List<String> pathTitles = segment.getPathTitles();
            handler.jsonArray(pathTitles.toArray(new String[pathTitles.size()]));
        handler.endMember();
        handler.startMember("profiles");
        handler.startArray();

        Element current = (Element) rootElement.getFirstChild();
        Element params = (Element) current.getFirstChild();

        while (params != null) {
            String profileName = params.getAttribute("profile");
            handler.startObject();
            handler.jsonMember("name", profileName);
            handler.endObject();
            params = (Element) params.getNextSibling();
        }

        handler.endArray();
        handler.endMember();
        handler.endObject();
        }
    /**
     * Convenience wrapper that returns only the generated rule XML text from the parse.
     */
    public static String profilerJSONToXML(String jsonString)
    throws PersonalizationException
    {
        return parseProfilerConfigData(jsonString).ruleXML;
    }

    /**
     * Reads from the reader's current position, so it can be handed a reader that is partway
     * through an enclosing document, as parseLrpConfigData does.
     */
    public static String profilerJSONToXML(JsonParserReader jsonReader)
        throws PersonalizationException
    {
       return parseProfilerConfigData(jsonReader).ruleXML;
    }

    /**
     * Wraps the string in a reader from the shared factory and delegates; a failure to create the
     * reader is rethrown as PersonalizationException.
     */
    public static ProfilerConfigData parseProfilerConfigData(String jsonString)
        throws PersonalizationException
    {
        if (log.isDebugEnabled())
        {
        	log.debug("parseProfilerConfigData", "Handling profiler", jsonString);
        }
        JsonParserReader jsonReader = null;
        StringReader jsonStringReader = null;
        jsonStringReader = new StringReader(jsonString);
        try
        {
            jsonReader = fct.createJsonParserReader(jsonStringReader);
        }
        catch (IOException e)
        {
            throw new PersonalizationException(e);
        }
        return parseProfilerConfigData(jsonReader);


    }
    /**
     * Builds <rule type="ProfilerRule"><profilerParams> from the JSON and fills name, uuid,
     * description and otherwise on the returned config. On the first END_OBJECT reached in this
     * loop, the DOM is serialised into config.ruleXML and the config is returned. Profile,
     * predicate and member END_OBJECTs are consumed in nested code, so only the profiler's own
     * closing brace reaches this loop. If the stream ends first, it throws.
     */
    public static ProfilerConfigData parseProfilerConfigData(JsonParserReader jsonReader)
        throws PersonalizationException
    {
        if (log.isEntryExitEnabled())
        {
        	log.entering(JsonParser.class.getName(), "parseProfilerConfigData");
        }
        try
        {


            ByteArrayOutputStream out = new ByteArrayOutputStream();
            PznDOMWriter writer = new PznDOMWriter( out, false);
            Document doc = new DocumentImpl();

            Element rootElement = doc.createElement("rule");
            rootElement.setAttribute("type", "ProfilerRule");
            doc.appendChild(rootElement);
            Element profilerParams = doc.createElement("profilerParams");
            rootElement.appendChild(profilerParams);
            String profile = null;
            Element predicate = null;
            ProfilerConfigData config = new ProfilerConfigData();
            Entry entry = jsonReader.getNextEntry();
            while (entry != null)
            {
            	if (log.isDebugEnabled())
            	{
            		log.debug("parseProfilerConfigData", "Profile tag type ", entry.getType());
            	}
                switch (entry.getType())
                {
                    // Opening tokens carry no data; skipping START_OBJECT also lets a caller pass
                    // a reader either before or after the profiler object's opening brace.
                    case START_OBJECT:
                    case START_DOCUMENT:
                    {
                        break;
                    }
                    case START_MEMBER:
                    {
                        String memberName = entry.readString();
                        Entry memberValueEntry = null;
                        if (log.isDebugEnabled())
                        {
                        	log.debug("parseProfilerConfigData", "Reading member ", memberName);
                        }
                        if ( memberName.equals("name"))
                        {
                            // The string value is read here and its END_STRING consumed next, so
                            // the member's END_MEMBER is left for the shared consume at the end of
                            // this case.
                            memberValueEntry = jsonReader.getNextEntry();

                            config.name = memberValueEntry.readString();
                            jsonReader.getNextEntry(); // consume END_STRING
                        }
                        else if ( memberName.equals("uuid"))
                        {
                            memberValueEntry = jsonReader.getNextEntry();

                            config.uuid = memberValueEntry.readString();
                            jsonReader.getNextEntry(); // consume END_STRING
                        }
                        else if ( memberName.equals("description"))
                        {
                            memberValueEntry = jsonReader.getNextEntry();

                            config.description = memberValueEntry.readString();
                            jsonReader.getNextEntry(); // consume END_STRING
                        }
                        else if ( memberName.equals("profiles"))
                        {
                            if (jsonReader.getNextEntry().getType()
                                != JsonParserReader.TYPE.START_ARRAY)
                            {
                                throw new PersonalizationException(ERR_CONFIG_DATA);
                            }

                            // Peeks one element. END_ARRAY means an empty list. Otherwise this is
                            // the first profile's START_OBJECT, and dropping it is harmless
                            // because profile and predicate start out null.
                            Entry arrayElement = jsonReader.getNextEntry();
                            if (log.isDebugEnabled())
                            {
                            	log.debug("parseProfilerConfigData", "Profile intial tag" , arrayElement.getType());
                            }
                            boolean done = arrayElement.getType() == JsonParserReader.TYPE.END_ARRAY;
                            while (!done)
                            {
                                arrayElement = jsonReader.getNextEntry();
                            	if (log.isDebugEnabled())
                            	{
                            		log.debug("parseProfilerConfigData", "Profiles tag type", arrayElement.getType());
                            	}
                                switch(arrayElement.getType())
                                {
                                    case END_ARRAY:
                                        done = true;
                                        break;
                                    case START_OBJECT:
                                        profile = null;
                                        predicate = null;
                                        break;
                                    case START_MEMBER:
                                    {
                                        String profileMemberName = arrayElement.readString();
                                        if ( profileMemberName.equals("name"))
                                        {
                                            // The next entry is the name's START_STRING, and the
                                            // getNextEntry after it consumes END_STRING; the
                                            // member's END_MEMBER reaches the END_MEMBER case.
                                            profile = jsonReader.getNextEntry().readString();
                                            jsonReader.getNextEntry();
                                            if (log.isDebugEnabled())
                                            {
                                            	log.debug("parseProfilerConfigData", "Profile", profile);
                                            }

                                        }
                                        else if (profileMemberName.equals("predicate"))
                                        {
                                            predicate = parsePredicate(jsonReader, doc, "profiler");

                                        }
                                        else
                                        {
                                            throw new PersonalizationException("Error parsing config data: " + profileMemberName);
                                        }
                                        break;
                                    }
                                    case END_MEMBER:
                                    {
                                        break;
                                    }
                                    case END_OBJECT:
                                        // A profile becomes a profilerParamsStatement only when it
                                        // has both a name and a predicate. For example
                                        // {"name":"gold"} without a predicate produces nothing and
                                        // no error.
                                        if (profile != null && predicate != null)
                                        {
                                                Element profileParamsStatement = doc.createElement("profilerParamsStatement");
                                                profileParamsStatement.setAttribute("profile", profile);
                                                profileParamsStatement.appendChild(predicate);
                                                profilerParams.appendChild(profileParamsStatement);
                                                profile = null;
                                                predicate = null;
                                        }
                                        break;
                                    default:
                                        throw new PersonalizationException("Error parsing config data" + arrayElement.getType());

                                }
                            }
                        }
                        else if ( memberName.equals("otherwise"))
                        {
                            memberValueEntry = jsonReader.getNextEntry();

                            // The otherwise statement is appended where the member occurs, so if
                            // "otherwise" precedes "profiles" in the JSON, it also precedes the
                            // profile statements in the XML.
                            config.otherwise = memberValueEntry.readString();
                            Element otherwiseParams = doc.createElement("otherwiseProfilerParamsStatement");
                            otherwiseParams.setAttribute("profile", config.otherwise);
                            profilerParams.appendChild(otherwiseParams);
                            // Consumes the END_STRING of the otherwise value.
                            jsonReader.getNextEntry();
                            if (log.isDebugEnabled())
                            {
                            	log.debug("parseProfilerConfigData", "Otherwise profile", config.otherwise);
                            }
                        }
                        else
                        {
                            throw new PersonalizationException("Error parsing config data:" + memberName);
                        }
                        // Consumes the END_MEMBER that closes whichever member was handled above,
                        // including "profiles" after its END_ARRAY.
                        jsonReader.getNextEntry();
                        break;
                    }
                    case END_OBJECT:
                    {
                        config.ruleXML = writer.nodeToString(doc);
                        if (log.isEntryExitEnabled())
                        {
                        	log.exiting(JsonParser.class.getName(), "parseProfilerConfigData", config.ruleXML);
                        }
                        return config;


                    }
                    default:
                        throw new PersonalizationException("Error parsing config data " + entry.getType() + " string " + entry.readString());
                }
                entry = jsonReader.getNextEntry();
            }
            // Input ended before the profiler object's closing END_OBJECT.
            throw new PersonalizationException(ERR_CONFIG_DATA);
        }
        catch (IOException e)
        {
            throw new PersonalizationException(e);
        }
    }

    /**
     * Parses {"profileList": [...], "contentProfiler": {...}}, with member names compared ignoring
     * case, into an LRPConfigData. Only one top-level object is accepted, because nested objects
     * are consumed by the helper calls and never reach this switch. The method returns at the
     * closing END_OBJECT, or returns what it has if the stream ends, which is null when no object
     * was started.
     */
    public static LRPConfigData parseLrpConfigData(String jsonString, RequestContext rc)
        throws PersonalizationException
    {
        if (log.isEntryExitEnabled())
        {
        	log.entering(JsonParser.class.getName(), "parseLrpConfigData", jsonString);
        }
        JsonParserReader jsonReader = null;
        StringReader jsonStringReader = null;

        LRPConfigData result = null;
        try
        {
            jsonStringReader = new StringReader(jsonString);
            jsonReader = fct.createJsonParserReader(jsonStringReader);

            Entry entry = jsonReader.getNextEntry();
            while (entry != null)
            {
            	if (log.isDebugEnabled())
            	{
            		log.debug("parseLrpConfigData", "tag type", entry.getType());
            	}
                switch (entry.getType())
                {
                    case START_OBJECT:
                    {
                        // A second top-level object is rejected rather than merged into the first.
                        if (result == null)
                        {
                            result = new LRPConfigData();
                        }
                        else
                        {
                          throw new PersonalizationException("Error parsing config data");
                        }
                        break;
                    }
                    case START_MEMBER:
                    {
                        String memberType = entry.readString();
                        if (log.isDebugEnabled())
                        {
                        	log.debug("parseLrpConfigData", "member type", memberType);
                        }
                        if ( memberType.equalsIgnoreCase("profileList"))
                        {
                            // The profile list must be an array; parseProfileList reads from just
                            // after START_ARRAY through END_ARRAY.
                            if (jsonReader.getNextEntry().getType() != JsonParserReader.TYPE.START_ARRAY)
                            {
                                throw new PersonalizationException("Error parsing config data");
                            }
                            parseProfileList(jsonReader, result);
                        }
                        else if ( memberType.equalsIgnoreCase("contentProfiler"))
                        {
                            // The value's opening entry is read and dropped here.
                            // parseProfilerConfigData then reads the profiler members up to the
                            // profiler object's END_OBJECT.
                            Entry jsonStringEntry = jsonReader.getNextEntry();
                            String jsonString2 = profilerJSONToXML(jsonReader);
                            // configProfiler receives the generated rule XML text, not JSON.
                            result.configProfiler = jsonString2;
                        }
                        else
                        {
                            throw new PersonalizationException("Error parsing config data");
                        }

                        // Consumes the END_MEMBER that follows either member's value.
                        jsonReader.getNextEntry();
                        break;
                    }
                    // Null values and the document-start token are skipped without effect.
                    case START_NULL:
                    case END_NULL:
                    case START_DOCUMENT:
                        break;
                    case END_OBJECT:
                    {
                        if (log.isEntryExitEnabled())
                        {
                        	log.exiting(JsonParser.class.getName(), "parseLrpConfigData");
                        }
                        return result;
                    }
                    default:
                        throw new PersonalizationException("Error parsing config data: " + entry.getType());
                }
                entry = jsonReader.getNextEntry();
            }
            // Reached when input ends without the top-level END_OBJECT; the partly filled result,
            // or null, is returned without an error.
            return result;

        }
        catch (IOException e)
        {
            throw new PersonalizationException(e);
        }


    }
}
