/*
 * Validates and edits join conditions between tables of a resource model for the resource builder
 * wizard. checkJoin runs an ordered series of tests and returns a negative code for the first test
 * that fails, or JOIN_VALID; isEditable maps such codes to a boolean. addJoinCondition and
 * removeCondition look up the join on whichever side is a primary table, change its conditions and
 * then call notify on the model. All methods work on the model given to the constructor, and each
 * one brackets its work with WizardEnvironment trace entry and exit calls.
 */
package com.ibm.wcm.resource.wizards.resourcebuilder.actions;

import java.util.Iterator;
import java.util.Vector;

import com.ibm.etools.sqlquery.ExpressionHelper;
import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IJoin;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;

public class BuildJoinHelper {
	IResourceModel resourceModel;
	public final static String GENERIC_CHARACTER = "Character";
	public final static String GENERIC_INTEGER = "Integer";
	public final static String GENERIC_DECIMAL = "Decimal";
	public final static String GENERIC_BINARY = "Binary";
	public final static String GENERIC_DATE = "Date";
	public final static String GENERIC_TIME = "Time";
	public final static String GENERIC_TIMESTAMP = "Timestamp";
	public final static String GENERIC_BLOB = "BLOB";
	public final static String GENERIC_OTHER = "Other";

	/**
	 * Result codes of checkJoin: a negative value names the first test that failed, and zero means
	 * the join may be made.
	 */
	public static final int JOIN_COL_TYPE_MISMATCH = -1;
	public static final int JOIN_COL_USED = -2;
	public static final int JOIN_SAME_TABLE = -3;
	public static final int PERS_JOIN_NON_PRIMARY = -4;
	public static final int PERS_JOIN_EXISTS = -5;
	public static final int PERS_NO_PRIMARY_TABLE = -6;
	public static final int JOIN_VALID = 0;

	public static final String LEFT = "left_col_used";
	public static final String RIGHT = "right_col_used";
	public static final String BOTH = "both_col_used";
	public static final String NONE = "neither_col_used";

	ExpressionHelper expressionHelper = new ExpressionHelper();
public BuildJoinHelper(IResourceModel resModel) {
	super();
	WizardEnvironment.traceEntry(BuildJoinHelper.class, "BuildJoinHelper");
	resourceModel = resModel;
	WizardEnvironment.traceExit(BuildJoinHelper.class, "BuildJoinHelper");
}
	public void createJoin(
		IResourceTable sourceTable,
		IResourceTable targetTable,
		IResourceColumn sourceColumn,
		IResourceColumn targetColumn) {
		WizardEnvironment.traceEntry(BuildJoinHelper.class, "createJoin");
		IJoin join = null;
		resourceModel.notify(null);
		join = resourceModel.getJoin(sourceTable, targetTable);
		WizardEnvironment.traceExit(BuildJoinHelper.class, "createJoin");
		return;
	}
	public void addJoinCondition(
		IResourceTable sourceTable,
		IResourceTable targetTable,
		IResourceColumn sourceColumn,
		IResourceColumn targetColumn) {
		WizardEnvironment.traceEntry(BuildJoinHelper.class, "addJoinCondition");
		IJoin join = null;
		// Any null argument or a missing model makes the call do nothing but the trace exit, so no
		// condition is added and no notification fires.
		if (resourceModel == null
			|| sourceTable == null
			|| targetTable == null
			|| sourceColumn == null
			|| targetColumn == null) {
			WizardEnvironment.traceExit(BuildJoinHelper.class, "addJoinCondition");
			return;
		}
		boolean leftTablePK = sourceTable.isPrimaryTable();
		boolean rightTablePK = targetTable.isPrimaryTable();
		//Either side will support setting a join.
		if (leftTablePK) {
			// A join is looked up as (primary table, other table), so with the source primary the
			// columns go in source-to-target order; the target-primary branch below reverses both
			// the lookup and the column order. If both tables are primary, the condition goes into
			// the join in each direction that exists. A null join skips that side.
			join = resourceModel.getJoin(sourceTable, targetTable);
			if (join != null)
				join.addJoinCondition(sourceColumn, targetColumn);
		}
		if (rightTablePK) {
			join = resourceModel.getJoin(targetTable, sourceTable);
			if (join != null)
				join.addJoinCondition(targetColumn, sourceColumn);
		}
		// The model is notified after both sides are handled, even when neither table is primary
		// and nothing changed.
		resourceModel.notify(null);
		WizardEnvironment.traceExit(BuildJoinHelper.class, "addJoinCondition");
		return;
	}
	public void removeCondition(
		IResourceTable sourceTable,
		IResourceTable targetTable,
		IResourceColumn sourceColumn,
		IResourceColumn targetColumn) {
		WizardEnvironment.traceEntry(BuildJoinHelper.class, "removeCondition");
		IJoin join = null;
		join = resourceModel.getJoin(sourceTable, targetTable);
		// Unlike addJoinCondition there is no null guard, so a null table ends in a
		// NullPointerException at the latest here.
		boolean leftTablePK = sourceTable.isPrimaryTable();
		boolean rightTablePK = targetTable.isPrimaryTable();
		//Either side will support setting a join.
		if (leftTablePK) {
			join = resourceModel.getJoin(sourceTable, targetTable);
			if (join != null)
				join.removeJoinCondition(sourceColumn, targetColumn);
		}
		if (rightTablePK) {
			join = resourceModel.getJoin(targetTable, sourceTable);
			if (join != null)
				join.removeJoinCondition(targetColumn, sourceColumn);
		}
		resourceModel.notify(null);
		WizardEnvironment.traceExit(BuildJoinHelper.class, "removeCondition");
		return;
	}
	/**
	 * Returns true for PERS_NO_PRIMARY_TABLE (-6), PERS_JOIN_EXISTS (-5), JOIN_COL_TYPE_MISMATCH
	 * (-1) and the literal values 1 to 5 and 12. Every other value returns false, including
	 * JOIN_VALID, JOIN_COL_USED, JOIN_SAME_TABLE and PERS_JOIN_NON_PRIMARY.
	 */
	public boolean isEditable(int checkResult) {
		WizardEnvironment.traceEntry(BuildJoinHelper.class, "isEditable");
		int first = 0;
		boolean status = false;
		switch (checkResult) {
			case (PERS_NO_PRIMARY_TABLE):
				status = true;
				break;
			case (PERS_JOIN_EXISTS):
				status = true;
				break;
			case (JOIN_COL_TYPE_MISMATCH):
				status = true;
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 12:
				status = true;
				break;
			default :
				status = false;
		}
		WizardEnvironment.traceExit(BuildJoinHelper.class, "isEditable");
		return status;
	}
	/**
	 * The tests run in a fixed order and the first failure wins. For example, two non-queryable
	 * columns on the same table yield -1, not -3. Null tables are tolerated when reading the
	 * primary flags, but checkJoinType dereferences both columns, so a null column throws.
	 */
	public int checkJoin(
		IResourceTable sourceTable,
		IResourceTable targetTable,
		IResourceColumn sourceColumn,
		IResourceColumn targetColumn,
		boolean isPersistent) {
		WizardEnvironment.traceEntry(BuildJoinHelper.class, "checkJoin");
		IResourceTable left = sourceTable;
		IResourceTable right = targetTable;
		boolean leftTablePK = false;
		boolean rightTablePK = false;
		if (left != null)
			leftTablePK = left.isPrimaryTable();
		if (right != null)
			rightTablePK = right.isPrimaryTable();

		//check if the data types of the columns are compatible
		if (!checkJoinType(sourceColumn, targetColumn)) {
			WizardEnvironment.traceExit(BuildJoinHelper.class, "checkJoin 1");
			return JOIN_COL_TYPE_MISMATCH;
		}
		//in an attempt to just check join by column, we need to check if the tables are the same
		if (sourceTable == targetTable) {
			WizardEnvironment.traceExit(BuildJoinHelper.class, "checkJoin 2");
			return JOIN_SAME_TABLE;
		}
		//check if a join between the two tables exists.
		if (anotherJoinExists(sourceTable,targetTable,sourceColumn,targetColumn,isPersistent)) {
			WizardEnvironment.traceExit(BuildJoinHelper.class, "checkJoin 3");
			return PERS_JOIN_EXISTS;
		}
		//check if at least one of the tables is primary table
		if (!leftTablePK && !rightTablePK) {
			WizardEnvironment.traceExit(BuildJoinHelper.class, "checkJoin 4");
			return PERS_NO_PRIMARY_TABLE;
		}
		WizardEnvironment.traceExit(BuildJoinHelper.class, "checkJoin 5");
		return columnUsedInOtherJoin(sourceTable,targetTable,sourceColumn,targetColumn,isPersistent);
	}
	/**
	 * @return true if both columns are queryable
	 * @param leftCol IResourceColumn
	 * @param rightCol IResourceColumn
	 */
	public boolean checkJoinType(IResourceColumn leftCol, IResourceColumn rightCol) {
		WizardEnvironment.traceEntry(BuildJoinHelper.class, "checkJoinType");
		// Compatibility is decided only by both columns reporting isQueryable. Their data types
		// are not compared.
		if (leftCol.isQueryable() && rightCol.isQueryable()) {
			WizardEnvironment.traceExit(BuildJoinHelper.class, "checkJoinType 1");
			return true;
		}
		WizardEnvironment.traceExit(BuildJoinHelper.class, "checkJoinType 2");
		return false;
	}
	
	public boolean anotherJoinExists(
		IResourceTable sourceTable,
		IResourceTable targetTable,
		IResourceColumn sourceColumn,
		IResourceColumn targetColumn,
		boolean isPersistent) {
			WizardEnvironment.traceEntry(BuildJoinHelper.class, "anotherJoinExists");
			boolean otherJoinExists = false;
			boolean track=sourceTable.equals(targetTable);
			// Scans every join in the model without stopping early and sets the flag when a join
			// links the two tables in either direction, comparing with equals. The result depends
			// only on the two tables.
			Vector joins = resourceModel.getJoins();
		Iterator i = joins.iterator();
		while (i.hasNext()) {
			IJoin join = (IJoin) i.next();
			IResourceTable sTable = join.getOriginatingTable();
			IResourceTable tTable = join.getTargetTable();
			if(sTable.equals(sourceTable)){
				if(tTable.equals(targetTable)){
					otherJoinExists = true;
			}
			}else if(tTable.equals(sourceTable)){
				if(sTable.equals(targetTable)){
					otherJoinExists = true;
				}
			}
		}
			WizardEnvironment.traceExit(BuildJoinHelper.class, "anotherJoinExists");
		return (otherJoinExists);
	}
	public int columnUsedInOtherJoin(
		IResourceTable sourceTable,
		IResourceTable targetTable,
		IResourceColumn sourceColumn,
		IResourceColumn targetColumn,
		boolean isPersistent) {
		WizardEnvironment.traceEntry(BuildJoinHelper.class, "columnUsedInOtherJoin");
		boolean track = sourceTable.equals(targetTable);
		// Returns JOIN_COL_USED at the first join that connects the two tables, comparing the
		// forward direction with equals and the reverse direction by reference; otherwise it
		// returns JOIN_VALID. The column arguments are not consulted.
		Vector joins = resourceModel.getJoins();
		Iterator i = joins.iterator();
		while (i.hasNext()) {
			IJoin join = (IJoin) i.next();
			IResourceTable sTable = join.getOriginatingTable();
			IResourceTable tTable = join.getTargetTable();
			if(sTable.equals(sourceTable)){
				if(tTable.equals(targetTable)){
					WizardEnvironment.traceExit(BuildJoinHelper.class, "columnUsedInOtherJoin 1");
					return JOIN_COL_USED;
				}
			}
			if (tTable == sourceTable) {
				if (sTable == targetTable) {
					WizardEnvironment.traceExit(BuildJoinHelper.class, "columnUsedInOtherJoin 2");
					return JOIN_COL_USED;
				}
			}
		}
		WizardEnvironment.traceExit(BuildJoinHelper.class, "columnUsedInOtherJoin 3");
		return JOIN_VALID;
	}
}
