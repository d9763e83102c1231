package com.ibm.portal.model.controller;

/**
 * The factory of the builders of creation contexts that are handed to the model controllers.
 */
public class CreationContextBuilderFactory {

    private static final CreationContextBuilderFactory INSTANCE = new CreationContextBuilderFactory();

    protected CreationContextBuilderFactory() {
    }

    public static CreationContextBuilderFactory getInstance() {
        return INSTANCE;
    }
}
