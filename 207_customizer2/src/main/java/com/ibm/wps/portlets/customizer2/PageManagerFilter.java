/*
 * Accepts a page for a PageFilter only when its permission object grants EDIT or MANAGE, so pages
 * lacking both rights are filtered out.
 */
package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.navigation.Page;
import com.ibm.wps.navigation.PageFilter;
import com.ibm.wps.services.authorization.Permission;

public class PageManagerFilter implements PageFilter {

   public boolean accept(Page aPage) {
      boolean result = false;

      if ( ( (Permission) aPage.getPermission() ).hasPermission(Permission.EDIT) ||
           ( (Permission) aPage.getPermission() ).hasPermission(Permission.MANAGE) ) {
         result = true;
      }

      return result;
   }
}
