/*
 * Maps each preset folder type to the name of its folder. Each constant overrides the abstract
 * toPathName with its own body, which returns one of the name constants declared after the
 * constants. Those constants have no access modifier, so only code in this package can read them
 * directly; other callers go through toPathName.
 */
package com.ibm.workplace.wcm.api;

/** An enumeration for specifying the type of pre-existing folders. */
public enum PresetFolderType {

    AUTHORING_TEMPLATE {
        @Override
        public String toPathName() {
            return AUTHORING_TEMPLATES_DIR;
        }
    },
    PRESENTATION_TEMPLATE {
        @Override
        public String toPathName() {
            return PRESENTATION_TEMPLATES_DIR;
        }
    },
    COMPONENT {
        @Override
        public String toPathName() {
            return COMPONENTS_DIR;
        }
    },
    CONTENT {
        @Override
        public String toPathName() {
            return CONTENT_DIR;

        }
    },
    CATEGORY {
        @Override
        public String toPathName() {
            return CATEGORIES_DIR;
        }
    },
    WORKFLOW {
        @Override
        public String toPathName() {
            return WORKFLOWS_DIR;
        }
    },
    WORKFLOW_STAGE {
        @Override
        public String toPathName() {
            return WORKFLOW_STAGES_DIR;
        }
    },
    WORKFLOW_ACTION {
        @Override
        public String toPathName() {
            return WORKFLOW_ACTIONS_DIR;
        }
    },
    SEGMENT {
        @Override
        public String toPathName() {
            return SEGMENTS_DIR;
        }
    };

    /**
     * Abstract, so every constant must supply a body; a new constant added without one will not
     * compile.
     */
    public abstract String toPathName();

    /**
     * The enum constants can use these names even though they are declared later, because they are
     * compile-time constants and toPathName only runs once the class is initialized.
     */
    static final String CONTENT_DIR = "Content";
    static final String CATEGORIES_DIR = "Categories";
    static final String COMPONENTS_DIR = "Components";
    static final String AUTHORING_TEMPLATES_DIR = "Authoring Templates";
    /**
     * Folder names cannot be derived from constant names: PRESENTATION_TEMPLATE.toPathName() gives
     * "Presentation", and AUTHORING_TEMPLATE gives "Authoring Templates" with a space.
     */
    static final String PRESENTATION_TEMPLATES_DIR = "Presentation";
    static final String WORKFLOWS_DIR = "Workflows";
    static final String WORKFLOW_STAGES_DIR = "Workflow Stages";
    static final String WORKFLOW_ACTIONS_DIR = "Workflow Actions";
    static final String SEGMENTS_DIR = "Segments";

}
