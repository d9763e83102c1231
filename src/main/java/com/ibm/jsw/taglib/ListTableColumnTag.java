package com.ibm.jsw.taglib;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Provides the jsp interface to a client side column in the table. It must be a child of a
 * listTable element.
 */

public class ListTableColumnTag extends HandlerAttrBodyTagSupport {

	private final static String copyright =
		"Licensed Materials - Property of Example Vendor\n" + "\n" + "5724-B88\n" + "\n" + "\u00A9 Copyright Example Vendor  2001, 2002";

	/** jsVarName */
	public static final String jsVarBaseName = "jswLTColumn";

	/** header */
	private String header = null;

	/** hidden */
	private boolean hidden = false;

	/** property */
	private String property = null;

	/** width */
	private String width = "";

	/** dateFormat */
	private String dateFormat = "";

	/** directCellEdit */
	private boolean directCellEdit = false;

	/** model */
	private String model = "";

	/** idProperty */
	private String idProperty = "";

	/** valueProperty */
	private String valueProperty = "";

	/** displayProperty */
	private String displayProperty = "";

	/** is sortable */
	private boolean isSortable = false;

	/** alignment */
	private String alignment = "left";

	/** direction */
	private String direction = "";

	/**
	 * properties - the value and display property names, passed on when the model is converted
	 * to JavaScript.
	 */
	private Vector properties = new Vector();

	/**
	 * header setter access method.
	 *
	 * @param value
	 *            header
	 */
	public void setHeader(String value) {
		header = value;
	}

	/**
	 * header getter access method.
	 *
	 * @return String header
	 */
	public String getHeader() {
		return header;
	}

	/**
	 * property setter access method.
	 *
	 * @param value
	 *            property
	 */
	public void setProperty(String value) {
		property = value;
	}

	/**
	 * property getter access method.
	 *
	 * @return String property
	 */
	public String getProperty() {
		return property;
	}

	/**
	 * align setter access method.
	 *
	 * @param value
	 *            align
	 */
	public void setAlign(String value) {
		alignment = value;
	}

	/**
	 * align getter access method.
	 *
	 * @return String align
	 */
	public String getAlign() {
		return alignment;
	}

	/**
	 * direction setter access method.
	 *
	 * @param value
	 *            direction
	 */
	public void setDirection(String value) {
		direction = value;
	}

	/**
	 * direction getter access method.
	 *
	 * @return String direction
	 */
	public String getDirection() {
		return direction;
	}

	/**
	 * width setter access method.
	 *
	 * @param value
	 *            width
	 */
	public void setWidth(String value) {
		width = value;
	}

	/**
	 * width getter access method.
	 *
	 * @return String width
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * Accessor method to get the date format.
	 *
	 *
	 * @return The date format.
	 */
	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * Accessor method to set the date format.
	 *
	 *
	 * @param dateFormat
	 *            The value to set.
	 */
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * hidden getter access method.
	 *
	 * @return boolean hidden
	 */
	public boolean getHidden() {
		return hidden;
	}
	/**
	 * hidden setter access method.
	 *
	 * @param hidden
	 */
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/**
	 * directCellEdit getter access method.
	 *
	 * @return boolean directCellEdit
	 */
	public boolean getDirectCellEdit() {
		return directCellEdit;
	}

	/**
	 * directCellEdit setter access method.
	 *
	 * @param value
	 *            directCellEdit
	 */
	public void setDirectCellEdit(boolean value) {
		directCellEdit = value;
	}

	/**
	 * model setter access method.
	 *
	 * @param tempValue
	 *            model
	 */
	public void setModel(String tempValue) {
		model = tempValue;
	}

	/**
	 * model getter access method.
	 *
	 * @return String model
	 */
	public String getModel() {
		return model;
	}

	/**
	 * sortable setter access method.
	 *
	 * @param tempValue
	 *            sortable
	 */
	public void setIsSortable(boolean tempValue) {
		isSortable = tempValue;
	}

	/**
	 * sortable getter access method.
	 *
	 * @return boolean sortable
	 */
	public boolean getIsSortable() {
		return isSortable;
	}

	/**
	 * idProperty setter access method.
	 *
	 * @param tempValue
	 *            idProperty
	 */
	public void setIdProperty(String tempValue) {
		idProperty = tempValue;
	}

	/**
	 * idProperty getter access method.
	 *
	 * @return String idProperty
	 */
	public String getIdProperty() {
		return idProperty;
	}

	/**
	 * valueProperty setter access method.
	 *
	 * @param tempValue
	 *            valueProperty
	 */
	public void setValueProperty(String tempValue) {
		// Value and display names build up in the properties list for the model conversion. Null
		// is skipped, and setting the name again replaces the one set before.
		properties.remove(valueProperty);
		if (tempValue != null) {
			properties.add(tempValue);
		}
		valueProperty = tempValue;
	}

	/**
	 * valueProperty getter access method.
	 *
	 * @return String valueProperty
	 */
	public String getValueProperty() {
		return valueProperty;
	}

	/**
	 * displayProperty setter access method.
	 *
	 * @param tempValue
	 *            displayProperty
	 */
	public void setDisplayProperty(String tempValue) {
		properties.remove(displayProperty);
		if (tempValue != null) {
			properties.add(tempValue);
		}
		displayProperty = tempValue;
	}

	/**
	 * displayProperty getter access method.
	 *
	 * @return String displayProperty
	 */
	public String getDisplayProperty() {
		return displayProperty;
	}

	/**
	 * Write out the JavaScript to instantiate the JSMV-ListTableColumn object.
	 *
	 * @return int value of the EVAL_BODY_BUFFERED static field
	 * @exception JspTagException
	 *                jsp tag exception
	 */
	public int doStartTag() throws JspTagException {
		Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag");
		try {

			JspWriter out = pageContext.getOut();
			ObjectCache objectCache = JswTagUtility.getObjectCache(pageContext);

			// The parent must implement ListTable.
			ListTable parent = (ListTable) TagSupport.findAncestorWithClass(this, ListTable.class);
			if (parent == null) {
				throw new JspTagException("Parent list table tag not found.");
			}

			// We ignore directCellEdit in simpleStyle mode.
			if (parent.getSimpleStyle()) {
				// This is forced off before the parent flags and the script are written, so a
				// simpleStyle table never sees a direct-edit column.
				directCellEdit = false;
			}

			if (directCellEdit) {
				parent.setAnyColumnsDirectCellEdit(true);
			}

			if (isSortable) {
				parent.setAnyColumnsSortable(true);
			}

			// The arguments are positional in the script call. A null header or property is
			// printed as the text null inside the quotes.
			out.print("var ");
			out.print(getJsVarName());
			out.print(" = new jswListTableColumn(\"");
			out.print(getId());
			out.print("\", \"");
			out.print(header);
			out.print("\", \"");
			out.print(property);
			out.print("\",\"");
			out.print(width);
			out.print("\",");
			out.print(hidden);
			out.print(",");
			out.print(directCellEdit);
			out.print(",\"");
			out.print(idProperty);
			out.print("\",\"");
			out.print(valueProperty);
			out.print("\",\"");
			out.print(displayProperty);
			out.print("\",");
			out.print(isSortable);
			out.print(",\"");
			out.print(alignment);
			out.print("\",\"");
			out.print(direction);
			out.println("\");");

			// The column is added after its own var declaration, so the variable exists when
			// addColumn runs.
			out.print(((IdAttrSupport) parent).getJsVarName());
			out.print(".addColumn(");
			out.print(getJsVarName());
			out.println(");");

			// The model is used only by direct-edit columns. If nothing is cached under the model
			// name, the model step is skipped without error.
			if (directCellEdit) {
				Object theList = objectCache.getAttribute(model);
				if (theList != null) {
					// These checks run only after the column script has already been written to
					// the page.
					if (idProperty.length() == 0) {
						throw new JspTagException("idProperty required if model attribute is specified.");
					}
					if (valueProperty.length() == 0)
						throw new JspTagException("valueProperty required if model attribute is specified.");
					// The model script variable is "jswModel" plus the tag id, so id "c1" gives
					// jswModelc1. The setModel call below must use the same name.
					out.println(
						BeanToJavaScriptConverter.toJavaScript(
							(HttpServletRequest) pageContext.getRequest(),
							theList,
							model,
							properties,
							"jswModel" + getId(),
							idProperty));
					out.print(getJsVarName());
					out.print(".setModel(jswModel");
					out.print(getId());
					out.println(");");
				}
			}
			// This runs after the column variable and its addColumn call have been written.
			super.doPostConstructPreWriteHtml();

			parent.addProperty(getId(), property, getDateFormat());

			Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");
		}
		catch (IOException ex) {
			throw new JspTagException("Jsp tag error writing to response stream.");
		}
		// The body is buffered so doEndTag can turn it into the column's format function.
		return EVAL_BODY_BUFFERED;
	}

	/**
	 * Checks to see if body content interpretation is to be performed and if so sets the
	 * JavaScript format function.
	 *
	 * @return int value of EVAL_PAGE.
	 * @exception JspTagException
	 *                jps tag exception
	 */
	public int doEndTag() throws JspTagException {
		Logger.traceEntry(pageContext.getServletContext(), this, "doEndTag");

		try {
			// A hidden column never gets a format function, and it returns before traceExit.
			if (getHidden())
				return EVAL_PAGE;

			// A body of only whitespace adds no format function.
			if (bodyContent != null && bodyContent.getString().trim().length() > 0) {
				JspWriter out = pageContext.getOut();
				out.print(getJsVarName());
				// The tag body becomes the body of format(rowValue, rowIndex, rowModel). If it
				// throws, rowModel is saved and the call is retried after 200 ms without it. The
				// null rowModel is then restored from timeoutRowModel.
				out.print(".format = function(rowValue, rowIndex, rowModel) {");
				out.print("try{");
				out.println("if (rowModel == null) rowModel = this.timeoutRowModel;");
				out.print(bodyContent.getString());
				out.print(
					"} catch (e) {this.timeoutRowModel = rowModel;setTimeout(this.getVarName() + '.format(\"' + jswUtil.stringQuoteSafe(rowValue) + '\",' + rowIndex + ')',200);}");
				out.println("}");
			}
		}
		catch (IOException ex) {
			throw new JspTagException("Jsp tag error writing to response stream.");
		}

		Logger.traceExit(pageContext.getServletContext(), this, "doEndTag");

		return EVAL_PAGE;
	}

}
