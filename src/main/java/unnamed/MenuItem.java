package unnamed;

public class MenuItem {
    public String text;
    public int color;

    public MenuItem(int color, String text) {
        this.color = color;
        this.text = text;
    }

    /**
     * Uses the text_blue resource colour.
     */
    public MenuItem(String text) {
        this.color = AppContext.getColor(ResIds.color.text_blue);
        this.text = text;
    }
}
