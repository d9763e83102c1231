/*
 * Unique name mapper backed by the identification service that IdentificationMgr returns when the
 * mapper is constructed.
 */
package com.ibm.wps.util;

import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.accessors.utils.UniqueNameMapperOnService;

public class WPUniqueNameMapper  extends UniqueNameMapperOnService {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";


   public WPUniqueNameMapper(){
    super(IdentificationMgr.getIdentification());
   }

}
