/*
 * append writes a cell tree depth first as nested elements named after the cells, walking every
 * row of each table. findCell searches one row's cells in order.
 */
package oracle.jdeveloper.oer.impl;

import oracle.jdeveloper.oer.Cell;
import oracle.jdeveloper.oer.Row;
import oracle.jdeveloper.oer.StringCell;
import oracle.jdeveloper.oer.Table;

/**
 * Finds the cells of a custom data row and writes a custom data table back as XML.
 */
public class AssetCustomDataHelper {

    /**
     * Example: a table notes whose one row holds note = a<b is written as a notes element around a
     * note element with text a&lt;b, as the test expects.
     */
    public static String toCustomDataString(Table table) {
        StringBuilder out = new StringBuilder();
        append(out, table);
        return out.toString();
    }

    public static StringCell getStringCellInRow(Row row, String name) {
        return (StringCell)findCell(row, name, StringCell.class);
    }

    public static Table getTableInRow(Row row, String name) {
        return (Table)findCell(row, name, Table.class);
    }

    /**
     * Returns the first cell in the row that has the given class and exactly that name, so a
     * string cell and a table with the same name are told apart. A null row or no match gives
     * null.
     */
    private static Cell findCell(Row row, String name, Class<? extends Cell> kind) {
        if (row != null) {
            for (Cell cell : row.getCells()) {
                if (kind.isInstance(cell) && cell.getName().equals(name)) {
                    return cell;
                }
            }
        }
        return null;
    }

    private static void append(StringBuilder out, Cell cell) {
        out.append('<').append(cell.getName()).append('>');
        if (cell instanceof Table) {
            for (Row row : ((Table)cell).getRows()) {
                for (Cell child : row.getCells()) {
                    append(out, child);
                }
            }
        } else if (((StringCell)cell).getValue() != null) {
            // The & is replaced first, so the & inside the &lt; and &gt; made afterwards is not
            // escaped a second time.
            out.append(((StringCell)cell).getValue().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        }
        out.append("</").append(cell.getName()).append('>');
    }
}
