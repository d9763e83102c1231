/*
 * Loads attribute definitions from an XML file into a database or lookaside repository through
 * WMMDBLoaderDao. initialize parses the file, chooses the target from the file name and creates
 * the DAO, then loads the top-level attributeMap elements and after them the compositeAttributeMap
 * elements. Each element becomes an AttributeDBEntry, which createDBEntry or createLAEntry writes
 * as one attribute row plus member-type rows, returning the new id. Composites write their own
 * row, then their nested components, recursing through nested composites, and link each component
 * id to the composite id. Configuration and the DAO are held in static fields.
 */
package com.ibm.ws.wmm.dbload;

import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.ws.wmm.objects.WMMDBAttribute;
import com.ibm.ws.wmm.objects.WMMDBAttributeMemberType;
import com.ibm.ws.wmm.objects.WMMDBCompositeAttribute;
import com.ibm.ws.wmm.objects.WMMLAAttribute;
import com.ibm.ws.wmm.objects.WMMLAAttributeMemberType;
import com.ibm.ws.wmm.objects.WMMLACompositeAttribute;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DBLoadManager {

    public static final String CLASSNAME = "com.ibm.ws.wmm.dbload.DBLoadManager";
    /**
     * These fields are static, so each constructor overwrites values shared by every instance. The
     * four-argument constructor clears user and password.
     */
    private static String dbType;
    private static String url;
    private static String driver;
    private static String user;
    private static String password;
    /**
     * Replaced on each initialize call and used by all the create methods. Until initialize has
     * run it is null, and each DAO call then fails with NullPointerException.
     */
    private static WMMDBLoaderDao dbLoaderDao;
    /**
     * When true, progress lines are printed to standard output; the flag is also passed to the
     * WMMDBLoaderDao constructor.
     */
    private static boolean traceOn;

    /**
     * Sets no fields, so an instance made this way uses whatever an earlier constructor stored in
     * the static fields, or nulls and false if none has run.
     */
    public DBLoadManager() {}

    public DBLoadManager(String dbtype, String aurl, String adriver, boolean trace) throws WMMSystemException {

	dbType =  dbtype;
	url =  aurl;  
	driver =  adriver;
	user = null;
	password = null;
	traceOn = trace;

    }

    /**
     * initialize passes the credentials to the DAO only when both user and password are non-null.
     */
    public DBLoadManager(String dbtype, String aurl, String adriver, String auser, String apwd, boolean trace) throws WMMSystemException {

	dbType =  dbtype;
	url =  aurl;  
	driver = adriver;
	user = auser;
	password = apwd;
	traceOn = trace;

    }

  /**
   * Writes one database composite-attribute row per entry of components. That map goes from a
   * component attribute id (Integer) to a Hashtable of Strings under "required" and
   * "keyInComposite", as the create*AttributeEntry methods build it. Hashtable enumeration order
   * is unspecified, so the rows are written in no fixed order. An empty map writes nothing, but
   * the trace line still reports the composite as created.
   */
  public void createCompDBEntry(int compositeId, 
		    Hashtable components)
    throws WMMSystemException {
   
	Enumeration e = components.keys();
	while (e.hasMoreElements() ) {
	    // Keys must be Integer and values Hashtable. Otherwise a cast throws ClassCastException
	    // outside the try, which ends the loop and reaches the caller.
	    Integer componentId = (Integer) e.nextElement();
	    Hashtable requiredAndKey = (Hashtable) components.get(componentId);
	    WMMDBCompositeAttribute aCompAttr = new WMMDBCompositeAttribute();
            aCompAttr.setCompositeId(compositeId);
       	    aCompAttr.setComponentId(componentId.intValue());
	    //
	    // Get required
	    //
	    boolean required = (new Boolean(
		           (String) requiredAndKey.get("required"))).booleanValue();
  	    // new Boolean(String) is true only for "true" in any letter case. So "True" gives 1, while
  	    // "yes", "1" or an empty value (attribute absent) give 0; keyInComposite below is parsed
  	    // the same way.
  	    if (required)
		aCompAttr.setRequiredInCompositeAttribute(1);
            else
		aCompAttr.setRequiredInCompositeAttribute(0);
	    //
	    // Get keyInComposite
	    //
	    boolean keyInComp = (new Boolean(
		      (String) requiredAndKey.get("keyInComposite"))).booleanValue();
	    if (keyInComp)
		aCompAttr.setKeyInCompositeAttribute(1);
	    else
		aCompAttr.setKeyInCompositeAttribute(0);
            // Catching per component keeps one failed insert from stopping the rest; nothing tells
            // the caller which component failed.
            try {
		dbLoaderDao.createWMMDBCompositeAttribute(aCompAttr);
	    } 
	    catch (Exception ex) {
		ex.printStackTrace();
	    }
	}
	if (traceOn) 
            System.out.println("Database composite attribute: " +
		   compositeId +
  	           " is created.");
     }

  /**
   * Lookaside counterpart of createCompDBEntry. It expects the same map shape and uses the same
   * flag parsing and per-component error handling, but builds WMMLACompositeAttribute rows through
   * createWMMLACompositeAttribute.
   */
  public void createCompLAEntry(int compositeId, 
		    Hashtable components)
    throws WMMSystemException {
   
	Enumeration e = components.keys();
	while (e.hasMoreElements() ) {
	    Integer componentId = (Integer) e.nextElement();
	    Hashtable requiredAndKey = (Hashtable) components.get(componentId);
	    WMMLACompositeAttribute aCompAttr = new WMMLACompositeAttribute();
            aCompAttr.setCompositeId(compositeId);
       	    aCompAttr.setComponentId(componentId.intValue());
	    //
	    // Get required
	    //
	    boolean required = (new Boolean(
		           (String) requiredAndKey.get("required"))).booleanValue();
  	    if (required)
		aCompAttr.setRequiredInCompositeAttribute(1);
            else
		aCompAttr.setRequiredInCompositeAttribute(0);
	    //
	    // Get keyInComposite
	    //
	    boolean keyInComp = (new Boolean(
		      (String) requiredAndKey.get("keyInComposite"))).booleanValue();
	    if (keyInComp)
		aCompAttr.setKeyInCompositeAttribute(1);
	    else
		aCompAttr.setKeyInCompositeAttribute(0);
            try {
		dbLoaderDao.createWMMLACompositeAttribute(aCompAttr);
	    } 
	    catch (Exception ex) {
		ex.printStackTrace();
	    }
	}
	// Printed after the loop whether or not every insert succeeded.
	if (traceOn) 
            System.out.println("Lookaside composite attribute: " +
		   compositeId +
  	           " is created.");
     }

   /**
    * Loads a componentCompositeAttributeMap nested in a composite: its own attribute row first,
    * then its components and any deeper composites. It returns a one-entry map from the new
    * composite id to its required and keyInComposite strings, so the caller can link it as a
    * component. Unlike the top-level composite path, it reads no requiredMemberTypes, description
    * or applicationId. After a failure inside the try the map comes back empty, so the caller
    * links nothing for this child.
    */
   public Hashtable createComponentCompositeAttributeEntry(Node attrMap, 
		           boolean isDBxml, StringSet applicableMbrTyp) 
		    throws WMMSystemException {

	Hashtable attributes = new Hashtable();
	Hashtable requiredAndKey = new Hashtable();
	Element attributeMap = (Element) attrMap;
	AttributeDBEntry anEntry = new AttributeDBEntry();
	anEntry.setWmmAttributeName(
		      attributeMap.getAttribute("wmmAttributeName"));
	anEntry.setPluginAttributeName(
		      attributeMap.getAttribute("pluginAttributeName"));
    	if (traceOn) 
            System.out.println("...Loading component attribute: " + 
		        anEntry.getPluginAttributeName());

	// The caller's set is used as given; this element's own applicableMemberTypes attribute is not
	// read.
	anEntry.setApplicableMemberTypes(applicableMbrTyp);

	anEntry.setDataType(attributeMap.getAttribute("dataType"));
	String valueLen = attributeMap.getAttribute("valueLength");
	// No default applies here; without a valueLength the value length is left as AttributeDBEntry
	// holds it. A non-numeric valueLength throws NumberFormatException before the try, so nothing
	// for this composite is written and the exception reaches the caller.
	if (valueLen != null && valueLen.length() != 0)
	    anEntry.setValueLength(new Integer(valueLen));
	String multiVal = attributeMap.getAttribute("multiValued");
	// An absent attribute reads as an empty string, which new Boolean turns into false.
	anEntry.setMultiValued((new Boolean(multiVal)).booleanValue());
	String readOnly = attributeMap.getAttribute("readOnly");
	anEntry.setReadOnly((new Boolean(readOnly)).booleanValue());
	anEntry.setClassname(attributeMap.getAttribute("classname"));

	//
	// This is composite attribute
	//
	anEntry.setIsComposite(true);

        //
        // Get required
        //
	String requiredComponent = attributeMap.getAttribute("required");
	// Kept as raw strings; the parent's createCompDBEntry or createCompLAEntry parses them when
	// linking this composite to it.
	requiredAndKey.put("required", requiredComponent);

	//
	// Get key
	//
	String keyInComposite = attributeMap.getAttribute("keyInComposite");
	requiredAndKey.put("keyInComposite", keyInComposite);

	try {
	    Integer compositeId;
	    // The composite row must exist first, because its generated id is the key for every child
	    // link below.
	    if (isDBxml)
	        compositeId =  createDBEntry(anEntry);
	    else
	        compositeId =  createLAEntry(anEntry);
	    if (traceOn) 
                System.out.println("compositeId is " + compositeId);
	    NodeList childrenList = attributeMap.getChildNodes();
	    int childrenListSize = childrenList.getLength();
	    // The node-type check skips non-element children such as whitespace text and comments.
	    for (int j = 0; j < childrenListSize; j++) {
		Node aChild = childrenList.item(j);
		Hashtable components = new Hashtable();
		Hashtable componentComposites = new Hashtable();
	        if (aChild.getNodeType() == Node.ELEMENT_NODE) {
		    String aTag = ((Element) aChild).getTagName();
		    // The component comes back as a map from its new id to its flags, and that id is then
		    // linked to compositeId. The child parses its own applicableMemberTypes only when
		    // applicableMbrTyp is null.
		    if (aTag.equals("componentAttributeMap")) {
			components = createSingleAttributeEntry(aChild, 
							 isDBxml, applicableMbrTyp);
	                if (isDBxml)
		            createCompDBEntry(compositeId.intValue(), 
				       components);
			else
		            createCompLAEntry(compositeId.intValue(), 
				       components);
		    }
		    else if (aTag.equals("componentCompositeAttributeMap")) {
		        // Recursion handles nesting to any depth, and each level links the nested
		        // composite's id to the composite one level up.
		        componentComposites = createComponentCompositeAttributeEntry(
		  		       aChild, isDBxml, applicableMbrTyp);
	                if (isDBxml)
		            createCompDBEntry(compositeId.intValue(), 
                                       componentComposites);
			else
		            createCompLAEntry(compositeId.intValue(), 
                                       componentComposites);
		    }
		}
	    }
	    // Reached only when the composite row and the child walk finished without an exception
	    // escaping to the catch below.
	    attributes.put(compositeId, requiredAndKey);
	}
	catch (Exception e) {
	    e.printStackTrace();	
        }
	return attributes;
   }

   /**
    * Loads each top-level compositeAttributeMap: it builds the composite's entry and writes its
    * row, then writes and links every nested component and component composite. A failure writing
    * the composite row skips all its children, and the loop goes on with the next composite.
    */
   public void createCompositeAttributeEntry(NodeList attrMapList, boolean isDBxml, StringSet applicableMbrTyp) 
		    throws WMMSystemException {
	int listSize = attrMapList.getLength();
	for (int i = 0; i < listSize; i++) {
	    Element attributeMap = (Element) attrMapList.item(i);
	    AttributeDBEntry anEntry = new AttributeDBEntry();
	    anEntry.setWmmAttributeName(
		      attributeMap.getAttribute("wmmAttributeName"));
	    anEntry.setPluginAttributeName(
		      attributeMap.getAttribute("pluginAttributeName"));
    	    if (traceOn) 
                System.out.println("...Loading composite attribute: " + 
		        anEntry.getPluginAttributeName());

	    // initialize passes null, so each top-level composite parses its own applicableMemberTypes
	    // list into abbreviated member-type names. That set is then handed down to every nested
	    // component.
	    if (applicableMbrTyp == null) {
		StringSetFactory factory = StringSet.Factory;
		StringSet newApplicableMbrTyp = factory.getInstance();
		short shortMbrTyps[] = MemberTypeHelper.getMemberTypes(attributeMap.getAttribute("applicableMemberTypes"));
		for (int j = 0; j < shortMbrTyps.length; j++) 
		    newApplicableMbrTyp.add(MemberTypeHelper.getMemberTypeAbbrName(shortMbrTyps[j]));
	        anEntry.setApplicableMemberTypes(newApplicableMbrTyp);
	    }
	    else
	        anEntry.setApplicableMemberTypes(applicableMbrTyp);

	    //
	    // Set requiredMemberTypes
	    //
	    short shortReqMbrTyps[] = MemberTypeHelper.getMemberTypes(attributeMap.getAttribute("requiredMemberTypes"));
	    StringSetFactory factory = StringSet.Factory;
	    StringSet requiredMbrTyp = factory.getInstance();
	    for (int j = 0; j < shortReqMbrTyps.length; j++) 
		    requiredMbrTyp.add(MemberTypeHelper.getMemberTypeAbbrName(shortReqMbrTyps[j]));
	    // A required type only flags a member-type row when it is also applicable, since rows are
	    // written only for applicable types.
	    anEntry.setRequiredMemberTypes(requiredMbrTyp);

	    anEntry.setDataType(attributeMap.getAttribute("dataType"));
	    String valueLen = attributeMap.getAttribute("valueLength");
	    // Unlike single attributes, no default applies when valueLength is absent. A non-numeric
	    // value throws NumberFormatException outside the try, which abandons the remaining
	    // composites in this list.
	    if (valueLen != null && valueLen.length() != 0)
		anEntry.setValueLength(new Integer(valueLen));
	    String multiVal = attributeMap.getAttribute("multiValued");
	    anEntry.setMultiValued((new Boolean(multiVal)).booleanValue());
	    anEntry.setDescription(attributeMap.getAttribute("description"));
	    String readOnly = attributeMap.getAttribute("readOnly");
	    anEntry.setReadOnly((new Boolean(readOnly)).booleanValue());
	    anEntry.setClassname(attributeMap.getAttribute("classname"));

	    //
	    // This is composite attribute
	    //
	    anEntry.setIsComposite(true);

	    try {
		int compositeId;
	        if (isDBxml)
	            compositeId =  createDBEntry(anEntry);
	        else
	            compositeId =  createLAEntry(anEntry);
	        int j;
	        NodeList childrenList = attributeMap.getChildNodes();
	        int childrenListSize = childrenList.getLength();
	        for (j = 0; j < childrenListSize; j++) {
		    Node aChild = childrenList.item(j);
		     Hashtable components = new Hashtable();
		    Hashtable componentComposites = new Hashtable();
	            if (aChild.getNodeType() == Node.ELEMENT_NODE) {
		        String aTag = ((Element) aChild).getTagName();
		        if (aTag.equals("componentAttributeMap")) {
		    	    components = createSingleAttributeEntry(aChild, 
					     isDBxml, anEntry.getApplicableMemberTypes());
	                    if (isDBxml)
		                createCompDBEntry(compositeId, components);
	       	            else
		                createCompLAEntry(compositeId, components);
		        }
		        else if (aTag.equals("componentCompositeAttributeMap")) {
		    	    componentComposites = createComponentCompositeAttributeEntry(
				   aChild, isDBxml, anEntry.getApplicableMemberTypes());
	                    if (isDBxml)
		                createCompDBEntry(compositeId, componentComposites);
	                    else
		                createCompLAEntry(compositeId, componentComposites);
		        }
		    }
		}
	    }
	    catch (Exception e) {
	        e.printStackTrace();	
	    }
	}
   }

  /**
   * Maps the entry onto a WMMDBAttribute, turning booleans into 1/0 flags, and inserts it. It then
   * inserts one member-type row per applicable type and returns the id produced by
   * createWMMDBAttribute. Exceptions are not caught here; callers catch them per entry.
   */
  public Integer createDBEntry(AttributeDBEntry anEntry) throws ClassNotFoundException, SQLException
    {

	WMMDBAttribute aATR = new WMMDBAttribute();
	aATR.setName(anEntry.getPluginAttributeName());
	// Upper-casing makes a dataType of "string" and one of "STRING" store the same data type id.
	aATR.setWmmDBAttributeDataTypeId(anEntry.getDataType().toUpperCase());
	aATR.setValueLength(anEntry.getValueLength());
	if (anEntry.isMultiValued()) 
	    aATR.setMultiValued(1);
	else
	    aATR.setMultiValued(0);
	if (anEntry.isReadOnly())
	    aATR.setReadOnly(1);
	else
	    aATR.setReadOnly(0);
	aATR.setClassname(anEntry.getClassname());
	aATR.setDescription(anEntry.getDescription());
	aATR.setApplicationId(anEntry.getApplicationId());
	if (anEntry.isIsComposite())
	    aATR.setIsComposite(1);
	else
	    aATR.setIsComposite(0); 

	//
	// Create attribute
	//
      	int attrId = dbLoaderDao.createWMMDBAttribute(aATR);

    	StringSet applicableMbrTyps = anEntry.getApplicableMemberTypes();

	StringSet requiredMbrTyps = anEntry.getRequiredMemberTypes();

	//
	// Create one member type entry per applicable member type
	//
	if (applicableMbrTyps != null) {
	    StringIterator iter = applicableMbrTyps.iterator();

	    while (iter.hasNext()) {
		WMMDBAttributeMemberType aMbrType = new WMMDBAttributeMemberType();
		aMbrType.setWmmDBAttributeId(attrId);
	        String mt = iter.next();
		aMbrType.setApplicableMemberType(mt);

		// A type that is required but not applicable gets no row. For an applicable type missing
		// from the required set, the required flag is left unset on the new object rather than set
		// to 0.
		if (requiredMbrTyps != null)
		    if (requiredMbrTyps.contains(mt))
			aMbrType.setRequiredMemberType(1);

		dbLoaderDao.createWMMDBAttributeMemberType(aMbrType);
	   }
	}

	if (traceOn)
            System.out.println("Database Attribute: " +  anEntry.getPluginAttributeName()
  	               + " is loaded.");
	return new Integer(attrId);
  }

  /**
   * Lookaside counterpart of createDBEntry: the same field mapping and member-type loop, written
   * through createWMMLAAttribute and createWMMLAAttributeMemberType.
   */
  public Integer createLAEntry(AttributeDBEntry anEntry) throws ClassNotFoundException, SQLException
    {

	WMMLAAttribute aATR = new WMMLAAttribute();
	aATR.setName(anEntry.getPluginAttributeName());
	aATR.setWmmLAAttributeDataTypeId(anEntry.getDataType().toUpperCase());
	aATR.setValueLength(anEntry.getValueLength());
	if (anEntry.isMultiValued()) 
	    aATR.setMultiValued(1);
	else
	    aATR.setMultiValued(0);
	if (anEntry.isReadOnly())
	    aATR.setReadOnly(1);
	else
	    aATR.setReadOnly(0);
	aATR.setClassname(anEntry.getClassname());
	aATR.setDescription(anEntry.getDescription());
	aATR.setApplicationId(anEntry.getApplicationId());
	if (anEntry.isIsComposite())
	    aATR.setIsComposite(1);
	else
	    aATR.setIsComposite(0); 


	//
	// Create attribute
	//
	int attrId = dbLoaderDao.createWMMLAAttribute(aATR);

    	StringSet applicableMbrTyps = anEntry.getApplicableMemberTypes();

	StringSet requiredMbrTyps = anEntry.getRequiredMemberTypes();

	//
	// Create one member type entry per applicable member type
	//
	if (applicableMbrTyps != null) {
	    StringIterator iter = applicableMbrTyps.iterator();

	    while (iter.hasNext()) {
		WMMLAAttributeMemberType aMbrType = new WMMLAAttributeMemberType();
		aMbrType.setWmmLAAttributeId(attrId);
	        String mt = iter.next();
		aMbrType.setApplicableMemberType(mt);

		if (requiredMbrTyps != null)
		    if (requiredMbrTyps.contains(mt))
			aMbrType.setRequiredMemberType(1);

		dbLoaderDao.createWMMLAAttributeMemberType(aMbrType);
	   }
	}

	if (traceOn) 
            System.out.println("LookAside Attribute: " +  anEntry.getPluginAttributeName()
  	               + " is loaded.");
	return new Integer(attrId);
  }



  /**
   * Loads one componentAttributeMap element for a composite and handles its fields the same way as
   * the NodeList overload below. It returns a map from the new attribute id to its required and
   * keyInComposite strings. The map is empty if the write failed, so the caller links nothing.
   */
  public Hashtable createSingleAttributeEntry(Node attrMap, boolean isDBxml, StringSet applicableMbrTyp) 
    throws WMMSystemException 
     {
	Hashtable attributes = new Hashtable();
	Element attributeMap = (Element) attrMap;
	AttributeDBEntry anEntry = new AttributeDBEntry();
	anEntry.setWmmAttributeName(
		      attributeMap.getAttribute("wmmAttributeName"));
	anEntry.setPluginAttributeName(
		      attributeMap.getAttribute("pluginAttributeName"));
    	if (traceOn) 
            System.out.println("...Loading attribute: " + 
		        anEntry.getPluginAttributeName());


	if (applicableMbrTyp == null) {
	    //
	    // Set ApplicableMemberTypes
	    //
	    StringSetFactory factory = StringSet.Factory;
	    StringSet newApplicableMbrTyp = factory.getInstance();
	    short shortMbrTyps[] = MemberTypeHelper.getMemberTypes(attributeMap.getAttribute("applicableMemberTypes"));
	    for (int i = 0; i < shortMbrTyps.length; i++) 
		newApplicableMbrTyp.add(MemberTypeHelper.getMemberTypeAbbrName(shortMbrTyps[i]));
	    anEntry.setApplicableMemberTypes(newApplicableMbrTyp);
	}
	else
	    anEntry.setApplicableMemberTypes(applicableMbrTyp);

	//
	// Set requiredMemberTypes
	//
	short shortReqMbrTyps[] = MemberTypeHelper.getMemberTypes(attributeMap.getAttribute("requiredMemberTypes"));
	StringSetFactory factory = StringSet.Factory;
	StringSet requiredMbrTyp = factory.getInstance();
	for (int i = 0; i < shortReqMbrTyps.length; i++) 
	    requiredMbrTyp.add(MemberTypeHelper.getMemberTypeAbbrName(shortReqMbrTyps[i]));
	anEntry.setRequiredMemberTypes(requiredMbrTyp);

	anEntry.setDataType(attributeMap.getAttribute("dataType"));
	String valueLen = attributeMap.getAttribute("valueLength");
	// getAttribute returns an empty string for a missing attribute, and only that case gets a
	// default. A dataType of "string" in any case gives 1500 and any other type gives 0; for
	// example, INTEGER with no valueLength stores 0. A non-numeric valueLength throws
	// NumberFormatException before the try and leaves this method.
	if (valueLen.length() == 0)
	    if (anEntry.getDataType().equalsIgnoreCase("STRING"))
		valueLen = "1500";
	    else
		valueLen = "0";
	anEntry.setValueLength(new Integer(valueLen));
	String multiVal = attributeMap.getAttribute("multiValued");
	anEntry.setMultiValued((new Boolean(multiVal)).booleanValue());
	String readOnly = attributeMap.getAttribute("readOnly");
	anEntry.setReadOnly((new Boolean(readOnly)).booleanValue());
	anEntry.setClassname(attributeMap.getAttribute("classname"));
	String description = attributeMap.getAttribute("description");
	if (description != null) {
	    anEntry.setDescription(description);
	}
	String applicationId = attributeMap.getAttribute("applicationId");
	// Single attributes always carry an application id, unlike composites, which set none.
	if (applicationId == null || applicationId.length() == 0){
	    applicationId = "com.ibm.websphere.wmm";
	}
	anEntry.setApplicationId(applicationId);

   	Hashtable requiredAndKey = new Hashtable();

        //
        // Get required and key
        //
	String requiredComponent = attributeMap.getAttribute("required");
	String keyInComposite = attributeMap.getAttribute("keyInComposite");

	requiredAndKey.put("required", requiredComponent);
	requiredAndKey.put("keyInComposite", keyInComposite);

	// The returned id becomes the map key so that a composite caller can link this attribute.
	try {
	    if (isDBxml)
	        attributes.put(createDBEntry(anEntry), requiredAndKey);
	    else
	        attributes.put(createLAEntry(anEntry), requiredAndKey);
	}
	catch (Exception e) {
	    e.printStackTrace();	
	}
	return attributes;
    }

  /**
   * Loads each top-level attributeMap into the chosen repository and returns a map from each new
   * attribute id to its required and keyInComposite strings; initialize ignores this result. An
   * entry whose write fails is printed and left out of the map. A valueLength parse failure
   * outside the try ends the whole loop instead.
   */
  public Hashtable createSingleAttributeEntry(NodeList attrMapList, boolean isDBxml, StringSet applicableMbrTyp) 
    throws WMMSystemException 
    {

	int listSize = attrMapList.getLength();
	Hashtable attributes = new Hashtable();
	for (int i = 0; i < listSize; i++) {
	    //
	    // Have to cast as element to get attribute
	    //
	    Element attributeMap = (Element)attrMapList.item(i);
	    AttributeDBEntry anEntry = new AttributeDBEntry();
	    anEntry.setWmmAttributeName(
		      attributeMap.getAttribute("wmmAttributeName"));
	    anEntry.setPluginAttributeName(
		      attributeMap.getAttribute("pluginAttributeName"));
    	    if (traceOn) 
                System.out.println("...Loading attribute: " + 
		        anEntry.getPluginAttributeName());

	    // initialize passes null, so each attribute parses its own applicableMemberTypes list into
	    // abbreviated member-type names.
	    if (applicableMbrTyp == null) {
		//
		// Set ApplicableMemberTypes
		//
		StringSetFactory factory = StringSet.Factory;
		StringSet newApplicableMbrTyp = factory.getInstance();
		short shortMbrTyps[] = MemberTypeHelper.getMemberTypes(attributeMap.getAttribute("applicableMemberTypes"));
		for (int j = 0; j < shortMbrTyps.length; j++) 
		    newApplicableMbrTyp.add(MemberTypeHelper.getMemberTypeAbbrName(shortMbrTyps[j]));
		anEntry.setApplicableMemberTypes(newApplicableMbrTyp);
	    }
	    else
	        anEntry.setApplicableMemberTypes(applicableMbrTyp);

	    //
	    // Set requiredMemberTypes
	    //
	    short shortReqMbrTyps[] = MemberTypeHelper.getMemberTypes(attributeMap.getAttribute("requiredMemberTypes"));
	    StringSetFactory factory = StringSet.Factory;
	    StringSet requiredMbrTyp = factory.getInstance();
	    for (int j = 0; j < shortReqMbrTyps.length; j++) 
		requiredMbrTyp.add(MemberTypeHelper.getMemberTypeAbbrName(shortReqMbrTyps[j]));
	    anEntry.setRequiredMemberTypes(requiredMbrTyp);

	    anEntry.setDataType(attributeMap.getAttribute("dataType"));
	    String valueLen = attributeMap.getAttribute("valueLength");
	    // Same defaults as the single-node overload: 1500 for STRING, otherwise 0.
	    if (valueLen.length() == 0)
		if (anEntry.getDataType().equalsIgnoreCase("STRING"))
		    valueLen = "1500";
		else
		    valueLen = "0";
	    anEntry.setValueLength(new Integer(valueLen));
	    String multiVal = attributeMap.getAttribute("multiValued");
	    anEntry.setMultiValued((new Boolean(multiVal)).booleanValue());
	    String readOnly = attributeMap.getAttribute("readOnly");
	    anEntry.setReadOnly((new Boolean(readOnly)).booleanValue());
	    anEntry.setClassname(attributeMap.getAttribute("classname"));
	    String description = attributeMap.getAttribute("description");
	    if (description != null) {
		anEntry.setDescription(description);
	    }
	    String applicationId = attributeMap.getAttribute("applicationId");
	    if (applicationId == null || applicationId.length() == 0){
		applicationId = "com.ibm.websphere.wmm";
	    }
	    anEntry.setApplicationId(applicationId);

   	    Hashtable requiredAndKey = new Hashtable();

            //
            // Get required and key
            //
	    String requiredComponent = attributeMap.getAttribute("required");
	    String keyInComposite = attributeMap.getAttribute("keyInComposite");

	    requiredAndKey.put("required", requiredComponent);
	    requiredAndKey.put("keyInComposite", keyInComposite);

	    try {
		if (isDBxml) {
	  	    attributes.put(createDBEntry(anEntry), requiredAndKey);
		}
	        else
	    	    attributes.put(createLAEntry(anEntry), requiredAndKey);
	    }
	    catch (Exception e) {
		e.printStackTrace();	
	    }
	}
	return attributes;
  }

  /**
   * Must be called before any create method, because it creates the DAO they use. Any exception is
   * printed and swallowed, so the caller cannot tell whether loading succeeded; that includes
   * parse errors, parser configuration errors and DAO construction failures.
   */
  public void initialize(String fileName) 
    throws WMMSystemException 
    {

	try {
    	
	    if (traceOn)
            System.out.println("File: " + fileName +  " is processing...");
 
	    //
	    // Parse the attribute definition file with JAXP
	    //
   	    DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
    	    // Turning off external general and parameter entities stops the parser from fetching
    	    // content referenced from outside the file. A parser that rejects either feature
    	    // throws ParserConfigurationException, which the catch below prints, and nothing is
    	    // loaded.
    	    docFactory.setValidating(false);
    	    docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    	    docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

    	    DocumentBuilder builder = docFactory.newDocumentBuilder();
	    Document document = builder.parse(fileName);
	    Element attributeMaps = document.getDocumentElement();

	    // The target is chosen by the file name alone. A path ending in wmmDBAttributes.xml loads
	    // the database repository, and any other name loads the lookaside one.
	    boolean isDBxml = fileName.endsWith("wmmDBAttributes.xml") ? true : false;

	    if (traceOn) {
            System.out.print("Loading attribute data into ");
	    if (isDBxml) {
                System.out.println("database repository.");
    	    }
	    else {
                System.out.println("lookaside repository");
	    }
	    }

	    // The credentialed DAO is used only when both user and password are set. A user without a
	    // password falls back to the four-argument form.
	    if (user != null && password != null)
	        dbLoaderDao = new WMMDBLoaderDao(dbType, url, driver, user, password, traceOn);
	    else
	        dbLoaderDao = new WMMDBLoaderDao(dbType, url, driver, traceOn);
	    // getElementsByTagName matches exact tag names across the whole document, so
	    // componentAttributeMap and componentCompositeAttributeMap children are not picked up
	    // here. They are written only through their parent composite. All single attributes are
	    // loaded before any composite.
	    createSingleAttributeEntry(attributeMaps.getElementsByTagName("attributeMap"), 
		                   isDBxml, null);
	    createCompositeAttributeEntry(
		    attributeMaps.getElementsByTagName("compositeAttributeMap"), 
		    isDBxml, null);
	}
	catch (Exception e) {
	    e.printStackTrace();	
	}
    }

}
