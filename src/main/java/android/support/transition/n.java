/*
 * Declares int identifier constants in the nested class a_2. The outer class n has no members of
 * its own and only acts as a namespace. Most fields get their value in their declaration. Nine are
 * blank finals that get theirs in the static block, so each field holds exactly one value once a_2
 * is initialized.
 */
package android.support.transition;

public final class n {
    /**
     * Holder of constants only, with no methods and no instance state, so nothing here needs
     * constructing or calling in any order.
     */
    public static final class a_2 {
        /**
         * A field set from a literal in its declaration is a compile-time constant, so code that
         * reads it gets the value copied in at compile time and does not read this class at run
         * time.
         */
        public static final int async = 2131296291;
        public static final int blocking = 2131296300;
        public static final int chronometer = 2131296313;
        public static final int forever = 2131296362;
        /**
         * Blank final whose value is set only in the static block below, so reading it is a
         * run-time read of this class rather than an inlined constant.
         */
        public static final int ghost_view;
        public static final int icon = 2131296372;
        public static final int icon_group = 2131296377;
        public static final int info = 2131296381;
        public static final int italic = 2131296382;
        public static final int line1 = 2131296393;
        public static final int line3 = 2131296394;
        public static final int normal = 2131296428;
        public static final int notification_background = 2131296429;
        public static final int notification_main_column = 2131296430;
        public static final int notification_main_column_container = 2131296431;
        public static final int parent_matrix;
        public static final int right_icon = 2131296458;
        public static final int right_side = 2131296459;
        public static final int save_image_matrix;
        public static final int save_non_transition_alpha;
        public static final int save_scale_type;
        public static final int tag_transition_group = 2131296521;
        public static final int tag_unhandled_key_event_manager = 2131296522;
        public static final int tag_unhandled_key_listeners = 2131296523;
        public static final int text = 2131296538;
        public static final int text2 = 2131296539;
        public static final int time = 2131296551;
        public static final int title = 2131296553;
        public static final int transition_current_scene;
        public static final int transition_layout_save;
        public static final int transition_position;
        public static final int transition_scene_layoutid_cache = 2131296564;
        public static final int transition_transform;
        public static final int action_container = 2131296270;
        public static final int action_divider = 2131296272;
        public static final int action_image = 2131296273;
        public static final int action_text = 2131296279;
        public static final int actions = 2131296280;

        static {
            // Runs once when a_2 is first initialized, and Java requires each blank final static
            // above to be assigned exactly once here.
            ghost_view = 2131296366;
            parent_matrix = 2131296440;
            save_image_matrix = 2131296462;
            save_non_transition_alpha = 2131296463;
            save_scale_type = 2131296464;
            transition_current_scene = 2131296561;
            transition_layout_save = 2131296562;
            transition_position = 2131296563;
            transition_transform = 2131296565;
        }
    }
}
