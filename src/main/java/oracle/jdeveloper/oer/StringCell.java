/*
 * A named text cell made only through StringCell.Factory.create. Its value can be replaced with
 * setValue and may be null, which AssetCustomDataHelper writes as an empty element.
 */
package oracle.jdeveloper.oer;

/**
 * A custom data element that holds text only.
 */
public class StringCell extends Cell {
    private String value;

    private StringCell(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static class Factory {

        public static StringCell create(String name, String value) {
            return new StringCell(name, value);
        }
    }
}
