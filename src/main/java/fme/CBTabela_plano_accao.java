/*
 * Keeps a budget table for the "Accoes4" page: each row holds an expense with a cost and an
 * eligible cost for each of 2013, 2014 and 2015, plus row totals. The constructor fetches the
 * page, and `initialize` builds the columns and header through `updateUI` before creating the
 * rows. Edits reach `on_update`. For a cost column it recomputes the row's cost total, rebuilds
 * that year's eligible column for every row through `calc`, recomputes the eligible total, and
 * writes the year's sums into the shared `CBData.prog_financ` table. The `_populate_*` methods
 * fill combo boxes with distinct values taken from other shared tables. `validar` collects row,
 * date and per-year errors into a `CHValid_Grp`.
 */
package fme;

class CBTabela_plano_accao extends CBTabela {
    @Override
    public String getPagina() {
        return "Accoes4";
    }

    /**
     * Page whose table and scroll pane `updateUI` configures. Every step there dereferences it, so
     * the constructor skips `initialize` when the page is not found.
     */
    Frame_Accoes4 PAG=null;

    /**
     * Set to 3 and 2013 by `updateUI`. `updateAnos` builds tags from them as "custo_n" + (ano_i +
     * a), and these match column tags only for 2013 to 2015.
     */
    int n_anos=1;
    int ano_i;

    CBTabela_plano_accao()
    {
        PAG=(Frame_Accoes4)fmeFrame.Paginas.getPage("Accoes4");
        // Without the page the table gets no columns, no header and no rows.
        if (PAG==null) return;
        initialize();
    }

    /**
     * The years are fixed here at 2013 with three years, whatever arguments are passed; the
     * clamped `ano_f` does not change the columns.
     */
    void updateUI(int ano_i, int ano_f) {

        if (ano_f>2020) ano_f=2020;
        this.ano_i=2013;
        n_anos=3;


        // From index 7 the columns alternate custo_n<year> and eleg_n<year> up to the two totals.
        // `calc` writes the eligible value to column c + 1, and `updateAnos` clears indexes 7 to 7
        // + 2·n_anos − 1, so both depend on this pairing. Loops bounded by cols.length − 2 stop
        // before "areatematica" and "tema".
        cols = new CHTabColModel[17];
        cols[0] = new CHTabColModel("dossier", "Nº Dossier", 3, false, true, null);
        cols[1] = new CHTabColModel("class", "Classificação de despesas", 3, true,false, null);
        cols[2] = new CHTabColModel("class_d", "Classificação de despesas", 3, true, true, null);
        cols[3] = new CHTabColModel("aquisicao", "Aquisição (aaaa-mm)", 3, true, true, CFLib.VLD_ANO_MES);
        cols[4] = new CHTabColModel("unids", "Nº de Unid.", 3, true, true, null);
        cols[5] = new CHTabColModel("desc", "Descritivo", 3, true, true, null);
        cols[6] = new CHTabColModel("iva", "Taxa de IVA", 3, true, true, null);
        cols[7] = new CHTabColModel("custo_n2013", "Custo - 2013", 3, true, true, CFLib.VLD_VALOR_0);
        cols[8] = new CHTabColModel("eleg_n2013", "Elegivel", 3, false, true, CFLib.VLD_VALOR_0);
        cols[9] = new CHTabColModel("custo_n2014", "Custo - 2014", 3, true, true, CFLib.VLD_VALOR_0);
        cols[10] = new CHTabColModel("eleg_n2014", "Elegivel", 3, false, true, CFLib.VLD_VALOR_0);
        cols[11] = new CHTabColModel("custo_n2015", "Custo - 2015", 3, true, true, CFLib.VLD_VALOR_0);
        cols[12] = new CHTabColModel("eleg_n2015", "Elegivel", 3, false, true, CFLib.VLD_VALOR_0);
        cols[13] = new CHTabColModel("custo_total", "Total", 3, false, true, CFLib.VLD_VALOR_0);
        cols[14] = new CHTabColModel("eleg_total", "Total", 3, false, true, CFLib.VLD_VALOR_0);
        cols[15] = new CHTabColModel("areatematica", "Área Temática", 3, false, false, null);
        cols[16] = new CHTabColModel("tema", "Requisitos legais", 3, true, false, null);


        // Each year label spans two sub-headers, "Custo" and "Custo Elegível"; the header indexes
        // are counted separately from the model indexes in `cols`.
        ui = new GroupableTableHeaderUI();
        ui.setH(5, PAG.getJTable_Indicadores2());

        ui.add_col(0, 0, 1, 5, "<html>Nº<br>Dossier</html>");
        ui.add_col(1, 0, 1, 5, "<html>Classificação de despesas</html>");
        ui.add_col(2, 0, 1, 5, "<html>Aquisição<br>(aaaa-mm)</html>");
        ui.add_col(3, 0, 1, 5, "<html>Nº de Unid.</html>");
        ui.add_col(4, 0, 1, 5, "<html>Descritivo</html>");
        ui.add_col(5, 0, 1, 5, "<html>Taxa de IVA</html>");
        ui.add_col(6, 0, 2, 2, "<html>2013</html>");
        ui.add_col(6, 2, 1, 3, "<html>Custo</html>");
        ui.add_col(7, 2, 1, 3, "<html>Custo Elegível</html>");
        ui.add_col(8, 0, 2, 2, "<html>2014</html>");
        ui.add_col(8, 2, 1, 3, "<html>Custo</html>");
        ui.add_col(9, 2, 1, 3, "<html>Custo Elegível</html>");
        ui.add_col(10, 0, 2, 2, "<html>2015</html>");
        ui.add_col(10, 2, 1, 3, "<html>Custo</html>");
        ui.add_col(11, 2, 1, 3, "<html>Custo Elegível</html>");
        ui.add_col(12, 0, 2, 2, "<html>Total</html>");
        ui.add_col(12, 2, 1, 3, "<html>Custo Total</html>");
        ui.add_col(13, 2, 1, 3, "<html>Custo Elegível</html>");



        PAG.getJTable_Indicadores2().getTableHeader().setUI(ui);

        init_handler(PAG.getJTable_Indicadores2());

        PAG.getJTable_Indicadores2().tab = this;

        PAG.getJTable_Indicadores2().addKeyListener(new TableKeyListener(this));

        // Widths are fractions of the scroll pane width minus 2; model column 1 ("class") gets no
        // editor or width here.
        handler.width = PAG.getJScrollPane_Indicadores2().getWidth() - 2;
        handler.set_col_text(0, 0.08, "C");
        // The "class_d" combo lists `CTabelas.classdespesas`; `on_update` turns the chosen text
        // into the code stored in "class".
        handler.set_col_comboS(2, 0.3, null, CTabelas.classdespesas, 1, 300);
        handler.set_col_text(3, 0.1, "L");
        handler.set_col_text(4, 0.1, "L");
        handler.set_col_text(5, 0.2, "L");
        handler.set_col_comboS(6, 0.15, null, CTabelas.Iva, 1, 100);
        handler.set_col_text(7, 0.15, "L");
        handler.set_col_text(8, 0.15, "L");
        handler.set_col_text(9, 0.15, "L");
        handler.set_col_text(10, 0.15, "L");
        handler.set_col_text(11, 0.15, "L");
        handler.set_col_text(12, 0.15, "L");
        handler.set_col_text(13, 0.15, "L");
        handler.set_col_text(14, 0.15, "L");
    }

    /**
     * Fills the combo with requirement themes: rows of `CBData.swot` whose "areatematica" equals
     * this row's, keeping only the first row for each non-empty "tema_d". The current "tema_d" of
     * the row is preselected.
     */
    void _populate_reqs(SteppedComboBox cboFiltered, int row) {

        String selecionado = getColValue("tema_d", row);

        CTabela N_local = new CTabela();
        java.util.Vector<String> vistos = new java.util.Vector<String>();
        String areatematica = getColValue("areatematica", row);
        N_local.dCol = 4;
        N_local.cCol = 4;
        if (!CBData.swot.dados.isEmpty()) {
            for (int i = 0; i < CBData.swot.dados.size(); i++) {
                if(areatematica.equals(CBData.swot.getColValue("areatematica",i)))
                    if((!CBData.swot.getColValue("tema_d",i).equalsIgnoreCase(""))&&

            !vistos.contains(CBData.swot.getColValue("tema_d",i))){


                     N_local.data_table.add(CBData.swot.dados.elementAt(i));

                    vistos.add(CBData.swot.getColValue("tema_d",i));
                }

            }

        } else { // empty data
            // With no swot rows the combo is built from an empty table.
            N_local.data_table = new java.util.Vector<String[]>();
        }

        N_local._populateComboBox(cboFiltered, selecionado);
    }

    void updateIvas() {
        // Reruns updates for columns 7 to cols.length-3. Of these, only the custo_n tags
        // recalculate.
        for (int i = 0; i < dados.size(); i++)
            for (int c = 7; c < cols.length - 2; c++)
                on_update(cols[c].col_tag, i, "");
        // Repaints once, after all rows and columns are recomputed.
        handler.j.repaint();
    }

    void initialize() {

        tag = "orcamento";
        started = true;

        // update jtable columns
        updateUI(2008, 2012);
        // Runs after `updateUI` has created `cols` and the handler.
        init_dados(10);
    }


    /**
     * Clears the cost and eligible cells of every year in every row. It then replays an update for
     * each year, so the totals and the `prog_financ` figures follow the now empty cells.
     */
    public void updateAnos() {
        for (int i = 0; i < dados.size(); i++) {
            for (int c = 7; c < 7 + n_anos * 2; c++) {

                setColValue(cols[c].col_tag, i, "");
            }

            for (int a = 0; a < n_anos; a++)
                on_update("custo_n" + (ano_i + a), i, "");
        }
    }

    /**
     * Rebuilds the eligible column c + 1 from cost column c for every non-empty row. When VAT is
     * paid under the standard or pro-rata regime, the VAT share is removed from the cost;
     * otherwise the cost is copied unchanged, blanks included.
     */
    private void calc(int c) {

        if (isEmpty()) return;
        boolean isPagante = CBData.RegimeIva.isStdIva() || CBData.RegimeIva.isRata();
        boolean isProRata = CBData.RegimeIva.isRata();
        for (int i = 0; i < dados.size(); i++) {
            if (isRowEmpty(i)) {
                continue;
            }

            String val = getColValue(c, i);

            if (!val.equals("") && !getColValue("iva", i).equals("") && isPagante) {
                double valor = _lib.to_double(val);
                // "iva" must hold an integer percentage, because `Integer.parseInt` throws on any
                // other text.
                double perc = Integer.parseInt(getColValue("iva", i)) / 100.0;
                double rata = 1;
                if (isProRata) rata = _lib.to_double(CBData.RegimeIva.getByName("pro_rata").getStringValue()) / 100.0;
                // Example: cost 123 with 23% VAT and the standard regime (rata 1) gives 123 × (1 −
                // 0.23/1.23) = 100. With a 50% pro-rata it gives 123 × (1 − 0.5 × 0.18699) ≈
                // 111.5.
                valor = valor * (1 - (rata * perc / (1 + perc)));
                setColValue(c + 1, i, "" + _lib.round(valor));
            } else {
                setColValue(c + 1, i, val);
            }
        }
    }

    /**
     * Lists each distinct non-empty "areatematica_d" found in `CBData.swot` once, taking the first
     * row that holds it. The row's current "areatematica_d" is preselected.
     */
    void _populate_areatematica(SteppedComboBox cboFiltered, int row) {

        String selecionado = getColValue("areatematica_d", row);
        CTabela N_local = new CTabela();
        java.util.Vector<String> vistos = new java.util.Vector<String>();
        N_local.dCol = 3;
        N_local.cCol = 3;
        if (!CBData.swot.dados.isEmpty()) {
            for (int i = 0; i < CBData.swot.dados.size(); i++) {
                if(!CBData.swot.getColValue("areatematica_d",i).equalsIgnoreCase("")&&
                        !vistos.contains(CBData.swot.getColValue("areatematica_d", i))){
                    N_local.data_table.add(CBData.swot.dados.elementAt(i));
                    vistos.add(CBData.swot.getColValue("areatematica_d", i));
                }
            }
        } else { // empty data
            N_local.data_table = new java.util.Vector<String[]>();
        }
        N_local._populateComboBox(cboFiltered, selecionado);
    }

    /**
     * Lists the parishes of the row's "conc"; with no "conc" the shared filter is cleared.
     */
    void _filter_populate_freguesias(SteppedComboBox cboFiltered, int row) {
        String freguesia = getColValue("freg", row);
        String concelho = getColValue("conc", row);

        // `CTabelas.FreguesiasF1` is shared, so the filter set here stays in place for its next
        // user.
        if (concelho.length() == 0)
            CTabelas.FreguesiasF1.clear_combo();
        else
            CTabelas.FreguesiasF1.set_filter(2, concelho);

        CTabelas.FreguesiasF1._populateComboBox(cboFiltered, freguesia);
    }

    /**
     * Sums one column over all rows, each value converted by `_lib.to_double`.
     */
    private double getTotalAno(String coluna) {
        double val = 0.0;
        for (int i = 0; i < dados.size(); i++)
            val += _lib.to_double(getColValue(coluna, i));


        return val;

    }

    /**
     * Lists each distinct non-empty "n_entidade" of `CBData.Organizacao` once; the row's "n_ent"
     * is preselected.
     */
    void _populate_entidade(SteppedComboBox cboFiltered, int row) {

        String selecionado = getColValue("n_ent", row);
        CTabela N_local = new CTabela();
        java.util.Vector<String> vistos = new java.util.Vector<String>();
        N_local.dCol = 0;
        N_local.cCol = 0;
        if (!CBData.Organizacao.dados.isEmpty()) {
            for (int i = 0; i < CBData.Organizacao.dados.size(); i++) {
                if(!CBData.Organizacao.getColValue("n_entidade",i).equalsIgnoreCase("")&&

                        !vistos.contains(CBData.Organizacao.getColValue("n_entidade", i))){
                    N_local.data_table.add(CBData.Organizacao.dados.elementAt(i));


                    vistos.add(CBData.Organizacao.getColValue("n_entidade", i));
                }

            }

        } else { // empty data
            N_local.data_table = new java.util.Vector<String[]>();
        }
        N_local._populateComboBox(cboFiltered, selecionado);
    }

    /**
     * Central recalculation hook. The three "custo_n" blocks run in order, so the eligible total
     * is summed only after `calc` has refreshed the eligible cells. The nested calls with
     * "custo_total" and "eleg_total" match no branch and only renumber.
     */
    @Override
    void on_update(String tag, int row, String v) {
        // on update specific columns, calculate data in n+1 etc


        if (tag.equals("class_d")){
            // Stores the code from column 0 of `classdespesas` for the text in column 1. It then
            // recalculates 2013 through row 0, which is enough because `calc` covers every row.
            this.setColValue("class",row ,  CTabelas.classdespesas.lookup(1,v,0));
            on_update("custo_n" + ano_i, 0, "");
        }

        // A VAT change replays every cost, eligible and total column of the row; only the
        // "custo_n" tags recompute anything.
        if (tag.equals("iva"))
        {
            for (int c = 7; c < cols.length - 2; c++)
                on_update(cols[c].col_tag, row, "");
        }

        if (tag.startsWith("custo_n"))
        {       int col = 0;
            double total = 0.0;

            // Finds the edited year's column index while summing all yearly costs of the row.
            for (int c = 7; c < cols.length; c++)
            {
                if (cols[c].col_tag.startsWith("custo_n"))
                {
                    total += _lib.to_double(getColValue(cols[c].col_tag, row));

                    if (tag.equals(cols[c].col_tag)) // coluna em que será calculado o IVA
                        col = c;
                }
            }

            // A zero total is shown as an empty cell rather than "0".
            setColValue("custo_total", row, total == 0.0 ? "" : _lib.to_string(_lib.round(total)));
            on_update("custo_total", row, total == 0.0 ? "" : _lib.to_string(_lib.round(total)));
            calc(col);
        }
        if (tag.startsWith("custo_n"))
        {
            double total = 0.0;


            for (int c = 7; c < cols.length; c++)
            {
                if (cols[c].col_tag.startsWith("eleg_n"))
                {
                    total+=_lib.to_double(getColValue(cols[c].col_tag,row));
                }

            }

            setColValue("eleg_total",row, total==0.0?"":_lib.to_string(_lib.round(total)));
            on_update("eleg_total", row, total==0.0?"":_lib.to_string(_lib.round(total)));
        }


            // Groups each row by its "class" code into four buckets: 09–12, 14 and 15; 08, 13 and
            // 16; 01–06; and 07. Rows with any other code or no code are skipped.
            if (tag.startsWith("custo_n"))
            {  int col=7;
                int rHum=0;
                int aServ=1;
                int rMat=2;
                int outros=3;

                double[][] totais=new double[4][cols.length-col];

                // acumula os valores por tipo de despesa
                for (int i=0; i<dados.size(); i++)
                    for (int c=col; c<cols.length; c++){
                        int pos=-1;
                        if (getColValue("class",i).equals("09") || getColValue("class",i).equals("10") ||
                                getColValue("class",i).equals("11") || getColValue("class",i).equals("12") ||
                                getColValue("class",i).equals("14") || getColValue("class",i).equals("15")) pos=rHum;
                        else
                            if (getColValue("class",i).equals("08") || getColValue("class",i).equals("13") ||
                                    getColValue("class",i).equals("16")) pos=aServ;
                            else
                                if (getColValue("class",i).equals("01") || getColValue("class",i).equals("02") ||
                                        getColValue("class",i).equals("03") || getColValue("class",i).equals("04") ||
                                        getColValue("class",i).equals("05") || getColValue("class",i).equals("06")) pos=rMat;
                                else
                                    if (getColValue("class",i).equals("07")) pos=outros;

                        if (pos>=0){
                            totais[pos][c-col] += _lib.to_double(getColValue(cols[c].col_tag,i));
                        }

                    }


                // For "custo_n2014", campos[1] is "2014", so the target column in `prog_financ` is
                // "n2014".
                String[] campos=tag.split("custo_n",2);

                // The value is written to row 7 (held in `col`) of `prog_financ` and is the year's
                // total cost; row 6 receives the year's total eligible cost.
                CBData.prog_financ.setColValue( "n"+campos[1],col, _lib.to_string(getTotalAno(tag)));

                // programacao financeira
                CBData.prog_financ.setColValue( "n"+campos[1],6, _lib.to_string(getTotalAno("eleg_n"+campos[1])));
            }

        // Runs on every call, nested ones included, renumbering the rows from 0.
        numerar(0);
    }


    public String getRubricaFromLine(int l){
        return getColValue("rubrica_d", l);
    }

    public String getDescricaoFromLine(int l){
        return getColValue("desc", l);
    }

    public String getTotalFromLine(int l){
        return getColValue("total", l);
    }

    public String getEntidadeFromLine(int l){
        return getColValue("n_ent", l);
    }


    public boolean getTotalFromYears(){
        double val_2013= 0.0;
        double val_2014= 0.0;
        double val_2015 = 0.0;
        for (int i=0; i<dados.size(); i++){
            val_2013 += _lib.to_double(getColValue("custo_n2013", i));
            val_2014 += _lib.to_double(getColValue("custo_n2014", i));
            val_2015 += _lib.to_double(getColValue("custo_n2015", i));
        }
        // The product is positive when all three yearly sums are positive. A zero sum in any year
        // gives false. Note that val_2013 holds the 2013 column, and so on.
        if (val_2013*val_2014*val_2015 >0){
            return true;
        }else{
            return false;
        }
    }


    CHValid_Grp
    validar(CHValid_Grp err_list) {
        return validar(err_list, "");
    }


    /**
     * Adds to `err_list`, or to a new group titled with `nt` appended when it is null, and returns
     * it.
     */
    CHValid_Grp validar(CHValid_Grp err_list, String nt) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Orçamento da Operação" + nt);
        }

        if (isEmpty()) {
            err_list.add_msg(new CHValid_Msg("", "Tabela encontra-se vazia"));
        }



        for (int i = 0; i < dados.size(); i++) {
            // A description with no matching code means the chosen class has no code in
            // `classdespesas`; the error cell points at the "aquisicao" column.
            if (!getColValue("dossier", i).isEmpty() && getColValue("class", i).isEmpty() && !getColValue("class_d", i).isEmpty())
                err_list.add_msg(new CHValid_Msg(new TabError(i, getColIndex("aquisicao"), this), "Linha %L: Classificação de despesas - %o, o valor selecionado não se aplica a esta Medida "));


            // Verifica datas
            if (!getColValue("aquisicao", i).equals("") && !CBData.accoes4.getByName("data_i").isEmpty()
                    && !CBData.accoes4.getByName("data_f").isEmpty()) {
                double ano_i = _lib.to_double(CBData.accoes4.getByName("data_i").v.split("-")[0]);
                double mes_i = _lib.to_double(CBData.accoes4.getByName("data_i").v.split("-")[1]);
                double ano_f = _lib.to_double(CBData.accoes4.getByName("data_f").v.split("-")[0]);
                double mes_f = _lib.to_double(CBData.accoes4.getByName("data_f").v.split("-")[1]);
                double ano_c = _lib.to_double(getColValue("aquisicao", i).split("-")[0]);
                double mes_c = _lib.to_double(getColValue("aquisicao", i).split("-")[1]);

                // The year is checked first and the month only in the boundary years. Example:
                // period 2013-06 to 2015-03 with acquisition 2015-05 passes the year test but
                // fails because 5 > 3.
                if (!(ano_i <= ano_c && ano_c <= ano_f)) {
                    err_list.add_msg(new CHValid_Msg("aquisicao", "Linha " + (i + 1) + ": Aquisição fora do período indicado"));
                } else {
                    if ((ano_i == ano_c && mes_c < mes_i)
                            || (ano_f == ano_c && mes_c > mes_f)) {
                        err_list.add_msg(new CHValid_Msg("aquisicao", "Linha " + (i + 1) + ": Aquisição fora do período indicado"));
                    }
                }

            }

            // A row with a class chosen must have a cost in at least one year.
            if(!getColValue("class_d", i).isEmpty() && getColValue("custo_n2013", i).isEmpty() &&
                    getColValue("custo_n2014", i).isEmpty() && getColValue("custo_n2015", i).isEmpty()){
                err_list.add_msg(new CHValid_Msg("custo_n2013","Linha " + (i + 1) + " - Preenchimento Obrigatório de pelo menos um ano de despesas"));
            }

            String mask = getMask(i);


            TabError e[] = isIncompletAll(i, mask);
            for (int ii = 0; e != null && ii < e.length; ii++)
                err_list.add_msg(new CHValid_Msg(e[ii]));

        }
        // Checked once for the whole table, after all rows.
        if(!getTotalFromYears()){
            err_list.add_msg(new CHValid_Msg("custo_n2013","Tem que existir despesas nos 3 anos da Operação"));}

        return err_list;
    }

    /**
     * Builds one character per column for `isIncompletAll`. Columns 0 to 6 that are both visible
     * and editable get "R" (required). The "iva" column and every column after index 6 always get
     * "-", so a 17-column table yields 17 characters ending in ten "-".
     */
    private String getMask(int nRow) {
        StringBuffer mask = new StringBuffer("");

        int j = getColIndex("iva");
        for (int i = 0; i < cols.length; i++) {
            if (i == j || i > 6) mask.append("-");
            else
                mask.append(
                        cols[i].visible
                                && cols[i].editable
                                ? "R" : "-");
        }

        return mask.toString();
    }

}
