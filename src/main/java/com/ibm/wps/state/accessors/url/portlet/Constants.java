/*
 * Holds the tokens the portlet URL writer joins: target names, key letters, the equals and slash
 * separators, and the end marker.
 */
package com.ibm.wps.state.accessors.url.portlet;

public interface Constants {

    String CODEC = "pw";

    String RENDER_TARGET = "ren";

    String ACTION_TARGET = "act";

    String RESOURCE_TARGET = "res";

    String ID = "id";

    String PORTLET_MODE = "m";

    String WINDOW_STATE = "s";

    String PARAM = "p";

    String CACHE_LEVEL = "c";

    String EQU = "=";

    String SEPARATOR = "/";

    String END_TOKEN = "-/";
}
