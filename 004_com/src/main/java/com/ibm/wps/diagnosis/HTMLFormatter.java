package com.ibm.wps.diagnosis;

import com.ibm.wps.util.StringUtils;

import java.io.PrintWriter;

/**
 * A formatter which formats diagnostic reports using HTML tags.
 */

public class HTMLFormatter implements Formatter
{
	/**
	 * Creates a new HTML formatter with a base heading level of 0.
	 *
	 * @param aWriter A PrintWriter to which this formatter will write its output.
	 */

	public HTMLFormatter(PrintWriter aWriter)
	{
		this(aWriter, 0);
	}
    
	/**
	 * Creates a new HTML formatter.
	 *
	 * @param aWriter A PrintWriter to which this formatter will write its output.
	 *
	 * @param aBaseLevel The base HTML heading level.
	 */

	public HTMLFormatter(PrintWriter aWriter, int aBaseLevel)
	{
		iWriter = aWriter;
		iBaseLevel = aBaseLevel;
	}

	/**
	 * Adds a header to this formatter.
	 *
	 * @param aLevel The indentation level.
	 *                        
	 * @param aText The header's text.
	 */

	public void addHeader(int aLevel, String aText)
	{
		aText = normalize(aText);
        
		iWriter.print("<H");
		// The heading number is the base level plus aLevel, with no range check. For example, base
		// 1 and level 2 give H3.
		iWriter.print(iBaseLevel + aLevel);
		iWriter.print(">");
		iWriter.print(aText);
		iWriter.print("</H");
		iWriter.print(iBaseLevel + aLevel);
		iWriter.println(">");
	}
    
	/**
	 * Adds a paragraph to this formatter.
	 *
	 * @param aText The paragraph's text.
	 */

	public void addParagraph(String aText)
	{
		aText = normalize(aText);
        
		iWriter.println("<P>");
		iWriter.println(aText);
		iWriter.println("</P>");
	}

	/**
	 * Adds a item to this table of items.
	 *
	 * @param aLabel The label for this table item.
	 *
	 * @param aText The text associated with this item.
	 */

	public void addItem(String aLabel, String aText)
	{
		// A null label writes an empty row and ignores aText.
		if (aLabel == null)
		{
			iWriter.println("<TR></TR>");
		}
		else
		{
			aLabel = normalize(aLabel);
			aText = normalize(aText);

			// Normalizing leaves ':' untouched, so a label ending in a colon is right-aligned.
			if (aLabel.endsWith(":"))
			{
				iWriter.print("<TR><TD align=\"right\" valign=\"top\"><B>");
			}
			else
			{
				iWriter.print("<TR><TD valign=\"top\"><B>");
			}
            
			iWriter.print(aLabel);
			iWriter.print("</B></TD><TD>");
			iWriter.print(aText);
			iWriter.println("</TD></TR>");
		}
	}

	/**
	 * Notifies the formatter that the following calls to {@link
	 * #addItem(String,String) addItem(String, String)} will add items to a new table of items.
	 */

	public void beginItems()
	{
		// Each beginItems needs a matching endItems to close the table.
		iWriter.print("<TABLE>");
    }

	/**
	 * Notifies the formatter that a sequence of calls to {@link
	 * #addItem(String,String) addItem(String,String)} has just ended.
	 */

	public void endItems()
	{
		iWriter.print("</TABLE>");
	}

	/**
	 * Converts all '&' into '&amp;amp;', all '<'  into '&amp;lt;', all '>'
	 * into '&amp;gt;', all '"' into '&amp;quot;', and all new line characters
	 * into '&lt;BR&gt;'.
	 */

	private String normalize(String aText)
	{
		// The '&' must be escaped first. If it were escaped later, it would also escape the
		// entities produced for '<', '>' and '"', turning them into "&amp;lt;" and the like.
		aText = StringUtils.replace(aText, "&", "&amp;");
		aText = StringUtils.replace(aText, "<", "&lt;");
		aText = StringUtils.replace(aText, ">", "&gt;");
		aText = StringUtils.replace(aText, "\"", "&quot;");
		// The CRLF pair must be replaced before the lone '\n' and '\r', or it would become two BR
		// tags. The BR tags are added after '<' is escaped, so they stay markup.
		aText = StringUtils.replace(aText, "\r\n", "<BR>");
		aText = StringUtils.replace(aText, "\n", "<BR>");
		aText = StringUtils.replace(aText, "\r", "<BR>");

		return aText;
	}

    private PrintWriter iWriter;
    private int iBaseLevel;

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
            + "with Example Corp.";
}
