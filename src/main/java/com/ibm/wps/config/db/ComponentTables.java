package com.ibm.wps.config.db;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ComponentTables
{

	/*
	 * Tables specific to this component
	 */
	final static Map TABLES = new HashMap();

	/**
	 * Returns null for a component that has not been loaded. Keys are "cswps", "cswmm", "cswpcp"
	 * and "wpcpfb", without the trailing dot used in the prefix check.
	 */
	public static List getTables(String comp)
	{
		return (List) TABLES.get(comp);
	}

	/**
	 * Reads the table list files below the given root and stores the tables
	 * per component.
	 * 
	 * @param root
	 * @param componentName
	 */
	public static void loadLists(String root, String componentName)
	{
		//needs path to get there and component

		List wpstabs = new LinkedList();
		// All four lists are built fresh and replace the stored entries on each call, so the last
		// load wins.
		List cswmmtabs = new LinkedList();
		List cswpcptabs = new LinkedList();
		List wpcpfbtabs = new LinkedList();

		// Any failure, such as a missing list file, stops the remaining files from being read. The
		// lists are still stored below, holding whatever was read so far.
		BufferedReader br = null;
		try
		{
			String tableListLocation = "";
			String prefix = componentName;
			String line = "";
			// Only the exact prefix "cswps." sets a location. Any other value leaves it empty, so
			// files are read from "/tableslist.txt" and so on.
			if (prefix.equals("cswps."))
			{
				tableListLocation = root + "/config/templates/db";
			}
			//cswps tables
			br =
				new BufferedReader(
						new FileReader(
								tableListLocation
										+ "/"
										+ "tableslist.txt"));
			line = br.readLine();

			// Each line becomes one table name, kept exactly as written, blank lines included.
			while (line != null)
			{
				wpstabs.add(new Table(line));
				line = br.readLine();
			}

			br.close();
			//cswps WPS's tables

			br =
				new BufferedReader(
						new FileReader(
								tableListLocation
										+ "/"
										+ "wpstableslist.txt"));
			line = br.readLine();

			while (line != null)
			{
				// This file and tableslist.txt both feed the "cswps" list, tableslist.txt entries
				// first.
				wpstabs.add(new Table(line));
				line = br.readLine();
			}

			br.close();
			//cswmm tables
			br =
				new BufferedReader(
						new FileReader(
								tableListLocation
										+ "/"
										+ "wmmtableslist.txt"));
			line = br.readLine();

			while (line != null)
			{
				cswmmtabs.add(new Table(line));
				line = br.readLine();
			}

			br.close();
			//cswpcp tables
			br =
				new BufferedReader(
					new FileReader(
						tableListLocation
						+ "/"
						+ "wpcptableslist.txt"));
			line = br.readLine();

			while (line != null)
			{
				cswpcptabs.add(new Table(line));
				line = br.readLine();
			}

			br.close();
			//cswpcp FB tables
			br =
				new BufferedReader(
					new FileReader(
							tableListLocation
							+ "/"
							+ "fbtableslist.txt"));
			line = br.readLine();

			while (line != null)
			{
				wpcpfbtabs.add(new Table(line));
				line = br.readLine();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (br != null)
				{
					br.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		//Now to add these lists to the bigger map
		TABLES.put("cswps", wpstabs);
		TABLES.put("cswmm", cswmmtabs);
		TABLES.put("cswpcp", cswpcptabs);
		TABLES.put("wpcpfb", wpcpfbtabs);

	}

	/**
	 * Like {@link #loadLists(String, String)}, but reads the lookaside list
	 * of the WPS tables.
	 * 
	 * @param root
	 * @param componentName
	 */
	public static void loadListsLookaside(String root, String componentName)
	{
		//needs path to get there and component

		List wpstabs = new LinkedList();
		List cswmmtabs = new LinkedList();
		List cswpcptabs = new LinkedList();
		List wpcpfbtabs = new LinkedList();

		BufferedReader br = null;
		try
		{
			String tableListLocation = "";
			String prefix = componentName;
			String line = "";
			if (prefix.equals("cswps."))
			{
				tableListLocation = root + "/config/templates/db";
			}

			//cswps tables
			br =
				new BufferedReader(
						new FileReader(
								tableListLocation
										+ "/"
										+ "tableslist.txt"));
			line = br.readLine();

			while (line != null)
			{
				wpstabs.add(new Table(line));
				line = br.readLine();
			}

			br.close();
			//cswps WPS Lookaside tables

			br =
				new BufferedReader(
						new FileReader(
								tableListLocation
										+ "/"
										+ "wpstableslist_la.txt"));
			line = br.readLine();

			while (line != null)
			{
				// Lookaside variant: wpstableslist_la.txt takes the place of wpstableslist.txt.
				// Every other file and key matches loadLists.
				wpstabs.add(new Table(line));
				line = br.readLine();
			}

			br.close();
			//cswmm tables
			br =
				new BufferedReader(
						new FileReader(
								tableListLocation
										+ "/"
										+ "wmmtableslist.txt"));
			line = br.readLine();

			while (line != null)
			{
				cswmmtabs.add(new Table(line));
				line = br.readLine();
			}

			br.close();
			//cswpcp tables
			br =
				new BufferedReader(
					new FileReader(
						tableListLocation
						+ "/"
						+ "wpcptableslist.txt"));
			line = br.readLine();

			while (line != null)
			{
				cswpcptabs.add(new Table(line));
				line = br.readLine();
			}

			br.close();
			//cswpcp FB tables
			br =
				new BufferedReader(
					new FileReader(
							tableListLocation
							+ "/"
							+ "fbtableslist.txt"));
			line = br.readLine();

			while (line != null)
			{
				wpcpfbtabs.add(new Table(line));
				line = br.readLine();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (br != null)
				{
					br.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		//Now to add these lists to the bigger map
		TABLES.put("cswps", wpstabs);
		TABLES.put("cswmm", cswmmtabs);
		TABLES.put("cswpcp", cswpcptabs);
		TABLES.put("wpcpfb", wpcpfbtabs);

	}
}
