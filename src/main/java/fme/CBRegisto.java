package fme;

import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A register of a page's fields by name. Each field's value follows its component while the user
 * types or chooses; a text that fails the field's CFLib check is kept as "".
 */
class CBRegisto {
	private HashMap<String, CHCampo> campos = new HashMap<String, CHCampo>();

	CHCampo getByName(String name) {
		return campos.get(name);
	}

	/** Called after a field's value changes. */
	void on_change(String tag) {
	}

	void add(String tag, JTextField f, String vld) {
		CHCampo c = new CHCampo();
		campos.put(tag, c);
		f.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				changedUpdate(e);
			}

			public void removeUpdate(DocumentEvent e) {
				changedUpdate(e);
			}

			public void changedUpdate(DocumentEvent e) {
				String s = f.getText().trim();
				c.v = CFLib.valida(vld, s) ? s : "";
				on_change(tag);
			}
		});
	}

	void add(String tag, JComboBox<String> cbo) {
		CHCampo c = new CHCampo();
		campos.put(tag, c);
		cbo.addActionListener(e -> {
			c.v = (String) cbo.getSelectedItem();
			on_change(tag);
		});
	}
}
