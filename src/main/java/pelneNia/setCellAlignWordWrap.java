package pelneNia;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Table cell renderer that wraps words, aligns the text by sAlign ("LEFT", "center", any case) and
 * grows the row to fit its text. A row is never shrunk here, so heights set by the up/down moves
 * stay as they are.
 */
@SuppressWarnings("serial")
public class setCellAlignWordWrap extends JTextPane implements TableCellRenderer
{
	private SimpleAttributeSet attrAlign = new SimpleAttributeSet();

	public setCellAlignWordWrap(String sAlign)
	{
		if ("center".equalsIgnoreCase(sAlign)) StyleConstants.setAlignment(attrAlign, StyleConstants.ALIGN_CENTER);
		else StyleConstants.setAlignment(attrAlign, StyleConstants.ALIGN_LEFT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		setFont(table.getFont());
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		setText(value == null ? "" : value.toString());
		StyledDocument doc = getStyledDocument();
		doc.setParagraphAttributes(0, doc.getLength(), attrAlign, false);
		setSize(table.getColumnModel().getColumn(column).getWidth(), Short.MAX_VALUE);
		int nHeight = getPreferredSize().height;
		if (table.getRowHeight(row) < nHeight) table.setRowHeight(row, nHeight);
		return this;
	}
}
