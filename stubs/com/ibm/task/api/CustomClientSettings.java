// Stand-in for the human task API's client settings of a task's user interface (handed on only).
package com.ibm.task.api;

public interface CustomClientSettings {
}
