/*
 * Describes a user object as data: a class name, an optional primary key and key type, and a table
 * of property names to values. It can write that description into a DOM tree, read it back from a
 * DOM document, build a live object from it, and rebuild it from an existing object.
 * getUserInstance builds the object lazily: it loads the class, tries a public constructor that
 * takes the converted primary key, falls back to the public no-argument constructor, then sets
 * bean properties from the table through JavaBeans introspection. The built object is cached in
 * userInstance, and resetUserInstance clears it whenever the class name, key, key type, class
 * loader or a property set through setPropertyValue changes, and after reading from a document or
 * an object, so the next call rebuilds it. Writing and reading share one layout: a root element
 * with a className attribute, a primaryKey child with value and type attributes, and property
 * children that carry either a value attribute or a multivalues list.
 */
package com.ibm.websphere.personalization.preview;

import com.ibm.wcm.utils.Logger;
import com.ibm.websphere.personalization.utils.SpectUtility;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UserProfile implements Serializable {

	private final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

   private static final String copyright = "Licensed Materials - Property of Examplesoft\n\n5724-B88\n\n© Copyright Examplesoft Corp.  2001, 2002";

    /**
     * Tag name of the root element, written through getTagName and required by
     * initializeFromDocument before it reads anything.
     */
    public static final String USER_PROFILE = "resource";
    public static final String NAME = "name";
    public static final String USER_CLASS_NAME = "className";
    /**
     * The property, multivalues and multivalue tags nest in that order, giving one property
     * element per mapping and one multivalue element per array entry.
     */
    public static final String PROPERTY_MAPPING = "property";
    public static final String MULTIVALUES = "multivalues";
    public static final String MULTIVALUE = "multivalue";

    /**
     * Child element whose value and type attributes carry the primary key text and the class name
     * it converts to.
     */
    public static final String PRIMARY_KEY="primaryKey";
    public static final String VALUE="value";
    public static final String TYPE="type";
    /**
     * Key looked up among the BeanDescriptor's named values by updateFromUserInstance to decide
     * which bean property holds the primary key.
     */
    public static final String RESOURCE_ID_PROPERTY_NAME="resourceIdPropertyName";

    public static final String ID_PROPERTY="profileName";

    protected String profileName;
    protected String profileClassName;
    /**
     * Values read from a document or an object are a String or a String[]; getUserInstance casts
     * to exactly these types when it sets bean properties.
     */
    protected java.util.Hashtable propertyMappings;
    /**
     * Changed only through setModificationTime; no other method here updates it.
     */
    protected long lastModificationTime = 0;
    protected String primaryKey;
    protected String primaryKeyType;
    /**
     * Transient, so it is null after deserialization and getUserInstance then loads the class with
     * Class.forName(name).
     */
    protected transient ClassLoader instanceClassLoader;
    /**
     * Cached result of getUserInstance; null means the next call builds a new object.
     */
    protected Object userInstance;

    /**
    * Constructor
    */
    public UserProfile(){
        // Every constructor ends in initialize, so each new profile starts with an empty mapping
        // table and no cached object.
        initialize();
    }
    
    /**
     * Constructor 
     * @param profileName Profile name
     */
    public UserProfile(String profileName){
        this.profileName = profileName;
        initialize();
    }

    /**
     * Constructor
     * @param profileName Profile name
     * @param profileClassName Class name of the user object
     */
    public UserProfile(String profileName, String profileClassName){
        this.profileName = profileName;
        this.profileClassName = profileClassName;
        initialize();
    }

    protected void initialize(){
        initializePropertyMappings();
        resetUserInstance();
    }
    
    /**
     * Clears the cached user object instance.
     */
    protected void resetUserInstance(){
    	if ( Logger.isTraceEnabled(Logger.ENTRY)) {
    		Logger.traceEntry( this, "resetUserInstance");
    	}
        // Clearing the cache is what makes the next getUserInstance apply the current class name,
        // key and mappings.
        userInstance = null;
    }
    
    /**
     * Method responsible for inserting the data into the DOM
     * @param el Element to process the data
     */
    public void generateContentsToDOM( Element el ){
    	if ( Logger.isTraceEnabled(Logger.ENTRY)) {
    		Logger.traceEntry( this, "generateContentsToDOM", new Object[]{ el } );
    	}
        // The class name attribute is set before the owner document is checked, so an element
        // without an owner document receives only this attribute.
        el.setAttribute( USER_CLASS_NAME,getProfileClassName());
        Document doc = el.getOwnerDocument();
        if ( doc != null ) {
            // The primaryKey element is written when either the key or the type is non-empty, and
            // each attribute only when its own value is non-empty; key "42" with a null type gives
            // a primaryKey element with value="42" and no type.
            if ((primaryKey != null && primaryKey.length() > 0) || (primaryKeyType != null && primaryKeyType.length() > 0)) {
            Element primaryElement = doc.createElement(PRIMARY_KEY);
                el.appendChild(primaryElement);
                if (primaryKey != null && primaryKey.length() > 0)
                    primaryElement.setAttribute(VALUE, primaryKey);
                if (primaryKeyType != null && primaryKeyType.length() > 0)
                    primaryElement.setAttribute(TYPE, primaryKeyType);
            }

            // add all of the mappings
           	java.util.Enumeration enumeration = getPropertyMappings().keys();
            while (enumeration.hasMoreElements()) {
                String key = (String) enumeration.nextElement();
                Object value = getPropertyMappings().get(key);
                    
                if ( value != null ) {
                    Element mappingElement = doc.createElement( getMappingTagName() );
                    el.appendChild( mappingElement );
                    mappingElement.setAttribute( NAME, key );
   		            // Array values are cast to Object[] and each entry's toString becomes a value
   		            // attribute, so they must be object arrays with non-null entries; {"a","b"}
   		            // under "x" becomes a property named x holding a multivalues element with two
   		            // multivalue elements.
   		            if ( value.getClass().isArray() ) {
                        // need MULTIVALUES
                        Element multivaluesElement = doc.createElement( getMultivaluesTagName() );
                        mappingElement.appendChild( multivaluesElement );
                        for (int i = 0; i < ((Object[]) value).length; i++){
                            Element multivalueElement = doc.createElement(getMultivalueTagName());
                            multivaluesElement.appendChild(multivalueElement);
                            multivalueElement.setAttribute(VALUE, ((Object[]) value)[i].toString());
                        }
                    }else{
                        // Any other value is written through toString as a single value attribute.
                        mappingElement.setAttribute( VALUE, value.toString() );   
                    }
                }
            }
        }
    }
    
    /**
     * Method responsible for creating the container for the content to be written in the
     * DOM document
     * @param domDocument The document that should be used
     */
     public void generateToDocument( Document domDocument ){
        // A Document has no owner document, so generateToDOMParent falls back to using the
        // document itself as the factory and parent.
        generateToDOMParent( domDocument );
   }

   // THE FOLLOWING METHODS ALLOW THE UserProfile OBJECT TO BE
    // EASILY MADE INTO A DOM OBJECT

   /**
    * Method responsible for creating the container for the content to be written in the
    * DOM document
    * @param parent The parent node
    */
    public void generateToDOMParent( Node parent ){
        // For a node that has no owner document and is not a Document, the method returns without
        // writing anything.
        Document doc = parent.getOwnerDocument();
        if ( doc == null ) {
            if ( !(parent instanceof Document)) return;
            doc = (Document)parent;
        }
        // The root element is attached before it is filled, so generateContentsToDOM can reach the
        // same owner document through it.
        Element el = doc.createElement( getTagName() );
        parent.appendChild( el );
        generateContentsToDOM( el );
    }
    
    /**
     * @return ClassLoader
     */
    public ClassLoader getInstanceClassLoader(){
        return instanceClassLoader;
    }


	///////////////////////////////////////////////////////////////////////////////////////////
	// Accessor methods
	///////////////////////////////////////////////////////////////////////////////////////////

    /**
     * @return String
     */
    public String getMappingTagName(){
        // The tag getters shape only what is written; initializeFromDocument,
        // processPropertyMapping and getMultivalues compare against the constants, so changing a
        // getter's result changes output but not what is read back.
        return PROPERTY_MAPPING;
    }
    
    /**
     * @return String
     */
    public String getMultivaluesTagName(){
        return MULTIVALUES;
    }
    
    /**
     * @return String
     */    
    public String getMultivalueTagName(){
        return MULTIVALUE;
    }
    
    /**
     * @return long
     */
    public long getModificationTime(){
        return lastModificationTime;
    }
    
    /**
     * @return String
     */
    public String getProfileClassName(){
        return profileClassName;
    }
    
    /**
     * @return String
     */
    public String getProfileName(){
        return profileName;
    }
    
    /**
     * @return Hashtable
     */
    public Hashtable getPropertyMappings(){
        // Creates the table on demand so callers never receive null; changes made directly to the
        // returned table do not clear the cached object.
        if ( propertyMappings == null ) {
            propertyMappings = new Hashtable();
        }
        return propertyMappings;
    }
    
    /**
     * @return Object
     */
    public Object getPropertyValue(String propertyName){
        // Returns null when no mapping exists for the name.
        return getPropertyMappings().get( propertyName );
    }
    
    /**
     * @return String
     */
    public String getTagName(){
        return USER_PROFILE;
    }
    
    /**
     * Sets the primary key of the profile, used when the user object is created.
     * @param primKey Primary key value
     */
    public void setPrimaryKey(String primKey){
    	if ( Logger.isTraceEnabled(Logger.ENTRY)) {
    		Logger.traceEntry( this, "setPrimaryKey", new Object[]{ primKey } );
    	}
        // Only a changed value clears the cached object; setting the same key again keeps it.
        if (primaryKey == null || !primaryKey.equals(primKey)) {
            primaryKey = primKey;
            resetUserInstance();
        }
    }
    
    /**
     * Gets the primary key of the profile.
     * @return primaryKey String
     */
    public String getPrimaryKey(){
    	if ( Logger.isTraceEnabled(Logger.ENTRY)) {
    		Logger.traceEntry( this, "getPrimaryKey");
    	}
    	return primaryKey;
    }
    
       /**
     * Gets the primary key object type of the profile, for keys that are non-string.
     * @return primaryKeyType String
     */
    public String getPrimaryKeyType(){
    	if ( Logger.isTraceEnabled(Logger.ENTRY)) {
    		Logger.traceEntry( this, "getPrimaryKeyType");
    	}
    	return primaryKeyType;
    }
    
       /**
     * Sets the primary key object type of the profile, for keys that are non-string.
     * @param primKeyType Primary Key Type to set
     */
    public void setPrimaryKeyType(String primKeyType){
        if ( Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry( this, "setPrimaryKeyType", new Object[]{ primKeyType } );
        }
        // As with the key, only a changed type clears the cached object.
        if (primaryKeyType == null || !primaryKeyType.equals(primKeyType)) {        
            primaryKeyType = primKeyType;
            resetUserInstance();
        }
    }    
    
    /**
     * Returns the cached instance of the profile, creating it from the profile class name,
     * primary key and property mappings if it does not exist yet.
     * @return userInstance Object
     */
    public Object getUserInstance(){
        if ( Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry( this, "getUserInstance");
        }
        // A cached object is returned as is, even if the mapping table was changed through
        // getPropertyMappings since it was built.
        if (userInstance == null) { //create a new instance using classname
            String className = getProfileClassName();
            // A null or empty class name leaves nothing to build, so the method returns null.
            if (className != null && className.length() > 0) {
                ClassLoader loader = getInstanceClassLoader();
                Class cl = null;
                try {
                    // Without a configured loader the class is resolved by the single-argument
                    // Class.forName, which uses the loader of this class.
                    if (loader == null){
                        cl = Class.forName(className);
                    }else {
                        cl = Class.forName(className, true, loader);
                    }
                }catch (ClassNotFoundException exc) {
                    exc.printStackTrace();
                }

                if (cl != null) {
                  // The keyed constructor is tried whenever a key is set, even an empty one;
                  // without a key the no-argument path is used directly.
                  if (primaryKey != null){
                    // create a primary key object

                      String primKeyType = null;
                      if (primaryKeyType != null) {
                          primKeyType = primaryKeyType;
                      } else {
                          // With no key type the key text is converted as a java.lang.String.
                          primKeyType = String.class.getName();
                      }

                    // A null conversion result skips the keyed constructor and leads to the
                    // no-argument fallback.
                    Object primaryKeyObject = SpectUtility.getObjectFromString(primKeyType, primaryKey); 
                    Logger.trace(Logger.L3, getClass().getName(), "getUserInstance", "primaryKey: " + primaryKey +
                                 "     primaryKeyType: " + primKeyType + "    primaryKeyObject: "  + primaryKeyObject);
                    // create a new instance of the object using the correct constructor and the primary key value
                    if (primaryKeyObject != null) {
                        Class[] classParams = new Class[1];
                        // getConstructor matches parameter types exactly, so with key type
                        // java.lang.Integer only a public constructor taking Integer is found; one
                        // taking Object or int is not.
                        classParams[0] = primaryKeyObject.getClass();
                        Constructor cons = null;
                        try {
                            cons = cl.getConstructor(classParams);
                        } catch (Exception e) {
                            // A missing keyed constructor is only traced, leaving userInstance
                            // null so the fallback below runs.
                            Logger.trace(Logger.L3, getClass().getName(), "getUserInstance", e.getMessage());
                        }
                        if (cons != null) {
                            Object[] params = new Object[1];
                            params[0] = primaryKeyObject;
                            try {
                                userInstance = cons.newInstance(params);
                            } catch (Exception instanceException) {
                                instanceException.printStackTrace();
                            }
                        }
                    }
                 }//end (primaryKey != null)

                 // Runs when there was no key, no keyed constructor, or the keyed constructor
                 // threw; the class must then have a public no-argument constructor or the result
                 // stays null.
                 if (userInstance == null) { //use the default constructor
                     Class[] classParams = new Class[0];
                     Constructor cons = null;
                     try {
                         cons = cl.getConstructor(classParams);
                     } catch (Exception e) {
                         Logger.trace(Logger.L3, getClass().getName(), "getUserInstance", e.getMessage());
                     }
                     if (cons != null) {
                         Object[] params = new Object[0];
                         try {
                             userInstance = cons.newInstance(params);
                         }catch (Exception e) {
                                 e.printStackTrace();
                         }
                     }
                 }

                // Properties are applied only to an object that was actually built and only when
                // there are mappings.
                if (userInstance != null && getPropertyMappings().size() > 0) {
                   //use the hash table to set the properties
                   try {
                       BeanInfo bi = Introspector.getBeanInfo(cl);
                       PropertyDescriptor[] descriptors = bi.getPropertyDescriptors();
                       java.util.Enumeration enumeration = getPropertyMappings().keys();
                       while (enumeration.hasMoreElements()){
                          String propName = (String) enumeration.nextElement();
                          Object propVal = getPropertyMappings().get(propName);
                          Logger.trace(Logger.L3, getClass().getName(), "updateFromUserInstance", propName + ": " + propVal);
                          // Each mapping is matched against every descriptor by exact name; names
                          // with no bean property, and read-only properties with no write method,
                          // are skipped.
                          for (int i = 0; i < descriptors.length; i++) {
                             PropertyDescriptor desc = descriptors[i];
                             String descriptorName = desc.getName();
                             if (propName.equals(descriptorName)) {
                                 Method wMethod = desc.getWriteMethod();
                                 try {
                                      if (wMethod != null) {
                                          Object[] params = new Object[1];
                                          // Array values are cast to String[]; each entry is
                                          // converted to the component type of an array property,
                                          // or to the property type itself otherwise, and copied
                                          // into a new array of that type, with Array.set
                                          // unwrapping wrapper objects for primitive component
                                          // types.
                                          if (propVal.getClass().isArray()){
                                             String[] stringVals = (String[]) propVal;
                                             ArrayList al = new ArrayList();
                                             Class propType = desc.getPropertyType();
                                             if (propType.isArray()) {
                                                 propType = propType.getComponentType();
                                             }
                                             for (int j = 0; j < stringVals.length; j++) {
                                                 Object obj = SpectUtility.getObjectFromString(propType.getName(), stringVals[j]);
                                                 al.add(obj);
                                             }
                                             Object arr = Array.newInstance(propType, al.size());
                                             for (int j = 0; j < al.size(); j++) {
                                                 Array.set(arr, j, al.get(j));
                                             }
                                             params[0] = arr;
                                          } else {
                                             // A single value is cast to String and converted to
                                             // the property's declared type.
                                             params[0] = SpectUtility.getObjectFromString(desc.getPropertyType().getName(), (String) propVal);
                                          }

                                          // The setter is called only for a non-null converted
                                          // value, so a failed conversion leaves the property as
                                          // the constructor set it.
                                          if (params[0] != null) {
                                             wMethod.invoke(userInstance, params);
                                          } 
                                      }
                                 }catch (Exception exc) {
                                    // A failure on one property is printed and the scan goes on
                                    // with the remaining descriptors and mappings.
                                    exc.printStackTrace();
                                 }
                            }
                          }
                       }
                    }catch (IntrospectionException introExc) {
                         introExc.printStackTrace();
                    }
                  }
                }
            }
        }
        // Null when the class name is empty, the class is missing or no usable public constructor
        // exists.
        return userInstance;
    }

    /**
     * Sets the cached user object instance.
     * @param userInstance Object instance of the profile
     */
    public void setUserInstance(Object userInstance){
        // Replaces the cache without touching the mappings; any later reset, such as
        // setPropertyValue, discards this object.
        this.userInstance = userInstance;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    // Setup methods
    ///////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Method responsible for initializing the user profile from document
     * @param domDocument The document to use to get the data
     */
    public void initializeFromDocument( Document domDocument ){
    	if ( Logger.isTraceEnabled(Logger.ENTRY)) {
    		Logger.traceEntry( this, "initializeFromDocument", new Object[]{ domDocument } );
    	}
        Element el = domDocument.getDocumentElement();
        // A root element with any other tag leaves all fields unchanged, though the cached object
        // is still cleared below.
        if ( UserProfile.USER_PROFILE.equals( el.getTagName()) ) {
            // getAttribute returns an empty string for a missing attribute, so the class name
            // becomes empty and getUserInstance then returns null.
            profileClassName = el.getAttribute(USER_CLASS_NAME);
            NodeList pmNodes = el.getChildNodes();
            // Only direct element children of the root are read; text and comment nodes are
            // skipped.
            for ( int i = 0; i < pmNodes.getLength(); i++) {
                    Node pmNode = pmNodes.item(i);
                    if ( pmNode.getNodeType() == Node.ELEMENT_NODE ) {
                        Element pmEl = (Element) pmNode;
                        if ( PROPERTY_MAPPING.equals( pmEl.getTagName() ) ) {
                            // Mappings are merged into the existing table, so entries absent from
                            // the document stay in place.
                            processPropertyMapping( pmEl );
                        } else if ( PRIMARY_KEY.equals( pmEl.getTagName() )){
                              String val = null;
                              val = pmEl.getAttribute( VALUE );
                              // An empty or missing value or type attribute keeps the previous key
                              // or type.
                              if (val != null && val.length() > 0) {
                                  primaryKey = val;
                              }
                               val = pmEl.getAttribute(TYPE);
                               if (val != null && val.length() > 0) {
                                   primaryKeyType = val;
                               }
                        }
                    }
              }
           }
        // Clears the cache so the next getUserInstance reflects what was read.
        resetUserInstance();
    }

    /**
     * Method responsible to getting the property mapping element
     * @param mappingElement Mapping to treat the data
     */
    protected void processPropertyMapping( Element mappingElement ) {
        String n = mappingElement.getAttribute(NAME);
        String val = mappingElement.getAttribute(VALUE);
        // An empty or missing value attribute marks a multi-valued property; a single value of ""
        // therefore cannot be stored.
        if ( val == null || val.length() <= 0 ) {
            // multi-valued
            NodeList pmNodes = mappingElement.getChildNodes();
            for ( int i = 0; i < pmNodes.getLength(); i++) {
                Node pmNode = pmNodes.item(i);
                if ( pmNode.getNodeType() == Node.ELEMENT_NODE ) {
                    Element pmEl = (Element) pmNode;
                    if ( MULTIVALUES.equals( pmEl.getTagName()) ) {
                            String[] vals = getMultivalues( pmEl );
                            // An empty list adds nothing, leaving any earlier entry under this
                            // name untouched.
                            if (vals != null && vals.length > 0) {
                                getPropertyMappings().put( n, vals );
                            }
                            // Only the first multivalues child is read; later ones are ignored.
                            break;
                    }
                }
            }
        }else {
            // single value
            getPropertyMappings().put(n, val);
        }
    }

    /**
     * @param mvElement Element containing the multivalue children
     * @return values as a String array
     */
    protected String[] getMultivalues(Element mvElement) {
        // Collects values in document order from direct multivalue children; one without a value
        // attribute contributes "". The result is never null.
        ArrayList v = new ArrayList();
        NodeList mvNodes = mvElement.getChildNodes();
        for (int i = 0; i < mvNodes.getLength(); i++) {
            Node mvNode = mvNodes.item(i);
            if ( mvNode.getNodeType() == Node.ELEMENT_NODE ) {
                Element mvEl = (Element) mvNode;
                if ( MULTIVALUE.equals( mvEl.getTagName()) ) {
                    String val = mvEl.getAttribute( VALUE );
                    v.add( val );
                }
            }
        }
        return (String[]) v.toArray(new String[0]);
   }

    /**
     * Rebuilds the property mappings and primary key from the bean properties of the given object.
     * @param userInstance Object to process and update the user profile
     */
    public synchronized void updateFromUserInstance(Object userInstance) {
    	if ( Logger.isTraceEnabled(Logger.ENTRY)) {
    		Logger.traceEntry( this, "updateFromUserInstance", new Object[]{ userInstance } );
    	}
        // Runs only when the object's class name equals the profile class name exactly; an
        // instance of a subclass is ignored.
        if (userInstance != null && userInstance.getClass().getName().equals(getProfileClassName())) {
        	try {
                // reset the property mappings
                 initializePropertyMappings();
                 BeanInfo bi = Introspector.getBeanInfo(userInstance.getClass());
                 BeanDescriptor bd = bi.getBeanDescriptor();
                 // Null when the BeanInfo sets no such value, and equalsIgnoreCase(null) is false,
                 // so no property is then treated as the key.
                 String primaryKeyPropertyName = (String) bd.getValue(RESOURCE_ID_PROPERTY_NAME);
                 PropertyDescriptor[] descriptors = bi.getPropertyDescriptors();
                 // Introspection also reports the read-only property "class" from getClass, so the
                 // table gains an entry such as "class com.x.Foo"; getUserInstance skips it
                 // because it has no write method.
                 for (int i = 0; i < descriptors.length; i++) {
                     PropertyDescriptor desc = descriptors[i];
                     String descriptorName = desc.getName();
                     Method rMethod = desc.getReadMethod();
                     try {
                          if (rMethod != null) {
                             Object[] params = new Object[0];
                             Object val = rMethod.invoke(userInstance, params);
                             if (val != null) {
                                 // The key property matches ignoring case; its text becomes the
                                 // key, its declared type the key type, and it is left out of the
                                 // mappings.
                                 if (descriptorName.equalsIgnoreCase(primaryKeyPropertyName)) {
                                     this.primaryKey = val.toString();
                                     this.primaryKeyType = desc.getPropertyType().getName();
                                 } else {
                                     // Each array entry is kept as a string only when non-empty;
                                     // {"a","","b"} is stored as {"a","b"}, and an array with no
                                     // non-empty entries adds no mapping.
                                     if ( val.getClass().isArray() ) {
                                         ArrayList al = new ArrayList();
                                         for (int j = 0; j < Array.getLength(val); j++) {
                                             Object v = Array.get(val, j);
                                             String valString = v.toString();
                                             if (valString != null && valString.length() > 0) {
                                                 al.add(valString);
                                             }
                                         }
                                         if (al.size() > 0) {
                                             getPropertyMappings().put(descriptorName, (String[]) al.toArray(new String[0]));
                                         }
                                         Logger.trace(Logger.L3, getClass().getName(), "updateFromUserInstance", descriptorName + ": " + al);
                                     } else {
                                         String valString = val.toString();
                                         Logger.trace(Logger.L3, getClass().getName(), "updateFromUserInstance",
                                                 descriptorName + ": " + valString);
                                         // Empty strings are dropped, so such a property is absent
                                         // from the table.
                                         if (valString.length() > 0) {
                                             getPropertyMappings().put(descriptorName, valString);
                                         }
                                     }
                                 }
                             }
                         }
                     }catch (Exception exc) {
                         // A failing getter is printed and the remaining properties are still
                         // read.
                         exc.printStackTrace();
                     }
                 }
             }catch (IntrospectionException introExc) {
                  introExc.printStackTrace();
             }
            // The cache is cleared even though the argument was the source, so the next
            // getUserInstance builds a fresh object instead of returning the argument.
            resetUserInstance();
        }
    }
    
    protected void initializePropertyMappings(){
        // Drops every mapping; initialize and updateFromUserInstance rely on this to start from an
        // empty table.
        propertyMappings = new Hashtable();
    }

    /**
     * Sets the Class Loader used to instantiate the user object instance
     * @param cl ClassLoader instance
     */
    public void setInstanceClassLoader(ClassLoader cl){  
    	if ( Logger.isTraceEnabled(Logger.ENTRY)) {
    		Logger.traceEntry( this, "setInstanceClassLoader", new Object[]{ cl } );
    	}
        // Only a different loader clears the cache; passing the same one keeps the cached object.
        if (instanceClassLoader == null || !instanceClassLoader.equals(cl)) { 
            instanceClassLoader = cl;
            resetUserInstance();
        }
    }
    
    /**
     * Sets the modification time
     * @param lastModificationTime Time of the last modification time
     */
    public void setModificationTime(long lastModificationTime){
        // The time plays no part in building the object, so no reset is needed.
        this.lastModificationTime = lastModificationTime;
    }
    
    /**
     * Sets the class associated with the user profile
     * @param profileClassName Class name of the user object
     */
    public void setProfileClassName(String profileClassName){
    	if ( Logger.isTraceEnabled(Logger.ENTRY)) {
    		Logger.traceEntry( this, "setProfileClassName", new Object[]{ profileClassName } );
    	}
        // A changed class name clears the cache so the next getUserInstance loads the new class.
        if ( this.profileClassName == null || !this.profileClassName.equals(profileClassName) ) {
            this.profileClassName = profileClassName;
            resetUserInstance();
        }
    }

    /**
     * Sets the profile name
     * @param profileName Name of the profile
     */
    public void setProfileName(String profileName){
        // The profile name is neither written to nor read from the DOM and does not affect the
        // built object, so it causes no reset.
        this.profileName = profileName;
    }
    
    /**
     * @param propertyName Name of the property name
     * @param value Value of the property
     */
    public void setPropertyValue( String propertyName, Object value ){
        // Hashtable rejects a null name or value with a NullPointerException; values should be a
        // String or String[] to match the casts in getUserInstance.
        getPropertyMappings().put( propertyName, value );
        resetUserInstance();
    }

}
