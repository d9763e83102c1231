/*
 * Turns a spreadsheet held as a Dictionary of named values into XML on a Writer. dump writes the
 * declaration and the BLOX root, then the header, then one SPREADSHEET element whose children come
 * in a fixed order: macros, row sizes, column sizes, sources and cells. Field names are translated
 * through ConvData's MapXA tables, where each XML name maps to a dictionary key. A key starting
 * with "!" makes a nested element instead, whose attributes come from the table that
 * ConvData.getTagsByName finds for that XML name. Values are escaped with XmlUtils.encode, and
 * missing or empty values are left out. Nothing in this class flushes or closes the sink, so the
 * caller does that.
 */
package com.zalnenex.blox.spreadsheet.conv;

import com.zalnenex.util.JavaScriptUtils;
import com.zalnenex.util.XmlUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Vector;

public class App2Xml
{


	/**
	 * Parsed spreadsheet data; values are Strings, Vectors of repeated values, or Vectors of
	 * nested Dictionaries for sources and cells.
	 */
	protected Dictionary app;
	protected Writer sink;

	public	App2Xml(Dictionary _app, Writer _sink)
	{
		app = _app;
		sink = _sink;
	}

	public	void	dump()
		throws IOException
	{
		// The declaration names UTF-8, so the sink should encode UTF-8 for the output bytes to
		// match it.
		sink.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sink.write("<BLOX>\n");
		dumpHeader();
		dumpContents();
		sink.write("</BLOX>\n");

	}


	public	void	dumpHeader()
		throws IOException
	{
		sink.write("<HEADER>\n");
	        dumpXmlTags(ConvData.getHeaderTags(), app, sink);
		sink.write("</HEADER>\n");
	}


	public	void	dumpContents()
		throws IOException
	{
                sink.write("<SPREADSHEET ");
		String	rowCount	= (String)app.get("rowCount");
		// A missing or empty count becomes "10". If the key was read more than once and so holds a
		// Vector, this String cast throws.
		if ((rowCount == null)||(rowCount.length() == 0)) rowCount = "10";
		String	columnCount	= (String)app.get("columnCount");
		if ((columnCount == null)||(columnCount.length() == 0)) columnCount = "10";

		sink.write("rowCount=\"");
		sink.write(XmlUtils.encode(rowCount));
		sink.write("\" columnCount=\"");
		sink.write(XmlUtils.encode(columnCount));
		sink.write("\"");
		// forceRebuild is written only when it has text; the rowCount and columnCount attributes
		// are always written.
		String	forceRebuild	= (String)app.get("forceRebuild");
		if ((forceRebuild != null)&&(forceRebuild.length() > 0))
		{
			sink.write(" forceRebuild=\"" + XmlUtils.encode(forceRebuild) + "\"");
		}
		sink.write(">\n");

		dumpMacros();

		dumpSizes("ROW");
		dumpSizes("COLUMN");

		dumpSources();

		dumpCells();

                sink.write("</SPREADSHEET>\n");

	}

	/**
	 * Never returns null: an absent key gives an empty Vector, and a single value is wrapped, so
	 * "rowId"="3" gives a one-element Vector holding "3".
	 */
	public static Vector	getVectorValue(Dictionary	_app,
					       String		_tag)
	{
		Object	obj = _app.get(_tag);
		if (obj != null)
		{
			if (obj instanceof Vector)
			{
				return (Vector)obj;
			}
		}
		Vector	vec = new Vector();
		if (obj != null) vec.addElement(obj);
		return vec;
	}

	/**
	*	ROW/COLUMN id sizes
	*/
	public	void	dumpSizes(String	_type)
		throws IOException
	{
		// For "ROW" the keys are rowId, rowHeight and rowBorder; any other type, such as "COLUMN",
		// gives columnId, columnWidth and columnBorder.
		String	prefix = _type.equals("ROW")?
					"row":
					"column";

		String	postfix = prefix + (_type.equals("ROW")?
						"Height":
						"Width");

		Vector vidx	= getVectorValue(app, prefix + "Id");
		Vector vsizes	= getVectorValue(app, postfix);
		Vector vborder	= getVectorValue(app, prefix + "Border");
		if ((vidx == null)||
		    (vsizes == null)||
		    (vborder == null))
		{
			return;
		}


		sink.write("<" + _type + "SIZES>\n");

		// The three lists are read in parallel by position, so the size and border lists must be
		// at least as long as the id list. An empty id list still writes an empty wrapper element.
		for(int	i=0; i<vidx.size(); i++)
		{
			sink.write("<SIZE index=\"");
			sink.write(XmlUtils.encode(vidx.elementAt(i).toString()));

			sink.write("\" size=\"");
			sink.write(XmlUtils.encode(vsizes.elementAt(i).toString()));

			sink.write("\" border=\"");
			sink.write(XmlUtils.encode(vborder.elementAt(i).toString()));
			sink.write("\"/>\n");
		}

		sink.write("</" + _type + "SIZES>\n");
	}


	/**
	*	all macro texts are written as one MACROS element
	*/
	public	void	dumpMacros()
		throws IOException
	{
		// Keys starting with "@" are always stored as Vectors by BrainFile.addNamedValue, which is
		// why this cast holds.
		Vector	vec = (Vector)app.get("@macrosText");

		if ((vec == null)||(vec.isEmpty())) return;

		StringBuffer buf = new StringBuffer();

		for(Enumeration e= vec.elements(); e.hasMoreElements(); )
		{
			String	macro = (String)e.nextElement();
			// Macro texts are joined with no separator between them.
			buf.append(macro);
		}

		if (buf.length() > 0)
		{
                        sink.write(CDataElem("MACROS", new String(buf)));
		}
	}

	/**
	*	source lists
	*/
	public	void	dumpSources()
		throws IOException
	{
		Vector	vec = (Vector)app.get("sources");
		if (vec == null)
		{
			return;
		}

		for(Enumeration e=vec.elements(); e.hasMoreElements(); )
		{
			dumpSource((Dictionary)e.nextElement());

		}
	}

	public	void	dumpSource(Dictionary _src)
		throws IOException
	{
		// String.valueOf turns a missing key into the text "null", so all four attributes are
		// always present.
		sink.write("<SOURCE " +
			   "ID=\""	+ XmlUtils.encode(String.valueOf(_src.get("name")))		+ "\" " +
			   "BN=\""	+ XmlUtils.encode(String.valueOf(_src.get("bn")))		+ "\" " +
			   "SRC=\""	+ XmlUtils.encode(String.valueOf(_src.get("datasource")))	+ "\" " +
			   "QUERYOBJ=\""+ XmlUtils.encode(String.valueOf(_src.get("queryobj")))		+ "\"" +
			   ">\n");

		MapXA	tags = ConvData.getSourceTags();
		for(Enumeration	en=tags.getAllX(); en.hasMoreElements(); )
		{
			String	xml = (String)en.nextElement();
			String	b4x = tags.getA4X(xml);
			// A mapping with no dictionary key is skipped; a "!" key makes a nested attribute
			// element; any other key names the field to write as element text.
			if ((b4x == null)||(b4x.length() == 0)) continue;

			if (b4x.startsWith("!"))
			{
			      dumpTagWithAttribs(xml, _src, ConvData.getTagsByName(xml), sink);
			}
			else
			{
				sink.write(CDataElemFromDict(xml, _src, b4x));
			}
		}
		sink.write("</SOURCE>\n");
	}

	public	void	dumpCells()
		throws IOException
	{
	        sink.write("<CELLS>\n");
		// The CELLS element is written even when there are no cells.
		Vector cells = (Vector)app.get("cells");
		if (cells != null)
		{
			for(Enumeration	e=cells.elements(); e.hasMoreElements(); )
			{
				dumpCell((Dictionary)e.nextElement());
			}
		}
	        sink.write("</CELLS>\n");

	}

	public	void	dumpCell(Dictionary _cell)
		throws IOException
	{
		sink.write("<CELL ");
		sink.write(convertAttribs(_cell, ConvData.getCellAttribsTags()));
		sink.write(">\n");

		/**
		entry = _cell.entry
		value = _cell.derived || _cell.static
		display = _cell.inner
		*/
		String	entry = (String)_cell.get("entry");
		String	inner = (String)_cell.get("inner");
		// "derived" takes priority, and "static" is used only when "derived" is empty.
		String	value = (String)_cell.get("derived");
		if (JavaScriptUtils.emptyString(value))
		{
		    value = (String)_cell.get("static");
		}

		if (!JavaScriptUtils.emptyString(entry))
		{
		    sink.write("<ENTRY>");
		    sink.write(XmlUtils.encode(entry));
		    sink.write("</ENTRY>");
		}
		if (!JavaScriptUtils.emptyString(value))
		{
		    sink.write("<VALUE>");
		    sink.write(XmlUtils.encode(value));
		    sink.write("</VALUE>");
		}
		if (!JavaScriptUtils.emptyString(inner))
		{
		    sink.write("<DISPLAY>");
		    sink.write(XmlUtils.encode(inner));
		    sink.write("</DISPLAY>");
		}


		MapXA	tags = ConvData.getCellTags();
		for(Enumeration	en=tags.getAllX(); en.hasMoreElements(); )
		{
			String	xml = (String)en.nextElement();
			String	b4x = tags.getA4X(xml);
			if ((b4x == null)||(b4x.length() == 0)) continue;

			if (b4x.startsWith("!"))
			{
			      dumpTagWithAttribs(xml, _cell, ConvData.getTagsByName(xml), sink);
			}
			else
			{
				sink.write(CDataElemFromDict(xml, _cell, b4x));
			}
		}

	        sink.write("</CELL>\n");
	}

	/**
	 * Returns "" for null or empty data, so callers can write the result without checking it.
	 */
	public static String	CDataElem(String	_elem,
					  String	_data)
	{
		if ((_data == null)||(_data.length() == 0)) return "";

		return	"<" + _elem + ">" + XmlUtils.encode(_data) + "</" + _elem + ">\n";
	}

	public static	String	CDataElemFromDict(String	_elem,
						  Dictionary	_dict,
						  String	_field)
	{
		String data = (String)_dict.get(_field);
		return CDataElem(_elem, data);
	}

	/**
	 * Each kept attribute starts with a space, so the result can follow the tag name directly; row
	 * "2" and col "5" give ' r="2" c="5"'.
	 */
	public static String	convertAttribs(Dictionary _dict, MapXA _tags)
	{
		StringBuffer buf = new StringBuffer();

		for(Enumeration e = _tags.getAllX(); e.hasMoreElements(); )
		{
			String	xml	= (String)e.nextElement();
			String	b4x	= _tags.getA4X(xml);

			String	data = (String)_dict.get(b4x);
			if ((data == null)||(data.length() <= 0))
				continue;

			buf.append(" ");
			buf.append(xml);
			buf.append("=\"");
			buf.append(XmlUtils.encode(data));
			buf.append('"');
		}
		return new String(buf);
	}

	public static	void	dumpTagWithAttribs(String _tag,
						   Dictionary _dict,
						   MapXA _tags,
						   Writer _sink)
		throws IOException
	{

		String data = convertAttribs(_dict, _tags);

		// The element is left out entirely when none of its attributes has data.
		if (data.length() > 0)
		{
		    _sink.write("<" + _tag);
		    _sink.write(data);
		    _sink.write("/>\n");
		}
	}

	/**
	 * Unlike the source and cell loops, there is no "!" check here: every mapping is written as a
	 * text element.
	 */
	public	static	void	dumpXmlTags(MapXA _tags, Dictionary _dict, Writer _sink)
	    throws IOException
	{
		for(Enumeration e = _tags.getAllX(); e.hasMoreElements(); )
		{
			String	xml	= (String)e.nextElement();
			String	b4x	= _tags.getA4X(xml);

			_sink.write(App2Xml.CDataElemFromDict(xml, _dict, b4x));
		}
	}

}
