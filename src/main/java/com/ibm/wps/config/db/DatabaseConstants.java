package com.ibm.wps.config.db;

public interface DatabaseConstants
{
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	static final String DB_TABLE_GAMES = "GAMES";
	static final String DB_TABLE_STUDENTS = "STUDENTS";

	static final String DB_TABLE_ASSIGNED = "GAMEHIST";
	static final String DB_TABLE_CURRENT = "GAMECURR";

	static final String DB_COL_GAME = "GAMEID";
	static final String DB_COL_STUDENT = "STUDENTID";
	static final String DB_COL_NAME = "NAME";
	static final String DB_COL_LEVEL = "LVL";
	static final String DB_COL_QUANTITY = "QUANTITY";
	static final String DB_COL_DATE_OUT = "DATE_OUT";
	static final String DB_COL_DATE_IN = "DATE_IN";
	static final String DB_COL_ALL_IN = "ALL_IN";

}
