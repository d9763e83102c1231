/*
 * Extends the base action list with a list of binding profilers, each carrying its own actions,
 * and folds them into the queries, traversals and serialization the base class performs. Most
 * methods delegate to the superclass first and then repeat the same operation on each profiler.
 * Boolean queries stop at the first deciding answer, and name lookups concatenate arrays.
 * Profilers and direct action references exclude each other: setting either one clears the other.
 * The profiler vector is created lazily by getIBindingProfilers, while generateContentsToDOM and
 * toString read the field directly and can see null.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/** 
 * Represents an action list in the rules scheme.
 * In addition to the actions of the ActionList, this class supports a set
 * of action binding configurations accessible via getIBindingProfilers().
 */
public class ConditionalActionList
extends ActionList {

   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";


   private static final Logger log =
      LogFactory.getLog(ConditionalActionList.class);

   private static final String copyright =
      "Licensed Materials - Property of Sample Vendor\n\n"
      +"5724-B88\n\n"
      +"\u00a9 Copyright Sample Vendor  2001, 2002";


   /** Saved action binding configurations.
    */
   protected Vector iBindingProfilers;


   /** Creates a ConditionalActionList.
    */
   public ConditionalActionList() {
   }



   /** Returns a new IBindingProfiler.
    */
   public IBindingProfiler createIBindingProfiler(String iBindingProfilerType) {
      // Any other tag falls back to an inline profiler, including null or an unknown name. Calling
      // equals on the literal keeps a null tag from throwing.
      if ("profiler".equals(iBindingProfilerType)) {
         return new BindingProfiler();
      }
      return new BindingInlineProfiler();
   }


   /**
    * Writes the base contents first and then appends each profiler to the same element, so
    * profiler children follow the base content in document order.
    */
   public void generateContentsToDOM(Element element) {

      if (log.isEntryExitEnabled()) {
         log.entering(ConditionalActionList.class.getName(),
                     "generateContentsToDOM");
      }

      super.generateContentsToDOM(element);

      // Reading the field rather than the getter leaves a null list null while writing, instead of
      // creating an empty vector as a side effect.
      Vector vec = iBindingProfilers;
      if (vec == null) {
         return;
      }
      for (int i = 0; i < vec.size(); i++) {
         ((IBindingProfiler)vec.elementAt(i)).generateToDOMParent(element);
      }
   }


   /**
    * Builds a new vector on every call, so callers may change it freely. These two tag names are
    * the ones initializeFromDOM accepts as profiler children and that createIBindingProfiler tells
    * apart.
    */
   public static Vector getIBindingProfilerNames() {
      Vector names = new Vector();
      names.addElement("profiler");
      names.addElement("inlineProfiler");
      return names;
   }


   /**
    * Lazy creation means every caller that goes through this getter gets a non-null vector.
    */
   public Vector getIBindingProfilers() {
      if (iBindingProfilers == null) {
         iBindingProfilers = new Vector();
      }
      return iBindingProfilers;
   }


   /**
    * True if the base list or any profiler reports actions of another type, each by its own test.
    * The loop condition stops at the first profiler that answers true.
    */
   public boolean hasOtherTypedActions(Vector actionNames,
                                       Hashtable actions) {

      if (log.isEntryExitEnabled()) {
         log.entering(ConditionalActionList.class.getName(),
                     "hasOtherTypedActions");
      }

      boolean answer = false;

      if (super.hasOtherTypedActions(actionNames,actions)) {
         answer = true;
      } else {
         Vector defs = getIBindingProfilers();
         for (int i = 0; i < defs.size() && answer == false; i++) {
            IBindingProfiler ibc = (IBindingProfiler)(defs.elementAt(i));
            if (ibc.hasOtherTypedActions(actionNames, actions)) {
               answer = true;
            }
         }
      }

      if (log.isEntryExitEnabled()) {
         log.exiting(ConditionalActionList.class.getName(),
                     "hasOtherTypedActions",
                     new Boolean(answer));
      }
      return answer;
   }


   /**
    * Same combination as hasOtherTypedActions: the base check first, then the profilers until one
    * answers true.
    */
   public boolean hasTypedActions(Hashtable actions) {

      if (log.isEntryExitEnabled()) {
         log.entering(ConditionalActionList.class.getName(),
                     "hasTypedActions",
                     new Object[] {actions});
      }

      boolean answer = false;

      if (super.hasTypedActions(actions)) {
         answer = true;
      } else {
         Vector defs = getIBindingProfilers();
         for (int i = 0; i < defs.size() && answer == false; i++) {
            IBindingProfiler ibc = (IBindingProfiler)(defs.elementAt(i));
            if (ibc.hasTypedActions(actions)) {
               answer = true;
            }
         }
      }

      if (log.isEntryExitEnabled()) {
         log.exiting(ConditionalActionList.class.getName(),
                     "hasTypedActions",
                     new Boolean(answer));
      }
      return answer;
   }

   public void initializeFromDOM(Element element) {

      if (log.isEntryExitEnabled()) {
         log.entering(ConditionalActionList.class.getName(),
                     "initializeFromDOM");
      }

      super.initializeFromDOM(element);

      // Replaces any earlier profilers rather than adding to them. Each child tagged profiler or
      // inlineProfiler becomes one profiler, in document order.
      iBindingProfilers = new Vector();
      Enumeration childElements = getDOMChildElements(element, getIBindingProfilerNames()).elements();

      while (childElements.hasMoreElements()) {
         Element childElement = (Element)childElements.nextElement();
         IBindingProfiler newBindingProfiler = createIBindingProfiler(childElement.getTagName());
         // The profiler is added before it is initialized, so if initialization throws, the partly
         // built profiler stays in the list.
         iBindingProfilers.addElement(newBindingProfiler);
         newBindingProfiler.initializeFromDOM(childElement);
      }
   }

   public boolean isEmpty() {

      if (log.isEntryExitEnabled()) {
         log.entering(ConditionalActionList.class.getName(),
                     "isEmpty");
      }

      // Empty only when the base list is empty and there are no profilers. The getter turns a null
      // field into an empty vector, so null counts as no profilers.
      boolean answer = super.isEmpty() && getIBindingProfilers().isEmpty();

      if (log.isEntryExitEnabled()) {
         log.exiting(ConditionalActionList.class.getName(),
                     "isEmpty",
                     new Boolean(answer));
      }
      return answer;
   }


   public boolean hasData() {
      boolean answer;
      Vector vec = getIBindingProfilers();
      // The getter never returns null, so the profiler side of this test reduces to a non-empty
      // check. A list with only profilers has data even when the base list has none.
      answer = (super.hasData() || (vec != null && !vec.isEmpty()));
      return answer;
   }

   /** Returns whether this list and all its IBindingProfilers are valid.
    */
   public boolean isValid() {

      if (log.isEntryExitEnabled()) {
         log.entering(ConditionalActionList.class.getName(),
                     "isValid");
      }

      boolean answer = super.isValid();

      Vector vec = getIBindingProfilers();
      // Stops at the first invalid profiler. If the base list is already invalid, no profiler is
      // checked.
      for (int i = 0; answer && i < vec.size(); i++) {
         IBindingProfiler ibc = (IBindingProfiler)(vec.elementAt(i));
         answer = answer && ibc.isValid();
      }

      if (log.isEntryExitEnabled()) {
         log.exiting(ConditionalActionList.class.getName(),
                     "isValid",
                     new Boolean(answer));
      }
      return answer;
   }



   public void removeAllTypedActions(Hashtable actions) {

      if (log.isEntryExitEnabled()) {
         log.entering(ConditionalActionList.class.getName(),
                     "removeAllTypedActions",
                     new Object[] {actions});
      }

      super.removeAllTypedActions(actions);

      Vector defs = getIBindingProfilers();
      // Forwards the same action table to every profiler after the base removal.
      for (int i = 0; i < defs.size(); i++) {
         IBindingProfiler ibc = (IBindingProfiler)(defs.elementAt(i));
         ibc.removeAllTypedActions(actions);
      }
   }

   public void reset() {

      if (log.isEntryExitEnabled()) {
         log.entering(ConditionalActionList.class.getName(),
                     "reset");
      }

      super.reset();
      // After the base reset, dropping the profilers also clears action refs again through
      // setIBindingProfilers.
      setIBindingProfilers(null);
   }

   /**
    * Replaces all profilers with at most one. If iBindingProfiler is null, the result is an empty
    * list. Otherwise the new profiler pseudo-copies from the first old one. Example: old profilers
    * [A, B] and a new P give [P], with P copied from A and B dropped.
    */
   public void resetProfilers(IBindingProfiler iBindingProfiler) {

      if (log.isEntryExitEnabled()) {
         log.entering(ConditionalActionList.class.getName(),
                     "resetProfilers",
                     new Object[] {iBindingProfiler});
      }

      // Calls the base setter directly, because this class's override would null the profilers
      // before the old ones could be read here.
      super.setActionRefs(null);
      Vector oldProfilers = getIBindingProfilers();
      Vector profilers = new Vector();
      if (iBindingProfiler != null) {
         if (oldProfilers.size() > 0) {
            IBindingProfiler oldProfiler = (IBindingProfiler)(oldProfilers.firstElement());
            iBindingProfiler.pseudoCopyFrom(oldProfiler);
         }
         profilers.addElement(iBindingProfiler);
      }
      setIBindingProfilers(profilers);
   }

   public void resetOrderGroups() {

      if (log.isEntryExitEnabled()) {
         log.entering(ConditionalActionList.class.getName(),
                     "resetOrderGroups");
      }

      // Only the profilers are reset here; the base list is not asked to reset order groups.
      Vector orderGroups = getIBindingProfilers();
      for (Enumeration enumeration = orderGroups.elements(); enumeration.hasMoreElements();) {
         IBindingProfiler orderGroup = (IBindingProfiler)enumeration.nextElement();
         orderGroup.resetOrderGroups();
      }
   }


   /**
    * Clears the profilers first, because setIBindingProfilers itself clears action refs. In the
    * reverse order, the new refs would be wiped.
    */
   public void setActionRefs(Vector actionRefs) {
      setIBindingProfilers(null);
      super.setActionRefs(actionRefs);
   }


   public void setProfilers(Vector iBindingProfilers) {
      // Same as setIBindingProfilers.
      setIBindingProfilers(iBindingProfilers);
   }


   public void setIBindingProfilers(Vector iBindingProfilers) {
      // Goes through super rather than this, because this class's setActionRefs would in turn null
      // the profilers being set.
      super.setActionRefs(null);
      // Keeps the caller's vector itself, so later changes the caller makes to it show up here.
      this.iBindingProfilers = iBindingProfilers;
   }


   /** Get all the actions referenced by this action list.
    */
   public String[] getReferencedActionNames() {

      // Base names come first, then each profiler's names in list order, with duplicates kept.
      // Example: base [a] and profilers giving [b] and [c, a] yield [a, b, c, a].
      String[] result = super.getReferencedActionNames();

      Vector defs = getIBindingProfilers();
      for (int i = 0; i < defs.size(); i++) {
         IBindingProfiler ibc = (IBindingProfiler)(defs.elementAt(i));
         String[] referencedNames = ibc.getReferencedActionNames();
         String[] newResult = new String[result.length+referencedNames.length];
         System.arraycopy(result,0,newResult,0,result.length);
         System.arraycopy(referencedNames,0,newResult,result.length,referencedNames.length);
         result = newResult;
      }
      return result;
   }


   /** Get all the profilers referenced by this action list.
    */
   public String[] getReferencedProfilerNames() {

      // Starts empty because only profilers contribute names here. Each pass allocates a new array
      // of the combined length.
      String[] result = new String[0];

      Vector defs = getIBindingProfilers();
      for (int i = 0; i < defs.size(); i++) {
         IBindingProfiler ibc = (IBindingProfiler)(defs.elementAt(i));
         String[] referencedNames = ibc.getReferencedProfilerNames();
         String[] newResult = new String[result.length+referencedNames.length];
         System.arraycopy(result,0,newResult,0,result.length);
         System.arraycopy(referencedNames,0,newResult,result.length,referencedNames.length);
         result = newResult;
      }
      return result;
   }


   public void deleteReference(String contextId) {

      if (log.isEntryExitEnabled()) {
         log.entering(ConditionalActionList.class.getName(),
                     "deleteReference",
                     new Object[] {contextId});
      }

      super.deleteReference(contextId);

      Vector grps = getIBindingProfilers();
      if (grps != null) {
         // Locks on the field, which is the same vector the getter just returned.
         synchronized (iBindingProfilers) {
            // Walks backward so that removing index i does not shift the entries still to be
            // visited.
            for (int i = grps.size()-1; i >= 0; i--) {
               IBindingProfiler grp = (IBindingProfiler)grps.elementAt(i);
               if (grp != null) {
                  // A profiler that itself refers to contextId is removed outright. Any other
                  // profiler is asked to drop references nested inside it.
                  if (grp.isReferenceTo(contextId)) {
                     grps.remove(i);
                  } else {
                     grp.deleteReference(contextId);
                  }
               }
            }
         }
      }
   }


   public void renameReference(String oldContextId,
                               String newContextId) {

      if (log.isEntryExitEnabled()) {
         log.entering(ConditionalActionList.class.getName(),
                     "renameReference",
                     new String[] {oldContextId,newContextId});
      }

      super.renameReference(oldContextId,newContextId);

      Vector grps = getIBindingProfilers();
      if (grps != null) {
         // Every profiler receives the rename after the base list has applied it.
         for (int i = 0; i < grps.size(); i++) {
            IBindingProfiler grp = (IBindingProfiler)grps.elementAt(i);
            grp.renameReference(oldContextId,newContextId);
         }
      }
   }


   /**
    * Sets an explicit tag name instead of relying on getDefaultTagName.
    */
   public ConditionalActionList(String newTagName) {
      setTagName(newTagName);
   }

   public String getDefaultTagName() {
      return "otherwiseActions";
   }

   /**
    * Prints the profiler field directly, so a list that was never read or set shows as null.
    */
   public String toString() {

      StringBuffer sbf = new StringBuffer();
      sbf.append("[ConditionalActionList@");
      sbf.append(System.identityHashCode(this));
      sbf.append(" bindingProfilers=");
      sbf.append(this.iBindingProfilers);
      sbf.append(" super=");
      sbf.append(super.toString());
      sbf.append("]");
      return sbf.toString();
   }

}
