/*
 * Holds the settings for an LDAP domain (URL, user id, password and target object class) and moves
 * them to and from a DOM tree. generateContentsToDOM appends a "DomainSettings" element with id
 * and class attributes and one child element per non-null field, and initializeFromDOM reads the
 * same tag names back. The password is written in encoded form through PasswordUtil and decoded on
 * read. The user id and password default to empty strings, the URL to the template and the object
 * class to null.
 */
package com.ibm.wcm.resource.wizards.model.ldap;

import com.ibm.wcm.resource.wizards.model.IDomainSettings;
import com.ibm.wcp.runtime.util.PasswordUtil;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class LDAPDomainSettings implements IDomainSettings {

	private static final String copyright =
	"Licensed Materials - Property of Example Vendor\n" + 
	"\n" +
	"5724-B88\n" + 
	"\n" + 
	"\u00a9 Copyright Example Vendor  2001, 2002";
	
	/**
	 * Used as the default ldapUrl, so an instance whose URL is never set writes this template
	 * string as its Url element.
	 */
	public static final String URL_TEMPLATE = "ldap[s]://[host]:[port]/[dn][???filter]";
	public static final String URL_NODE = "Url";
	public static final String USER_ID_NODE = "UserId";
	public static final String PASSWORD_NODE = "Password";
	public static final String TARGET_OBJECT_CLASS_NODE = "TargetObjectClass";
	public static final String PROTOCOL_ID = "LDAP";

	public String getDefaultKey(){
		return getClass().getName();
	}
	

	public LDAPDomainSettings() {
	}

	/**
	 * No value is checked here; any field passed as null is left out by generateContentsToDOM.
	 */
	public LDAPDomainSettings(String ldapUrl, String userId, String password, String targetObjectClass) {
		this.ldapUrl = ldapUrl;
		this.userId = userId;
		this.password = password;
		this.targetObjectClass = targetObjectClass;
	}

	
	
//	 userId ...
	private String userId = "";

	/**
	 * @return Returns the userId.
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @param userId The userId to set.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
//	 password ...
	private String password = "";

	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * @param password The password to set.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * Pairs with setEncryptedPassword, so the DOM holds only the encoded password while the field
	 * holds the plain one.
	 */
	public String getEncryptedPassword(){
		return PasswordUtil.encode(getPassword());
	}
	protected void setEncryptedPassword(String encryptedPassword){
		setPassword(PasswordUtil.decode(encryptedPassword));
	}
	
//	 ldapUrl ...
	private String ldapUrl = URL_TEMPLATE;

	/**
	 * @return Returns the ldapUrl.
	 */
	public String getLDAPUrl() {
		return ldapUrl;
	}
	/**
	 * @param ldapUrl The ldapUrl to set.
	 */
	public void setLDAPUrl(String ldapUrl) {
		this.ldapUrl = ldapUrl;
	}
	
	private String targetObjectClass = null;

	public void setTargetObjectClass(String aString){
	    this.targetObjectClass = aString;
	}
	
	public String getTargetObjectClass(){
	    return this.targetObjectClass;
	}
    /**
     * Reads only direct child elements whose first child is a Text node, so an empty element
     * leaves its field at its current value. Unknown tags are skipped, and a repeated tag
     * overwrites the earlier value. The method always returns null.
     */
    public IStatus initializeFromDOM(Element node){
		NodeList nodeList = node.getChildNodes();
		int numberOfNodes = nodeList.getLength();
		for(int i=0; i<numberOfNodes; i++){
			Node n = nodeList.item(i);
			if(n instanceof Element){
				Element e = (Element)n;
				String elementName = e.getTagName();
				Node textNode = e.getFirstChild();
				if(textNode instanceof Text){
					String text = ((Text)textNode).getNodeValue();
					if(elementName.equals(URL_NODE)){
						setLDAPUrl(text);
					} else if(elementName.equals(USER_ID_NODE)){
						setUserId(text);
					} else if(elementName.equals(PASSWORD_NODE)){
						setEncryptedPassword(text);
					} else if(elementName.equals(TARGET_OBJECT_CLASS_NODE)){
						setTargetObjectClass(text);
					}
				}
			}
		}
		return null;
	}
	public Node generateContentsToDOM(Node parent, String id){
		// define our child nodes here
		Element n = null;
	 
		// find the owner document
		Document doc = null;
		// getOwnerDocument returns null when called on a Document, so a Document passed as parent
		// is used directly.
		if(parent instanceof Document){
			doc = (Document)parent;
		} else {
			doc = parent.getOwnerDocument();
		}

		// create our containing element
		Element root = doc.createElement("DomainSettings");
		parent.appendChild(root);
		root.setAttribute("id", id);
		root.setAttribute("class", getClass().getName());
	       
		n = null;
	       
		// add children for this object
		if(getLDAPUrl()!=null){
			n = doc.createElement("Url");
			n.appendChild(doc.createTextNode(getLDAPUrl()));
			root.appendChild(n);
		}
		if(getUserId()!=null){
			n = doc.createElement("UserId");
			n.appendChild(doc.createTextNode(getUserId()));
			root.appendChild(n);
		}
		// The null check is on the plain password, but the encoded form is what gets written.
		if(getPassword()!=null){
			n = doc.createElement("Password");
			n.appendChild(doc.createTextNode(getEncryptedPassword()));
			root.appendChild(n);
		}
		if(getTargetObjectClass()!=null){
			n = doc.createElement("TargetObjectClass");
			n.appendChild(doc.createTextNode(getTargetObjectClass()));
			root.appendChild(n);
		}

		return root;
	 
	}

}
