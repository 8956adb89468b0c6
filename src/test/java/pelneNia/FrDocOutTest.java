/*
 * JUnit tests drive frDocOut through Sample. Each test builds a fresh copy of the sample
 * distribution and its databases, then opens the window on the event thread. They check the tabs
 * and list names, what saving writes to the campaign and settings databases, and the notice
 * document the extra tab's preview writes. Dialogs raised meanwhile are answered by Sample's
 * background thread with the button texts last passed to answer.
 */
package pelneNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/** The window: its tabs and list names, saving, and the report-12 preview of its extra tab. */
public class FrDocOutTest
{
	@Test
	public void tabsFollowTheShifrsInUseAndListNamesComeFromVbrs() throws Exception
	{
		Sample s = new Sample();
		frDocOut f = s.open(null);
		// Campaign 1 of the sample gives four category tabs followed by the extra list-settings
		// tab, in this order.
		assertEquals(Arrays.asList("Пропорциональный список", "Мажоритарный список", "Кандидат мажоритарного округа",
				"Доверенные лица избирательного объединения", "Дополнительные настройки списков"), Sample.tabs(f));
		List<String> texts = new ArrayList<String>();
		for (JTextField t : Sample.find(f, JTextField.class)) texts.add(t.getText());
		// The check is order-free: these names only have to appear among all the window's text
		// fields.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("ОБЛАСТНОЙ СПИСОК", "ОБЛАСТНОГО СПИСКА", "ОБЩЕОБЛАСТНАЯ ЧАСТЬ", "РЕГИОНАЛЬНЫЕ ГРУППЫ КАНДИДАТОВ")));
		// income reports (1031 = да), the notice and the party members list (148)
		assertEquals(4, Sample.find(f, JComboBox.class).get(0).getItemCount());

		// a campaign of a single candidate (137) gets the Кандидат tab and nothing of the lists
		Sample.exec(s.h2, "Insert Into VBRSDEFOULT Values (2, '4002')");
		Sample.exec(s.h2, "Insert Into VBRS (IDVBR, NAMESUBJCOD, UROVPROVED, VIDVIBREF) Values (2, 'город Москва', 3, '1')");
		// Copies the field rows of shifr 144 under 137 for campaign 2, making 137 the only shifr
		// that campaign uses.
		Sample.exec(s.h2, "Insert Into INFOBJECT_TXT (IDVBR, SHIFROBJ, NUMFIL, NAMFIL, NUMFIELD_INFOBJECTPRINT, PRSDI) Select 2, '137', NUMFIL, NAMFIL, NUMFIL, PRSDI From INFOBJECT_TXT Where IDVBR = 1 and SHIFROBJ = '144'");
		// Opens the same window for campaign id 2 without a server connection.
		frDocOut f2 = Sample.onEdt(() -> new frDocOut(null, s.h2, 2, true, true, true, s.dir.getPath()));
		assertEquals(Arrays.asList("Кандидат", "Дополнительные настройки списков"), Sample.tabs(f2));

		// without the original templates the window still opens, and copies them once they are there
		Sample s3 = new Sample();
		// Moving the originals away for one open and back for the next shows the working templates
		// are copied on a later open, not only the first.
		File fOriginal = new File(s3.dir, "Templates_Original");
		FileUtils.moveDirectory(fOriginal, new File(s3.dir, "away"));
		s3.open(null);
		FileUtils.moveDirectory(new File(s3.dir, "away"), fOriginal);
		s3.open(null);
		assertTrue(new File(s3.dir, "Templates/kand_prop.txt").exists());
	}

	@Test
	public void savingWritesThePanelsAndTheListSettings() throws Exception
	{
		Sample s = new Sample();
		frDocOut f = s.open(null);
		PnlInfobjectTest.edit(Sample.panel(f, "Пропорциональный список"));
		// Sample.edt drains the work the click queued, so the save is complete before the queries
		// run.
		Sample.edt(() -> f.buttonOk.doClick());
		// Rows read NUMFIL|NUMPRINT|PRPRINT|PRUPPERCASE. Moving Фамилия (NUMFIL 3) up swaps its
		// print number with NUMFIL 2, NUMFIL 5 stops printing, and NUMFIL 4 gains the upper-case
		// flag.
		assertEquals("1|1|1|\n2|3|1|\n3|2|1|1\n4|4|1|1\n5|5|0|\n6|6|1|",
				Sample.query(s.h2, "Select NUMFIL, NUMPRINT, PRPRINT, PRUPPERCASE From INFOBJECT_TXT Where IDVBR = 1 and SHIFROBJ = '148' and NUMFIL < 7 Order By NUMFIL"));
		// The date row renamed at table row 5 is stored as NUMFIL 6.
		assertEquals("Родился", Sample.query(s.h2, "Select NAMEPRINT From INFOBJECT_TXT Where IDVBR = 1 and SHIFROBJ = '148' and NUMFIL = 6"));
		assertEquals("ОБЛАСТНОЙ СПИСОК|по единому избирательному округу", Sample.query(s.h2, "Select NAMESPISRG, FORMIRSPISPROP From DOCPARAMNASTR Where IDVBR = 1"));
		// Reads the settings database directly to check the list name stored for campaign code
		// 4001.
		Connection settings = DriverManager.getConnection("jdbc:h2:" + s.dir + "/initkdl/settings", "sa", "");
		assertEquals("ОБЩЕОБЛАСТНАЯ ЧАСТЬ", Sample.query(settings, "Select NAMENULLRG From INITPARAMETERS Where VRNVIB = '4001'"));
		settings.close();
	}

	/**
	 * Returns null when no notice file was written, which is how a closed commission dialog shows
	 * up.
	 */
	private static String previewNotice(Sample s, frDocOut f) throws Exception
	{
		File out = new File(s.dir, "out/uved_scheta.txt");
		Sample.edt(() -> {
			Sample.find(f, JComboBox.class).get(0).setSelectedItem("уведомление об отсутствии счетов в иностранных банках");
			// the extra tab's own button: the one outside every category panel
			for (AbstractButton b : Sample.find(f, AbstractButton.class))
				if ("Просмотр тестового документа".equals(b.getText()) && SwingUtilities.getAncestorOfClass(pnlInfobject.class, b) == null) b.doClick();
		});
		return out.exists() ? FileUtils.readFileToString(out, StandardCharsets.UTF_8) : null;
	}

	@Test
	public void noticePreviewAsksForTheCommissionOnlyWhereBothKindsOfDistrictsAreUsed() throws Exception
	{
		Sample s = new Sample();
		// The answering thread will press this button in the commission dialog.
		s.answer("Окружная комиссия");
		String sDoc = previewNotice(s, s.open(null));
		assertTrue(sDoc, sDoc.contains("Окружная избирательная комиссия") && sDoc.contains("Фамилия Павлов"));

		// without single-member districts (316) the commission is the organising one, with no dialog
		Sample s2 = new Sample();
		// No answers are given, so any dialog would stay open and the preview would not finish.
		s2.answer();
		// Removing every 316 row leaves only list districts in use, so the organising commission
		// is taken without asking.
		Sample.exec(s2.h2, "Delete From INFOBJECT_TXT Where SHIFROBJ = '316'");
		sDoc = previewNotice(s2, s2.open(null));
		assertTrue(sDoc, sDoc.contains("Избирательная комиссия Тверской области") && sDoc.contains("Фамилия ИВАНОВ"));

		// a closed commission dialog makes no document
		Sample s3 = new Sample();
		s3.answer();
		frDocOut f3 = s3.open(null);
		// With no answers set, this thread closes the modal commission dialog after 1.5 s, as a
		// user closing it would. That lets the blocked click in previewNotice return.
		new Thread(() -> {
			try { Thread.sleep(1500); } catch (InterruptedException e) { }
			for (Window w : Window.getWindows()) if (w instanceof dlgSelectKomiss && w.isShowing()) EventQueue.invokeLater(w::dispose);
		}).start();
		// A closed dialog yields no output file.
		assertNull(previewNotice(s3, f3));
	}
}
