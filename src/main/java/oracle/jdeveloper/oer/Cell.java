package oracle.jdeveloper.oer;

/**
 * A named cell of a custom data row: a {@link StringCell} or a nested {@link Table}.
 */
public abstract class Cell {
    private String name;

    /**
     * The name becomes the element tag when the cell is written as custom data XML.
     */
    protected Cell(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
