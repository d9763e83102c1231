package com.ibm.wcp.runtime;

import com.ibm.websphere.personalization.RequestContext;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * the ScopeManager class manages application scopes, keyed by the context path
 * of the application the request belongs to.
 */
public class ScopeManager {

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor" + 
                                           ", " +
                                           "5724-E76 and 5724-E77" + 
                                           ", (C) Copyright " +
                                           "Example Vendor Co." + 
                                           " " + 
                                           "2001, 2004" + 
                                           " - All Rights reserved. " + 
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";
   
   private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n" + "5724-B88\n\n" + "\u00A9 Copyright Example Vendor Co.  2001, 2002";

   /**
    * maintain a static table of the application scopes, mapping each context
    * path to its scope.
    */
   private static Hashtable scopeTable = new Hashtable();

   /**
    * for the specified HTTP request, this method will obtain the context to
    * store the application scope in for the particular application.
    */
   private static String getScopeKey(HttpServletRequest request) {
      String path = request.getContextPath();
      // A null context path is mapped to the empty string, because Hashtable rejects null keys.
      if (path == null) {
         path = "";
      }
      return path;
   }
   /**
   * for the specified Request context, this method will obtain the context to
   * store the application scope in for the particular application.
   */
   private static String getScopeKey(RequestContext request) {
      // Both overloads key by context path, so for equal paths a scope set through one overload is
      // read back through the other.
      String path = request.getContextPath();
      if (path == null) {
         path = "";
      }
      return path;
   }

   public static void setApplicationScope(String applicationScope, HttpServletRequest request) {
      // A null applicationScope throws NullPointerException, because Hashtable rejects null
      // values. Setting again for the same context path replaces the earlier scope.
      scopeTable.put(getScopeKey(request), applicationScope);
   }

   public static String getApplicationScope(HttpServletRequest request) {
      // Returns null when no scope has been set for this context path.
      return (String) scopeTable.get(getScopeKey(request));
   }
   
   public static void setApplicationScope(String applicationScope, RequestContext requestContext) {
      scopeTable.put(getScopeKey(requestContext), applicationScope);
   }
   
   public static String getApplicationScope(RequestContext requestContext) {
      return (String) scopeTable.get(getScopeKey(requestContext));
   }
}
