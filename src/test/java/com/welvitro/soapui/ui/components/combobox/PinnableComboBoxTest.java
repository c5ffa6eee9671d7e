/*
 * Drives the pinnable environments combo box in a visible frame. Items are selected by index, by
 * name and by a mouse click on a popup row. Pinned rows are drawn first and are reached first by
 * the arrow keys, and removeAllItems clears the selection. The popup is opened with synthetic
 * mouse events and found through the default MenuSelectionManager, which also receives the arrow,
 * Enter and Escape keys. close clears that manager's path, so a popup left open does not carry
 * into the next test.
 */
package com.welvitro.soapui.ui.components.combobox;

import java.awt.Component;
import java.awt.Container;
import java.awt.ItemSelectable;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import testsupport.Ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PinnableComboBoxTest {
    private final JFrame frame = new JFrame();
    /**
     * JUnit makes a new instance for each test, so each test gets its own box, created on the
     * event thread.
     */
    private final PinnableComboBox box = Ui.onEdt(ComboBoxFactory::createEnvironmentsComboBox);

    /**
     * Adds one PinnableItem per name in order, then shows the box in a packed, visible frame so
     * popup rows get screen locations. The items are returned so tests can compare by identity.
     */
    private PinnableItem[] show(String... names) {
        PinnableItem[] items = new PinnableItem[names.length];
        Ui.onEdt(() -> {
            for (int i = 0; i < names.length; i++) {
                box.addItem(items[i] = new PinnableItem(names[i]));
            }
            frame.add(box);
            frame.pack();
            frame.setVisible(true);
        });
        return items;
    }

    @AfterEach
    void close() {
        Ui.onEdt(() -> {
            MenuSelectionManager.defaultManager().clearSelectedPath();
            frame.dispose();
        });
    }

    /**
     * Each id becomes one left-button event at (5, 5) inside the component, with a zero timestamp.
     */
    private static void mouse(Component component, int... ids) {
        for (int id : ids) {
            component.dispatchEvent(new MouseEvent(component, id, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        }
    }

    private JPopupMenu open() {
        // An enter, press, release, exit sequence opens the popup. The first element of the menu
        // selection path is then the popup itself.
        mouse(box, MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_EXITED);
        return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
    }

    /**
     * Keys go straight to the MenuSelectionManager, the route popup menus use for keyboard
     * navigation, with the box as source.
     */
    private void press(int keyCode) {
        MenuSelectionManager.defaultManager().processKeyEvent(
                new KeyEvent(box, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
    }

    private static PinnableItemPanel row(JPopupMenu popup, PinnableItem item) {
        // Matches by identity, so a row is found only for the exact item instance added, not for
        // another item with the same name.
        return Ui.find(popup, PinnableItemPanel.class, panel -> panel.getItem() == item);
    }

    private static JLabel label(Container container) {
        return Ui.find(container, JLabel.class, label -> true);
    }

    @Test
    void selectsByIndexNameAndClick() {
        PinnableItem[] items = show("Default", "Dev", "Prod");
        AtomicInteger actions = new AtomicInteger();
        box.addActionListener(e -> actions.incrementAndGet());
        Ui.onEdt(() -> {
            box.setSelectedIndex(1);
            assertSame(items[1], box.getSelectedItem());
            assertEquals("Dev", label(box).getText());
            box.setSelectedItem("Prod");
            assertEquals("Prod", label(box).getText());

            JPopupMenu popup = open();
            mouse(row(popup, items[0]), MouseEvent.MOUSE_CLICKED);
            assertSame(items[0], box.getSelectedItem());
            assertEquals("Default", label(box).getText());
            // Three action events: one each for the index selection, the name selection and the
            // click.
            assertEquals(3, actions.get());
            assertFalse(popup.isVisible());
        });
    }

    @Test
    void pinnedRowsComeFirstForTheKeys() {
        PinnableItem[] items = show("A", "B", "C", "D");
        Ui.onEdt(() -> {
            box.setSelectedIndex(0);
            // C is pinned after it was added, and the popup built on open must already reflect
            // that.
            items[2].setPinned(true);
            JPopupMenu popup = open();
            // Pinned and unpinned rows differ in label colour; B and C are compared.
            assertNotEquals(label(row(popup, items[1])).getForeground(), label(row(popup, items[2])).getForeground());
            // A smaller screen y means C sits above A, although A was added first.
            assertTrue(row(popup, items[2]).getLocationOnScreen().y < row(popup, items[0]).getLocationOnScreen().y);

            // Hover starts on the selected row A, and the row order is C, A, B, D. Up reaches C,
            // and two Downs then pass A to reach B.
            press(KeyEvent.VK_UP);
            assertTrue(items[2].isHovered());
            press(KeyEvent.VK_DOWN);
            press(KeyEvent.VK_DOWN);
            assertTrue(items[1].isHovered());
            // Enter selects the hovered row and closes the popup.
            press(KeyEvent.VK_ENTER);
            assertSame(items[1], box.getSelectedItem());
            assertFalse(popup.isVisible());

            open();
            press(KeyEvent.VK_DOWN);
            // Escape closes the popup without selecting the hovered row, so B stays selected.
            press(KeyEvent.VK_ESCAPE);
            assertFalse(popup.isVisible());
            assertSame(items[1], box.getSelectedItem());
        });
    }

    @Test
    void removeAllItemsLeavesOnlyTheNewRows() {
        show("Default", "Dev");
        AtomicReference<ItemSelectable> source = new AtomicReference<>();
        Ui.onEdt(() -> {
            box.addItemListener(e -> source.set(e.getItemSelectable()));
            box.setSelectedIndex(0);
            box.removeAllItems();
            assertNull(box.getSelectedItem());
            // Once the list is empty, the item event's source reports no selected objects.
            assertNull(source.get().getSelectedObjects());

            PinnableItem fresh = new PinnableItem("Default");
            box.addItem(fresh);
            box.addItem(new PinnableItem("Test"));
            // Selecting by name after the refill picks the new Default instance.
            box.setSelectedItem("Default");
            assertSame(fresh, box.getSelectedItem());
            List<String> rows = new ArrayList<>();
            // The predicate records each row's text and returns false, so find walks the whole
            // popup and rows collects every row in order. Only the two new items appear.
            Ui.find(open(), PinnableItemPanel.class, panel -> !rows.add(panel.getItem().getText()));
            assertEquals(List.of("Default", "Test"), rows);
        });
    }
}
