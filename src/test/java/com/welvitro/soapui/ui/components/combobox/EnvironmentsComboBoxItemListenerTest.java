/*
 * Checks the environments combo box's listener when the configure-environments entry is chosen.
 * The selection goes back to the project's active environment, and exactly one
 * ConfigureEnvironmentsMessage reaches this test's event-bus subscriber. Analytics logging is
 * captured to show that only a real environment change logs a SwitchEnvironmentEvent.
 */
package com.welvitro.soapui.ui.components.combobox;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.google.common.eventbus.Subscribe;
import com.welvitro.analytics.Analytics;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.ui.SelectedModelItemProvider;
import com.welvitro.soapui.ui.components.combobox.events.ConfigureEnvironmentsMessage;

import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.jupiter.api.Test;
import testsupport.Ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class EnvironmentsComboBoxItemListenerTest {
    /**
     * The event bus may deliver on another thread than the test's, so the list is copy-on-write.
     */
    private final List<ConfigureEnvironmentsMessage> messages = new CopyOnWriteArrayList<>();

    @Subscribe
    public void configure(ConfigureEnvironmentsMessage message) {
        messages.add(message);
    }

    @Test
    void configureItemGoesBackToTheActiveEnvironment() {
        StringWriter tracked = new StringWriter();
        // Everything the Analytics logger writes ends up in this writer, so the test can count
        // tracked events.
        Logger.getLogger(Analytics.class).addAppender(new WriterAppender(new SimpleLayout(), tracked));
        EventBus.getEventBus().register(this);
        WsdlProject project = new WsdlProject("Shop");
        project.setActiveEnvironment(() -> "Staging");
        SelectedModelItemProvider.getInstance().setSelectedModelItem(project);

        PinnableComboBox box = Ui.onEdt(ComboBoxFactory::createEnvironmentsComboBox);
        Ui.onEdt(() -> {
            box.addItem(new PinnableItem(ComboBoxFactory.CONFIGURE_ENVIRONMENTS_ITEM));
            box.addItem(new PinnableItem("Default"));
            box.addItem(new PinnableItem("Staging"));
            box.setSelectedItem("Default");
            box.addItemListener(new EnvironmentsComboBoxItemListener(box));

            // The configure entry does not stay selected. The listener switches to the active
            // environment "Staging", not back to the previous "Default".
            box.setSelectedItem(ComboBoxFactory.CONFIGURE_ENVIRONMENTS_ITEM);
            assertEquals("Staging", box.getSelectedItem().getText());
        });
        // The message may arrive after onEdt returns, so this polls up to 100 times at 20 ms,
        // about two seconds in all.
        for (int i = 0; i < 100 && messages.isEmpty(); i++) {
            Ui.sleep(20);
        }
        assertEquals(1, messages.size());
        assertSame(project, messages.get(0).getProject());
        // Going to configure and back to the active environment logs nothing to analytics.
        assertEquals("", tracked.toString());

        Ui.onEdt(() -> box.setSelectedItem("Default"));
        // Splitting with limit -1 keeps trailing empty parts, so the piece count minus one is the
        // number of occurrences. Exactly one switch event is logged, for the real change to
        // Default.
        assertEquals(1, tracked.toString().split("SwitchEnvironmentEvent", -1).length - 1);
    }
}
