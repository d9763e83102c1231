/*
 * Holds one stored transaction as an id, a type, a timestamp, a value and an adjusted count, plus
 * status bits in m_bFlags. PrefTrxItem creates these entries, and on commit PrefTrxSet uses the
 * loaded, dirty and deleted bits to decide whether each one is deleted, updated or inserted.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * An internal class that stores individual transaction info.
 * end user should not use this class
 * 
 * @see com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSet
 * @see com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction
 */
public class PrefTrxData {

   private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77," +
      " (C) Copyright Acme Systems 2001, 2004 - All Rights reserved." +
      " US Government Users Restricted Rights - Use, duplication or" +
      " disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";


   // transaction data
   int m_lID;
   short m_sType;
   long m_lTimestamp;
   /**
    * Value and adjusted count are kept as float, so doubles passed to set come back from the
    * getters with float precision only.
    */
   float m_fValue;
   float m_fAdjCount;

   // status bits
   int m_bFlags;
   
   /**
    * Each flag is a separate bit, so several can be held in m_bFlags at once.
    */
   static final int TRX_LOADED = 0x0001;
   static final int TRX_DIRTY = 0x0002;
   static final int TRX_DELETED = 0x0004;
   static final int TRX_LOADING = 0x0008;
   static final int TRX_TEMP = 0x0010;   
    
   /**
    * Constructor creates empty PrefTrxData object
    */
   public PrefTrxData() {
      m_sType = -1;
      m_lTimestamp = 0;
      m_fValue = 0;
      m_fAdjCount = 0;
      m_bFlags = 0;      
   }
    
   // modifiers
   public void set(int lID, int lType, long lTimeStamp, double dValue, double dAdjCount) {
      m_lID = lID;
      // The cast keeps only the low 16 bits, so a type of 70000 is stored and returned as 4464.
      m_sType = (short) lType;
      m_lTimestamp  = lTimeStamp;
      m_fValue = (float) dValue;
      m_fAdjCount = (float) dAdjCount;       
   }
    
   // accessors
   public int getID() { return m_lID; }
   public int getType() { return m_sType; }
   public long getTimestamp() { return m_lTimestamp; }
   public double getValue() { return m_fValue; }
   public double getAdjustedCount() { return m_fAdjCount; }

   // state access
   public boolean isDirty() { return (m_bFlags & TRX_DIRTY) != 0; }
   public boolean isDeleted() { return (m_bFlags & TRX_DELETED) != 0; }   
   public boolean isLoaded() { return (m_bFlags & TRX_LOADED) != 0; }      
   public boolean isTemporary() { return (m_bFlags & TRX_TEMP) != 0; } 
    
   // state set
   public void setDirty() { m_bFlags |= TRX_DIRTY; }
   /**
    * Deleting also marks the entry dirty, while clearDelete removes only the deleted bit and
    * leaves dirty set.
    */
   public void setDeleted() { m_bFlags |= (TRX_DELETED | TRX_DIRTY); }
   public void clearDelete() { m_bFlags &= ~TRX_DELETED; }
   public void setClean() { m_bFlags &= ~TRX_DIRTY; }
   public void setLoaded() { m_bFlags |= TRX_LOADED; } 
   public void setTemporary() { m_bFlags |= TRX_TEMP; }    
}
