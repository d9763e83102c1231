/*
 * Computes item affinity statistics for one configured instance and stores each product's
 * strongest related items in an output table. init reads the instance's settings from PrefDB,
 * resolves the shopper and product columns into field descriptors and builds a parameterised
 * insert statement; it must succeed before run. run hands every distinct shopper's baskets to a
 * thread pool, then scores each accumulated item pair by support and lift, writes the items out,
 * and prints statistics. accum, incrementBasket and accumTotalPurchase update the shared item
 * table and counters under one lock, and the long loops check a shared shutdown flag to stop
 * early.
 */
package com.ibm.wcp.runtime.feedback.lm.tools.mrkbasket;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefFieldDescriptor;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;
import com.ibm.wcp.runtime.feedback.lm.util.AsyncThreadPool;
import com.ibm.wcp.runtime.feedback.lm.util.IntIterator;
import com.ibm.wcp.runtime.feedback.lm.util.IntObjectTable;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.wcp.runtime.feedback.lm.util.PrefUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * The top level MBA object for the <code>instanceID.item_affinity</code> configuration section.
 * 
 */
public class MarketBasket {

	private final static String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 "
		+ "- All Rights reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
		+ "with IBM Corp.";

	/**
	 * Grouping codes returned by getBasketGroupingType; they are instance fields, so callers read
	 * them through an object.
	 */
	public final int TIME   		= 0;
	public final int DBID   		= 1;
	public final int NO_GROUPING 	= 2;
	public final int MAX_MUTEX		= 10;
	
	private PrefDB m_pDB;
	private Properties m_prop;
	/**
	 * Descriptors of the columns that together identify a shopper, filled in configured order by
	 * doInit; getBasketSQL and ShopperIterator build their column lists from it.
	 */
	private ArrayList m_shopperIDDesc = new ArrayList();
	/**
	 * Descriptors of the product columns, filled by doInit; getBasketSQL selects these columns and
	 * isCustomProductID inspects them.
	 */
	private ArrayList m_productIDDesc = new ArrayList();
	/**
	 * Maps a first item ID to its ItemBasket of co-purchased items; accum creates entries on first
	 * sight, and the tally, the DB write and the stats all walk its keys.
	 */
	IntObjectTable m_itemBasket = new IntObjectTable(); 

    private int    m_lTopN;         // Only this many relationships are stored in the DB
    private int    m_lNumAccumThreads;
    /**
     * Number of accumTotalPurchase calls with a nonzero total; every support ratio in
     * runAccumulator and updateDB divides by it.
     */
    private int    m_lBaskets;
    private int    m_lTotalPurchase;
    /**
     * Pair support must be at least m_dMinSupport; a negative m_dMaxSupport means no upper limit.
     */
    private double m_dMinSupport;
    private double m_dMaxSupport;

    /**
     * Lock handed out by getMutex for every item ID.
     */
    private Object m_aMutex = new Object();
    /**
     * Guards m_itemBasket, m_lBaskets and m_lTotalPurchase; accum, incrementBasket and
     * accumTotalPurchase all take it, so their updates are serialised together.
     */
    private Object m_mutex = new Object() ;
    /**
     * Parameterised insert statement built once by doInit and reused for every item written by
     * updateDB.
     */
    private String m_strMBAInsert;
    private String m_strMBATable;
    private String m_strMBAID;
    
    /**
     * Only stores defaults: top 10 relationships, minimum support 0.02 and no upper support bound;
     * the columns, output table and insert statement exist only after init.
     */
    public MarketBasket( String strInstanceID, PrefDB pDB, Properties prop) {    	
    	m_strMBAID = new String(strInstanceID);
    	m_prop = prop;
    	m_pDB = pDB; 
        m_lNumAccumThreads = 0;
        m_lTopN            = 10;
        m_lTotalPurchase   = 0;
        m_dMinSupport      = 0.02;
        m_dMaxSupport      = -1;
        m_lBaskets  = 0;
    }

    public String getInstanceID() {
    	return m_strMBAID;
    }
    
    /**
     * The item ID is ignored, so every caller shares the same lock object.
     */
    private Object getMutex( int lItemID) {
    	return m_aMutex;
    }

    /**
     * Check if the ProductID needs to be retrieved from a 
     * column other then the default column
     */
    public boolean isCustomProductID() {
        // Returns false only for exactly one product column whose name matches, ignoring case, the
        // database's item_id field name; two columns, or one with another name, count as custom.
        if ( ( m_productIDDesc.size() == 1) &&
    		( ((PrefFieldDescriptor)m_productIDDesc.get(0)).getName().equalsIgnoreCase(m_pDB.getDBFieldName("item_id"))  
		)) {
          return false;
        } else { 
          return true;
        }
    }

    /**
     * Get the grouping type to use as configured.
     */
    public int getBasketGroupingType()
    {
        // A missing setting gives null, which equalsIgnoreCase treats as no match, so it falls
        // through to NO_GROUPING.
        String strGroup = m_pDB.getStringConfigValue( new StringBuffer().append(getInstanceID()).append(".item_affinity.basket_id.group_by").toString());

        if ("time".equalsIgnoreCase(strGroup)) {
        	return TIME;
        } else if ("dbid".equalsIgnoreCase(strGroup)) {
            return DBID;
        } else {
        	return NO_GROUPING;
        }
    }

    public int getMaxItemRelationShips() {
    	return m_lTopN;
    }

    /**
     *  Iterate over all shoppers found in the input table
     */
    public ShopperIterator getShoppers() {
    	// The ShopperIterator constructor runs its distinct-shopper query right away, so each call
    	// issues a new query.
    	return new ShopperIterator( this);
    }

    public ShoppingBasketIterator getBaskets( PrefField shopperID)
    {
        return new ShoppingBasketIterator( this, shopperID);
    }

    /**
     * Both exclusion checks answer false, so every shopper and product is kept.
     */
    public boolean isShopperExcluded( PrefField shopperID) {
        return false;
    }

    public boolean isProductExcluded( int lItemID) {
         return false;
    }

    /**
     *  Get the SQL to retrieve fields for user shopping basket
     */
    public String getBasketSQL( PrefField shopperID)
    {
        // For example, with product column ITEM, one string shopper column USER and shopper value
        // ab'c, this builds select ITEM from T where USER='ab''c', where T is the mapped input
        // table name, followed by and plus the constraint when product_id.constraint is set.
        String strSQL = "select ";
        String strTable = m_pDB.getStringConfigValue( new StringBuffer().append(getInstanceID()).append(".item_affinity.input.table").toString());
        int i=0;

        // Describe the all the fields to be retrieved
        for (i=0; i<m_productIDDesc.size(); i++) {
            if (i!=0) {
                strSQL = new StringBuffer().append(strSQL).append(", ").toString();
            }
            strSQL = new StringBuffer().append(strSQL).append( ((PrefFieldDescriptor)m_productIDDesc.get(i)).getName()).toString();
        }
        // The configured input table goes through getDBTableName before use, and the where keyword
        // is appended before any shopper condition.
        strSQL = new StringBuffer().append(strSQL).append(" from ").append( getDB().getDBTableName(strTable)).append(" where ").toString();

        // Shopper ID may comprise of multiple fields - just compare by padding single quotes
        // if the field is a string datatype
        //
        // For LM we need to add a condition to check for the shopper id. 
        // Since shopperid is a PrefField object we add the shopperid into a list.
        // 'pArray' is a tmp list used to store the fields. 
        //
        ArrayList pArray = new ArrayList();
        for (i=0; i<m_shopperIDDesc.size(); i++) {
            PrefField fld;    	
            if (shopperID.getType() == 2003) {
        	   pArray.add( shopperID );
        	   fld = (PrefField)pArray.get(i);
            } else {
        	   fld=shopperID;
            }
            
            if (i!=0) {
                strSQL = new StringBuffer().append(strSQL).append(" and ").toString();
            }

            strSQL = new StringBuffer().append(strSQL).append( ((PrefFieldDescriptor)m_shopperIDDesc.get(i)).getName()).append("=").toString();
            // Descriptors of type 1 are written as quoted literals with embedded quotes doubled;
            // all other types are appended through the field's string form without quotes.
            if ( ((PrefFieldDescriptor)m_shopperIDDesc.get(i)).getType() == 1) {
                strSQL = new StringBuffer().append(strSQL).append("'").append(quoteLiteral(String.valueOf(fld))).append("'").toString();
                  } else {
                     fld.toString();
                strSQL = new StringBuffer().append(strSQL).append( fld ).toString();
            }
        }

        // Get any optional constraints on the products
        String strConstraint = m_pDB.getStringConfigValue( new StringBuffer().append(getInstanceID()).append(".item_affinity.product_id.constraint").toString());
        // The product constraint is appended as raw SQL text after the shopper conditions.
        if (strConstraint != null) {
            strSQL = new StringBuffer().append(strSQL).append(" and ").append(strConstraint).toString();
        }

        return strSQL;
    }

    /**
     * Doubles each single quote so the value stays one SQL string literal, e.g. a'b becomes a''b;
     * the caller adds the surrounding quotes. String.valueOf at the call site turns a null field
     * into the text null, so strValue is not null there.
     */
    private static String quoteLiteral(String strValue) {
        StringBuffer buf = new StringBuffer(strValue.length() + 2);
        for (int i = 0; i < strValue.length(); i++) {
            char c = strValue.charAt(i);
            if (c == '\'') {
                buf.append("''");
            } else {
                buf.append(c);
            }
        }
        return buf.toString();
    }

    public ArrayList getShopperIDDesc() {
        return m_shopperIDDesc;
    } 
    
    public boolean isStopped() {
    	// Reads the shuttingdown flag of lpsIAA; the accumulate, tally, write and stats loops
    	// check it to stop early.
    	return lpsIAA.shuttingdown;
    }

    public boolean isVerbose() {
    	// Any non-empty verbose property turns verbose logging on whatever its value, even false;
    	// a missing or empty one turns it off.
    	boolean tmpBool = true;
    	String tmpString = m_prop.getProperty("verbose");
    	if (tmpString == null)
    		tmpBool = false;
    	else if (tmpString.equals(""))
    		tmpBool = false;
    	
    	return tmpBool;
    }
    
    public int getTotalBaskets()
    {
        return m_lBaskets;
    }

    public int getTotalPurchase()
    {
        return m_lTotalPurchase;
    }

    public void accumTotalPurchase(int lTotal)
    {
    	// Shares m_mutex with accum and incrementBasket, so totals and the basket count change
    	// together with the item table.
    	synchronized (m_mutex) {
          m_lTotalPurchase += lTotal;
          // Only nonzero totals count as a basket, so empty baskets add nothing to the support
          // denominator; e.g. totals 3, 0, 2 give m_lTotalPurchase 5 and m_lBaskets 2.
          if( lTotal != 0)  {
              m_lBaskets ++;
              // In verbose mode a progress dot is logged on every 50th counted basket.
              int tmpMod = m_lBaskets % 50;
              if (isVerbose() && (tmpMod == 0))
                  Logger.getLogger( "MarketBasket").debug(". " + m_lBaskets + "\n");  

          }
    	}
    }

    /**
     * Accumulate all baskets
     */
    public void runAccumulator() {
    	// Work queued here is handed each shopper's baskets; the tally below reads m_itemBasket
    	// and the counters only after destroy returns.
    	AsyncThreadPool accumThreads = new AsyncThreadPool();

        // Add all shoppers for which work needs to be done
        ShopperIterator pShoppers = getShoppers();
        // The loop ends when shoppers run out or shutdown is signalled; a null iterator yields no
        // work at all.
        while ( pShoppers != null && pShoppers.hasMoreElements() && !isStopped()) {
            ShoppingBasketIterator pBaskets = getBaskets( pShoppers.nextElement());
            if ( pBaskets != null) {
            	accumThreads.addWork( new basketAccumulator( this,pBaskets));
            }
        }

        accumThreads.destroy();

        // On shutdown the partial counts are left untallied.
        if( isStopped()) {
            return;
        }

        if (isVerbose())
          Logger.getLogger( "MarketBasket").debug( "\nTallying baskets ....");
        // For each item tally associations
        int tmpIndex = 0;
        int lBasketSize = 0;
        IntIterator mbIter = m_itemBasket.keys();
        int count = 0;
        while ( mbIter.hasNext()) {
            tmpIndex = mbIter.next();
            ItemBasket tmpBasket = (ItemBasket)m_itemBasket.get( tmpIndex);
            lBasketSize = tmpBasket.getSize();
            
            // d1t is the share of baskets holding the current item, d12t the share holding both
            // items, and d2t the share holding the second item.
            double d1t = (double)tmpBasket.getTotalBaskets() / (double)getTotalBaskets();
            
            // First iterate over all the items bought with the current item
            for (int i=0; i<lBasketSize; i++) {
                ItemAccum itm = tmpBasket.getAccum( i);

                double d12t = (double)itm.getCount() / (double)getTotalBaskets();
                
                // Get the baskets table item for the second item
                ItemBasket itNext = (ItemBasket)m_itemBasket.get( itm.getItemID());
                // If the second item has no basket of its own, its basket count is taken as 1.
                double d2t = 1;
                if (itNext != null) {
                	d2t = itNext.getTotalBaskets();
                }
                
                // Calculate support.
                if( d12t >= m_dMinSupport &&
                   ( m_dMaxSupport < 0 || d12t <= m_dMaxSupport)) { 
                    // This could be a good pair, lets calculate improvement. If this association is of
                    // no interest, then the confidence should be bad.
                    // Setting confidence score to any number less then 1 is a bad sign
                    
                	d2t = d2t / (double)getTotalBaskets();

                	// Lift compares the pair's share with what independent items would give. E.g.
                	// 100 baskets, item 1 in 20, item 2 in 10, both in 5: d12t 0.05 passes the
                	// default 0.02 minimum, d1t 0.2, d2t 0.1, so lift is 0.05 / (0.2 * 0.1) = 2.5;
                	// below 1 means the pair occurs less often than chance.
                	double dImp = d12t / ( d1t * d2t );
                    // Confidence holds the lift and support the joint share; pairs outside the
                    // support range are not assigned either here, and updateDB writes only entries
                    // whose support is above zero.
                    itm.setConfidence((float)dImp);
                    itm.setSupport((float)d12t);
                }
            }
        }
        
        if (isVerbose())
          Logger.getLogger( "MarketBasket").debug( "done." + "\n");
    }

    /**
     * For each item write the baskets out
     */
    public void dumpToDB()
    {
        int tmpIndex;
        IntIterator mbIter = m_itemBasket.keys();
        int lTotalObserved = 0;

        tmpIndex = 0;
        
        // For each item there is a basket of items that are related to that item
        while ( mbIter.hasNext() && !isStopped()) {
            // Each basketWriter is run on the calling thread, one item after another, and the loop
            // stops between items on shutdown.
            tmpIndex = mbIter.next();
            // Sums every written item's purchase total for the verbose summary.
            lTotalObserved += ((ItemBasket)m_itemBasket.get( tmpIndex)).getTotalPurchase();
            ( new basketWriter( this, tmpIndex)).run();
        }

      if (isVerbose()) 
    	Logger.getLogger( "MarketBasket").debug("NumItems : " + m_itemBasket.size() + " , Total observed " + lTotalObserved );
    }

    /**
     * Record that lItemID2 was bought together with lItemID1,
     * creating the basket for lItemID1 if it does not exist yet.
     */
    public boolean accum( int lItemID1, int lItemID2 ) {
        // Holding m_mutex across the existence check and the put keeps two concurrent callers from
        // each creating a basket for the same item; the result is always true.
        synchronized ( m_mutex) {
            IntIterator iter = m_itemBasket.keys();
                    
            // Do we already have an instance
            if (!m_itemBasket.containsKey( lItemID1)) {
                ItemBasket basket = new ItemBasket( lItemID1);
    			basket.accum( lItemID2);
    			m_itemBasket.put( lItemID1, basket);
    		} else {
    			((ItemBasket)m_itemBasket.get( lItemID1)).accum( lItemID2);
    		}
        }

        return true;
    }
    
    /**
     * Only bumps the count of an existing basket; an item with no basket yet is ignored, so accum
     * must have created it first for the increment to count. Always returns true.
     */
    public boolean incrementBasket( int lItemID1 ) {

        synchronized ( m_mutex) {
            IntIterator iter = m_itemBasket.keys();

            // Do we already have an instance
            if (m_itemBasket.containsKey( lItemID1)) {
              ((ItemBasket)m_itemBasket.get( lItemID1)).incrementBasket();
            } 
        }

        return true;
      }

    /**
     * Returns doInit's result; on failure it logs the finish time as well.
     */
    public boolean init() {
        if ( doInit()) {
        	return true;
        }

        Logger.getLogger( "MarketBasket").debug( "Accumulator finished at " + new Date());
        return false;
    }
        
    /**
     * Reads the settings in order and returns false at the first missing required setting or
     * unknown column, leaving later settings unread; optional numeric settings keep their
     * constructor defaults when absent.
     */
    private boolean doInit() {

        if (isVerbose())
          Logger.getLogger( "MarketBasket").debug( "Processing affinity set  : " + m_strMBAID + "\n");

        // Now get the table to read from
        String strTbl = m_pDB.getStringConfigValue( new StringBuffer().append(getInstanceID()).append(".item_affinity.input.table").toString());
        String strFields = m_pDB.getStringConfigValue( new StringBuffer().append(getInstanceID()).append(".item_affinity.basket_id.type").toString());

        if (strTbl == null) {
        	Logger.getLogger( "MarketBasket").error( new StringBuffer().append(getInstanceID()).append(".item_affinity.input.table not specified ").toString());
            return false;
        }

        // Get the comma separated list of shopper id fields to be processed
        if (strFields == null) {
        	Logger.getLogger( "MarketBasket").error( new StringBuffer().append(getInstanceID()).append(".item_affinity.basket_id not specified ").toString());
            return false;
        } else {
          // Basket ID type lps means the user_id column, custom means the column named by
          // db.applic.custom.user.map.field, and any other value means the instance's
          // basket_id.field list.
          if ( strFields.equalsIgnoreCase("lps")) {
            strFields = ("user_id");
          } else if ( strFields.equalsIgnoreCase("custom")) {
        	  strFields = m_pDB.getStringConfigValue( "db.applic.custom.user.map.field");        	  
        	  if (strFields == null) {
        	  	Logger.getLogger( "MarketBasket").error("db.applic.custom.user.map.field not specified ");
        	  	return false;
        	  }
          } else {
            strFields = m_pDB.getStringConfigValue( new StringBuffer().append(getInstanceID()).append(".item_affinity.basket_id.field").toString());
            if (strFields == null) {
            	Logger.getLogger( "MarketBasket").error("item_affinity.basket_id.field not specified ");
            	return false;
            }
          }
        }

        // Each comma-separated name must be a column of the input table; descriptors are appended
        // in listed order, which sets the column order in the shopper queries.
        for (StringTokenizer tmpST = new StringTokenizer( strFields, ","); tmpST.hasMoreTokens();) {
            strFields = tmpST.nextToken();
            PrefFieldDescriptor desc = new PrefFieldDescriptor();
            if (!m_pDB.getFieldDescriptor( strTbl, strFields, desc)){
            	Logger.getLogger( "MarketBasket").error("Invalid column " + strFields + " in table " + getDB().getDBTableName( strTbl));
                 return false;
            }
            
            m_shopperIDDesc.add( desc);
        }

        // Get the comma separated list of product id fields to be processed
        strFields = m_pDB.getStringConfigValue( new StringBuffer().append(getInstanceID()).append(".item_affinity.product_id.type").toString());
        if( strFields == null) {
            Logger.getLogger( "MarketBasket").error("item_affinity.product_id.type not specified ");
            return false;
        }
        else {
          if ( strFields.equalsIgnoreCase("lps")) {
            strFields = ("item_id");
          } else if ( strFields.equalsIgnoreCase("custom")) {
        	  // Unlike the shopper side, a missing custom item map field is not an error:
        	  // strFields keeps the text custom and is then looked up as a column name.
        	  String tmpStr = m_pDB.getStringConfigValue( "db.applic.custom.item.map.field");
              if (tmpStr != null)
              	strFields = tmpStr;          	
          } else {
            strFields = m_pDB.getStringConfigValue( new StringBuffer().append(getInstanceID()).append(".item_affinity.product_id.field").toString());
            if( strFields == null) {
                Logger.getLogger( "MarketBasket").error("item_affinity.product_id.field not specified ");
                return false;
            }
          }
        }

        for( StringTokenizer tmpST = new StringTokenizer( strFields, ","); tmpST.hasMoreTokens();) { 
            strFields = tmpST.nextToken();
            PrefFieldDescriptor desc = new PrefFieldDescriptor();
            if (!m_pDB.getFieldDescriptor( strTbl, strFields, desc)){

            	Logger.getLogger( "MarketBasket").error("Invalid column " + strFields + " in table " + getDB().getDBTableName( strTbl));
                 return false;

            }
            m_productIDDesc.add( desc);
        }

        // The output table is required; updateDB deletes and rewrites rows in it per item.
        m_strMBATable = m_pDB.getStringConfigValue( new StringBuffer().append(getInstanceID()).append(".item_affinity.output.table").toString());
        if (m_strMBATable == null) {
        	Logger.getLogger( "MarketBasket").error( new StringBuffer().append(getInstanceID()).append(".item_affinity.output.table not specified ").toString());
            return false;
        }

        // Now prepare the insert query for related products
        String sql = " insert into $insert ( $fields ) values ( $values ) "; // Create query pattern
        // Fill in the patterns for table name and fields
        String fields="";
        String values="";
        
        // Column names go through getDBFieldName, and the six placeholders below follow in the
        // same order, which updateDB's row fields must match.
        fields = getDB().getDBFieldName("item_id_1");
        fields = PrefUtil.str_comma_cat(fields, getDB().getDBFieldName("item_id_2"));
        fields = PrefUtil.str_comma_cat(fields, getDB().getDBFieldName("shared_count"));
        fields = PrefUtil.str_comma_cat(fields, getDB().getDBFieldName("prediction"));
        fields = PrefUtil.str_comma_cat(fields, getDB().getDBFieldName("confidence"));
        fields = PrefUtil.str_comma_cat(fields, getDB().getDBFieldName("time_stamp"));

        // So the format of the insert query would be 
        // insert into $insert ( $fields ) values ( $values )
        //
        // The following call will create value place holders depending on the placeholder format.

        values = getDB().getDataSource().getPlaceHolder( 1, "item_id_1" );
        values = values + " ," + getDB().getDataSource().getPlaceHolder( 2, "item_id_2");
        values = values + " ," + getDB().getDataSource().getPlaceHolder( 3, "shared_count");
        values = values + " ," + getDB().getDataSource().getPlaceHolder( 4, "prediction");
        values = values + " ," + getDB().getDataSource().getPlaceHolder( 5, "confidence");
        values = values + " ," + getDB().getDataSource().getPlaceHolder( 6, "time_stamp");
        
        // The result reads insert into T ( item_id_1, item_id_2, shared_count, prediction,
        // confidence, time_stamp ) values ( ... ), with mapped names and the data source's
        // placeholder syntax.
        sql = PrefUtil.str_subst( sql, "$insert", getDB().getDBTableName( m_strMBATable));
        sql = PrefUtil.str_subst( sql, "$fields", fields );
        sql = PrefUtil.str_subst( sql, "$values", values );
        
        m_strMBAInsert = sql;

        Integer tmpInt = new Integer(0);
        Double tmpDub = new Double(0.0);
        // Get the maximum number of item relationships that need to be stored in the DB
        tmpInt = m_pDB.getIntConfigValue(new StringBuffer().append(getInstanceID()).append(".item_affinity.store.topn").toString());
        if (tmpInt != null) {
        	m_lTopN = tmpInt.intValue();
        }

        // m_lNumAccumThreads is the maximum number of simultaneous threads which accumulate the
        // association pairs.
        tmpInt = m_pDB.getIntConfigValue(new StringBuffer().append(getInstanceID()).append(".item_affinity.num_threads").toString());
        if (tmpInt != null) {
        	m_lNumAccumThreads = tmpInt.intValue();
        }

        // Get the min threshold to consider for association
        tmpDub = m_pDB.getDoubleConfigValue(new StringBuffer().append(getInstanceID()).append(".item_affinity.min_support").toString());
        if (tmpDub != null) {
        	m_dMinSupport = tmpDub.doubleValue();
        }

        // Get the max threshold to consider for association
        tmpDub = m_pDB.getDoubleConfigValue(new StringBuffer().append(getInstanceID()).append(".item_affinity.max_support").toString());
        if (tmpDub != null) {
        	m_dMaxSupport = tmpDub.doubleValue();
        }

        return true;
    }

	/**
	 * Expects init to have returned true, since getBasketSQL and updateDB use the descriptors and
	 * insert statement it sets. Runs accumulation, then the DB write, then stats; timings are
	 * milliseconds divided by 1000, so 2500 ms logs 2.5 seconds.
	 */
	public void run() {

        long dStart, dEnd;

        if (isVerbose())
          Logger.getLogger( "MarketBasket").debug( "Start accumulator for " + m_strMBAID + ".\n");

        dStart = System.currentTimeMillis();
        runAccumulator();
        dEnd = System.currentTimeMillis();
        if (isVerbose()) { 
           Logger.getLogger( "MarketBasket").debug( "Total time to accumulate(" + m_strMBAID + ") : " +    ((float)(dEnd - dStart) / (float)1000)+ " seconds.\n");
           Logger.getLogger( "MarketBasket").debug( "Start DB write for " + m_strMBAID + ".\n");
        }
        dStart = System.currentTimeMillis();
        dumpToDB();
        dEnd = System.currentTimeMillis();
        if (isVerbose()) {
          Logger.getLogger( "MarketBasket").debug( "Total DB write time(" + m_strMBAID + ") : " +  ((float)(dEnd - dStart) / (float)1000)+ " seconds.\n");
        }
        printStats();
        Logger.getLogger( "MarketBasket").debug( "Accumulator finished at " + new Date());
	}
	
	public PrefDB getDB() {
		return m_pDB;
	}
	
	/**
	 * Prints nothing when there is exactly one item, since the loop condition checks size != 1;
	 * otherwise each item lists at most m_lTopN related items with their shared counts.
	 */
	public void printStats() {
		if (isVerbose() && !isStopped()) {
			// Display list of entries for the ItemBasket
			Logger.getLogger( "MarketBasket").debug( "\nItemID(Total Baskets, Total Observed) --->ItemID(Shared Count),...\n");
			
			int itCtr = 0;
			for ( IntIterator it = m_itemBasket.keys(); it.hasNext() && m_itemBasket.size() != 1 && !isStopped();) { 
				int key = it.next();
				ItemBasket itmBsk = (ItemBasket)m_itemBasket.get(key);
				Logger.getLogger( "MarketBasket").debug( "" + itmBsk.getItemID() + "(B=" + itmBsk.getTotalBaskets() + ",T=" + itmBsk.getTotalPurchase() + ") --->" );
				int minVal = 0;
				if (itmBsk.getSize() > m_lTopN)
					minVal = m_lTopN;
				else
					minVal = itmBsk.getSize();
				
				for (int i=0; i< minVal; i++) {
					Logger.getLogger( "MarketBasket").debug( "" + itmBsk.getAccum(i).getItemID() + "(" + itmBsk.getAccum(i).getCount() + ")" ); 
				} 
				Logger.getLogger( "MarketBasket").debug( "");
			} 
		}
	}
	
	/**
	 * Existing rows for this item are deleted before the null check, so an item without a basket
	 * ends up with no stored rows.
	 */
	public void updateDB( int lItemID) {
		String strWhere = new StringBuffer().append(getDB().getDBFieldName("item_id_1")).append("=").append(lItemID).toString();
		// First delete all the existing IDs
		getDB().deleteRow( strWhere, m_strMBATable);

		// Get the basket for the current item ID
		ItemBasket it = (ItemBasket)m_itemBasket.get( lItemID);
		if (it == null)
		   return;
		
		// Sort in descending order
		it.sortByConfidence();

		// Maximum entries to a basket. Strip off all the rest
		if (it.getSize() > m_lTopN) {
			// Truncating after the sort keeps only the leading m_lTopN entries.
			it.resize( m_lTopN);
		}

		PrefRowSet rowSet = new PrefRowSet();
		rowSet.reserve( it.getSize());
		int lRows = 0;

		for (int i=0; i < it.getSize(); i++) {
			ItemAccum accum = it.getAccum(i);
			// Only entries given a support by the tally in runAccumulator are written.
			if (accum.getSupport() > 0) {
				PrefRow row = rowSet.getRow(i);
				// Fields are added in the order item_id_1, item_id_2, shared_count, prediction,
				// confidence, time_stamp to match the insert built in doInit.
				row.add( new PrefField( lItemID));
				row.add( new PrefField( accum.getItemID()));
				row.add( new PrefField( accum.getCount()));
				
				double d12t = accum.getSupport();
				
				// Prediction is support divided by this item's basket share, i.e. shared baskets
				// over baskets holding this item: support 0.05 with d1t 0.2 gives 0.25.
				double d1t = (double) it.getTotalBaskets() / getTotalBaskets();								

				d12t /= d1t;
				row.add( new PrefField( (float)(d12t)));
				row.add( new PrefField( accum.getConfidence()));
				// The time stamp is seconds since the epoch.
				row.add( new PrefField( System.currentTimeMillis()/(long)1000));
				lRows++;
			}
		}
		
		// A summary row pairing the item with itself, its basket count, prediction 0 and
		// confidence 1 is added only when at least one related row exists, and the whole batch is
		// inserted in one updateFields call.
		if (lRows != 0) {
			PrefRow row = rowSet.getRow( lRows);
			row.add( new PrefField( lItemID));
			row.add( new PrefField( lItemID));
			row.add( new PrefField( it.getTotalBaskets()));
			row.add( new PrefField( (float)(0)));
			row.add( new PrefField( (float)(1)));
			row.add( new PrefField( System.currentTimeMillis()/(long)1000));
			getDB().updateFields( m_strMBAInsert, rowSet);
		}
	}
}
