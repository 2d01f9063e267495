package fme;

/**
 * A validation message. "%L" stands for the line (row + 1) of its TabError, "%o" for the
 * mandatory-field wording.
 */
class CHValid_Msg {
	String tag;
	String msg;

	CHValid_Msg(String tag, String msg) {
		this.tag = tag;
		this.msg = msg.replace("%o", "preenchimento obrigat\u00f3rio");
	}

	CHValid_Msg(TabError e) {
		this(e, "Linha %L incompleta: " + e.tab.cols[e.col].label.replaceAll("\\s*<br>\\s*", " ") + " - %o");
	}

	CHValid_Msg(TabError e, String msg) {
		this(e.tab.cols[e.col].col_tag, msg.replace("%L", "" + (e.row + 1)));
	}
}
