/*
 * Run fills a plain-text template in a fixed order. It looks up the file name for the report code,
 * reads the file, and expands the three field tags through ReplaceFields. It then replaces column
 * tags from the campaign's DOCPARAMNASTR row and #NAMEKOMISS#, and finally writes and optionally
 * opens the result. GetValue and GetRow are the single-row query helpers every step uses on the
 * one H2test connection. Any exception during the build ends Run with false.
 */
package reports;

import java.awt.Desktop;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;

import kdsys.RptArrObj;

import org.apache.commons.io.FileUtils;

/**
 * Builds a test document from a plain-text template: the template named by REPORT_DESCR for
 * sRptCode is read from sCatalogTemplates beside the test database, its tags are replaced from the
 * test database, and the result is written to sPathOut and, for a preview, opened.
 */
public class ListsForImportReport
{
	private Connection H2test;
	private String sIdUnion;
	private String sRptCode;
	/**
	 * Objects whose lines fill the field tags, in list order. An empty list replaces each field
	 * tag present with "".
	 */
	private ArrayList<RptArrObj> arId;
	private boolean bPreview;
	private String sPathOut;
	private String sVidKomiss;
	private String sCatalogTemplates;

	public ListsForImportReport(Connection H2test, String sIdUnion, String sRptCode, ArrayList<RptArrObj> arId, boolean bPreview,
			String sPathOut, String sVidKomiss, String sPathApp, String sCatalogTemplates)
	{
		this.H2test = H2test;
		this.sIdUnion = sIdUnion;
		this.sRptCode = sRptCode;
		this.arId = arId;
		this.bPreview = bPreview;
		this.sPathOut = sPathOut;
		this.sVidKomiss = sVidKomiss;
		this.sCatalogTemplates = sCatalogTemplates;
	}

	public boolean Run()
	{
		try
		{
			// An unknown report code returns false before any file is read or written.
			String sFileName = GetValue("Select FILENAME From REPORT_DESCR Where RPTCODE = ?", sRptCode);
			if (sFileName == null) return false;
			// jdbc:h2:<folder>/KDLgtest: the templates lie in the folder of the test database.
			String sDbPath = H2test.getMetaData().getURL().substring("jdbc:h2:".length()).split(";")[0];
			File fTemplate = new File(new File(sDbPath).getAbsoluteFile().getParentFile(), sCatalogTemplates + File.separator + sFileName);
			// A missing template file throws, and the outer catch turns that into false.
			String sText = FileUtils.readFileToString(fTemplate, StandardCharsets.UTF_8);

			// With no matching T_UNION row, sIdVbr is null and each IDVBR = ? query matches
			// nothing. Field tags then become "", column tags stay in the text, and the commission
			// name is empty.
			String sIdVbr = GetValue("Select IDVBR From T_UNION Where IDUNION = ?", sIdUnion);
			// The three forms share one routine and differ only in the column names passed for
			// order, print text, print flag, upper-case flag and source field. The machine form
			// reads NAMEFIELDDB_MACHINE instead of NAMEFIELDDB.
			sText = ReplaceFields(sText, "#FIELDS#", sIdVbr, "NUMPRINT", "NAMEPRINT", "PRPRINT", "PRUPPERCASE", "NAMEFIELDDB");
			sText = ReplaceFields(sText, "#FIELDSZAYAV#", sIdVbr, "NUMPRINTZAYAV", "NAMEPRINTZAYAV", "PRPRINTZAYAV", "PRUPPERCASEZAYAV", "NAMEFIELDDB");
			sText = ReplaceFields(sText, "#FIELDSMACHINE#", sIdVbr, "NUMPRINTMACHINE", "NAMEPRINTMACHINE", "PRPRINTMACHINE", "PRUPPERCASEMACHINE", "NAMEFIELDDB_MACHINE");

			// Runs after the field tags, so a #COLUMN# written inside a field line's print text is
			// also replaced here.
			PreparedStatement SQLTemp = H2test.prepareStatement("Select * From DOCPARAMNASTR Where IDVBR = ?");
			SQLTemp.setString(1, sIdVbr);
			for (HashMap.Entry<String, String> entry : GetRow(SQLTemp).entrySet())
			{
				// Each column of the first row is a tag made from its upper-cased label, with null
				// read as "". Tags that match no column are left in the text unchanged.
				sText = sText.replace("#" + entry.getKey() + "#", entry.getValue());
			}
			SQLTemp.close();
			// With no commission of that kind for the campaign, the tag is replaced by an empty
			// string.
			String sNameKomiss = GetValue("Select NAMEKOMISS From KOMISS Where VIDKOMISS = ? and IDVBR = ?", sVidKomiss, sIdVbr);
			sText = sText.replace("#NAMEKOMISS#", sNameKomiss == null ? "" : sNameKomiss);

			// The output takes the template's file name, so a later run for the same report
			// overwrites the earlier document.
			File fOut = new File(sPathOut, sFileName);
			FileUtils.writeStringToFile(fOut, sText, StandardCharsets.UTF_8);
			// The document is made even where no program can show it.
			if (bPreview && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
			{
				try
				{
					// A failure to open is only printed; the document is already written and Run
					// still returns true.
					Desktop.getDesktop().open(fOut);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failed query, read or write lands here and returns false.
			return false;
		}
	}

	/* Первое значение запроса, null - если строк нет */
	private String GetValue(String sSQL, String... arrParams) throws Exception
	{
		// Parameters are bound as strings in order, one per placeholder; only the first column of
		// the first row is returned.
		PreparedStatement SQLTemp = H2test.prepareStatement(sSQL);
		for (int i = 0; i < arrParams.length; i++) SQLTemp.setString(i + 1, arrParams[i]);
		ResultSet rs = SQLTemp.executeQuery();
		String sReturn = rs.next() ? rs.getString(1) : null;
		rs.close();
		SQLTemp.close();
		return sReturn;
	}

	/* Столбцы первой строки запроса по именам; пустой - если строк нет */
	private HashMap<String, String> GetRow(PreparedStatement SQLTemp) throws Exception
	{
		// Keys are upper-cased column labels, and the first column with a given label wins. In
		// ReplaceFields' Select * from T joined with PERSONA, T's columns come first, so
		// T.IDPERSONA is kept over P.IDPERSONA.
		HashMap<String, String> hmRow = new HashMap<String, String>();
		ResultSet rs = SQLTemp.executeQuery();
		if (rs.next())
		{
			ResultSetMetaData md = rs.getMetaData();
			for (int i = 1; i <= md.getColumnCount(); i++)
			{
				if (!hmRow.containsKey(md.getColumnLabel(i).toUpperCase())) hmRow.put(md.getColumnLabel(i).toUpperCase(), rs.getString(i) == null ? "" : rs.getString(i));
			}
		}
		// Closes only the result set; the caller closes the statement it passed in.
		rs.close();
		return hmRow;
	}

	/* Тег заменяется строками "текст значение" по настройкам INFOBJECT_TXT для каждого объекта отчета; без тега запросов нет */
	private String ReplaceFields(String sText, String sTag, String sIdVbr, String sNum, String sName, String sPrint, String sUpper, String sField) throws Exception
	{
		// With the tag absent, no queries are run at all.
		if (!sText.contains(sTag)) return sText;
		StringBuilder sbLines = new StringBuilder();
		for (RptArrObj obj : arId)
		{
			// The table depends on the shifr. 148, 189 and 316 read T_<shifr> by ID, 137 reads
			// T_UNION by IDUNION, and every other shifr reads T_DOVERUPOL by ID. For example,
			// "189" gives Select * From T_189 T Left Join PERSONA ….
			String sTable = "T_DOVERUPOL";
			String sKey = "ID";
			if ("148".equals(obj.sShifr) || "189".equals(obj.sShifr) || "316".equals(obj.sShifr)) sTable = "T_" + obj.sShifr;
			if ("137".equals(obj.sShifr)) { sTable = "T_UNION"; sKey = "IDUNION"; }
			// The left join keeps the object row when it has no PERSONA row; persona columns are
			// then null and become "". An id with no row gives an empty map, so every value on its
			// lines is "".
			PreparedStatement SQLObj = H2test.prepareStatement("Select * From " + sTable + " T Left Join PERSONA P On P.IDPERSONA = T.IDPERSONA Where T." + sKey + " = ?");
			SQLObj.setString(1, obj.sId);
			HashMap<String, String> hmObj = GetRow(SQLObj);
			SQLObj.close();

			// Only rows whose print-flag column equals '1' are used, ordered by the form's number
			// column. Column names come from Run's constants; the ids are bound as parameters.
			PreparedStatement SQLTemp = H2test.prepareStatement("Select " + sName + ", " + sUpper + ", " + sField + " From INFOBJECT_TXT Where IDVBR = ? and SHIFROBJ = ? and " + sPrint + " = '1' Order By " + sNum);
			SQLTemp.setString(1, sIdVbr);
			SQLTemp.setString(2, obj.sShifr);
			ResultSet rs = SQLTemp.executeQuery();
			while (rs.next())
			{
				// The configured field name is upper-cased and looked up among the row's labels,
				// so 'datrog' finds DATROG. A null or unknown name gives "".
				String sValue = rs.getString(3) == null || !hmObj.containsKey(rs.getString(3).toUpperCase()) ? "" : hmObj.get(rs.getString(3).toUpperCase());
				// The upper-case flag affects only the value, not the print text, which gives
				// lines such as "Фамилия ИВАНОВ".
				if ("1".equals(rs.getString(2))) sValue = sValue.toUpperCase();
				// Each line is the print text, one space, the value and a newline. A null print
				// text leaves the line starting with a space.
				sbLines.append(rs.getString(1) == null ? "" : rs.getString(1)).append(" ").append(sValue).append("\n");
			}
			rs.close();
			SQLTemp.close();
		}
		// Every occurrence of the tag receives the same block of lines.
		return sText.replace(sTag, sbLines.toString());
	}
}
