package com.ibm.wcp.runtime.feedback.lm;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngine;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorSetInfo;
import com.ibm.wcp.runtime.feedback.lm.tools.sifter.SifterSlave;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Command-line driver that checks the sifter configuration for each engine instance and then runs
 * SifterSlave once.
 */
public class SifterTester 
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	
   public static void main( String[] args )
   {
      //
      // get a reference to the db
      //
      PrefDB db = PrefDB.getDB();

      List        engineList = new ArrayList();
      Properties  props      = new Properties();
      
      // Passed through to SifterSlave unchanged.
      props.setProperty( "verbose", "true" );

      //
      // check users
      //
      if ( db.getNumUserIDs() <= 0 )
      {
         System.out.println( "No users to sift : bailing out" );
         return;
      }
      
      //
      // check items
      //
      if ( db.getNumItemIDs() <= 0 )
      {
         System.out.println( "No items in the table : bailing out" );
         return;
      }
      
      // Expected to be a comma-separated list of engine instance names.
      String sifterSource = db.getStringConfigValue( "db.applic.sifter.source" );

      //
      // get the source to sift from
      //
      if ( null == sifterSource )
      {
         System.out.println( "sifter.source not specifed, nothing to sift : bailing out" );
         return;
      }
      System.out.println( "Found source " + sifterSource );

      //
      // now tokenize to figure it out
      //
      StringTokenizer st = new StringTokenizer( sifterSource, "," );
      ArrayList       instGrp = new ArrayList();
      
      // One bad instance ends the whole run rather than being skipped. The sifter therefore only
      // starts when every listed instance passes every check.
      while (st.hasMoreTokens() )
      {
         // Tokens are trimmed so that "a, b" works. StringTokenizer skips the empty slot between
         // two adjacent commas.
         String thisInst = st.nextToken().trim();

         //
         // is this a valid engine ?
         //
         PrefEngine pEngine = db.getEngine( thisInst );
         // Checks run in order: the engine exists, it has a mentor set, and it has at least one of
         // a transaction family or a rating set.
         if( null == pEngine )
         {
            System.out.println( thisInst + " - Invalid engine instance : bailing out" );
            return;
         }
         
         
         //
         // is there a mentor set associated ? we can't sift without mentorSet
         //
         if( -1 == pEngine.getMentorSetID() )
         {
             System.out.println( thisInst + " : Not a valid mentor group : bailing out" );
             return;
         }
         
         //
         // do we have a rating or transaction family
         //
         if( ( -1 == pEngine.getTransactionFamilyID() ) && ( -1 == pEngine.getRatingSetID() ) )
         {
            System.out.println( thisInst + " : Not a valid rating or transaction family : bailing out" );
            return; 
         }
         
         
         //
         // ok get the mentor set information
         //
         PrefMentorSetInfo  setInfo = db.getMentorSetMgr().getInfo( pEngine.getMentorSetID() );
         
         //
         // make sure we have a pool in each
         //
         String     fromPri = setInfo.getStringAttr( "sift_pri" );
         // Only the presence of sift_pri is required here.
         if( null == fromPri )
         {
            System.out.println( setInfo.getName() + ".sift_pri config value not set : bailing out" );
            return;
         }

         //
         // make sure we have a table from which to get lists
         //
         String mentorPool = setInfo.getStringAttr( "mentor_pool.table" );
         if( null == mentorPool )
         {
            System.out.println( setInfo.getName() + ".mentor_pool.table config value not set : bailing out" );
            return;
         }
         
         //
         // normalize the from pri
         //
         fromPri = fromPri.toLowerCase( Locale.ENGLISH );

         //
         // remember this instance for sifting
         //
         instGrp.add( thisInst );
      }
      
      //
      // see if we got anything 
      // 
      if ( 0 == instGrp.size() )
      {
         // Reached only when the list yields no tokens, such as ",,", because every rejected token
         // has already returned.
         System.out.println( "sifter.source has no valid engine instances to sift : bailing out" );
         return;
      }
      
		//
		// initialize the sifter
		// 
		SifterSlave  sifter = new SifterSlave( db, instGrp, props );
		// run() is called directly rather than through Thread.start, so main does not return until
		// it finishes.
		sifter.run();
     
   }

}
