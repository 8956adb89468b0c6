/*
 * Shows one of two fixed help texts, chosen by nType, each followed by the same description of
 * template tags from sTags. The constructor builds the whole window, and the close button disposes
 * it.
 */
package pelneNia;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Short help window: nType 0 tells how to edit templates, any other value how to view the test
 * document. Both describe the template tags.
 */
@SuppressWarnings("serial")
public class dlgHelpView extends JDialog
{
	/**
	 * Appended to both texts, so the tag list reads the same in either help variant. The tags
	 * listed are the ones ListsForImportReport.Run replaces: the three field tags, #NAMEKOMISS#
	 * and column-name tags.
	 */
	private static final String sTags =
			"Теги шаблона (заменяются при формировании документа):\n" +
			"  #FIELDS# - строки печатной формы: «Текст для внесения в выходную форму» и значение поля;\n" +
			"  #FIELDSZAYAV# - то же для формы заявления;\n" +
			"  #FIELDSMACHINE# - то же для машиночитаемой формы;\n" +
			"  #NAMEKOMISS# - наименование комиссии;\n" +
			"  #ИМЯ_СТОЛБЦА# - значение столбца дополнительных настроек списков, например #NAMESPISRG#, #FORMIRSPISPROP#.\n" +
			"Строки выводятся в порядке таблицы, только отмеченные «Отображать в отчете»;\n" +
			"фамилия, имя и отчество - прописными буквами, если это отмечено.";

	public dlgHelpView(String sTitle, int nType)
	{
		setTitle(sTitle);
		// The size is fixed and pack is never called, so a long text scrolls inside the area
		// instead of growing the window.
		setBounds(100, 100, 640, 320);
		getContentPane().setLayout(new BorderLayout());
		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JTextArea textArea = new JTextArea();
		textArea.setEditable(false);
		// Line and word wrapping make the text area follow the viewport width, so the scroll pane
		// only ever scrolls vertically.
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		// Only 0 picks the template-editing text; any other value, not just 1, picks the
		// test-document text.
		if (nType == 0)
		{
			textArea.setText("Кнопка «Редактирование шаблона» открывает файл шаблона выбранной формы в программе, назначенной в системе. " +
					"Измените текст шаблона, сохраните файл и закройте его. " +
					"Кнопка «Восстановление шаблона» возвращает исходный шаблон; все ваши изменения в нем удаляются.\n\n" + sTags);
		}
		else
		{
			textArea.setText("Кнопка «Просмотр тестового документа» сохраняет настройки вкладки, переносит их в тестовую базу данных " +
					"и формирует по шаблону документ с тестовыми данными; документ открывается в программе, назначенной в системе.\n\n" + sTags);
		}
		// Moving the caret to the start after setText makes the scroll pane open at the top of the
		// text.
		textArea.setCaretPosition(0);
		contentPanel.add(new JScrollPane(textArea), BorderLayout.CENTER);

		JPanel buttonPane = new JPanel();
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		JButton okButton = new JButton("Закрыть");
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Disposes the dialog rather than hiding it.
				dispose();
			}
		});
		buttonPane.add(okButton);
	}
}
