/*
 * Integer resource identifiers grouped by kind. LoadingDialog uses the custom_dialog style, the
 * layout_dialog layout and the loadView ID to build its dialog. Each value is only an identifier,
 * not a quantity.
 */
package unnamed;

public final class ShapeLoadingResources {

    public static final class AttrResources {
        public static final int loadingText = 0x7f0101c2;
        public static final int loadingTextAppearance = 0x7f0101c3;
    }

    public static final class Color {
        public static final int circle = 0x7f0f002b;
        public static final int dialog_bg = 0x7f0f00e1;
        public static final int rect = 0x7f0f0132;
        public static final int shadow = 0x7f0f0142;
        public static final int triangle = 0x7f0f015e;
        public static final int view_bg = 0x7f0f015f;
    }

    public static final class DrawableResources {
        public static final int aa_dialog_bg = 0x7f020000;
        public static final int shadow = 0x7f0200f2;
    }

    public static final class Id {
        public static final int indication = 0x7f1002c3;
        public static final int loadView = 0x7f1002ab;
        public static final int promptTV = 0x7f1002c4;
        public static final int shapeLoadingView = 0x7f1002c5;
    }

    public static final class Layout {
        public static final int layout_dialog = 0x7f0400a4;
        public static final int load_view = 0x7f0400af;
    }

    public static final class Style {
        public static final int custom_dialog = 0x7f0c020f;
    }

    /**
     * The array holds the loadingText and loadingTextAppearance attribute IDs in that order; index
     * 0 reads loadingText and index 1 reads loadingTextAppearance, so the array and the indexes
     * must change together.
     */
    public static final class LoadingViewStyleable {
        public static final int[] LoadingView = { 0x7f0101c2, 0x7f0101c3 };
        public static final int LoadingView_loadingText = 0;
        public static final int LoadingView_loadingTextAppearance = 1;
    }
}
