/*
 * Reacts to selections in the environments combo box. Choosing the configure entry puts the
 * project's active environment back as the selection and posts a ConfigureEnvironmentsMessage;
 * choosing any other item tracks a SwitchEnvironmentEvent. The isConfigureItemSelected flag keeps
 * the selection event caused by that reselection from being counted as a user switch.
 */
package com.welvitro.soapui.ui.components.combobox;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.support.ModelSupport;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.toolbar.global.SwitchEnvironmentEvent;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.ui.SelectedModelItemProvider;
import com.welvitro.soapui.ui.components.combobox.events.ConfigureEnvironmentsMessage;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class EnvironmentsComboBoxItemListener implements ItemListener {
    private final PinnableComboBox pinnableComboBox;
    /**
     * True only from the configure entry being chosen until the next other SELECTED event.
     */
    private boolean isConfigureItemSelected;

    public EnvironmentsComboBoxItemListener(PinnableComboBox comboBox) {
        pinnableComboBox = comboBox;
        isConfigureItemSelected = false;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {

            if (e.getItem().toString().equals(ComboBoxFactory.CONFIGURE_ENVIRONMENTS_ITEM)) {
                ModelItem selectedModelItem = SelectedModelItemProvider.getInstance().getSelectedModelItem();
                // The project comes from whichever model item is currently selected in the UI and
                // is cast to WsdlProject.
                WsdlProject project = (WsdlProject) ModelSupport.getModelItemProject(selectedModelItem);

                isConfigureItemSelected = true;
                // When this reselection fires its own SELECTED event, the flag set just above
                // keeps it out of analytics.
                pinnableComboBox.setSelectedItem(project.getActiveEnvironment().getName());

                EventBus.getEventBus().postAsync(new ConfigureEnvironmentsMessage(project));
            } else {
                if (!isConfigureItemSelected) {
                    Analytics.getAnalyticsManager().trackEvent(new SwitchEnvironmentEvent());
                }

                // Cleared on every other selection, so only the one event after the configure
                // entry is skipped.
                isConfigureItemSelected = false;
            }
        }
    }
}
