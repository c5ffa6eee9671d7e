/*
 * One shared instance records the current selection. The code that changes the selection calls the
 * setter, and readers get the latest value, or null before anything has been set.
 */
package com.welvitro.ready.ui;

import com.eviware.soapui.model.ModelItem;

/**
 * Knows which model item the program has selected.
 */
public class SelectedModelItemProvider {
    private static final SelectedModelItemProvider instance = new SelectedModelItemProvider();

    private ModelItem selectedModelItem;

    public static SelectedModelItemProvider getInstance() {
        return instance;
    }

    public ModelItem getSelectedModelItem() {
        return selectedModelItem;
    }

    public void setSelectedModelItem(ModelItem selectedModelItem) {
        this.selectedModelItem = selectedModelItem;
    }
}
