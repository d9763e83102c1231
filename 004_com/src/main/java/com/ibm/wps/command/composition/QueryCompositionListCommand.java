/*
 * Collects the criteria of a composition list query: an exact name, a name pattern, a modification
 * date or explicit-only. It rejects any combination of two or more of them. Calling execute or any
 * of the getList methods always throws UnsupportedOperationException. Two private helpers turn
 * iInstanceList, a list of PageInstance objects, into stub lists. Each builds its list only once,
 * on first call, and only when that list is still null and instance data exists.
 */
package com.ibm.wps.command.composition;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.datastore.PageInstance;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class QueryCompositionListCommand extends com.ibm.wps.command.composition.AbstractCustomizerCommand {

   private static final String COPYRIGHT =
         "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
         + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
         + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


   private String iName = null;
   private String iNamePattern = null;
   private Date iModifiedDate = null;
   private boolean iExplicitCompositionsOnly = false;

   private ArrayList iInstanceList = null;
   private ArrayList iCompositionStubList = null;
   private ArrayList iLimitedCompositionStubList = null;
   
   // Stub lists by access right:
   private java.util.ArrayList iStubListManage = null; 
   private java.util.ArrayList iStubListEdit = null; 
   private java.util.ArrayList iStubListView = null; 
   private java.util.ArrayList iStubListAny = null; 

   public boolean isReadyToCallExecute() {
      boolean superValue = super.isReadyToCallExecute();
      boolean thisClassValue = true;

      // These four checks make the criteria mutually exclusive. For example, a name plus a
      // modification date trips the first and third checks and gives false, while setting no
      // criterion at all leaves thisClassValue true.
      if (iModifiedDate != null && (iNamePattern != null || iName != null || iExplicitCompositionsOnly))
         thisClassValue = false;

      if (iNamePattern != null && (iModifiedDate != null || iName != null || iExplicitCompositionsOnly))
         thisClassValue = false;

      if (iName != null && (iModifiedDate != null || iNamePattern != null || iExplicitCompositionsOnly))
         thisClassValue = false;

      if (iExplicitCompositionsOnly && (iModifiedDate != null || iNamePattern != null || iName != null))
         thisClassValue = false;

      // Both checks are computed before combining, so the superclass check always runs even when
      // this class already rejects the criteria.
      return superValue && thisClassValue;

   }


   /**
    * reset command
    */
   public void reset() {
      // Only the derived lists are cleared here, while the name, pattern, date and explicit flag
      // keep their values across a reset.
      iInstanceList = null;
      iCompositionStubList = null;
      iLimitedCompositionStubList = null;
      super.reset();
   }


   public void setCompositionName(String aName) {
      iName = aName;
   }


   public void setCompositionNamePattern(String aPattern) {
      iNamePattern = aPattern;
   }


   public void setModificationDate(Date aDate) {
      iModifiedDate = aDate;
   }


   /**
    * consider explicit compositions only, ignore implicit compositions.
    */
   public void setExplicitCompositionsOnly(boolean aFlag) {
      iExplicitCompositionsOnly = aFlag;
   }


   public void execute() throws CommandException {
     throw new UnsupportedOperationException("do not use this command. a new command will be provided that returns object ids of compositions of interest.");
   }


   public List getListWithManageRights() throws CommandException {
      throw new UnsupportedOperationException("This command is no more supported in WPS 5.0");
   }

   public List getListWithEditRights() throws CommandException {
      throw new UnsupportedOperationException("This command is no more supported in WPS 5.0");
   }

   public List getListWithViewRights() throws CommandException {
      throw new UnsupportedOperationException("This command is no more supported in WPS 5.0");
   }

   public List getListWithAnyRights() throws CommandException {
      throw new UnsupportedOperationException("This command is no more supported in WPS 5.0");
   }

   /**
    *  Helper
    */
   private void createCompositionStubList() throws CommandException {
      // Lazy build: a list that already exists is reused, and without instance data the list stays
      // null rather than empty.
      if (iCompositionStubList == null && iInstanceList != null) {
         iCompositionStubList = new ArrayList();

         Iterator it = iInstanceList.iterator();
         Composition composition = null;
         CompositionStub stub = null;
         PageInstance instance = null;

         while (it.hasNext()) {
            instance = (PageInstance) it.next();
            // Each composition is looked up by the instance's object ID, and an instance whose
            // composition is not in the map is dropped. The stub list can therefore be shorter
            // than the instance list.
            composition = iCompositionMap.get(instance.getObjectID());
            if (composition != null) {
               stub = new CompositionStub(composition, iCompositionMap);
               iCompositionStubList.add(stub);
            }
         }

      }
   }

   /**
    *  Helper
    */
   private void createLimitedCompositionStubList() throws CommandException {
      if (iLimitedCompositionStubList == null && iInstanceList != null) {
         iLimitedCompositionStubList = new ArrayList();

         Iterator it = iInstanceList.iterator();
         Composition composition = null;
         LimitedCompositionStub stub = null;
         PageInstance instance = null;

         while (it.hasNext()) {
            instance = (PageInstance) it.next();

            // Unlike the full stub list, no map lookup happens here, so every instance yields
            // exactly one limited stub, built from the PageInstance alone.
            stub = new LimitedCompositionStub(instance);
            iLimitedCompositionStubList.add(stub);
         }
      } //if
   } //createLimitedCompositionStubList()

} //class QueryCompositionListCommand
