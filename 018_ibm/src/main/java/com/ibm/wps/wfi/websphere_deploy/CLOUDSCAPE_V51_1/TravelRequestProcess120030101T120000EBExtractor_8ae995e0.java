/*
 * Turns a two-column result row into the entity's cache entry and its primary key object. Both
 * methods read the long at the first configured position as the first key part and the second
 * position as the second. The constructor's positions must therefore follow the select order ID1,
 * ID2.
 */
package com.ibm.wps.wfi.websphere_deploy.CLOUDSCAPE_V51_1;

import com.ibm.bpe.framework.ProcessEntityPrimaryKey;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class TravelRequestProcess120030101T120000EBExtractor_8ae995e0 
                           extends AbstractEJBExtractor
{
  public TravelRequestProcess120030101T120000EBExtractor_8ae995e0()
  {
    int[] pkCols = {1, 2};
    setPrimaryKeyColumns(pkCols);
    int[] dataCols = {1, 2};
    setDataColumns(dataCols);
  }

  /**
   * Positions come from getDataColumns rather than constants, so a caller that sets other data
   * columns changes which columns are read here.
   */
  public DataCacheEntry extractData(RawBeanData dataRow) 
            throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError 
  {
    int[] dataColumns = getDataColumns();
    TravelRequestProcess120030101T120000EBCacheEntryImpl_8ae995e0 entry = new TravelRequestProcess120030101T120000EBCacheEntryImpl_8ae995e0();
    entry.setDataForID1(dataRow.getLong(dataColumns[0]));
    entry.setDataForID2(dataRow.getLong(dataColumns[1]));
    return entry;
  }

  public Object extractPrimaryKey(RawBeanData dataRow) 
            throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
  {
    int[] primaryKeyColumns = getPrimaryKeyColumns();
    ProcessEntityPrimaryKey key = new ProcessEntityPrimaryKey();
    key.id1 = dataRow.getLong(primaryKeyColumns[0]);
    key.id2 = dataRow.getLong(primaryKeyColumns[1]);
    return key;
  }

  public String getHomeName()
  {
    return "TravelRequestProcess120030101T120000EB";
  }

  /**
   * Returns 2, the same count as the key and data columns configured above.
   */
  public int getChunkLength()
  {
    return 2;
  }
}
