package com.ibm.wps.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.PrincipalUpdateException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.BaseMember;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * A principal that contains a reference to the WMM Member that it represents
 * and provides access to a subset of its attributes.
 */
public abstract class Principal implements Serializable, com.ibm.portal.puma.Principal {

  /** The Profile document associated with this Principal */
  protected UserDescriptor userDescriptor; 
  
  /** The WMM Member wrapped by this Principal */
  protected Member member;
  
  /**
   * The WMM StringSubset for this Member. If attributeSubset.contains("a") is
   * true then we should trust that attribute"a" is in the WMM member as well.
   */
  protected StringSet attributeSubset; 
  
  /**
   * The portal unique user Id attached to this Principal. If this value is 
   * null then we haven't assigned this principal an id yet.
   */
  protected String id;
  
  /** The ObjectID of this user (cached). */
  protected ObjectID objectId;

  /** Standard logger */
  static protected final Logger logger = LogManager.getLogManager().getLogger(Principal.class);
  
  //--------------------------------------------------------------------------
  // Constructors
  //--------------------------------------------------------------------------
  
  /**
   * Constructor. Creates a principal without an id.
   */
  public Principal() {
    // A null id marks the principal as not yet identified, so setId can still assign one once.
    this.id = null;
  }

  /**
   * Constructs a principal with the specified id.
   *
   * @param id  the identifier of this principal.
   */
  public Principal(String id) {
    this.id = id;
  }

  /** 
   * Constructs a fully populated Principal with the specified id.
   *
   * @param id             the identifier of this principal; may be <code>null
   *  </code> if this Principal is to be anonymous pending identification.
   *
   * @param member         this is the WMM member that corresponds to this
   *                       principal.
   *
   * @param userDescriptor this optional argument is the data store
   *                       descriptor for this principal; this value may be
   *                       <code>null</code> if this Principal was created
   *                       anonymously.
   *
   * @param attributeSubset this optional argument is the set of WMM attributes
   *                        that are present in the member.
   */
  public Principal(Member member, UserDescriptor userDescriptor, StringSet attributeSubset, String id) {
    // The id is assigned first through the one-argument constructor. Member, descriptor and subset
    // are stored as given and may be null.
    this(id);
    this.member           = member;
    this.userDescriptor   = userDescriptor;
    this.attributeSubset  = attributeSubset;
  }

  //--------------------------------------------------------------------------
  // Public methods
  //--------------------------------------------------------------------------

  /**
   * Object ID for this Principal as taken from the user descriptor, or
   * <code>null</code> if there is no descriptor.
   */
  public ObjectID getObjectID() { 
    // Taken from the descriptor on every call; the cached objectId field is not consulted.
    return userDescriptor == null? null: userDescriptor.getObjectID(); 
  }

  /**
   * This method will get the list of groups that this principal is a member of and
   * all their super groups as well into a single list.
   */
  abstract public List getNestedGroups() throws 
      MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

  /**
   * Returns the groups of this principal.
   */
  abstract public List getGroups() throws 
      MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

  /** 
   * Return the first value of the attribute with the specified key.
   * @param key A string which is the key to the object we are trying to access.
   * @return The first value of the attribute <b>key</b>, or <code>null</code>
   *         if the attribute is missing or has no values.
   */
  public Object get(String key) throws 
      MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
    
    // Requires a non-null member that implements Attributes. Otherwise this fails with a
    // NullPointerException or a ClassCastException.
    Attributes m = (Attributes) member;

    Attribute attr = m.getAttribute(key);
		
		if ( attr == null ) return null;
		
    // Only the first value is returned, so callers never see the rest of a multi-valued attribute.
    List vals = (List) attr.getValues();
    
    // if bagSize == 0, return null
		if (vals.isEmpty()) return null;
		
		// if bagSize > 0, return 1st element
    return vals.get(0);
  }

  /**
   * This method retrieves the value of attr as a String regardless of the
   * type.
   */
  protected String getAttributeAsString(String attr) throws 
      MemberNotFoundException, InvalidMemberIdException,
      SchemaViolationException, DataBackendException {
    Object o = get(attr);
    
    // Any value type is converted through toString; a missing or empty attribute gives null.
    return (o == null) ? null : o.toString();
  }
  
  //--------------------------------------------------------------------------
  // Miscellaneous helper methods
  //--------------------------------------------------------------------------

  /**
   * Set the member for this Principal.
   */
  public void setMember(Member member) {
    // Clears the subset because the old one described the previous member's attributes.
    this.member = member;
    this.attributeSubset = null;
  }

  /**
   * Set the member and attributeSubset that is contained in this member.
   */
  public void setMember(Member member, StringSet attributeSubset) {
    this.member = member;
    this.attributeSubset = attributeSubset;
  }

  /**
   * This will retrieve the user descriptor for this principal.
   */
  abstract public UserDescriptor getUserDescriptor() throws DataBackendException;

  /**
   * this method will cause this to discard its acquired cache data.
   */
  abstract public void invalidateCache();

  /** set this user descriptor */
  public void setUserDescriptor(UserDescriptor userDesc) {
    userDescriptor = userDesc;
  }

  /** get the cn of this Principal */
  public String getCommonName() throws 
      MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

    // Returns only the first "cn" value.
    return getAttributeAsString("cn");
  }

  
  ///////////////// START -- com.ibm.portal.puma.Principal APIs ///////////////

  /**
   * Returns the id of this principal.
   * @return the id of this principal, or <code>null</code> if none has been
   *         assigned yet.
   */
  public String getId() {
    return id;
  }

  /**
   * Returns an Enumeration of the attribute names of this principal.
   */
  public Enumeration keys() {

    // Copies the names into a Vector, so the enumeration does not iterate the member's own name
    // set. The member must be a non-null BaseMember.
    Vector keys = new Vector();

    // Add all of the attribute names of the member.
    StringSet attrNames = ((BaseMember) member).getAttributes().getAttributeNames();
    StringIterator si = attrNames.iterator();
    while (si.hasNext()) {
      String curAttrName = (String) si.next();
      keys.add(curAttrName);
    }

    // Now allow the user to view the keys.
    return (keys.elements());
  }

  /**
   * Creates and adds the attribute when it is missing; otherwise setValue changes the existing
   * attribute in place. Like get, this needs the member to implement Attributes.
   */
  public void put(String name, Object value) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
    Attributes   m = (Attributes) member;
    Attribute attr=m.getAttribute(name);
    if (attr==null) {
      attr=AttributeFactory.getInstance(name, value);
      m.addAttribute(attr);
    } else {
        attr.setValue(value);
    }
  }

  public void remove(String name) {
    Attributes   m = (Attributes) member;
    m.removeAttribute(name);
  }


  public void setCommonName(String name) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
    put("cn", name);
  }

  /**
   * The id can be set once. After any non-null id exists, each later call throws. A call with null
   * leaves the principal without an id, so it can still be set later.
   */
  public void setId(String id)
      throws PrincipalUpdateException {
    // id is currently write-once only.
    if (this.id != null) {
      throw new PrincipalUpdateException(
          Messages.ID_CHANGE_ERROR_0, this);
    }

    this.id = id;
  }
  
  
  /**
   * Returns the Member within this principal.  
   * @return Gives access to the underlying WMM member interface.
   */
  public Member getMember() {
    return member;
  }
  
  ///////////////// END -- com.ibm.portal.puma.Principal APIs ///////////////

  public abstract String getName();
  
  ///////////////// START -- generic java API ///////////////

  /** 
   * Returns a String object representing this Principal's value, including
   * all of the Member's attributes.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer(200);
    // Uses the platform line separator so each field appears on its own line in logs.
    String NL = System.getProperty("line.separator");

    buf.append    (""); 
    
    // show all the internal values of this Principal...
    buf.append(   "             id: " + getId()                         +  NL);
    buf.append(   "attributeSubset: " + attributeSubset                 +  NL);
    // Needs a non-null BaseMember; with a null member, toString itself throws.
    buf.append(   "     attributes: " + ((BaseMember)member).getAttributes().toString()  +  NL);
    buf.append(   "     descriptor: " + userDescriptor                  +  NL);
    buf.append(   "          stack: " + getClass().getName()            +  NL);

    return (buf.toString());
  }
  
  ///////////////// END -- generic java API ///////////////
}
