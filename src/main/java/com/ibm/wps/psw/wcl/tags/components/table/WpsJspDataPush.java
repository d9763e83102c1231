/*
 * Writes its evaluated body, wrapped in a WpsMarkupModel, into one cell of a TableModel found by
 * name in a JSP scope. The setters evaluate their attributes as expressions, and the model is
 * looked up in doAfterBody through retrieveObject. A cell is written only when the model exists
 * and both indices are set.
 */
package com.ibm.wps.psw.wcl.tags.components.table;

import com.ibm.wps.psw.wcl.model.WpsMarkupModel;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;
import javax.swing.table.TableModel;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class WpsJspDataPush extends BodyTagSupport {

	/**
	 * -1 marks an unset index. doAfterBody writes only when both indices have been set, and
	 * release returns them to -1.
	 */
	private int _row = -1;
	private int _col = -1;
	private String _modelName = null;
	private String _modelAttribute = null;
	private String _scope = null;

	public WpsJspDataPush() {
		super();
	}

	public int doStartTag() {
		return javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED;
	}

	public int doEndTag() {
		return javax.servlet.jsp.tagext.Tag.EVAL_PAGE;
	}

	public String getDebugInfo() {
		return "JspDataPush";
	}

	/**
	 * The buffered body requested by doStartTag is read here as one string. SKIP_BODY stops any
	 * further body evaluation.
	 */
	public int doAfterBody() {
		BodyContent body = getBodyContent();
		String bodyString = body.getString();
		TableModel model = (TableModel) retrieveObject(_modelName);
		
		if(model != null && _row != -1 && _col != -1) {
			model.setValueAt(new WpsMarkupModel(bodyString),_row, _col);
		}
			
		return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
	}

	public void setModelAttribute(String attribute) {
		_modelAttribute = evalString("modelAttribute", attribute);
	}

	public void setModelname(String name) {
		_modelName = evalString("modelName", name);
	}

	/**
	 * The attribute is evaluated and then parsed, so "3" or an expression that yields "3" sets row
	 * 3. A non-numeric result throws NumberFormatException.
	 */
	public void setRowIndex(String row) {
		_row = Integer.parseInt(evalString("rowIndex", row));
	}

	public void setColumnIndex(String col) {
		_col = Integer.parseInt(evalString("columnIndex", col));
	}

	/**
	 * If expression evaluation fails, the raw attribute text is used unchanged.
	 */
	private String evalString(String name, String attValue) {
		try {
			return (String) eval(name, attValue, String.class);
		} catch (JspException e) {
			return attValue;
		}
	}

	/**
	 * A null attribute value returns null without calling the evaluator.
	 */
	public static Object eval(String attName, String attValue, Class clazz, Tag tag, PageContext pageContext)
			throws JspException {
		Object obj = null;
		try {
			if (attValue != null) {
				obj = ExpressionEvaluatorManager.evaluate(attName, attValue, clazz, tag, pageContext);
			}
			return obj;
		} catch (JspException e) {
			throw e;
		}
	}

	public Object eval(String attName, String attValue, Class clazz)
			throws JspException {
		return eval(attName, attValue, clazz, this, this.pageContext);
	}

	public void release() {
		_modelName = null;
		_row = -1;
		_col = -1;
		_modelAttribute = null;
	}
	
	/**
	 * Searches the page scope first, then each wider scope up to the configured one. This relies
	 * on the PageContext scope constants rising from page to application. For example, "session"
	 * checks page, then request, then session. A null or unknown scope checks the page scope only.
	 */
	public Object retrieveObject(String name) {
		Object result = null;
		String toScope = this.getScope();
		int inScope = PageContext.PAGE_SCOPE;
		if ((toScope == null) || "page".equals(toScope)) {
			inScope = PageContext.PAGE_SCOPE;
		}
		else if ("request".equals(toScope)) {
			inScope = PageContext.REQUEST_SCOPE;
		}
		else if ("session".equals(toScope)) {
			inScope = PageContext.SESSION_SCOPE;
		}
		else if ("application".equals(toScope)) {
			inScope = PageContext.APPLICATION_SCOPE;
		}

		result = pageContext.getAttribute(name, PageContext.PAGE_SCOPE);
		if ((result == null) && (inScope >= PageContext.REQUEST_SCOPE)) {
			result = pageContext.getAttribute(name, PageContext.REQUEST_SCOPE);
			if ((result == null) && (inScope >= PageContext.SESSION_SCOPE)) {
				result = pageContext.getAttribute(name, PageContext.SESSION_SCOPE);
				if ((result == null) && (inScope >= PageContext.APPLICATION_SCOPE)) {
					result = pageContext.getAttribute(name, PageContext.APPLICATION_SCOPE);
				}
			}
		}

		return result;
	}
	public String getScope() {
		return _scope;
	}
	
	public void setScope(String scope) {
		_scope = scope;
	}
	
}
