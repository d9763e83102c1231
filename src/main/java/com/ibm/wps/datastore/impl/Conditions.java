/*
 * Builds SQL predicate text with '?' placeholders and binds the matching values, through static
 * factories that return Condition objects. Each condition writes its text with getConditionClause
 * or getWhereClause, and fillCondition then binds values from a given index in the order the
 * placeholders appear, so text and binding must change together. Conditions over OID collections
 * split them into chunks sized from a limit of 262 parameters; the chunk state (position, count
 * and a shared iterator) is advanced by nextClause, and each chunk needs its own statement.
 * Recursive parent conditions either collect all descendants in prepare with repeated
 * level-by-level queries or, under DBMS code 1002, use a START WITH ... CONNECT BY subquery.
 * Virtual-portal scoping adds BETWEEN ranges on an OID column, one pair of bounds per VPID.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.IDFactory;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.StringUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class Conditions {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
		+ "by GSA ADP Schedule Contract with Example Corp.";
//------------------------------------
	private final static Logger logger = LogManager.getLogManager().getLogger(Conditions.class);
	/**
	 * Child-to-parent column used by the recursive parent factories; Recursive2ParentsCondition
	 * writes the same name as fixed text in its child query.
	 */
	private static final String PARENT_COLUMN_NAME = "PARENT_OID";
//------------------------------------
	private static class MultipleOIDsCondition extends Condition {
		static private final Logger logger = LogManager.getLogManager().getLogger(MultipleOIDsCondition.class);
		/**
		 * Chunked 'column IN (...)' condition. Rejects a null or empty collection, builds the text
		 * '(column IN (' + placeholders + '))', and sizes the first chunk through initOIDs. For
		 * 600 OIDs and a limit of 262 the chunks hold 262, 262 and 76 placeholders.
		 */
		public MultipleOIDsCondition(String column, Collection oIDs, int aMaxAmountOfParamsPerStmt, String oidColumn, ObjectIDImpl vpOID) {
			if (oIDs == null || oIDs.size() == 0) {
				throw new IllegalArgumentException("OIDs must not be empty or null!");				
			}
			this.maxAmountOfParamsPerStmt = aMaxAmountOfParamsPerStmt;
			this.oidColumn = oidColumn;
			this.vpOID = vpOID;
			StringBuffer buffer = new StringBuffer(32);
			buffer.append("(");
			buffer.append(column);
			buffer.append(" IN (");
			setConditionClause(buffer.toString(), "))");
			initOIDs(oIDs);
		}
		/**
		 * For subclasses that write their own text: they must call setConditionClause (or override
		 * getConditionClause) and initOIDs themselves; until initOIDs runs, oIDs is null and count
		 * is 0.
		 */
		protected MultipleOIDsCondition(int aMaxAmountOfParamsPerStmt) {
			this.maxAmountOfParamsPerStmt = aMaxAmountOfParamsPerStmt;
			this.oidColumn = null;
			this.vpOID = null;
		}
		protected void setConditionClause(String aConditionClausePrefix, String aConditionClauseSuffix) {
			this.conditionClausePrefix = aConditionClausePrefix;
			this.conditionClauseSuffix = aConditionClauseSuffix;			
		}
		/**
		 * Resets chunking to the start: position 0 and count = min(size, limit), e.g. 100 OIDs
		 * under a limit of 262 give one chunk of 100. iterator is left as it is, so fillCondition
		 * starts a fresh iteration only if none was started before.
		 */
		protected void initOIDs(Collection oIDs) {
			this.oIDs = oIDs;
			this.position = 0;
			if (oIDs.size() > maxAmountOfParamsPerStmt) {
				this.count = maxAmountOfParamsPerStmt;
			} else {
				this.count = oIDs.size();
			}
			// At logging level 112 the whole OID list is rendered with a separate iterator, so the
			// one used by fillCondition is not advanced.
			if (logger.isLogging(112)) {
				StringBuffer buffer = new StringBuffer();
				Iterator tempIterator = oIDs.iterator();
				buffer.append("oIDs = [");
				for (int i=0;i < oIDs.size();i++) {
					if (i > 0) {
						buffer.append(", ");
					}
					buffer.append(tempIterator.next());
				}
				buffer.append("]");
				logger.text(112, "initOIDs", buffer.toString() + ", oIDs.size()=" + oIDs.size() + ", position=" + position + ", count=" + count);	
			}
		}
		public StringBuffer getConditionClause(StringBuffer buffer) {
			if (logger.isLogging(112)) {
				logger.text(112, "createConditionClause", "Creating clause for position=" + position + ", count=" + count + "!");	
			}
			// count is 0 after nextClause has run past the last chunk, or before initOIDs; an
			// empty 'IN ()' list is invalid SQL, so a never-true predicate is written and no
			// parameters are expected for it.
			if (count == 0) {
				// nothing to select, avoid constructing a wrong query
				if (logger.isLogging(112)) {
					logger.text(112, "createConditionClause", "Nothing to select... returning '(0=1)' instead!");	
				}
				if (buffer == null) {
					buffer = new StringBuffer(7);
				}
				buffer.append("(0 = 1)");
			} else {
				if (buffer == null) {				
					buffer = new StringBuffer(this.conditionClausePrefix.length() + Constants.MAX_PARAMETERS_LIST.length() + this.conditionClauseSuffix.length());
				}
				buffer.append(this.conditionClausePrefix);
				// A full chunk of 262 appends the prepared Constants.MAX_PARAMETERS_LIST in place
				// of the loop; any other count builds the list in the loop, e.g. '?, ?, ?' for a
				// count of 3.
				if (count == 262) {
					buffer.append(Constants.MAX_PARAMETERS_LIST);					
				} else {
					for (int i=0;i < count;i++) {
						if (i > 0) {
							buffer.append(", ");
						}
						buffer.append("?");
					}
				}
				buffer.append(this.conditionClauseSuffix);
			}
			return buffer;
		}
		/**
		 * Binds the current chunk's OIDs at offset .. offset+count-1. The iterator is created on
		 * the first call and kept, so each call consumes the next count OIDs: call it once per
		 * chunk, after the chunk's clause and before nextClause, or the bound OIDs no longer match
		 * the chunk described by position.
		 */
		public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
			if (logger.isLogging(112)) {
				logger.text(112, "fillCondition", "Filling clause for position=" + position + ", count=" + count + "!");	
			}
			if (iterator == null) {
				// save this for successive calls
				iterator = oIDs.iterator();				
			}
			for (int i=0;i < count;i++) {
				Mapping.writeObjectID(stmt, offset + i, (ObjectIDImpl) iterator.next());
			}
		}
		/**
		 * Advances to the next chunk. With 600 OIDs and a limit of 262: from position 0 it moves
		 * to 262 with count 262, then to 524 with count 76 (600 - 524), and the next call finds
		 * 524 + 262 >= 600, sets count 0 and returns false.
		 */
		public boolean nextClause() {
			if (logger.isLogging(112)) {
				logger.text(112, "nextClause", "position=" + position + ", count=" + count + ", oIDs.size()=" + oIDs.size() + "!");	
			}
			// Also taken when the current chunk already reaches the end; position is pinned to the
			// size and count to 0, so a later fill binds nothing and the clause becomes '(0 = 1)'.
			if (position + maxAmountOfParamsPerStmt >= oIDs.size()) {
				// make sure we don't fill any parameters...
				position = oIDs.size();
				count = 0;
				// no more chunk
				if (logger.isLogging(112)) {
					logger.text(112, "nextClause", "No further clauses!");	
				}
				return false;
			} else {
				position = position + maxAmountOfParamsPerStmt;
				if (position + maxAmountOfParamsPerStmt > oIDs.size()) {
					count = oIDs.size() - position;
				} else {
					count = maxAmountOfParamsPerStmt;					
				}
				if (logger.isLogging(112)) {
					logger.text(112, "nextClause", "New clause is position=" + position + ", count=" + count + "!");	
				}
				// another clause is prepared...
				return true;
			}
		}
		// members used to transport information
		protected Collection oIDs;
		/**
		 * Index in oIDs of the first OID of the current chunk.
		 */
		protected int position;
		/**
		 * Number of OIDs in the current chunk; 0 once all chunks are used up.
		 */
		protected int count;
		/**
		 * Upper bound of OIDs per chunk; subclasses that bind more than one value per OID pass a
		 * reduced value.
		 */
		protected int maxAmountOfParamsPerStmt;
		// utilities
		protected Iterator iterator = null;
		/**
		 * Text written before and after the placeholder list; subclasses edit these after the
		 * super constructor to add predicates or ordering.
		 */
		protected String conditionClausePrefix;
		protected String conditionClauseSuffix;
		protected final String oidColumn;
		protected final ObjectIDImpl vpOID;
	}
//------------------------------------
	private static class OrderedMultipleOIDsCondition extends MultipleOIDsCondition {
		static private final Logger logger = LogManager.getLogManager().getLogger(MultipleOIDsCondition.class);
		/**
		 * Replaces the suffix so each chunk reads '(column IN (?, ...)) ORDER BY orderColumn';
		 * with several chunks the ordering holds only within each chunk's statement.
		 */
		public OrderedMultipleOIDsCondition(String column, Collection oIDs, String orderColumn, int aMaxAmountOfParamsPerStmt) {
			super(column, oIDs, aMaxAmountOfParamsPerStmt, null, null);
			this.conditionClauseSuffix = ")) ORDER BY " + orderColumn;
		}
	}
//------------------------------------
	private static class MultipleOIDsCustomCondition extends MultipleOIDsCondition {
		static private final Logger logger = LogManager.getLogManager().getLogger(MultipleOIDsCondition.class);
		/**
		 * Puts a caller-given predicate ahead of the IN list: '(customPredicate AND (column IN (?,
		 * ...)))'. Only the OIDs are bound, so customPredicate must carry no placeholders of its
		 * own.
		 */
		public MultipleOIDsCustomCondition(String column, Collection oIDs, String customPredicate, int aMaxAmountOfParamsPerStmt) {
			super(column, oIDs, aMaxAmountOfParamsPerStmt, null, null);
			// add this custom predicate to the condition...
			this.conditionClausePrefix = "(" + customPredicate + " AND " + this.conditionClausePrefix;
			this.conditionClauseSuffix = this.conditionClauseSuffix + ")";			
		}
		/**
		 * Produces '(column IN (?, ...) AND customPredicate )'; customPredicate has to hold one
		 * placeholder, which fillCondition binds with customIntValue right after the chunk's OIDs.
		 */
		public MultipleOIDsCustomCondition(String column, Collection oIDs, String customPredicate, int customIntValue, int aMaxAmountOfParamsPerStmt) {
			super(column, oIDs, aMaxAmountOfParamsPerStmt, null, null);
			// add this custom predicate to the condition...
			this.conditionClauseSuffix = ") AND " + customPredicate + " )";
			this.customIntValue = new Integer(customIntValue);
		}
		/**
		 * Produces '(oidColumn IN (?, ...) AND customColumn = ? )' with customValue bound after
		 * the OIDs; a null customValue is still bound, because fillCondition selects this branch
		 * by customColumn.
		 */
		public MultipleOIDsCustomCondition(String oidColumn, Collection oIDs, String customColumn, String customValue, int aMaxAmountOfParamsPerStmt) {
			super(oidColumn, oIDs, aMaxAmountOfParamsPerStmt, null, null);
			// add this custom predicate to the condition...
			this.conditionClauseSuffix = ") AND " + customColumn + " = ? )";
			this.customValue = customValue;
			this.customColumn = customColumn;			
		}
		/**
		 * Same shape as the string variant, but the trailing placeholder takes singleOID.
		 */
		public MultipleOIDsCustomCondition(String oidColumn, Collection oIDs, String customColumn, ObjectID singleOID, int aMaxAmountOfParamsPerStmt) {
			super(oidColumn, oIDs, aMaxAmountOfParamsPerStmt, null, null);
			// add this custom predicate to the condition...
			this.conditionClauseSuffix = ") AND " + customColumn + " = ? )";
			this.singleOID = singleOID;			
		}
		/**
		 * customCondition follows ') AND ' verbatim, so that text has to close the parenthesis
		 * opened by the prefix and hold the single placeholder filled with singleOID.
		 */
		public MultipleOIDsCustomCondition(String oidColumn, Collection oIDs, ObjectID singleOID, String customCondition, int aMaxAmountOfParamsPerStmt) {
			super(oidColumn, oIDs, aMaxAmountOfParamsPerStmt, null, null);
			// add this custom predicate to the condition...
			this.conditionClauseSuffix = ") AND " + customCondition;
			this.singleOID = singleOID;			
		}
		/**
		 * The extra value goes at offset + count, right after the chunk's OIDs; e.g. offset 1 and
		 * a chunk of 3 OIDs put it at index 4. Checks run in the order customColumn, int value,
		 * singleOID; with none set nothing extra is bound. Every chunk's statement repeats the
		 * suffix, so the value is bound again per chunk.
		 */
		public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
			super.fillCondition(stmt, offset);
			if (this.customColumn != null) {
				stmt.setString(offset + this.count, customValue);
			} else if (this.customIntValue != null) {
				stmt.setInt(offset + this.count, this.customIntValue.intValue());				
			} else if (this.singleOID != null) {
				Mapping.writeObjectID(stmt, offset + this.count, this.singleOID);
			}
		}
		// members used for custom predicate at end of IN statement
		private String customValue =null;
		private String customColumn = null;
		private Integer customIntValue = null;
		private ObjectID singleOID = null;
		
	}
//------------------------------------
	private static class MultipleOIDsMultipleResTypesCondition extends MultipleOIDsCondition {
		/**
		 * The chunk limit is halved (262 becomes 131 OIDs) and at most that many resource types
		 * are allowed, so OIDs plus types stay within 262 parameters. The text is 'oidColumn IN
		 * (?, ...) AND resTypeColumn IN (?, ...)' without outer parentheses, with one type
		 * placeholder per entry fixed at construction.
		 */
		public MultipleOIDsMultipleResTypesCondition(String oidColumn, String resTypeColumn, Collection oIDs, Collection resTypes,int aMaxAmountOfParamsPerStmt) {
			// halve max params in statement to leave room for the resource type parameters
			super(aMaxAmountOfParamsPerStmt/2);
			if (resTypes != null && resTypes.size() > aMaxAmountOfParamsPerStmt/2) {
				throw new IllegalArgumentException("Size of ResourceTypes array exceeds maximum!");							
			}
			if (resTypes == null || resTypes.size() == 0) {
				throw new IllegalArgumentException("ResourceTypes must not be empty or null!");				
			}
			this.oidColumnName = oidColumn;
			this.resTypeColumnName = resTypeColumn;
			this.resTypes = resTypes;
			String pre;
			String post;
			StringBuffer buffer = new StringBuffer(32);
			buffer.append(oidColumn).append(" IN (");
			pre = buffer.toString();
			buffer = new StringBuffer(resTypes.size()*3);
			buffer.append(") AND ").append(resTypeColumn).append(" IN (");
			for (int i=0;i < resTypes.size();i++) {
				if (i > 0) {
					buffer.append(", ");
				}
				buffer.append("?");
			}
			buffer.append(")");
			post = buffer.toString();
			setConditionClause(pre, post);
			initOIDs(oIDs);
		}
		/**
		 * OIDs take offset .. offset+count-1 through the inherited fill, then each resource type
		 * follows in iteration order; e.g. offset 1, 3 OIDs and 2 types bind the types at 4 and 5.
		 * The types are bound again for every chunk.
		 */
		public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
			super.fillCondition(stmt, offset);
			int iterCounter = 0;
			ResourceType next;
			for (Iterator i = resTypes.iterator(); i.hasNext(); iterCounter++) {
				// fill in collection of respective resource types
				next = (ResourceType)i.next();
				Mapping.writeResourceType(stmt, offset + count + iterCounter, next);
			}
		}
		private String oidColumnName;
		private String resTypeColumnName;
		private Collection resTypes;
	}
//------------------------------------
	private static class OrderedColumnPatternCondition extends Condition {
		/**
		 * Case-insensitive LIKE on column with backslash as escape character, optionally
		 * restricted to the VPID ranges of vpOID on oidColumn. VPIDs are resolved once here
		 * through vpidsForVP; a null vpOID gives an empty array and no range predicate.
		 */
		public OrderedColumnPatternCondition(String column, String pattern, boolean startsWithOnly, boolean isLongStringColumn,String oidColumn,ObjectIDImpl vpOID) throws DataBackendException {
			this.column = column;
			this.pattern = pattern;
			this.startsWithOnly = startsWithOnly;
			this.isLongStringColumn = isLongStringColumn;
			this.oidColumn = oidColumn;
			this.vpOID = vpOID;
			this.lpids = vpidsForVP(vpOID);
		}
		/**
		 * Produces 'WHERE <condition> ORDER BY column'; the ORDER BY is left out only for a long
		 * string column under DBMS code 1005.
		 */
		public StringBuffer getWhereClause(StringBuffer buffer) {
			if (buffer == null) {
				buffer = new StringBuffer(96 + lpids.length*(6+oidColumn.length()+13) + column.length());
			}
			buffer.append("WHERE ");
			getConditionClause(buffer);			
			// no ORDER BY on a long string column for DBMS 1005
			if (!this.isLongStringColumn || DataStore.getDBMS() != 1005) {
				buffer.append(" ORDER BY ").append(column);
			}
			return buffer;
		}
		/**
		 * Both operands are upper-cased so matching ignores case. DBMS codes 1001 and 1005 cast
		 * both sides to VARCHAR(255), code 1006 to VARGRAPHIC(255) with CCSID 13488, and other
		 * codes compare directly. With a vpOID the text goes on with ' AND (' and the BETWEEN
		 * ranges.
		 */
		public StringBuffer getConditionClause(StringBuffer buffer) {
			if (buffer == null) {
				// try to find useful size for StringBuffer
				buffer = new StringBuffer(80 + lpids.length*(6+oidColumn.length()+13));
			}
			if (DataStore.getDBMS() == 1001 || DataStore.getDBMS() == 1005 ) {
				buffer.append("(UPPER( CAST (").append(this.column).append(" AS VARCHAR(255) )) LIKE UPPER( CAST(? AS VARCHAR(255)) ) ESCAPE '\\')");				
			} else if (DataStore.getDBMS() == 1006 ) {
				buffer.append("(UPPER( CAST (").append(this.column).append(" AS VARGRAPHIC(255) )) LIKE UPPER( CAST(? AS VARGRAPHIC(255) CCSID 13488)) ESCAPE '\\')");				
			} else {
				buffer.append("(UPPER(").append(this.column).append(") LIKE UPPER(?) ESCAPE '\\')");
			}				
			if (vpOID != null) {
				buffer.append(" AND (");
				computeVPRangeText(buffer, oidColumn, lpids);
				buffer.append(")");
			}
			return buffer;
		}
		/**
		 * Backslashes are doubled first, then '%' and '_' get a backslash; doing backslashes last
		 * would double the escapes just added. Example: pattern 50%_x becomes 50\%\_x and is bound
		 * as 50\%\_x% for startsWithOnly, otherwise as %50\%\_x%. The pattern takes offset; VPID
		 * bounds follow from offset + 1, two per VPID.
		 */
		public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
			// Escape escape chars and wild cards
			String temp;
			temp = StringUtils.replace(this.pattern, "\\", "\\\\");
			temp = StringUtils.replace(temp, "%", "\\%");
			temp = StringUtils.replace(temp, "_", "\\_");
			
			if (this.startsWithOnly) {
				// only match the beginning of string
				stmt.setString(offset, temp + "%");
			} else {
				// match anything String that contains this string
				stmt.setString(offset, "%" + temp + "%");
			}
			if (vpOID != null) {
				writeVPRanges(lpids, stmt, offset + 1);
			}				
		}
		protected final String column;
		protected final String pattern;
		protected final boolean startsWithOnly;
		protected final boolean isLongStringColumn;
		protected final String oidColumn;
		protected final ObjectIDImpl vpOID;
		/**
		 * VPIDs of vpOID, empty when vpOID is null; each one adds a BETWEEN pair of placeholders.
		 */
		protected final int[] lpids;
	}
//------------------------------------
	private static class OrderedLocaleAndColumnPatternCondition extends OrderedColumnPatternCondition {
		/**
		 * Adds a locale test on column1 ahead of the pattern test;
		 * ResourcePersister.needsLocaleFallback decides whether rows for the language-only locale
		 * are matched as well.
		 */
		public OrderedLocaleAndColumnPatternCondition(String column1, Locale locale1, String column2, String pattern2,boolean startsWithOnly, boolean isLongStringColumn, String oidColumn, ObjectIDImpl vpOID) throws DataBackendException {
			super(column2, pattern2, startsWithOnly, isLongStringColumn, oidColumn, vpOID);
			this.column1 = column1;
			this.locale1 = locale1;
			this.localeFallback = ResourcePersister.needsLocaleFallback(locale1);
		}
		/**
		 * Writes '(column1 IN (?, ?)) AND ' when falling back, otherwise '(column1 = ?) AND ',
		 * then the pattern and range text of the superclass.
		 */
		public StringBuffer getConditionClause(StringBuffer buffer) {
			if (buffer == null) {
				buffer = new StringBuffer(91 + this.column1.length()+lpids.length*(6+oidColumn.length()+13));
			}
			buffer.append("(").append(this.column1);
			if (this.localeFallback) {
				buffer.append(" IN (?, ?)) AND ");				
			} else {
				buffer.append(" = ?) AND ");
			}
			return super.getConditionClause(buffer);
		}
		/**
		 * Binding mirrors the text: with fallback a Locale of the language alone (de for de_DE)
		 * and then locale1, otherwise only locale1; the pattern and ranges follow at the advanced
		 * offset. E.g. offset 1 with fallback: locales at 1 and 2, pattern at 3.
		 */
		public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
			// 	fill in locale to select by
			if (this.localeFallback) {
				Mapping.writeLocale(stmt, offset++, new Locale(this.locale1.getLanguage()));										
			}
			Mapping.writeLocale(stmt, offset++, this.locale1);
			super.fillCondition(stmt, offset);
		}
		protected final String column1;
		protected final Locale locale1;
		protected final boolean localeFallback;
	}
//------------------------------------
	private static class JointTypedOrderedLocaleAndColumnPatternCondition extends OrderedLocaleAndColumnPatternCondition {
		/**
		 * Adds a subselect test before the locale and pattern tests: localJoinColumn must occur in
		 * remoteJoinColumn of remoteJoinTable among rows whose column1 equals type1. The
		 * superclass gets null oidColumn and vpOID, so no VP range applies. This column1 shadows
		 * the superclass field of the same name, which holds the locale column.
		 */
		public JointTypedOrderedLocaleAndColumnPatternCondition(String remoteJoinTable,String localJoinColumn,String remoteJoinColumn,
					String column1, ResourceType type1,String column2, Locale locale2, String column3, String pattern3, boolean startsWithOnly,boolean isLongStringColumn) throws DataBackendException {
			super(column2, locale2, column3, pattern3, startsWithOnly, isLongStringColumn, null, null);
			this.remoteJoinTable = remoteJoinTable;
			this.localJoinColumn = localJoinColumn;
			this.remoteJoinColumn = remoteJoinColumn; 
			this.column1 = column1;
			this.type1 = type1;
		}
		/**
		 * Text is '(localJoinColumn IN (SELECT remoteJoinColumn FROM remoteJoinTable WHERE
		 * (column1 = ?))) AND ' followed by the locale and pattern text.
		 */
		public StringBuffer getConditionClause(StringBuffer buffer) {
			if (buffer == null) {
				buffer = new StringBuffer(130 + localJoinColumn.length()+remoteJoinColumn.length()+2*column1.length()+lpids.length*(6+oidColumn.length()+13));
			}
			buffer.append("(");
			buffer.append(localJoinColumn).append(" IN (SELECT ").append(remoteJoinColumn);
			buffer.append(" FROM ").append(remoteJoinTable);
			buffer.append(" WHERE (").append(column1).append(" = ?))) AND ");
			return super.getConditionClause(buffer);
		}
		/**
		 * type1 takes offset; the locale values and the pattern follow from offset + 1.
		 */
		public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
			// fill resource type to select by
			Mapping.writeResourceType(stmt, offset++, type1);
			super.fillCondition(stmt, offset++);
		}
		protected final String remoteJoinTable;
		protected final String localJoinColumn;
		protected final String remoteJoinColumn;
		protected final String column1;
		protected final ResourceType type1;
	}
//------------------------------------
	private static class OrderedResourceTypeAndColumnPatternCondition extends OrderedColumnPatternCondition {
		/**
		 * Pattern test preceded by '(column1 = ?) AND ' for a resource type. The long-string flag
		 * is passed as false, so getWhereClause always adds the ORDER BY.
		 */
		public OrderedResourceTypeAndColumnPatternCondition(String column1, ResourceType rt1, String column2, String pattern2,boolean startsWithOnly,String oidColumn,ObjectIDImpl vpOID) throws DataBackendException {
			super(column2, pattern2, startsWithOnly, false, oidColumn, vpOID);
			this.column1 = column1;
			this.rt1 = rt1;
		}
		public StringBuffer getConditionClause(StringBuffer buffer) {
			if (buffer == null) {
				buffer = new StringBuffer(91 + this.column1.length()+lpids.length*(6+oidColumn.length()+13));
			}
			buffer.append("(").append(this.column1).append(" = ?) AND ");
			return super.getConditionClause(buffer);
		}
		/**
		 * rt1 at offset, then the pattern and any VP ranges from offset + 1.
		 */
		public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
			// fill resource type to select by
			Mapping.writeResourceType(stmt, offset++, this.rt1);
			super.fillCondition(stmt, offset);
		}
		protected final String column1;
		protected final ResourceType rt1;
	}
//------------------------------------
	private static class OrderedResourceTypeAndColumnPatternVPOIDCondition extends OrderedResourceTypeAndColumnPatternCondition {
		/**
		 * Restricts by equality on vpOIDColumn instead of OID ranges: the superclass gets null
		 * oidColumn and vpOID and adds no BETWEEN text, while this class's own vpOID field, which
		 * shadows the superclass one, fills '(vpOIDColumn = ?)'.
		 */
		public OrderedResourceTypeAndColumnPatternVPOIDCondition(String column1, ResourceType rt1, String column2, String pattern2,boolean startsWithOnly, String vpOIDColumn, ObjectIDImpl vpOID) throws DataBackendException {
			super(column1, rt1, column2, pattern2, startsWithOnly, null, null);
			this.vpOIDColumn = vpOIDColumn;
			this.vpOID = vpOID;
		}
		public StringBuffer getConditionClause(StringBuffer buffer) {
			if (buffer == null) {
				buffer = new StringBuffer(102 + this.vpOIDColumn.length() + this.column1.length()+lpids.length*(6+oidColumn.length()+13));
			}
			buffer.append("(").append(this.vpOIDColumn).append(" = ?) AND ");
			return super.getConditionClause(buffer);
		}
		/**
		 * Binding order is vp id, resource type, pattern; from offset 1 they take 1, 2 and 3.
		 */
		public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
			// fill in vp id to select by
			ObjectIDImpl.write(this.vpOID, stmt, offset++);
			super.fillCondition(stmt, offset);
		}
		protected final String vpOIDColumn;
		protected final ObjectIDImpl vpOID;
	}	
//------------------------------------
	private static class OrderedColumnPatternVPOIDOrNotResTypeCondition extends OrderedColumnPatternCondition {
		/**
		 * Matches the pattern only among rows that belong to vpOID by vpOIDColumn or whose
		 * resource type is not in resTypes: '(vpOIDColumn = ? OR resTypeColumn NOT IN (?, ...))
		 * AND <pattern>'. The superclass receives no vpOID, so no ranges are added.
		 */
		public OrderedColumnPatternVPOIDOrNotResTypeCondition(String column, String pattern, boolean startsWithOnly, String vpOIDColumn, ObjectIDImpl vpOID, String resTypeColumn, ResourceType[] resTypes) throws DataBackendException {
			super(column, pattern, startsWithOnly, false, null, null);
			this.vpOIDColumn = vpOIDColumn;
			this.vpOID = vpOID;
			this.resTypeColumn = resTypeColumn;
			this.resTypes = resTypes;
		}
		public StringBuffer getConditionClause(StringBuffer buffer) {
			if (buffer == null) {
				buffer = new StringBuffer(105 + vpOIDColumn.length() + resTypeColumn.length() + resTypes.length*3 +lpids.length*(6+oidColumn.length()+13));
			}
			buffer.append("(").append(this.vpOIDColumn).append(" = ? OR ");
			buffer.append(resTypeColumn).append(" NOT IN (");
			createParameterList(buffer, resTypes.length); // appends "?,?,...,?" list
			buffer.append(")) AND ");
			return super.getConditionClause(buffer);
		}
		/**
		 * vp id at offset, then one index per resource type, then the pattern; with 2 types and
		 * offset 1 the pattern lands at 4.
		 */
		public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
			// fill vp id above resource types which are not affected
			ObjectIDImpl.write(this.vpOID, stmt, offset++);
			// fill in bind variable for respective resource types
			for (int i=0;i < resTypes.length;i++) {
				Mapping.writeResourceType(stmt, offset++, resTypes[i]);
			}
			super.fillCondition(stmt, offset);
		}
		protected final String vpOIDColumn;
		protected final ObjectIDImpl vpOID;
		protected final String resTypeColumn;
		protected final ResourceType[] resTypes;
	}
//------------------------------------
	private static class MultipleOIDsResTypesVPOIDCondition extends MultipleOIDsCondition {
		static private final Logger logger = LogManager.getLogManager().getLogger(MultipleOIDsResTypesVPOIDCondition.class);
		/**
		 * Matches explicit (resource type, OID) pairs, optionally within one virtual portal by
		 * vpOIDColumn. The chunk limit is halved to 131 pairs, as each pair binds two values.
		 */
		public MultipleOIDsResTypesVPOIDCondition(String oidColumn, String resTypeColumn, String vpOIDColumn, ObjectIDImpl vpOID, List oIDs,int aMaxAmountOfParamsPerStmt) {
			// halve max params in statement as each OID binds two parameters
			// (resource type and object id)
			super(aMaxAmountOfParamsPerStmt/2);
			if (oIDs == null || oIDs.size() == 0) {
				throw new IllegalArgumentException("Object ID collection must not be empty or null!");				
			}
			setConditionClause("(",")");
			this.oidColumnName = oidColumn;
			this.resTypeColumnName = resTypeColumn;
			this.vpOIDColumn = vpOIDColumn;
			this.vpOID = vpOID;
			initOIDs(oIDs);
		}		
		/**
		 * For a chunk of 2 pairs with a vpOID the text is 'vpOIDColumn=? AND ((resType=? AND
		 * oid=?) OR (resType=? AND oid=?))'; without vpOID the leading 'vpOIDColumn=? AND ' is
		 * dropped. An exhausted chunk yields '(0 = 1)'.
		 */
		public StringBuffer getConditionClause(StringBuffer buffer) {
			if (logger.isLogging(112)) {
				logger.text(112, "createConditionClause", "Creating clause for position=" + position + ", count=" + count + "!");	
			}
			if (count == 0) {
				// nothing to select, avoid constructing a wrong query
				if (logger.isLogging(112)) {
					logger.text(112, "createConditionClause", "Nothing to select... returning '(0=1)' instead!");	
				}
				if (buffer == null) {
					buffer = new StringBuffer("(0 = 1)");
				} else {
					buffer.append("(0 = 1)");
				}
			} else {
				if (buffer == null) {
					buffer = new StringBuffer(this.vpOIDColumn.length() + 9 + count * (7 + 8 + this.resTypeColumnName.length() + this.oidColumnName.length()));
				} 
				if (vpOID != null) {
					// add respective type/oid pairs for specified vp id
					buffer.append(this.vpOIDColumn).append("=").append("?");
					buffer.append(" AND (");
				} else {
					buffer.append("(");
				}
				for (int i=0;i < count;i++) {
					if (i > 0) {
						buffer.append(" OR ");
					}
					buffer.append("(");
					buffer.append(this.resTypeColumnName).append("=").append("?");
					buffer.append(" AND ");
					buffer.append(this.oidColumnName).append("=").append("?");
					buffer.append(")");
				}
				buffer.append(")");
			}
			return buffer;
		}
		/**
		 * The vp id, if any, takes offset and shifts the pairs by one; pair i then starts at
		 * offset + 2*i. With offset 1, a vpOID and 2 pairs: vp id at 1, pairs at 2-3 and 4-5. The
		 * iterator is kept across calls as in the base class, so fill once per chunk.
		 */
		public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
			if (vpOID != null) {
				// fill vp id above resource type / object id pairs
				ObjectIDImpl.write(this.vpOID, stmt, offset++);
			}
			if (iterator == null) {
				// save this for successive calls
				iterator = oIDs.iterator();				
			}	
			for (int i=0;i < count;i++) {
				Mapping.writeResourceTypeAndObjectID(stmt, offset + 2*i, (ObjectIDImpl) iterator.next());
			}
		}
		private String oidColumnName;
		private String resTypeColumnName;
		private String vpOIDColumn;
		private ObjectIDImpl vpOID;
	}
//------------------------------------
	private static class ConditionWrapper extends Condition {
		/**
		 * Surrounds another condition's text with fixed prefix and suffix strings and forwards
		 * binding, prepare and nextClause to it, so the wrapped condition's parameter indexes stay
		 * the same.
		 */
		public ConditionWrapper(Condition originalCondition, String conditionClausePrefix,String conditionClauseSuffix) {
			this.wrappedCondition = originalCondition;
			this.conditionClausePrefix = conditionClausePrefix;
			this.conditionClauseSuffix = conditionClauseSuffix;
		}
		public StringBuffer getConditionClause(StringBuffer buffer) {
			if (buffer == null) {
				buffer = new StringBuffer(300);
			}
			buffer.append(this.conditionClausePrefix);
			wrappedCondition.getConditionClause(buffer);
			buffer.append(this.conditionClauseSuffix);
			return buffer;
		}
		public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
			wrappedCondition.fillCondition(stmt, offset);
		}
		public void prepare(DataStoreContext ctx) throws SQLException {
			wrappedCondition.prepare(ctx);
		}
		public boolean nextClause() {
			return wrappedCondition.nextClause();
		}
		private Condition wrappedCondition;
		private String conditionClausePrefix;
		private String conditionClauseSuffix;
	}
//------------------------------------
	private static abstract class SimpleValueCondition extends Condition {
		/**
		 * Base for one-parameter tests '(column = ?)'; each factory subclass only binds the value
		 * at offset.
		 */
		public SimpleValueCondition(String columnName) {
			this.column = columnName;
		}
		public StringBuffer getConditionClause(StringBuffer buffer) {
			if (buffer == null) {
				buffer = new StringBuffer(6 + column.length());
			}
			buffer.append("(").append(this.column).append(" = ?)");
			return buffer;
		}
		final String column;
	}	
//------------------------------------	
	private static abstract class Simple2ValuesCondition extends SimpleValueCondition {
		/**
		 * Puts an OID test first: '(oidColumn = ?) AND (column = ?)', so the OID is bound first
		 * and the value second.
		 */
		public Simple2ValuesCondition(String columnName,String oidColumnName) {
			super(columnName);
			this.oidColumn = oidColumnName;
		}
		public StringBuffer getConditionClause(StringBuffer buffer) {
			if (buffer == null) {
				buffer = new StringBuffer(17 + this.oidColumn.length() + this.column.length());
			}
			buffer.append("(").append(this.oidColumn).append(" = ?) AND ");
			super.getConditionClause(buffer);
			return buffer;
		}
		final String oidColumn;
	}
//------------------------------------
	// base condition has always TRUE status
	private static final Condition _alwaysTrueCondition = new Condition() {
		// '(1 = 1)' lets the shared instance be combined with other clauses; it binds nothing.
		public StringBuffer getConditionClause(StringBuffer buffer) {
			if (buffer == null) {
				buffer = new StringBuffer(14);
			}
			buffer.append("(1 = 1)");
			return buffer;
		}
		// Writes nothing, so a statement built from it has no WHERE part and no filter.
		public StringBuffer getWhereClause(StringBuffer buffer) {
			if (buffer == null) {
				buffer = new StringBuffer();
			}
			return buffer;
		}
		public void fillCondition(PreparedStatement stmt, int offset) {
		}
	};
//------------------------------------
	/**
	 * The short VPIDs whose ID ranges belong to the given virtual portal: its own one; none for no
	 * portal (the conditions then span all portals).
	 */
	static int[] vpidsForVP(ObjectIDImpl vpOID) throws DataBackendException {
		if (vpOID == null)
			return new int[0];
		// One VPID per portal, taken from the portal ID descriptor of IDFactory; callers size
		// buffers and bind ranges from the array length.
		return new int[] { IDFactory.getInstance().getPortalIdDescriptor().getShortVPIDForVP(vpOID) };
	}

	/**
	 * Binds one pair of range bounds a VPID, as computeVPRangeText asks for them.
	 */
	static void writeVPRanges(int[] vpids, PreparedStatement stmt, int offset) throws SQLException {
		// Pair i is bound at offset + 2*i; e.g. two VPIDs at offset 3 use indexes 3-4 and 5-6. An
		// empty array binds nothing.
		for (int i = 0; i < vpids.length; i++) {
			ObjectIDImpl.writeVPRange(vpids[i], stmt, offset + 2 * i);
		}
	}

	/**
	 * String form of the range predicate for callers that need plain text.
	 */
	static String computeVPRangeText(String oidColumn,int[] lpids) {
		return computeVPRangeText(null, oidColumn, lpids).toString();
	}
	
	/**
	 * Builds '((oidColumn BETWEEN ? AND ?)' plus ' OR (oidColumn BETWEEN ? AND ?)' per further
	 * VPID and a closing ')'; one VPID gives '((col BETWEEN ? AND ?))'. An empty array is
	 * rejected, so each condition that calls this unconditionally needs a non-null vpOID.
	 */
	static StringBuffer computeVPRangeText(StringBuffer buffer, String oidColumn,int[] lpids) {
		if (lpids.length == 0) {
			throw new IllegalArgumentException("No LPID was found in LPID array when computing SQL predicate string"); 
		}
		if (buffer == null) {
			buffer = new StringBuffer((25+oidColumn.length())*lpids.length);
		}
		// start with lower bound predicate
		buffer.append("((").append(oidColumn).append(" BETWEEN ? AND ?)");
		for (int i=1;i < lpids.length;i++) {
			// combine with '?' placeholder for upper and lower bound
			buffer.append(" OR (").append(oidColumn).append(" BETWEEN ? AND ?)");
		}
		buffer.append(")");
		return buffer;		
	}
//------------------------------------		
	public static Condition alwaysTrueCondition() {
		// Single shared instance; it holds no state.
		return _alwaysTrueCondition;
	}
	/**
	 * '(column IS NULL)' or '(column IS NOT NULL)' depending on isNull; no parameters.
	 */
	public static Condition nullValueCondition(final String column, final boolean isNull) {
		return new Condition() {
			public StringBuffer getConditionClause(StringBuffer buffer) {
				if (buffer == null) {
					buffer = new StringBuffer(column.length()+14);
				}
				buffer.append("(").append(column).append((isNull) ? " IS NULL" : " IS NOT NULL").append(")");
				return buffer;
			}
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
			}
		};
	}

	/**
	 * String equality bound with setString at offset.
	 */
	public static Condition stringValueCondition(final String column, final String value) {
		return new SimpleValueCondition(column) {
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
				stmt.setString(offset, value);
			}
		};
	}
	/**
	 * OID first and string second, matching the '(oidColumn = ?) AND (stringColumn = ?)' order of
	 * Simple2ValuesCondition.
	 */
	public static Condition stringValueOIDCondition(final String stringColumn, final String stringValue, final String oidColumn, final ObjectIDImpl oidValue) {
		return new Simple2ValuesCondition(stringColumn,oidColumn) {
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
				Mapping.writeObjectID(stmt, offset++, oidValue);
				stmt.setString(offset++, stringValue);				
			}
		};
	}

	/**
	 * Uses the mapping's OID column for the range test.
	 */
	public static Condition stringValueVPCondition(DataStoreMapping mapping, final String column, final String value,ObjectIDImpl vpOID) throws DataBackendException {
		return stringValueVPCondition(column,value,mapping.getOIDColumn(),vpOID);		
	}
	
	/**
	 * '(column = ? AND ((oidColumn BETWEEN ? AND ?)))': the value at offset, the VPID bounds from
	 * offset + 1. vpOID is resolved when the condition is created and must not be null, or
	 * building the clause fails.
	 */
	public static Condition stringValueVPCondition(final String column, final String value,final String oidColumn,ObjectIDImpl vpOID) throws DataBackendException {
		return new Condition() {
			private final int[] lpids = vpidsForVP(vpOID);
			public StringBuffer getConditionClause(StringBuffer buffer) {
				if (buffer == null) {
					buffer = new StringBuffer(11 + column.length() + lpids.length*(6+oidColumn.length()+13));
				}
				buffer.append("(").append(column).append(" = ? AND ");
				computeVPRangeText(buffer, oidColumn, lpids);
				buffer.append(")");
				return buffer;
			}
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
				stmt.setString(offset, value);
				writeVPRanges(lpids, stmt, offset + 1);
			}
		};
	}

	/**
	 * '(stringColumn = ? AND (oidColumn = ? OR resTypeColumn NOT IN (?, ...)) )'. Binds the
	 * string, the OID, then each resource type in array order; with 2 types from offset 1 they
	 * take 1, 2, 3 and 4.
	 */
	public static Condition stringValueOIDOrNotResTypesCondition(final String stringColumn, final String stringValue, final String oidColumn, final ObjectIDImpl oidValue, final String resTypeColumn, final ResourceType[] resTypes) throws DataBackendException {
		return new Condition() {
			public StringBuffer getConditionClause(StringBuffer buffer) {
				if (buffer == null) {
					buffer = new StringBuffer(32 + stringColumn.length() + oidColumn.length() + resTypes.length*3);
				}
				buffer.append("(").append(stringColumn).append(" = ? AND (").append(oidColumn).append(" = ? OR ");
				buffer.append(resTypeColumn).append(" NOT IN (");
				createParameterList(buffer, resTypes.length); // appends "?,?,...,?" list
				buffer.append(")) )");
				return buffer;
			}
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
				stmt.setString(offset++, stringValue);
				ObjectIDImpl.write(oidValue, stmt, offset++);
				// 	fill in bind variable for respective resource types
				for (int i=0;i < resTypes.length;i++) {
					Mapping.writeResourceType(stmt, offset++, resTypes[i]);
				}				
			}
		};
	}
 	
	public static Condition intValueCondition(final String column, final int value) {
		return new SimpleValueCondition(column) {
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
				stmt.setInt(offset, value);
			}
		};
	}

	/**
	 * Like stringValueVPCondition with an int value, but the ranges go on the mapping's VP-scoping
	 * OID column, which is asked for again at each clause build.
	 */
	public static Condition intValueVPCondition(final DataStoreMapping mapping, final String column, final int value,ObjectIDImpl vpOID) throws DataBackendException {
		return new Condition() {
			private final int[] lpids = vpidsForVP(vpOID);
			public StringBuffer getConditionClause(StringBuffer buffer) {
				if (buffer == null) {
					buffer = new StringBuffer(11 + column.length() + lpids.length*(6+mapping.getVPScopingRelevantOIDColumn().length()+13));
				}
				buffer.append("(").append(column).append(" = ? AND ");
				computeVPRangeText(buffer, mapping.getVPScopingRelevantOIDColumn(), lpids);
				buffer.append(")");
				return buffer;
			}
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
				stmt.setInt(offset, value);
				writeVPRanges(lpids, stmt, offset + 1);
			}
		};
	}

	public static Condition longValueCondition(final String column, final long value) {
		return new SimpleValueCondition(column) {
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
				stmt.setLong(offset, value);
			}
		};
	}
	
	/**
	 * Boolean equality; the stored form of the value is left to DataStoreMapping.writeBoolean.
	 */
	public static Condition booleanValueCondition(final String column, final boolean value) {
		return new SimpleValueCondition(column) {
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
				DataStoreMapping.writeBoolean(stmt, offset, value);
			}
		};
	}	
	
	/**
	 * '(column = ? AND <ranges>)': the boolean at offset, VPID bounds from offset + 1; vpOID must
	 * not be null.
	 */
	public static Condition booleanValueVPCondition(final String column, final boolean value,final DataStoreMapping mapping,ObjectIDImpl vpOID) throws DataBackendException {
		return new Condition() {
			private final int[] lpids = vpidsForVP(vpOID);
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
				Mapping.writeBoolean(stmt, offset++, value);
				writeVPRanges(this.lpids,stmt, offset++);
			}

			public StringBuffer getConditionClause(StringBuffer buffer) {
				if (buffer == null) {
					buffer = new StringBuffer(11 + column.length() + lpids.length*(6+mapping.getVPScopingRelevantOIDColumn().length()+13));
				}
				buffer.append("(").append(column).append(" = ? AND ");
				computeVPRangeText(buffer, mapping.getVPScopingRelevantOIDColumn(), lpids);
				buffer.append(")");
				return buffer;
			}
		};
	}	
	public static Condition singleOIDCondition(final DataStoreMapping mapping,final ObjectID oID) {
		return singleOIDCondition(mapping.getOIDColumn(), oID);
	}
	
	/**
	 * '(oidColumn = ?)' with the OID bound by Mapping.writeObjectID.
	 */
	public static Condition singleOIDCondition(final String oidColumn,final ObjectID oID) {
		return new SimpleValueCondition(oidColumn) {
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
				Mapping.writeObjectID(stmt, offset, oID);
			}
		};
	}
	/**
	 * '(oidColumn = ? OR resTypeColumn NOT IN (?, ...))': the OID at offset, then one index per
	 * resource type.
	 */
	public static Condition singleOIDOrNotResTypesCondition(final String oidColumn,final ObjectIDImpl oID,final String resTypeColumn,final ResourceType[] resTypes) {
		return new Condition() {
			public StringBuffer getConditionClause(StringBuffer buffer) {
				if (buffer == null) {
					buffer = new StringBuffer(20 + oidColumn.length() + resTypeColumn.length() + 3*resTypes.length);
				}
				buffer.append("(").append(oidColumn).append(" = ? OR ");
				buffer.append(resTypeColumn).append(" NOT IN (");
				createParameterList(buffer, resTypes.length); // appends "?,?,...,?" list
				buffer.append("))");
				return buffer;
			}
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
				// fill in respective object id above resource types which are not affected
				Mapping.writeObjectID(stmt, offset++, oID);
				// fill in bind variable for respective resource types
				for (int i=0;i < resTypes.length;i++) {
					Mapping.writeResourceType(stmt, offset++, resTypes[i]);
				}
			}
		};
	}
	/**
	 * Only the VPID range test inside an extra pair of parentheses; binds two values per VPID from
	 * offset.
	 */
	public static Condition vpCondition(final DataStoreMapping mapping, final ObjectIDImpl vpOID) throws DataBackendException {
		return new Condition() {
			private final int[] lpids = vpidsForVP(vpOID);
			public StringBuffer getConditionClause(StringBuffer buffer) {
				if (buffer == null) {
					buffer = new StringBuffer(2 + lpids.length*(6+mapping.getVPScopingRelevantOIDColumn().length()+13));
				}
				buffer.append("(");
				computeVPRangeText(buffer, mapping.getVPScopingRelevantOIDColumn(), lpids);
				buffer.append(")");
				return buffer;
			}			
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
				writeVPRanges(this.lpids,stmt, offset);				
			}
		};
	}	

	/**
	 * Each factory here that builds a chunked OID condition passes a limit of 262 parameters per
	 * statement.
	 */
	public static Condition multipleOIDsCondition(DataStoreMapping mapping,Collection oIDs) {
		return new MultipleOIDsCondition(mapping.getOIDColumn(), oIDs, 262, null, null);
	}	

	public static Condition multipleOIDsResTypesVPOIDCondition(String oidColumn,String resTypeColumn,String vpOIDColumn,ObjectIDImpl vpOID,List oIDs) {
		return new MultipleOIDsResTypesVPOIDCondition(oidColumn,resTypeColumn,vpOIDColumn,vpOID,oIDs, 262);		
	}
	
	public static Condition multipleOIDsMultipleResTypesCondition(String oidColumn,String resTypeColumn,Collection oIDs,Collection resTypes) {
		return new MultipleOIDsMultipleResTypesCondition(oidColumn, resTypeColumn, oIDs, resTypes, 262);		
	}
	
	/**
	 * '((oidColumn = ?) AND (modifiedColumn = ?))' with the OID and then the long value; it
	 * matches a row only while its modified column still holds that value.
	 */
	public static Condition singleOIDNotModifiedCondition(final DataStoreMapping mapping, final ObjectIDImpl oID,final long modified) {
		return new Condition() {
			public StringBuffer getConditionClause(StringBuffer buffer) {
				if (buffer == null) {
					buffer = new StringBuffer(20 + mapping.getOIDColumn().length() + mapping.getModifiedColumn().length());
				}
				buffer.append("((").append(mapping.getOIDColumn()).append(" = ?) AND (");
				buffer.append(mapping.getModifiedColumn()).append(" = ?))");
				return buffer;
			}
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
				Mapping.writeObjectID(stmt, offset++, oID);
				stmt.setLong(offset++, modified);
			}
		};
	}
	
	public static Condition orderedMultipleOIDsCondition(String oidColumn,Collection oIDs, String orderColumn) {
		return new OrderedMultipleOIDsCondition(oidColumn, oIDs, orderColumn, 262);
	}

	/**
	 * The predicate text is added as is and none of its values are bound.
	 */
	public static Condition multipleOIDsCustomCondition(String oidColumn,Collection oIDs, String customPredicate) {
		return new MultipleOIDsCustomCondition(oidColumn,oIDs, customPredicate,262);
	}

	public static Condition multipleOIDsCustomCondition(String oidColumn,Collection oIDs, String customColumn, String customValue) {
		return new MultipleOIDsCustomCondition(oidColumn,oIDs, customColumn, customValue, 262);
	}

	/**
	 * customPredicate must hold the one placeholder that takes customIntValue.
	 */
	public static Condition multipleOIDsCustomCondition(String oidColumn,Collection oIDs, String customPredicate, int customIntValue) {
		return new MultipleOIDsCustomCondition(oidColumn,oIDs, customPredicate, customIntValue, 262);
	}
	
	/**
	 * The single OID is compared by equality on singelOIDColumn after the IN list.
	 */
	public static Condition multipleOIDsSingleOIDCondition(String oidsColumn,Collection oIDs, String singelOIDColumn, ObjectID oID) {
		return new MultipleOIDsCustomCondition(oidsColumn,oIDs, singelOIDColumn, oID, 262);		
	}
	
	/**
	 * additionalCondition carries the placeholder for oID and closes the clause.
	 */
	public static Condition multipleOIDsSingleArbitraryOIDCondition(String oidsColumn,Collection oIDs, String additionalCondition, ObjectID oID) {
		return new MultipleOIDsCustomCondition(oidsColumn,oIDs,oID,additionalCondition, 262);		
	}
	
	/**
	 * No mapping and no vpOID, so the plain '(column = ?)' branch is taken.
	 */
	public static Condition foreignOIDCondition(String column,ObjectID oID) throws DataBackendException {
		return foreignOIDVPCondition(null,column,oID,null);
	}

	/**
	 * Without vpOID a plain equality; with one, '(column = ? AND <ranges>)' on the mapping's
	 * VP-scoping OID column, so a non-null vpOID also needs a non-null mapping.
	 */
	public static Condition foreignOIDVPCondition(final DataStoreMapping mapping,final String column,final ObjectID oID,final ObjectIDImpl vpOID) throws DataBackendException {
		if (vpOID == null) {
			return new SimpleValueCondition(column) {
				public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
					Mapping.writeObjectID(stmt, offset, oID);
				}
			};
		} else {
			return new Condition() {
				private final int[] lpids = vpidsForVP(vpOID);
				public StringBuffer getConditionClause(StringBuffer buffer) {
					if (buffer == null) {
						buffer = new StringBuffer(11 + column.length() + lpids.length*(6+mapping.getVPScopingRelevantOIDColumn().length()+13));
					}
					buffer.append("(").append(column).append(" = ? AND ");
					computeVPRangeText(buffer, mapping.getVPScopingRelevantOIDColumn(), lpids);
					buffer.append(")");
					return buffer;
				}
				public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
					Mapping.writeObjectID(stmt, offset, oID);
					writeVPRanges(this.lpids,stmt, offset + 1);
				}
			};
		}
	}

	public static Condition foreignOIDsCondition(String column,Collection oIDs) {
		return new MultipleOIDsCondition(column, oIDs,262, null, null);
	}
	
	public static Condition foreignOIDsVPCondition(String column,Collection oIDs,String oidColumn,ObjectIDImpl vpOID) {
		return new MultipleOIDsCondition(column, oIDs,262, oidColumn, vpOID);
	}
	
	/**
	 * Two OID equalities joined by AND; oID1 at offset, oID2 at offset + 1.
	 */
	public static Condition twoForeignOIDCondition(final String column1,final ObjectID oID1,final String column2,final ObjectIDImpl oID2)  {
		return new Condition() {
			public StringBuffer getConditionClause(StringBuffer buffer) {
				if (buffer == null) {
					buffer = new StringBuffer(19 + column1.length() + column2.length());
				}
				buffer.append("((").append(column1).append(" = ?) AND (");
				buffer.append(column2).append(" = ?))");
				return buffer;
			}
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
				Mapping.writeObjectID(stmt, offset, oID1);
				Mapping.writeObjectID(stmt, offset + 1, oID2);
			}
		};
	}

	/**
	 * Fixed '(IS_ACTIVE = 1)', binding nothing.
	 */
	public static Condition isActiveCondition() { 
		return new Condition() {
			public StringBuffer getConditionClause(StringBuffer buffer) {
				if (buffer == null) {
					buffer = new StringBuffer(15);
				}
				buffer.append("(").append("IS_ACTIVE").append(" ").append("= 1").append(")");
				return buffer;
			}
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
			}
		};
	}
	
	/**
	 * Selects every row in a given order: getWhereClause writes only 'ORDER BY column' with no
	 * WHERE, and the clause form is '1=1' for combining.
	 */
	public static Condition orderedCondition(final String column) { 
		return new Condition() {
			public StringBuffer getConditionClause(StringBuffer buffer) {
				if (buffer == null) {
					buffer = new StringBuffer(3);
				}
				buffer.append("1=1");
				return buffer;
			}
			public StringBuffer getWhereClause(StringBuffer buffer) {
				if (buffer == null) {					
					// calculate correct size of StringBuffer
					buffer = new StringBuffer(9 + column.length());
				}
				buffer.append("ORDER BY ").append(column);
				return buffer;
			}
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
			}
		};
	}
	
	/**
	 * 'WHERE (MODIFIED >= ? AND <ranges>) ORDER BY MODIFIED DESC', newest first. since takes
	 * offset, VPID bounds follow from offset + 1; vpOID must not be null.
	 */
	public static Condition orderedModifiedSinceVPCondition(final DataStoreMapping mapping, final long since,final ObjectIDImpl vpOID) throws DataBackendException {		
		return new Condition() {
			private final int[] lpids = vpidsForVP(vpOID);
			public StringBuffer getConditionClause(StringBuffer buffer) {				
				if (buffer == null) {					
					buffer = new StringBuffer(20 + lpids.length*(6+mapping.getVPScopingRelevantOIDColumn().length()+13));
				}
				buffer.append("(MODIFIED >= ? AND ");
				computeVPRangeText(buffer, mapping.getVPScopingRelevantOIDColumn(), lpids);
				buffer.append(")");
				return buffer;
			}
			public StringBuffer getWhereClause(StringBuffer buffer) {
				if (buffer == null) {					
					// calculate correct size of StringBuffer
					buffer = new StringBuffer(49 + lpids.length*(6+mapping.getVPScopingRelevantOIDColumn().length()+13));
				}
				buffer.append("WHERE (MODIFIED >= ? AND ");
				computeVPRangeText(buffer, mapping.getVPScopingRelevantOIDColumn(), lpids);
				buffer.append(") ORDER BY MODIFIED DESC");
				return buffer;
			}
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {				
				stmt.setLong(offset, since);
				writeVPRanges(this.lpids,stmt, offset + 1);
			}
		};
	}

	// matches all Strings that contain (or start with) the parameter pattern
	public static Condition orderedColumnPatternCondition(String column, String pattern,boolean startsWith) throws DataBackendException {
		// Passes no mapping and no vpOID, so no range predicate is added.
		return orderedColumnPatternVPCondition(null,column, pattern, startsWith,null);
	}

	/**
	 * oidColumn comes from the mapping when one is given. An empty pattern is rejected; escaped
	 * and wrapped it would become '%' or '%%' and match every row.
	 */
	public static Condition orderedColumnPatternVPCondition(DataStoreMapping mapping,String column, String pattern,boolean startsWith,ObjectIDImpl vpOID) throws DataBackendException {
		String oidColumn = null;
		if (mapping != null) {
			oidColumn = mapping.getOIDColumn();
		}		
		if (column == null || column.length() == 0) {
			throw new IllegalArgumentException("Column must not be null or empty String!");
		}
		if (pattern == null || pattern.length() == 0) {
			throw new IllegalArgumentException("Pattern must not be null or empty String!");
		}
		return new OrderedColumnPatternCondition(column, pattern, startsWith,false,oidColumn,vpOID);
	}
	
	// matches all Strings that contain (or start with) the parameter pattern
	public static Condition orderedColumnPatternVPOIDOrNotResTypesCondition(String column, String pattern, boolean startsWith, String vpOIDColumn, ObjectIDImpl vpOID, String resTypeColumn, ResourceType[] resTypes) throws DataBackendException {
		if (column == null || column.length() == 0) {
			throw new IllegalArgumentException("Column must not be null or empty String!");
		}
		if (pattern == null || pattern.length() == 0) {
			throw new IllegalArgumentException("Pattern must not be null or empty String!");
		}
		// vpOID, resTypeColumn and resTypes all appear in the clause text and binding, so none may
		// be null.
		if (vpOID == null) {
			throw new IllegalArgumentException("vpOID must not be null!");
		}
		if (resTypeColumn == null) {
			throw new IllegalArgumentException("resTypeColumn must not be null!");
		}
		if (resTypes == null) {
			throw new IllegalArgumentException("resTypes must not be null!");
		}
		return new OrderedColumnPatternVPOIDOrNotResTypeCondition(column, pattern, startsWith, vpOIDColumn, vpOID, resTypeColumn, resTypes);
	}
	
	// matches all Strings that contain (or start with) the parameter pattern - with locale test
	public static Condition orderedLocaleAndColumnPatternCondition(String column1, Locale locale1, String column2, String pattern2,boolean startsWith,boolean isLongStringColumn) throws DataBackendException {	
		// Delegates with no OID column and no vpOID.
		return orderedLocaleAndColumnPatternVPCondition(column1,locale1,column2,pattern2,startsWith,isLongStringColumn,null,null);
	}	

	/**
	 * Checks the inputs the clause needs; oidColumn and vpOID may stay null for no range test.
	 */
	public static Condition orderedLocaleAndColumnPatternVPCondition(String column1, Locale locale1, String column2, String pattern2,boolean startsWith,boolean isLongStringColumn,String oidColumn,ObjectIDImpl vpOID) throws DataBackendException {	
		if (column1 == null || column1.length() == 0) {
			throw new IllegalArgumentException("Column1 must not be null or empty String!");
		}
		if (column2 == null || column2.length() == 0) {
			throw new IllegalArgumentException("Column1 must not be null or empty String!");
		}
		if (locale1 == null) {
			throw new IllegalArgumentException("Locale must not be null or empty String!");
		}
		if (pattern2 == null || pattern2.length() == 0) {
			throw new IllegalArgumentException("Pattern must not be null or empty String!");
		}
		return new OrderedLocaleAndColumnPatternCondition(column1, locale1, column2, pattern2, startsWith, isLongStringColumn, oidColumn, vpOID);
	}

	public static Condition jointTypedOrderedLocaleAndColumnPatternCondition(String remoteJoinTable,String localJoinColumn,String remoteJoinColumn,
			String column1, ResourceType type1, String column2,	Locale locale2, String column3,	String pattern3,boolean startsWith) throws DataBackendException {
		// Delegates with the long-string flag false, so the ORDER BY is always kept.
		return jointTypedOrderedLocaleAndColumnPatternCondition(remoteJoinTable, localJoinColumn, remoteJoinColumn,
				column1, type1, column2, locale2, column3, pattern3, startsWith,false);		
	}
	public static Condition jointTypedOrderedLocaleAndColumnPatternCondition(String remoteJoinTable,String localJoinColumn,String remoteJoinColumn,
		String column1, ResourceType type1, String column2,	Locale locale2, String column3,	String pattern3,boolean startsWith,boolean isLongStringColumn) throws DataBackendException {
		// Checks every table, column and value that ends up in the subselect, locale and pattern
		// tests.
		if (remoteJoinTable == null || remoteJoinTable.length() == 0) {
			throw new IllegalArgumentException("RemoteJoinTable must not be null or empty String!");
		}
		if (localJoinColumn == null || localJoinColumn.length() == 0) {
			throw new IllegalArgumentException("LocalJoinColumn must not be null or empty String!");
		}
		if (remoteJoinColumn == null || remoteJoinColumn.length() == 0) {
			throw new IllegalArgumentException("RemoteJoinColumn must not be null or empty String!");
		}		
		if (column1 == null || column1.length() == 0) {
			throw new IllegalArgumentException("Column1 must not be null or empty String!");
		}
		if (column2 == null || column2.length() == 0) {
			throw new IllegalArgumentException("Column2 must not be null or empty String!");
		}
		if (column3 == null || column3.length() == 0) {
			throw new IllegalArgumentException("Column3 must not be null or empty String!");
		}
		if (type1 == null) {
			throw new IllegalArgumentException("Resource type must not be null!");
		}
		if (locale2 == null) {
			throw new IllegalArgumentException("Locale must not be null!");
		}	
		if (pattern3 == null || pattern3.length() == 0) {
			throw new IllegalArgumentException("Pattern must not be null or empty String!");
		}
		return new JointTypedOrderedLocaleAndColumnPatternCondition(remoteJoinTable,localJoinColumn,remoteJoinColumn,
				column1, type1, column2, locale2, column3, pattern3, startsWith,isLongStringColumn);		
	}
	
	// matches all Strings that contain (or start with) the parameter pattern - with resource type test
	public static Condition orderedResourceTypeAndColumnPatternCondition(String column1, ResourceType rt1, String column2, String pattern2,boolean startsWith) throws DataBackendException {	
		// Column, resource type and pattern must be set; this variant adds no VP restriction.
		if (column1 == null || column1.length() == 0) {
			throw new IllegalArgumentException("Column1 must not be null or empty String!");
		}
		if (column2 == null || column2.length() == 0) {
			throw new IllegalArgumentException("Column1 must not be null or empty String!");
		}
		if (rt1 == null) {
			throw new IllegalArgumentException("ResourceType must not be null or empty String!");
		}		
		if (pattern2 == null || pattern2.length() == 0) {
			throw new IllegalArgumentException("Pattern must not be null or empty String!");
		}
		return new OrderedResourceTypeAndColumnPatternCondition(column1, rt1, column2, pattern2, startsWith, null, null);		
	}	

	// matches all Strings that contain (or start with) the parameter pattern - with resource type test and a vp id condition
	public static Condition orderedResourceTypeAndColumnPatternVPOIDCondition(String column1, ResourceType rt1, String column2, String pattern2,boolean startsWith, String vpOIDColumn, ObjectIDImpl vpOID) throws DataBackendException {	
		// vpOIDColumn and vpOID are not checked here; they only feed the '(vpOIDColumn = ?)' test.
		if (column1 == null || column1.length() == 0) {
			throw new IllegalArgumentException("Column1 must not be null or empty String!");
		}
		if (column2 == null || column2.length() == 0) {
			throw new IllegalArgumentException("Column1 must not be null or empty String!");
		}
		if (rt1 == null) {
			throw new IllegalArgumentException("ResourceType must not be null or empty String!");
		}		
		if (pattern2 == null || pattern2.length() == 0) {
			throw new IllegalArgumentException("Pattern must not be null or empty String!");
		}
		return new OrderedResourceTypeAndColumnPatternVPOIDCondition(column1, rt1, column2, pattern2, startsWith, vpOIDColumn, vpOID);		
	}
	
	// recursive condition for finding parents of given set of OIDs on best way for the DB type...
	public static Condition recursiveParentCondition(String tableName,ResourceType resourceType,List parentOIDs) {
		// Unordered by default.
		return recursiveParentCondition(tableName, resourceType, parentOIDs, false);
	}
	
	/**
	 * Under DBMS code 1002 a chunked START WITH ... CONNECT BY subquery over the parents is used,
	 * and resourceType and orderedResults are not passed on; other codes get
	 * RecursiveParentCondition, which collects the descendants in prepare.
	 */
	public static Condition recursiveParentCondition(String tableName,ResourceType resourceType,List parentOIDs,boolean orderedResults) {
		if (tableName == null || tableName.length() == 0) {
			throw new IllegalArgumentException("TableName must not be null!");
		}
		if (parentOIDs == null || parentOIDs.size() == 0) {
			throw new IllegalArgumentException("Parent OID list must not be empty!");
		}
		Condition condition;
		if (DataStore.getDBMS() == 1002) {
			condition = new RecursiveParentConditionOracle(tableName,PARENT_COLUMN_NAME,parentOIDs);
		} else {
			condition = new RecursiveParentCondition(tableName,PARENT_COLUMN_NAME,resourceType,parentOIDs, orderedResults,262);
		}
		return condition;
	}
	
	// recursive condition for finding parents of given condition of OIDs
	public static Condition recursiveParentCondition(String tableName,ResourceType resourceType,Condition initialCondition,boolean orderedResults) {
		// With a starting condition the level-by-level variant is used whatever the DBMS; its
		// start OIDs are read in prepare through 'SELECT OID FROM tableName <where clause>'.
		if (tableName == null || tableName.length() == 0) {
			throw new IllegalArgumentException("TableName must not be null!");
		}
		if (initialCondition == null) {
			throw new IllegalArgumentException("InitialCondition list must not be empty!");
		}
		return new RecursiveParentCondition(tableName,PARENT_COLUMN_NAME,resourceType,initialCondition,orderedResults,262);
	}
	
	// recursive condition for finding content parents of given set of OIDs on best way for the DB type...
	public static Condition recursiveContentParentCondition(String tableName,ResourceType resourceType,List parentOIDs) {
		return recursiveContentParentCondition(tableName, resourceType, parentOIDs, false);
	}

	/**
	 * Same as recursiveParentCondition but follows CONT_PARENT_OID; under code 1002 the limit of
	 * 262 is passed explicitly.
	 */
	public static Condition recursiveContentParentCondition(String tableName,ResourceType resourceType,List parentOIDs,boolean orderedResults) {
		if (tableName == null || tableName.length() == 0) {
			throw new IllegalArgumentException("TableName must not be null!");
		}
		if (parentOIDs == null || parentOIDs.size() == 0) {
			throw new IllegalArgumentException("Parent OID list must not be empty!");
		}
		Condition condition;
		if (DataStore.getDBMS() == 1002) {
			condition = new RecursiveParentConditionOracle(tableName,"CONT_PARENT_OID",parentOIDs,262);
		} else {		
			condition = new RecursiveParentCondition(tableName,"CONT_PARENT_OID",resourceType,parentOIDs,orderedResults,262);
		}
		return condition;
	}

	// recursive condition for finding content parents of given condition of OIDs
	public static Condition recursiveContentParentCondition(String tableName,ResourceType resourceType,Condition initialCondition) {
		return recursiveContentParentCondition(tableName, resourceType, initialCondition, false);
	}	
	
	/**
	 * Always the level-by-level variant, following CONT_PARENT_OID from the OIDs the initial
	 * condition selects.
	 */
	public static Condition recursiveContentParentCondition(String tableName,ResourceType resourceType,Condition initialCondition,boolean orderedResults) {
		if (tableName == null || tableName.length() == 0) {
			throw new IllegalArgumentException("TableName must not be null!");
		}
		if (initialCondition == null) {
			throw new IllegalArgumentException("InitialCondition list must not be empty!");
		}
		Condition condition;
		condition = new RecursiveParentCondition(tableName,"CONT_PARENT_OID",resourceType,initialCondition,orderedResults,262);
		return condition;
	}
	
/**
 * Recursive condition following the children of the given parents both via PARENT_OID
 * and via a second parent column.
 * 
 * @param tableName - table name where the children are found
 * @param secondParentColumn - table column of the second parent oid
 * @param resourceType - resource type of the read object IDs
 * @param parentOIDs - list of parent object IDs
 * @return new recursive Condition
 */
	public static Condition recursive2ParentsCondition(String tableName,String secondParentColumn, ResourceType resourceType,List parentOIDs) {
		return recursive2ParentsCondition(tableName, secondParentColumn, resourceType, parentOIDs, false);
	}	
	/**
	 * Children are followed through PARENT_OID or secondParentColumn. Under DBMS code 1002 one
	 * hierarchical subquery binds all parents at once, without chunking; otherwise
	 * Recursive2ParentsCondition walks the levels in prepare.
	 */
	public static Condition recursive2ParentsCondition(String tableName,String secondParentColumn, ResourceType resourceType,List parentOIDs,boolean orderedResults) {
		if (tableName == null || tableName.length() == 0) {
			throw new IllegalArgumentException("TableName must not be null!");
		}
		if (secondParentColumn == null || secondParentColumn.length() == 0) {
			throw new IllegalArgumentException("SecondParentColumn must not be null!");
		}
		if (parentOIDs == null || parentOIDs.size() == 0) {
			throw new IllegalArgumentException("Parent OID list must not be empty!");
		}
		Condition condition;
		if (DataStore.getDBMS() == 1002) {
			condition = new Recursive2ParentsConditionOracle(tableName,secondParentColumn,parentOIDs);
		} else {
			condition = new Recursive2ParentsCondition(tableName,secondParentColumn,resourceType,parentOIDs,orderedResults,262);
		}
		return condition;
	}

	/**
	 * 'columnName = ?' without parentheses, bound with the resource type.
	 */
	public static Condition resourceTypeCondition(final String columnName,final ResourceType resType ) {
		return new Condition() {
			public StringBuffer getConditionClause(StringBuffer buffer) {
				if (buffer == null) {
					buffer = new StringBuffer(columnName.length() + 4);
				}
				buffer.append(columnName).append(" = ?");
				return buffer;
			}
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
				DataStoreMapping.writeResourceType(stmt, offset, resType);
			}			
		};
	}


	/**
	 * All three arguments must be non-null; prefix and suffix are written verbatim around the
	 * wrapped text.
	 */
	public static Condition wrapCondition(final Condition originalCondition, final String conditionClausePrefix,final String conditionClauseSuffix) {
		if (originalCondition == null) {
			throw new IllegalArgumentException("Original Condition must not be null!");
		}
		if (conditionClausePrefix == null) {
			throw new IllegalArgumentException("ConditionClausePrefix must not be null!");
		}
		if (conditionClauseSuffix == null) {
			throw new IllegalArgumentException("ConditionClauseSuffix must not be null!");
		}
		return new ConditionWrapper(originalCondition,conditionClausePrefix,conditionClauseSuffix);
	}
	
//------------------------------------
	private static class RecursiveParentCondition extends MultipleOIDsCondition {
		
		/**
		 * Collects all descendants of the given parents, the parents included, in prepare and then
		 * acts as a chunked '(OID IN (?, ...))' condition over them. Until prepare has run, count
		 * is 0 and the clause is '(0 = 1)'.
		 */
		public RecursiveParentCondition(String tableName,String columnName, ResourceType resourceType,List parentOIDs,boolean orderedResults,int aMaxAmountOfParamsPerStmt) {
			super(aMaxAmountOfParamsPerStmt);
			this.tableName = tableName;
			this.columnName = columnName;
			this.resourceType = resourceType;
			this.parentOIDs = parentOIDs;
			this.initialCondition = null;
			this.orderedResults = orderedResults;
			this.setConditionClause("(OID IN (", "))");
		}

		/**
		 * Starts from the OIDs selected by initialCondition instead of a fixed list.
		 */
		public RecursiveParentCondition(String tableName,String columnName, ResourceType resourceType,Condition initialCondition,boolean orderedResults,int aMaxAmountOfParamsPerStmt) {
			super(aMaxAmountOfParamsPerStmt);
			this.tableName = tableName;
			this.columnName = columnName;
			this.resourceType = resourceType;
			this.initialCondition = initialCondition;
			this.parentOIDs = null;
			this.orderedResults = orderedResults;
			this.setConditionClause("(OID IN (", "))");
		}
		
		/**
		 * Must run before the clause is built. Each round queries the children of the previous
		 * round's new OIDs, in chunks of at most maxAmountOfParamsPerStmt, and keeps only OIDs not
		 * seen before; the loop ends when a round finds nothing new, so cycles in the data end
		 * too. Example: parents A, A, B with A->C, B->C, B->D, C->A: start {A, B}, round one adds
		 * C and D, round two finds only A, already known, and stops.
		 */
		public void prepare(DataStoreContext ctx) throws SQLException {
			List oidList;
			List allOrderedOIDs = null;
			// Discovery order is tracked only when asked for; the set alone keeps no order.
			if (this.orderedResults) {
				allOrderedOIDs = new ArrayList();
			}
			Set allOIDs;
			if (parentOIDs != null) {
				// remove double parents in order to avoid additional DB round trips...
				allOIDs = new HashSet(this.parentOIDs.size());
				for (int i=0;i < this.parentOIDs.size();i++) {
					// add returns false for a duplicate, so each parent enters the ordered list
					// once, at its first occurrence.
					if (allOIDs.add(this.parentOIDs.get(i)) && allOrderedOIDs != null) {
						allOrderedOIDs.add(this.parentOIDs.get(i));
					}
				}
			} else {
				if (initialCondition != null) {
					PreparedStatement prepStmt;
					ResultSet result;
					ObjectIDImpl oID;
					allOIDs = new HashSet();
					StringBuffer buffer = new StringBuffer(100);
					buffer.append("SELECT OID FROM ");
					buffer.append(this.tableName);
					buffer.append(' ');
					// The initial condition writes its own WHERE part and is bound from parameter
					// 1; nextClause is not called on it here, so only its first clause is
					// executed.
					this.initialCondition.getWhereClause(buffer);
					prepStmt = ctx.prepareStatement(buffer.toString());
					this.initialCondition.fillCondition(prepStmt, 1);
					result = ctx.executeQuery();
					// move all read OIDs into up-to-now OIDs
					while (result.next()) {
						oID = Mapping.readObjectID(result, 1, this.resourceType);
						if (allOIDs.add(oID) && allOrderedOIDs != null) {
							allOrderedOIDs.add(oID);
						} 
					}
				} else {
					throw new IllegalStateException("Cannot initialize Condition! Need an ObjectID[] or an Condition...");
				}			
			}
			// walk down level by level until no new children are found
			Set newParentOIDs = new HashSet(allOIDs);
			while (! newParentOIDs.isEmpty()) {
				oidList = new ArrayList(newParentOIDs); // list of parent OIDs of this level
				newParentOIDs.clear(); // clear for collecting the children for the next level
				// huge IN conditions are split (as normal with maxparams)
				for (int pos=0;pos < oidList.size();pos += this.maxAmountOfParamsPerStmt) {
					int count;
					if (pos + this.maxAmountOfParamsPerStmt > oidList.size()) {
						count = oidList.size() -pos;
					} else {
						count = this.maxAmountOfParamsPerStmt;
					}
					List tempOIDList = oidList.subList(pos, pos + count);					
					PreparedStatement stmt = ctx.prepareStatement(this.getPrepareStatement(this.tableName, tempOIDList));
					this.fillPrepareStatement(stmt, tempOIDList);
					ResultSet result = ctx.executeQuery();
					ObjectIDImpl oID;
					while (result.next()) {
						oID = Mapping.readObjectID(result, 1, this.resourceType);
						// prevent double values that might already be anywhere in the result
						if (allOIDs.add(oID)) {						
							// Keep this as new parentOIDs to process next
							newParentOIDs.add(oID);
							if (allOrderedOIDs != null) {
								allOrderedOIDs.add(oID);
							}
						}
					}
				}
			}
			// Holds every collected OID, in discovery order when ordered results were asked for,
			// otherwise in HashSet order; initOIDs then sets up the chunks over it.
			List result = new ArrayList(allOIDs.size());
			int i = allOIDs.size() - 1;
			Iterator iter;
			if (allOrderedOIDs != null) {
				iter = allOrderedOIDs.iterator();
			} else {
				iter = allOIDs.iterator();
			}
			while (iter.hasNext()) {
				// load allOIDs into list
				result.add((ObjectIDImpl)iter.next());
				i--;
			}			
			this.initOIDs(result);
		}
		
		/**
		 * Child query for one chunk: 'SELECT OID FROM tableName WHERE columnName IN (?, ...)', one
		 * placeholder per OID.
		 */
		protected String getPrepareStatement(String tableName, List oidList) {
			StringBuffer buffer = new StringBuffer(200);
			buffer.append("SELECT OID FROM ").append(tableName);
			buffer.append(" WHERE ").append(this.columnName).append(" IN (");
			for (int i = 0; i < oidList.size(); i++) {
				if (i > 0) {
					buffer.append(", ");
				}
				buffer.append("?");
			}
			buffer.append(")");
			return buffer.toString();
		}
		
		/**
		 * Binds the OIDs at 1..n in list order, matching getPrepareStatement.
		 */
		protected void fillPrepareStatement(PreparedStatement stmt, List oidList) throws SQLException {		
			ObjectIDImpl oid;
			Iterator iter = oidList.iterator();
			for (int i = 1; iter.hasNext(); i++) {
				oid = (ObjectIDImpl) iter.next();
				Mapping.writeObjectID(stmt, i, oid);
			}
		}

		protected final ResourceType resourceType;
		protected final String tableName;
		protected final String columnName;
		protected final List parentOIDs;
		protected final boolean orderedResults;
		protected final Condition initialCondition;
	}
//------------------------------------
	private static class Recursive2ParentsCondition extends RecursiveParentCondition {

		protected final String secondParentColumn;

		/**
		 * Follows children through PARENT_OID or secondParentColumn by overriding the per-chunk
		 * child query; the rest of prepare is inherited.
		 */
		public Recursive2ParentsCondition(final String tableName,final String secondParentColumn, ResourceType resourceType,List parentOIDs,boolean orderedResults,int aMaxAmountOfParamsPerStmt) {
			super(tableName,PARENT_COLUMN_NAME,resourceType,parentOIDs,orderedResults,aMaxAmountOfParamsPerStmt);
			this.secondParentColumn = secondParentColumn;
		}

		public Recursive2ParentsCondition(String tableName,String secondParentColumn, ResourceType resourceType, Condition initialCondition,boolean orderedResults,int aMaxAmountOfParamsPerStmt) {
			super(tableName,PARENT_COLUMN_NAME,resourceType,initialCondition,orderedResults,aMaxAmountOfParamsPerStmt);
			this.secondParentColumn = secondParentColumn;
		}
		/**
		 * Each OID appears in both IN lists, so a chunk of n OIDs needs 2n parameters.
		 */
		protected String getPrepareStatement(String tableName, List oidList) {
			StringBuffer buffer = new StringBuffer(200);
			buffer.append("SELECT OID FROM ").append(tableName);
			buffer.append(" WHERE PARENT_OID IN (");
			for (int i = 0; i < oidList.size(); i++) {
				if (i > 0) {
					buffer.append(", ");
				}
				buffer.append("?");
			}
			buffer.append(") OR ").append(this.secondParentColumn).append(" IN (");
			for (int i = 0; i < oidList.size(); i++) {
				if (i > 0) {
					buffer.append(", ");
				}
				buffer.append("?");
			}
			buffer.append(")");
			return buffer.toString();
		}
		
		/**
		 * The OID at index i is bound at i and at i + n; e.g. chunk [X, Y]: X at 1 and 3, Y at 2
		 * and 4.
		 */
		protected void fillPrepareStatement(PreparedStatement stmt, List oidList) throws SQLException {		
			ObjectIDImpl oid;
			Iterator iter = oidList.iterator();
			for (int i = 1; iter.hasNext(); i++) {
				oid = (ObjectIDImpl) iter.next();
				Mapping.writeObjectID(stmt, i, oid);
				Mapping.writeObjectID(stmt, i + oidList.size(), oid);
			}
		}		
	}
//------------------------------------
	private static class Recursive2ParentsConditionOracle extends Condition {
		/**
		 * One hierarchical query over all parents at once: the rows reachable from the parents
		 * through PARENT_OID or secondParentColumn, the parents included.
		 */
		public Recursive2ParentsConditionOracle(String tableName,String secondParentColumn,List parentOIDs) {
			this.tableName = tableName;
			this.secondParentColumn = secondParentColumn;
			this.parentOIDs = parentOIDs;
		}
		/**
		 * Wraps the START WITH part in 'OID IN (SELECT OID FROM tableName ...)'.
		 */
		public StringBuffer getConditionClause(StringBuffer buffer) {
			if (buffer == null) {
				buffer = new StringBuffer(26 + tableName.length());
			}
			buffer.append("OID IN (SELECT OID FROM ").append(this.tableName).append(" ");
			this.getWhereClause(buffer);
			buffer.append(")");
			return buffer;
		}
		
		/**
		 * One placeholder per parent; three parents give 'START WITH OID IN (?, ?, ?) CONNECT BY
		 * ((PRIOR OID = PARENT_OID) OR (PRIOR OID = secondParentColumn))'.
		 */
		public StringBuffer getWhereClause(StringBuffer buffer) {
			int parentOIDsSize = parentOIDs.size();
			if (buffer == null) {
				buffer = new StringBuffer(76 + 3*parentOIDsSize + secondParentColumn.length());
			}
			buffer.append("START WITH OID IN (");
			for (int i=0;i < parentOIDsSize;i++) {
				if (i > 0) {
					buffer.append(", ");
				}
				buffer.append("?");
			}
			buffer.append(") CONNECT BY ((PRIOR OID = PARENT_OID) OR (PRIOR OID = ").append(this.secondParentColumn).append("))");
			return buffer;
		}
		
		/**
		 * Binds every parent OID in list order from offset; the list is not split into chunks.
		 */
		public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
			int i = 0;
			while (i < parentOIDs.size()) {
				Mapping.writeObjectID(stmt, offset++, (ObjectIDImpl)parentOIDs.get(i));
				i++;
			}
		}
		private final String tableName;
		private final List parentOIDs;
		private final String secondParentColumn;
	}
//------------------------------------
	private static class RecursiveParentConditionOracle extends MultipleOIDsCondition {
		/**
		 * Default limit of 262 parents per statement.
		 */
		public RecursiveParentConditionOracle(String tableName,String columnName,List parentOIDs) {
			this(tableName,columnName,parentOIDs,262);
		}
		/**
		 * Chunked over the parent OIDs: each chunk's statement starts the hierarchy from that
		 * chunk's parents only.
		 */
		public RecursiveParentConditionOracle(String tableName,String columnName,List parentOIDs, int aMaxAmountOfParamsPerStmt) {
			super(aMaxAmountOfParamsPerStmt);
			this.tableName = tableName;
			this.columnName = columnName;
			// parent OIDs are used directly as the OIDs of this condition
			oIDs = parentOIDs;
			initOIDs(oIDs);
		}
		/**
		 * 'OID IN (SELECT OID FROM tableName START WITH OID IN (?, ...) CONNECT BY (PRIOR OID =
		 * columnName))' for the current chunk; binding is inherited from MultipleOIDsCondition.
		 */
		public StringBuffer getConditionClause(StringBuffer buffer) {
			if (buffer == null) {
				buffer = new StringBuffer(72 + tableName.length() + Constants.MAX_PARAMETERS_LIST.length() + columnName.length());
			}
			buffer.append("OID IN (SELECT OID FROM ").append(this.tableName).append(" START WITH OID IN (");
			createBindVariablesList(buffer);											
			buffer.append(") CONNECT BY (PRIOR OID = ").append(this.columnName).append("))");			
			return buffer;
		}
		
		/**
		 * Same START WITH ... CONNECT BY text without the subselect, for use straight after a
		 * SELECT from the table.
		 */
		public StringBuffer getWhereClause(StringBuffer buffer) {
			if (buffer == null) {
				buffer = new StringBuffer(46 + Constants.MAX_PARAMETERS_LIST.length() + columnName.length());
			}
			buffer.append("START WITH OID IN (");						
			createBindVariablesList(buffer);						
			buffer.append(") CONNECT BY (PRIOR OID = ").append(this.columnName).append(")");			
			return buffer;
		}
		/**
		 * Writes the current chunk's placeholders, or the literal 0 when count is 0 so the IN list
		 * is not empty and expects no parameters; a full chunk of 262 uses
		 * Constants.MAX_PARAMETERS_LIST. Logging goes through the outer class's logger.
		 */
		private void createBindVariablesList(StringBuffer buffer) {
			if (Conditions.logger.isLogging(112)) {
				Conditions.logger.text(112, "createConditionClause", "Creating clause for position=" + position + ", count=" + count + "!");	
			}
			if (count == 0) {
				// nothing to select, avoid constructing a wrong query
				if (Conditions.logger.isLogging(112)) {
					Conditions.logger.text(112, "createConditionClause", "Nothing to select... returning '0' instead!");	
				}
				buffer.append("0");
			} else {
				if (count == 262) {
					buffer.append(Constants.MAX_PARAMETERS_LIST);					
				} else {
					for (int i=0;i < count;i++) {
						if (i > 0) {
							buffer.append(", ");
						}
						buffer.append("?");
					}									
				}
			}			
		}
		private final String tableName;
		private final String columnName;
	}
}
