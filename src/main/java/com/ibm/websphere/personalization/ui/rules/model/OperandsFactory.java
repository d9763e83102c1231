/*
 * Converts between a flat infix token list and a tree of AbstractOperands nodes. The list
 * alternates operand objects with operator names such as multiply or add.
 * getOperandsFromExpression collapses it in place by precedence, using getFirstIndex to find the
 * leftmost operator of a level and processSegment to fold the run around it into a node built by
 * constructOperands. Values and Operands go into Operands nodes, while other operands go into
 * ActionOperands, and a mixed run becomes an ActionOperands with one child per kind.
 * getExpressionFromOperands walks a tree back into a flat list.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.rules.XMLConstants;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class OperandsFactory implements XMLConstants {
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	/** Provide access to Logger and trace files. */
	private static final Logger log = LogFactory.getLog(OperandsFactory.class);

	private static final String copyright = "Licensed Materials - Property of Examplesoft\n\n"
			+ "5724-B88\n\n"
			+ "\u00a9 Copyright Examplesoft  2001, 2002";

	protected boolean currentInstance = false;

	public OperandsFactory() {
		super();
	}

	/**
	 * vf is changed in place and on success holds only the root. Example: [a, multiply, b, add, c]
	 * of values becomes [Operands(multiply,[a,b]), add, c], then
	 * [Operands(add,[Operands(multiply,[a,b]), c])]. routingData is used only for the error's
	 * locale.
	 */
	public AbstractOperands getOperandsFromExpression(Vector vf, PznContext routingData)
		throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled())
			log.entering(OperandsFactory.class.getName(), "getOperandsFromExpression", new Object[] { vf, routingData });

		// Apply standard BEDMAS to get down to one element
		String[][] mathOperators = { { "multiply", "divide" }, {
			"add", "subtract" }
		};
		int index;
		// Within a level the leftmost operator is folded first. The index is looked up again after
		// each fold because the vector has shrunk.
		for (int i = 0; i < mathOperators.length; i++) {
			index = getFirstIndex(vf, mathOperators[i]);
			while (index != -1) {
				processSegment(vf, index);
				index = getFirstIndex(vf, mathOperators[i]);
			}
		}

		// See that the resulting vector is a list of operands, and return
		// the results.
		if (vf.size() != 1 || !(vf.firstElement() instanceof AbstractOperands)) {
			// Also reached when a single operand that is not itself an AbstractOperands was never
			// folded because the list held no operator.
			throw new PersonalizationAuthoringException(
				"ERR_RULE_ARITHMETIC",
				new String[0],
				routingData.getLocale());
		}

		AbstractOperands operands = (AbstractOperands) vf.firstElement();
		if (log.isEntryExitEnabled())
			log.exiting(OperandsFactory.class.getName(), "getOperandsFromExpression", operands);

		if (log.isEntryExitEnabled())
			log.exiting(OperandsFactory.class.getName(), "getOperandsFromExpression", operands);

		return operands;
	}

	/**
	 * index must point at an operator with an operand on each side. The operand before it and
	 * every following pair of the same operator and operand are replaced at index - 1 by one node.
	 * A different operator ends the run, so a * b / c becomes (a * b) / c. A subtract or divide
	 * run also ends once it holds both current and other operands.
	 */
	private void processSegment(Vector vf, int index) {
		if (log.isEntryExitEnabled())
			log.entering(OperandsFactory.class.getName(), "processSegment");

		// The iterator starts on the operand left of the operator. Each next/remove pair below
		// takes a token out of vf, so after the loop, index - 1 is where the run began.
		ListIterator li = vf.listIterator(index - 1);
		// Segment that can become an operands (of form x1 op x2 op x3 op
		// x4...)

		Vector currentOperands = new Vector();
		Vector nonCurrentOperands = new Vector();
		boolean currentFirst = false;

		String currentOperator = (String) (vf.get(index));
		Object value = li.next();
		li.remove();
		// currentFirst records whether the run starts with a value-like operand, which fixes child
		// order in a mixed node.
		if (isCurrent(value)) {
			currentFirst = true;
			currentOperands.add(value);
		}
		else {
			nonCurrentOperands.add(value);
		}
		while (li.hasNext()) {
			value = li.next();
			// Trace for subtract over [a, subtract, b, subtract, x, subtract, y], where x and y
			// are action operands. a and b merge, and x joins because the non-current list was
			// still empty. The third subtract then breaks because both lists are filled, leaving
			// [node(a,b,x), subtract, y]. For add and multiply, the whole run is gathered into the
			// two groups whatever their positions.
			if (!value.equals(currentOperator)
				|| ((currentOperator.equals("subtract") || currentOperator.equals("divide"))
					&& !currentOperands.isEmpty()
					&& !nonCurrentOperands.isEmpty())) {
				// A different operator ends the segment, as does a mixed subtract or divide run
				break;
			}
			else {
				li.remove();
				value = li.next();
				if (isCurrent(value)) {
					currentOperands.add(value);
				}
				else {
					nonCurrentOperands.add(value);
				}
				li.remove();
			}
		}
		// The run is gone from vf, so the new node takes the first operand's place and later
		// tokens follow it.
		vf.add(
			index - 1,
			constructOperands(
				currentOperator,
				currentOperands,
				nonCurrentOperands,
				currentFirst));

		if (log.isEntryExitEnabled())
			log.exiting(OperandsFactory.class.getName(), "processSegment");
	}

	/**
	 * Returns the smallest index at which any given operator name occurs, or -1 if none does. For
	 * example, [a, subtract, b, add, c] with {add, subtract} gives 1.
	 */
	private int getFirstIndex(Vector vf, String[] operands) {
		int firstIndex = -1;
		for (int i = 0; i < operands.length; i++) {
			if (vf.contains(operands[i])
				&& (firstIndex == -1 || (vf.indexOf(operands[i]) < firstIndex))) {
				firstIndex = vf.indexOf(operands[i]);
			}
		}
		return firstIndex;
	}

	private AbstractOperands constructOperands(
		String arithmetic,
		Vector currentOperands,
		Vector nonCurrentOperands,
		boolean currentFirst) {
		if (log.isEntryExitEnabled())
			log.entering(OperandsFactory.class.getName(), "constructOperands");

		AbstractOperands newOperands = null;

		if (currentOperands.isEmpty() && !nonCurrentOperands.isEmpty()) {
			newOperands = new ActionOperands();
			newOperands.setOperands(nonCurrentOperands);
		}
		else if (
			!currentOperands.isEmpty() && nonCurrentOperands.isEmpty()) {
			newOperands = new Operands();
			newOperands.setArithmetic(arithmetic);
			newOperands.setOperands(currentOperands);
		}
		else if (
			!currentOperands.isEmpty() && !nonCurrentOperands.isEmpty()) {
			// In a mixed run, the result is an ActionOperands with exactly two children, the
			// value-like part and the other part, ordered by currentFirst so the side that started
			// the run stays first. A lone non-current operand is used as is.
			newOperands = new ActionOperands();
			Vector ops = new Vector(2);
			RuleArtifact actionOperands;
			if (nonCurrentOperands.size() > 1) {
				actionOperands = new ActionOperands();
				((ActionOperands) actionOperands).setArithmetic(arithmetic);
				((ActionOperands) actionOperands).setOperands(nonCurrentOperands);
			}
			else {
				actionOperands = (RuleArtifact) nonCurrentOperands.firstElement();
			}

			newOperands.setOperands(ops);
			Operands operands = new Operands();
			if (currentOperands.size() > 1) {
				operands.setArithmetic(arithmetic);
				operands.setOperands(currentOperands);
			}
			else if (currentOperands.size() == 1) {
				Object operandsObject = currentOperands.firstElement();
				// A single existing Operands is reused rather than nested. A single plain value is
				// wrapped with arithmetic none, which Operands.getPropertyTypeJava reads as taking
				// that value's type.
				if (operandsObject instanceof Operands) {
					operands = (Operands) operandsObject;
				}
				else {
					operands.setArithmetic("none");
					operands.setOperands(currentOperands);
				}
			}
			if (currentFirst) {
				ops.add(operands);
				ops.add(actionOperands);
			}
			else {
				ops.add(actionOperands);
				ops.add(operands);
			}
		}

		// This applies to every branch, so ActionOperands results also carry the run's operator.
		newOperands.setArithmetic(arithmetic);
		if (log.isEntryExitEnabled())
			log.exiting(OperandsFactory.class.getName(), "constructOperands", newOperands);
		return newOperands;
	}

	/**
	 * Nested nodes are inlined without any grouping token. For example, add over
	 * [Operands(multiply,[a,b]), c] gives [a, multiply, b, add, c].
	 */
	public Vector getExpressionFromOperands(AbstractOperands o) {
		if (log.isEntryExitEnabled())
			log.entering(OperandsFactory.class.getName(), "getExpressionFromOperands", new Object[] { o });

		Vector vf = processOperands(o.getOperands(), o.getArithmetic());
		if (log.isDebugEnabled()) {
			for (Iterator itr = vf.iterator(); itr.hasNext();) {
				log.debug("getExpressionFromOperands", "Expression " + itr.next());
			}
		}

		if (log.isEntryExitEnabled())
			log.exiting(OperandsFactory.class.getName(), "getExpressionFromOperands", new Object[] { o });

		return vf;
	}

	/**
	 * A parent's operator goes only between siblings, so a node with one child adds no operator,
	 * and each nested child uses its own operator for its inner gaps. An empty list returns an
	 * empty vector at once.
	 */
	private Vector processOperands(List operands, String arithmetic) {
		if (log.isEntryExitEnabled())
			log.entering(OperandsFactory.class.getName(), "processOperands", new Object[] { operands, arithmetic });

		Vector vf;

		if (operands.isEmpty()) {
			vf = new Vector();
			return vf;
		}
		else {
			vf = new Vector();
			for (Iterator itr = operands.iterator(); itr.hasNext();) {
				Object currentOperand = itr.next();
				if (currentOperand instanceof AbstractOperands) {
					vf.addAll(
						processOperands(
							((AbstractOperands) currentOperand).getOperands(),
							((AbstractOperands) currentOperand).getArithmetic()));
				}
				else {
					vf.add(currentOperand);
				}
				if (itr.hasNext()) {
					vf.add(arithmetic);
				}
			}
		}

		if (log.isEntryExitEnabled())
			log.exiting(OperandsFactory.class.getName(), "processOperands", vf);
		return vf;
	}

	// Values and Operands belong in an Operands; anything else goes to ActionOperands
	private boolean isCurrent(Object obj) {
		boolean current = false;
		// The test uses instanceof, so subclasses of these three types also count as current.
		if (obj instanceof StatementValue || obj instanceof Operand || obj instanceof Operands) {
			current = true;
		}
		return current;
	}
}
