/*
 * Read-only getters for a tab's type, position and count; the class has no constructor or setter
 * that assigns them.
 */
package model;

/**
 * A tab of the gallery screen: its type ("text" for a label tab), first position and item count.
 */
public class GalleryTab {

    private String type;
    private int position;
    private int count;

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return count;
    }
}
