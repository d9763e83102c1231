/*
 * Defines node types as objects that each wrap an int code. Equality, hash code and string form
 * all depend on that code alone. The constructor is protected, so subclasses can add further
 * codes.
 */
package com.ibm.wps.composition.model;

/**
 * Type of a model node.
 */
public class NodeType {


    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor. All Rights reserved.";

    public static final NodeType DEFAULT = new NodeType(0);
    public static final NodeType COMPOSITION_REF = new NodeType(1);
    public static final NodeType PORTLET_REF = new NodeType(2);
    public static final NodeType PORTLETMENU = new NodeType(3);
    public static final NodeType URL_REF = new NodeType(4);

    protected NodeType(int nodeType)
    {
        iType = nodeType;
    }
    
    public int getType(){
        return iType;
    }

    /**
     * Only the codes are compared, so a subclass instance with code 2 equals PORTLET_REF. A null
     * or non-NodeType argument gives false.
     */
    public boolean equals(Object obj){
        boolean equal = false;
        if(obj instanceof NodeType){
            equal = iType == ((NodeType) obj).iType;
        }
        return equal;
    }

    public int hashCode(){
        return iType;
    }

    public String toString()
    {
        return Integer.toString(iType);
    }

    private int iType;
}
