package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.Vector;

/***************************************************************************************************
 * This class is part of a lightweight parser for portlet.xml deployment descriptors.
 * Stores data for the Supports element.
 **************************************************************************************************/
public class SupportsData implements IVerifiableData
{
   private static final java.lang.String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
      "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP " +
      "Schedule Contract with Example Vendor.";

   /**
    * Holds the MarkupData objects in the order they were added. getMarkups returns this same
    * vector, so callers can change its contents.
    */
   private Vector _markups    = null;
   private boolean _hasMarkup           = false;
   private StringBuffer _msgBuffer = new StringBuffer(100);
   private MessageCodeList _msgCodeList = null;

   /** default constructor, registering a vector to hold all 
    * markups supported by the portlet */ 
   public SupportsData()
   {
      _markups = new Vector();
   }

   /**
    * The "supports" status entry goes in once, ahead of everything else. A null code only creates
    * the list with that entry.
    */
   private void addMessageCode(MessageCode aCode, Object[] aParm)
   {
      if(_msgCodeList == null) 
      {
         _msgCodeList = new MessageCodeList("PEDM", 'E');
         _msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, 
               new Object[]{"supports" });
      }
      if(aCode != null)
         _msgCodeList.add(aCode, aParm);
   }

   /**
    * Merges a child's list under this element's status entry. A null list adds nothing, not even
    * the entry.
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

   /** method adding a markup data structure */
   public void addMarkup(MarkupData markup)
   {
      _markups.add(markup);
      // Always true after an add.
      _hasMarkup = (_markups.size()>0);
   }

   /** method returning all markup data 
    * @return vector with markup data structures */
   public Vector getMarkups()
   {
      return _markups;
   }


    /** method returning an appropriate error message if the verification failed */
    public String getErrorMsg()
    {
      return _msgBuffer.toString();
    }


   /** method verifying that everything's consistent */
   public boolean verify()
   {
      // Recomputed because the vector may have changed through getMarkups since the last
      // addMarkup.
      _hasMarkup = (_markups.size()>0);
      boolean status = _hasMarkup;
      if(_hasMarkup)
      {
         // Every markup is checked even after a failure, so all child messages are collected.
         for(int i=0;i<_markups.size();i++)
            if(!((MarkupData)_markups.elementAt(i)).verify()) 
            {
               addMessageCode(((MarkupData)_markups.elementAt(i)).getMessageCodeList());
               _msgBuffer.append(((MarkupData)_markups.elementAt(i)).getErrorMsg());
               status=false;
            }
         return status;
      }
      MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
      Object[] param = new Object[] {"markup"};
      addMessageCode(mCode, param);
      _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
      _msgBuffer.append(StringUtils.lineSeparator);
      return status;
   }

   /** method returning a string description of the supports data 
    * @return String describing the supports data */
   public String toString()
   {
      StringBuffer sb=new StringBuffer(1024);

      sb.append("      <Supports>");
      sb.append(StringUtils.lineSeparator);

      for(int i=0;i<_markups.size();i++)
         sb.append(((MarkupData)_markups.elementAt(i)).toString());

      sb.append(StringUtils.lineSeparator);
      sb.append("      </Supports>");
      sb.append(StringUtils.lineSeparator);
      sb.append(StringUtils.lineSeparator);

      return sb.toString();
   }

}
