/*
 * Builds the ordered list of tables and views to move from a source database to a target database.
 * getSortedTables reads the target's tables and views and the source's table names. It orders the
 * target tables with DatabaseHelper.sortTables under the given filter and keeps those whose name
 * matches a source table or a target view, ignoring case. It then appends the target views that
 * match a source table. Two public lists of Table objects hold exclusions and inclusions, which
 * the add and delete methods edit by name.
 */
package com.ibm.wps.config.db.util;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.Table;
import com.ibm.wps.config.db.transfer.TableFilter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Determines the ordered list of tables and views to be processed between a
 * source and a target database.
 */
public class TableResolver {
	public static Logger log = LogContainer.getLogger(TableResolver.class);
	public LinkedList excludedTables = new LinkedList();
	public LinkedList includedTables = new LinkedList();
	
	/**
	 * Any exception raised while reading metadata or sorting is logged at SEVERE and rethrown
	 * wrapped in DatabaseTransferException, so callers handle one checked type. The result holds
	 * the sorted tables first, followed by the matching views.
	 */
	public List getSortedTables( Database sourceDatabase, Database targetDatabase, TableFilter tf ) throws DatabaseTransferException {
		List tablesToReturn = new LinkedList();
		try {
			log.fine( "Source schema is set to: " + sourceDatabase.getDbSchema().getName() );
			Set targetTables = new TreeSet();
			List sourceTables = new LinkedList();
			List targetViews = new LinkedList();
			targetTables = targetDatabase.getTables( targetDatabase.getDbSchema() );
			log.fine("target tables size: " + targetTables.size() );
			sourceTables = sourceDatabase.getTablesList( sourceDatabase.getDbSchema() );
			log.fine("source tables size: " + sourceTables.size() );
			// view information is always taken from the target system
			targetViews = targetDatabase.getViewList( targetDatabase.getDbSchema() );
			log.fine("target views size: " + targetViews.size() );
			log.finest("target views: " + targetViews );
			List sortedTables = new LinkedList();
			// Ordering and filtering apply only to the target's tables; views are handled
			// separately below and are never passed through tf.
			sortedTables = DatabaseHelper.sortTables( targetDatabase, targetTables, targetDatabase.getDbSchema(), tf);
			log.fine( "tables to return size: " + tablesToReturn.size() );
			Iterator sortedIter = sortedTables.iterator();
			String sourceTableName = "";
			while( sortedIter.hasNext() ){
				Table sortedTable = (Table)sortedIter.next();
				log.finest( "Check compatibility with table: " + sortedTable.getTargetName() );
				//keep only target tables that exist in the source tables or the target views
				if( DatabaseHelper.indexOfIgnoreCase( sourceTables, sortedTable.getTargetName() ) >= 0 || 
					DatabaseHelper.indexOfIgnoreCase( targetViews, sortedTable.getTargetName() ) >= 0 ){
					// The source's spelling of the name is kept so later reads use the source's
					// case; for example, target EMP matching source emp gets source name emp. A
					// match found only among the views falls back to the target name.
					int sourceIndex = DatabaseHelper.indexOfIgnoreCase( sourceTables, sortedTable.getTargetName() );
					sourceTableName = sourceIndex >= 0 ? (String)sourceTables.get( sourceIndex ) : sortedTable.getTargetName();
					sortedTable.setSourceName( sourceTableName );
					tablesToReturn.add( sortedTable );						
					log.finest("ADDING: " + sortedTable.getSourceName() + " || " + sortedTable.getTargetName() + " to execute list" );						
				} else {
					log.finest("Table -{" + sortedTable.getTargetName() + "}- excluded");	
				}
				sourceTableName = "";
			}
			
			//Add the target views that also exist in the source tables.
			log.finest("Processing Views");			
			Iterator viewIter = targetViews.iterator();
			while( viewIter.hasNext() ){
				String curView = (String)viewIter.next();
				if( DatabaseHelper.indexOfIgnoreCase( sourceTables, curView ) >= 0 ){
					sourceTableName = (String)sourceTables.get( DatabaseHelper.indexOfIgnoreCase( sourceTables, curView ) );	
					// Each view gets a new Table built from the source spelling of its name,
					// rather than an entry from the sorted list.
					Table viewTable = new Table( sourceTableName ); 
					tablesToReturn.add( viewTable );						
					log.finest("ADDING VIEW: " + viewTable.getSourceName() + " || " + viewTable.getTargetName() + " to execute list" );
				}				
			}						
			log.finest("Processing Views finished");
			log.fine( "tables to return size: " + tablesToReturn.size() );
			return tablesToReturn;
		} catch (Exception ex ) {
			log.log( Level.SEVERE, "error.sorting.tables", ex );
			throw new DatabaseTransferException( ex );
		}		
	}
	
	public void addTableToExclude( Table t ){
		this.excludedTables.add( t );
	}
	
	public void addTableToInclude( Table t ){
		this.includedTables.add( t );
	}	
	
	/**
	 * Removes every excluded table whose target name equals tableName, ignoring case. The
	 * iterator's own remove is used so the list can change during the walk.
	 */
	public void deleteFromTablesToExclude( String tableName ){
		
		Iterator iter = this.excludedTables.iterator();
		while( iter.hasNext() ){
			Table curTable = (Table)iter.next();
			if( curTable.getTargetName().equalsIgnoreCase( tableName ) ){
				iter.remove();
			}
		}
	}
	
	/**
	 * Works like deleteFromTablesToExclude, but on the include list, removing all case-insensitive
	 * matches on the target name.
	 */
	public void deleteFromTablesToInclude( String tableName ){
		Iterator iter = this.includedTables.iterator();
		while( iter.hasNext() ){
			Table curTable = (Table)iter.next();
			if( curTable.getTargetName().equalsIgnoreCase( tableName ) ){
				iter.remove();
			}
		}
	}	
}
