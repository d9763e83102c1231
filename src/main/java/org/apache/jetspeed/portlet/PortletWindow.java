/*
 * Declares a portlet's window, whose state can be read, set and tested, with State as a fixed set
 * of eight constants. Each State carries a display name and a numeric id. Equality and hash code
 * use only the id, so two States with the same id are equal whatever their names.
 */
package org.apache.jetspeed.portlet;

import java.io.Serializable;

/**
 * The window a portlet is shown in on the page, and its state.
 */
public interface PortletWindow
{
    /**
     * The states of a portlet window.
     */
    public static class State implements Serializable
    {
        static final long serialVersionUID = 5100L;

        public static final State NORMAL = new State("Normal", 0);
        public static final State MAXIMIZED = new State("Maximized", 1);
        public static final State MINIMIZED = new State("Minimized", 2);
        public static final State DETACHED = new State("Detached", 3);
        public static final State MOVING = new State("Moving", 4);
        public static final State RESIZING = new State("Resizing", 5);
        public static final State CLOSED = new State("Closed", 6);
        public static final State SOLO = new State("Solo", 7);

        private final String name;
        /**
         * Distinct for each of the eight constants, 0 through 7, because equals and hashCode rely
         * on it.
         */
        private final int id;

        /**
         * Private, so the constants below are the only instances created in code. Deserialized
         * copies are new objects but still compare equal through the id.
         */
        private State(String name, int id)
        {
            this.name = name;
            this.id = id;
        }

        public int getId()
        {
            return id;
        }

        public String toString()
        {
            return name;
        }

        public boolean equals(Object other)
        {
            return other instanceof State && ((State) other).id == id;
        }

        public int hashCode()
        {
            return id;
        }
    }

    public State getWindowState();

    public void setWindowState(State state) throws AccessDeniedException;

    public boolean isMaximized();

    public boolean isMinimized();

    public boolean isDetached();
}
