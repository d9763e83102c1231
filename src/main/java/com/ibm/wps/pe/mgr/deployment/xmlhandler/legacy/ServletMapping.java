package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

/***************************************************************************************************
 * This class is part of a lightweight parser for web.xml deployment descriptors.
 * Stores data for the servlet mapping elements.
 **************************************************************************************************/
public class ServletMapping implements IVerifiableData
{
   private static final java.lang.String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
      "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP " +
      "Schedule Contract with Example Vendor.";

   /**
    * Each value has a matching _has flag that its setter keeps in step. verify reads only the
    * flags, so a value counts only if it went through its setter.
    */
   private String _mappingId     = null;
   private String _servletName  = null;
   private String _urlPattern   = null;

   private boolean _hasId       = false;
   private boolean _hasName    = false;
   private boolean _hasUrl     = false;
   /**
    * Messages collect here and in _msgCodeList and are never cleared, so every failing verify call
    * appends another set.
    */
   private StringBuffer _msgBuffer = new StringBuffer(100);
   private MessageCodeList _msgCodeList = null;


   /** default constructor without any parameters */
   public ServletMapping() 
   {}

   /** constructor setting only the id attribute 
   * @param id is the id attribute for the servlet mapping element */
   public ServletMapping(String id)
   {
      // Goes through setId so that _hasId is set too; an id of null or "" leaves it false.
      setId(id);
   }


   /**
    * Creates the list on first use with the servlet-mapping status entry first, so that entry
    * heads every error added after it.
    */
   private void addMessageCode(MessageCode aCode, Object[] aParm)
   {
      if(_msgCodeList == null) 
      {
         _msgCodeList = new MessageCodeList("PEDM", 'E');
         _msgCodeList.add(DeploymentManagerMessages.DPM_WEB_XML_ELEMENT_STATUS_INFO_1, 
               new Object[]{"servlet-mapping" });
      }
      _msgCodeList.add(aCode, aParm);
   }

   public MessageCodeList getMessageCodeList()
   {
      // Null until verify has recorded at least one error.
      return _msgCodeList;
   }

   /** method returning the servlet mapping id 
    * @return servlet-mapping id */
    public String getId()
    { return _mappingId; }

    /** method returning the servlet name
    * @return value of servlet-name element */
    public String getName()
    { return _servletName; }

    /** method returning the servlet's url pattern
    * @return value of url-pattern element */
    public String getUrlPattern()
    { return _urlPattern; }

    /** method setting the id attribute 
    * @param id is the id attribute for the servlet-mapping element */
    public void setId(String id)
    { 
      _mappingId = id;
      // An empty string counts as missing, the same as null.
      _hasId = (_mappingId != null) && (_mappingId.length()>0);
    }

    /** method setting the name data
    * @param name is the value of the servlet-name element */
    public void setName(String name)
    { 
      _servletName = name;
      _hasName = (_servletName!=null) && (_servletName.length()>0);
   }

    /** method setting the url pattern for the servlet
    * @param url is the value of the servlet's url-pattern element */
    public void setUrlPattern(String url)
    {   
      _urlPattern = url; 
      _hasUrl = (_urlPattern!=null) && (_urlPattern.length()>0);
   }

    /** method returning an appropriate error message if the verification failed */
    public String getErrorMsg()
    {
      return _msgBuffer.toString();
    }

   /** method to verify the set data. Returning true indicates, that the data is
    * consistent. Returning false means that not all mandatory data has been set or
    * that some of the data doesn't make sense. 
    * @return true if the data is consistent, otherwise false */
   public boolean verify()
   {
      // Id, servlet-name and url-pattern are all mandatory.
      boolean status = _hasId && _hasName && _hasUrl;
      // Every missing item is reported, not just the first; for example, no id and no url-pattern
      // give two entries in both the list and the buffer.
      if(!status) 
      {
         if (!_hasId) 
         {
            MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2;
            Object[] param = new Object[] {"id=\"...\"", "servlet-mapping"};

            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
         }
         if (!_hasName) 
         {
            MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
            Object[] param = new Object[] {"servlet-name"};

            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
         }
         if (!_hasUrl) 
         {
            MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
            Object[] param = new Object[] {"url-pattern"};

            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
         }
      }
      return status;
   }

   /** method returning a string description of the servlet mapping data 
    * @return String describing the servlet mapping data */
   public String toString()
   {
      StringBuffer sb=new StringBuffer(100);

      sb.append("      <Servlet Mappings>");
      sb.append(StringUtils.lineSeparator);
      // Unset values print as "null" through string concatenation.
      sb.append("        name:        " + _servletName);
      sb.append(StringUtils.lineSeparator);
      sb.append("        id:          " + _mappingId);
      sb.append(StringUtils.lineSeparator);
      sb.append("        url pattern: " + _urlPattern);
      sb.append(StringUtils.lineSeparator);
      sb.append("      </Servlet Mappings>");
      sb.append(StringUtils.lineSeparator);
      sb.append(StringUtils.lineSeparator);

      return sb.toString();
   }
}
