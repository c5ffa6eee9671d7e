/*
 * Extends the Swing combo box with colors from a ComboBoxStyle, a panel-based cell renderer, a
 * custom arrow button and hover tinting, all set up by initialize in every constructor. withSearch
 * turns on type-to-filter: it records the current model as initialModel and copies its items into
 * initialItems, and a data listener keeps that copy current when items are added or removed. Each
 * character key typed in the editor builds a filtered DefaultComboBoxModel from the copy and
 * installs it through updateModel, which bypasses the setModel override so the recorded model
 * stays put. Enter or Escape puts initialModel back, and only a public setModel call replaces it,
 * once search is on.
 */
package com.welvitro.soapui.ui.components.combobox;

import com.eviware.soapui.support.ListDataListenerAdapter;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.swing.PopupMenuListenerAdapter;
import com.welvitro.soapui.ui.components.textfield.TextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.lang3.StringUtils;

/**
 * This class provides the ComboBox with easy customization. The most common use-cases of the
 * ComboBox are implemented.<br>
 * The example below creates the editable ComboBox with a customized width and hint text:<br>
 * {@code ComboBox<String> comboBox = new ComboBox<String>(comboBoxStyle).withSearch().withWidth(width).withHintText(hintText);}
 */
public class ComboBox<T> extends JComboBox<T> {
    /**
     * Loaded once for all instances; the down arrows show while the popup is closed (the disabled
     * one when the box is disabled), the up arrow while it is open.
     */
    private static final ImageIcon ARROW_ICON_DOWN = UISupport.createImageIcon("/combobox_arrow.png");
    private static final ImageIcon ARROW_ICON_DOWN_DISABLED = UISupport.createImageIcon("/combobox_arrow_disabled.png");
    private static final ImageIcon ARROW_ICON_UP = UISupport.createImageIcon("/arrow_collapsed.png");

    /**
     * Copy of initialModel's items that filter searches; refreshed whenever the data listener sees
     * items added or removed.
     */
    private List<T> initialItems;
    /**
     * Unfiltered model that reset restores and the data listener watches; null until withSearch
     * runs.
     */
    private ComboBoxModel<T> initialModel;
    private ComboBoxStyle comboBoxStyle;
    private boolean isSearchable;

    /**
     * Kept so it can be detached from the old initialModel when setModel installs a new one.
     */
    private SearchableComboBoxListDataListener searchableListener = null;

    /**
     * Creates the empty (no items) ComboBox with the specified style.
     *
     * @param comboBoxStyle the ComboBox UI style
     */
    public ComboBox(ComboBoxStyle comboBoxStyle) {
        // The style has to be stored before initialize, which reads it for colors and hands it to
        // the renderer.
        this.comboBoxStyle = comboBoxStyle;
        initialize();
    }

    /**
     * Creates the ComboBox with the specified model, style and default width.
     *
     * @param model         the ComboBox model
     * @param comboBoxStyle the ComboBox UI style
     */
    public ComboBox(ComboBoxModel<T> model, ComboBoxStyle comboBoxStyle) {
        // The super constructor already calls the setModel override; search is still off at that
        // point, so only the model is stored.
        super(model);
        this.comboBoxStyle = comboBoxStyle;
        initialize();
    }

    /**
     * Creates the ComboBox with the specified items, style and default width.
     *
     * @param items         the ComboBox items
     * @param comboBoxStyle the ComboBox UI style
     */
    public ComboBox(T[] items, ComboBoxStyle comboBoxStyle) {
        super(items);
        this.comboBoxStyle = comboBoxStyle;
        initialize();
    }

    /**
     * Makes this ComboBox editable and searchable. When it is already searchable, does nothing.
     *
     * @return itself with the adjusted properties
     */
    public ComboBox<T> withSearch() {
        // Without this guard a second call would register another data listener and replace the
        // editor again.
        if (isSearchable) {
            return this;
        }

        isSearchable = true;
        // Records the model and its items before the searchable editor can start filtering from
        // them.
        initSearchData();

        setEditable(true);
        // This editor's text field drives filtering and is the TextField that withHintText
        // requires.
        setEditor(new SearchableComboBoxEditor());

        return this;
    }

    /**
     * Adjusts the ComboBox width to the specified pixels
     *
     * @param width the ComboBox width
     * @return itself with the adjusted properties
     */
    public ComboBox<T> withWidth(int width) {
        // Only the width is chosen; the height is taken from the current preferred size, and the
        // preferred size is fixed from then on instead of being computed.
        setPreferredSize(new Dimension(width, (int) getPreferredSize().getHeight()));
        return this;
    }

    /**
     * Public model replacement: once search is on, the new model also becomes the one that reset
     * restores and the listener watches.
     */
    @Override
    public void setModel(ComboBoxModel<T> model) {
        updateModel(model);

        if (isSearchable) {
            initSearchData();
        }
    }

    /**
     * Swaps the model without touching search data; filter and reset use it so a temporary
     * filtered model never becomes initialModel.
     */
    private void updateModel(ComboBoxModel<T> model) {
        super.setModel(model);
    }

    /**
     * Moves the listener from the previous initialModel to the current dataModel, records that
     * model and copies its items. For example, after setModel(m2) on a searchable box, additions
     * to the old m1 no longer change initialItems.
     */
    private void initSearchData() {
        if (searchableListener != null) {
            initialModel.removeListDataListener(searchableListener);
        }

        searchableListener = new SearchableComboBoxListDataListener();
        dataModel.addListDataListener(searchableListener);
        initialModel = dataModel;

        updateSearchData();
    }

    private void updateSearchData() {
        initialItems = getItems();
    }

    /**
     * Sets the hint text that is shown if the ComboText is not hovered and nothing is entered.
     * Note: it works only when the Editor component is a TextField
     *
     * @param hintText the text to be shown
     * @return itself
     */
    public ComboBox withHintText(String hintText) {
        // The hint is applied only when the editor component is a TextField, as the one created by
        // withSearch is; otherwise nothing happens, so withSearch must come first, as in the class
        // example.
        final Component editor = getEditor().getEditorComponent();

        if (editor instanceof TextField) {
            ((TextField) editor).withHint(hintText);
        }

        return this;
    }

    private void initialize() {
        setBorder(BorderFactory.createLineBorder(comboBoxStyle.getBorderColor()));
        setBackground(comboBoxStyle.getBackgroundColor());

        final StyledComboBoxUIRenderer renderer = new StyledComboBoxUIRenderer(this, comboBoxStyle);
        // Replaces the layout the renderer's constructor set, with 4px side gaps and no vertical
        // gaps.
        renderer.setLayout(new MigLayout("", "4[]4", "0[center,grow,fill]0"));
        setRenderer(renderer);

        // The custom UI creates the arrow button, so it must be installed before the loop below
        // searches the children for it.
        setUI(new StyledComboBoxUI());

        // Tints both the box and its editor component; nothing changes while the box is disabled,
        // so it keeps its disabled look.
        MouseAdapter mouseMotion = new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                if (isEnabled()) {
                    setBackground(comboBoxStyle.getBackgroundHoveredColor());
                    getEditor().getEditorComponent().setBackground(comboBoxStyle.getBackgroundHoveredColor());
                }
            }

            @Override
            public void mouseExited(MouseEvent e) {
                if (isEnabled()) {
                    setBackground(comboBoxStyle.getBackgroundColor());
                    getEditor().getEditorComponent().setBackground(comboBoxStyle.getBackgroundColor());
                }
            }
        };

        addMouseListener(mouseMotion);

        // The arrow button receives its own mouse events, so it gets the same listener to keep the
        // tint while the pointer is over it; only the first JButton found is wired.
        for (Component component : getComponents()) {
            if (component instanceof JButton) {
                component.addMouseListener(mouseMotion);
                break;
            }
        }
    }

    /**
     * Reads initialModel element by element into a new list; an empty model gives an empty list.
     */
    private List<T> getItems() {
        List<T> entries = new ArrayList<T>();

        for (int i = 0; i < initialModel.getSize(); i++) {
            entries.add(initialModel.getElementAt(i));
        }

        return entries;
    }

    /**
     * Matching rule used by filter and open to overriding: case-insensitive substring test on
     * String.valueOf(item), so a null item is compared as the text "null". For example, "Staging"
     * matches "TAG".
     */
    protected boolean containsFilter(T item, String enteredText) {
        String itemStr = String.valueOf(item);
        return StringUtils.containsIgnoreCase(itemStr, enteredText);
    }

    private class StyledComboBoxUI extends BasicComboBoxUI {
        private JButton button;

        /**
         * Passing false for focus stops the closed box from ever drawing its value with the
         * focused highlight; the renderer then also receives isSelected false for index -1.
         */
        @Override
        public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus) {
            // always non-selected color
            super.paintCurrentValue(g, bounds, false);
        }


        @Override
        protected ComboPopup createPopup() {
            // The instance initializer styles the popup right after it is built.
            return new BasicComboPopup(comboBox) {
                {
                    setBorder(BorderFactory.createLineBorder(comboBoxStyle.getBorderColor()));
                    getList().setSelectionForeground(comboBoxStyle.getFontColor());
                }
            };
        }

        @Override
        protected JButton createArrowButton() {
            // Kept in a field so the popup listener below can swap its icon.
            button = new JButton();
            button.setOpaque(false);
            button.setBorderPainted(false);
            button.setIcon(ARROW_ICON_DOWN);
            button.setDisabledIcon(ARROW_ICON_DOWN_DISABLED);

            // Hovering the arrow tints only the box itself; the editor tint comes from the
            // listener added in initialize.
            button.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseEntered(MouseEvent e) {
                    if (isEnabled()) {
                        comboBox.setBackground(comboBoxStyle.getBackgroundHoveredColor());
                    }
                }

                @Override
                public void mouseExited(MouseEvent e) {
                    if (isEnabled()) {
                        comboBox.setBackground(comboBoxStyle.getBackgroundColor());
                    }
                }
            });

            // Registered on the outer box each time an arrow button is created; points the arrow
            // up while the popup is shown and back down when it hides.
            ComboBox.this.addPopupMenuListener(new PopupMenuListenerAdapter() {
                @Override
                public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                    button.setIcon(ARROW_ICON_UP);
                }

                @Override
                public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                    button.setIcon(ARROW_ICON_DOWN);
                    button.setDisabledIcon(ARROW_ICON_DOWN_DISABLED);
                }
            });

            return button;
        }
    }


    /**
     * One reused label renders both the closed box's current value (index -1) and each popup row;
     * the background is held in a field that the overridden getBackground reports.
     */
    public static class StyledComboBoxUIRenderer extends JPanel implements ListCellRenderer {
        /**
         * Only the closed box's label is capped at this size; popup rows get no maximum.
         */
        private static final Dimension MAX_LABEL_SIZE = new Dimension(135, 32);

        protected final ComboBoxStyle comboBoxStyle;

        private final JComboBox comboBox;
        private Color backgroundColor;
        private JLabel itemLabel;


        public StyledComboBoxUIRenderer(JComboBox comboBox, ComboBoxStyle comboBoxStyle) {
            this.comboBox = comboBox;
            this.comboBoxStyle = comboBoxStyle;
            // ComboBox.initialize replaces this layout after construction.
            setLayout(new MigLayout("", "9[]0", "7[center]8"));

            // Overwrites any look-and-feel color that reached the setBackground override while the
            // superclass was being constructed.
            backgroundColor = comboBoxStyle.getBackgroundColor();
            itemLabel = buildItemLabel();
            add(itemLabel);
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                      boolean cellHasFocus) {
            // A null value shows as empty text.
            itemLabel.setText(com.eviware.soapui.support.StringUtils.toStringOrEmpty(value));

            if (index == -1) {
                itemLabel.setMaximumSize(MAX_LABEL_SIZE);
            } else {
                itemLabel.setMaximumSize(null);
            }

            setBorder(BorderFactory.createEmptyBorder(6, 0, 6, 0));
            // Re-adding the same label keeps it as the single child, because Swing removes a
            // component from its parent before adding it again.
            add(itemLabel);

            // Order matters: the closed box always gets the plain color; the row matching the
            // box's selected index gets the selected color even under the pointer; isSelected
            // marks the row under the list cursor, which gets the hover color. Example: selected
            // index 2 and cursor on row 4 give row 2 the selected color and row 4 the hover color.
            if (index == -1) {
                backgroundColor = comboBoxStyle.getBackgroundColor();
            } else if (index == comboBox.getSelectedIndex()) {
                backgroundColor = comboBoxStyle.getBackgroundSelectedColor();
            } else if (isSelected) {
                backgroundColor = comboBoxStyle.getBackgroundHoveredColor();
            } else {
                backgroundColor = comboBoxStyle.getBackgroundColor();
            }

            // Text color depends only on isSelected, so the row under the cursor, including the
            // current selection, uses the hover font color.
            if (isSelected) {
                itemLabel.setForeground(comboBoxStyle.getFontHoveredColor());
            } else {
                itemLabel.setForeground(comboBoxStyle.getFontColor());
            }

            return this;
        }

        @Override
        public Color getBackground() {
            return backgroundColor;
        }

        @Override
        public void setBackground(Color backgroundColor) {
            // Compares references, so an equal but distinct Color object still causes a repaint.
            if (this.backgroundColor != backgroundColor) {
                this.backgroundColor = backgroundColor;
                repaint();
            }
        }

        private JLabel buildItemLabel() {
            final JLabel itemLabel = new JLabel();

            itemLabel.setFont(comboBoxStyle.getFont());
            itemLabel.setForeground(comboBoxStyle.getFontColor());
            itemLabel.setHorizontalAlignment(SwingConstants.LEFT);
            itemLabel.setVerticalAlignment(SwingConstants.CENTER);

            return itemLabel;
        }
    }

    private class SearchableComboBoxEditor extends BasicComboBoxEditor {
        public SearchableComboBoxEditor() {
        }

        @Override
        protected JTextField createEditorComponent() {
            final TextField editor = new TextField().withBorder(false);

            editor.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(final KeyEvent e) {
                    // Deferred so the text field has applied the key before its text is read.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            char keyChar = e.getKeyChar();

                            // Keys without a character, such as arrows or Shift, report an
                            // undefined char and are ignored, so moving through the popup does not
                            // refilter.
                            if (!Character.isDefined(keyChar)) {
                                return;
                            }

                            int keyCode = e.getKeyCode();
                            switch (keyCode) {
                                // Enter and Escape restore the full list; every other character
                                // key, Backspace included, refilters on the current text.
                                case KeyEvent.VK_ENTER:
                                case KeyEvent.VK_ESCAPE:
                                    reset();
                                    break;
                                default:
                                    filter(editor.getText());
                            }
                        }
                    });
                }
            });

            return editor;
        }

        /**
         * Picks the model to show: initialModel for null or empty text, a new model of the
         * matching items otherwise, or none when nothing matches, which hides the popup and leaves
         * the current list in place. Example: with Dev, Prod and Staging, "d" shows Dev and Prod,
         * and "x" hides the popup.
         */
        private void filter(String enteredText) {
            ComboBoxModel<T> model = null;

            if (!com.eviware.soapui.support.StringUtils.isNullOrEmpty(enteredText)) {
                List<T> filteredItems = new ArrayList<>();

                for (T item : initialItems) {
                    if (containsFilter(item, enteredText)) {
                        filteredItems.add(item);
                    }
                }

                if (!filteredItems.isEmpty()) {
                    model = new DefaultComboBoxModel<>((T[]) filteredItems.toArray());
                }
            } else {
                model = initialModel;
            }

            if (model != null) {
                Component editor = getEditor().getEditorComponent();
                boolean isTextFieldEditor = editor instanceof TextField;

                // Swapping the model changes the selection and with it the editor text, so the
                // caret is saved first, the typed text is selected again and the caret put back.
                int initialCaretPosition = isTextFieldEditor ? ((TextField) editor).getCaretPosition() : 0;

                updateModel(model);
                setSelectedItem(enteredText);

                if (isTextFieldEditor) {
                    ((TextField) editor).setCaretPosition(initialCaretPosition);
                }

                showPopup();
            } else {
                hidePopup();
            }
        }

        /**
         * The selection is saved first because installing the model changes it; the saved value,
         * possibly just typed text, is then selected again.
         */
        private void reset() {
            Object lastSelectedItem = getSelectedItem();
            updateModel(initialModel);
            setSelectedItem(lastSelectedItem);
        }
    }

    /**
     * Attached only to initialModel; keeps initialItems in step when items are added or removed.
     */
    private class SearchableComboBoxListDataListener extends ListDataListenerAdapter {
        @Override
        public void intervalAdded(ListDataEvent e) {
            updateSearchData();
        }

        @Override
        public void intervalRemoved(ListDataEvent e) {
            updateSearchData();
        }

        private void updateSearchData() {
            // Events arriving while search is off are ignored.
            if (!isSearchable) {
                return;
            }

            ComboBox.this.updateSearchData();
        }
    }
}
