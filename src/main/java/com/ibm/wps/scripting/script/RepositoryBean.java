package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.modelx.RepositoryNode;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.shell.UsageException;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.NoSuchElementException;

/**
The <code>RepositoryBean</code> class is the scripting bean
for repository (portlet) nodes.
*/

public final class RepositoryBean extends RepositoryHandling {

   /**
   Copyright notice.
   */

   public static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
   The script-facing bean name.
   */

   public static final String BEAN_NAME =
      "Portlet";

   /**
   Create a new singleton <code>RepositoryBean</code> instance
   for this virtual machine.

   @exception IllegalStateException
      multiple instances are not allowed
   */

   public RepositoryBean() throws IllegalStateException {
      // Locking on getClass() is the same lock as RepositoryBean.class because the class is final.
      // The null check and the store into the static field therefore happen as one step, and two
      // threads constructing at once cannot both pass the check.
      synchronized(getClass()) {
         // Nothing in this class ever sets the field back to null. Any second construction in the
         // same virtual machine reaches notSingleton, which the constructor contract reports as
         // IllegalStateException.
         if (repository_bean != null) {
            notSingleton();
         }
         repository_bean = this;
      }
   }

   public final String getBeanName() {
      return(BEAN_NAME);
   }

   /**
   Internal access to the singleton instance.
   */

   static final RepositoryBean getInstance() {
      // This has package-private access and returns null until the constructor has run once in
      // this virtual machine.
      return(repository_bean);
   }

   /**
   Clear all cached repository information.

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public final void resync() throws Exception {
      // The check comes first so that a caller without the bean enabled cannot clear the cache.
      // Swapping these two lines would let the cache be cleared before the failure.
      checkEnabled(); // enabled-check
      getImpl().clearCache();
   }

   /**
   Get the OID of the root node.

   @exception Exception
      the "portlet" bean must be enabled for the user

   @return the root node OID
   */

   public final String root() throws Exception {
      String proc = "RepositoryBean.root";
      // Every public method here has the same shape. The trace entry runs only when tracing is on.
      // The enabled check comes before any repository access. Then comes the trace exit with the
      // result, and two catch clauses. Exceptions are rethrown unchanged so callers see the
      // declared types; anything else is traced and wrapped.
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc);
         }
         checkEnabled(); // enabled-check
         String rv = generateOID(getImpl().getRoot()); // OID
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         // Only throwables that are not Exceptions, such as Errors, reach this clause, because the
         // clause above takes every Exception first. Wrapping them in UndeclaredThrowableException
         // keeps the method within its throws clause.
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Reset the current selection node.

   @exception Exception
      the "portlet" bean must be enabled for the user

   @return null
   */

   public final String select() throws Exception {
      String proc = "RepositoryBean.select";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc);
         }
         // This method has no checkEnabled call of its own because deselect performs the enabled
         // check. Removing that call from deselect would leave the no-argument select unchecked.
         deselect(); // reset
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc);
         }
         // This always returns null, matching the selection that was just cleared.
         return(null);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Set the current selection node.

   @param oid
      the OID of the node; null or empty resets the selection

   @return current OID (selected)

   @exception NoSuchElementException
      no node with the given OID could be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public final String select(String oid) throws NoSuchElementException, Exception {
      String proc = "RepositoryBean.select";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { oid });
         }
         checkEnabled(); // enabled-check

         String rv = null;

         // If no OID is specified, then this method operates just like
         // the ordinary select().  Otherwise, the resolved node is selected.

         if (oid == null || oid.length() == 0) {
            // Delegating to select() nests a second trace entry and exit under the same proc name
            // inside this one when tracing is on. rv is always null on this branch.
            rv = select();
         }
         else {
            // resolveOID is evaluated before selectNode is called. An OID that cannot be resolved
            // therefore throws while the existing selection is still in place.
            selectNode(resolveOID(oid)); // OID
            // The result is read back from the selection after it changed, not copied from the
            // argument.
            rv = getCurrentOID(); // OID
         }
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Use a symbolic keyword to select the appropriate node
   (as mapped by the <code>RepositoryKeywords</code> class).

   @param oid
      not used

   @param axis
      the desired keyword axis

   @return current OID (selected)

   @exception UsageException
      the requested node does not exist

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see RepositoryKeywords
   */

   public final String select(String oid, String axis) throws Exception {
      // The oid argument is only traced. The target comes entirely from axis and the current node,
      // so passing a different oid here changes nothing.
      String proc = "RepositoryBean.select";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { oid, axis });
         }
         checkEnabled(); // enabled-check

         // Get the "selection" node.

         int st = RepositoryKeywords.MAPPER.mapSelect(axis);
         RepositoryNode to = null;
         // The axis keyword is mapped to a code that picks the target node. Code 1 is the root and
         // code 2 is the parent of the current node. For code 361 the choice depends on the
         // current node's type. Any other code falls back to the current selection, so the
         // selectNode call below reselects the node that is already selected.
         switch (st) {
            case 1:
               to = getImpl().getRoot();
               break;

            case 2:
               to = getImpl().getParent(getCurrentNode());
               if (to == null) {
                  // A missing parent is reported through UsageException as EJPXD0021E and is not
                  // passed on to selectNode.
                  UsageException.throwNew(ClientMessagesRepl.MSG_ID_NO_PARENT_0,
                     null, "EJPXD0021E");
               }
               break;

            case 361:
               {
                  // This branch always starts from the current node, never from the oid argument.
                  RepositoryNode n = getCurrentNode();
                  int type = n.getType().intValue();
                  // Only node types 1, 2 and 4 are accepted, giving the node itself, its parent or
                  // its grandparent. Every other type is reported as a usage error with
                  // EJPXD0078E.
                  switch (type) {
                     case 1:
                        // The node itself.
                        to = n;
                        break;
                     case 2:
                        // One level up.
                        to = getImpl().getParent(n);
                        break;
                     case 4:
                        // Two levels up.
                        to = getImpl().getParent(n);
                        to = getImpl().getParent(to);
                        break;
                     default:
                        UsageException.throwNew(ClientMessagesRepl.MSG_ID_REPO_NO_MODULE_0,
                           null, "EJPXD0078E");
                        break;
                  }
               }
               break;

            default:
               to = getSelection();
               break;
         }

         // Set the selection node.

         selectNode(to);

         // Return the OID of the current node.

         String rv = getCurrentOID();
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Deselect the current selection node.

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public final void deselect() throws Exception {
      String proc = "RepositoryBean.deselect";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc);
         }
         checkEnabled(); // enabled-check
         // Passing null clears the selection. After this, current() and csn() report null, and
         // parent(), children() and path() take their no-selection branches.
         selectNode(null);
         TraceHelper.traceout(proc);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get the OID of the currently selected node, or null for none.

   @exception Exception
      the "portlet" bean must be enabled for the user

   @return OID or null
   */

   public final String current() throws Exception {
      String proc = "RepositoryBean.current";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc);
         }
         checkEnabled(); // enabled-check
         String rv = getCurrentOID();
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get the OID of the currently selected node, or null for none;
   same as <code>current()</code>.

   @exception Exception
      the "portlet" bean must be enabled for the user

   @return OID or null
   */

   public final String csn() throws Exception {
      // This body is identical to current(); keep the two in step if either changes.
      String proc = "RepositoryBean.csn";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc);
         }
         checkEnabled(); // enabled-check
         String rv = getCurrentOID();
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get the parent of the currently selected node, or null if
   no node is selected.

   @exception Exception
      the "portlet" bean must be enabled for the user

   @return OID or null
   */

   public final String parent() throws Exception {
      String proc = "RepositoryBean.parent";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc);
         }
         checkEnabled(); // enabled-check
         String rv = null;
         // getSelection is read directly, so having nothing selected yields null without asking
         // the repository for a parent.
         RepositoryNode csn = getSelection();
         if (csn == null) {
            rv = null;
         }
         else {
            rv = generateOID(getImpl().getParent(csn)); // OID
         }
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get the parent of the specified OID node.

   @param oid
      the OID of the node

   @return parent OID

   @exception NoSuchElementException
      no node with the given OID could be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public final String parent(String oid) throws NoSuchElementException, Exception {
      String proc = "RepositoryBean.parent";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { oid });
         }
         checkEnabled(); // enabled-check
         String rv = generateOID(getImpl().getParent(resolveOID(oid))); // OID
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get a list of children OIDs for the currently selected node.
   If no current selection has been set,
   then the OID of the root node is returned.

   @exception Exception
      the "portlet" bean must be enabled for the user

   @return OID list
   */

   public final String children() throws Exception {
      String proc = "RepositoryBean.children";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc);
         }
         checkEnabled(); // enabled-check
         String rv = null;
         RepositoryNode csn = getSelection();
         // With nothing selected, the root OID comes back on its own rather than a list of the
         // root's children. In this case the result is a single OID, not a generated list.
         if (csn == null) {
            rv = generateOID(getImpl().getRoot()); // OID
         }
         else {
            rv = generateList(getImpl().getChildren(csn)); // OID
         }
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get a list of children OIDs for the specified OID node.

   @param oid
      the OID of the node

   @return OID list

   @exception NoSuchElementException
      no node with the given OID could be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public final String children(String oid) throws Exception {
      String proc = "RepositoryBean.children";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { oid });
         }
         checkEnabled(); // enabled-check
         String rv = generateList(getImpl().getChildren(resolveOID(oid))); // OID
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get the list of node OIDs on the path of
   the currently selected node.

   @exception Exception
      the "portlet" bean must be enabled for the user

   @return OID list, or null if no node is selected
   */

   public final String path() throws Exception {
      String proc = "RepositoryBean.path";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc);
         }
         checkEnabled(); // enabled-check
         RepositoryNode csn = getSelection();
         // With nothing selected, null is returned without building a path.
         if (csn == null) {
            return(null);
         }
         String rv = generateList(getImpl().getPath(csn)); // OID
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get the list of node OIDs on the path of
   the specified node.

   @param oid
      the OID of the node

   @return OID list

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public final String path(String oid) throws Exception {
      String proc = "RepositoryBean.path";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { oid });
         }
         checkEnabled(); // enabled-check
         // The node comes from resolveOID, so unlike path() there is no null case for a missing
         // node; the lookup fails instead.
         String rv = generateList(getImpl().getPath(resolveOID(oid))); // OID
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Issue a summary description of the currently selected node
   as a message.

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public final void details() throws Exception {
      String proc = "RepositoryBean.details";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc);
         }
         checkEnabled(); // enabled-check
         // The description is issued as a message and not returned, so the method gives scripts no
         // value to capture.
         TraceHelper.issueMessage(getDetails(getCurrentNode()));
         TraceHelper.traceout(proc);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Issue a summary description of the specified node
   as a message.

   @param oid
      the OID of the node

   @exception NoSuchElementException
      no node with the given OID could be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public final void details(String oid) throws Exception {
      String proc = "RepositoryBean.details";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { oid });
         }
         checkEnabled(); // enabled-check
         // resolveOID runs before getDetails, so an OID that cannot be resolved fails before any
         // message is issued.
         TraceHelper.issueMessage(getDetails(resolveOID(oid)));
         TraceHelper.traceout(proc);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get an attribute for the current node.

   @param attr
      the attribute name

   @return the attribute value

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public final String get(String attr) throws Exception {
      String proc = "RepositoryBean.get";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { attr });
         }
         checkEnabled(); // enabled-check
         String rv = getAttribute(getCurrentNode(), attr);
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get an attribute for the specified node.

   @param oid
      the OID of the node

   @param attr
      the attribute name

   @return the attribute value

   @exception NoSuchElementException
      no node with the given OID could be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public final String get(String oid, String attr) throws Exception {
      String proc = "RepositoryBean.get";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { oid, attr });
         }
         checkEnabled(); // enabled-check
         // The OID is resolved before getAttribute sees the attribute name. A bad OID is therefore
         // reported even when the attribute name is also bad.
         String rv = getAttribute(resolveOID(oid), attr);
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get the value of a configuration parameter of the specified node.

   @param aOid
      Object ID (OID) of the node

   @param aName
      the parameter name

   @return the configuration parameter value
      for the specified parameter name

   @exception NoSuchElementException
      the specified OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #get
   */

   public final String parmget(String aOid, String aName) throws Exception {
      String proc = "RepositoryBean.parmget";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aOid, aName });
         }
         checkEnabled(); // enabled-check

         // Resolve the specified OID, then get the parameter
         // value based on the resolved node.

         String rv = getParameter(resolveOID(aOid), aName); // OID, name
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get the value of a configuration parameter of the
   currently selected node.

   @param aName
      the parameter name

   @return the configuration parameter value
      for the specified parameter name

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #get
   */

   public final String parmget(String aName) throws Exception {
      String proc = "RepositoryBean.parmget";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aName });
         }
         checkEnabled(); // enabled-check

         // Get the parameter value based on the current selection.

         String rv = getParameter(getCurrentNode(), aName); // name
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Count the number of values associated with a specified preference
   name for the specified node.

   @param aOid
      Object ID (OID) of the node

   @param aControlOid
      OID of the preference control

   @param aPreferenceName
      the name of a specific preference stored in the preference control

   @return the number of values for the given preference name

   @exception NoSuchElementException
      the specified OID or control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #getpref
   */

   public final int prefcount(String aOid, String aControlOid, String aPreferenceName)
      throws Exception {
      String proc = "RepositoryBean.prefcount";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aOid, aControlOid, aPreferenceName });
         }
         // After this check, the node OID is resolved before the control OID because Java
         // evaluates arguments left to right. When both are bad, the node failure is the one
         // reported. The same order holds for every two-OID call in this class.
         checkEnabled(); // enabled-check

         // Resolve the specified OID and the control OID,
         // then count the preferences.

         int rv = countPreferences(resolveOID(aOid), getControlNode(aControlOid), aPreferenceName); // OID
         if (TraceHelper.isTrace()) {
            // The count is boxed only for the trace call; the caller receives the primitive int.
            TraceHelper.traceout(proc, new Object[] { new Integer(rv) });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Count the number of values associated with a specified preference
   name for the currently selected node.

   @param aControlOid
      OID of the preference control

   @param aPreferenceName
      the name of a specific preference stored in the preference control

   @return the number of values for the given preference name

   @exception NoSuchElementException
      the specified control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #getpref
   */

   public final int prefcount(String aControlOid, String aPreferenceName)
      throws Exception {
      String proc = "RepositoryBean.prefcount";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aControlOid, aPreferenceName });
         }
         // The current node is fetched before the control OID is resolved, so a problem with the
         // selection surfaces first.
         checkEnabled(); // enabled-check

         // Count the preferences based on the current selection.

         int rv = countPreferences(getCurrentNode(), getControlNode(aControlOid), aPreferenceName); // name
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { new Integer(rv) });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get a preference value for the specified node.

   @param aOid
      Object ID (OID) of the node

   @param aControlOid
      OID of the preference control

   @param aPreferenceName
      the name of a specific preference stored in the preference control

   @param at
      keyword "at" (not checked)

   @param aIndex
      integer indicating an index into the preference values

   @return the indexed preference value

   @exception NoSuchElementException
      the specified OID or control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #parmget(String)
   @see #prefcount
   */

   public final String getpref(String aOid, String aControlOid, String aPreferenceName,
      String at, int aIndex) throws Exception {
      // The at argument is only traced and never checked here. The five-argument droppref, by
      // contrast, rejects a wrong keyword before any lookup.
      String proc = "RepositoryBean.getpref";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aOid, aControlOid, aPreferenceName, at, new Integer(aIndex) });
         }
         checkEnabled(); // enabled-check

         // Get the preference based on the node from the resolved
         // specified OID.

         String rv = getPreference(resolveOID(aOid), getControlNode(aControlOid),
            aPreferenceName, aIndex); // OID, name, index
         // aIndex is passed through unchanged, so its range is enforced only by getPreference.
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get a preference value for the currently selected node.

   @param aControlOid
      OID of the preference control

   @param aPreferenceName
      the name of a specific preference stored in the preference control

   @param at
      keyword "at" (not checked)

   @param aIndex
      integer indicating an index into the preference values

   @return the indexed preference value

   @exception NoSuchElementException
      the specified control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #parmget(String)
   @see #prefcount
   */

   public final String getpref(String aControlOid, String aPreferenceName,
      String at, int aIndex) throws Exception {
      // As in the five-argument form, at is only traced.
      String proc = "RepositoryBean.getpref";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aControlOid, aPreferenceName, at, new Integer(aIndex) });
         }
         checkEnabled(); // enabled-check

         // Get the preference based on the current selection.

         String rv = getPreference(getCurrentNode(), getControlNode(aControlOid),
            aPreferenceName, aIndex); // name, index
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get the preference read-only flag for the specified node.

   @param aOid
      Object ID (OID) of the node

   @param aControlOid
      OID of the preference control

   @param aPreferenceName
      the name of a specific preference stored in the preference control

   @return String representing the read-only flag
      ("true" or "false")

   @exception NoSuchElementException
      the specified OID or control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #spprof
   */

   public final String gpprof(String aOid, String aControlOid, String aPreferenceName)
      throws Exception {
      // String.valueOf turns the flag into exactly "true" or "false". The four-argument form with
      // the numeric keyword returns the boolean itself.
      String proc = "RepositoryBean.gpprof";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aOid, aControlOid, aPreferenceName });
         }
         checkEnabled(); // enabled-check

         // Get the preference read-only flag based on the node from
         // the resolved specified OID.  The read-only flag is converted to a string.

         String rv = String.valueOf(getPortletPrefReadonlyFlag(resolveOID(aOid),
            getControlNode(aControlOid), aPreferenceName)); // OID, name
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get the preference read-only flag for the currently selected node.

   @param aControlOid
      OID of the preference control

   @param aPreferenceName
      the name of a specific preference stored in the preference control

   @return String representing the read-only flag
      ("true" or "false")

   @exception NoSuchElementException
      the specified control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #spprof
   */

   public final String gpprof(String aControlOid, String aPreferenceName)
      throws Exception {
      // The result is the same string form as the OID overload, but read from the current node.
      String proc = "RepositoryBean.gpprof";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aControlOid, aPreferenceName });
         }
         checkEnabled(); // enabled-check

         // Get the preference read-only flag based on the current selection.
         // The read-only flag is converted to a string.

         String rv = String.valueOf(getPortletPrefReadonlyFlag(getCurrentNode(),
            getControlNode(aControlOid), aPreferenceName)); // name
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get the preference read-only flag for the specified node
   as a boolean.

   @param aOid
      Object ID (OID) of the node

   @param aControlOid
      OID of the preference control

   @param aPreferenceName
      the name of a specific preference stored in the preference control

   @param aNumeric
      required keyword "numeric"

   @return boolean representing the read-only flag

   @exception NoSuchElementException
      the specified OID or control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user;
      the "numeric" keyword is invalid

   @see #spprof
   */

   public final boolean gpprof(String aOid, String aControlOid, String aPreferenceName,
      String aNumeric) throws Exception {
      String proc = "RepositoryBean.gpprof";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aOid, aControlOid, aPreferenceName, aNumeric });
         }
         // The numeric keyword check is placed after the enabled check and before any lookup. A
         // wrong keyword therefore fails without either OID being resolved.
         checkEnabled(); // enabled-check

         // Verify that the specified keyword value for "numeric" is valid.

         DefaultKeywords.checkKeyword(aNumeric, "numeric", true);

         // Get the preference read-only flag based on the node from
         // the resolved specified OID.

         boolean rv = getPortletPrefReadonlyFlag(resolveOID(aOid),
            getControlNode(aControlOid), aPreferenceName); // OID, name
         if (TraceHelper.isTrace()) {
            // The flag is boxed only for the trace call.
            TraceHelper.traceout(proc, new Object[] { new Boolean(rv) });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Set the preference read-only flag for the specified node.

   @param aOid
      Object ID (OID) of the node

   @param aControlOid
      OID of the preference control

   @param aPreferenceName
      the name of a specific preference stored in the preference control

   @param aValue
      string that is mapped to true or false

   @exception NoSuchElementException
      the specified OID or control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #gpprof
   */

   public final void spprof(String aOid, String aControlOid, String aPreferenceName,
      String aValue) throws Exception {
      String proc = "RepositoryBean.spprof";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aOid, aControlOid, aPreferenceName, aValue });
         }
         // Java evaluates the arguments left to right, so both OIDs are resolved before
         // Util.mapBoolean maps the value. A bad node or control is therefore reported ahead of a
         // value that cannot be mapped.
         checkEnabled(); // enabled-check

         // Map the specified value to a boolean, then set the read-only flag
         // of the resolved node for the specified preference name.

         setPortletPrefReadonlyFlag(resolveOID(aOid), getControlNode(aControlOid),
            aPreferenceName, Util.mapBoolean(aValue));

         // Return now.
         TraceHelper.traceout(proc);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Set the preference read-only flag for the currently selected node.

   @param aControlOid
      OID of the preference control

   @param aPreferenceName
      the name of a specific preference stored in the preference control

   @param aValue
      string that is mapped to true or false

   @exception NoSuchElementException
      the specified control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #gpprof
   */

   public final void spprof(String aControlOid, String aPreferenceName, String aValue)
      throws Exception {
      String proc = "RepositoryBean.spprof";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aControlOid, aPreferenceName, aValue });
         }
         // This takes the same path as the OID form, but the node is the current one, fetched
         // before the control OID is resolved.
         checkEnabled(); // enabled-check

         // Map the specified value to a boolean, then set the read-only flag
         // of the current node for the specified preference name.

         setPortletPrefReadonlyFlag(getCurrentNode(), getControlNode(aControlOid),
            aPreferenceName, Util.mapBoolean(aValue));

         // Return now.
         TraceHelper.traceout(proc);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Add a preference with the specified name and value
   for the currently selected node.

   @param aControlOid
      OID of the preference control

   @param aPreferenceName
      the name of a specific preference stored in the preference control

   @param aValue
      string applied to the named preference

   @exception NoSuchElementException
      the specified control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #getpref
   @see #droppref
   */

   public final void addpref(String aControlOid, String aPreferenceName,
      String aValue) throws Exception {
      // The addpref overloads are told apart by arity. Three strings address the current node;
      // four put the node OID in front. Reordering the parameters would silently swap which node a
      // script call changes.
      String proc = "RepositoryBean.addpref";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aControlOid, aPreferenceName, aValue });
         }
         checkEnabled(); // enabled-check

         // Add the preference to the current selection.

         addPreference(getCurrentNode(), getControlNode(aControlOid), aPreferenceName,
            aValue); // name, value

         // Return now.
         TraceHelper.traceout(proc);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Add a preference with the specified name and value
   for the specified node.

   @param aOid
      Object ID (OID) of the node

   @param aControlOid
      OID of the preference control

   @param aPreferenceName
      the name of a specific preference stored in the preference control

   @param aValue
      string applied to the named preference

   @exception NoSuchElementException
      the specified OID or control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #getpref
   @see #droppref
   */

   public final void addpref(String aOid, String aControlOid, String aPreferenceName,
      String aValue) throws Exception {
      // Here the first string is the node OID, and the remaining three match the current-node
      // form.
      String proc = "RepositoryBean.addpref";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aOid, aControlOid, aPreferenceName, aValue });
         }
         checkEnabled(); // enabled-check

         // Add the preference to the resolved node.

         addPreference(resolveOID(aOid), getControlNode(aControlOid), aPreferenceName,
            aValue); // OID, name, value

         // Return now.
         TraceHelper.traceout(proc);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Drop a preference value that is indicated by a specific index
   for the specified node.

   @param aOid
      Object ID (OID) of the node

   @param aControlOid
      OID of the preference control

   @param aPreferenceName
      the name of a specific preference stored in the preference control

   @param at
      required keyword "at"

   @param aIndex
      integer indicating an index into the preference values

   @exception NoSuchElementException
      the specified OID or control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user;
      the "at" keyword is invalid

   @see #getpref
   @see #droppref
   */

   public final void droppref(String aOid, String aControlOid, String aPreferenceName,
      String at, int aIndex) throws Exception {
      // The at keyword is checked before either OID is resolved, so a missing or wrong keyword
      // fails without resolving anything.
      String proc = "RepositoryBean.droppref";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aOid, aControlOid, aPreferenceName, at, new Integer(aIndex) });
         }
         checkEnabled(); // enabled-check

         // Verify that the required keyword "at" really is present.

         DefaultKeywords.checkKeyword(at, "at", true);

         // Drop the specific preference value specified by the index,
         // based on the node from the resolved specified OID.

         dropPreference(resolveOID(aOid), getControlNode(aControlOid), aPreferenceName,
            aIndex); // OID, name, index

         // Return now.
         TraceHelper.traceout(proc);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Drop a preference value that is indicated by a specific index
   for the currently selected node.

   @param aControlOid
      OID of the preference control

   @param aPreferenceName
      the name of a specific preference stored in the preference control

   @param at
      keyword "at" (not checked)

   @param aIndex
      integer indicating an index into the preference values

   @exception NoSuchElementException
      the specified control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #getpref
   @see #droppref
   */

   public final void droppref(String aControlOid, String aPreferenceName,
      String at, int aIndex) throws Exception {
      // Here at is accepted but not checked. In Java a call with three strings resolves to the OID
      // form without an index. To drop one value from the current node, both at and an index must
      // be passed.
      String proc = "RepositoryBean.droppref";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aControlOid, aPreferenceName, at, new Integer(aIndex) });
         }
         checkEnabled(); // enabled-check

         // Drop the specific preference value specified by the index,
         // based on the current selection.

         dropPreference(getCurrentNode(), getControlNode(aControlOid), aPreferenceName,
            aIndex); // name, index

         // Return now.
         TraceHelper.traceout(proc);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Drop the specified preference for the specified node
   (no index is given, -1 is passed).

   @param aOid
      Object ID (OID) of the node

   @param aControlOid
      OID of the preference control

   @param aPreferenceName
      the name of a specific preference stored in the preference control

   @exception NoSuchElementException
      the specified OID or control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #getpref
   @see #droppref
   @see #prefnames
   */

   public final void droppref(String aOid, String aControlOid, String aPreferenceName)
      throws Exception {
      // -1 is the value used when no index is given. Per this method's description, the named
      // preference is dropped as a whole rather than one of its values.
      String proc = "RepositoryBean.droppref";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aOid, aControlOid, aPreferenceName });
         }
         checkEnabled(); // enabled-check

         // Drop the preference matching the given name,
         // based on the node from the resolved specified OID.

         dropPreference(resolveOID(aOid), getControlNode(aControlOid), aPreferenceName, -1); // OID, name

         // Return now.
         TraceHelper.traceout(proc);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Drop the specified preference for the currently selected node
   (no index is given, -1 is passed).

   @param aControlOid
      OID of the preference control

   @param aPreferenceName
      the name of a specific preference stored in the preference control

   @exception NoSuchElementException
      the specified control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #getpref
   @see #droppref
   @see #prefnames
   */

   public final void droppref(String aControlOid, String aPreferenceName)
      throws Exception {
      // This is the current-node counterpart of the three-argument OID form and passes the same -1
      // index.
      String proc = "RepositoryBean.droppref";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aControlOid, aPreferenceName });
         }
         checkEnabled(); // enabled-check

         // Drop the preference matching the given name,
         // based on the current selection.

         dropPreference(getCurrentNode(), getControlNode(aControlOid), aPreferenceName, -1); // name

         // Return now.
         TraceHelper.traceout(proc);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get the preference names for the specified node
   from a preference control.

   @param aOid
      Object ID (OID) of the node

   @param aControlOid
      OID of the preference control

   @return the preference names

   @exception NoSuchElementException
      the specified OID or control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #prefcount
   @see #getpref
   @see #gpprof
   */

   public final String prefnames(String aOid, String aControlOid) throws Exception {
      String proc = "RepositoryBean.prefnames";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aOid, aControlOid });
         }
         checkEnabled(); // enabled-check

         // Get the list of preference names based on the node from
         // the resolved specified OID.

         String rv = getPreferenceNames(resolveOID(aOid), getControlNode(aControlOid));
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get the preference names for the currently selected node
   from a preference control.

   @param aControlOid
      OID of the preference control

   @return the preference names

   @exception NoSuchElementException
      the specified control OID could not be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user

   @see #prefcount
   @see #getpref
   @see #gpprof
   */

   public final String prefnames(String aControlOid) throws Exception {
      String proc = "RepositoryBean.prefnames";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { aControlOid });
         }
         checkEnabled(); // enabled-check

         // Get the list of preference names based on the current selection.

         String rv = getPreferenceNames(getCurrentNode(), getControlNode(aControlOid)); // name
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get an attribute for the currently selected node,
   using the specified locale.

   @param attr
      the attribute name

   @param locale
      the locale in which to present the attribute value

   @return the attribute value

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public final String nlsget(String attr, String locale) throws Exception {
      String proc = "RepositoryBean.nlsget";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { attr, locale });
         }
         checkEnabled(); // enabled-check
         // Both nlsget forms pass NLSKeywords.EXTENDED, and they differ only in how the node is
         // obtained.
         String rv = NLSHelper.getAttribute(getCurrentNode(), NLSKeywords.EXTENDED, attr, locale);
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get an attribute for the specified node, using the specified locale.

   @param oid
      the OID of the node

   @param attr
      the attribute name

   @param locale
      the locale in which to present the attribute value

   @return the attribute value

   @exception NoSuchElementException
      no node with the given OID could be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public final String nlsget(String oid, String attr, String locale) throws Exception {
      String proc = "RepositoryBean.nlsget";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { oid, attr, locale });
         }
         checkEnabled(); // enabled-check
         // resolveOID runs first, so an OID that cannot be resolved fails before the locale is
         // used.
         String rv = NLSHelper.getAttribute(resolveOID(oid), NLSKeywords.EXTENDED, attr, locale);
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get the list of the given kind for the currently selected node.

   @param what
      the kind of list

   @return the list

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public final String list(String what) throws Exception {
      String proc = "RepositoryBean.list";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { what });
         }
         checkEnabled(); // enabled-check
         String rv = getList(getCurrentNode(), what);
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Get the list of the given kind for the specified node.

   @param oid
      the OID of the node

   @param what
      the kind of list

   @return the list

   @exception NoSuchElementException
      no node with the given OID could be resolved

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public final String list(String oid, String what) throws Exception {
      String proc = "RepositoryBean.list";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { oid, what });
         }
         checkEnabled(); // enabled-check
         // The node is resolved before getList interprets what, so a bad OID is reported ahead of
         // an unknown list kind.
         String rv = getList(resolveOID(oid), what);
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Search functionality, no selection is made here.
   Returns matching nodes.

   @param what
      type of node for the search

   @return list of OIDs

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public final String search(String what) throws Exception {
      // This search uses the fixed criterion 60 with a null value. search(what) uses the same
      // pair, as do find(what) and find(what, select); changing it in one place changes what the
      // one-argument forms match. Results are limited to getScope(), and the selection is never
      // touched.
      String proc = "RepositoryBean.search";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { what });
         }
         checkEnabled(); // enabled-check

         // Convert the "what" keyword to a node type.

         int nt = RepositoryKeywords.MAPPER.mapSearchType(what);

         // Use a constant search criteria.

         int sc = 60;

         // Search, selecting none of the matching nodes,
         // and then convert the result to a list.

         String rv = generateList(getImpl().searchNodes(getScope(), nt, sc, null)); // OID
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Search functionality, no selection is made here.
   Returns matching nodes.

   @param what
      type of node for the search

   @param by
      search criteria keyword

   @param value
      the value for the search criteria

   @return list of OIDs

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public String search(String what, String by, String value) throws Exception {
      // This method is not final, unlike the one-argument search. The class itself is final, so
      // that makes no difference to overriding.
      String proc = "RepositoryBean.search";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { what, by, value });
         }
         checkEnabled(); // enabled-check

         // Convert the "what" keyword to a node type.
         // Convert the "by" keyword to a search criteria.

         int nt = RepositoryKeywords.MAPPER.mapSearchType(what);
         // The by keyword replaces the fixed criterion used by search(what). The value argument is
         // passed to searchNodes exactly as given.
         int sc = RepositoryKeywords.MAPPER.mapSearchCriteria(by);

         // Search, selecting none of the matching nodes,
         // and then convert the result to a list.

         String rv = generateList(getImpl().searchNodes(getScope(), nt, sc, value)); // OID
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Find functionality, no selection is made here.
   Returns a matching node.

   @param what
      type of node for the search

   @return OID of the node

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public String find(String what) throws Exception {
      // findNode yields one node, which generateOID converts. The selection is left unchanged,
      // unlike the forms that take the select keyword.
      String proc = "RepositoryBean.find";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { what });
         }
         checkEnabled(); // enabled-check

         // Convert the "what" keyword to a node type.

         int nt = RepositoryKeywords.MAPPER.mapSearchType(what);

         // Use a constant search criteria.

         int sc = 60;

         // Search, selecting none of the matching node,
         // and then convert the result to the OID.

         String rv = generateOID(getImpl().findNode(getScope(), nt, sc, null)); // OID
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Find functionality; the matching node becomes the current selection.

   @param what
      type of node for the search

   @param select
      required "select" keyword

   @return OID of the current node

   @exception UsageException
      the "select" keyword value is invalid

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public String find(String what, String select) throws Exception {
      String proc = "RepositoryBean.find";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { what, select });
         }
         // The select keyword is checked before searching, so a wrong keyword fails while the old
         // selection is still in place.
         checkEnabled(); // enabled-check

         // Check for the required "select" keyword.

         DefaultKeywords.checkKeyword(select, "select", true);

         // Convert the "what" keyword to a node type.

         int nt = RepositoryKeywords.MAPPER.mapSearchType(what);

         // Use a constant search criteria.

         int sc = 60;

         // Search, selecting the matching node,
         // and then convert the result to the OID.

         selectNode(getImpl().findNode(getScope(), nt, sc, null));
         // The OID is read back from the selection after selectNode, so it reports whatever
         // selectNode left current.
         String rv = getCurrentOID(); // OID
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Find functionality, no selection is made here.
   Returns a matching node.

   @param what
      type of node for the search

   @param by
      search criteria keyword

   @param value
      the value for the search criteria

   @return OID of the node

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public String find(String what, String by, String value) throws Exception {
      String proc = "RepositoryBean.find";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { what, by, value });
         }
         checkEnabled(); // enabled-check

         // Convert the "what" keyword to a node type.
         // Convert the "by" keyword to a search criteria.

         int nt = RepositoryKeywords.MAPPER.mapSearchType(what);
         // This is the same criterion mapping as the three-argument search, but only one node is
         // returned.
         int sc = RepositoryKeywords.MAPPER.mapSearchCriteria(by);

         // Search, selecting none of the matching node,
         // and then convert the result to the OID.

         String rv = generateOID(getImpl().findNode(getScope(), nt, sc, value)); // OID
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /**
   Find functionality; the matching node becomes the current selection.

   @param what
      type of node for the search

   @param by
      search criteria keyword

   @param value
      the value for the search criteria

   @param select
      required "select" keyword

   @return OID of the current node

   @exception UsageException
      the "select" keyword value is invalid

   @exception Exception
      the "portlet" bean must be enabled for the user
   */

   public String find(String what, String by, String value, String select) throws Exception {
      String proc = "RepositoryBean.find";
      try {
         if (TraceHelper.isTrace()) {
            TraceHelper.tracein(proc, new Object[] { what, by, value, select });
         }
         checkEnabled(); // enabled-check

         // Check for the required "select" keyword.

         DefaultKeywords.checkKeyword(select, "select", true);

         // Convert the "what" keyword to a node type.
         // Convert the "by" keyword to a search criteria.

         int nt = RepositoryKeywords.MAPPER.mapSearchType(what);
         // The keyword has already been checked above, so a wrong select keyword never gets as far
         // as mapping or searching.
         int sc = RepositoryKeywords.MAPPER.mapSearchCriteria(by);

         // Search, selecting the matching node,
         // and then convert the result to the OID.

         selectNode(getImpl().findNode(getScope(), nt, sc, value));
         // As in find(what, select), the result is read back from the selection rather than
         // generated from the found node.
         String rv = getCurrentOID(); // OID
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, new Object[] { rv });
         }
         return(rv);
      }
      catch (Exception e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw e;
      }
      catch (Throwable e) {
         if (TraceHelper.isTrace()) {
            TraceHelper.traceout(proc, e);
         }
         throw new UndeclaredThrowableException(e);
      }
   }

   /** <b>Implementation Field:</b>
       The unique singleton instance. */

   private static RepositoryBean repository_bean = null;
}
