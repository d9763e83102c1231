package com.ibm.wps.state.dom.mediators;

/**
 * Constants used for the files in this package/namespace.
 * 
 *
 */
public interface Constants
{
   /** The name of the policy attribute **/
   final static String POLICY_ATTR = "policy";
   
   /** Always append as a new node **/
   final static String APPEND = "append";
   /** Merge the node only if found **/
   final static String MERGE = "merge";
   /** Replace the node if found **/
   final static String REPLACE = "replace";
   
   /** Name of the selector **/
   final static String NAME = "NAME";
   /** The attribute value same as name **/
   final static String ATTR_SAME = "{*}";
   /** Any attribute is permitted **/
   final static String ATTR_ANY = "*";
   
   /** Default value **/
   final static String DEFAULT = "default";
}
