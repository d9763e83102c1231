/*
 * Orders page groups by name with the supplied Collator, so the order follows that collator's
 * locale and strength rules.
 */
package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.navigation.PageGroup;

import java.text.Collator;
import java.util.Comparator;

public class PageGroupsComparator implements  Comparator {
   private Collator coll;
   
   public PageGroupsComparator(Collator c) {
      coll = c;
   }

   public int compare(Object o1, Object o2) {
      return coll.compare(((PageGroup)o1).getName(),((PageGroup)o2).getName());
   }
}
