/*
 * Holds the database name, user id and password for an EIP connection and writes them to or reads
 * them from a DOM element. The password is stored in plain form in memory and passes through
 * PasswordUtil encoding when written and decoding when read, so generateContentsToDOM and
 * initializeFromDOM form a round trip.
 */
package com.ibm.wcm.resource.wizards.model.eip;

import com.ibm.wcm.resource.wizards.model.IDomainSettings;
import com.ibm.wcp.runtime.util.PasswordUtil;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class EIPDomainSettings implements IDomainSettings {
	  /**
	   * @see com.ibm.wcm.resource.wizards.model.IDomainSettings#getDefaultKey()
	   */
	  public String getDefaultKey() {
	    // Uses the runtime class name, so a subclass gets its own key.
	    return this.getClass().getName();
	  }

  private static final String copyright =
    "Licensed Materials - Property of IBM\n\n" +
    "5724-B88\n\n" +
    "\u00a9 Copyright IBM Corp.  2001, 2002";

  public static final String DATABASE_NODE = "Database";
  public static final String USER_ID_NODE = "UserId";
  public static final String PASSWORD_NODE = "Password";

  public static final String PROTOCOL_ID = "EIP";
  public static final String CM_PROTOCOL_ID = "CM";
  public static final String CM_AUTHOR_PROTOCOL_ID =
    "com.ibm.wcp.resources.protocol.author.IBMCM";

  /**
   * Starting at "" rather than null means generateContentsToDOM writes all three elements unless a
   * setter or the constructor stored null.
   */
  private String databaseName="";
  private String userId="";
  private String password="";

  /**
   * Constructs a new EIPDomainSettings with empty database name, user id and 
   * password.
   */
  public EIPDomainSettings() {
  }

  /**
   * Constructs a new EIPDomainSettings with the specified database name, user 
   * id and password.
   * @param databaseName database name
   * @param userId 	user id
   * @param password password
   */
  public EIPDomainSettings( String databaseName, String userId,
                            String password ) {
    this.databaseName = databaseName;
    this.userId = userId;
    this.password = password;
  }

  /**
   * @return the database name
   */
  public String getDatabaseName() {
    return databaseName;
  }

  /**
   * Sets the database name.
   * 
   * @param newDatabaseName specify the database name
   */
  public void setDatabaseName( String newDatabaseName ) {
    databaseName = newDatabaseName;
  }

  /**
   * @return the user id
   */
  public String getUserId() {
    return userId;
  }

  /**
   * Sets the user id.
   * 
   * @param newUserId specify the user id
   */
  public void setUserId( String newUserId ) {
    userId = newUserId;
  }

  /**
   * @return the password
   */
  public String getPassword() {
    return password;
  }

  /**
   * Sets the password.
   * 
   * @param newPassword specify the password
   */
  public void setPassword( String newPassword ) {
    password = newPassword;
  }

  /**
   * The encoded form goes into the DOM; setEncryptedPassword reverses it when reading.
   */
  public String getEncryptedPassword() {
    return PasswordUtil.encode( getPassword() );
  }

  protected void setEncryptedPassword( String encryptedPassword ) {
    setPassword( PasswordUtil.decode( encryptedPassword ) );
  }

  /**
   * @see com.ibm.wcm.resource.wizards.model.IDomainSettings#initializeFromDOM(Element)
   */
  public IStatus initializeFromDOM( Element domainSettingsElement ) {
    // Only direct children are examined; tags other than the three known names are ignored.
    NodeList nl = domainSettingsElement.getChildNodes();
    int n = nl.getLength();
    for ( int i = 0; i < n; i++ ) {
      Node node = nl.item( i );
      // Only element children with a text value are read.
      if ( node instanceof Element ) {
        Element element = (Element) node;
        String tagName = element.getTagName();
        Node child = element.getFirstChild();
        // A child element whose first node is not text, such as an empty UserId element, leaves
        // that field at its current value.
        if ( child instanceof Text ) {
          String nodeValue = ( (Text) child ).getNodeValue();
          if ( tagName.equals( DATABASE_NODE ) ) {
            setDatabaseName( nodeValue );
          } else if ( tagName.equals( USER_ID_NODE ) ) {
            setUserId( nodeValue );
          } else if ( tagName.equals( PASSWORD_NODE ) ) {
            // The stored text is the encoded password, so it is decoded before being kept.
            setEncryptedPassword( nodeValue );
          }
        }
      }
    }
    // Returns null whatever the input.
    return null;
  }

  /**
   * @see com.ibm.wcm.resource.wizards.model.IDomainSettings#generateContentsToDOM(Node, String)
   */
  public Node generateContentsToDOM( Node root, String key ) {
    Document document = null;
    // root may be the Document itself or a node inside one; the owner document is needed to create
    // the new elements.
    if ( root instanceof Document ) {
      document = (Document) root;
    } else {
      document = root.getOwnerDocument();
    }
    Element domainSettingsNode =
      document.createElement( "DomainSettings" );
    root.appendChild( domainSettingsNode );

    // id records the caller's key and class records the runtime class name, so a subclass writes
    // its own name.
    domainSettingsNode.setAttribute( "id", key );
    domainSettingsNode.setAttribute( "class",
      this.getClass().getName() );

    Element databaseNode = null;
    Element userIdNode = null;
    Element passwordNode = null;

    // Each value is written only when non-null, so a null field produces no element and keeps its
    // current value when the element is read back.
    if ( getDatabaseName() != null ) {
      databaseNode = document.createElement( DATABASE_NODE );
      databaseNode.appendChild( document.createTextNode(
        getDatabaseName() ) );
      domainSettingsNode.appendChild( databaseNode );
    }
    if ( getUserId() != null ) {
      userIdNode = document.createElement( USER_ID_NODE );
      userIdNode.appendChild( document.createTextNode( getUserId() ) );
      domainSettingsNode.appendChild( userIdNode );
    }
    if ( getPassword() != null ) {
      passwordNode = document.createElement( PASSWORD_NODE );
      passwordNode.appendChild( document.createTextNode(
        getEncryptedPassword() ) );
      domainSettingsNode.appendChild( passwordNode );
    }

    return domainSettingsNode;
  }

}
