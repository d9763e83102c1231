/*
 * Holds one cached row of the entity: two long key parts, each written by both a plain setter and
 * a setDataFor method that assign the same field.
 */
package com.ibm.wps.wfi.websphere_deploy.CLOUDSCAPE_V51_1;

import com.ibm.wps.wfi.websphere_deploy.TravelRequestProcess120030101T120000EBCacheEntry_8ae995e0;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class TravelRequestProcess120030101T120000EBCacheEntryImpl_8ae995e0 extends DataCacheEntry 
                                 implements TravelRequestProcess120030101T120000EBCacheEntry_8ae995e0
{
  /**
   * The extractor fills this field through setDataForID1; setId1 has the same effect.
   */
  private long ID1_Data; 
  public long getId1() { return ID1_Data; }
  public void setId1(long data) { ID1_Data = data; }
  public void setDataForID1(long data) { ID1_Data = data; }

  private long ID2_Data; 
  public long getId2() { return ID2_Data; }
  public void setId2(long data) { ID2_Data = data; }
  public void setDataForID2(long data) { ID2_Data = data; }
}
