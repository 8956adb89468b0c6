/*
 * Runs the output form through the Swing event thread against the Oracle-mode database that Sample
 * provides, then checks the tables directly with SQL. Each test builds its own Sample, so no state
 * carries over between tests. The expected strings list a row's columns split by "|" and the rows
 * split by line breaks.
 */
package pelneNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.sql.Connection;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/** Server mode against the Oracle stand-in: saving, the reference settings and the import. */
public class ServerModeTest
{
	@Test
	public void savingUpdatesInfobjectPrintAndFillsTheReferenceRowsOnce() throws Exception
	{
		Sample s = new Sample();
		Connection ora = s.oracle();
		frDocOut f = s.open(ora);
		// Edits row 2, column 4 of the first table on the panel's forms; the save is expected to
		// store this text for object 148, field 3.
		Sample.edt(() -> Sample.find(PnlInfobjectTest.forms(Sample.panel(f, "Пропорциональный список")), JTable.class).get(0).setValueAt("Фамилия кандидата", 2, 4));
		Sample.edt(() -> f.buttonOk.doClick());
		// The second OK press checks that saving again updates the existing rows without adding
		// more, which the counts of 3 and 2 below confirm.
		Sample.edt(() -> f.buttonOk.doClick());
		assertEquals("Фамилия кандидата", Sample.query(ora, "Select nameprint_sdi From INFOBJECT_PRINT Where vrnvib = 4001 and shifrobj = '148' and numfil = 3"));
		assertEquals("189|3\n144|2", Sample.query(ora, "Select shifrobj, count(1) From INFOBJECT_PRINT Where vrnvib = 4001 and shifrobj in ('189', '144') Group By shifrobj Order By shifrobj desc"));
	}

	@Test
	public void referenceSettingsReplaceTheCampaignsOracleRows() throws Exception
	{
		Sample s = new Sample();
		Connection ora = s.oracle();
		pnlInfobject p = Sample.panel(s.open(ora), "Пропорциональный список");
		// Overwrites every name for the campaign, so the assertion can only pass if the restore
		// rewrites the rows.
		Sample.exec(ora, "Update INFOBJECT_PRINT Set nameprint_sdi = 'x' Where vrnvib = 4001");
		Sample.edt(() -> Sample.button(p, "Восстановление эталонных настроек").doClick());
		assertEquals("6|Фамилия", Sample.query(ora, "Select count(1), max(CASEWHEN(numfil = 3, nameprint_sdi, NULL)) From INFOBJECT_PRINT Where vrnvib = 4001 and shifrobj = '148'"));
		// the Oracle-only copy into H2 can't run on the stand-in and says so
		assertTrue(s.messages(), s.messages().contains("FillInfobjectTxtFromOraByShifr") && s.messages().contains("Эталонные настройки успешно восстановлены"));
	}

	/**
	 * Checks up to 100 times, sleeping 100 ms after each failed scan, so a dialog opened later
	 * from the event thread has about ten seconds to appear.
	 */
	private static <T extends Window> T shown(Class<T> type) throws Exception
	{
		for (int i = 0; i < 100; i++, Thread.sleep(100))
			for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) return type.cast(w);
		throw new AssertionError(type + " not shown");
	}

	@Test
	public void importCopiesAnotherCampaignsSettings() throws Exception
	{
		Sample s = new Sample();
		Connection ora = s.oracle();
		frDocOut f = s.open(ora);
		Sample.edt(() -> Sample.button(f, "Импорт пользовательских настроек из других кампаний").doClick());
		frConnectionMode cm = shown(frConnectionMode.class);
		Sample.edt(() -> {
			Sample.find(cm, JTextField.class).get(0).setText(s.dir + "/ora");
			Sample.button(cm, "OK").doClick();
		});
		frSelectVbrToCopySettings sel = shown(frSelectVbrToCopySettings.class);
		JTable t = Sample.find(sel, JTable.class).get(0);
		// campaigns of the same kind and level only, the newest first
		assertEquals(2, t.getRowCount());
		// Row 1 holds campaign 4004, which is chosen first to reach the message shown when no
		// settings exist.
		assertEquals("4004", t.getValueAt(1, 0));
		Sample.edt(() -> {
			t.setRowSelectionInterval(1, 1);
			Sample.button(sel, "Копировать настройки").doClick();
		});
		assertTrue(s.messages(), s.messages().contains("отсутствуют настройки"));
		Sample.edt(() -> {
			// Typing this filter text before selecting row 0 lets the copy reach campaign 4003,
			// whose names appear with the suffix in the H2 check below.
			Sample.find(sel, JTextField.class).get(0).setText("досрочн");
			t.setRowSelectionInterval(0, 0);
			Sample.button(sel, "Копировать настройки").doClick();
		});
		assertTrue(s.messages(), s.said("скопированы успешно"));
		assertEquals("4|Фамилия (4003)|1|1\n2|Отчество (4003)|0|0",
				Sample.query(s.h2, "Select NUMPRINT, NAMEPRINT, PRPRINT, PRUPPERCASE From INFOBJECT_TXT Where IDVBR = 1 and SHIFROBJ = '148' and NUMFIL in (3, 5) Order By NUMFIL"));
	}
}
