package fme;

import java.util.Vector;

/**
 * The validation messages of one table, under one title.
 */
class CHValid_Grp {
	CBTabela tab;
	String title;
	Vector<CHValid_Msg> msgs = new Vector<CHValid_Msg>();

	CHValid_Grp(CBTabela tab, String title) {
		this.tab = tab;
		this.title = title;
	}

	void add_msg(CHValid_Msg m) {
		msgs.add(m);
	}
}
