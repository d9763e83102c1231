// Stand-in for the process server (a whole host engine, not to be had): a plain in-memory one that
// lets the portal's process samples run. It keeps the templates deployed on it, the instances
// started with their input messages and variables, and one human task per instance (the
// template's activity, whose input is the instance's input message). Completing the task makes its
// output message the instance's variable that the template names, and its worker the contact the
// template names in the instance's "contacts" variable. It runs no process logic beyond that, knows
// no users (a query by starter gives every instance) and reads of a query only the template name
// and the ID columns.
package com.ibm.bpe.api;

import com.ibm.task.api.CustomClientSettings;
import com.ibm.task.api.TKIID;
import com.ibm.task.api.Task;
import com.ibm.task.api.TaskManagerDelegate;
import com.ibm.task.api.WrongStateException;
import com.ibm.wsif.jca.util.WSIFMessageImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

/**
 * One object serves as the bean's home, the bean itself (create returns this) and, through the
 * inner Tasks, the task manager, and every access to the three maps holds this server's monitor. A
 * single counter numbers instances and tasks alike, so the first initiate yields PI:1 with task
 * TKI:2. Queries ignore orderBy, threshold and time zone, and queryProcessTemplates ignores its
 * where clause. The process query takes only a TEMPLATE_NAME LIKE literal, unescapes '', and
 * compares it with equals, so % and _ match only themselves, unlike SQL LIKE. Every activity,
 * custom attribute and output message call throws UnexpectedFailureException.
 */
public class LocalProcessServer implements BusinessProcessHome, BusinessProcess {

    static final int STATE_RUNNING = 2, STATE_TERMINATED = 5;
    static final int TASK_READY = 2, TASK_FINISHED = 5;

    private static final Pattern TEMPLATE_NAME = Pattern.compile("TEMPLATE_NAME LIKE '((?:[^']|'')*)'");

    private final Map<String, Template> templates = new HashMap<>();
    private final Map<PIID, Instance> instances = new LinkedHashMap<>();
    private final Map<TKIID, HumanTask> tasks = new LinkedHashMap<>();
    private final Tasks taskManager = new Tasks();
    private int ids;

    /**
     * Deploys a process template: its input message type, its human task's activity and output
     * message type, the variable that keeps the task's output and the contact that its worker is.
     */
    public synchronized void deploy(String name, String inputType, String activity, String outputType,
            String outputVariable, String contact) {
        templates.put(name, new Template(name, inputType, activity, outputType, outputVariable, contact));
    }

    /** The server's human task manager. */
    public TaskManagerDelegate getTaskManager() {
        return taskManager;
    }

    public BusinessProcess create() {
        return this;
    }

    public synchronized ProcessTemplateData getProcessTemplate(String name) throws UnexpectedFailureException {
        Template template = templates.get(name);
        if (template == null) {
            throw new UnexpectedFailureException("No process template named " + name);
        }
        return template;
    }

    public synchronized ProcessTemplateData[] queryProcessTemplates(String where, String orderBy, Integer threshold,
            TimeZone timeZone) {
        return templates.values().toArray(new ProcessTemplateData[0]);
    }

    public ClientObjectWrapper createMessage(Object templateId, String messageTypeName) {
        return new ClientObjectWrapper(new WSIFMessageImpl());
    }

    public synchronized PIID initiate(String templateName, ClientObjectWrapper input) throws UnexpectedFailureException {
        Template template = (Template) getProcessTemplate(templateName);
        Instance instance = new Instance(new PIID("PI:" + ++ids), template, input.getObject());
        instances.put(instance.id, instance);
        HumanTask task = new HumanTask(new TKIID("TKI:" + ++ids), instance);
        tasks.put(task.id, task);
        return instance.id;
    }

    /** The rows of the instances of the template that the where clause names, or of all. */
    public synchronized QueryResultSet query(String select, String where, String orderBy, Integer threshold,
            TimeZone timeZone) {
        Matcher name = TEMPLATE_NAME.matcher(where == null ? "" : where);
        String templateName = name.find() ? name.group(1).replace("''", "'") : null;
        List<Object> rows = new ArrayList<>();
        for (Instance instance : instances.values()) {
            if (templateName == null || instance.template.name.equals(templateName)) {
                rows.add(instance.id);
            }
        }
        return new Rows(select, rows);
    }

    synchronized Instance instance(String piid) throws UnexpectedFailureException {
        Instance instance = instances.get(new PIID(piid));
        if (instance == null) {
            throw new UnexpectedFailureException("No process instance " + piid);
        }
        return instance;
    }

    public ProcessInstanceData getProcessInstance(PIID piid) throws UnexpectedFailureException {
        return instance(String.valueOf(piid));
    }

    public ProcessInstanceData getProcessInstance(String piid) throws UnexpectedFailureException {
        return instance(piid);
    }

    public ClientObjectWrapper getInputMessage(PIID piid) throws UnexpectedFailureException {
        return new ClientObjectWrapper(instance(String.valueOf(piid)).input);
    }

    public synchronized ClientObjectWrapper getVariable(String piid, String variableName) throws UnexpectedFailureException {
        Object value = instance(piid).variables.get(variableName);
        return value == null ? null : new ClientObjectWrapper(value);
    }

    public void forceTerminate(PIID piid) throws UnexpectedFailureException {
        forceTerminate(String.valueOf(piid));
    }

    public synchronized void forceTerminate(String piid) throws UnexpectedFailureException {
        instance(piid).state = STATE_TERMINATED;
    }

    public void delete(PIID piid) throws UnexpectedFailureException {
        delete(String.valueOf(piid));
    }

    /** Deletes the instance with its tasks. */
    public synchronized void delete(String piid) throws UnexpectedFailureException {
        Instance instance = instance(piid);
        instances.remove(instance.id);
        tasks.values().removeIf(task -> task.instance == instance);
    }

    // no process here has activities of its own, a custom attribute or an output message

    public ActivityInstanceData getActivityInstance(AIID aiid) throws UnexpectedFailureException {
        throw new UnexpectedFailureException("No activity instance " + aiid);
    }

    public ActivityInstanceData getActivityInstance(String aiid) throws UnexpectedFailureException {
        throw new UnexpectedFailureException("No activity instance " + aiid);
    }

    public ClientObjectWrapper getInputMessage(AIID aiid) throws UnexpectedFailureException {
        throw new UnexpectedFailureException("No activity instance " + aiid);
    }

    public ClientObjectWrapper getInputMessage(String aiid) throws UnexpectedFailureException {
        throw new UnexpectedFailureException("No activity instance " + aiid);
    }

    public ClientObjectWrapper getOutputMessage(PIID piid) throws UnexpectedFailureException {
        return getOutputMessage(String.valueOf(piid));
    }

    public ClientObjectWrapper getOutputMessage(AIID aiid) throws UnexpectedFailureException {
        throw new UnexpectedFailureException("No activity instance " + aiid);
    }

    public ClientObjectWrapper getOutputMessage(String id) throws UnexpectedFailureException {
        throw new UnexpectedFailureException("No output message of " + id);
    }

    public String getCustomAttribute(String id, String attributeName) throws UnexpectedFailureException {
        throw new UnexpectedFailureException("No custom attribute " + attributeName + " of " + id);
    }

    static class Template implements ProcessTemplateData {
        final String name, inputType, activity, outputType, outputVariable, contact;

        Template(String name, String inputType, String activity, String outputType, String outputVariable, String contact) {
            this.name = name;
            this.inputType = inputType;
            this.activity = activity;
            this.outputType = outputType;
            this.outputVariable = outputVariable;
            this.contact = contact;
        }

        public String getName() {
            return name;
        }

        public Object getID() {
            return name;
        }

        public String getInputMessageTypeName() {
            return inputType;
        }
    }

    static class Instance implements ProcessInstanceData {
        final PIID id;
        final Template template;
        final Object input;
        final Map<String, Object> variables = new HashMap<>();
        int state = STATE_RUNNING;

        Instance(PIID id, Template template, Object input) {
            this.id = id;
            this.template = template;
            this.input = input;
        }

        public PIID getID() {
            return id;
        }

        public int getExecutionState() {
            return state;
        }
    }

    static class HumanTask implements Task {
        final TKIID id;
        final Instance instance;
        Object output;
        int state = TASK_READY;

        HumanTask(TKIID id, Instance instance) {
            this.id = id;
            this.instance = instance;
        }

        public String getName() {
            return instance.template.activity;
        }

        public int getState() {
            return state;
        }

        public String getOwner() {
            return null;
        }

        public String getOutputMessageTypeName() {
            return instance.template.outputType;
        }

        public Object getParentContextID() {
            return instance.id;
        }
    }

    /** Query rows of one ID each: a column named as an instance's or a task's ID gives it. */
    static class Rows implements QueryResultSet, com.ibm.task.api.QueryResultSet {
        private final String[] columns;
        private final List<Object> rows;
        private int row = -1;

        Rows(String select, List<Object> rows) {
            this.columns = select.split(",");
            this.rows = rows;
        }

        public int size() {
            return rows.size();
        }

        public boolean next() {
            return ++row < rows.size();
        }

        public Object getOID(int column) {
            String name = columns[column - 1].trim();
            return name.endsWith(".PIID") || name.endsWith(".TKIID") ? rows.get(row) : null;
        }
    }

    /** The human task manager: the tasks of the started instances. */
    class Tasks implements TaskManagerDelegate {

        HumanTask task(String tkiid) throws com.ibm.task.api.ObjectDoesNotExistException {
            synchronized (LocalProcessServer.this) {
                HumanTask task = tasks.get(new TKIID(String.valueOf(tkiid)));
                if (task == null) {
                    throw new com.ibm.task.api.ObjectDoesNotExistException("No task " + tkiid);
                }
                return task;
            }
        }

        public Task getTask(TKIID tkiid) throws com.ibm.task.api.ObjectDoesNotExistException {
            return task(String.valueOf(tkiid));
        }

        public Task getTask(String tkiid) throws com.ibm.task.api.ObjectDoesNotExistException {
            return task(tkiid);
        }

        /** The rows of all tasks. */
        public com.ibm.task.api.QueryResultSet query(String select, String where, String orderBy, Integer threshold,
                TimeZone timeZone) {
            synchronized (LocalProcessServer.this) {
                return new Rows(select, new ArrayList<Object>(tasks.keySet()));
            }
        }

        public com.ibm.task.api.ClientObjectWrapper getInputMessage(TKIID tkiid)
                throws com.ibm.task.api.ObjectDoesNotExistException {
            return getInputMessage(String.valueOf(tkiid));
        }

        public com.ibm.task.api.ClientObjectWrapper getInputMessage(String tkiid)
                throws com.ibm.task.api.ObjectDoesNotExistException {
            return new com.ibm.task.api.ClientObjectWrapper(task(tkiid).instance.input);
        }

        public com.ibm.task.api.ClientObjectWrapper createMessage(TKIID tkiid, String messageTypeName)
                throws com.ibm.task.api.ObjectDoesNotExistException {
            return createMessage(String.valueOf(tkiid), messageTypeName);
        }

        public com.ibm.task.api.ClientObjectWrapper createMessage(String tkiid, String messageTypeName)
                throws com.ibm.task.api.ObjectDoesNotExistException {
            task(tkiid);
            return new com.ibm.task.api.ClientObjectWrapper(new WSIFMessageImpl());
        }

        public void setOutputMessage(TKIID tkiid, com.ibm.task.api.ClientObjectWrapper output)
                throws com.ibm.task.api.ObjectDoesNotExistException, WrongStateException {
            setOutputMessage(String.valueOf(tkiid), output);
        }

        public void setOutputMessage(String tkiid, com.ibm.task.api.ClientObjectWrapper output)
                throws com.ibm.task.api.ObjectDoesNotExistException, WrongStateException {
            synchronized (LocalProcessServer.this) {
                open(tkiid).output = output.getObject();
            }
        }

        public void complete(TKIID tkiid) throws com.ibm.task.api.ObjectDoesNotExistException, WrongStateException {
            complete(String.valueOf(tkiid));
        }

        /** Finishes the task: its output and its worker go to the instance's variables. */
        public void complete(String tkiid) throws com.ibm.task.api.ObjectDoesNotExistException, WrongStateException {
            synchronized (LocalProcessServer.this) {
                HumanTask task = open(tkiid);
                Template template = task.instance.template;
                if (task.output != null) {
                    task.instance.variables.put(template.outputVariable, task.output);
                    WSIFMessage contacts = (WSIFMessage) task.instance.variables.get("contacts");
                    if (contacts == null) {
                        task.instance.variables.put("contacts", contacts = new WSIFMessageImpl());
                    }
                    try {
                        contacts.setObjectPart(template.contact, ((WSIFMessage) task.output).getObjectPart("Worker"));
                    } catch (WSIFException e) {
                        // an output without a worker names no contact
                    }
                }
                task.state = TASK_FINISHED;
            }
        }

        /** The task, if it is not finished. */
        HumanTask open(String tkiid) throws com.ibm.task.api.ObjectDoesNotExistException, WrongStateException {
            HumanTask task = task(tkiid);
            if (task.state == TASK_FINISHED) {
                throw new WrongStateException("Task " + tkiid + " is finished");
            }
            return task;
        }

        // no task here is claimed or has actions or settings of its own

        public int[] getAvailableActions(TKIID tkiid) throws com.ibm.task.api.ObjectDoesNotExistException {
            throw new com.ibm.task.api.ObjectDoesNotExistException("No actions of task " + tkiid);
        }

        public com.ibm.task.api.ClientObjectWrapper claim(String tkiid) throws WrongStateException {
            throw new WrongStateException("Task " + tkiid + " cannot be claimed");
        }

        public void cancelClaim(String tkiid) throws WrongStateException {
            throw new WrongStateException("Task " + tkiid + " is not claimed");
        }

        public CustomClientSettings getUISettings(String tkiid) throws com.ibm.task.api.ObjectDoesNotExistException {
            throw new com.ibm.task.api.ObjectDoesNotExistException("No UI settings of task " + tkiid);
        }
    }
}
