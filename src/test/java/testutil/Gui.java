package testutil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import utils.ETProperties;

/**
 * What the GUI tests share: running on the event thread, waiting for a window, finding
 * components, answering a file chooser, reading a member that nothing public shows.
 */
public final class Gui {

	private Gui() {
	}

	public static void onEDT(Runnable pRunnable) throws Exception {
		SwingUtilities.invokeAndWait(pRunnable);
	}

	/** Asks pFinder on the event thread until it gives something, for 10 s at most. */
	public static <T> T waitFor(Supplier<T> pFinder) throws Exception {
		for (int lTry = 0; lTry < 100; lTry++) {
			Object[] lFound = new Object[1];
			onEDT(() -> lFound[0] = pFinder.get());
			if (lFound[0] != null) {
				@SuppressWarnings("unchecked")
				T lResult = (T)lFound[0];
				return lResult;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("nothing showed up");
	}

	/** A showing window of pClass that passes pTest, or null. */
	public static <T extends Window> T showing(Class<T> pClass, Predicate<T> pTest) {
		for (Window lWindow : Window.getWindows())
			if (lWindow.isShowing() && pClass.isInstance(lWindow) && pTest.test(pClass.cast(lWindow)))
				return pClass.cast(lWindow);
		return null;
	}

	/** The components of pClass inside pComponent, in the order they were added. */
	public static <T> List<T> find(Component pComponent, Class<T> pClass) {
		List<T> lFound = new ArrayList<T>();
		if (pClass.isInstance(pComponent))
			lFound.add(pClass.cast(pComponent));
		else if (pComponent instanceof Container)
			for (Component lChild : ((Container)pComponent).getComponents())
				lFound.addAll(find(lChild, pClass));
		return lFound;
	}

	/** The button (or menu item) inside pContainer with the text pText, or null. */
	public static <T extends AbstractButton> T button(Container pContainer, Class<T> pClass, String pText) {
		for (T lButton : find(pContainer, pClass))
			if (pText.equals(lButton.getText()))
				return lButton;
		return null;
	}

	/** The menu item with the text pText anywhere in pMenuBar's menus, or null. */
	public static JMenuItem menuItem(JMenuBar pMenuBar, String pText) {
		for (int lMenu = 0; lMenu < pMenuBar.getMenuCount(); lMenu++) {
			JMenuItem lItem = menuItem(pMenuBar.getMenu(lMenu), pText);
			if (lItem != null)
				return lItem;
		}
		return null;
	}

	private static JMenuItem menuItem(JMenu pMenu, String pText) {
		for (Component lChild : pMenu.getMenuComponents()) {
			if (lChild instanceof JMenu) {
				JMenuItem lItem = menuItem((JMenu)lChild, pText);
				if (lItem != null)
					return lItem;
			}
			if (lChild instanceof JMenuItem && pText.equals(((JMenuItem)lChild).getText()))
				return (JMenuItem)lChild;
		}
		return null;
	}

	/** Waits for a showing option pane (a message or a question) and gives it back. */
	public static JOptionPane optionPane() throws Exception {
		return waitFor(() -> {
			for (Window lWindow : Window.getWindows())
				if (lWindow.isShowing() && !find(lWindow, JOptionPane.class).isEmpty())
					return find(lWindow, JOptionPane.class).get(0);
			return null;
		});
	}

	/** Waits in the background for a file chooser to show, then chooses pFile in it. */
	public static Thread chooseFile(File pFile) {
		Thread lThread = new Thread(() -> {
			try {
				JFileChooser lChooser = waitFor(() -> {
					for (Window lWindow : Window.getWindows())
						if (lWindow.isShowing() && !find(lWindow, JFileChooser.class).isEmpty())
							return find(lWindow, JFileChooser.class).get(0);
					return null;
				});
				onEDT(() -> {
					lChooser.setSelectedFile(pFile);
					lChooser.approveSelection();
				});
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		lThread.start();
		return lThread;
	}

	/** Points the syslog port that ETProperties read from ETProperties.txt (514) at a free one, and gives it back. */
	public static int freeSyslogPort() throws Exception {
		int lPort;
		try (DatagramSocket lFree = new DatagramSocket(0)) {
			lPort = lFree.getLocalPort();
		}
		Field lPortField = ETProperties.class.getDeclaredField("mPortNumber");
		lPortField.setAccessible(true);
		lPortField.setInt(ETProperties.getInstance(), lPort);
		return lPort;
	}

	/** The value of the member pName of pObject, declared in pClass. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Class<?> pClass, Object pObject, String pName) throws Exception {
		Field lField = pClass.getDeclaredField(pName);
		lField.setAccessible(true);
		return (T)lField.get(pObject);
	}
}
