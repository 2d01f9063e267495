/*
 * Helpers act on a table through its JTable, reached via handler.j. They turn a column tag into a
 * view column with view_of, so each edit goes through the same Swing path a user's edit would.
 */
package fme;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;

/** What a user does to a table: types in a cell, or opens its combo and picks an item. */
class Utilizador {
	static void escreve(CBTabela t, int row, String tag, Object v) {
		// setValueAt on the JTable, not on the model, so the table's own edit handling runs.
		t.handler.j.setValueAt(v, row, t.view_of(t.getColIndex(tag)));
	}

	private static JComboBox<?> abre(CBTabela t, int row, String tag) {
		JTable j = t.handler.j;
		// The cell must start editing; the cast then fails on any column whose editor is not a
		// combo.
		assertTrue(j.editCellAt(row, t.view_of(t.getColIndex(tag))));
		return (JComboBox<?>) j.getEditorComponent();
	}

	static Vector<Object> opcoes(CBTabela t, int row, String tag) {
		JComboBox<?> c = abre(t, row, tag);
		Vector<Object> v = new Vector<Object>();
		for (int i = 0; i < c.getItemCount(); i++)
			v.add(c.getItemAt(i));
		// Cancelling closes the editor, so reading the options changes no value.
		t.handler.j.getCellEditor().cancelCellEditing();
		return v;
	}

	static Vector<String> textos(CHValid_Grp g) {
		Vector<String> v = new Vector<String>();
		for (CHValid_Msg m : g.msgs)
			v.add(m.msg);
		return v;
	}

	static void escolhe(CBTabela t, int row, String tag, String item) {
		// The editor stays open after the pick.
		abre(t, row, tag).setSelectedItem(item);
	}
}
