/*
 * Renders score table cells with one shared label and one shared red button, both reset on every
 * call. A ScoreValue marked temporary gets the button, which is disabled when the value is flagged
 * no-select. Every other value gets the centered label.
 */
package jalmeza.scores;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

// renderer for scores; centered text for plain cells,
// buttons for temporary selectable score values
class ScoreBoard_Renderer implements TableCellRenderer {

 	JLabel m_textRenderer = null;

	JButton m_selRenderer = null;

	public ScoreBoard_Renderer() {
		super();

		m_textRenderer = new DefaultTableCellRenderer();
		m_textRenderer.setHorizontalAlignment(JLabel.CENTER);

		m_selRenderer = new JButton();
		m_selRenderer.setForeground(Color.red);
	}

	public Component getTableCellRendererComponent(JTable table,
		Object value, boolean isSelected, boolean hasFocus,
		int row, int col) {

		// selectable rows
		if ((value instanceof ScoreValue)
			&& ((ScoreValue)value).isTemp()) {
			m_selRenderer.setText(value.toString());
			m_selRenderer.setEnabled(!((ScoreValue)value).isNoSel());
			return(m_selRenderer);
		}

		// An unset ScoreValue prints as empty text, so its cell shows blank.
		m_textRenderer.setText(value.toString());

		return(m_textRenderer);
	}

	
} // class ScoreBoard_Renderer
