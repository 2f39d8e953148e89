package oracle.jdeveloper.oer;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom data element with child elements: its rows hold the children.
 */
public class Table extends Cell {
    private List<Row> rows = new ArrayList<Row>();

    public Table(String name) {
        super(name);
    }

    /**
     * Returns null rather than throwing past the end. A negative index still throws.
     */
    public Row getRow(int index) {
        return (index < rows.size()) ? rows.get(index) : null;
    }

    /**
     * Returns the live list, so callers can change the rows.
     */
    public List<Row> getRows() {
        return rows;
    }

    public void add(Row row) {
        rows.add(row);
    }
}
