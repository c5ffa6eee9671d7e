/*
 * Builds a combo box for pinnable items. The box shows the selected item's text and an arrow icon,
 * and a click opens a popup with pinned rows above a scroll list capped at eight rows. addItem
 * registers the inner popup as pin, select and hover listener on each item, wraps the item in a
 * row panel kept in a shared map, and places that row in the section that matches its pin state. A
 * selection, made by a row click or by Enter, comes back through the item's selected flag into
 * setSelectedItem, which updates the label and fires action events; the popup then fires item
 * events and closes.
 */
package com.welvitro.soapui.ui.components.combobox;

import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.swing.PopupMenuListenerAdapter;
import com.welvitro.soapui.ui.components.HoverListener;
import com.welvitro.soapui.ui.components.Hoverable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import net.miginfocom.swing.MigLayout;

/**
 * Combo box component for {@link PinnableItem PinnableItems}.
 */
@SuppressWarnings("DuplicateStringLiteralInspection")
public class PinnableComboBox extends JPanel implements ComboBoxable {
    /**
     * Static image icon for ARROW_COLLAPSED.
     */
    public static final ImageIcon ARROW_COLLAPSED_ICON = UISupport.createImageIcon("/arrow_collapsed.png");
    /**
     * Static image icon for ARROW_EXPANDED.
     */
    public static final ImageIcon ARROW_ENABLED_ICON = UISupport.createImageIcon("/arrow_enabled.png");
    /**
     * Left inset in pixels, shared with the row panels so the box text and the row texts start at
     * the same x.
     */
    static final int GAP = 8;
    private final ComboBoxStyle comboBoxStyle;
    /**
     * Size given to every row panel; its height times eight also caps the scroll pane, 24 * 8 =
     * 192 pixels.
     */
    private Dimension dimension = new Dimension(175, 24);
    /**
     * Items in insertion order; index and name lookups use this order, not the popup's row order.
     * Never holds null, because addItem rejects it.
     */
    private Vector<PinnableItem> items;
    /**
     * A set, so a listener added twice is registered once, and the order of notification is not
     * defined.
     */
    private Set<ActionListener> actionListeners;
    /**
     * Links each item to its row; the popup reads it to place, find and scroll rows and to find
     * the hovered item.
     */
    private Map<PinnableItem, PinnableItemPanel> pinnableItemPanelMap;
    /**
     * Current selection, null until one is set and again after removeItems.
     */
    private PinnableItem selectedItem;
    private JPanel contentPanel;
    private JLabel contentPanelComponent;
    private JPanel expandPanel;
    private JLabel expandPanelComponent;
    private JPopupPanel popupPanel;
    /**
     * True while a click on the box should be read as dismissing the popup rather than opening it.
     * It is set on open, or on entering while the popup is visible, and cleared on exit or when the
     * popup hides itself on a key or a selection.
     */
    private boolean isPopupShown = false;
    /**
     * Hover of the box itself, separate from item hover; only a change of value triggers a
     * repaint.
     */
    private boolean isHovered;

    /**
     * Listener on the box: entering and exiting recolor it, and a left-button release toggles the
     * popup.
     */
    MouseAdapter mainMouseMoveClickListener = new MouseAdapter() {
        @Override
        public void mouseEntered(MouseEvent e) {
            setHovered(true);
            if (popupPanel.isVisible()) {
                isPopupShown = true;
            }
        }

        @Override
        public void mouseExited(MouseEvent e) {
            isPopupShown = false;
            setHovered(false);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (!SwingUtilities.isLeftMouseButton(e)) {
                return;
            }

            requestFocus();

            // A click on the box while the popup counts as shown only clears the flag, so that
            // click closes the popup instead of opening it again.
            if (isPopupShown) {
                isPopupShown = false;
            }
            else {
                isPopupShown = true;
                // Switches the arrow icon before showing; popupMenuListener switches it back when
                // the popup closes or is cancelled.
                setCollapsed();
                popupPanel.showMenu();
            }
        }
    };

    /**
     * Restores the arrow icon however the popup goes away, whether through hideMenu or a cancel.
     */
    private PopupMenuListener popupMenuListener = new PopupMenuListenerAdapter() {
        @Override
        public void popupMenuCanceled(PopupMenuEvent popupMenuEvent) {
            setExpanded();
        }

        @Override
        public void popupMenuWillBecomeInvisible(PopupMenuEvent popupMenuEvent) {
            setExpanded();
        }
    };

    /**
     * Creates new instance of the combo box with the specified {@link ComboBoxStyle style}.
     *
     * @param comboBoxStyle style of the new combo box
     */
    public PinnableComboBox(ComboBoxStyle comboBoxStyle) {
        this.comboBoxStyle = comboBoxStyle;

        // The content column fills and grows, push sends the arrow column to the right edge, and
        // there are no outer insets.
        setLayout(new MigLayout("", "0[fill, grow]push[]0", "0[grow, center]0"));
        items = new Vector<PinnableItem>();
        pinnableItemPanelMap = new HashMap<PinnableItem, PinnableItemPanel>();
        actionListeners = new HashSet<ActionListener>();
        setHovered(false);

        setBackground(comboBoxStyle.getBackgroundColor());
        setBorder(BorderFactory.createLineBorder(comboBoxStyle.getBorderColor()));

        // Both panels are added before updateBackgroundColor, so that call paints them in the
        // box's color too.
        initializeContentPanel();
        add(contentPanel);
        initializeExpandPanel();
        add(expandPanel);
        updateBackgroundColor();
        // The popup must exist before buildListeners and before any addItem, which register it on
        // the box and on the items.
        initializePopupPanel();

        buildListeners();
    }

    public void addActionListener(ActionListener actionListener) {
        actionListeners.add(actionListener);
    }

    /**
     * A null item is ignored. The popup is registered on the item so that its pin, select and
     * hover changes reach it, and the row must be in the map before draw, which looks it up there.
     */
    public void addItem(PinnableItem pinnableItem) {
        if (pinnableItem == null) {
            return;
        }

        pinnableItem.addPinListener(popupPanel);
        pinnableItem.addSelectListener(popupPanel);
        pinnableItem.addHoverListener(popupPanel);

        items.add(pinnableItem);

        PinnableItemPanel pinnableItemPanel = new PinnableItemPanel(pinnableItem, comboBoxStyle);
        pinnableItemPanel.setMaximumSize(dimension);
        pinnableItemPanel.setPreferredSize(dimension);
        pinnableItemPanelMap.put(pinnableItem, pinnableItemPanel);

        // Places the row in the pinned or scrollable section and packs the popup to its new size.
        popupPanel.draw(pinnableItem);
    }

    public void addItemListener(ItemListener itemListener) {
        popupPanel.addItemListener(itemListener);
    }

    private void buildListeners() {
        popupPanel.addPopupMenuListener(popupMenuListener);
        addMouseListener(mainMouseMoveClickListener);
    }

    private void deselectItem(PinnableItem pinnableItem) {
        if (pinnableItem == null) {
            return;
        }

        if (pinnableItem.isSelected()) {
            pinnableItem.setSelected(false);
            repaint(pinnableItem);
        }
    }

    private Color getBackgroundColor() {
        Color backgroundColor;

        if (isHovered()) {
            backgroundColor = comboBoxStyle.getBackgroundHoveredColor();
        }
        else {
            backgroundColor = comboBoxStyle.getBackgroundColor();
        }

        return backgroundColor;
    }

    @Nullable
    private PinnableItemPanel getItemPanel(PinnableItem pinnableItem) {
        return pinnableItemPanelMap.get(pinnableItem);
    }

    /**
     * Linear search by exact text: the first match in insertion order wins, so a later item with
     * the same text is never found by name.
     */
    @Nullable
    private PinnableItem getPinnableItemByName(String pinnableItemName) {
        for (PinnableItem pinnableItem : items) {
            if (pinnableItem.getText().equals(pinnableItemName)) {
                return pinnableItem;
            }
        }

        return null;
    }

    /**
     * Returns the index of the selected item among all {@link PinnableItem PinnableItems}.
     *
     * @return selected index of the item, or {@code -1}, if not selected
     */
    public int getSelectedIndex() {
        // Returns -1 when nothing is selected.
        return items.indexOf(selectedItem);
    }

    /**
     * Selects the item at the given index among all {@link PinnableItem PinnableItems}.
     *
     * @param index index to set, only a non-negative index within range is accepted
     */
    public void setSelectedIndex(int index) {
        int itemsCount = items.size();

        // Example: with 3 items, both index 3 and index -1 return without changing the selection.
        if (index < 0 || itemsCount <= index) {
            return;
        }

        setSelectedItem(items.get(index));
    }

    /**
     * Returns selected item, if it is selected, from all {@link PinnableItem PinnableItems}.
     *
     * @return Selected item.
     */
    @Override
    @Nullable
    public PinnableItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Selects {@link PinnableItem} by the {@code selectedItemName}.
     *
     * @param selectedItemName name of the {@link PinnableItem} to be selected
     */
    public void setSelectedItem(String selectedItemName) {
        // Null or empty names are ignored; an unknown name maps to null, which the overload below
        // also ignores.
        if (StringUtils.isNullOrEmpty(selectedItemName)) {
            return;
        }

        setSelectedItem(getPinnableItemByName(selectedItemName));
    }

    /**
     * Sets item as selected, if needed
     *
     * @param item selected item to set
     */
    public void setSelectedItem(PinnableItem item) {
        // If {@code item} is {@code null} or has the same name as the current selection, return
        if (item == null || hasSameName(item, selectedItem)) {
            // Example: if "Alpha" is selected, a different item also named "Alpha" never becomes
            // selected, because this check returns first.
            return;
        }

        deselectItem(selectedItem);
        // selectedItem is set before the item's flag, so that if setSelected re-enters through the
        // popup's selectStatusChanged, the same-name check returns early instead of running the
        // selection twice.
        selectedItem = item;

        if (!selectedItem.isSelected()) {
            selectedItem.setSelected(true);
            repaint(selectedItem);
        }

        // Action listeners fire after the label text changes, so they see the new selection.
        resetContentPanelContent(selectedItem);
        notifyItemSelected();
    }

    /**
     * Null on either side counts as different, so the first selection from an empty state always
     * goes ahead.
     */
    private boolean hasSameName(PinnableItem leftItem, PinnableItem rightItem) {
        if (leftItem == null || rightItem == null) {
            return false;
        }

        return leftItem.getText().equals(rightItem.getText());
    }

    private void initializeContentPanel() {
        // GAP on both sides of the single column gives 8 pixels of padding left and right of the
        // text.
        contentPanel = new JPanel(new MigLayout("", GAP + "[]" + GAP, "0[]0"));
        contentPanelComponent = new JLabel();
        contentPanelComponent.setFont(comboBoxStyle.getFont());
        contentPanelComponent.setForeground(comboBoxStyle.getFontColor());
        contentPanel.add(contentPanelComponent);
    }

    private void initializeExpandPanel() {
        expandPanel = new JPanel(new MigLayout("", "0[]0", "0[]0"));
        expandPanelComponent = new JLabel();
        expandPanelComponent.setFont(comboBoxStyle.getFont());
        expandPanelComponent.setForeground(comboBoxStyle.getFontColor());
        expandPanel.add(expandPanelComponent);

        // Starts with the icon for a closed popup.
        setExpanded();
    }

    private void initializePopupPanel() {
        popupPanel = new JPopupPanel();
    }

    private boolean isHovered() {
        return isHovered;
    }

    /**
     * Calling with the current value does nothing; only a real change repaints.
     */
    private void setHovered(boolean isHovered) {
        boolean shouldRedraw = false;

        if (this.isHovered != isHovered) {
            shouldRedraw = true;
        }

        this.isHovered = isHovered;

        if (shouldRedraw) {
            updateBackgroundColor();
        }
    }

    private void notifyItemSelected() {
        for (ActionListener actionListener : actionListeners) {
            // Each listener gets its own event with id 0 and a null command, so only the source
            // identifies the box.
            actionListener.actionPerformed(new ActionEvent(this, 0, null));
        }
    }

    public void removeActionListener(ActionListener actionListener) {
        actionListeners.remove(actionListener);
    }

    /**
     * Removes all items, their rows and listeners, and clears the selection, like setModel does.
     */
    public void removeAllItems() {
        removeItems();
    }

    public void removeItemListener(ItemListener itemListener) {
        popupPanel.removeItemListener(itemListener);
    }

    /**
     * Listeners and rows are removed for every mapped item before the map is cleared, because
     * remove finds a row through the map and picks its section from the item's current pin state.
     */
    private void removeItems() {
        items.removeAllElements();

        for (PinnableItem pinnableItem : pinnableItemPanelMap.keySet()) {
            removeListeners(pinnableItem);
            popupPanel.remove(pinnableItem);
        }

        pinnableItemPanelMap.clear();

        // Also unregisters the selection, which covers a selected item that was set without
        // addItem and so is not in the map.
        removeListeners(selectedItem);
        selectedItem = null;
    }

    private void removeListeners(PinnableItem pinnableItem) {
        if (pinnableItem != null) {
            pinnableItem.removePinListener(popupPanel);
            pinnableItem.removeSelectListener(popupPanel);
            pinnableItem.removeHoverListener(popupPanel);
        }
    }

    /**
     * Items with no row, such as one selected without addItem, are skipped.
     */
    private void repaint(@Nonnull PinnableItem pinnableItem) {
        PinnableItemPanel pinnableItemPanel = getItemPanel(pinnableItem);
        if (pinnableItemPanel != null) {
            pinnableItemPanel.repaint();
        }
    }

    private void resetContentPanelContent(PinnableItem item) {
        if (item != null) {
            contentPanelComponent.setText(item.getText());
        }
    }

    private void resetExpandPanelContent(ImageIcon imageIcon) {
        expandPanelComponent.setIcon(imageIcon);
    }

    private void setCollapsed() {
        resetExpandPanelContent(ARROW_COLLAPSED_ICON);
    }

    private void setExpanded() {
        resetExpandPanelContent(ARROW_ENABLED_ICON);
    }

    /**
     * Replaces all content with the model's elements in model order; addItem skips null elements,
     * and the selection is cleared, not taken from the model.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public void setModel(ComboBoxModel<PinnableItem> model) {
        removeItems();

        for (int i = 0; i < model.getSize(); i++) {
            PinnableItem itemAt = model.getElementAt(i);
            addItem(itemAt);
        }
    }

    /**
     * Applies the box color to the box and to each direct child, the content and expand panels, so
     * hovering recolors the whole box.
     */
    private void updateBackgroundColor() {
        Color backgroundColor = getBackgroundColor();
        setBackground(backgroundColor);

        for (Component component : getComponents()) {
            component.setBackground(backgroundColor);
        }
    }

    /**
     * Popup with two sections stacked vertically, pinned rows first and then a scroll pane for the
     * rest. It listens to every item for pin, select and hover changes and sends item events when
     * a selection changes.
     */
    private class JPopupPanel extends JPopupMenu implements SelectListener, PinListener, ItemSelectable, HoverListener {
        private static final int MAX_SCROLLABLE_ROWS_COUNT = 8;

        private JPanel pinnablePanel;
        private JPanel scrollablePanel;
        /**
         * Keys while the popup is open: Down and Up move the hover, Enter selects the hovered
         * item, Escape closes, and other keys do nothing.
         */
        private final MenuKeyListener menuKeyListener = new MenuKeyListener() {
            @Override
            public void menuKeyPressed(MenuKeyEvent e) {
                final int pressedKeyCode = e.getKeyCode();
                switch (pressedKeyCode) {
                    case KeyEvent.VK_DOWN:
                        hoverDown();
                        break;
                    case KeyEvent.VK_ENTER:
                        selectHovered();
                        break;
                    case KeyEvent.VK_ESCAPE:
                        hideMenu();
                        break;
                    case KeyEvent.VK_UP:
                        hoverUp();
                        break;
                }
            }

            @Override
            public void menuKeyReleased(MenuKeyEvent e) {
                // not implemented
            }

            @Override
            public void menuKeyTyped(MenuKeyEvent e) {
                // not implemented
            }
        };
        /**
         * A set, so registering the same listener twice leaves one entry.
         */
        private Set<ItemListener> itemListeners;

        public JPopupPanel() {
            //noinspection DuplicateStringLiteralInspection
            setLayout(new MigLayout("wrap", "0[fill, grow]0", "0[]0[]0"));

            itemListeners = new HashSet<ItemListener>();

            // pinnablePanel is added before the scroll pane, so pinned rows sit above the others
            // in the wrap layout.
            initializePinnablePanel();
            add(pinnablePanel);

            createScrollablePanel();

            setBorder(BorderFactory.createLineBorder(comboBoxStyle.getBorderColor()));

            addMenuKeyListener(menuKeyListener);
        }

        @Override
        public void addItemListener(ItemListener itemListener) {
            itemListeners.add(itemListener);
        }

        private void createScrollablePanel() {
            scrollablePanel = new JPanel(new MigLayout("wrap", "0[fill, grow]0", "0[]0"));
            JScrollPane scrollPane = new CommonJScrollPane(scrollablePanel);
            // Caps the scroll height at eight rows, 24 * 8 = 192 pixels, after which the vertical
            // bar appears; horizontal scrolling is off so rows keep the popup's width.
            scrollPane.setMaximumSize(new Dimension(dimension.width, dimension.height * MAX_SCROLLABLE_ROWS_COUNT));
            scrollPane.setBorder(null);
            scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            add(scrollPane);
        }

        /**
         * Also runs on pin changes: Container.add detaches the row from its current parent first,
         * so drawing again moves the row between sections rather than duplicating it.
         */
        private void draw(@Nonnull final PinnableItem pinnableItem) {
            PinnableItemPanel pinnableItemPanel = PinnableComboBox.this.pinnableItemPanelMap.get(pinnableItem);

            if (pinnableItem.isPinned()) {
                pinnablePanel.add(pinnableItemPanel);
            }
            else {
                scrollablePanel.add(pinnableItemPanel);
            }
            pack();
        }

        /**
         * Returns hovered {@link PinnableItem}, if any.
         *
         * @return Zero or one {@code hovered item}.
         */
        @Nullable
        private PinnableItem getHoveredItem() {
            // HashMap order is arbitrary, so this depends on one item holding the hover at a time,
            // which hoverStatusChanged maintains.
            for (Map.Entry<PinnableItem, PinnableItemPanel> entry : pinnableItemPanelMap.entrySet()) {
                if (entry.getValue().isHovered()) {
                    return entry.getKey();
                }
            }

            return null;
        }

        /**
         * Reads hover from the items; the row panels delegate to that same state, so this agrees
         * with getHoveredItem.
         */
        private Set<PinnableItem> getHoveredItems() {
            return pinnableItemPanelMap.keySet()
                                       .stream()
                                       .filter(PinnableItem::isHovered)
                                       .collect(Collectors.toSet());
        }

        @Override
        public Object[] getSelectedObjects() {
            // Null when nothing is selected, as ItemSelectable asks.
            return getSelectedItem() == null ? null : new PinnableItem[]{getSelectedItem()};
        }

        /**
         * Clearing the flag lets the next click on the box open the popup again.
         */
        private void hideMenu() {
            isPopupShown = false;
            setVisible(false);
        }

        /**
         * Returns the items in the order their rows are shown: the pinned section, then the
         * scrollable one.
         */
        private List<PinnableItem> getShownItems() {
            // Casts every child of both sections to PinnableItemPanel, so those sections must hold
            // rows and nothing else.
            return Stream.concat(Arrays.stream(pinnablePanel.getComponents()),
                                 Arrays.stream(scrollablePanel.getComponents()))
                         .map(component -> ((PinnableItemPanel) component).getItem())
                         .collect(Collectors.toList());
        }

        /**
         * Moves in the order the rows are shown. It stops at the last item without wrapping.
         * Example: with 5 items, index 4 stays at min(5, 4) = 4.
         */
        private void hoverDown() {
            List<PinnableItem> shownItems = getShownItems();
            if (shownItems.isEmpty()) {
                return;
            }

            // With nothing hovered, movement starts from the selected item, so the first Down goes
            // to the row after it.
            PinnableItem hoveredItem = getHoveredItem();
            if (hoveredItem == null) {
                hoveredItem = getSelectedItem();
            }

            // Nothing hovered or selected: Down lands on the first shown row.
            if (hoveredItem == null) {
                PinnableItem pinnableItem = shownItems.get(0);
                pinnableItem.setHovered(true);
                scrollToItem(pinnableItem);
                return;
            }

            // If the start item is not shown, indexOf gives -1 and the hover goes to index 0.
            int nextIndex = Math.min(shownItems.indexOf(hoveredItem) + 1, shownItems.size() - 1);

            PinnableItem pinnableItem = shownItems.get(nextIndex);
            // When the item reports this hover to its listeners, hoverStatusChanged un-hovers the
            // item that held it before.
            pinnableItem.setHovered(true);
            scrollToItem(pinnableItem);
        }

        @Override
        public void hoverStatusChanged(Hoverable hoverable) {
            // Un-hover events are ignored; only a new hover clears the others, which keeps the
            // hover on one item.
            if (hoverable == null || !hoverable.isHovered()) {
                return;
            }

            getHoveredItems().stream()
                             .filter(item -> !item.equals(hoverable))
                             .forEach(filteredItem -> filteredItem.setHovered(false));
        }

        /**
         * Mirror of hoverDown: with nothing hovered or selected it starts at the last row, and it
         * stops at the first row without wrapping.
         */
        private void hoverUp() {
            List<PinnableItem> shownItems = getShownItems();
            if (shownItems.isEmpty()) {
                return;
            }

            PinnableItem hoveredItem = getHoveredItem();
            if (hoveredItem == null) {
                hoveredItem = getSelectedItem();
            }

            if (hoveredItem == null) {
                PinnableItem pinnableItem = shownItems.get(shownItems.size() - 1);
                pinnableItem.setHovered(true);
                scrollToItem(pinnableItem);
                return;
            }

            int minIndex = 0;
            // Example: from index 0, max(0, -1) = 0 stays on the first row; an item that is not
            // shown gives max(0, -2) = 0.
            int nextIndex = Math.max(minIndex, shownItems.indexOf(hoveredItem) - 1);

            PinnableItem pinnableItem = shownItems.get(nextIndex);
            pinnableItem.setHovered(true);
            scrollToItem(pinnableItem);
        }

        private void initializePinnablePanel() {
            //noinspection DuplicateStringLiteralInspection
            pinnablePanel = new JPanel(new MigLayout("wrap", "0[fill, grow]0", "0[center]0"));
            // A one-pixel bottom line separates the pinned rows from the scrollable ones.
            pinnablePanel.setBorder(BorderFactory.createMatteBorder(
                    0, 0, 1, 0, comboBoxStyle.getBorderColor()));
        }

        @Override
        public void pinStatusChanged(PinnableItem pinnableItem) {
            draw(pinnableItem);
        }

        /**
         * The section is chosen from the item's current pin state; the popup is not repacked here.
         */
        private void remove(@Nonnull final PinnableItem pinnableItem) {
            PinnableItemPanel pinnableItemPanel = PinnableComboBox.this.pinnableItemPanelMap.get(pinnableItem);

            if (pinnableItem.isPinned()) {
                pinnablePanel.remove(pinnableItemPanel);
            }
            else {
                scrollablePanel.remove(pinnableItemPanel);
            }
        }

        @Override
        public void removeItemListener(ItemListener itemListener) {
            itemListeners.remove(itemListener);
        }

        private void resetHover() {
            getHoveredItems().forEach(hoveredItem -> hoveredItem.setHovered(false));
        }

        /**
         * Scrolls the scrollable section so the row's bounds come into view; a null or unmapped
         * item has no row, so nothing happens.
         */
        private void scrollToItem(PinnableItem pinnableItem) {
            PinnableItemPanel pinnableItemPanel = getItemPanel(pinnableItem);

            if (pinnableItemPanel != null) {
                scrollablePanel.scrollRectToVisible(pinnableItemPanel.getBounds());
            }
        }

        /**
         * With nothing hovered this passes null, which setSelectedItem ignores, so Enter leaves
         * the popup open.
         */
        private void selectHovered() {
            setSelectedItem(getHoveredItem());
        }

        @Override
        public void selectStatusChanged(PinnableItem pinnableItem) {
            int stateValue;
            if (pinnableItem.isSelected()) {
                setSelectedItem(pinnableItem);
                stateValue = ItemEvent.SELECTED;
            }
            else {
                stateValue = ItemEvent.DESELECTED;
            }

            for (ItemListener itemListener : itemListeners) {
                ItemEvent itemEvent = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, pinnableItem, stateValue);
                itemListener.itemStateChanged(itemEvent);
            }

            hideMenu();
        }

        @Override
        public void setVisible(boolean isVisible) {
            // Hover is cleared on every show and hide, so keyboard movement starts from the
            // selection.
            resetHover();
            super.setVisible(isVisible);
        }

        private void showMenu() {
            // Opens the popup just below the box at its left edge, then brings the selected row
            // into view.
            show(PinnableComboBox.this, 0, PinnableComboBox.this.getBounds().height);
            scrollToItem(getSelectedItem());
        }
    }
}
