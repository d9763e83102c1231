// Stand-in for the process server's task client model (com.ibm.task.clientmodel): the entity types
// of its queries, named as the human task API's query views.
package com.ibm.task.clientmodel.query;

public interface HTMQueryConstants {

    String TASKTEMPLATE_ENITITYTYPE = "TASK_TEMPL";

    String TASKINSTANCE_ENITITYTYPE = "TASK";

    String ESCALATION_ENITITYTYPE = "ESCALATION";
}
