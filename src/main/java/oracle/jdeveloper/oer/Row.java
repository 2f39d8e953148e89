package oracle.jdeveloper.oer;

import java.util.ArrayList;
import java.util.List;

public class Row {
    private String name;
    private Table table;
    private List<Cell> cells = new ArrayList<Cell>();

    private Row(String name, Table table) {
        this.name = name;
        this.table = table;
    }

    public List<Cell> getCells() {
        return cells;
    }

    public void add(Cell cell) {
        cells.add(cell);
    }

    public void remove(Cell cell) {
        cells.remove(cell);
    }

    public static class Factory {

        public static Row create(String name) {
            return new Row(name, null);
        }

        public static Row create(String name, Table table) {
            return new Row(name, table);
        }
    }
}
