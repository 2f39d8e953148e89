/*
 * A named, ordered list of cells inside a Table, made only through Row.Factory.create because the
 * constructor is private. getCells returns the list itself, so changes made through it change the
 * row.
 */
package oracle.jdeveloper.oer;

import java.util.ArrayList;
import java.util.List;

public class Row {
    private String name;
    private List<Cell> cells = new ArrayList<Cell>();

    private Row(String name) {
        this.name = name;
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
            return new Row(name);
        }
    }
}
