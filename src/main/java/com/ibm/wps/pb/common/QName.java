package com.ibm.wps.pb.common;

import java.io.Serializable;

/**
 * QName represents an XML qualified name, consisting of
 * a namespace URI and a local part.  If the namespace URI or
 * the local part is null, it is stored as the empty string ("").
 * 
 * Equality of QNames is defined by comparing their namespace
 * URIs and local parts, case sensitively.
 * For example, <br/>
 * new QName("urn:foo","x").equals(new QName("URN:FOO","x")) => false <br/>
 * new QName(null,"y").equals(new QName("","y") => true <br/>
 */
public class QName implements java.io.Serializable, Cloneable {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor.";
	private String namespaceURI = null;
    private String localPart = null;
    
    /**
     * Constructs a new empty QName.
     */
    public QName(){
    	this(null,null);
    }
    
    /**
     * Constructs a new QName.
     * @param namespaceURI the namespace URI of the QName (null is stored as "").
     * @param localPart the local part of the QName (null is stored as "").
     */
    public QName(String namespaceURI, String localPart){
        setNamespaceURI(namespaceURI);
        setLocalPart(localPart);
    }

    /**
     * Sets the namespace URI of this QName.
     * @param namespaceURI a nonempty String or null for no namespace.
     */
    public void setNamespaceURI(String namespaceURI){
        // After either setter the fields are never null, so hashCode, equals and toString need no
        // null checks.
        this.namespaceURI = ((namespaceURI == null) ? "" : namespaceURI).intern();
    }

    /**
     * Gets the namespace URI of this QName.
     * @return a nonempty String or "" if no namespace.
     */
    public String getNamespaceURI(){
        return namespaceURI;
    }
    
    /**
     * Sets the local part of this QName.
     * @param localPart the new local part; null is stored as "".
     */
    public void setLocalPart(String localPart){
        // The setters are public, so changing a QName that is stored as a hash key changes its
        // hashCode while it sits in the table.
        this.localPart = ((localPart == null) ? "" : localPart).intern();
    }

    /**
     * Gets the local part of this QName.
     * @return the local part.
     */
    public String getLocalPart(){
        return localPart;
    }
    
    /**
     * Just add hashCodes of namespaceURI and localPart, since they're already interned.
     */
    public int hashCode(){
        return namespaceURI.hashCode() + localPart.hashCode();
    }
    
    /**
     * @return true if the given object is a QName with the same namespace URI and local part as this QName.
     */
    public boolean equals(Object obj) {
        // Compares with equals rather than ==, so names match by content.
        return (obj != null) && (obj instanceof QName) &&
            namespaceURI.equals(((QName)obj).getNamespaceURI()) &&
            localPart.equals(((QName)obj).getLocalPart());
    }

    /**
     * clone throws exception only if cloning is not supported.
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy is shallow, which is enough because both fields are immutable strings.
        return super.clone();
    }
    
    /**
     * Returns a String representation of this QName, <br/>
     * i.e., "namespaceURI:localPart" if namespaceURI is not the empty String, <br/>
     * else "localPart".
     */
    public String toString(){
        // For example, new QName("urn:foo","x") gives urn:foo:x, and new QName(null,"x") gives x.
        return ((namespaceURI.length()>0) ? (namespaceURI+':') : "") + localPart;
    }
    
}
