/*
 * Builds a panel that shows one definition document as read-only text beside a tree of its parts.
 * The text comes from a given part or is read from the definition URL, and the subclass fills the
 * tree from that text. Selecting a tree item that carries a line moves the caret there. A help
 * label spans the first row above two columns that share extra width 30 to 70.
 */
package com.eviware.soapui.impl.support.panels;

import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.InterfaceDefinitionPart;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.support.CommonJScrollPane;
import com.welvitro.ready.core.Logging;

import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.text.BadLocationException;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import net.miginfocom.swing.MigLayout;

/**
 * Shows the text of a service's definition beside a tree of its parts; choosing a part moves the caret to its line.
 */
public abstract class AbstractDefinitionContentPanel<T extends Interface> extends JPanel {
    /**
     * Root of the tree; it is hidden in the view, so its children form the top level.
     */
    protected final DefaultMutableTreeNode rootNode;
    private final JTextArea textArea = new JTextArea();

    public AbstractDefinitionContentPanel(T definition, InterfaceDefinitionPart part) {
        String url = part == null ? definition.getDefinitionContext().getUrl() : part.getUrl();
        // With no part, the definition URL is read here, and a read failure shows empty text.
        String content = part == null ? loadContent(url) : part.getContent();

        setLayout(new MigLayout("fill, wrap 2", "[grow 30,fill][grow 70,fill]", "[][grow,fill]"));
        add(getHelpLinkLabel(), "span 2");

        rootNode = new DefaultMutableTreeNode(definition.getName());
        DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
        JTree tree = new JTree(treeModel);
        tree.setRootVisible(false);
        // Nodes holding any other kind of object are ignored.
        tree.addTreeSelectionListener(e -> {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();
            if (node.getUserObject() instanceof BaseInspectItem) {
                moveCaret((BaseInspectItem) node.getUserObject());
            }
        });
        add(new CommonJScrollPane(tree));

        textArea.setEditable(false);
        textArea.setText(content);
        if (isResetCaretPosition()) {
            textArea.setCaretPosition(0);
        }
        add(new CommonJScrollPane(textArea));

        // The abstract methods are called from this constructor, before any subclass constructor
        // body runs, so their implementations must not rely on the subclass's own fields being
        // set.
        initInspectionTree(url, content);
        // Nodes added straight to rootNode send no model events, so the model is reloaded to make
        // the tree show them.
        treeModel.reload();
    }

    private String loadContent(String url) {
        try {
            return new DefinitionLoader(url).loadDefinition(url);
        } catch (IOException e) {
            Logging.logError(e);
            return "";
        }
    }

    private void moveCaret(BaseInspectItem item) {
        // -1 marks an item with no place in the text.
        if (item.line == -1) {
            return;
        }
        try {
            textArea.setCaretPosition(textArea.getLineStartOffset(item.line) + item.column);
            textArea.requestFocusInWindow();
        } catch (BadLocationException e) {
            Logging.logError(e);
        }
    }

    /**
     * @return whether the caret goes back to the top of the text after loading
     */
    protected abstract boolean isResetCaretPosition();

    public abstract String getViewName();

    protected abstract JLabel getHelpLinkLabel();

    /**
     * Fills {@link #rootNode} with the parts of the definition.
     */
    protected abstract void initInspectionTree(String url, String content);

    /**
     * A part of the definition shown in the tree, at a line (-1: none) and column of the text.
     */
    public static class BaseInspectItem {
        private final String name;
        private final String description;
        private final int column;
        private final int line;

        public BaseInspectItem(String name, String description, int column, int line) {
            this.name = name;
            this.description = description;
            this.column = column;
            this.line = line;
        }

        @Override
        public String toString() {
            // The tree draws a node by its user object's toString, so items appear by name.
            return name;
        }
    }
}
