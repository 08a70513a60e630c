/*
 * An immutable record of a text sticker's span type, text, colour value, font key and colour name,
 * all set once in the constructor. color holds the numeric colour and colorName a name kept beside
 * it. Nothing here checks that the two agree.
 */
package model;

/**
 * The style and text of one text sticker on the crop result screen, kept so the sticker can be
 * opened in the text editor again.
 */
public class TextItem {
    private final String spanType;
    private final String text;
    private final int color;
    private final String fontKey;
    private final String colorName;

    public TextItem(String spanType, String text, int color, String fontKey, String colorName) {
        this.spanType = spanType;
        this.text = text;
        this.color = color;
        this.fontKey = fontKey;
        this.colorName = colorName;
    }

    public String getSpanType() {
        return spanType;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public String getFontKey() {
        return fontKey;
    }

    public String getColorName() {
        return colorName;
    }
}
