/*
 * Starts the program on the event thread: iniciar fills the static page map and then CBData's
 * tables, and only after that is the window built, with a tab for each registered page. The
 * "Validar" menu item runs the tables' checks, lists the messages by group and opens the page of
 * the first group's table.
 */
package fme;

import java.awt.BorderLayout;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * The main window: a tab per page and the menu item "Validar". main starts the program.
 */
class fmeFrame extends JFrame {
	/** The pages, by name. */
	static class Paginas {
		/**
		 * Insertion order is the tab order: Swot, IdPromotor2, Accoes4.
		 */
		static LinkedHashMap<String, JPanel> paginas = new LinkedHashMap<String, JPanel>();

		static JPanel getPage(String name) {
			return paginas.get(name);
		}
	}

	private JTabbedPane tabs = new JTabbedPane();

	/** Registers the pages, then creates the tables, whose constructors look their page up. */
	static void iniciar() {
		// Clearing lets iniciar run again with fresh pages, as each test does.
		Paginas.paginas.clear();
		Paginas.paginas.put("Swot", new Frame_Swot());
		Paginas.paginas.put("IdPromotor2", new Frame_IdPromotor2());
		Paginas.paginas.put("Accoes4", new Frame_Accoes4());
		// Tables come after the pages because their constructors look them up; a page missing here
		// leaves CBTabela_swot unstarted.
		CBData.swot = new CBTabela_swot();
		CBData.equip_tecnica = new CBTabela_equipa();
		CBData.equip_tecnica2 = new CBTabela_equipa2();
		CBData.plano_accao = new CBTabela_plano_accao();
	}

	/** Every table's validation: the groups that have messages. */
	static Vector<CHValid_Grp> validar() {
		Vector<CHValid_Grp> grupos = new Vector<CHValid_Grp>();
		// This order fixes the order of the groups and so which page opens; validar2 checks the
		// two staff tables together.
		for (CHValid_Grp g : new CHValid_Grp[] { CBData.equip_tecnica.validar2(null),
				CBData.equip_tecnica.validar(null), CBData.equip_tecnica2.validar(null),
				CBData.plano_accao.validar(null) })
			if (!g.msgs.isEmpty())
				grupos.add(g);
		return grupos;
	}

	fmeFrame() {
		super("Formul\u00e1rio de Candidatura");
		for (JPanel p : Paginas.paginas.values())
			tabs.addTab(p.getName(), p);
		getContentPane().add(tabs, BorderLayout.CENTER);

		JMenuItem validar = new JMenuItem("Validar");
		validar.addActionListener(e -> mostrar_validacao());
		JMenu menu = new JMenu("Valida\u00e7\u00e3o");
		menu.add(validar);
		JMenuBar bar = new JMenuBar();
		bar.add(menu);
		setJMenuBar(bar);

		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(1000, 720);
	}

	/** Shows the messages grouped by title and opens the page of the first group. */
	private void mostrar_validacao() {
		Vector<CHValid_Grp> grupos = validar();
		StringBuilder s = new StringBuilder();
		for (CHValid_Grp g : grupos) {
			s.append(g.title).append('\n');
			for (CHValid_Msg m : g.msgs)
				s.append("    ").append(m.msg).append('\n');
		}
		// The text is built first but shown only when some group has messages.
		if (grupos.isEmpty()) {
			JOptionPane.showMessageDialog(this, "N\u00e3o foram encontrados erros.", "Validar", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// getPagina of the group's table names the page to select.
		tabs.setSelectedComponent(Paginas.getPage(grupos.firstElement().tab.getPagina()));
		JTextArea t = new JTextArea(s.toString(), 20, 70);
		t.setEditable(false);
		JOptionPane.showMessageDialog(this, new JScrollPane(t), "Validar", JOptionPane.WARNING_MESSAGE);
	}

	public static void main(String[] args) {
		// Swing components are built on the event dispatch thread.
		SwingUtilities.invokeLater(() -> {
			iniciar();
			new fmeFrame().setVisible(true);
		});
	}
}
