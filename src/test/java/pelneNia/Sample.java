/*
 * Test fixture. Each instance copies templates and help from the distribution into a new temp
 * folder, builds three H2 databases from the distribution scripts, and connects to the campaign
 * one. A single daemon thread shared by all instances polls about every 100 ms for showing
 * dialogs. It records their JOptionPane messages and presses the first button matching the current
 * answers. Static helpers run work on the event thread, search component trees and flatten query
 * results into text.
 */
package pelneNia;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.apache.commons.io.FileUtils;
import org.h2.tools.RunScript;

/** The sample distribution in a temporary folder, the window on it, and the answers to its dialogs. */
class Sample
{
	final File dir;
	final Connection h2;
	/** One thread answers the dialogs of all the tests, one test at a time. */
	private static final List<String> messages = new ArrayList<String>();
	/**
	 * Written by test threads and read by the answering thread, so it is volatile; each call to
	 * answer replaces the whole list.
	 */
	private static volatile List<String> answers;
	/**
	 * Started by the first Sample and reused by every later one.
	 */
	private static Thread answering;

	Sample() throws Exception
	{
		dir = Files.createTempDirectory("kdl").toFile();
		// Paths are relative to the working directory, two levels up into dist.
		for (String s : new String[]{"Templates_Original", "TemplatesPreview", "Help"}) FileUtils.copyDirectory(new File("../../dist", s), new File(dir, s));
		// Campaign and test databases share the common script before their own; settings takes
		// only its own.
		script(new File(dir, "campaign"), "sa", "", "common", "campaign");
		script(new File(dir, "KDLgtest"), "sa", "", "common", "KDLgtest");
		script(new File(dir, "initkdl/settings"), "sa", "", "settings");
		h2 = DriverManager.getConnection("jdbc:h2:" + dir + "/campaign", "sa", "");
		// Default answers: Да for confirmations and two spellings of OK for message boxes.
		answer("Да", "ОК", "OK");
		// Clearing per Sample makes messages() show only the current test's dialogs.
		synchronized (messages) { messages.clear(); }
		if (answering == null)
		{
			answering = new Thread(Sample::answerDialogs);
			answering.setDaemon(true);
			answering.start();
		}
	}

	static void script(File db, String user, String password, String... names) throws Exception
	{
		for (String name : names)
		{
			// The name "oracle" maps to a stub script; every other name maps to
			// dist/sql/<name>.sql.
			File f = name.equals("oracle") ? new File("../../stubs/oracle.sql") : new File("../../dist/sql/" + name + ".sql");
			// Runs with continueOnError false, so the first failing statement throws.
			RunScript.execute("jdbc:h2:" + db.getAbsolutePath(), user, password, f.getAbsolutePath(), StandardCharsets.UTF_8, false);
		}
	}

	/** Buttons to press, in order of preference, in every dialog that comes up. */
	void answer(String... texts)
	{
		answers = Arrays.asList(texts);
	}

	private static void answerDialogs()
	{
		while (true)
		{
			try
			{
				Thread.sleep(100);
				for (Window w : Window.getWindows())
				{
					if (!(w instanceof JDialog) || !w.isShowing()) continue;
					// A dialog still showing at the next poll is recorded again, so a message may
					// repeat; tests only check contains.
					for (JOptionPane p : find(w, JOptionPane.class)) synchronized (messages) { messages.add(String.valueOf(p.getMessage())); }
					// The first text with a matching button wins, giving one click per dialog per
					// poll. An empty list leaves the dialog showing.
					for (String text : answers)
					{
						List<AbstractButton> buttons = find(w, AbstractButton.class);
						buttons.removeIf(b -> !text.equals(b.getText()));
						if (!buttons.isEmpty())
						{
							// The click runs on the event thread, and the poll waits for the
							// handler to return before going on.
							EventQueue.invokeAndWait(buttons.get(0)::doClick);
							break;
						}
					}
				}
			}
			catch (Exception e)
			{
				// Errors are printed and polling continues, so the thread never ends.
				e.printStackTrace();
			}
		}
	}

	String messages()
	{
		synchronized (messages) { return String.join("\n", messages); }
	}

	/** Waits a while for a dialog that says this. */
	boolean said(String text) throws InterruptedException
	{
		// Tries up to 100 times, 100 ms apart, for about ten seconds.
		for (int i = 0; i < 100 && !messages().contains(text); i++) Thread.sleep(100);
		return messages().contains(text);
	}

	frDocOut open(Connection ora) throws Exception
	{
		// Opens campaign 1. Without a server connection the sample folder is passed as the path;
		// with one, the relative name kdl is passed.
		return onEdt(() -> new frDocOut(ora, h2, 1, true, true, ora == null, ora == null ? dir.getPath() : "kdl"));
	}

	/** Server mode: the code's fixed paths are relative names in the tests' working folder. */
	Connection oracle() throws Exception
	{
		File makedist = new File("G:\\GAS_M\\PAIP\\makedist");
		FileUtils.deleteDirectory(makedist);
		// Emptied and refilled on each call, so every server-mode test starts from the sample
		// templates and test database.
		FileUtils.copyDirectory(new File(dir, "Templates_Original"), new File(makedist, "Templates"));
		FileUtils.copyFile(new File(dir, "KDLgtest.h2.db"), new File(makedist, "KDLgtest.h2.db"));
		// H2 reads a backslash as a separator, java.io.File as a letter of the name: both must meet
		FileUtils.deleteDirectory(new File("C:"));
		new File("C:/TEMP/KDLtmp").mkdirs();
		FileUtils.deleteQuietly(new File("C:\\TEMP\\KDLtmp"));
		// mkdirs builds nested folders; the backslash-named entry then becomes a link to them, so
		// both spellings reach one folder.
		Files.createSymbolicLink(Paths.get("C:\\TEMP\\KDLtmp"), Paths.get("C:/TEMP/KDLtmp"));
		// The server database is an H2 file built from the stub script under user KDL.
		script(new File(dir, "ora"), "KDL", "kdl", "oracle");
		return new fnc().GetORAConnection("KDL", "kdl", dir + "/ora");
	}

	static <T> T onEdt(Callable<T> task) throws Exception
	{
		// One-element arrays let the lambda pass back its result or exception.
		Object[] result = new Object[1];
		Exception[] error = new Exception[1];
		EventQueue.invokeAndWait(() -> {
			try { result[0] = task.call(); } catch (Exception e) { error[0] = e; }
		});
		// The task's exception is rethrown on the calling thread.
		if (error[0] != null) throw error[0];
		@SuppressWarnings("unchecked") T t = (T) result[0];
		return t;
	}

	/** Runs on the event thread, then lets the work it queued finish. */
	static void edt(Runnable task) throws Exception
	{
		EventQueue.invokeAndWait(task);
		// Runnables the task queued with invokeLater sit ahead of this empty one, so they have run
		// by the time it returns.
		EventQueue.invokeAndWait(() -> {});
	}

	static <T> List<T> find(Component root, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		// Depth-first with the root first, so get(0) is the outermost match.
		if (type.isInstance(root)) found.add(type.cast(root));
		if (root instanceof Container) for (Component c : ((Container) root).getComponents()) found.addAll(find(c, type));
		return found;
	}

	static AbstractButton button(Component root, String text)
	{
		for (AbstractButton b : find(root, AbstractButton.class)) if (text.equals(b.getText())) return b;
		// Fails the test, naming the missing button.
		throw new AssertionError("no button " + text);
	}

	static List<String> tabs(frDocOut frame)
	{
		JTabbedPane tp = find(frame, JTabbedPane.class).get(0);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tp.getTabCount(); i++) titles.add(tp.getTitleAt(i));
		return titles;
	}

	/** The category panel on the window's tab of that title. */
	static pnlInfobject panel(frDocOut frame, String tab)
	{
		JTabbedPane tp = find(frame, JTabbedPane.class).get(0);
		// An unknown title gives index -1, and getComponentAt then throws.
		return find(tp.getComponentAt(tp.indexOfTab(tab)), pnlInfobject.class).get(0);
	}

	static String query(Connection c, String sql) throws Exception
	{
		Statement st = c.createStatement();
		ResultSet rs = st.executeQuery(sql);
		List<String> rows = new ArrayList<String>();
		while (rs.next())
		{
			List<String> cols = new ArrayList<String>();
			// Columns are joined with "|" and rows with "\n". An empty value leaves nothing
			// between bars, as in 1|1|1|.
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) cols.add(rs.getString(i));
			rows.add(String.join("|", cols));
		}
		// Closing the statement also closes its result set.
		st.close();
		return String.join("\n", rows);
	}

	static void exec(Connection c, String sql) throws Exception
	{
		Statement st = c.createStatement();
		st.execute(sql);
		st.close();
	}
}
