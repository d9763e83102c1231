/*
 * A mutable, serializable box for one long. A receiver can change the value and the holder's owner
 * sees the change, and it can be stored where an object is needed.
 */
package com.ibm.wps.pb.utils;

import java.io.Serializable;

public class LongHolder implements Serializable {
    
         /**
     * Copyright notice
     */
     private final static String COPYRIGHT = 
            "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
            
     /**
      * Stays 0 when the no-argument constructor is used.
      */
     private long value = 0;
     
     /**
     * Constructor
     */
     public LongHolder() {
     
     }
     
     /**
     * Constructor
     */     
     public LongHolder(long l) {
        value = l;
     }
     
     public void setValue(long l) {
        value = l;
     }
     
     public long getValue() {
        return value;
     }
     
     
}
