package com.ibm.wcm.resource.wizards.model.ldap;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IDomain;
import com.ibm.wcm.resource.wizards.model.IDomainSettings;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.ISchema;
import com.ibm.wcm.resource.wizards.model.impl.ResourceColumnImpl;
import com.ibm.wcm.resource.wizards.model.impl.ResourceTableImpl;
import com.sun.jndi.ldap.LdapURL;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.ldap.InitialLdapContext;

/**
 * Presents one LDAP directory as a domain with a single table, whose columns come from the schema
 * definition of one objectClass. There are no views and no schemas.
 */
public class LDAPDomain implements IDomain {
	
	private static final String copyright =
	"Licensed Materials - Property of Example Vendor\n" + 
	"\n" +
	"5724-B88\n" + 
	"\n" + 
	"\u00a9 Copyright Example Vendor  2001, 2002";
	
	protected static final String CONTEXT_FACTORY = "com.sun.jndi.ldap.LdapCtxFactory";
	protected static final String SECURITY_AUTHENTICATION = "simple";
	protected static final String ATTRIBUTE_TYPE_MAY = "MAY";
	protected static final String ATTRIBUTE_TYPE_MUST = "MUST";
	protected static final String ATTRIBUTE_TYPE_SUP = "SUP";
	protected static final String USER_OBJECTCLASS = "inetOrgPerson";
	protected static final String TEMPLATE_CLASSDEFINITION = "ClassDefinition";
	protected static final String OBJECTCLASS = "objectClass";

	private DirContext initialContext = null;
	private LdapURL ldapURL;
	private String targetObjectClass;
	private String login;
	private String password;

	protected final Vector tables = new Vector();

	//JNDI treats all objectClasses expecting single strings as this reflects the 
	//vast proportion of relevant use cases. Unfortunately for ldap byte array data
	//this is insufficient, but rather than "correct" the treatment of single string
	//we handle the few attributes which require arrays of byte explicitly herein.
	protected static final String[] BINARY_ARRAY_TYPE_ATTRIBUTES = new String[] {"photo",
										 "personalSignature",
										 "audio",
										 "jpegPhoto",
										 "javaSerializedData",
										 "thumbnailPhoto",
										 "thumbnailLogo",
										 "userPassword",
										 "userCertificate",
										 "cACertificate",
										 "authorityRevocationList",
										 "certificateRevocationList",
										 "crossCertificatePair",
										 "x500UniqueIdentifier"};
		
	public LDAPDomain() {
	}
	
	public LDAPDomain(String login, String password, String urlString) throws NamingException {
		this.setLogin(login);
		this.setPassword(password);
		this.setURL(urlString);
	}

	public void setLogin(String login) {
		this.login=login;
	}
	
	public String getLogin() {
		return login;
	}
	
	public void setPassword(String password) {
		this.password=password;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setURL(String urlString) throws NamingException {
		WizardEnvironment.trace("setting url=" + urlString,(short) 2);
		this.ldapURL = new LdapURL(urlString);
		// The target objectClass is taken from the URL filter and falls back to USER_OBJECTCLASS,
		// so it is never null once a URL is set.
		setTargetObjectClass(getObjectClassFilter(this.ldapURL));
	}

	public String getURL() {

	   	String urlString = null;

		if (this.ldapURL != null) {
			urlString = this.ldapURL.toString();
		}

		return urlString;
	}

	public LdapURL getLdapURL() {
	    return this.ldapURL;
	}

	private void setTargetObjectClass(String aString) {
	    this.targetObjectClass = aString;
	}

	private String getTargetObjectClass() {
	    return this.targetObjectClass;
	}

	public IDomainSettings createDomainSettings(){
		
		// getObjectClassFilter returns null only for a null URL, so the fallback below matters
		// only when no URL has been set.
		String objectClass = getObjectClassFilter(getLdapURL());

		if ( objectClass == null || objectClass.length() == 0 ){
			objectClass = USER_OBJECTCLASS;
		}

		return new LDAPDomainSettings(this.getURL(),this.getLogin(),this.getPassword(),objectClass);
	
	}

	public void addDomainTable(IResourceTable resourceTable) {
		tables.add(resourceTable);
	}

	public IResourceTable[] getDomainBaseTables() {
		return (IResourceTable[])tables.toArray(new IResourceTable[tables.size()]);
	}

	public IResourceTable[] getDomainViews() {
		return new IResourceTable[0];
	}

	public IResourceTable[] getDomainTables() {
	   
	   // Only the base tables are returned.
	   
	   return getDomainBaseTables();

	}
	public ISchema[] getSchemas() {
		return new ISchema[0];
	}

	/**
	 * Builds a table named after the target objectClass. If the context or its schema is null, the
	 * table has no columns but is still marked initialized.
	 */
	private ResourceTableImpl createTableFromContext(DirContext context) throws NamingException {
	    WizardEnvironment.traceEntry(LDAPDomain.class,
					 "createTableFromContext");
	    
		DirContext dirContext;
		ResourceTableImpl resourceTable = new ResourceTableImpl();

		String targetClass = getTargetObjectClass();

		WizardEnvironment.trace("setting resource table name=target class=" + targetClass,
					(short) 1);

		resourceTable.setName(targetClass);

		// get the class definitions for the objectclass attribute
		if (context != null) {

		    // The empty name asks for the schema root of the whole directory, under which the
		    // class definitions are looked up.
		    dirContext = context.getSchema("");
		    
		    if(dirContext != null){
			addObjectClassAttributes(resourceTable,
						 dirContext,
						 getTargetObjectClass());
		    } else {
			
			WizardEnvironment.trace("top schema is null",(short) 0);
			
		    }
			
		} else {
			
		    WizardEnvironment.trace("directory context is null",(short) 0);
			
		}

		//The tables does not represent an actual underlying table so we must set
		//the initialized state ourselves.
		resourceTable.setInitialized(true);

	    	WizardEnvironment.traceExit(LDAPDomain.class,
					    "createTableFromContext");

		return resourceTable;

	}

    /**
     * Adds one VARCHAR or BLOB column to the table for each MUST and MAY value of the class. SUP
     * classes are followed recursively only when this class does not list objectClass itself. A
     * NamingException from this level's lookup goes to the caller, while failures in SUP classes
     * are logged and skipped.
     */
    private static void addObjectClassAttributes(ResourceTableImpl table, DirContext dirContext, String classname) throws NamingException {
	WizardEnvironment.traceEntry(LDAPDomain.class,"addObjectClassAttributes for objectClass=" + classname);

	boolean foundClass = false;
	DirContext attributesDC;
	List superClasses = new ArrayList();
	String attributeTypeString;
	NamingEnumeration namingEnum;
	Attribute nextAttribute;
	Enumeration attributeValues;
	ResourceColumnImpl nextResourceColumn;

	// A class missing from the schema shows up as a NamingException from lookup, not as a null
	// result.
	attributesDC = (DirContext) dirContext.lookup(TEMPLATE_CLASSDEFINITION + "/" + classname);

	if (attributesDC != null) {

	    namingEnum = attributesDC.getAttributes("").getAll();

	    while (namingEnum.hasMore()) {

		nextAttribute = (Attribute) namingEnum.next();

		//The name of the attribute type in the objectClass definition
		attributeTypeString = nextAttribute.getID();

		WizardEnvironment.trace("handling next Attribute object with id=" + attributeTypeString,
					(short) 1);

		attributeValues = nextAttribute.getAll();

		while (attributeValues.hasMoreElements()) {

		    // Schema values are cast to String, so a non-string value would throw
		    // ClassCastException.
		    String cs_val = (String) attributeValues.nextElement();

		    WizardEnvironment.trace("next cs_val=" + cs_val,(short) 1);

		    // A class that lists the objectClass attribute among any of its values is taken as
		    // complete, and its SUP chain is not walked.
		    if (cs_val.compareToIgnoreCase(OBJECTCLASS) == 0) {

			foundClass = true;

		    }

		    //Add a column object for MUST and MAY attributes.
		    if (attributeTypeString.compareToIgnoreCase(ATTRIBUTE_TYPE_MUST) == 0
			|| attributeTypeString.compareToIgnoreCase(ATTRIBUTE_TYPE_MAY) == 0) {

			//Add the column
			nextResourceColumn = new ResourceColumnImpl(cs_val,table);

			//The language of the datatype in the schema definition is very large and the LDAP spec
			//does not impose many restrictions on types including user defined types. Jndi does not do
			//much better for the retrieved attributes. As such we cannot realistically cover all cases
			//in generating datatypes so we just manage strings.
			int dataType = Types.VARCHAR;

			//Known binary attributes are mapped to BLOB.
                        for (int i=0;i<BINARY_ARRAY_TYPE_ATTRIBUTES.length;i++) {
                            // Names are matched ignoring case, so "JPEGPHOTO" also maps to BLOB.
                            if (BINARY_ARRAY_TYPE_ATTRIBUTES[i].equalsIgnoreCase(cs_val)) {
                                dataType = Types.BLOB;
                            }
                        }
			
			nextResourceColumn.setSQLType(dataType);
			nextResourceColumn.setInitialized(true);
			table.addDomainColumn(nextResourceColumn);

		    } // end if (Attribute type is MUST or MAY)

		    //Retain the list of SUP's in case we need to search up the inheritance tree.
		    if (attributeTypeString.compareToIgnoreCase(ATTRIBUTE_TYPE_SUP) == 0) {

			superClasses.add(cs_val);

		    } // end if add super class

		} // end while loop
	    } // end while loop

	} else {

	    WizardEnvironment.trace("schema is null, failed to get attributes",(short) 0);

	}

	// Only the SUP names collected at this level are followed. Each recursive call gathers its
	// own.
	if (!foundClass) {

	    WizardEnvironment.trace("getting SUP attributes",(short) 1);

	    Iterator iterator = superClasses.iterator();

	    while(iterator.hasNext()){

		try{
		    addObjectClassAttributes(table,dirContext,(String)iterator.next());
		}catch(NamingException ye){
		    //If we fail to get attributes from a SUP then we will
		    //still carry on getting attributes from any remaining SUP's.
		    //Otherwise for now, we swallow the exception as we do not
		    //want to abort any processing.
		    WizardEnvironment.handleThrowable(ye);
		}
	    }

	}

	WizardEnvironment.traceExit(LDAPDomain.class,"addObjectClassAttributes");

    }

	/*
	 * Provides most of the work for connect. Factored out as the testConnect method
	 * also requires it.
	 */
    private DirContext doConnectWork() throws NamingException {
	
	DirContext result;
	WizardEnvironment.traceEntry(LDAPDomain.class,
				     "doConnectWork");

	// Only scheme, host and port go to JNDI. The DN and filter in the URL are left out, as the
	// block comment above explains.
	String urlStringWithoutDN = getURLWithoutDN();
	
	WizardEnvironment.trace("url=" + urlStringWithoutDN + "; login=" + login,(short) 1);
	
	java.util.Properties environmentProperties = new java.util.Properties();
	
	environmentProperties.put(Context.INITIAL_CONTEXT_FACTORY, CONTEXT_FACTORY);
	environmentProperties.put(Context.PROVIDER_URL, urlStringWithoutDN);
	environmentProperties.put(Context.SECURITY_AUTHENTICATION, SECURITY_AUTHENTICATION);
	environmentProperties.put(Context.SECURITY_PRINCIPAL, login);
	environmentProperties.put(Context.SECURITY_CREDENTIALS, password);
	
	// Kept in the field so disconnect() can close it, and so connect() can read the schema from
	// it.
	initialContext = new InitialLdapContext(environmentProperties,null);
	
	result = initialContext;
	
	WizardEnvironment.traceExit(LDAPDomain.class,
				    "doConnectWork");
	
	return result;

    }

    public void testConnect() throws NamingException {
	
	WizardEnvironment.traceEntry(LDAPDomain.class,"testConnect");
	
	doConnectWork();
	// If doConnectWork throws, the exception propagates and disconnect is not reached.
	disconnect();
	
	WizardEnvironment.traceExit(LDAPDomain.class,"testConnect");
	
    }

	public void connect() throws NamingException {
	    
	    WizardEnvironment.traceEntry(LDAPDomain.class,"connect");
	    
	    doConnectWork();
	    
	    //Create a single resourceTable to represent this type of Naming Object.
	    addDomainTable(createTableFromContext(initialContext));
	    
	    WizardEnvironment.traceExit(LDAPDomain.class,"connect");

	}

	public void disconnect() {
	    
	    WizardEnvironment.traceEntry(LDAPDomain.class,"disconnect");
	    
	    try {
		
		if (initialContext != null) {
		    // A failure to close is logged rather than thrown, so disconnect never raises.
		    initialContext.close();
		}
		
	    } catch (NamingException ne) {
		WizardEnvironment.handleThrowable(ne);
	    }
	    
	    WizardEnvironment.traceExit(LDAPDomain.class,"disconnect");
	    
	}

	public boolean supportsSchemas() {
		return false;
	}

	/**
	* @see com.ibm.wcm.resource.wizards.model.IDomain#getProtocol()
	*/
	public String getProtocol() {
		return LDAPDomainSettings.PROTOCOL_ID;
	}

    /*
     * JNDI determines the location of an lookup from the name argument.
     * Failure to set an initial attribute leads to an ill formed lookup
     * argument and consequent nameNotFoundException. The target ldap data
     * in any table is implicit and determined by the search criteria instead.
     * As such it is neither required or appropriate for the initial context
     * to be listed with a dn.
     */
    private String getURLWithoutDN(){
	String urlString;
	
	if ( this.ldapURL != null ){
	    
	    urlString = this.ldapURL.toString();
	    
	    String dn = this.ldapURL.getDN();
	    
	    //The URL carries no DN.
	    if ( dn == null ){

		return urlString;

	    }
	    else{

		return urlString.substring(0,urlString.lastIndexOf(dn) - 1);

	    }

	} else {

	    return null;

	}

    }    

    /**
     * Returns null only for a null URL. Otherwise it returns the value of an objectClass=...
     * filter, or USER_OBJECTCLASS. Examples: "(objectClass=person)" gives "person", while "(cn=*)"
     * and "(objectClass=*)" both give USER_OBJECTCLASS.
     */
    public static String getObjectClassFilter(LdapURL ldapURL){

	String objectClass = null;
	String attribute;
	
	if (ldapURL == null) {
	    
	    WizardEnvironment.trace("ldap url is null, returning null for objectClass filter",
				    (short) 1);
	    return null;
	
	}

	//We risk nonsense if the disjunctive path name or filter attributes
	//are arrays. But for now at least there is nothing to be done about this
	//so we just trace it.
	String filterString = ldapURL.getFilter();
	
	WizardEnvironment.trace("filter=" + filterString,
				(short) 1);

	LDAPFilter filter = new LDAPFilter(filterString);

	attribute = filter.getAttribute();

	WizardEnvironment.trace("filter attribute name=" + attribute);

	// LDAPFilter returns "" rather than null, so the call cannot fail on a missing filter.
	if (attribute.equalsIgnoreCase(OBJECTCLASS)){

	    String ldapFilterString = filter.getfilterString();

	    WizardEnvironment.trace("ldap filter string=" + ldapFilterString,
				    (short) 1);
	    
	    //LDAPFilter is designed to cope with null.
	    if ( ldapFilterString.compareTo("*") != 0){
		
		objectClass = ldapFilterString;

	    }	    

	}
	
	if ( objectClass == null || objectClass.length() == 0 ){
	    
	    WizardEnvironment.trace(
				    "ldap url did not specify an objectClass, returning default (objectClass=" +
				    USER_OBJECTCLASS +
				    ") for objectClass filter",
				    (short) 1);
	    
	    objectClass = USER_OBJECTCLASS;

	}
	
	return objectClass;
	
    }

	static Class classForName(String className) {

		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error, so callers need no catch clause.
			throw new NoClassDefFoundError(e.getMessage());
		}

	}

    }
