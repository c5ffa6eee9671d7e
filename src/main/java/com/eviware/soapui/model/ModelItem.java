package com.eviware.soapui.model;

/**
 * An item of a project's model.
 */
public interface ModelItem {
    String getName();
}
