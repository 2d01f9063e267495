package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * A combo box whose list pops up at least popup_width wide, however narrow the combo is.
 */
class SteppedComboBox extends JComboBox<String> {
	int popup_width;
	private boolean layingOut = false;

	SteppedComboBox(int popup_width) {
		this.popup_width = popup_width;
	}

	public void doLayout() {
		layingOut = true;
		super.doLayout();
		layingOut = false;
	}

	/** The popup takes its width from getSize(). */
	public Dimension getSize() {
		Dimension d = super.getSize();
		if (!layingOut)
			d.width = Math.max(d.width, popup_width);
		return d;
	}
}
