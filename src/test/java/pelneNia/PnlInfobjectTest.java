/*
 * Tests one pnlInfobject category panel inside the window from Sample. Forms locates the
 * printed-form tab, and edit applies a fixed set of changes through its table and buttons, which
 * the preview test and the save test in FrDocOutTest both rely on. The tests cover the
 * required-field flags, preview output and a failed copy, the application and machine forms, and
 * template restore.
 */
package pelneNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/** A category panel: its tables, the required-field rules, its preview and its templates. */
public class PnlInfobjectTest
{
	/** The panel's printed-form tab. */
	static Component forms(pnlInfobject p)
	{
		// The panel's first tabbed pane holds the printed form at index 0; the machine-form test
		// uses index 2.
		return Sample.find(p, JTabbedPane.class).get(0).getComponentAt(0);
	}

	/** Фамилия one row up, "Дата рождения" retitled, Отчество not shown, Имя in upper case. */
	static void edit(pnlInfobject p) throws Exception
	{
		Sample.edt(() -> {
			JTable t = Sample.find(forms(p), JTable.class).get(0);
			// Table row 2 is Фамилия, moved up to print second.
			t.setRowSelectionInterval(2, 2);
			Sample.button(forms(p), "Вверх").doClick();
			// Column 4 holds the print text and column 5 the show flag. Row 5 is the date row and
			// row 4 Отчество, saved as NUMFIL 6 and 5.
			t.setValueAt("Родился", 5, 4);
			t.setValueAt(false, 4, 5);
			Sample.button(forms(p), "Имя").doClick();
		});
	}

	@Test
	public void documentRequirementsFollowInfobjectRestrictions() throws Exception
	{
		Sample s = new Sample();
		pnlInfobject p = Sample.panel(s.open(null), "Пропорциональный список");
		// restriction 1 = 0: no document field is required, whatever INFOBJECT_TXT says
		assertEquals("[false, false, false, false]", required(p));

		// restriction 1 = 1 raises 15 only; 18 follows restriction 2
		Sample.exec(s.h2, "Update INFOBJECT_TXT Set PRNOTNULL = '0' Where SHIFROBJ = '148'");
		// Raises restriction 1 after clearing PRNOTNULL for 148; the expected flags then come from
		// the restrictions alone.
		Sample.exec(s.h2, "Update INFOBJECT_RESTRICTIONS Set PRNOTNULL = '1'");
		// ReDraw makes the panel reread the changed tables.
		Sample.edt(p::ReDraw);
		assertEquals("[true, false, false, true]", required(p));
	}

	private static String required(pnlInfobject p)
	{
		JTable t = Sample.find(forms(p), JTable.class).get(0);
		List<Object> flags = new ArrayList<Object>();
		// Model rows 6 to 9 of column 3 hold the required flags of the four document fields.
		for (int i = 6; i < 10; i++) flags.add(t.getModel().getValueAt(i, 3));
		return flags.toString();
	}

	@Test
	public void previewFollowsThePanelsOrderTextsFlagsAndUpperCase() throws Exception
	{
		Sample s = new Sample();
		pnlInfobject p = Sample.panel(s.open(null), "Пропорциональный список");
		edit(p);
		Sample.edt(() -> Sample.button(forms(p), "Просмотр тестового документа").doClick());
		String sDoc = FileUtils.readFileToString(new File(s.dir, "out/kand_prop.txt"), StandardCharsets.UTF_8);
		// Lines follow the edited print order, so Фамилия comes before Номер в группе. Фамилия and
		// Имя are upper-cased, the date uses its new title, and Отчество is absent.
		assertTrue(sDoc, sDoc.startsWith("СВЕДЕНИЯ О КАНДИДАТАХ, ВКЛЮЧЕННЫХ В ОБЛАСТНОЙ СПИСОК\nвыдвинутый по единому избирательному округу\n\n"
				+ "Региональная группа № 0\nФамилия ИВАНОВ\nНомер в группе 1\nИмя ПЕТР\nРодился 12.04.1971\nДокумент паспорт\n"));
		assertTrue(sDoc, sDoc.contains("Фамилия СМИРНОВА") && sDoc.contains("Фамилия КУЗНЕЦОВ") && !sDoc.contains("Отчество"));

		// a copy into the test database that fails says so
		Sample.exec(s.h2, "ALTER USER SA SET PASSWORD 'kdl'");
		Sample.edt(() -> Sample.button(forms(p), "Просмотр тестового документа").doClick());
		assertTrue(s.messages(), s.messages().contains("{pnlInfobject CopyShifrSettingsToTestDB}"));
	}

	@Test
	public void applicationAndMachineFormsTakeTheApplicantKindAndTheirOwnColumns() throws Exception
	{
		Sample s = new Sample();
		frDocOut f = s.open(null);
		// Set after open, so only later dialogs are answered with Самовыдвижение. That choice
		// leads to the zayav_maj_sm.txt template.
		s.answer("Самовыдвижение");
		// 316 keeps only its application tab; 1009 is not да, so the applicant kind is asked
		pnlInfobject p316 = Sample.panel(f, "Кандидат мажоритарного округа");
		Sample.edt(() -> Sample.button(p316, "Просмотр тестового документа").doClick());
		String sDoc = FileUtils.readFileToString(new File(s.dir, "out/zayav_maj_sm.txt"), StandardCharsets.UTF_8);
		assertTrue(sDoc, sDoc.contains("В Окружная избирательная комиссия") && sDoc.contains("Фамилия Павлов"));

		// Pointing NUMFIL 3's machine field at DATROG keeps the print text Фамилия but takes the
		// birth date as its value.
		Sample.exec(s.h2, "Update INFOBJECT_TXT Set NAMEFIELDDB_MACHINE = 'DATROG' Where SHIFROBJ = '148' and NUMFIL = 3");
		// Index 2 of the panel's tabbed pane is the machine form.
		Component machine = Sample.find(Sample.panel(f, "Пропорциональный список"), JTabbedPane.class).get(0).getComponentAt(2);
		Sample.edt(() -> Sample.button(machine, "Просмотр тестового документа").doClick());
		sDoc = FileUtils.readFileToString(new File(s.dir, "out/machine_prop.txt"), StandardCharsets.UTF_8);
		// the window's list titles reach the test database before the panel's preview
		assertTrue(sDoc, sDoc.startsWith("СПИСОК кандидатов в депутаты по пропорциональной системе") && sDoc.contains("\nФамилия 12.04.1971\n"));
	}

	@Test
	public void restoringATemplatePutsTheOriginalBack() throws Exception
	{
		Sample s = new Sample();
		pnlInfobject p = Sample.panel(s.open(null), "Пропорциональный список");
		File fTemplate = new File(s.dir, "Templates/kand_prop.txt");
		FileUtils.writeStringToFile(fTemplate, "edited", StandardCharsets.UTF_8);
		// The edited working copy must be replaced by the file in Templates_Original.
		Sample.edt(() -> Sample.button(forms(p), "Восстановление шаблона").doClick());
		assertEquals(FileUtils.readFileToString(new File(s.dir, "Templates_Original/kand_prop.txt"), StandardCharsets.UTF_8),
				FileUtils.readFileToString(fTemplate, StandardCharsets.UTF_8));
		assertTrue(s.messages(), s.messages().contains("Шаблон отчета восстановлен"));
	}
}
