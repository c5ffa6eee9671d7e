/*
 * Drives the GraphQL virtual-service generator dialog end to end on a schema in a temporary folder
 * with three operations: the query fields books and author and the mutation addBook. Each run
 * starts the generator on the Swing event thread and waits for its window by title. It sets fields
 * found by component name and clicks buttons found by text. It then checks the project's mock
 * services and the GraphQL service's endpoints. Windows left open are disposed after each test, so
 * later title lookups cannot find stale dialogs.
 */
package com.eviware.soapui.impl.graphql.actions;

import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.mock.MockService;
import com.eviware.soapui.model.support.ModelSupport;
import com.welvitro.ready.core.utils.MachineResourceService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testsupport.Ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GraphQLMockServiceGeneratorTest {
    private static final String TITLE = "Generate GraphQL Virtual Service";
    private static final String VIRT = "Books Virtual Service";

    private final MachineResourceService machine = new MachineResourceService();
    /**
     * JUnit makes a new instance per test method, so each test gets a fresh project.
     */
    private WsdlProject project = new WsdlProject("Project");
    private GraphQLService service;

    @BeforeEach
    void setUp(@TempDir Path dir) throws Exception {
        // The operation list order used below, books, author, addBook at indices 0 to 2, follows
        // this schema.
        Path schema = Files.writeString(dir.resolve("schema.graphql"), "schema { query: Query mutation: Mutation }\n"
                + "type Query { books: [String] author: String }\ntype Mutation { addBook(title: String): String }\n");
        service = new GraphQLService(project, "Books", schema.toUri().toString());
    }

    @AfterEach
    void closeWindows() {
        // Windows are disposed on the event thread, where Swing work belongs.
        Ui.onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }

    @Test
    void createsVirtualServiceThenAddsToExistingOne() throws Exception {
        MockService other = project.addNewMockService("Other");
        // Other takes the first free port from 8088, so the dialog is expected to propose the
        // first free port above it, computed the same way in the assertion.
        other.setPort(machine.findFreePortStartingFrom(8088));
        Container dialog = generate();
        assertEquals(VIRT, find(dialog, JTextField.class, "Name").getText());
        assertEquals("/", find(dialog, JTextField.class, "Path").getText());
        assertEquals(String.valueOf(machine.findFreePortStartingFrom(other.getPort() + 1)),
                find(dialog, JTextField.class, "Port").getText());
        assertTrue(find(dialog, JCheckBox.class, "Add Endpoint").isSelected());
        JList<?> operations = Ui.find(dialog, JList.class, list -> true);
        // All three operations start selected. The test narrows the choice to books and author and
        // sets a custom path.
        assertArrayEquals(new int[]{0, 1, 2}, operations.getSelectedIndices());
        Ui.onEdt(() -> {
            operations.setSelectedIndices(new int[]{0, 1});
            find(dialog, JTextField.class, "Path").setText("/books");
        });
        click(dialog, "OK");
        // A dialog titled with the new service's name follows OK. It is disposed so the second run
        // can find its own form.
        Ui.awaitDialog(VIRT).dispose();
        MockService virt = project.getAllMockServices().get(VIRT);
        assertEquals("/books", virt.getPath());
        assertNotEquals(other.getPort(), virt.getPort());
        assertArrayEquals(new String[]{"books", "author"}, ModelSupport.getNames(new String[0], virt.getMockOperationList()));
        // With Add Endpoint checked, the GraphQL service ends up with exactly the virtual
        // service's local endpoint.
        assertArrayEquals(new String[]{virt.getLocalEndpoint()}, service.getEndpoints());

        Container again = generate();
        // Choosing to add to the existing service hides the Name field. The combo then picks the
        // earlier service, and only index 2, addBook, is selected.
        click(again, "Add to the existing virtual service");
        assertFalse(find(again, JTextField.class, "Name").isVisible());
        Ui.onEdt(() -> {
            find(again, JComboBox.class, "Virtual Service").setSelectedItem(VIRT);
            Ui.find(again, JList.class, list -> true).setSelectedIndex(2);
        });
        click(again, "OK");
        Ui.awaitDialog(VIRT);
        assertEquals("addBook", virt.getMockOperationList().get(2).getName());
        // addBook is appended as the third operation, and Other is left with no operations.
        assertEquals(0, other.getMockOperationList().size());
    }

    @Test
    void noOperationIsAnErrorTakenNameIsAskedAgainAndBadPortIsIgnored() throws Exception {
        Container dialog = generate();
        // The project has no mock service when this dialog opens, so the add-to-existing option is
        // disabled. Taken is added afterwards.
        assertFalse(Ui.find(dialog, AbstractButton.class, b -> b.getText().startsWith("Add to")).isEnabled());
        project.addNewMockService("Taken");
        // Clearing every operation makes OK show an error dialog. The form then reappears and is
        // looked up again by title.
        Ui.onEdt(() -> Ui.find(dialog, JList.class, list -> true).clearSelection());
        click(dialog, "OK");
        Ui.awaitDialog("Error").dispose();

        Container shown = awaitForm();
        Ui.onEdt(() -> {
            Ui.find(shown, JList.class, list -> true).setSelectedIndex(0);
            find(shown, JTextField.class, "Name").setText("Taken");
            // The port text is not a number, and the assertion below expects the created service
            // on 8080.
            find(shown, JTextField.class, "Port").setText("80x");
            // Add Endpoint starts checked, so this click unchecks it and the GraphQL service keeps
            // no endpoints.
            find(shown, JCheckBox.class, "Add Endpoint").doClick();
        });
        click(shown, "OK");
        // Because the name Taken already exists, a prompt asks for another name, and the service
        // is created as Fresh.
        Container prompt = Ui.awaitDialog("New Virtual Service");
        Ui.onEdt(() -> Ui.find(prompt, JTextField.class, field -> true).setText("Fresh"));
        click(prompt, "OK");
        Ui.awaitDialog("Fresh");
        assertEquals(8080, project.getAllMockServices().get("Fresh").getPort());
        // Only index 0 was selected, so Fresh has a single operation.
        assertEquals(1, project.getAllMockServices().get("Fresh").getMockOperationList().size());
        assertEquals(0, service.getEndpoints().length);

        // isValidPort boundaries: 1 and 65535 are accepted, 0 and 65536 rejected.
        assertTrue(machine.isValidPort(1) && machine.isValidPort(65535));
        assertFalse(machine.isValidPort(0) || machine.isValidPort(65536));
        // Port 0 lets the system pick a free port. While it stays bound, the search starting there
        // must skip it and return another.
        try (ServerSocket taken = new ServerSocket(0)) {
            assertNotEquals(taken.getLocalPort(), machine.findFreePortStartingFrom(taken.getLocalPort()));
        }
    }

    private Container generate() {
        // invokeLater keeps the test thread free to wait for and operate the dialog this call
        // shows.
        SwingUtilities.invokeLater(() -> new GraphQLMockServiceGenerator(machine).generateMockService(service, true, null));
        return awaitForm();
    }

    private static Container awaitForm() {
        return Ui.awaitDialog(TITLE);
    }

    private static <T extends Component> T find(Container root, Class<T> type, String name) {
        // name.equals handles components whose name is null, which never match.
        return Ui.find(root, type, component -> name.equals(component.getName()));
    }

    private static void click(Container root, String text) {
        // doClick runs on the event thread and fires the button's action listeners as a real click
        // would.
        Ui.onEdt(() -> Ui.find(root, AbstractButton.class, button -> text.equals(button.getText())).doClick());
    }
}
