/*
 * Integer resource identifiers, grouped into nested classes by kind: attributes, strings, layouts,
 * view IDs, drawables, dimensions, two miscellaneous entries, and one styleable set. Each value is
 * only an identifier, so none should be treated as a quantity or compared by size. The styleable
 * class ties an attribute array to index constants, and the attribute class holds the same values
 * as that array.
 */
package unnamed;

public final class HTRefreshResources {

    /**
     * These two attribute IDs appear again, in the same order, as the elements of the styleable
     * array below.
     */
    public static final class HTAttrResources {
        public static final int htId = 0x7f0101bb;
        public static final int htOrientation = 0x7f0101bc;
    }

    /**
     * String identifiers; nothing here depends on how their numbers are ordered.
     */
    public static final class Strings {
        public static final int app_name = 0x7f0a0038;
        public static final int load_more = 0x7f0a00be;
        public static final int load_no_more = 0x7f0a00bf;
        public static final int pull_to_refresh = 0x7f0a0115;
        public static final int refresh = 0x7f0a0118;
        public static final int refresh_complete = 0x7f0a0119;
        public static final int release_to_refresh = 0x7f0a011f;
    }

    public static final class Misc {
        public static final int refresh_down_arrow_default = 0x7f03006a;
        public static final int refresh_loading_default = 0x7f03006b;
    }

    public static final class Layout {
        public static final int ht_view_horizontal_load_more_default = 0x7f04007f;
        public static final int ht_view_horizontal_refresh_default = 0x7f040080;
        public static final int ht_view_vertical_load_more_default = 0x7f040081;
        public static final int ht_view_vertical_refresh_default = 0x7f040082;
    }

    public static final class Id {
        public static final int horizontal_left = 0x7f100077;
        public static final int horizontal_right = 0x7f100078;
        public static final int iv_refresh_arrow = 0x7f100262;
        public static final int liner_loading = 0x7f10025e;
        public static final int pb_loading = 0x7f10025f;
        public static final int tv_loading = 0x7f100260;
        public static final int tv_no_more = 0x7f10025d;
        public static final int tv_refresh_status = 0x7f100261;
        public static final int vertical_down = 0x7f100079;
        public static final int vertical_up = 0x7f10007a;
    }

    public static final class HTDrawableResources {
        public static final int ht_left_arrow_default = 0x7f020083;
        public static final int ht_refresh_loading_default = 0x7f020084;
        public static final int ht_right_arrow_default = 0x7f020085;
        public static final int ht_up_arrow_default = 0x7f020086;
    }

    public static final class Dimen {
        public static final int default_arrow_height = 0x7f0b0234;
        public static final int default_arrow_width = 0x7f0b0235;
        public static final int default_height = 0x7f0b0238;
        public static final int default_padding = 0x7f0b023c;
        public static final int default_space = 0x7f0b023d;
        public static final int default_text_line_height = 0x7f0b023e;
        public static final int default_text_size = 0x7f0b023f;
        public static final int default_width = 0x7f0b0248;
    }

    /**
     * Pairs one attribute-ID array with constants that give positions in that array.
     */
    public static final class HTRefreshRecyclerViewStyleable {
        /**
         * Order matters: element 0 equals htId and element 1 equals htOrientation. A TypedArray
         * obtained with this array returns values in this same order, so reordering the array
         * without changing the index constants would make reads return the wrong attribute.
         */
        public static final int[] HTRefreshRecyclerView = { 0x7f0101bb, 0x7f0101bc };
        /**
         * Position of htId in the array above. For example, a TypedArray obtained with that array
         * holds the htId value at index 0, and the htOrientation value at index 1.
         */
        public static final int HTRefreshRecyclerView_htId = 0;
        public static final int HTRefreshRecyclerView_htOrientation = 1;
    }
}
