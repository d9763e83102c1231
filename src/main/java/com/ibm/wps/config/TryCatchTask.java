/*
 * Runs nested Ant tasks with try, catch and finally behaviour. Ant calls createTry, createCatch
 * and createFinally once per nested block, and the returned TaskSet collects that block's tasks.
 * execute checks that there is exactly one try block, exactly one catch block and at most one
 * finally block, then performs the try tasks in order. A BuildException from them is stored in two
 * project properties before the catch tasks run, and the finally tasks run in every case.
 */
package com.ibm.wps.config;

import com.ibm.wps.config.tasks.TaskHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.ProjectHelper;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.TaskContainer;

public class TryCatchTask extends Task {
	private ArrayList<Task> tries = new ArrayList<Task>();
	private ArrayList<Task> catches = new ArrayList<Task>();
	private ArrayList<Task> finallyTasks = new ArrayList<Task>();

	/**
	 * Counted separately because each create call replaces its list, so a second block would drop
	 * the first block's tasks; execute rejects any count above one.
	 */
	private int tryCount     = 0;
	private int catchCount   = 0;
	private int finallyCount = 0;

	public TryCatchTask() {
		super();
	}

	public TaskSet createTry() {
		this.tryCount++;
		final TaskSet taskSet = new TaskSet();
		// The TaskSet's own list is kept, so tasks that Ant later adds to the set through addTask
		// also show up here.
		this.tries = taskSet.getTasks();
		return taskSet;
	}

	public TaskSet createCatch() {
		this.catchCount++;
		final TaskSet taskSet = new TaskSet();
		this.catches = taskSet.getTasks();
		return taskSet;
	}

	public TaskSet createFinally() {
		this.finallyCount++;
		final TaskSet taskSet = new TaskSet();
		this.finallyTasks = taskSet.getTasks();
		return taskSet;
	}

	@Override
  public void execute() throws BuildException {
		// The null check comes first so that a missing property gives false; "true" in any casing
		// gives true.
		final boolean isWas60 = (getProject().getProperty("isWas60") != null && getProject().getProperty("isWas60").equalsIgnoreCase("true")) ? true : false;
	    
		if (this.tryCount == 0) {
			throw new BuildException("TryCatch: There must be a try block.");
		} else if (this.tryCount > 1) {
			throw new BuildException("TryCatch: There can only be one try block.");
		}

		if (this.catchCount == 0) {
			throw new BuildException("TryCatch: There must be a catch block.");
		} else if (this.catchCount > 1) {
			throw new BuildException("TryCatch: There can only be one catch block.");
		}

		if (this.finallyCount > 1) {
			throw new BuildException("TryCatch: There can only be one finally block.");
		}

		final Iterator tryiterator = this.tries.iterator();
		final Iterator catchiterator = this.catches.iterator();
		final Iterator finallyiterator = this.finallyTasks.iterator();

		try {
			while (tryiterator.hasNext()) {
				final Task task = (Task)tryiterator.next();
				if (isWas60) {
					// When isWas60 is set, each task's attributes are reapplied from its wrapper
					// before it is performed.
					ProjectHelper.configure(task, task.getRuntimeConfigurableWrapper().getAttributes(), task.getProject());
				}
				task.perform();
			}
		} catch (final BuildException buildException) {
			TaskHelper.addProperty(getProject(), this.exceptionMessageProprety, buildException.getMessage());
			final StackTraceElement[] stackTraceArray = buildException.getStackTrace();
			final StringBuilder stringBuilder = new StringBuilder();
			// Each frame goes on its own line, so two frames give "frameA\nframeB\n".
			for (int i = 0; i < stackTraceArray.length; i++) {
				stringBuilder.append(stackTraceArray[i]).append("\n");
			}
			TaskHelper.addProperty(getProject(), this.stackTraceProperty, stringBuilder.toString());

			while (catchiterator.hasNext()) {
				final Task task = (Task)catchiterator.next();
				if (isWas60) {
					ProjectHelper.configure(task, task.getRuntimeConfigurableWrapper().getAttributes(), task.getProject());
				}
				task.perform();
			}
		} finally {
			while (finallyiterator.hasNext()){
				final Task task = (Task)finallyiterator.next();
				if (isWas60) {
					ProjectHelper.configure(task, task.getRuntimeConfigurableWrapper().getAttributes(), task.getProject());
				}
				task.perform();
			}
		}

	}

	public static class TaskSet implements TaskContainer {
		ArrayList<Task> tasks = new ArrayList<Task>();

		@Override
		public void addTask(final Task task) {
			this.tasks.add(task);
		}

		public ArrayList<Task> getTasks() {
			return this.tasks;
		}
	}

	/**
	 * Ant sets this through the matching attribute; the default name is used when the attribute is
	 * absent.
	 */
	private String stackTraceProperty = "stackTrace";

	public void setStackTraceProperty(final String stackTraceProperty) {
		this.stackTraceProperty = stackTraceProperty;
	}

	private String exceptionMessageProprety = "exceptionMessage";

	public void setExceptionMessageProperty(final String exceptionMessageProprety) {
		this.exceptionMessageProprety = exceptionMessageProprety;
	}


}
