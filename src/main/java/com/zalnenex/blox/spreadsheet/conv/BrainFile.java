package com.zalnenex.blox.spreadsheet.conv;

import com.zalnenex.util.LocalizedException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads blocks of "name=value" lines into Dictionaries.
 */
public class BrainFile
{
	/**
	 * Leading blank lines are skipped. Each line splits at its first '=', e.g. "a=b=c" gives name
	 * "a", value "b=c", and "x=" gives "". A line equal to end stops the block and is consumed
	 * without being stored. A line without '=' throws.
	 */
	public	static	void	loadFromHB(BufferedReader	 in,
					   String		 end,
					   Dictionary		 dict)
		throws IOException, Exception
	{
		String linestr = in.readLine();
		if (linestr == null)
		{
			return;
		}

		while (linestr.equals(""))
		{
			linestr = in.readLine();
			if (linestr == null)
			{
				return;
			}
		}

		while (true)
		{
			int eqpos = linestr.indexOf('=');
			if (eqpos < 0)
			{
				throw new LocalizedException(-9703, new Object[]{linestr});
			}

			String	value = "";
			int	linestrLen = linestr.length();
			if (eqpos+1 < linestrLen)
			{
				value = (linestr.substring(eqpos+1, linestrLen));
			}
			BrainFile.addNamedValue(dict, linestr.substring(0, eqpos), value);

			linestr = in.readLine();
			if (linestr == null)
			{
				break;
			}

			if (linestr.equals(end))
			{
				break;
			}
		}
	}


	/**
	* add value to Dictionary under given name:
	*
	* if there is key under given name, it should be Vector (since
	* we are building array of values
	*
	* if key starts with '@' -> save to Vector there also, since
	* this may be multiple object i.e. macros and sources
	*
	* @param _dict		Hashtable to receive this name-value pair
	* @param _name		attribute name
	* @param _value		attribute data
	*
	*/
	public	static	void	addNamedValue(Dictionary	_dict,
					      String		_name,
					      Object		_value)
	{
		Object	tmp = _dict.get(_name);
		if ((tmp != null)||(_name.startsWith("@")))
		{
			Vector vec;
			if (tmp != null)
			{
				if (tmp instanceof Vector)
				{
					vec = (Vector)tmp;
				}
				else
				{
					vec = new Vector();
					vec.addElement(tmp);
					_dict.put(_name, vec);
				}
			}
			else
			{
				vec	= new Vector();
				_dict.put(_name, vec);
			}

			vec.addElement(_value);
		}
		else
		{
			_dict.put(_name, _value);
		}
	}


	public	static	Dictionary	loadAppHeaderFromHB(BufferedReader	 in)
		throws IOException, Exception
	{
		Dictionary dict = new Hashtable();

		// The header block ends at a line consisting only of "=". Any blank line inside it has no
		// '=' and throws.
		loadFromHB(in, "=", dict);

		return dict;
	}

	/**
	* @param	in		reader positioned at the start of the brain file
	*/
	public	static	Dictionary	loadSpreadsheetFromHB(BufferedReader in)
		throws IOException, Exception
	{
		Dictionary	dict = loadAppHeaderFromHB(in);

		Vector cells = new Vector();


		// Reading stops once the reader reports no input available without blocking.
		while (in.ready())
		{
			Dictionary cell = new Hashtable();
			loadFromHB(in, "", cell);
			// Blocks without both "row" and "col" are dropped.
			if ((cell.get("row") != null)&&
			    (cell.get("col") != null))
				cells.addElement(cell);
		}

		dict.put("cells", cells);

		return dict;
	}
}
