/*
 * Holds one named parameter of a config item, whose value is a String or a byte array, and moves
 * it between XML and memory. initParameterData reads every "parameter" child of a container
 * element through the private constructor. That constructor decodes Base64 text into bytes when
 * the type is "binary", which is only allowed under a portletinstance owner, and otherwise keeps
 * the text. export writes the value back as a "parameter" element in the owning item's output
 * document: strings as CDATA and bytes as Base64 text. diff compares against older parameter data,
 * getKey returns the name, and COMPARE_BY_NAME orders parameters by name with null names first.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.security.Base64Coder;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.w3c.dom.Element;

/**
 *
 * Data representation of a named parameter.
 *
 */
 class ParameterData extends AbstractUpdatableData {

   private static final String	COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
      "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with IBM Corp.";

   private static final Logger		logger = LogManager.getLogManager().getLogger
    (ParameterData.class);

  

   /**
    * Owning config item; it supplies xmlName for the binary check, the output document for export,
    * and the context for error messages.
    */
   ConfigItem item = null;

   String name = null;

   /**
    * A String, a byte[] of decoded binary data, or null after clearAllData; export and diff throw
    * IllegalStateException for other types, export only when update is not "remove".
    */
   Object value = null;

   
   /**
    * Null names sort first and two null names compare equal; for example, null against "a" gives
    * -1, and "a" against null gives 1.
    */
   static final Comparator COMPARE_BY_NAME = new Comparator() {
     public int compare(Object o1, Object o2) {
       String s1 = ((ParameterData)o1).name;
       String s2 = ((ParameterData)o2).name;

       if ( s1 == null ) return ( s2 == null ? 0 : -1 );
       if ( s2 == null ) return 1;

       return s1.compareTo(s2);
     }
   };

   /**
    * Builds a parameter straight from an in-memory value, with no XML parsing or type check.
    */
   ParameterData(String name, Object value, ConfigItem item) {
     this.name = name;
     this.value = value;
     this.item = item;
   }
   
   private ParameterData(Element element, ConfigItem item)
   throws XmlFormatException {

     this.item = item;

     // update is inherited state that setExportAction and export read later.
     this.update = element.getAttribute("update");
 
     this.name = element.getAttribute("name");
 
     String type = element.getAttribute("type");
  
     String text = XmlUtils.elementText(element);

     // A binary parameter is accepted only when the owning item's XML name is "portletinstance";
     // any other owner fails before any decoding.
     if ( "binary".equals(type)) {
       String owner = item.xmlName();
       if (!"portletinstance".equals(owner)) {
         throw new XmlFormatException( XmlCommandMessages.PARAMETER_ALLOWED_2, new Object[]
         { "binary", "portletinstance" }, item, null);
       }

       try {
         // The element text is read as Base64 over ASCII bytes; a RuntimeException from the
         // decoder becomes an XmlFormatException that names the parameter.
         this.value = Base64Coder.base64Decode(text.getBytes("US-ASCII"));
       } catch ( UnsupportedEncodingException ignore ) {

       } catch ( RuntimeException ex ) {
          throw new XmlFormatException ( XmlCommandMessages.CANNOT_DECODE_PARAM_1, new Object[]
            { this.name }, item, ex);
       }
     } else {
       // Any type other than "binary", including a missing type attribute, keeps the raw text as a
       // String.
       this.value = text;
     }
   }

   /**
    * Build a list of parameters from the given container element.
    */
   static ParameterData[] initParameterData( Element parentElement, ConfigItem item)
   throws XmlFormatException {

     // The result keeps the children's document order; an empty container gives an empty array,
     // and the first malformed child aborts the whole list.
     List children = XmlUtils.getChildrenByTagName(parentElement,"parameter");

     int l = children.size();

     ParameterData result[] = new ParameterData[l];

     for(int i=0;i<l;i++) {
       Element child = (Element)children.get(i);
       result[i] = new ParameterData(child, item);
     }

     return result;
   }

   /**
    * Creates the element in the owning item's output document; setExportAction carries the
    * inherited update action onto it.
    */
   Element export() {
     Element export = item.configData.outputDocument.createElement("parameter");
     setExportAction(export);

     export.setAttribute("name", name);

     String text = "";
     String type = "";

     if ( value instanceof String ) {
       type = "string";
       text = (String)value;
     } else if ( value instanceof byte[] ) {
       type = "binary";
       export.setAttribute("type","binary");

       try {
         // The bytes are Base64 encoded and turned back into ASCII text, which is appended below
         // as a plain text node.
         text = new String(Base64Coder.base64Encode((byte[])value), "US-ASCII");
       } catch(UnsupportedEncodingException ignore) { }

     } else if ( value == null ) {
       // Cleared data is exported as an empty string.
       type = "string";
     } else if ( ! "remove".equals(update) ) {
       throw new IllegalStateException ( "Invalid parameter type: " + value + " in " + item );
     }

     export.setAttribute("type", type);

     // Strings go into CDATA so markup characters in the value are kept as written; binary Base64
     // text needs no such protection.
     if ( "string".equals(type) ) {
       export.appendChild( item.configData.outputDocument.createCDATASection(text) );
     } else {
       export.appendChild( item.configData.outputDocument.createTextNode(text) );
     }

     return export;
   }

   public String toString() {
     return "[ "+ name + " = " + value + " ]";
   }

   /**
    * Returns true when anything differs: the inherited data checked by super.diff, or the value.
    * Values of different types always count as different, and byte arrays compare by content, not
    * identity.
    */
   boolean diff(AbstractData oldData, boolean doRemove) throws XmlFormatException {

     if(logger.isLogging(112)) {
       logger.entry(112,"diff(AbstractData, boolean)", oldData, Boolean.toString(doRemove));
     }
    
     // Every check runs and only clears this flag, so the exit trace and the return see the
     // combined result.
     boolean isEqual = true;

     if (super.diff(oldData, doRemove)) {
       isEqual = false;
     }
     ParameterData oData = (ParameterData) oldData;

     if ( value instanceof String ) {
       if ( !(oData.value instanceof String)) {
         isEqual = false;
       } else if (Utils.diff( value, oData.value, false ) ) {
         isEqual = false;
       }

     } else if ( value instanceof byte[] ) {
       if ( !(oData.value instanceof byte[])) {
         isEqual = false;
       } else if (!Arrays.equals((byte[])value, (byte[])oData.value) ) {
         isEqual = false;
       }

     } else {
       throw new IllegalStateException ( "Invalid parameter type: " + value + " in " + item );
    }

    if(logger.isLogging(112)) {
      logger.exit(112,"diff(AbstractData, boolean)", Boolean.toString( !isEqual ));
    }

    return !isEqual;
  }
  
  /**
   * Parameters are keyed by their name.
   */
  Object getKey(){
    return name;
  }
  
  /**
   * A cleared parameter keeps its name, and export writes it as an empty string value.
   */
  void clearAllData() {
    value = null;
  }
   
  
}
