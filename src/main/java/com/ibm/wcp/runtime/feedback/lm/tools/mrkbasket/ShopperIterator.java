package com.ibm.wcp.runtime.feedback.lm.tools.mrkbasket;

import com.ibm.wcp.runtime.feedback.lm.db.LocalGetFieldsIterator;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefFieldDescriptor;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;

import java.util.ArrayList;

/**
 * Retrieve all individual shopper ids. Essentially a shopper ID may be of a list if the unique
 * identifier for a shopper spans multiple columns
 */
public class ShopperIterator {
	
	private final static String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 "
		+ "- All Rights reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
		+ "with IBM Corp.";

   private MarketBasket m_pMB;
   private LocalGetFieldsIterator m_pIter;
   private Object m_mutex = new Object();
   
   /**
    * Builds "select distinct s1, s2 from T", plus " where <constraint>" when basket_id.constraint
    * is set. Each distinct combination of values is one shopper.
    */
   ShopperIterator(MarketBasket pMB) {
	   m_pMB = pMB;

      // Here we retrieve shopper ids based on the table and the columns
      PrefDB pDB = m_pMB.getDB();
      String strTable = pDB.getStringConfigValue( new StringBuffer().append(m_pMB.getInstanceID()).append(".item_affinity.input.table").toString());

      String strValue = "";
      String strShopperIDSQL = "select distinct ";
      ArrayList descList = m_pMB.getShopperIDDesc();

      for (int i=0; i<descList.size(); i++) {
         if( i!=0) strShopperIDSQL += ", ";
         strValue = ((PrefFieldDescriptor)descList.get(i)).getName();
         strShopperIDSQL += strValue;
      }

      strShopperIDSQL += " from " + pDB.getDBTableName( strTable);

      // Any constraints that need to be applied to the table need to be specified for retrieving
      // unique base and product ids.
      strValue = pDB.getStringConfigValue( new StringBuffer().append(m_pMB.getInstanceID()).append(".item_affinity.basket_id.constraint").toString());
      if( strValue != null) {
         strShopperIDSQL += " where ";
         strShopperIDSQL += strValue;      
      }
         m_pIter = (LocalGetFieldsIterator) m_pMB.getDB().getFields( strShopperIDSQL, -2000);

   }

   public boolean hasMoreElements() {
      // Returns false when the query produced no iterator.
      return( m_pIter != null && m_pIter.hasMoreRows());
   }

   /**
    * Synchronized, so concurrent callers each take a different row. A single-column row returns
    * its own field, and a multi-column row is wrapped into a list field. An empty field is
    * returned once rows run out.
    */
   public PrefField nextElement()
   {  
       PrefRow row = new PrefRow();
       boolean boolRet=false;

       synchronized ( m_mutex ) {
           if( m_pIter != null) { 
              boolRet = m_pIter.getRow( row);
           }

           if ( boolRet ) {  
                if ( row.getSize() == 1 ) { 
                       return row.getField(0);
                } else                    {
                /** 
                   Multiple fields. So lets treat this as a list field.
                   To do this set the subfields to row and pass that in.
                */ 
                   ArrayList flds = new ArrayList();
                   for (int i = 0; i< row.getSize(); i++) {
                        flds.add(row.getField(i));
                    }
   
                return new PrefField(flds);
                } 
            }
        } 
        /** Return an empty field **/
        return new PrefField();
    }
}
