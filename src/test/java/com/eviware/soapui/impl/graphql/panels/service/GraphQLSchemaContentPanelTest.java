/*
 * Checks the GraphQL schema panel by building it from a service whose definition is a schema file,
 * then reading back the text area and tree inside it. The success test walks the tree and selects
 * each node in turn, recording the line the caret lands on. The error tests write a faulty schema
 * to a temporary file and build the panel asynchronously, so the test thread can wait for the
 * "Error" dialog and close it. They then confirm the raw text is still shown and the tree root has
 * no children.
 */
package com.eviware.soapui.impl.graphql.panels.service;

import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.wsdl.WsdlProject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testsupport.Ui;

import static org.junit.jupiter.api.Assertions.*;

class GraphQLSchemaContentPanelTest {

    @Test
    void showsTheSchemaAndATreeOfItsPartsAtTheirLines() {
        GraphQLSchemaContentPanel panel = Ui.onEdt(() -> new GraphQLSchemaContentPanel(new GraphQLService(new WsdlProject("p"),
                "library", getClass().getResource("/graphql/library.graphqls").toString())));
        // The always-true filter takes whichever text area the search finds, and the assertions
        // below treat it as the schema text.
        JTextArea text = Ui.find(panel, JTextArea.class, t -> true);
        JTree tree = Ui.find(panel, JTree.class, t -> true);
        assertTrue(text.getText().startsWith("schema {\n  query: Query"));

        // each node as name@line of the caret after choosing it ("-": caret left at the end)
        String shown = Ui.onEdt(() -> describe(tree, text, (DefaultMutableTreeNode) tree.getModel().getRoot()));
        assertEquals("[Schema@1[query@2,mutation@3,subscription@4],Queries@24[books@25,item@26],Mutations@28[addBook@29],"
                + "Subscriptions@31[bookAdded@32],Types@-[Book@11,Query@24,Mutation@28,Subscription@31],Scalars@-[Date@7],"
                + "Interfaces@-[Node@8],Union@-[Item@16],Enumeration@-[Genre@17],Input@-[BookInput@21],Directives@-[auth@6]]",
                shown.substring(shown.indexOf('[')));
    }

    @Test
    void showsTheErrorOfASchemaWithoutSchemaBlockAndLeavesTheTreeEmpty(@TempDir Path dir) throws Exception {
        assertEquals("The GraphQL definition holds no schema definition", errorShownFor(dir, "type Query { a: Int }"));
    }

    @Test
    void showsTheSyntaxErrorOfASchemaAndLeavesTheTreeEmpty(@TempDir Path dir) throws Exception {
        assertTrue(errorShownFor(dir, "schema { query: Query } type Query {").toString().contains("Invalid Syntax"));
    }

    private static Object errorShownFor(Path dir, String content) throws Exception {
        Path file = Files.writeString(dir.resolve("s.graphqls"), content);
        GraphQLService service = new GraphQLService(new WsdlProject("p"), "s", file.toUri().toString());
        AtomicReference<GraphQLSchemaContentPanel> panel = new AtomicReference<>();
        // Built with invokeLater rather than Ui.onEdt, so the test thread is not waiting on the
        // constructor while the error dialog it raises is still open.
        SwingUtilities.invokeLater(() -> panel.set(new GraphQLSchemaContentPanel(service)));

        java.awt.Dialog dialog = Ui.awaitDialog("Error");
        Object message = Ui.find(dialog, JOptionPane.class, p -> true).getMessage();
        dialog.dispose();
        // Read through Ui.onEdt so the reference is taken on the event thread, where the
        // constructor task that sets it runs.
        GraphQLSchemaContentPanel shown = Ui.onEdt(panel::get);
        assertEquals(content, Ui.find(shown, JTextArea.class, t -> true).getText());
        JTree tree = Ui.find(shown, JTree.class, t -> true);
        // No children under the root shows that the failed parse added no tree entries.
        assertEquals(0, tree.getModel().getChildCount(tree.getModel().getRoot()));
        return message;
    }

    private static String describe(JTree tree, JTextArea text, DefaultMutableTreeNode node) throws Exception {
        // The caret goes to the end first, so a node whose selection does not move it leaves the
        // caret at the text length, which is then recorded as "-".
        text.setCaretPosition(text.getText().length());
        tree.setSelectionPath(new TreePath(node.getPath()));
        int caret = text.getCaretPosition();
        // getLineOfOffset counts from zero, so adding 1 gives the editor line; for example, caret
        // offset 0 becomes "@1".
        StringBuilder out = new StringBuilder(node + "@" + (caret == text.getText().length() ? "-" : text.getLineOfOffset(caret) + 1));
        for (int i = 0; i < node.getChildCount(); i++) {
            // Children are described depth-first in order, with "[" before the first child and a
            // comma between siblings; a leaf gets no brackets, and "]" closes the list below.
            out.append(i == 0 ? "[" : ",").append(describe(tree, text, (DefaultMutableTreeNode) node.getChildAt(i)));
        }
        return node.getChildCount() == 0 ? out.toString() : out.append("]").toString();
    }
}
