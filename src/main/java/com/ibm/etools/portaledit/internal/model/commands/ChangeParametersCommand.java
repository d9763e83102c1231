package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.base.Parameter;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.command.AbstractCommand;

/**
 * Changes the parameters of application elements of the topology; undo gives each element back
 * the parameters, and the values, that it had.
 */
abstract class ChangeParametersCommand extends AbstractCommand {
	private final Map saved = new LinkedHashMap();

	protected boolean prepare() {
		return true;
	}

	/** Keeps the element's parameters and their values for undo, once a run. */
	protected List parameters(ApplicationElement element) {
		if (!saved.containsKey(element)) {
			Map values = new LinkedHashMap();
			for (Iterator i = element.getParameter().iterator(); i.hasNext();) {
				Parameter parameter = (Parameter) i.next();
				values.put(parameter, new ArrayList(parameter.getValue()));
			}
			saved.put(element, values);
		}
		return element.getParameter();
	}

	/** Drops the element's parameters of that name. */
	protected void remove(ApplicationElement element, String name) {
		for (Iterator i = parameters(element).iterator(); i.hasNext();) {
			if (name.equals(((Parameter) i.next()).getName())) {
				i.remove();
			}
		}
	}

	public void execute() {
		saved.clear();
		change();
	}

	protected abstract void change();

	public void undo() {
		for (Iterator i = saved.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			Map values = (Map) entry.getValue();
			List parameters = ((ApplicationElement) entry.getKey()).getParameter();
			parameters.clear();
			parameters.addAll(values.keySet());
			for (Iterator j = values.entrySet().iterator(); j.hasNext();) {
				Map.Entry value = (Map.Entry) j.next();
				((Parameter) value.getKey()).getValue().clear();
				((Parameter) value.getKey()).getValue().addAll((List) value.getValue());
			}
		}
	}

	public void redo() {
		execute();
	}
}
