package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.DOMHelper;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.pe.mgr.exceptions.WebXmlException;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.HashSet;
import java.util.Vector;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/***************************************************************************************************
 * This class is part of a lightweight parser for web.xml deployment descriptors.
 * Stores data for the application, including the servlet information.
 *
 * Instances of this class also hold the handler used while parsing the document.
 **************************************************************************************************/
public final class WebXmlData implements IVerifiableData
{
   private static final java.lang.String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
      "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP " +
      "Schedule Contract with Example Vendor.";


   private String _applicationName        = null;
   private String _applicationId          = null;
   private Vector _servletInfos           = null;

   /**
    * Only setName, setId and setServletInfos (or verify, for servlets) set these flags. Neither
    * constructor touches them.
    */
   private boolean _hasName               = false; 
   private boolean _hasId                 = false;
   private boolean _hasServlets           = false;

   private Document         _document     = null;
   private WebXmlDataHandler _handler     = null;
   private StringBuffer _msgBuffer   = new StringBuffer(100);
   private MessageCodeList _msgCodeList = null;


   /** 
   * constructor setting the data within the application data structure 
   * for this object */
   public WebXmlData(String name, String id, Vector infos)
   {
      // Fields are assigned directly, so _hasName and _hasId stay false and verify fails on them
      // unless setName and setId are also called. A null infos makes verify, getNumServlets and
      // toString throw NullPointerException.
      _applicationId                      = id;
      _applicationName                    = name;
      _servletInfos                       = infos;
   }

   /** 
   * constructor initializing the class by parsing the given document and 
   * storing the servlet and application data */
   public WebXmlData(Document doc) throws WebXmlException
   {
      // Display defaults only. They leave _hasId and _hasName false, so verify still reports them
      // until the setters run.
      _applicationId                      = "no id available";
      _applicationName                    = "no application name available";
      _servletInfos                       = new Vector();

      // Must be set before parseDoc, which reads its document element.
      _document               = doc;

      parseDoc();
   }


   /**
    * The status entry is added once before any other entry. A null code only creates the list with
    * that entry.
    */
   private void addMessageCode(MessageCode aCode, Object[] aParm)
   {
      if(_msgCodeList == null) 
      {
         _msgCodeList = new MessageCodeList("PEDM", 'E');
         _msgCodeList.add(DeploymentManagerMessages.DPM_WEB_XML_ELEMENT_STATUS_INFO_1, 
               new Object[]{"web-app" });
      }
      if(aCode != null)
         _msgCodeList.add(aCode, aParm);
   }

   /**
    * A null list adds nothing, not even the status entry.
    */
   private void addMessageCode(MessageCodeList aList)
   {
      if(aList != null)
      {
         if(_msgCodeList == null)
            addMessageCode(null, null);
         _msgCodeList.add(aList);
      }
   }

   public MessageCodeList getMessageCodeList()
   {
      return _msgCodeList;
   }

   /** method for parsing the document. */
   public void parseDoc() throws WebXmlException
   {

      // A new handler bound to this object is made on every call. A SAXException from the walk is
      // rethrown as WebXmlException with the original as cause.
      _handler                            = new WebXmlDataHandler(this);
      try
      {
         (new DOMHelper(_handler)).parseElement(_document.getDocumentElement());
      } 
      catch (SAXException e)
      {
         throw new 
            WebXmlException(DeploymentManagerMessages.DPM_WEB_XML_PARSE_ERROR_0, 
                  new Object[0], e);
      }
   }

   /** method returning the application id
   * @return the application id data */
   public String getId() 
   { return _applicationId; }

   /** method returning the application name
   * @return the application name data */
   public String getName()
   { return _applicationName; }

   /** method returning all servlet infos
   * @return vector containing ServletData structures with all servlet data */
   public Vector getServletInfos()
   {
      return _servletInfos;
   }

   /** method returning the number of servlets described in the data. */
   public int getNumServlets()
   {
      return _servletInfos.size();
   }

   /** method returning all servlet ids, or null if a servlet id is duplicated */
   public HashSet getServletIDs()
   {
      HashSet ids   = new HashSet();
      boolean status          = true; 

      // Each repeat of an id after its first gives one message; for example, ids a, b, a, a give
      // two messages for "a" and a null result. A HashSet accepts one null, so a second null id
      // also counts as a duplicate.
      for(int i=0;i<_servletInfos.size();i++) 
         if(!ids.add(((ServletData)_servletInfos.elementAt(i)).getId())) 
         {
            MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2;
            Object[] param = new Object[] {"servlet id", ((ServletData)_servletInfos.elementAt(i)).getId()};

            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
            status=false;
         }
      return (status?ids:null);
   }

   /** method setting the id for the application
   * @param id is the id used in the application element of the deployment 
   * descriptor file */
   public void setId(String id) 
   { 
      _applicationId = id; 
      // Only null counts as missing here; an empty id is accepted.
      _hasId = (_applicationId != null);
   }

   /** method setting the name of the application 
   * @param name is the name used within the application element of the
   * deployment descriptor file */
   public void setName(String name)
   { 
      _applicationName  = name; 
      // Only null counts as missing; an empty name is accepted.
      _hasName = (_applicationName != null);
   }

   /** method setting the vector of servlet infos 
   * @param infos is the vector containing all servlet data */
   public void setServletInfos(Vector infos)
   {
      _servletInfos  = infos;
      // infos must not be null. An empty vector leaves _hasServlets false.
      _hasServlets   = _servletInfos.size()>0;
   }

   /** method returning an appropriate error message if the verification failed */
   public String getErrorMsg()
   {
      return _msgBuffer.toString();
   }



   /** method to verify the set data. Returning true indicates, that the data is
    * consistent. Returning false means that not all mandatory data has been set or
    * that some of the data doesn't make sense. 
    * @return true if all data is consistent, otherwise false */
   public boolean verify()
   {
      boolean status=true;

      // Recomputed because the vector may have changed through getServletInfos or a constructor
      // since setServletInfos.
      _hasServlets = (_servletInfos.size()>0);

      status = _hasName && _hasId && _hasServlets;

      // Also records duplicate-id messages as a side effect and runs on every call, so repeated
      // verify calls repeat those messages.
      if(this.getServletIDs()==null)
         status=false;

      if(!_hasName) 
      {
         _msgBuffer.append("  web.xml error: no or erroneous element 'display-name' specified." +
             StringUtils.lineSeparator);
         MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
         Object[] param = new Object[] {"display-name"};

         addMessageCode(mCode, param);
         _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
         _msgBuffer.append(StringUtils.lineSeparator);
      }

      if(!_hasId) 
      {
         MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2;
         Object[] param = new Object[] {"id=\"...\"", "web-app"};

         addMessageCode(mCode, param);
         _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
         _msgBuffer.append(StringUtils.lineSeparator);
      }
      if(!_hasServlets) 
      {
         MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
         Object[] param = new Object[] {"servlet id=\"...\""};

         addMessageCode(mCode, param);
         _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
         _msgBuffer.append(StringUtils.lineSeparator);
      }

      // Every servlet is checked even after a failure, so all child messages are gathered under
      // this list.
      if(_hasServlets) 
         for(int i=0;i<_servletInfos.size();i++) 
            if(!((ServletData)_servletInfos.elementAt(i)).verify())
            {
               addMessageCode(((ServletData)_servletInfos.elementAt(i)).getMessageCodeList());
               _msgBuffer.append(((ServletData)_servletInfos.elementAt(i)).getErrorMsg());
               status = false;
            }

      return status;
   }

   /** method returning a string description of the application data 
    * @return String describing the application data */
   public String toString() 
   {
      StringBuffer sb=new StringBuffer(1024);

      sb.append("<WebInfo>" + StringUtils.lineSeparator); 
      sb.append("  Application name: " + _applicationName + StringUtils.lineSeparator);
      sb.append("  Application ID:   " + _applicationId + StringUtils.lineSeparator + StringUtils.lineSeparator);
      // With no servlets only the header and footer lines are printed.
      for(int i=0;i<_servletInfos.size();i++)
         sb.append(_servletInfos.elementAt(i).toString());

      sb.append("</WebInfo>" + StringUtils.lineSeparator + StringUtils.lineSeparator);
      return sb.toString();
   }
}
