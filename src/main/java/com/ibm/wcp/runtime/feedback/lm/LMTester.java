/*
 * Runs a series of PrefDB queries against several lps_ tables from a command-line main and prints
 * each outcome to standard output. It takes the shared database handle from PrefDB.getDB, then
 * calls single-field lookups, multi-row getFields queries, min/max/count aggregates and finally a
 * parameterised update. One PrefField and one PrefRowSet serve as output holders across calls, so
 * each print shows what the preceding call left in them.
 */
package com.ibm.wcp.runtime.feedback.lm;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;

import java.sql.Timestamp;
import java.util.Iterator;

public class LMTester {

   private static final String COPYRIGHT        = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	
  

   public static void main(String[] args) {

     // Room for ten column names, though only the first three slots are filled before the first
     // getFields call.
     String fields[] = new String[ 10 ];
     String field;
     String table;
     String where;
     // These holders are passed into PrefDB calls to be filled and are reused by later calls
     // rather than recreated.
     PrefField prefField = new PrefField();
     PrefRow prefRow = new PrefRow();
     PrefRowSet prefRowSet = new PrefRowSet();

     System.out.println( "Hello" );

     PrefDB dataSource = PrefDB.getDB();
     
     table = "lps_user_rating";
     field = "user_id, item_id";
     where = "item_id = 4113";

     // getField returns success as a boolean and writes the value into prefField; this call names
     // two columns in one comma-separated string.
     boolean result = dataSource.getField( table, field, where, prefField );
     System.out.println( "Called getField with multiple columns, result: " + result + " value: " + prefField );

     // Same table and where clause with one column, so the two printed values can be compared.
     field = "user_id";

     result = dataSource.getField( table, field, where, prefField );
     System.out.println( "Called getField with single column, result: " + result + " value: " + prefField );

     // An empty where string gives an unfiltered query of the genre table.
     table = "lps_genre_data";
     where = "";

     fields[ 0 ] = "genre_id";
     fields[ 1 ] = "label";
     fields[ 2 ] = "image";

     // fieldCount and maxRows are passed apart from the fields array, so the array length does not
     // set the count.
     int fieldCount = 8;
     int maxRows = 10;

     result = dataSource.getFields( table, where, fields, fieldCount, prefRowSet, maxRows );

     System.out.println( "called getFields with 10 max rows, result:" + result + " got back " + prefRowSet.getSize() );

     // Rows come back through a raw Iterator and are cast to PrefRow; each field prints by
     // position as index: value.
     Iterator iter = prefRowSet.getRows();

     while ( iter.hasNext() )
     {
        prefRow = (PrefRow)iter.next();
        
        for ( int count = 0; count < prefRow.getSize(); count++ )
        {
           System.out.print( count + ": " + prefRow.getField( count ) + " " );
        }
        
        System.out.println();
     }

     // Same query with maxRows -1 instead of 10, reusing prefRowSet.
     result = dataSource.getFields( table, where, fields, fieldCount, prefRowSet, -1 );

     System.out.println( "called getFields with -1 max rows, result:" + result + " got back " + prefRowSet.getSize() );

     iter = prefRowSet.getRows();

     while ( iter.hasNext() )
     {
        prefRow = (PrefRow)iter.next();
        
        for ( int count = 0; count < prefRow.getSize(); count++ )
        {
           System.out.print( count + ": " + prefRow.getField( count ) + " " );
        }
        
        System.out.println();
     }

     table = "lps_user_data";
     // The first slot becomes '*' and fieldCount drops to 1 for the user 76 query.
     fields[ 0 ] = "*";
     where = "user_id = 76";
     fieldCount = 1;

     result = dataSource.getFields( table, where, fields, fieldCount, prefRowSet, -1 );

     System.out.println( "called getFields with -1 max rows and where clause, result:" + result + " got back " + prefRowSet.getSize() );

     iter = prefRowSet.getRows();

     while ( iter.hasNext() )
     {
        prefRow = (PrefRow)iter.next();
        
        for ( int count = 0; count < prefRow.getSize(); count++ )
        {
           System.out.print( count + ": " + prefRow.getField( count ) + " " );
        }
        
        System.out.println();
     }

     table = "lps_item_data";
     field = "year";
     where = "";

     Integer iTemp;

     // Minimum and maximum of year come back as Integer values, not through the boolean result.
     iTemp = dataSource.getMinFieldInt( table, field, where );
     System.out.println( "got minimum from lps_item_data result: " + result + " value " + iTemp );

     iTemp = dataSource.getMaxFieldInt( table, field, where );
     System.out.println( "got max from lps_item_data result: " + result + " value " + iTemp );

     table = "lps_trx_mentor";

     // getNumRows takes the where string first and the table second, the reverse of the other
     // calls.
     iTemp = dataSource.getNumRows( where, table );
     System.out.println( "got count from lps_trx_mentor result: " + result + " value " + iTemp );

     // The three placeholders are bound in row order: the current timestamp, then num_item 24,
     // then user_id 321.
     String strSQL1 = "update lps_user_data set time_stamp =  ?, num_item =  ? where  user_id = ?";
     PrefRow row1 = new PrefRow();

     PrefField fld1 = new PrefField( new Timestamp( System.currentTimeMillis() ));
     row1.add(fld1);
     // The (long) casts pass 24 and 321 as long values to the PrefField constructor.
     fld1 = new PrefField( (long) 24 );
     row1.add(fld1);
     fld1 = new PrefField( (long) 321 );
     row1.add(fld1);
     dataSource.updateFields(strSQL1, row1 );

  }
}
